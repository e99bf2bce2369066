/*
 * Settings screen for the pattern lock. The switch shows whether a pattern string is stored in
 * PrefsStore, and only this class's code changes it. Tapping the lock row opens
 * LockPatternActivity. With no pattern stored it asks for a new one (request 1); otherwise the
 * user must redraw the stored one (request 4). onActivityResult then stores the pattern, clears
 * it, or wipes all data, depending on the outcome.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braralia.sense.R;
import com.braralia.sense.utils.PrefsStore;
import com.haibison.android.lockpattern.LockPatternActivity;

public class LockScreenSetting extends BaseLockActivity implements View.OnClickListener{
	final private static String tag = LockScreenSetting.class.getSimpleName();
	
	private RelativeLayout changeGestureLayout;
	private RelativeLayout lockLayout;
	private TextView titleView;
	private ImageButton backButton;
	private CompoundButton lockSwitch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lockscreen_setting);
		backButton = (ImageButton) findViewById(R.id.left);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.lock_screen);
		lockLayout = (RelativeLayout) findViewById(R.id.lock);
		lockLayout.setOnClickListener(this);
		changeGestureLayout = (RelativeLayout) findViewById(R.id.change_gesture);
		changeGestureLayout.setOnClickListener(this);
		// No listener is set on the switch; its checked state is set only from code in this class.
		lockSwitch = (CompoundButton) findViewById(R.id.lock_switch);
		String lock = PrefsStore.getLock();
		if (TextUtils.isEmpty(lock)) {
			lockSwitch.setChecked(false);
		} else {
			lockSwitch.setChecked(true);
		}
		// The change-gesture row is hidden, so its onClick branch runs only if the row is shown
		// again.
		changeGestureLayout.setVisibility(View.GONE);
	}
	
	
	/** The lock prompt wiped the stored data: the switch shows the stored pattern again. */
	@Override
	protected void onSessionCheck() {
		lockSwitch.setChecked(!TextUtils.isEmpty(PrefsStore.getLock()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		case R.id.lock:
			String lock = PrefsStore.getLock();
			// An empty stored lock means there is no pattern, so a new one is created. Otherwise
			// the stored string goes back as a char array to compare, with RiskCheckActivity as
			// the forgot-pattern target.
			if (TextUtils.isEmpty(lock)) {
				startActivityForResult(
						new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null,
								this, LockPatternActivity.class),
						1);
			} else {
				char[] pattern = lock.toCharArray();
				Intent intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null,
						this, LockPatternActivity.class);
				intent.putExtra(LockPatternActivity.EXTRA_PATTERN, pattern);
				intent.putExtra(LockPatternActivity.EXTRA_PENDING_INTENT_FORGOT_PATTERN,
						new Intent(this, RiskCheckActivity.class));
				startActivityForResult(intent, 4);
			}
			break;
		case R.id.change_gesture:
			startActivityForResult(
					new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null,
							this, LockPatternActivity.class),
					1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String lock;
		char[] pattern;
		switch (requestCode) {
		// create pattern
		case 1:
			if (resultCode == RESULT_OK) {
				// The pattern arrives as a char array and is stored as a String. An empty pattern
				// leaves the stored lock and the switch unchanged.
				pattern = data.getCharArrayExtra(LockPatternActivity.EXTRA_PATTERN);
				lock = new String(pattern);
				if (!TextUtils.isEmpty(lock)) {
					PrefsStore.setLock(lock);
					lockSwitch.setChecked(true);
				}
			}
			break;
		// compare pattern
		case 4:
			// A match clears only the lock. RESULT_FAILED and RESULT_FORGOT_PATTERN both wipe all
			// stored data and set RiskCheckActivity.dataCleared.
			switch (resultCode) {
			case RESULT_OK:
				// An empty stored value is read as "no lock" everywhere in this class, so this
				// turns the lock off.
				PrefsStore.setLock("");
				lockSwitch.setChecked(false);
				break;
			case LockPatternActivity.RESULT_FAILED:
				PrefsStore.clearAll(this);
				lockSwitch.setChecked(false);
				RiskCheckActivity.dataCleared = true;
				break;
			case LockPatternActivity.RESULT_FORGOT_PATTERN:
				PrefsStore.clearAll(this);
				lockSwitch.setChecked(false);
				RiskCheckActivity.dataCleared = true;
				break;
			default:
				break;
			}
			data.getIntExtra(LockPatternActivity.EXTRA_RETRY_COUNT, 0);
			break;

		// Request codes other than 1 and 4 go to the base class.
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
}
