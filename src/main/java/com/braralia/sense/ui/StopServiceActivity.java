/*
 * Screen shown when stopping the service: it binds four icon and text pairs by fixed ids and, 800
 * ms after each resume, posts StepRevealRunner on the shared Handler, which onPause removes so
 * nothing stays pending while paused. The back button returns to a fresh SettingActivity, and the
 * use-service button clears PrefsStore.flag and reopens RiskCheckActivity with a marked action.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;

public class StopServiceActivity extends BaseLockActivity implements
		View.OnClickListener {
	private ImageButton backButton;
	private TextView titleView;
	Button useServiceButton;

	/**
	 * Length 4 must match both id arrays and the loop bound in onCreate.
	 */
	ImageView[] itemIcons = new ImageView[4];
	TextView[] itemTexts = new TextView[4];
	private int[] itemIconIds = new int[] { R.id.item1, R.id.item2, R.id.item3,
			R.id.item4 };
	private int[] itemTextIds = new int[] { R.id.text1, R.id.text2, R.id.text3,
			R.id.text4 };
	Handler handler = new Handler();
	Runnable refreshRunnable = new StepRevealRunner(this);

	/**
	 * Static and public, so it is shared across instances; each onCreate resets it to 0.
	 */
	public static int stopServiceState = 0;
	public static String stopServiceForm = "FORM_STOP_SERVISE";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stop_service);
		stopServiceState = 0;

		backButton = (ImageButton) findViewById(R.id.left);
		backButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getResources().getString(R.string.setting_delete_app));

		useServiceButton = (Button) findViewById(R.id.use_service);
		useServiceButton.setOnClickListener(this);

		for (int i = 0; i < 4; i++) {
			itemIcons[i] = (ImageView) findViewById(itemIconIds[i]);
			itemTexts[i] = (TextView) findViewById(itemTextIds[i]);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		handler.postDelayed(refreshRunnable, 800L);
	}

	@Override
	protected void onPause() {
		super.onPause();
		handler.removeCallbacks(refreshRunnable);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			finish();
			break;
		case R.id.use_service:
			// With the flag false, LaunchNextRunnable opens RiskCheckActivity rather than
			// IntroduceActivity.
			PrefsStore.flag = false;
			Intent riskCheckIntent = new Intent(this, RiskCheckActivity.class);
			// CLEAR_TOP plus NEW_TASK: an existing RiskCheckActivity in the task is brought
			// forward with the screens above it cleared.
			riskCheckIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			riskCheckIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// The action is set to stopServiceForm, marking where this launch came from.
			riskCheckIntent.setAction(stopServiceForm);
			startActivity(riskCheckIntent);
			overridePendingTransition(R.anim.right_to_left,
					R.anim.left_to_right);
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

}
