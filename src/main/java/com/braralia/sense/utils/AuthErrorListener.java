/*
 * Volley error callback for the account login request sent by WeiboAuthListener. It dismisses the
 * helper's progress dialog, if one exists, and shows a short toast on the helper's activity.
 */
package com.braralia.sense.utils;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class AuthErrorListener implements Response.ErrorListener {

	private WeiboAuthListener owner;
	
	AuthErrorListener(WeiboAuthListener owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onErrorResponse(VolleyError error) {
		if (owner.owner.progressDialog != null)
			owner.owner.progressDialog.dismiss();
		Toast.makeText(owner.owner.activity, "验证失败", Toast.LENGTH_SHORT).show();
	}
}
