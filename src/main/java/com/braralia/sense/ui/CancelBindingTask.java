/*
 * Cancels one binding of the current account (email, mobile or sina) on the server, then clears
 * the matching local state. doInBackground builds a signed body from the stored user info and
 * posts it through the activity. onPostExecute, which runs on the UI thread, resets the preference
 * flag and stored value for that type and then opens the result screen.
 */
package com.braralia.sense.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.volley.Request;
import com.braralia.sense.R;
import com.braralia.sense.models.AccountType;
import com.braralia.sense.models.Result;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.PrefsStore;
import com.google.gson.Gson;

import java.io.IOException;

final class CancelBindingTask extends AsyncTask {
    private RiskCheckActivity activity;
    /**
     * The post goes to this path; the signed path built in cancelRequest is used only for the
     * signature.
     */
    private final String path;
    private final String type;

    CancelBindingTask(RiskCheckActivity activity, String path, String type) {
        this.activity = activity;
        this.path = path;
        this.type = type;
    }

    protected final Object doInBackground(Object[] params) {
        return cancelRequest();
    }

    protected final void onPostExecute(Object rsp) {
        // Holds the unbound contact value for the "cancel" extra. A type outside the three
        // branches leaves it null, and it is then sent as an empty string.
        String email = null;
        String response = (String) rsp;
        super.onPostExecute(response);
        this.activity.dismissProgress();
        // cancelRequest returns an empty string when the post throws. That case, and a reply that
        // does not contain "true", both show the failure toast.
        if (TextUtils.isEmpty(response)) {
            AppHelper.showShortToast(R.string.cancel_failed);
        } else if (response.contains("true")) {
            Intent intent = new Intent(this.activity, RiskDealActivity.class);
            intent.putExtra("delete_type", 3);
            if (this.type.equals("email")) {
                PrefsStore.putFlag(this.activity, "email_is_open", false);
                email = PrefsStore.getEmail(this.activity);
            } else if (this.type.equals("mobile")) {
                PrefsStore.putFlag(this.activity, "phone_is_open", false);
                email = PrefsStore.getPhone(this.activity);
            } else if (this.type.equals("sina")) {
                PrefsStore.putFlag(this.activity, "weibo_is_open", false);
                email = PrefsStore.getSina(this.activity);
                PrefsStore.setSina(this.activity, "");
                RiskCheckActivity.clearSinaBinding();
            }
            PrefsStore.clearReport(this.activity);
            if (TextUtils.isEmpty(email)) {
                email = "";
            }
            intent.putExtra("cancel", email);
            // Request code 1 identifies this screen's result in the activity's onActivityResult.
            this.activity.startActivityForResult(intent, 1);
            this.activity.overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        } else {
            AppHelper.showShortToast(R.string.cancel_failed);
        }
    }

    /**
     * Without a stored id and key, the body stays empty but the post is still made.
     * onCancelFinished runs here on the worker thread, even after a failed post, and before
     * onPostExecute.
     */
    private String cancelRequest() {
        String response = "";
        try {
            String signedPath = this.path;
            String jsonString = "";
            UserInfo userInfo = new Gson().fromJson(PrefsStore.getUserInfo(this.activity), UserInfo.class);
            if (!(userInfo == null || TextUtils.isEmpty(userInfo.getId()) || TextUtils.isEmpty(userInfo.getHmacsha1Key()))) {
                // The body is signed with the user's HMAC key for the cancel endpoint
                signedPath = String.format("/1/account/%s/action/cancel", userInfo.getId());
                // For user id 42 the signature covers DELETE /1/account/42/action/cancel. This
                // request object only produces the signed JSON and is not queued here.
                GsonRequest<Result> request = new GsonRequest(Request.Method.DELETE, NetUtil.baseUrl + signedPath, Result.class, null, null);
                request.setSignedJsonParamsWithMethod("DELETE", new AccountType(this.type), AccountType.class, signedPath, userInfo.getHmacsha1Key());
                jsonString = request.getJsonParams();
            }
            response = this.activity.postRequest(NetUtil.baseUrl + this.path, jsonString);
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.activity.onCancelFinished(this.type);
        return response;
    }
}
