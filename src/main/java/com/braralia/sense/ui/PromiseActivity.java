/*
 * Promise screen: the back button, through FinishClickListener, and the system back key both leave
 * it, the back key with the slide transition.
 */
package com.braralia.sense.ui;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braralia.sense.R;

public class PromiseActivity extends BaseLockActivity{
	private ImageButton backButton;
	private TextView titleView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promise);
		backButton = (ImageButton) findViewById(R.id.left);
		backButton.setOnClickListener(new FinishClickListener(this));
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.promise);
	}
	
	@Override
	public void onBackPressed() {
		// The transition is set after super starts the finish, so it applies to that exit.
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

}
