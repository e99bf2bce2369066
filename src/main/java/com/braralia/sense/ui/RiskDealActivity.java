/*
 * Shows the outcome of a deal step and reports back to its caller through the activity result.
 * Only "delete_type" 3 changes the texts and results. For it, the next button returns 2 and the
 * title bar's back button returns 3. The system back key returns 2 for every type. For other types
 * the layout's texts stay, next does nothing and back finishes with no result set.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braralia.sense.R;

public class RiskDealActivity extends BaseLockActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private TextView titleView;
	private TextView descView;
	private TextView tipView;
	private Button nextButton;
	private Resources resources;
	/**
	 * Kept so the "cancel" extra can be read after the type check.
	 */
	private Intent intent;
	/**
	 * -1 when the intent or the extra is missing; only 3 is acted on.
	 */
	private int deleteType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		intent = getIntent();
		if(intent != null){
			deleteType = intent.getIntExtra("delete_type", -1);
		}
		
		resources = getResources();
		setContentView(R.layout.activity_risk_deal);
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(this);
		
		titleView = (TextView) findViewById(R.id.title) ;
		descView = (TextView) findViewById(R.id.desc);
		tipView = (TextView) findViewById(R.id.tip);
		
		if(deleteType == 3){
			titleView.setText(resources.getString(R.string.cancel_care));
			descView.setText(resources.getString(R.string.canceled));
			String cancelReason = intent.getStringExtra("cancel");
			
			if(TextUtils.isEmpty(cancelReason)){
				cancelReason = "";
			}
			// For cancel "too many alerts" the tip is the no_care text followed by that reason; a
			// null or empty reason leaves just no_care.
			tipView.setText(resources.getString(R.string.no_care).concat(cancelReason));
			nextButton.setText(resources.getString(R.string.back_to_care));
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.next:
			if(deleteType == 3){
				setResult(2);
				finish();
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			}
			break;
		case R.id.back:
			if(deleteType == 3){
				// Other types finish with no result set, so the caller gets the default
				// RESULT_CANCELED.
				setResult(3);
			}
			finish();
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		}
	}
	
	@Override
	public void onBackPressed(){
		// Set before super.onBackPressed finishes the activity, and for every type, unlike the
		// title bar's back button.
		setResult(2);
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
}
