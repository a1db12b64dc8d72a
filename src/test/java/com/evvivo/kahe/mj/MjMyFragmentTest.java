/*
 * Tests the My tab of the MJ main screen: the profile fields and pending-request count it shows
 * for a signed-in user. It also checks how the tab reloads when an MJ_BUS_MODIF_USERINFO event is
 * posted on EventBus, and which screen each row starts. The two static helpers are reused by
 * MjSettingActivityTest to reach the settings screen the same way a user does.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.mj.bean.MjUserInfo;
import com.evvivo.kahe.mj.ui.MjCreateItemActivity;
import com.evvivo.kahe.mj.ui.MjItemApplyInfoActivity;
import com.evvivo.kahe.mj.ui.MjJoinItemActivity;
import com.evvivo.kahe.mj.ui.MjMainActivity;
import com.evvivo.kahe.mj.ui.my.MjSettingActivity;
import com.evvivo.kahe.mj.ui.tab.MjMyFragment;
import com.evvivo.kahe.utils.ConstantUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MjMyFragmentTest extends AppTest {

    /** Opens MjMainActivity's "My" tab and waits for the profile. */
    static View openMyTab() throws Exception {
        MjMainActivity main = Robolectric.buildActivity(MjMainActivity.class).setup().get();
        main.findViewById(R.id.radio_button_my).performClick();
        View[] view = new View[1];
        await(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MjMyFragment) view[0] = f.getView();
            }
            return view[0] != null && text(view[0], R.id.mj_my_name).length() > 0;
        });
        return view[0];
    }

    /**
     * Idles first so that pending work from earlier steps finishes, then clicks and returns the
     * next activity started through the application; Robolectric returns null if none was started,
     * and the intent is consumed.
     */
    static Intent click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheProfileAndOpensItsRows() throws Exception {
        signInMj("13800000001");
        View my = openMyTab();

        assertEquals("王立", text(my, R.id.mj_my_name));
        assertEquals("13800000001", text(my, R.id.mj_my_phone));
        assertEquals("项目经理", text(my, R.id.mj_my_zw));
        assertEquals("卡盒一队", text(my, R.id.mj_my_gs));
        // The seed holds two requests to join the user's projects and some to join the team.
        assertEquals("2", text(my, R.id.mj_num1));
        assertEquals(View.VISIBLE, my.findViewById(R.id.mj_item5).getVisibility());

        // Once the requests are answered, the bus reloads the tab.
        backend.table("mj_item_requests").remove(0);
        // Removes from index 0 until the table is empty, re-reading the size after each removal.
        while (backend.table("mj_team_requests").size() > 0) {
            backend.table("mj_team_requests").remove(0);
        }
        EventBus.getDefault().post(new MessageEvent(ConstantUtil.MJ_BUS_MODIF_USERINFO, ""));
        await(() -> text(my, R.id.mj_num1).equals("1"));
        assertEquals(View.GONE, my.findViewById(R.id.mj_item5).getVisibility());

        Intent intent = click(my, R.id.mj_item1);
        assertEquals(MjItemApplyInfoActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 passes ITEM_TYPE 1; the default of 0 makes a missing extra fail this check.
        assertEquals(1, intent.getIntExtra(MjItemApplyInfoActivity.ITEM_TYPE, 0));
        assertEquals(MjJoinItemActivity.class.getName(), click(my, R.id.mj_item2).getComponent().getClassName());
        assertEquals(MjCreateItemActivity.class.getName(), click(my, R.id.mj_item3).getComponent().getClassName());
        intent = click(my, R.id.mj_item4);
        assertEquals(MjSettingActivity.class.getName(), intent.getComponent().getClassName());
        // The settings screen receives the loaded profile as the serializable MY_INFO extra.
        assertEquals("王立", ((MjUserInfo) intent.getSerializableExtra(MjSettingActivity.MY_INFO)).getName());
    }
}
