/*
 * Read-only holder for one update description from JSON; versionCode is what the update check
 * compares with the installed app's version.
 */
package com.cydetro.browser.data;

/**
 * 更新信息（JSON 键：apkUrl, appName, versionCode, versionName, changeLog）
 */
public class UpdataInfo {

    /**
     * Its last path segment becomes the local APK file name.
     */
    private String apkUrl;
    private String appName;
    private int versionCode;
    private String versionName;
    private String changeLog;

    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppName() {
        return appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getChangeLog() {
        return changeLog;
    }
}
