/*
 * Holds a newer version's code, its download URL and its MD5 digest; nothing in the class sets
 * them.
 */
package com.braralia.sense.models;

/**
 * 新版本信息
 */
public class UpgradeInfo {
    private int versionCode;
    private String url;
    private String md5;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
