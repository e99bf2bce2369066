/*
 * Reads and writes app values in the private SharedPreferences file com.braralia.sense, one key
 * per value. Most string values pass through NetUtil.encrypt on write and NetUtil.decrypt on read,
 * while locktime, push and appid are stored as given; each getter must match its setter on this.
 * Upgrade info and check reports are turned into JSON with Gson before encryption and parsed back
 * on read. Every write uses commit, which writes to disk synchronously on the calling thread.
 * clearAll wipes the file, seeds a new appid and resets RiskCheckActivity.checkResult.
 */
package com.braralia.sense.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braralia.sense.App;
import com.braralia.sense.models.CheckResponse;
import com.braralia.sense.models.UpgradeInfo;
import com.braralia.sense.ui.RiskCheckActivity;
import com.google.gson.Gson;

/**
 * 本地偏好设置的存取
 */
public class PrefsStore {

    private static String logTag = PrefsStore.class.getSimpleName();
    public static String lastValue = "";
    public static boolean flag = false;

    /**
     * 扣分数
     */
    public static void setDeduction(String value) {
        // Every accessor here uses the same private file "com.braralia.sense", whether through
        // App.getAppContext() or a passed Context. All keys share one namespace, and clearAll
        // wipes them all.
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        // Encrypted on write, so getDeduction must decrypt; a value stored while the native
        // library is absent is plain text, which decrypt also returns unchanged in that state.
        preferencesEditor.putString("deduction", NetUtil.encrypt(value));
        preferencesEditor.commit();
    }

    public static String getDeduction() {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);

