// Stand-in for com.blankj.utilcode.util (served only for androidx): the open activities, tracked through the Application's lifecycle callbacks.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    public static List<Activity> getActivityList() {
        Utils.getApp();
        return new ArrayList<>(Utils.ACTIVITIES);
    }

    public static void finishAllActivities() {
        for (Activity activity : getActivityList()) activity.finish();
    }
}
