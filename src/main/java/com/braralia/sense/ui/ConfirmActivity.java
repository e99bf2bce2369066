/*
 * Collects the verification code sent to an e-mail address or phone number and posts it to the
 * matching account endpoint. The intent extra EmaiConfirm selects the mode (0 for e-mail, 1 for
 * phone) and, with it, the title, verify URL, stored contact and resumeMode. Requests go through
 * AppHelper's queue, using listener classes built with this activity. A progress dialog is kept
 * while they run, and dismissProgressDialog can close it. countdownHandler runs countdownTask
 * while the screen is resumed in e-mail mode. messageHandler receives message 0 one second after
 * creation and again on each resend.
 */
package com.braralia.sense.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.braralia.sense.R;
import com.braralia.sense.models.Email;
import com.braralia.sense.models.EmailCode;
import com.braralia.sense.models.Phone;
import com.braralia.sense.models.PhoneCode;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;

import java.util.Timer;

/**
 * 激活账号
 */
public class ConfirmActivity extends BaseLockActivity implements View.OnClickListener {


    private ImageButton backButton;
    int confirmMode;
    private Button sendButton;
    Button resendButton;
    EditText codeInput;
    ProgressDialog progressDialog;

    String contact = "";//手机，邮箱一个。
    private TextView infoView;
    private TextView titleView;
    private String verifyUrl;
    private int resumeMode;
    int countdownSeconds = 60;
    final Handler countdownHandler = new Handler();
    final Runnable countdownTask = new EmailActivationPoller(this);
    final Handler messageHandler = new ResendCountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_confirm);
        infoView = (TextView) findViewById(R.id.info);
        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        Intent intent = getIntent();
        // A missing extra gives -1, which matches neither branch. In that case verifyUrl stays
        // null, contact stays empty and resumeMode stays 0, so countdownTask is never posted.
        confirmMode = intent.getIntExtra("EmaiConfirm", -1);
        // Only email mode polls: onResume, which follows create, schedules countdownTask 2000 ms later.
        if (confirmMode == 0) {
            titleView.setText(R.string.email_title);
            verifyUrl = NetUtil.baseUrl + "/1/account/email";
            resumeMode = 1;
            contact = PrefsStore.getEmail(this);
        } else if (confirmMode == 1) {
            resumeMode = 2;
            titleView.setText(R.string.phone_title);
            verifyUrl = NetUtil.baseUrl + "/1/account/mobile";
            contact = PrefsStore.getPhone(this);
        }
        infoView.setText("已发送验证码到" + contact);

        backButton = (ImageButton) findViewById(R.id.left);
        backButton.setOnClickListener(this);
        codeInput = (EditText) findViewById(R.id.code);
        codeInput.setOnEditorActionListener(new ConfirmEditorActionListener(this));
        codeInput.setOnClickListener(this);
        resendButton = (Button) findViewById(R.id.resend);
        resendButton.setOnClickListener(this);
        final Timer timer = new Timer();
        // The keyboard task runs 200 ms after create on a Timer thread and receives the Timer
        // itself.
        timer.schedule(new ShowCodeKeyboardTask(this, timer), 200);
        messageHandler.sendEmptyMessageDelayed(0, 1000);

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Removing the callback stops countdownTask while the screen is paused. onResume posts it
        // again, so each resume restarts its 2000 ms delay. Messages sent to messageHandler are
        // not affected.
        countdownHandler.removeCallbacks(countdownTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeMode == 1) {
            countdownHandler.postDelayed(countdownTask, 2000);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
            case R.id.send:
                submitCode();
                break;
            case R.id.code:
                codeInput.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            case R.id.resend:
                messageHandler.sendEmptyMessage(0);
                resendButton.setEnabled(false);
                // Any mode other than 0 takes the phone branch here. submitCode differs: it sets
                // no params for modes outside 0 and 1.
                if (confirmMode == 0) {
                    GsonRequest<Email> request = new GsonRequest<Email>(Request.Method.POST, NetUtil.baseUrl + "/1/account/email/verifycode", Email.class, new DismissProgressListener(this), new EmailSendFailureListener(this));
                    // The address is read again from PrefsStore.getEmail rather than taken from
                    // contact, although in e-mail mode contact came from the same getter in
                    // onCreate.
                    request.setJsonParams(new Email(PrefsStore.getEmail(this)), Email.class);
                    AppHelper.getInstance().addRequest(request);
                } else {
                    GsonRequest<Phone> request = new GsonRequest<Phone>(Request.Method.POST, NetUtil.baseUrl + "/1/account/mobile/verifycode", Phone.class, new DismissProgressSuccessListener(this), new SmsSendFailureListener(this));
                    request.setJsonParams(new Phone(PrefsStore.getPhone(this)), Phone.class);
                    AppHelper.getInstance().addRequest(request);
                }
                showProgressDialog();
                break;
        }
    }


    /**
     * Sends the typed code, together with the contact captured in onCreate, to verifyUrl. The
     * input is not checked, so an empty code is still posted.
     */
    final void submitCode() {
        GsonRequest<UserInfo> request = new GsonRequest<UserInfo>(Request.Method.POST, verifyUrl, UserInfo.class, new ConfirmSuccessListener(this), new CodeErrorListener(this));
        if (confirmMode == 0) {
            request.setJsonParams(new EmailCode(codeInput.getText().toString(), contact), EmailCode.class);
        } else if (confirmMode == 1) {
            request.setJsonParams(new PhoneCode(codeInput.getText().toString(), contact), PhoneCode.class);
        }
        showProgressDialog();
        AppHelper.getInstance().addRequest(request);
    }

    /**
     * Each call stores a new indeterminate, non-cancelable dialog in progressDialog, and that
     * reference is the one dismissProgressDialog closes.
     */
    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog = ProgressDialog.show(this, null, getResources().getString(R.string.please_wait), true, false);
    }

    /**
     * Being static, it takes the activity explicitly, so listener objects that hold the activity
     * can call it. The null check covers calls made before any dialog was shown.
     */
    static void dismissProgressDialog(ConfirmActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }


    @Override
    public void onBackPressed() {
        // System back gets the same slide animation as the back button.
        super.onBackPressed();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }
}
