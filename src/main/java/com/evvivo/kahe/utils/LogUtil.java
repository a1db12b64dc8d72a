/*
 * Thin wrappers over android.util.Log: d and the one-argument e log under the fixed tag "kahe",
 * while the two-argument forms use the caller's tag.
 */
package com.evvivo.kahe.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "kahe";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
