/*
 * Runs Weibo SDK authorization for a RiskCheckActivity. The constructor builds authInfo from the
 * activity, app key and redirect URL, then builds ssoHandler from the activity and authInfo. login
 * starts a request with code 32973 and a WeiboAuthListener that holds this helper. The result
 * reaches the handler only through onActivityResult, so the activity has to forward its own result
 * there.
 */
package com.braralia.sense.utils;

import android.app.ProgressDialog;
import android.content.Intent;

import com.braralia.sense.ui.RiskCheckActivity;

public class WeiboLoginHelper {
   private com.sina.weibo.sdk.a.b_2 authInfo;
   private com.sina.weibo.sdk.a.a.a_2 ssoHandler;
   private static String redirectUrl = "https://api.weibo.com/oauth2/default.html";

   ProgressDialog progressDialog;
   RiskCheckActivity activity;
   com.sina.weibo.sdk.a.a_2 weiboHandler;
   
   private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

   public WeiboLoginHelper(RiskCheckActivity activity) {
	   
	   this.activity = activity;
	   authInfo = new com.sina.weibo.sdk.a.b_2(this.activity, APP_KEY, redirectUrl, null);
       ssoHandler = new com.sina.weibo.sdk.a.a.a_2(this.activity, authInfo);       
    }

    /*
     * 请求授权
     */
      public final void login() {
         // 32973 为授权请求码
         ssoHandler.a(32973,
                 new WeiboAuthListener(this), null);
      
      }
    
     public final void onActivityResult(int requestCode, int resultCode,
             Intent data) {
         // SSO 授权回调
         if (ssoHandler != null) {
             ssoHandler.a(requestCode, resultCode, data);
         }
     }
     
   
}
