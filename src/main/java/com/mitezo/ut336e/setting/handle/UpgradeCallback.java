/*
 * Upgrade events; Handle_upgradeUI posts most calls through AppExecutors.main.
 */
package com.mitezo.ut336e.setting.handle;

public interface UpgradeCallback {
    void onStart(int devType);
    void onStateChange(int status);
    void onVersionInfo(int devType, String version, boolean isSuccess);
    void onProgressChange(float progress);
    void onFinish();
}
