/*
 * Repeating task that checks every two seconds whether the contact email has been activated. Each
 * run first reschedules itself on the activity's countdown handler and then queues a POST carrying
 * the email. Both the success callback and the error callback are given this runnable.
 */
package com.braralia.sense.ui;

import com.android.volley.Request;
import com.braralia.sense.models.Email;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.GsonRequest;
import com.braralia.sense.utils.NetUtil;

final class EmailActivationPoller implements Runnable {
    ConfirmActivity activity;

    EmailActivationPoller(ConfirmActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.countdownHandler.postDelayed(this, 2000);
        GsonRequest<UserInfo> request = new GsonRequest<>(Request.Method.POST,
                NetUtil.baseUrl + "/1/account/email/action/isactivate", UserInfo.class,
                new EmailVerifyCallback(this), new RemoveCallbacksErrorListener(this));
        request.setJsonParams(new Email(this.activity.contact), Email.class);
        AppHelper.getInstance().addRequest(request);
    }
}
