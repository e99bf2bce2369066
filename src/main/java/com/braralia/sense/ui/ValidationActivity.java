/*
 * Entry screen before a risk check: the begin button is handled by OpenRiskCheckClickListener, the
 * toolbar back button by RiskCheckNavigateListener, and the system back key finishes with a slide
 * transition.
 */
package com.braralia.sense.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;

import com.braralia.sense.R;

public class ValidationActivity extends BaseLockActivity {
	private ImageButton backButton;
	private Button beginCheckButton;
	@SuppressWarnings("unused")
	private static final String TAG = ValidationActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_validation);
		beginCheckButton = (Button) findViewById(R.id.begin_check);
		beginCheckButton.setOnClickListener(new OpenRiskCheckClickListener(this));

		//监听返回按钮
		backButton = (ImageButton) findViewById(R.id.back);
		backButton.setOnClickListener(new RiskCheckNavigateListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
	
}
