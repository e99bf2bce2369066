/*
 * Callback for the SDK's authorization flow that works through the shared WeiboLoginHelper. When
 * the bundle parses into a handler whose a() is true, it shows a wait dialog and posts the
 * handler's c() and b() values to the account endpoint under NetUtil.baseUrl. AuthSuccessListener
 * or AuthErrorListener then finishes the work, reaching the dialog and activity through owner.
 * Every other path clears the weibo_is_open flag and shows a toast.
 */
package com.braralia.sense.utils;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.Request;
import com.braralia.sense.R;
import com.braralia.sense.models.UserInfo;
import com.braralia.sense.models.WeiBo;

final class WeiboAuthListener implements com.sina.weibo.sdk.a.d {

	final WeiboLoginHelper owner;
	
	WeiboAuthListener(WeiboLoginHelper owner) {
		this.owner = owner;
	}
	
	@Override
	public final void a(Bundle bundles) {
		owner.weiboHandler = com.sina.weibo.sdk.a.a_2.a(bundles);
		if (owner.weiboHandler.a()) {
			owner.progressDialog = new ProgressDialog(owner.activity);
			owner.progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// The last two arguments make the dialog indeterminate and not cancelable, so it stays
			// up until one of the two Volley listeners dismisses it.
			owner.progressDialog = ProgressDialog.show(owner.activity, null, owner.activity.getResources().getString(R.string.please_wait), true, false);
			GsonRequest<UserInfo> authRequest = new GsonRequest<UserInfo>(
											Request.Method.POST, 
											NetUtil.baseUrl+"/1/account/sina", 
											UserInfo.class, 
											new AuthSuccessListener(this), 
											new AuthErrorListener(this));
			authRequest.setJsonParams(new WeiBo(owner.weiboHandler.c(),owner.weiboHandler.b()), WeiBo.class);
			AppHelper.getInstance().addRequest(authRequest);
		} else {
			PrefsStore.putFlag(owner.activity, "weibo_is_open", false);
			// The bundle's code, if present, is added on a second line of the failure message.
			String code = bundles.getString("code");
			String message = "登录失败";
			if (!TextUtils.isEmpty(code)) {
				message = message + "\n" + "Obtained the code: " + code;
			}
			Toast.makeText(owner.activity, message, Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public final void a() {
		Toast.makeText(owner.activity, "取消", Toast.LENGTH_LONG).show();
		PrefsStore.putFlag(owner.activity, "weibo_is_open", false);
	}
	
	@Override
	public final void a(com.sina.weibo.sdk.b.c exception) {
		PrefsStore.putFlag(owner.activity, "weibo_is_open", false);
		Toast.makeText(owner.activity, "Auth exception : " + exception.getMessage(), Toast.LENGTH_LONG).show();
	}
	
}
