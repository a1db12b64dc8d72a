/*
 * Robolectric tests of the settings screens: where each row leads, the head image upload, the name
 * and WeChat id changes, the two-step mobile change, WeChat unbinding and binding, logout and the
 * version check. Before each test the first test user is signed in. Its backend row is kept in
 * user, so tests can read what the screens stored, and kahe.oss is set to the backend's URL, under
 * which the uploaded image's URL is expected. The helper settings opens SettingActivity and waits
 * until its root is shown; smsCode waits for the code the backend records for a number; wrong
 * returns a code unlike a given one. The inherited events list is compared with the bus constants
 * after each change.
 */
package com.evvivo.kahe.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.evvivo.kahe.R;
import com.evvivo.kahe.backend.UserRoutes;
import com.evvivo.kahe.module.common.ChooseLoginRegActivity;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.my.BindAliPayActivity;
import com.evvivo.kahe.module.my.JifenSettingActivity;
import com.evvivo.kahe.module.my.ModifMobileActivity;
import com.evvivo.kahe.module.my.ModifMobileCheckActivity;
import com.evvivo.kahe.module.my.ModifUserNameActivity;
import com.evvivo.kahe.module.my.ModifUserWXCodeActivity;
import com.evvivo.kahe.module.my.SettingActivity;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.wallet.ScreenTest;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends ScreenTest {

    /**
     * The signed-in user's backend row; reading it after a screen acts shows what the server
     * stored.
     */
    private JsonObject user;

    @Before
    public void signInWang() {
        user = signIn("13900000001");
        System.setProperty("kahe.oss", backend.url());
    }

    private SettingActivity settings() throws Exception {
        SettingActivity a = start(SettingActivity.class);
        // The root turns visible only after setup has returned, so rows are read after this wait.
        await(() -> a.findViewById(R.id.aty_setting_root).getVisibility() == View.VISIBLE);
        return a;
    }

    private static String smsCode(String mobile) throws Exception {
        // Polls until the backend has an sms row for the number, then returns that row's code.
        await(() -> backend.find("sms", "mobile", mobile) != null);
        return backend.find("sms", "mobile", mobile).get("code").getAsString();
    }

    private static String wrong(String code) {
        // Returns any code but the real one: for 000000 it gives 111111, for every other code
        // 000000.
        return code.equals("000000") ? "111111" : "000000";
    }

    @Test
    public void settingsShowTheUserAndEachRowLeadsWhereTheCodeSays() throws Exception {
        SettingActivity a = settings();
        assertEquals("卡友小王", text(a, R.id.aty_setting_username));
        assertEquals("13900000001", text(a, R.id.aty_setting_phone));
        assertEquals("已绑定", text(a, R.id.aty_setting_wx));
        assertEquals("未绑定", text(a, R.id.aty_setting_zfb));
        assertEquals("未绑定", text(a, R.id.aty_setting_bank_manager));
        assertEquals("管理", text(a, R.id.aty_setting_pwd_manager));
        // In plain settings the WeChat id row is gone; only the points settings screen below shows
        // it.
        assertEquals(View.GONE, a.findViewById(R.id.setting_item_rl_wx_code).getVisibility());
        click(a, R.id.setting_item_rl_username);
        assertEquals(ModifUserNameActivity.class.getName(), startedClass());
        click(a, R.id.setting_item_rl_phone);
        // The phone row passes the current number on to the change screen.
        assertEquals("13900000001", nextStarted().getStringExtra(ModifMobileActivity.MODIF_PHONE));
        click(a, R.id.setting_item_rl_zfb);
        assertEquals("1", nextStarted().getStringExtra(BindAliPayActivity.ALIPAY_TYPE));
        click(a, R.id.setting_item_rl_pwd_manager);
        assertEquals("13900000001", nextStarted().getStringExtra(WebActivity.WEBVIEW_USER_PHONE));
        click(a, R.id.setting_item_rl_bank_manager);
        assertEquals(WebActivity.class.getName(), startedClass());
        click(a, R.id.setting_item_rl_sg);
        assertEquals(backend.url() + "h5/agreement.html", nextStarted().getStringExtra(WebActivity.WEBVIEW_URL));
        click(a, R.id.setting_item_rl_about);
        assertEquals(backend.url() + "h5/about.html", nextStarted().getStringExtra(WebActivity.WEBVIEW_URL));

        // Points mode adds the WeChat id row.
        JifenSettingActivity j = start(JifenSettingActivity.class);
        await(() -> j.findViewById(R.id.aty_setting_root).getVisibility() == View.VISIBLE);
        assertEquals("暂无微信号", text(j, R.id.aty_setting_wx_code));
        click(j, R.id.setting_item_rl_wx_code);
        assertEquals(ModifUserWXCodeActivity.class.getName(), startedClass());
    }

    @Test
    public void pickedHeadImageIsUploadedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity a = settings();
        click(a, R.id.setting_head_iv);
        // Tapping the head image starts a content picker for a result, which the test answers in
        // the picker's place.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(188, pick.requestCode);
        File png = File.createTempFile("head", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4x4 PNG written to a temp file is returned as the picked image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The upload finishes asynchronously; the test waits for the BUS_MODIF_USERINFO event
        // before reading the new image URL.
        await(() -> events.contains(ConstantUtil.BUS_MODIF_USERINFO));
        String img = user.get("img").getAsString();
        // The stored URL must lie under the backend's kachao-online path and end in a numeric file
        // name.
        assertTrue(img, img.matches(backend.url() + "kachao-online/upload/1/Android/img/\\d+\\.png"));
        // The object key is the URL without the backend URL and bucket prefix; its Base64 data
        // must decode to exactly the file's bytes.
        JsonObject object = backend.find("oss_objects", "key", img.substring((backend.url() + "kachao-online/").length()));
        assertArrayEquals(Files.readAllBytes(png.toPath()), Base64.getDecoder().decode(object.get("data").getAsString()));
    }

    @Test
    public void nameAndWeChatIdAreChangedAndEmptyInputIsRefused() throws Exception {
        SettingActivity a = settings();
        ModifUserNameActivity name = start(ModifUserNameActivity.class);
        click(name, R.id.aty_modif_user_submit);
        // An empty nickname is refused with a toast and the screen stays open.
        assertEquals("请输入新的昵称", toast());
        type(name, R.id.aty_modif_user_et, "小王同学");
        click(name, R.id.aty_modif_user_submit);
        await(name::isFinishing);
        assertEquals("小王同学", user.get("username").getAsString());
        // The settings screen still open underneath shows the new name once it has handled the
        // change.
        await(() -> text(a, R.id.aty_setting_username).equals("小王同学"));

        ModifUserWXCodeActivity wx = start(ModifUserWXCodeActivity.class);
        click(wx, R.id.aty_modif_user_submit);
        assertEquals("请输入微信号", toast());
        type(wx, R.id.aty_modif_user_et, "wangming_kh");
        click(wx, R.id.aty_modif_user_submit);
        await(wx::isFinishing);
        assertEquals("wangming_kh", user.get("wx_id").getAsString());
        // Each of the two changes posts one BUS_MODIF_USERINFO event, in order.
        assertEquals(Arrays.asList(ConstantUtil.BUS_MODIF_USERINFO, ConstantUtil.BUS_MODIF_USERINFO), events);
    }

    @Test
    public void changeMobileNeedsTheCodesOfTheOldAndTheNewNumber() throws Exception {
        ModifMobileActivity old = start(ModifMobileActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ModifMobileActivity.class).putExtra(ModifMobileActivity.MODIF_PHONE, "13900000001"));
        click(old, R.id.aty_modif_phone_submit);
        assertEquals("请输入验证码", toast());
        click(old, R.id.aty_modif_phone_get_verif);
        String oldCode = smsCode("13900000001");
        type(old, R.id.aty_modif_phone_et_verif, oldCode);
        click(old, R.id.aty_modif_phone_submit);
        // The old number and its code are passed to the check screen as extras.
        Intent next = nextStarted();
        assertEquals("13900000001", next.getStringExtra(ModifMobileCheckActivity.OLD_PHONE));
        assertEquals(oldCode, next.getStringExtra(ModifMobileCheckActivity.OLD_VERIF));

        ModifMobileCheckActivity a = start(ModifMobileCheckActivity.class, next);
        type(a, R.id.aty_modif_phone_et_name, "13900000002");
        click(a, R.id.aty_modif_phone_get_verif);
        type(a, R.id.aty_modif_phone_et_verif, smsCode("13900000002"));
        click(a, R.id.aty_modif_phone_submit);
        // A number that is already registered is refused even with a valid code.
        await(() -> "该手机号已注册".equals(toast()));
        type(a, R.id.aty_modif_phone_et_name, "13900000009");
        click(a, R.id.aty_modif_phone_get_verif);
        String code = smsCode("13900000009");
        // A wrong code for a free number gets its own toast.
        type(a, R.id.aty_modif_phone_et_verif, wrong(code));
        click(a, R.id.aty_modif_phone_submit);
        await(() -> "新手机号验证码错误".equals(toast()));
        type(a, R.id.aty_modif_phone_et_verif, code);
        click(a, R.id.aty_modif_phone_submit);
        await(a::isFinishing);
        // Success finishes the check screen and the first step's screen too.
        assertTrue(old.isFinishing());
        assertEquals("13900000009", user.get("mobile").getAsString());
        // The mobile change posts BUS_MODIF_USERINFO exactly once.
        assertEquals(Arrays.asList(ConstantUtil.BUS_MODIF_USERINFO), events);
    }

    @Test
    public void weChatIsUnboundAfterConfirmingAndBoundThroughTheWeChatApp() throws Exception {
        System.setProperty("kahe.wx_api", backend.url());
        installWeChat();
        SettingActivity a = settings();
        click(a, R.id.setting_item_rl_wx);
        // For a bound account, the WeChat row asks for confirmation before unbinding.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定解除微信绑定吗？", text(confirm.findViewById(R.id.dialog_wd_content), R.id.dialog_wd_content));
        click(confirm.findViewById(R.id.dialog_wd_ok));
        await(() -> "解绑成功".equals(toast()));
        // Unbinding removes the signed-in user's wx_users row.
        assertNull(backend.find("wx_users", "user_id", "1"));
        await(() -> text(a, R.id.aty_setting_wx).equals("未绑定"));

        click(a, R.id.setting_item_rl_wx);
        Intent req = nextStarted();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        // Without a binding, the same row sends an auth request to the WeChat app with the
        // snsapi_userinfo scope.
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"));
        // The test answers in the WeChat app's place with the authorization that UserRoutes makes
        // on the backend for a new WeChat user.
        answerAsWeChat(0, UserRoutes.wxAuthorize(backend, "wxu_zhao"));
        await(() -> "绑定成功".equals(toast()));
        // The new unionid ends up linked to the signed-in user.
        assertEquals("1", backend.find("wx_users", "unionid", "wxu_zhao").get("user_id").getAsString());
        assertTrue(events.contains(ConstantUtil.BUS_WX_BIND_SUCCESS));
        await(() -> text(a, R.id.aty_setting_wx).equals("已绑定"));
    }

    @Test
    public void logoutClearsTheTokenAndOpensTheSignInChoice() throws Exception {
        SettingActivity a = settings();
        click(a, R.id.aty_setting_logout);
        await(a::isFinishing);
        assertEquals(ChooseLoginRegActivity.class.getName(), startedClass());
        // Logout empties the stored login_token and removes the token from the backend user.
        assertEquals("", PreferenceUtil.getString("login_token", ""));
        assertFalse(user.has("token"));

        // A token the server no longer knows (20003) is signed out the same way.
        PreferenceUtil.put("login_token", "expired");
        // With a stale token put directly into preferences, the same logout tap still ends in the
        // sign-in choice.
        SettingActivity stale = start(SettingActivity.class);
        click(stale, R.id.aty_setting_logout);
        await(stale::isFinishing);
        assertEquals(ChooseLoginRegActivity.class.getName(), startedClass());
    }

    /** Needs version/getVersion.do (MjLoginRoutes: the newest row of app_versions for the device). */
    @Test
    public void versionRowOffersANewerVersion() throws Exception {
        JsonObject newer = new JsonObject();
        newer.addProperty("device", "1");
        newer.addProperty("code", "2");
        newer.addProperty("url", backend.url() + "download/kahe-2.apk");
        newer.addProperty("is_force", "0");
        newer.addProperty("content", "支持更换头像");
        // The inserted row's content text is what the update dialog must show.
        backend.insert("app_versions", newer);
        SettingActivity a = settings();
        click(a, R.id.setting_item_rl_version);
        // ProgressDialog extends AlertDialog, so a progress dialog shown during the check would
        // pass the first test; excluding it makes the wait end on the offer itself.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", String.valueOf(shadowOf(offer).getTitle()));
        // The offer's message is the inserted row's content.
        assertEquals("支持更换头像", String.valueOf(shadowOf(offer).getMessage()));
    }
}
