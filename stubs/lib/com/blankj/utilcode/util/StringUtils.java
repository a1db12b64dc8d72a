// Stand-in for com.blankj.utilcode.util (served only for androidx): the string checks the app calls.
package com.blankj.utilcode.util;

public final class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
