/*
 * Reports whether a package is installed by asking the package manager for its application info;
 * the lookup's NameNotFoundException means it is absent.
 */
package com.evvivo.kahe.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Whether an app is installed on the device.
 */
public class CheckApkExist {

    public static boolean checkApkExist(Context context, String packageName) {
        // Null or empty names answer false without a lookup.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
