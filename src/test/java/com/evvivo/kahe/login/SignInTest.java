/*
 * Drives the sign-in flows against the test backend: the choose screen's three buttons, phone
 * login by SMS code, registration through an invite code, and WeChat login. Robolectric only
 * records a started activity's intent, so each next screen is started by hand from that intent.
 * The tests read the backend's stored records (SMS codes, users) and its list of called endpoints
 * to see what reached the server. assertSignedIn is the shared end check: it waits for the main
 * screen's intent, compares the stored token, mobile and push alias with the user record, then
 * checks that every earlier sign-in screen is finishing.
 */
package com.evvivo.kahe.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.backend.UserRoutes;
import com.evvivo.kahe.module.common.ChooseLoginRegActivity;
import com.evvivo.kahe.module.common.LoginNewActivity;
import com.evvivo.kahe.module.common.RegActivity;
import com.evvivo.kahe.module.common.RegInviteCodeActivity;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTest {

    /** Destroys the screens, so that none stays subscribed to EventBus in the next test. */
    @After
    public void forgetTheAlias() {
        // The alias is a static field that assertSignedIn compares with the user id. Resetting it
        // after each test keeps one test's sign-in from satisfying the next test's check.
        JPushInterface.alias = null;
    }

    /**
     * Builds an explicit intent for the given screen class on the test application context.
     */
    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** Asks for the SMS code of the typed phone through the captcha and returns the code the server kept. */
    private static String smsCode(Activity a, String mobile) throws Exception {
        type(a, R.id.aty_login_new_et_phone, mobile);
        click(a, R.id.aty_login_new_get_verif);
        // The SMS request runs asynchronously, so the code can be read only once the backend holds
        // a record for this mobile.
        await(() -> backend.find("sms", "mobile", mobile) != null);
        return backend.find("sms", "mobile", mobile).get("code").getAsString();
    }

    /** Checks the sign-in, then opens the main screen it started: none of the sign-in screens stays under it. */
    private void assertSignedIn(JsonObject user, Activity... signIn) throws Exception {
        // Sign-in completes asynchronously, so the check waits until a started activity is queued
        // before taking it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), className(main));
        assertEquals(user.get("token").getAsString(), PreferenceUtil.getString("login_token", ""));
        assertEquals(user.get("mobile").getAsString(), ToolUtils.getUserInfo(RuntimeEnvironment.getApplication()).getMobile());
        // The push alias is the user's id as a string.
        assertEquals(user.get("id").getAsString(), JPushInterface.alias);
        start(MainActivity.class, main);
        // Each screen's simple class name is the failure message, so a failure names the screen
        // that stayed open.
        for (Activity screen : signIn) {
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void chooseOpensPhoneLoginWeChatLoginAndRegistration() {
        // Each click records one started intent, which the following nextStarted() call takes.
        ChooseLoginRegActivity a = start(ChooseLoginRegActivity.class, intent(ChooseLoginRegActivity.class));
        click(a, R.id.aty_choose_login_reg_login_bt);
        Intent phone = nextStarted();
        assertEquals(LoginNewActivity.class.getName(), className(phone));
        // The WX_LOGIN extra is what separates the phone launch of the login screen from the
        // WeChat launch; a missing extra reads as false.
        assertFalse(phone.getBooleanExtra(LoginNewActivity.WX_LOGIN, false));
        click(a, R.id.aty_choose_login_reg_wx_bt);
        assertTrue(nextStarted().getBooleanExtra(LoginNewActivity.WX_LOGIN, false));
        click(a, R.id.aty_choose_login_reg_reg_bt);
        assertEquals(RegInviteCodeActivity.class.getName(), className(nextStarted()));
    }

    @Test
    public void phoneLoginSignsInWithTheSmsCode() throws Exception {
        ChooseLoginRegActivity choose = start(ChooseLoginRegActivity.class, intent(ChooseLoginRegActivity.class));
        // The choose screen is started first, so the final check can confirm that the login chain
        // closes it too.
        LoginNewActivity a = start(LoginNewActivity.class, intent(LoginNewActivity.class));
        type(a, R.id.aty_login_new_et_verif, smsCode(a, "13900000001"));
        click(a, R.id.aty_login_new_login);
        assertSignedIn(backend.find("users", "id", "1"), choose, a);
    }

    @Test
    public void phoneLoginRefusesMissingOrWrongInput() throws Exception {
        LoginNewActivity a = start(LoginNewActivity.class, intent(LoginNewActivity.class));
        click(a, R.id.aty_login_new_get_verif);
        // With an empty phone the request is refused at once, and a five-digit number fails the
        // format check.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.aty_login_new_et_phone, "12345");
        click(a, R.id.aty_login_new_get_verif);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        String code = smsCode(a, "13900000001");
        click(a, R.id.aty_login_new_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // Only the one SMS request reached the backend, so both phone refusals and the empty-code
        // refusal were decided locally.
        assertEquals(Collections.singletonList("other/getMobileCode.do"), backend.calls);

        // Picks a six-digit code that always differs from the real one: if the server kept 000000,
        // 111111 is typed, otherwise 000000.
        type(a, R.id.aty_login_new_et_verif, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.aty_login_new_login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // A wrong code leaves the login screen open and starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void unknownPhoneIsOfferedRegistration() throws Exception {
        LoginNewActivity a = start(LoginNewActivity.class, intent(LoginNewActivity.class));
        type(a, R.id.aty_login_new_et_verif, smsCode(a, "13700000007"));
        click(a, R.id.aty_login_new_login);
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wd_ok) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该手机号尚未注册", ((TextView) dialog.findViewById(R.id.dialog_wd_content)).getText().toString());
        dialog.findViewById(R.id.dialog_wd_ok).performClick();
        assertEquals(RegInviteCodeActivity.class.getName(), className(nextStarted()));
        // No token is stored for a number that has no user.
        assertEquals("", PreferenceUtil.getString("login_token", ""));
    }

    @Test
    public void registrationByInviteCodeSignsTheNewUserIn() throws Exception {
        ChooseLoginRegActivity choose = start(ChooseLoginRegActivity.class, intent(ChooseLoginRegActivity.class));
        LoginNewActivity login = start(LoginNewActivity.class, intent(LoginNewActivity.class));
        RegInviteCodeActivity invite = start(RegInviteCodeActivity.class, intent(RegInviteCodeActivity.class));
        // The invite code is typed into the field with the phone id, which this screen reuses. The
        // lookup runs on typing and reveals the inviter row.
        type(invite, R.id.aty_login_new_et_phone, "KH100002");
        await(() -> invite.findViewById(R.id.aty_reg_invite_code_rl).getVisibility() == View.VISIBLE);
        assertEquals("李华", ((TextView) invite.findViewById(R.id.aty_reg_invite_code_user_nickname)).getText().toString());
        click(invite, R.id.aty_login_new_login);
        Intent next = nextStarted();
        // The registration screen receives the inviter's id, not the typed code: KH100002 resolves
        // to user 2.
        assertEquals("2", next.getStringExtra(RegActivity.INVITE_CODE));

        RegActivity a = start(RegActivity.class, next);
        type(a, R.id.aty_login_new_et_verif, smsCode(a, "13700000007"));
        type(a, R.id.aty_login_new_et_realname, "张三");
        type(a, R.id.aty_login_new_et_idnumber, "11010119950303789X");
        click(a, R.id.aty_login_new_login);
        // Waiting for the registration screen to finish lets the new user record be looked up
        // below.
        await(a::isFinishing);
        JsonObject user = backend.find("users", "mobile", "13700000007");
        // The new user's superior is the inviter, user 2.
        assertEquals("2", user.get("superior_id").getAsString());
        assertEquals("张三", user.get("realName").getAsString());
        // All four screens in the registration chain must be finishing once the main screen
        // starts.
        assertSignedIn(user, choose, login, invite, a);
    }

    @Test
    public void registrationRefusesBadInput() throws Exception {
        RegInviteCodeActivity invite = start(RegInviteCodeActivity.class, intent(RegInviteCodeActivity.class));
        type(invite, R.id.aty_login_new_et_phone, "KH999999");
        // The lookup is asynchronous, so the wait covers both the recorded call and a shown toast
        // before the toast text is read.
        await(() -> !backend.calls.isEmpty() && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        click(invite, R.id.aty_login_new_login);
        // With the code rejected, the continue button starts no screen.
        assertNull(nextStarted());

        RegActivity a = start(RegActivity.class, intent(RegActivity.class).putExtra(RegActivity.INVITE_CODE, "1"));
        // Each case breaks one field and expects that field's toast: a ten-digit phone, a
        // five-digit code, then a seventeen-character ID number, with the other fields valid.
        String[][] cases = {
                {"1370000000", "123456", "110101199503037890", "请输入正确的手机号"},
                {"13700000007", "12345", "110101199503037890", "请输入验证码"},
                {"13700000007", "123456", "11010119950303789", "请输入正确的身份证号"},
        };
        for (String[] c : cases) {
            type(a, R.id.aty_login_new_et_phone, c[0]);
            type(a, R.id.aty_login_new_et_verif, c[1]);
            type(a, R.id.aty_login_new_et_realname, "张三");
            type(a, R.id.aty_login_new_et_idnumber, c[2]);
            click(a, R.id.aty_login_new_login);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Without the INVITE_CODE extra, the form is refused even when every field is valid.
        RegActivity noInvite = start(RegActivity.class, intent(RegActivity.class));
        type(noInvite, R.id.aty_login_new_et_phone, "13700000007");
        type(noInvite, R.id.aty_login_new_et_verif, "123456");
        type(noInvite, R.id.aty_login_new_et_realname, "张三");
        type(noInvite, R.id.aty_login_new_et_idnumber, "110101199503037890");
        click(noInvite, R.id.aty_login_new_login);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // The invite lookup is the only call that reached the backend in the whole test, so every
        // registration refusal was decided locally.
        assertEquals(Collections.singletonList("user/invita_code_getInfo.do"), backend.calls);
    }

    /** Installs the WeChat app and opens the login screen as the choose screen's WeChat button does. */
    private LoginNewActivity startWeChatLogin() {
        // Points the kahe.wx_api property at the test backend before the login screen starts.
        System.setProperty("kahe.wx_api", backend.url());
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm makes the WeChat app appear installed to the
        // package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        LoginNewActivity a = start(LoginNewActivity.class, intent(LoginNewActivity.class).putExtra(LoginNewActivity.WX_LOGIN, true));
        // The auth request is an intent to the WeChat package that asks for the user-info scope.
        Intent req = nextStarted();
        assertEquals("com.tencent.mm", req.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"));
        return a;
    }

    @Test
    public void weChatLoginSignsTheBoundUserIn() throws Exception {
        LoginNewActivity a = startWeChatLogin();
        // 0 is the WeChat SDK's success result. The auth code comes from the backend's authorize
        // route for an identity bound to user 1.
        answerAsWeChat(0, UserRoutes.wxAuthorize(backend, "wxu_wang"));
        assertSignedIn(backend.find("users", "id", "1"), a);
        assertEquals(Collections.singletonList(ConstantUtil.BUS_WX_LOGINSUCCESS), events);
    }

    @Test
    public void weChatLoginFailures() throws Exception {
        LoginNewActivity a = startWeChatLogin();
        // -2 is the SDK's user-cancel result.
        answerAsWeChat(-2, null);
        assertEquals("授权已取消", ShadowToast.getTextOfLatestToast());
        answerAsWeChat(0, "never-issued");
        // An identity bound to no user is offered registration.
        answerAsWeChat(0, UserRoutes.wxAuthorize(backend, "wxu_zhao"));
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wd_ok) != null);
        // Across the three answers, the WeChat login endpoint was called once and a single success
        // event was posted. No token was saved and the login screen stayed open.
        assertEquals(Collections.singletonList(ConstantUtil.BUS_WX_LOGINSUCCESS), events);
        assertEquals(1, Collections.frequency(backend.calls, "login_registration/wechat_login.do"));
        assertFalse(a.isFinishing());
        assertEquals("", PreferenceUtil.getString("login_token", ""));
    }
}
