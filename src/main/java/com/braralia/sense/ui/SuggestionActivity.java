/*
 * Shows one case's detail, source and risk type taken from the intent extras case_detail,
 * case_source and risk_type; a missing extra leaves its view empty. Closing by the next button,
 * the back button or the system back key ends the screen with the same slide transition.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braralia.sense.R;

public class SuggestionActivity extends BaseLockActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private TextView caseDetailView;
	private TextView caseSourceView;
	private TextView caseTypeView;
	private Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);

		caseDetailView = (TextView) findViewById(R.id.case_detail);
		caseSourceView = (TextView) findViewById(R.id.case_source);
		caseTypeView = (TextView) findViewById(R.id.case_type);
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(this);
		Intent intent = getIntent();
		caseDetailView.setText(intent.getStringExtra("case_detail"));
		caseSourceView.setText(intent.getStringExtra("case_source"));
		caseTypeView.setText(intent.getStringExtra("risk_type"));
	}

	@Override
	public void onClick(View v) {
		// Next and back act the same and return no result to the caller.
		switch (v.getId()) {
		case R.id.next:
			finish();
			// The transition call must follow finish so it replaces that exit animation.
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;
		case R.id.back:
			finish();
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
}
