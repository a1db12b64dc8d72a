// Stand-in for com.blankj.utilcode.util (served only for androidx): writes its arguments, joined, to logcat.
package com.blankj.utilcode.util;

import android.util.Log;
import android.text.TextUtils;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(Object... contents) {
        Log.d(TAG, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(TAG, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    private static String join(Object[] contents) {
        return TextUtils.join(" ", contents);
    }
}