        // A missing key decrypts the empty default; without the native library that yields the
        // empty string.
        return NetUtil.decrypt(sharedPreferences.getString("deduction", ""));
    }
    
    /**
     * 锁定时间
     */
    
    public static void setLockTime(String value) {
        // Each call fetches the SharedPreferences again; Android caches the instance per file
        // name, so this repeated lookup returns the same object.
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        // Stored unencrypted, unlike the neighbouring keys, and getLockTime reads it back as is;
        // adding encryption to one side only would garble the value.
        preferencesEditor.putString("locktime", value);
        preferencesEditor.commit();
    }

    public static String getLockTime() {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);

        // Returns the empty string when never set.
        return sharedPreferences.getString("locktime", "");
    }

    
    

    /**
     * 锁定
     */
    public static void setLock(String value) {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        // Encrypted like deduction; getLock decrypts with the same empty default.
        preferencesEditor.putString("lock", NetUtil.encrypt(value));
        preferencesEditor.commit();
    }

    public static String getLock() {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);

        // Decrypts with an empty default, like getDeduction.
        return NetUtil.decrypt(sharedPreferences.getString("lock", ""));
    }

    /**
     * 提醒
     */
    public static void setRemind(String value) {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        // Same encrypt-on-write, decrypt-on-read pattern as deduction, under the key remind.
        preferencesEditor.putString("remind", NetUtil.encrypt(value));
        preferencesEditor.commit();
    }

    public static String getRemind() {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);

        return NetUtil.decrypt(sharedPreferences.getString("remind", ""));
    }

    /**
     * 消息
     */
    public static void setMessage(String value) {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        // Encrypted on write; getMessage decrypts it.
        preferencesEditor.putString("message", NetUtil.encrypt(value));
        preferencesEditor.commit();
    }

    public static String getMessage() {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);

        return NetUtil.decrypt(sharedPreferences.getString("message", ""));
    }

    /**
     * 头像
     */
    public static void setAvatar(String value) {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();
        // Avatar text is encrypted like the other strings; an empty value is still passed through
        // encrypt.
        preferencesEditor.putString("avatar", NetUtil.encrypt(value));
        preferencesEditor.commit();
    }

    public static String getAvatar() {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);

        return NetUtil.decrypt(sharedPreferences.getString("avatar", ""));
    }

    /**
     * 升级信息
     */
    public static void saveUpgradeInfo(Context context, UpgradeInfo result) {
        // The passed Context opens the same file name that App.getAppContext() opens elsewhere, so
        // both kinds of accessor share keys.
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();
        Gson json = new Gson();
        // The whole UpgradeInfo is serialized to JSON first, then encrypted as one string.
        String v = NetUtil.encrypt(json.toJson(result));
        preferencesEditor.putString("upgrade", v);
        preferencesEditor.commit();
    }

    public static UpgradeInfo getUpgradeInfo(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        Gson json = new Gson();

        // When the key is missing and decrypt returns empty text, Gson returns null for empty
        // input, so callers get null rather than an empty object.
        return json.fromJson(
                NetUtil.decrypt(sharedPreferences.getString("upgrade", "")),
                UpgradeInfo.class);
    }

    /**
     * 用户信息
     */
    public static void saveUserInfo(Context context, String result) {
        // Uses the passed Context rather than App.getAppContext(), so callers must supply one; the
        // file is the same.
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        // Stores the caller's string as given, encrypted, with no JSON step.
        preferencesEditor.putString("user_info", NetUtil.encrypt(result));
        preferencesEditor.commit();
    }

    public static String getUserInfo(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);

        // Returns decrypted text; callers that expect JSON must parse it themselves.
        return NetUtil.decrypt(sharedPreferences.getString("user_info", ""));
    }

    /**
     * 检测报告
     */
    public static void saveReport(Context context, CheckResponse response) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();
        Gson json = new Gson();
        // Serialized and encrypted like upgrade info, and read back by getReport with the same
        // null result for a missing key.
        String v = NetUtil.encrypt(json.toJson(response));
        preferencesEditor.putString("report", v);

        preferencesEditor.commit();
    }

    public static void clearReport(Context context) {

        // A fresh editor per call means this removal commits independently of any other pending
        // edit.
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();
        // Removes only the report key; all other values stay.
        preferencesEditor.remove("report");
        preferencesEditor.commit();
    }

    public static CheckResponse getReport(Context context) {

        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        Gson json = new Gson();

        // Gson rebuilds a CheckResponse from the decrypted JSON; text that is not valid JSON for
        // it makes fromJson throw JsonSyntaxException.
        return json.fromJson(
                NetUtil.decrypt(sharedPreferences.getString("report", "")),
                CheckResponse.class);
    }

    /**
     * email
     */
    public static void setEmail(Context context, String value) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        // email, phone and sina follow the same encrypted string pattern through the passed
        // Context.
        preferencesEditor.putString("email", NetUtil.encrypt(value));
        preferencesEditor.commit();
    }

    public static String getEmail(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);

        return NetUtil.decrypt(sharedPreferences.getString("email", ""));
    }

    /**
     * phone
     */
    public static void setPhone(Context context, String value) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        preferencesEditor.putString("phone", NetUtil.encrypt(value));
        preferencesEditor.commit();
    }

    public static String getPhone(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);

        return NetUtil.decrypt(sharedPreferences.getString("phone", ""));
    }

    /**
     * sina
     */
    public static void setSina(Context context, String value) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();

        preferencesEditor.putString("sina", NetUtil.encrypt(value));
        preferencesEditor.commit();
    }

    public static String getSina(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        // Decrypts with an empty default, same as the other account fields.
        return NetUtil.decrypt(sharedPreferences.getString("sina", ""));
    }
    
    /**
     * push
     */
    public static void setPush(Context context, String value) {
    	final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
    	final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();
     // Stored plain; getPush reads it without decrypt.
     preferencesEditor.putString("push", value);
     preferencesEditor.commit();
    	
    }
    
    public static String getPush(Context context) {
     final SharedPreferences sharedPreferences = context.getSharedPreferences(
             "com.braralia.sense", android.content.Context.MODE_PRIVATE);

     return sharedPreferences.getString("push", "");
 }

    
    /**
     * App id
     */
   public static String getAppId() {
    final SharedPreferences sharedPreferences = App.getAppContext()
            .getSharedPreferences("com.braralia.sense",
                    android.content.Context.MODE_PRIVATE);

    // Plain text; clearAll replaces it with the current time in milliseconds, so it is empty only
    // until the first clearAll or setAppId.
    return sharedPreferences.getString("appid", "");
}
    public static void setAppId(String value) {
    final SharedPreferences sharedPreferences = App.getAppContext()
            .getSharedPreferences("com.braralia.sense",
                    android.content.Context.MODE_PRIVATE);
    final SharedPreferences.Editor preferencesEditor = sharedPreferences
            .edit();
    // Overwrites any value clearAll generated; stored plain, as getAppId expects.
    preferencesEditor.putString("appid", value);
    preferencesEditor.commit();
}
    /**
     * 按key读写的布尔标记
     */
    public static boolean getFlag(Context context, String key) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);

        // Flags share the file with every named key; getBoolean on a key holding a string, such as
        // lock, throws ClassCastException, so flag keys must not reuse those names.
        return sharedPreferences.getBoolean(key, false);
    }
    public static void putFlag(Context context, String key, boolean value) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                   .edit();
        // Any key may be used; the boolean lands in the same file and is wiped by clearAll.
        preferencesEditor.putBoolean(key, value);
        preferencesEditor.commit();
    }

    /**
     * 清空所有值
     */
    public static void clearAll(Context context) {
        final SharedPreferences sharedPreferences = context.getSharedPreferences(
                "com.braralia.sense", android.content.Context.MODE_PRIVATE);

        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();
        // SharedPreferences applies clear before the editor's puts regardless of call order, so
        // the new appid survives the wipe.
        preferencesEditor.clear();

        // 更新appid
        preferencesEditor.putString("appid", Long.toString(System.currentTimeMillis()));

        // The commit runs before checkResult is reset; that static field lives outside the file,
        // so clearing the file alone would not empty it.
        preferencesEditor.commit();

        // 风险查看结果清空
        RiskCheckActivity.checkResult = "";
    }
    public static int getKeepCareFlag() {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);
        // A counter starting at 0 for a missing key, raised by incrementKeepCareFlag.
        return sharedPreferences.getInt("keepCareFlag", 0);
    }
    public static void incrementKeepCareFlag() {
        final SharedPreferences sharedPreferences = App.getAppContext()
                .getSharedPreferences("com.braralia.sense",
                        android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor preferencesEditor = sharedPreferences
                .edit();
        // Read and write are separate steps; each call raises the counter by one until it reaches
        // 5, so from 4 it becomes 5, and at 5 nothing is written.
        int originCareFlag = sharedPreferences.getInt("keepCareFlag", 0);
        if(originCareFlag < 5){
        	int newCareFlag = originCareFlag + 1;
        	preferencesEditor.putInt("keepCareFlag", newCareFlag);
        	preferencesEditor.commit();
        }
    }
}
