/*
 * Startup screen that makes sure an app id exists, requests the app menu, and initializes NoopUtil
 * and JPush. The menu request's success and error listeners get this activity, and so do the two
 * Runnables. handler and timeoutTask are what onDestroy cleans up, and JPush is told about every
 * resume and pause.
 */
package com.braralia.sense.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.toolbox.StringRequest;
import com.braralia.sense.R;
import com.braralia.sense.models.BaseModel;
import com.braralia.sense.utils.AppHelper;
import com.braralia.sense.utils.DeviceDisplay;
import com.braralia.sense.utils.NetUtil;
import com.braralia.sense.utils.NoopUtil;
import com.braralia.sense.utils.PrefsStore;

public class LoadActivity extends Activity{
	
	static long longDelay=1000;
	static long shortDelay=500;
	Handler handler=new Handler();
	
	Runnable timeoutTask = new LaunchNextRunnable(this);
	
	Runnable navigateTask = new FinishActivityRunnable(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_load);
		new DeviceDisplay(this);
		// lastValue always ends up holding the id in use. flag is true only when no id was stored
		// and one had to be made here.
		String id = PrefsStore.getAppId();
		PrefsStore.lastValue = id;
		if(TextUtils.isEmpty(id)){
			PrefsStore.flag = true;
			// The new id is the current time in milliseconds, and it is saved so later launches
			// find it.
			id = Long.toString(System.currentTimeMillis());
			PrefsStore.lastValue = id;
			PrefsStore.setAppId(id);
		}else {
			PrefsStore.flag = false;
		}
		
		// The URL is built as baseUrl + "/1/app/menu?" + the shared GET parameters from BaseModel.
		String uriStr = NetUtil.baseUrl.concat("/1/app/menu").concat("?").concat(BaseModel.getBaseGetParam());
		StringRequest request = new StringRequest(uriStr,
				new LoadSuccessListener(this),
				new LoadErrorListener(this));
		AppHelper.getInstance().addRequest(request);
		
		NoopUtil.init();
		
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing timeoutTask keeps a pending post of it from running after the activity is gone.
		if (timeoutTask != null) {
			handler.removeCallbacks(timeoutTask);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}
}
