/*
 * Static helpers for connectivity, app version and name, random ids, a short clock string, and the
 * encrypt/decrypt pair used by PrefsStore. Class initialization sets baseUrl and tries to load the
 * native library. encrypt and decrypt call the a_2 instance only when that load succeeded and
 * otherwise return their input, so values written without the library read back unchanged.
 */
package com.braralia.sense.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.Time;

import com.nostra13.universalimageloader.utils.L;
import com.braralia.sense.R;
import com.squareup.okhttp.MediaType;

import java.util.UUID;

public final class NetUtil {
    /**
     * The static block below runs after this initializer and overwrites the value.
     */
    public static String baseUrl = "https://samplecorp.example/api";
    public static final MediaType jsonMediaType = MediaType
            .parse("application/json; charset=utf-8");
    
    private static boolean nativeLoaded = false;
	private static String tag = "NetUtil";
	
	
	 static {
       baseUrl = "https://aw.samplecorp.example"; // 生产环境
       try {
      	 // Catching Throwable also covers UnsatisfiedLinkError, so a missing library leaves
      	 // nativeLoaded false instead of failing class initialization.
      	 System.loadLibrary("hehe");
      	 nativeLoaded = true;
       } catch (Throwable th) {
      	 L.e(th, "内部库加载失败。");
       }
	 }
	/**
	 * 检查当前是否有网络连接。
	 */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null and thus false; a network that is still connecting already
		// counts as connected.
		return info != null && info.isConnectedOrConnecting();
	}

	/**
	 * 获取应用的版本号（versionCode），出现异常时返回0.
	 * 
	 * @return AppVersionCode。
	 */
	public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException ex) {
		}
		return versionCode;
	}
	/**
     * 获取应用的版本名。
     * <br />
     * 出现异常时返回空字符串.
     * 
     * @return AppVersionName。
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException ex) {
        }
        return versionName;
    }
    
	/**
	 * 获取应用名
	 */
	public static String getAppName(Context context) {
		return context.getResources().getText(R.string.app_name).toString();
	}
	
	/**
     * 获取运行期随机ID
     *
     * @return uuid
     */
    public static String generateUuid() {
        // Hashing the UUID text gives 32 lowercase hex characters with no dashes.
        return MD5Util.md5(UUID.randomUUID().toString());
    }
	/**
     * 获得当前时间的文本信息 {月-日 时:分}
     */
    public static String getCurrentTimeString() {
    	Time time = new Time();
    	 time.setToNow();
         // Time.month counts from 0, hence the +1; nothing is zero-padded, so month index 2, day
         // 7, 9:05 prints 3-7 9:5.
         return String.format("%d-%d %d:%d", time.month + 1, time.monthDay, time.hour,time.minute);
    }
    
    /**
     * 加密数据
     * 本地库未加载时原样返回
     */
    public static String encrypt(String value) {
    	 String result = "";
    	
    	 if (nativeLoaded) {
    	 try {
    		 a_2 cipher = a_2.a();
			 result = cipher.a(value);
    	 } catch (Exception e) {
    		 e.printStackTrace();
    	 }
    	 }
    	 else { 
    		 result = value;
    	 }
		return result;
	}
	/**
     * 解密数据
     * 本地库未加载时原样返回
	 */
	public static String decrypt(String value) {
		 String result = "";
		 if (nativeLoaded) {
		 try {
			 a_2 cipher = a_2.a();
			 
			 // As in encrypt, a failure returns the empty string.
			 result = cipher.b(value);
		 } catch (Exception e) {
			 e.printStackTrace();
		 }
		 }
		 else {
			 result = value;
		 }
		 return result;
	}
	
	
}
