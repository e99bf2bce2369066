/*
 * Lets the user pick a feedback category, type free text and post it to the server. onCreate wires
 * the form and a BottomDialog of four category items, and their clicks come back to onClick, which
 * updates feedbackType and the label together. Commit builds a FeedbackRequest and queues a POST
 * through AppHelper. The success and failure listeners get this activity, and the static helpers
 * below dismiss the progress dialog and show a result dialog. A Timer task runs 200 ms after each
 * resume and again after each category pick.
 */
package com.braralia.sense.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.braralia.sense.R;
import com.braralia.sense.models.FeedbackRequest;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.braralia.sense.widget.BottomDialog;
import com.google.gson.Gson;

import java.util.Timer;
import java.util.TimerTask;

public class FeedbackActivity extends BaseLockActivity implements View.OnClickListener{
	
	/**
	 * Package-visible so the static dismissProgress can reach it through the activity. It stays
	 * null until a commit gets past the network and blank-text checks.
	 */
	ProgressDialog progressDialog;
	
	private Resources resources;
	private ImageButton backButton;
	private TextView titleView;
	private TextView typeView;
	EditText contentEdit;
	private LinearLayout chooseLayout;
	
	private Button commitButton;
	private BottomDialog choicePopup;
	
	/**
	 * Numeric category sent to the server: 4, 3, 2 or 1 for the type, advice, check and detail
	 * items. It starts at 3, which matches the advice label set at the end of onCreate.
	 */
	private int feedbackType = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedbcak);
		resources = getResources();
		
		typeView = (TextView) findViewById(R.id.type);
		contentEdit = (EditText) findViewById(R.id.content);
		chooseLayout = (LinearLayout) findViewById(R.id.choose);
		chooseLayout.setOnClickListener(this);
		
		commitButton = (Button) findViewById(R.id.commit);
		commitButton.setOnClickListener(this);
		
		backButton = (ImageButton) findViewById(R.id.left);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText(R.string.feedback);
		
		// The items are inflated with no parent and handed to BottomDialog. Their clicks share
		// onClick with the activity's own views, so every id must stay distinct.
		View view = LayoutInflater.from(this).inflate(R.layout.choice_items, null);
		view.findViewById(R.id.feedback_type).setOnClickListener(this);
		view.findViewById(R.id.feedback_advice).setOnClickListener(this);
		view.findViewById(R.id.feedback_check).setOnClickListener(this);
		view.findViewById(R.id.feedback_detail).setOnClickListener(this);
		
		choicePopup = new BottomDialog(this, view);
		
		typeView.setText(resources.getString(R.string.feedback_advice));
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		scheduleDelayedTask();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	}
	
	private void scheduleDelayedTask() {
    	Timer timer = new Timer();
    	// The task gets the timer as well as the activity, so it can reach both when it fires
    	// after the 200 ms delay.
    	TimerTask task = new ShowFeedbackKeyboardTask(this, timer);
    	timer.schedule(task, 200L);
    }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			break;
		case R.id.choose:
			choicePopup.show();
			break;
		case R.id.commit: {
			// When offline, the user gets a toast and nothing is sent or shown.
			if (!NetUtil.isNetworkConnected(this)) {
				AppHelper.showShortToast(R.string.net_not_contected);
				return;
			}
			String content = contentEdit.getText().toString();
			String userInfoStr = PrefsStore.getUserInfo(this);
			Gson gson = new Gson();
			UserInfo userInfo = gson.fromJson(userInfoStr, UserInfo.class);
			String userId;
			// Only the emptiness test uses the trimmed text; the content sent keeps its
			// surrounding spaces. Text made only of whitespace falls through with no request and
			// no message.
			if (!TextUtils.isEmpty(content.trim())) {
				
				// The stored id is used only when both the id and the key are non-empty. Otherwise
				// the feedback goes out under user id "0", for example when no user info is
				// stored.
				if (userInfo != null && !TextUtils.isEmpty(userInfo.getId())
						&& !TextUtils.isEmpty(userInfo.getHmacsha1Key())) {
					userId = userInfo.getId();
				} else {
					userId = "0";
				}
				
				progressDialog = new ProgressDialog(this);
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        		progressDialog = ProgressDialog.show(this, null ,getResources().getString(R.string.please_wait), true, false);
        		
        		// For example, after picking the check item this is "2".
        		String feedbackVal = Integer.toString(this.feedbackType);
				String reqUrl = NetUtil.baseUrl.concat("/1/feedbacks");
				FeedbackRequest feedbackRequest = new FeedbackRequest(userId, content, feedbackVal);
				GsonRequest<Object> request = new GsonRequest<Object>(Request.Method.POST,
						reqUrl,
						Object.class,
						new FeedbackSuccessListener(this),
						new FeedbackFailureListener(this));
				request.setJsonParams(feedbackRequest, FeedbackRequest.class);
				AppHelper.getInstance().addRequest(request);
			}
			break;
		}
		case R.id.feedback_type:
			applyFeedbackType(R.string.feedback_type);
			this.feedbackType = 4;
			break;
		case R.id.feedback_advice:
			applyFeedbackType(R.string.feedback_advice);
			this.feedbackType = 3;
			break;
		case R.id.feedback_check:
			applyFeedbackType(R.string.feedback_check);
			this.feedbackType = 2;
			break;
		case R.id.feedback_detail:
			applyFeedbackType(R.string.feedback_detail);
			this.feedbackType = 1;
			break;
		default:
			break;
		}
	}
	
	/**
	 * Keeps label and popup in step: it shows the chosen category, closes the popup, then
	 * schedules the same 200 ms task used on resume. The caller sets feedbackType right after.
	 */
	private void applyFeedbackType(int typeResId) {
		typeView.setText(resources.getString(typeResId));
		choicePopup.dismiss();
		
		scheduleDelayedTask();
	}
	
	/**
	 * The dialog is null when no request has been sent yet, and then there is nothing to dismiss.
	 */
	static void dismissProgress(FeedbackActivity activity) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
	}
	
	/**
	 * The dialog is not cancelable, so back presses and outside taps do nothing. Only the OK
	 * button, with FeedbackExitDialogListener, closes it.
	 */
	static void showSuccessDialog(FeedbackActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.feedback_success);
		builder.setTitle(R.string.tip);
		builder.setPositiveButton(R.string.sure, new FeedbackExitDialogListener(activity));
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}
	
	/**
	 * Same as the success dialog, but with the failure message and DismissOnlyDialogListener.
	 */
	static void showFailedDialog(FeedbackActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.feedback_failed);
		builder.setTitle(R.string.tip);
		builder.setPositiveButton(R.string.sure, new DismissOnlyDialogListener(activity));
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}
}
