package com.evvivo.kahe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvivo.kahe.backend.Backend;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.mj.bean.MjRegInfo;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the screen tests: the backend stand-in runs in this process (one per run, its state reset
 * before each test), and the app's requests reach it through the kahe.api setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    /** The EventBus messages posted during the test. */
    protected final List<String> events = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend(0);
            System.setProperty("kahe.api", backend.url());
        }
        backend.reset();
        // A fresh bus for each test, so that screens left open by earlier tests hear nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        // ButterKnife drops a click until the main looper has run once after the previous one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Subscribe
    public void onEvent(com.evvivo.kahe.entity.MessageEvent event) {
        events.add(event.getMessage());
    }

    /** Runs the main looper, where answers arrive, until the condition holds (at most 10 s). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the main app's user in at the stand-in and stores token and user as the login screen does. */
    protected JsonObject signIn(String mobile) {
        JsonObject user = backend.find("users", "mobile", mobile);
        PreferenceUtil.put("login_token", backend.signIn(user));
        ToolUtils.setUserInfo(new Gson().fromJson(user, LoginInfo.class));
        return user;
    }

    /** Signs the MJ user in at the stand-in and stores the token as the login screen does. */
    protected JsonObject signInMj(String mobile) {
        JsonObject user = backend.find("mj_users", "mobile", mobile);
        PreferenceUtil.put("login_token_mj", backend.signIn(user));
        ToolUtils.setMjUserInfo(new Gson().fromJson(user, MjRegInfo.class));
        return user;
    }
}
