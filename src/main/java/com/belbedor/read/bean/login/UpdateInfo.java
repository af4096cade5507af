/*
 * Filled by Gson from an update check and handed to checkUpdateSuccess on MainView, MyView and
 * SettingView.
 */
package com.belbedor.read.bean.login;

/**
 * 最新版本信息
 */
public class UpdateInfo {
    private int versionCode;
    private String updateContent;
    private String downloadurl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadurl() {
        return downloadurl;
    }
}
