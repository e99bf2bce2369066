/*
 * Lets the user enter an e-mail address and request a verification code for it. The send button
 * checks the text against a regex; if it passes, a confirm dialog shows the address, with button
 * listeners built with this activity. sendVerifyCode is the static step that posts the address. It
 * reads the package-private input and dialog fields through the activity it is given. The
 * agreement link opens WebActivity, and each resume schedules a keyboard task 200 ms later.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.braralia.sense.models.Email;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;

import java.util.Timer;
import java.util.regex.Pattern;

/**
 * 填写邮箱
 */
public class EmailActivity extends BaseLockActivity implements View.OnClickListener {

    private String email;
    private TextView titleView;
    private ImageButton backButton;
    EditText emailInput;
    Button sendButton;
    private AlertDialog confirmDialog;
    private Resources resources;
    ProgressDialog progressDialog;
    private CheckBox agreeCheckBox;
    private TextView agreementView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        resources = getResources();
        agreementView = (TextView) findViewById(R.id.agreement);
        agreementView.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.agree);
        agreeCheckBox.setOnCheckedChangeListener(new EnableOnCheckListener(this));
        backButton = (ImageButton) findViewById(R.id.left);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(resources.getString(R.string.email_title));

        emailInput = (EditText) findViewById(R.id.email);
        sendButton = (Button) findViewById(R.id.send);
        sendButton.setOnClickListener(this);
        //dialog
        confirmDialog = new AlertDialog.Builder(this)
                .setPositiveButton("确定", new EmailDialogConfirmListener(this))
                .setNegativeButton("取消", new EmailDialogCancelListener(this))
                .create();
        // The dialog is built once with its title and buttons. onClick only changes its message
        // before each show.
        confirmDialog.setTitle(R.string.email_title);
    }

    @Override
    protected void onResume() {
        super.onResume();
        final Timer timer = new Timer();
        // A new Timer is created on every resume, and the task receives that Timer along with the
        // activity.
        timer.schedule(new ShowEmailKeyboardTask(this, timer), 200);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
            case R.id.agreement:
                Intent intent=new Intent(this, WebActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
                break;
            case R.id.send:
                if (TextUtils.isEmpty(emailInput.getText().toString()) || !Pattern.compile("([a-zA-Z0-9])+([-+._a-zA-Z0-9])*@([a-zA-Z0-9]+[-+._a-zA-Z0-9]*)\\.([a-zA-Z0-9])+", Pattern.CASE_INSENSITIVE).matcher(emailInput.getText().toString()).matches()) {
                    Toast toast = Toast.makeText(this, R.string.right_mail, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    String message=resources.getString(R.string.email_dialog_message);
                    // The dialog message is the resource text followed directly by the address,
                    // with no separator.
                    email=emailInput.getText().toString();
                    confirmDialog.setMessage(message+email);
                    confirmDialog.show();
                }
                break;
        }
    }

    // 发送邮箱验证码
    static void sendVerifyCode(EmailActivity activity) {
        // With no network connection, only a toast is shown and nothing is saved or sent.
        if (!NetUtil.isNetworkConnected(activity)) {
            AppHelper.showShortToast(R.string.net_not_contected);
        } else if (!TextUtils.isEmpty(activity.emailInput.getText())) {
            String address = activity.emailInput.getText().toString();
            GsonRequest<Email> request = new GsonRequest<Email>(Request.Method.POST, NetUtil.baseUrl + "/1/account/email/verifycode", Email.class, new EmailConfirmNavigateListener(activity), new EmailFailureListener(activity));
            request.setJsonParams(new Email(address), Email.class);
            // The address is saved to PrefsStore before the reply arrives, so it is kept even if
            // the request fails. ConfirmActivity later reads it back through PrefsStore.getEmail.
            PrefsStore.setEmail(activity, address);
            AppHelper.getInstance().addRequest(request);
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is indeterminate and non-cancelable, so it stays until code holding
            // progressDialog dismisses it.
            activity.progressDialog = ProgressDialog.show(activity, null, activity.getResources().getString(R.string.please_wait), true, false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no result is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
