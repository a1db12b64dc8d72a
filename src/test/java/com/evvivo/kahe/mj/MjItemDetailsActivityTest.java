/*
 * Exercises the project details screen. It covers what a member and the manager see, each state's
 * action button and the state it leaves, and the rename, period and member screens the details
 * screen opens. Details screens are opened through details(id, state). Child screens are started
 * from the intent the details screen recorded, and the details screen is then expected to refresh
 * itself. Backend records confirm each change, including a start time stored in seconds.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.ui.MjItemDetailsActivity;
import com.evvivo.kahe.mj.ui.MjUpdateItemNameActivity;
import com.evvivo.kahe.mj.ui.MjUpdateItemTimeActivity;
import com.evvivo.kahe.mj.ui.MjUpdateItemUserActivity;
import com.evvivo.kahe.utils.ConstantUtil;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MjItemDetailsActivityTest extends MjItemScreens {

    @Test
    public void showsTheProjectWithTheManagersActions() throws Exception {
        signInMj("13800000002");
        // details takes the project id and its state code, both as strings.
        MjItemDetailsActivity member = details("1", "1");
        assertEquals("城东展厅", text(member, R.id.mj_item_details_item_name));
        assertEquals("王立", text(member, R.id.mj_item_details_item_manger));
        assertEquals("2人", text(member, R.id.mj_item_details_item_num));
        assertEquals("进行中...", text(member, R.id.mj_item_details_state));
        assertTrue(text(member, R.id.mj_item_details_state_day).startsWith("距离结束："));
        // A member sees no action buttons.
        assertEquals(View.GONE, member.findViewById(R.id.mj_item_details_item_bt_ll).getVisibility());

        signInMj("13800000001");
        // id, state, button, its label, the state the project is in afterwards (null: deleted)
        String[][] actions = {{"2", "0", "bt1", "删除", null}, {"1", "1", "bt1", "结束", "2"},
                {"6", "1", "bt2", "挂起", "3"}, {"4", "3", "bt2", "取消挂起", "1"}};
        // State codes, as the table shows: 0, waiting to start, offers delete. 1, running, offers
        // end (to 2) and suspend (to 3). 3, suspended, offers resume (to 1).
        for (String[] action : actions) {
            MjItemDetailsActivity activity = details(action[0], action[1]);
            int button = action[2].equals("bt1") ? R.id.mj_item_details_item_bt1 : R.id.mj_item_details_item_bt2;
            assertEquals(action[3], text(activity, button));
            // Clearing the events first makes events.get(0) the event posted by this click.
            events.clear();
            click(activity, button);
            await(activity::isFinishing);
            // Every action posts the same end event and finishes the screen.
            assertEquals(ConstantUtil.MJ_BUS_ITEM_END, events.get(0));
            if (action[4] == null) {
                assertNull(backend.find("mj_items", "id", action[0]));
            } else {
                assertEquals(action[4], backend.find("mj_items", "id", action[0]).get("status").getAsString());
            }
            }
        // Project 1 is now in state 2, which the screen shows as ended.
        assertEquals("已结束", text(details("1", "2"), R.id.mj_item_details_state));
    }

    @Test
    public void showsTheNewNameAndPeriodAfterTheirScreens() throws Exception {
        signInMj("13800000001");
        MjItemDetailsActivity activity = details("1", "1");

        click(activity, R.id.mj_item_details_item_name_rl);
        MjUpdateItemNameActivity rename = start(MjUpdateItemNameActivity.class, started(activity));
        ((EditText) rename.findViewById(R.id.update_item_nametwo)).setText("城西仓库");
        click(rename, R.id.update_item_name_bt);
        // The details screen shows the new name without being reopened.
        await(() -> text(activity, R.id.mj_item_details_item_name).equals("城西仓库"));

        // The current period is read first, because the time screen echoes it back as the old
        // period.
        String period = text(activity, R.id.mj_item_details_item_time);
        click(activity, R.id.mj_item_details_item_time_rl);
        MjUpdateItemTimeActivity time = start(MjUpdateItemTimeActivity.class, started(activity));
        assertEquals("原项目周期：" + period, text(time, R.id.update_item_name));
        click(time, R.id.update_item_name_bt);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        click(time, R.id.update_item_time1_date);
        pick(2099, 2, 1);
        click(time, R.id.update_item_name_bt);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        click(time, R.id.update_item_time2_date);
        pick(2099, 3, 1);
        click(time, R.id.update_item_name_bt);
        // The period shows as yyyy.MM.dd-yyyy.MM.dd. pick(2099, 2, 1) appears as 2099.02.01, so
        // pick takes its month 1-based.
        await(() -> text(activity, R.id.mj_item_details_item_time).equals("2099.02.01-2099.03.01"));

        assertTrue(time.isFinishing());
        // The backend keeps start_time in epoch seconds: the date parsed at local midnight, in
        // milliseconds, divided by 1000.
        long start = new SimpleDateFormat("yyyy-MM-dd").parse("2099-02-01").getTime() / 1000;
        assertEquals(String.valueOf(start), backend.find("mj_items", "id", "1").get("start_time").getAsString());
        // A start in 2099 puts the project back into waiting, whose first button is delete, the
        // same as for state 0.
        assertEquals("待开始...", text(activity, R.id.mj_item_details_state));
        assertEquals("删除", text(activity, R.id.mj_item_details_item_bt1));
    }

    @Test
    public void addsAndRemovesMembersAndSetsTheManager() throws Exception {
        signInMj("13800000001");
        MjItemDetailsActivity activity = details("2", "0");
        click(activity, R.id.mj_item_details_item_num_rl);
        Intent intent = started(activity);
        // ITEM_TYPE 1 is the value the member cell passes to the picker.
        assertEquals(1, intent.getIntExtra(MjUpdateItemUserActivity.ITEM_TYPE, 0));
        MjUpdateItemUserActivity members = start(MjUpdateItemUserActivity.class, intent);
        ListView list = members.findViewById(R.id.fg_community_list_lv);
        await(() -> shows(list));
        assertEquals("李娜", text(row(list, 1), R.id.mj_adapter_item_name));
        assertEquals("加入项目", text(row(list, 1), R.id.mj_adapter_item_operation));

        // The asserted text is the confirmation dialog's prompt, as returned by confirm(). The
        // row's button then flips between add and remove.
        click(row(list, 1).findViewById(R.id.mj_adapter_item_operation));
        assertEquals("加入团队?", confirm());
        await(() -> text(row(list, 1), R.id.mj_adapter_item_operation).equals("移出项目"));
        assertTrue(backend.find("mj_items", "id", "2").getAsJsonArray("members").contains(new JsonPrimitive("2")));

        click(row(list, 1).findViewById(R.id.mj_adapter_item_operation));
        assertEquals("移除团队?", confirm());
        await(() -> text(row(list, 1), R.id.mj_adapter_item_operation).equals("加入项目"));
        assertFalse(backend.find("mj_items", "id", "2").getAsJsonArray("members").contains(new JsonPrimitive("2")));

        MjItemDetailsActivity project1 = details("1", "1");
        // The manager cell of project 1 opens the same picker for choosing a manager. Row 0, the
        // current manager, is labelled as manager.
        click(project1, R.id.mj_item_details_item_manger_rl);
        MjUpdateItemUserActivity managers = start(MjUpdateItemUserActivity.class, started(project1));
        ListView list2 = managers.findViewById(R.id.fg_community_list_lv);
        await(() -> shows(list2));
        assertEquals("管理员", text(row(list2, 0), R.id.mj_adapter_item_operation));
        // A member's row reused for the manager offers nothing to tap.
        View reused = list2.getAdapter().getView(0, row(list2, 1), list2);
        // Taking the latest dialog before the tap lets assertSame show that no new dialog opened.
        Dialog before = ShadowDialog.getLatestDialog();
        click(reused.findViewById(R.id.mj_adapter_item_operation));
        assertSame(before, ShadowDialog.getLatestDialog());
        click(row(list2, 1).findViewById(R.id.mj_adapter_item_operation));
        assertEquals("设置为管理员?", confirm());
        // Setting a manager closes the picker and stores user 2 as manager_id.
        await(managers::isFinishing);
        assertEquals("2", backend.find("mj_items", "id", "1").get("manager_id").getAsString());
    }
}
