/*
 * Drives the MJ login screen through its phone field, SMS code field and login button under
 * Robolectric, and checks the results against the test backend's tables and recorded calls. One
 * test asks for a code, reads it back from the backend's sms table and logs in. It then checks
 * that the main screen was started, that the token was saved and that the user info was stored.
 * The other test checks that local validation stops bad input before any request is sent, and that
 * server refusals keep the screen open with no token saved.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.ui.MjMainActivity;
import com.evvivo.kahe.mj.ui.logreg.MjLoginNewActivity;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToolUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MjLoginTest extends AppTest {

    private MjLoginNewActivity login;

    /**
     * Sets the phone before the code, clicks login, then idles the main looper so the toast and
     * any work posted by the click have run before the caller asserts.
     */
    private void logIn(String phone, String code) {
        ((EditText) login.findViewById(R.id.aty_login_new_et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.aty_login_new_et_verif)).setText(code);
        login.findViewById(R.id.aty_login_new_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signsInWithTheSmsCodeAndOpensTheMainScreen() throws Exception {
        login = Robolectric.buildActivity(MjLoginNewActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.aty_login_new_et_phone)).setText("13800000002");
        login.findViewById(R.id.aty_login_new_get_verif).performClick();
        // Asking for the code is asynchronous, so the test waits for the backend to hold the sms
        // row before reading its type and code; this screen's request must carry type "2".
        await(() -> backend.find("sms", "mobile", "13800000002") != null);
        assertEquals("2", backend.find("sms", "mobile", "13800000002").get("type").getAsString());
        shadowOf(Looper.getMainLooper()).idle();

        logIn("13800000002", backend.find("sms", "mobile", "13800000002").get("code").getAsString());
        await(login::isFinishing);
        assertEquals(MjMainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token saved under login_token_mj must equal the token on user 2's backend row, which
        // ties the session to that user.
        assertEquals(backend.find("mj_users", "id", "2").get("token").getAsString(),
                PreferenceUtil.getString("login_token_mj", ""));
        assertEquals("13800000002", ToolUtils.getMjUserInfo(login).getMobile());
    }

    @Test
    public void refusesMissingFieldsUnknownPhonesAndWrongCodes() throws Exception {
        login = Robolectric.buildActivity(MjLoginNewActivity.class).setup().get();
        // All three cases fail before any request: an empty phone, an empty code, and a ten-digit
        // number starting with 2, so backend.calls stays empty.
        String[][] cases = {{"", "123456", "请输入手机号"}, {"13800000001", "", "请输入验证码"},
                {"2380000000", "123456", "请输入正确的手机号"}};
        for (String[] c : cases) {
            logIn(c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(backend.calls.isEmpty());

        // An unknown number and a wrong code for a known one are refused only after the server
        // answers, so these wait for the toast instead of asserting at once.
        logIn("13800000077", "123456");
        await(() -> "该手机号尚未注册".equals(ShadowToast.getTextOfLatestToast()));
        logIn("13800000001", "123456");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceUtil.getString("login_token_mj", ""));
    }
}
