/*
 * Short toasts built on the application context of whatever context is passed; ShortToast uses the
 * App instance, and the resource form looks up the string first.
 */
package com.evvivo.kahe.utils;

import android.content.Context;
import android.widget.Toast;

import com.evvivo.kahe.App;

public class ToastUtil {

    public static void ShortToast(String text) {
        showShort(App.getInstance(), text);
    }

    public static void showShort(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        showShort(context, context.getString(resId));
    }
}
