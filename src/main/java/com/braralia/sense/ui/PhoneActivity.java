/*
 * Phone number entry screen that requests a verification code. Send checks the length, then shows
 * a reused confirm dialog with the number; the dialog's buttons go to ConfirmClickListener and
 * EmptyPhoneDialogListener, which get this activity. sendVerifyCode, a static method that takes
 * the activity, checks the network, saves the number in PrefsStore, queues a JSON POST and keeps a
 * progress dialog in a package-visible field. A Timer task runs 200 ms after every resume.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.braralia.sense.R;
import com.braralia.sense.models.Phone;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneActivity extends BaseLockActivity implements View.OnClickListener{
	
	private ImageButton backButton;
	private TextView titleView;
	/**
	 * Package-visible, as are sendButton and progressDialog. sendVerifyCode reads this field
	 * through the activity it is given.
	 */
	EditText phoneInput;
	Button sendButton;
	private AlertDialog confirmDialog;
	private String phoneNumber;
	private Resources resources;
	private CheckBox agreeBox;
	private TextView agreementView;
	
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone);
		resources = getResources();
		agreementView = (TextView) findViewById(R.id.agreement);
		agreementView.setOnClickListener(this);
		agreeBox = (CheckBox) findViewById(R.id.agree);
		agreeBox.setOnCheckedChangeListener(new PhoneSwitchListener(this));
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(resources.getString(R.string.phone_title));
		backButton = (ImageButton) findViewById(R.id.left);
		backButton.setOnClickListener(this);
		phoneInput = (EditText) findViewById(R.id.phone);
		sendButton = (Button) findViewById(R.id.send);
		sendButton.setOnClickListener(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is built once here and reused; only its message changes on each send.
		builder.setPositiveButton("确定", new ConfirmClickListener(this));
		builder.setNegativeButton("取消", new EmptyPhoneDialogListener(this));
		confirmDialog = builder.create();
		confirmDialog.setTitle(R.string.phone_title);
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Schedules ShowPhoneKeyboardTask 200 ms after every resume.
		Timer timer = new Timer();
    	TimerTask task = new ShowPhoneKeyboardTask(this, timer);
    	timer.schedule(task, 200L);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		case R.id.agreement:
			startActivity(new Intent(this, WebActivity.class));
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		case R.id.send:
			// Exactly 11 characters passes; 10 or 12, for example, shows a centered toast. Only
			// the length is checked, not which characters were typed.
			if (phoneInput.getText().toString().length() != 11) {
				Toast toast = Toast.makeText(this, R.string.right_phone, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				String message = resources.getString(R.string.phone_dialog_message);
				// The number is kept in phoneNumber as well as shown after the prompt text from
				// resources.
				phoneNumber = phoneInput.getText().toString();
				confirmDialog.setMessage(message + phoneNumber);
				confirmDialog.show();
			}
			break;
		default:
			break;
		}
	}
	
	static void sendVerifyCode(PhoneActivity activity) {
		if (!NetUtil.isNetworkConnected(activity)) {
			AppHelper.showShortToast(R.string.net_not_contected);
		} else {
			// The field is read again at call time. The number is saved to PrefsStore before the
			// request is queued, whatever the request's outcome.
			String phone = activity.phoneInput.getText().toString();
			GsonRequest<Phone> request = new GsonRequest<Phone>(Request.Method.POST,
					NetUtil.baseUrl + "/1/account/mobile/verifycode",
					Phone.class,
					new OnSendSuccessListener(activity),
					new OnSendErrorListener(activity));
			request.setJsonParams(new Phone(phone), Phone.class);
			PrefsStore.setPhone(activity, phone);
			AppHelper.getInstance().addRequest(request);
			// The dialog is shown after the request is queued, indeterminate and not cancelable.
			// The field ends up holding the instance that ProgressDialog.show returns.
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getResources().getString(R.string.please_wait), true, false);
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}

}
