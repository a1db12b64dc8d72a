package com.evvivo.kahe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

    /** Signs the user out: forgets the token and user, stops push, closes every screen and opens the sign-in choice. */
    public void logout(Context context) {
        PreferenceUtil.put("login_token", "");
        PreferenceUtil.put("login_info", "");
        JpushSetting.removeAlias();
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        context.startActivity(new Intent(context, ChooseLoginRegActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
