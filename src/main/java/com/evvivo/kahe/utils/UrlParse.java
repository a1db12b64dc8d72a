package com.evvivo.kahe.utils;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the query of a URL (app://share?bg=..&taskID=..) into a map.
 */
public class UrlParse {

    public static Map<String, String> getUrlParams(String url) {
        Map<String, String> params = new HashMap<>();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return params;
        }
        for (String pair : url.substring(start + 1).split("&")) {
            int eq = pair.indexOf('=');
            // Pairs with no '=' or an empty name are skipped; a repeated name keeps its last
            // value.
            if (eq > 0) {
                params.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }
}
