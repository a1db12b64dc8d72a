package com.evvivo.kahe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.evvivo.kahe.backend.Backend;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.mj.bean.MjRegInfo;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Base of the screen tests: the backend stand-in runs in this process (one per run, its state reset
 * before each test), and the app's requests reach it through the kahe.api setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static Backend backend;
    /** The EventBus messages posted during the test. */
    protected final List<String> events = new ArrayList<>();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = new Backend(0);
            System.setProperty("kahe.api", backend.url());
        }
        backend.reset();
        System.clearProperty("kahe.jifen");
        // A fresh bus for each test, so that screens left open by earlier tests hear nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        // ButterKnife drops a click until the main looper has run once after the previous one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Subscribe
    public void onEvent(com.evvivo.kahe.entity.MessageEvent event) {
        events.add(event.getMessage());
    }

    /** Starts the screen as the system does; it is destroyed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks the view, then lets ButterKnife's debounce pass. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Installs the WeChat app (a package with its launcher screen) on the device. */
    protected static void installWeChat() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
    }

    /** Plays the WeChat app: hands its answer to an auth request (SendAuth) to WXEntryActivity. */
    protected void answerAsWeChat(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "login";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=" + ConstantUtil.APP_ID;
        int sdk = 638058496;
        start(WXEntryActivity.class, new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, "com.tencent.mm")));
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

    /**
     * The phone's gallery as an app with legacy storage (target 28) finds it: the entries added from now
     * on. Robolectric's own media store refuses file paths, as for newer targets.
     */
    protected static List<ContentValues> gallery() {
        Gallery.saved.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        return Gallery.saved;
    }

    public static class Gallery extends ContentProvider {
        static final List<ContentValues> saved = new ArrayList<>();

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            saved.add(values);
            return ContentUris.withAppendedId(uri, saved.size());
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String where, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }
}
