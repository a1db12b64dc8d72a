// Stand-in for com.blankj.utilcode.util (served only for androidx): finds the running Application and keeps its open activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private here, unlike the library's public Utils, so only this package can call getApp.
 */
final class Utils {
    static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static Application registered;

    static Application getApp() {
        Application app;
        try {
            app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (app != registered) {
            registered = app;
            ACTIVITIES.clear();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity a, Bundle b) { add(a); }
                public void onActivityStarted(Activity a) { add(a); }
                public void onActivityResumed(Activity a) { add(a); }
                public void onActivityPaused(Activity a) { }
                public void onActivityStopped(Activity a) { }
                public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                public void onActivityDestroyed(Activity a) { ACTIVITIES.remove(a); }
            });
        }
        return app;
    }

    private static void add(Activity a) {
        if (!ACTIVITIES.contains(a)) ACTIVITIES.add(a);
    }
}
