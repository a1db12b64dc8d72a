// Stand-in for com.cretin.www.externalmaputilslibrary (not served here): opens the map app on the point through a geo: Intent.
package com.cretin.www.externalmaputilslibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class OpenExternalMapAppUtils {

    public static void openMapMarker(Activity activity, String longitude, String latitude, String title, String content, String appName, boolean isOpenWebMap, boolean isShowMarker) {
        // Ignores content, appName and both flags, so there is no web-map fallback as the library
        // offers.
        openMapNavi(activity, longitude, latitude, title, content, appName);
    }

    public static void openMapNavi(Activity activity, String longitude, String latitude, String title, String content, String appName) {
        String point = latitude + "," + longitude;
        String label = title == null || title.isEmpty() ? "" : "(" + Uri.encode(title) + ")";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + point + "?q=" + point + label)));
    }
}
