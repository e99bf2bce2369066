/*
 * Sets up a fixed screen from activity_suggestion_type and titles it with the suggestion_type
 * string. Both the title-bar button and the system back key close it with the same pair of slide
 * animations.
 */
package com.braralia.sense.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braralia.sense.R;

/**
 * Risk type page opened from the settings row; it shows the title bar with a back button.
 */
public class SuggestionTypeActivity extends BaseLockActivity implements View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion_type);
		// R.id.left is the title bar's left button, and onClick reacts only to that id.
		backButton = (ImageButton) findViewById(R.id.left);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.suggestion_type);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.left) {
			finish();
			// overridePendingTransition must come right after finish() so the exit uses these
			// animations instead of the default ones.
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same animations as the button path, so both ways out look alike.
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
}
