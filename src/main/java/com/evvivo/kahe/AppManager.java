package com.evvivo.kahe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.evvivo.kahe.mj.ui.logreg.MjLoginNewActivity;
import com.evvivo.kahe.module.common.ChooseLoginRegActivity;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.jpush.JpushSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities (kept by App), so that a screen can close others.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    /**
     * Oldest first; the last element is the newest screen still open.
     */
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
        // Loops over a copy so that a removal from the list during finishing can't break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /** The screen opened last that is still open, or null. */
    public Activity currentActivity() {
        // The last one added, since destroyed screens are removed from the list.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Signs the user out: forgets the token and user, stops push, closes every screen and opens the sign-in choice. */
    public void logout(Context context) {
        // Overwrites the stored token and user before any screen closes.
        PreferenceUtil.put("login_token", "");
        PreferenceUtil.put("login_info", "");
        JpushSetting.removeAlias();
        restart(context, ChooseLoginRegActivity.class);
    }

    /** Signs the MJ user out: clears the MJ token and user, closes every screen and opens the MJ login. */
    public void Mjlogout(Context context) {
        PreferenceUtil.put("login_token_mj", "");
        PreferenceUtil.put("login_info_mj", "");
        restart(context, MjLoginNewActivity.class);
    }

    /**
     * Finishes every tracked screen, then starts cls. NEW_TASK lets a non-activity context start
     * it, and CLEAR_TASK leaves no older screen under it.
     */
    private void restart(Context context, Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        context.startActivity(new Intent(context, cls)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
