package com.braralia.sense.utils;

import android.widget.Toast;

import com.a.a.v;

/**
 * On a failed request the progress dialog closes and a short toast shows; "weibo_is_open" is left
 * unchanged.
 */
final class AuthErrorListener implements com.a.a.p {

	private WeiboAuthListener owner;
	
	AuthErrorListener(WeiboAuthListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void a(v error) {
		if (owner.owner.progressDialog != null)
			owner.owner.progressDialog.dismiss();
		Toast.makeText(owner.owner.activity, "验证失败", Toast.LENGTH_SHORT).show();
	}
}
