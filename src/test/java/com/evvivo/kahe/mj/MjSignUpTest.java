/*
 * Tests the MJ sign-up flow. A team is picked by searching its name on MjRegChooseCompanyActivity,
 * and MjRegActivity is then filled with phone, SMS code, real name, ID number and the wx account
 * field. The success path checks the new user row, its team request and the tip
 * MjRegSuccessActivity shows. The failure path checks local validation and a code refused by the
 * server. regScreen builds the registration screen directly, with the extras the choose screen is
 * shown to pass.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.ui.logreg.MjRegActivity;
import com.evvivo.kahe.mj.ui.logreg.MjRegChooseCompanyActivity;
import com.evvivo.kahe.mj.ui.logreg.MjRegSuccessActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MjSignUpTest extends AppTest {

    /**
     * No user row holds this number before sign-up, as the refusal test asserts at its end.
     */
    private static final String PHONE = "13800000088";

    /** MjRegActivity for team 2, as MjRegChooseCompanyActivity opens it, with the SMS code asked for PHONE. */
    private static MjRegActivity regScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MjRegActivity.class)
                .putExtra(MjRegActivity.MJ_TEAM_NAME, "卡盒二队").putExtra(MjRegActivity.MJ_TEAM_ID, "2");
        MjRegActivity reg = Robolectric.buildActivity(MjRegActivity.class, intent).setup().get();
        type(reg, R.id.aty_login_new_et_phone, PHONE);
        click(reg, R.id.aty_login_new_get_verif);
        await(() -> backend.find("sms", "mobile", PHONE) != null);
        type(reg, R.id.aty_login_new_et_realname, "周航");
        type(reg, R.id.aty_login_new_et_idnumber, "11010119900101123X");
        type(reg, R.id.aty_login_new_et_wxaccount, "zhouhang");
        return reg;
    }

    @Test
    public void signsUpToATeamFoundByName() throws Exception {
        MjRegChooseCompanyActivity choose = Robolectric.buildActivity(MjRegChooseCompanyActivity.class).setup().get();
        View next = choose.findViewById(R.id.aty_login_new_login);
        // The next button stays disabled until a team row is checked.
        assertFalse(next.isEnabled());
        type(choose, R.id.aty_login_new_et_phone, "二队");
        // Moves the main looper clock on by two seconds so that any delayed search posted by the
        // typing runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = choose.findViewById(R.id.aty_login_listview);
        await(() -> list.getAdapter() != null);
        // The query must match exactly one team, and checking its box enables the next button.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("卡盒二队", ((TextView) row.findViewById(R.id.adapter_company_name)).getText().toString());
        row.findViewById(R.id.adapter_company_cb).performClick();
        assertTrue(next.isEnabled());
        click(choose, R.id.aty_login_new_login);
        Intent started = shadowOf(choose).getNextStartedActivity();
        assertEquals("2", started.getStringExtra(MjRegActivity.MJ_TEAM_ID));
        assertEquals("卡盒二队", started.getStringExtra(MjRegActivity.MJ_TEAM_NAME));

        MjRegActivity reg = regScreen();
        // This screen's code request carries type "1", while the login screen's carries "2".
        assertEquals("1", backend.find("sms", "mobile", PHONE).get("type").getAsString());
        type(reg, R.id.aty_login_new_et_verif, backend.find("sms", "mobile", PHONE).get("code").getAsString());
        click(reg, R.id.aty_login_new_login);
        await(reg::isFinishing);
        // A successful registration finishes the choose screen as well as the registration screen.
        assertTrue(choose.isFinishing());
        Intent success = shadowOf(reg).getNextStartedActivity();
        assertEquals(MjRegSuccessActivity.class.getName(), success.getComponent().getClassName());
        JsonObject kept = backend.find("mj_users", "mobile", PHONE);
        assertEquals("周航", kept.get("name").getAsString());
        // The team request row links the new user's id to team 2.
        assertEquals("2", backend.find("mj_team_requests", "user_id", kept.get("id").getAsString())
                .get("team_id").getAsString());

        MjRegSuccessActivity done = Robolectric.buildActivity(MjRegSuccessActivity.class, success).setup().get();
        // The success screen, built from the intent the registration started, shows the team name
        // at the start of its tip.
        assertEquals("卡盒二队管理员\n正在审核请耐心等待",
                ((TextView) done.findViewById(R.id.success_tip)).getText().toString());
    }

    @Test
    public void refusesWrongFieldsAndAWrongCode() throws Exception {
        MjRegActivity reg = regScreen();
        // Each case sets both fields and fails before any request: an empty phone, a ten-digit
        // number, and a five-digit code.
        String[][] cases = {{"", "123456", "请输入手机号"}, {"2380000008", "123456", "请输入正确的手机号"},
                {PHONE, "12345", "请输入验证码"}};
        for (String[] c : cases) {
            type(reg, R.id.aty_login_new_et_phone, c[0]);
            type(reg, R.id.aty_login_new_et_verif, c[1]);
            click(reg, R.id.aty_login_new_login);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // Picks a code that surely differs from the stored one: "111111" if the stored code is
        // "000000", otherwise "000000".
        type(reg, R.id.aty_login_new_et_verif, "000000".equals(backend.find("sms", "mobile", PHONE)
                .get("code").getAsString()) ? "111111" : "000000");
        // With a wrong code and a ten-character ID number, the ID check fails locally, so the only
        // recorded call is still the code request from regScreen.
        type(reg, R.id.aty_login_new_et_idnumber, "1101011990");
        click(reg, R.id.aty_login_new_login);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.calls.size());

        // With a valid ID number the wrong code reaches the server, which refuses it, and no user
        // row is created.
        type(reg, R.id.aty_login_new_et_idnumber, "11010119900101123X");
        click(reg, R.id.aty_login_new_login);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reg.isFinishing());
        assertNull(backend.find("mj_users", "mobile", PHONE));
    }
}
