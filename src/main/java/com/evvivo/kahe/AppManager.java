package com.evvivo.kahe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvivo.kahe.mj.ui.logreg.MjLoginNewActivity;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (kept by App), so that a screen can close others.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    void addActivity(Activity activity) {
        activities.add(activity);
    }

    void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open activity of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** The screen opened last that is still open, or null. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Signs the MJ user out: clears the MJ token and user, closes every screen and opens the MJ login. */
    public void Mjlogout(Context context) {
        PreferenceUtil.put("login_token_mj", "");
        ToolUtils.setMjUserInfo(null);
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        context.startActivity(new Intent(context, MjLoginNewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
