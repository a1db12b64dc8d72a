/*
 * Covers creating a project, applying to join one, and a manager answering join requests. Creation
 * is driven field by field, so each missing value's toast appears in order: name, start, end,
 * members. The member picker is started from the recorded intent, and its result is fed back by
 * hand. Each test then reads the backend's stored records to confirm the change. The creation test
 * also finds the new project on the manager's waiting page.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.fragment.mymanager.MjManagerItem2Fragment;
import com.evvivo.kahe.mj.ui.MjCreateItemActivity;
import com.evvivo.kahe.mj.ui.MjItemApplyInfoActivity;
import com.evvivo.kahe.mj.ui.MjJoinItemActivity;
import com.evvivo.kahe.mj.ui.MjMyManagerActivity;
import com.evvivo.kahe.mj.ui.MjUpdateItemUserActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MjCreateJoinItemTest extends MjItemScreens {

    @Test
    public void createsAProjectWithTheMembersPicked() throws Exception {
        signInMj("13800000001");
        MjCreateItemActivity create = start(MjCreateItemActivity.class, intent(MjCreateItemActivity.class));
        click(create, R.id.create_item_bt);
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.create_item_name)).setText("城西仓库");
        click(create, R.id.create_item_bt);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        click(create, R.id.create_item_time1_rl);
        // The dates fall in 2099, so the new project has not started yet and belongs on the
        // waiting page.
        pick(2099, 5, 1);
        click(create, R.id.create_item_bt);
        assertEquals("请选择结束时间", ShadowToast.getTextOfLatestToast());
        click(create, R.id.create_item_time2_rl);
        pick(2099, 6, 30);
        click(create, R.id.create_item_bt);
        assertEquals("请选择项目成员", ShadowToast.getTextOfLatestToast());

        click(create, R.id.create_item_user_rl);
        // The picker is started for a result, so its request intent is kept for receiveResult
        // below.
        Intent request = shadowOf(create).getNextStartedActivityForResult().intent;
        MjUpdateItemUserActivity picker = start(MjUpdateItemUserActivity.class, request);
        ListView list = picker.findViewById(R.id.fg_community_list_lv);
        await(() -> shows(list));
        // Row 0 comes pre-checked, so checking row 1 gives two members.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.mj_adapter_item_checkbox)).isChecked());
        ((CheckBox) row(list, 1).findViewById(R.id.mj_adapter_item_checkbox)).setChecked(true);
        click(picker, R.id.common_title_ll_back);
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are delivered to the create screen here.
        shadowOf(create).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("2人", text(create, R.id.create_item_user));

        click(create, R.id.create_item_bt);
        await(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        JsonObject item = backend.find("mj_items", "item_name", "城西仓库");
        assertEquals("1", item.get("manager_id").getAsString());
        // Members are stored as a JSON array of id strings, creator first.
        assertEquals("[\"1\",\"2\"]", item.get("members").toString());

        MjMyManagerActivity mine = start(MjMyManagerActivity.class, intent(MjMyManagerActivity.class));
        click(mine, MjItemListsTest.TABS[1]);
        ListView waiting = MjItemListsTest.page(mine.getSupportFragmentManager(), MjManagerItem2Fragment.class);
        await(() -> shows(waiting));
        // TABS[1] opens the second page, projects yet to start, whose badge counts down to the
        // start.
        assertTrue(MjItemListsTest.rows(waiting).toString().contains("城西仓库 距离开始："));
    }

    @Test
    public void appliesToJoinAProjectThatThenAwaitsReview() throws Exception {
        signInMj("13800000002");
        MjJoinItemActivity activity = start(MjJoinItemActivity.class, intent(MjJoinItemActivity.class));
        ListView list = activity.findViewById(R.id.fg_community_list_lv);
        await(() -> shows(list));
        // User 2 is offered three projects, and row 2 is still open to an application.
        assertEquals(3, list.getAdapter().getCount());
        View row = row(list, 2);
        assertEquals("城北门店", text(row, R.id.mj_adapter_item_title));
        assertEquals("申请加入", text(row, R.id.mj_adapter_item_join));

        click(row.findViewById(R.id.mj_adapter_item_root));
        // The row is read again on each check instead of reusing the earlier view.
        await(() -> text(row(list, 2), R.id.mj_adapter_item_join).equals("等待审核"));
        JsonObject request = backend.where("mj_item_requests", "item_id", "6").get(0);
        assertEquals("2", request.get("user_id").getAsString());

        // User 3 has no project to join, so only the empty tip appears.
        signInMj("13800000003");
        MjJoinItemActivity none = start(MjJoinItemActivity.class, intent(MjJoinItemActivity.class));
        await(() -> none.findViewById(R.id.fg_community_no_result_tip).getVisibility() == View.VISIBLE);
    }

    @Test
    public void acceptsAndRejectsRequestsToJoinProjectsAndTheTeam() throws Exception {
        signInMj("13800000001");
        // Type 1 lists requests to join projects and type 2 lists requests to join the team. Each
        // list starts with two entries.
        for (int type = 1; type <= 2; type++) {
            MjItemApplyInfoActivity activity = start(MjItemApplyInfoActivity.class, intent(MjItemApplyInfoActivity.class)
                            .putExtra(MjItemApplyInfoActivity.ITEM_TYPE, type));
            ListView list = activity.findViewById(R.id.fg_community_list_lv);
            await(() -> shows(list));
            assertEquals(2, list.getAdapter().getCount());
            assertEquals(type == 1 ? "申请加入项目：仓库盘点" : "申请加入卡盒一队团队",
                    text(row(list, 0), R.id.mj_my_tips1));

            // The first button is pressed on row 0, which shrinks the list to one row. Then the
            // second button is pressed on the remaining row, which empties the list.
            click(row(list, 0).findViewById(R.id.mj_item_details_item_bt1));
            await(() -> list.getAdapter().getCount() == 1);
            click(row(list, 0).findViewById(R.id.mj_item_details_item_bt2));
            await(() -> activity.findViewById(R.id.fg_community_no_result_tip).getVisibility() == View.VISIBLE);
        }
        // One request of each kind was accepted and one refused. Project 2 gained user 2 while
        // project 4 kept only user 1, and user 52 joined team 1 while user 51 has no team. No
        // request by user 2 remains.
        assertTrue(backend.find("mj_items", "id", "2").getAsJsonArray("members").contains(new JsonPrimitive("2")));
        assertEquals("[\"1\"]", backend.find("mj_items", "id", "4").get("members").toString());
        assertEquals("1", backend.find("mj_users", "id", "52").get("team_id").getAsString());
        assertEquals("", backend.find("mj_users", "id", "51").get("team_id").getAsString());
        assertNull(backend.find("mj_item_requests", "user_id", "2"));
    }
}
