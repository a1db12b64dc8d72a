// Stand-in for com.blankj.utilcode.util (served only for androidx): this app's version from the PackageManager.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    public static String getAppVersionName() {
        PackageInfo info = info();
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = info();
        return info == null ? -1 : info.versionCode;
    }

    private static PackageInfo info() {
        Application app = Utils.getApp();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
