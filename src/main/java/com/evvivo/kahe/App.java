package com.evvivo.kahe;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evvivo.kahe.utils.ConstantUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: holds the app-wide state, registers the app with WeChat and keeps the activity
 * stack of AppManager.
 */
public class App extends Application {

    private static App instance;
    public static IWXAPI mWxApi;

    /** True when the server switched this install to the MJ app (SplashActivity). */
    public boolean isMJ;
    /** The home popups show once per run, while this is set. */
    private boolean homeTaskFlag = true;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mWxApi = WXAPIFactory.createWXAPI(this, ConstantUtil.APP_ID, false);
        mWxApi.registerApp(ConstantUtil.APP_ID);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public boolean getHomeTaskFalg() {
        return homeTaskFlag;
    }

    public void setHomeTaskFalg(boolean flag) {
        homeTaskFlag = flag;
    }

    /** Points mode, for an install set up for it: the setting kahe.jifen (a system property). */
    public boolean isJiFenType() {
        return Boolean.getBoolean("kahe.jifen");
    }
}
