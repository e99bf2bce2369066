/*
 * Second introduction screen; its Next button hands off through PromiseIntroduceClickListener,
 * which is given this activity.
 */
package com.braralia.sense.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.braralia.sense.R;

public class IntroducePromiseActivity extends Activity {
	private Button nextButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce_promise);
		
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(new PromiseIntroduceClickListener(this));
	}
	
	/**
	 * Starts RiskCheckActivity in a new task with the slide transition, then finishes this screen
	 * so the back key does not return to it.
	 */
	static void startRiskCheck(IntroducePromiseActivity activity) {
		activity.getWindow().setWindowAnimations(R.anim.empty);
		Intent intent = new Intent(activity, RiskCheckActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
		activity.finish();
	}
}
