package com.evvivo.kahe.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvivo.kahe.App;

/**
 * The app's stored settings (tokens, first-launch flags, the signed-in user), as strings.
 */
public class PreferenceUtil {

    /**
     * Every call reopens the private preferences file "kahe"; values are written through apply, so
     * memory updates at once and the disk write follows in the background.
     */
    private static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("kahe", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    /**
     * Any value is stored as its String.valueOf text, so 5 becomes "5"; null removes the key.
     */
    public static void put(String key, Object value) {
        preferences().edit().putString(key, value == null ? null : String.valueOf(value)).apply();
    }
}
