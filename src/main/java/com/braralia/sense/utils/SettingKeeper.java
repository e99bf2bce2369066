package com.braralia.sense.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braralia.sense.App;

/**
 * 设置信息的存取
 */
public final class SettingKeeper {

	private static String logTag = PrefsStore.class.getSimpleName();

	/**
	 * 菜单配置信息
	 */
	public static String getMenuInfo() {
		// Uses its own file, separate from PrefsStore's "com.braralia.sense", so
		// PrefsStore.clearAll leaves menu_info untouched. Values here are stored unencrypted.
		final SharedPreferences sharedPreferences = App.getAppContext()
				.getSharedPreferences("com.braralia.sense.SettingKeeper", Context.MODE_PRIVATE);
		
		return sharedPreferences.getString("menu_info", "");
	}

	public static void setMenuInfo(String value) {
		final SharedPreferences sharedPreferences = App.getAppContext()
				.getSharedPreferences("com.braralia.sense.SettingKeeper", Context.MODE_PRIVATE);
		
		final SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
		preferencesEditor.putString("menu_info", value);
		preferencesEditor.commit();
	}

}
