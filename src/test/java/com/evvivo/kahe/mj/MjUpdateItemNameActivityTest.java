/*
 * Tests renaming an MJ project. The screen gets the item id, and optionally its current name, in
 * its intent; it refuses an empty name locally and sends a new name to the backend. For user 1 the
 * mj_items row changes, the screen finishes and MJ_BUS_MODIF_ITEM is the first recorded event.
 * User 2 is refused, the screen stays open and the old name remains.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.ui.MjUpdateItemNameActivity;
import com.evvivo.kahe.utils.ConstantUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MjUpdateItemNameActivityTest extends AppTest {

    @Test
    public void renamesTheItemAtTheServer() throws Exception {
        signInMj("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MjUpdateItemNameActivity.class)
                .putExtra(MjUpdateItemNameActivity.ITEM_ID, "1")
                .putExtra(MjUpdateItemNameActivity.ITEM_NAME, "城东展厅");
        MjUpdateItemNameActivity activity = Robolectric.buildActivity(MjUpdateItemNameActivity.class, intent)
                .setup().get();

        // The input starts empty even though ITEM_NAME was passed, so the first click gives the
        // empty-name toast and sends no request.
        activity.findViewById(R.id.update_item_name_bt).performClick();
        assertEquals("请输入项目名称", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.update_item_nametwo)).setText("城西仓库");
        activity.findViewById(R.id.update_item_name_bt).performClick();
        await(activity::isFinishing);

        assertEquals("城西仓库", backend.find("mj_items", "id", "1").get("item_name").getAsString());
        // The first recorded bus event must be MJ_BUS_MODIF_ITEM.
        assertEquals(ConstantUtil.MJ_BUS_MODIF_ITEM, events.get(0));
    }

    @Test
    public void onlyTheManagerMayRenameAndTheScreenStaysOpenWhenRefused() throws Exception {
        signInMj("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MjUpdateItemNameActivity.class)
                .putExtra(MjUpdateItemNameActivity.ITEM_ID, "1");
        MjUpdateItemNameActivity activity = Robolectric.buildActivity(MjUpdateItemNameActivity.class, intent)
                .setup().get();

        ((EditText) activity.findViewById(R.id.update_item_nametwo)).setText("城西仓库");
        activity.findViewById(R.id.update_item_name_bt).performClick();
        // The refusal toast appears only after the server answers, so the wait needs both a
        // recorded call and a toast.
        await(() -> !backend.calls.isEmpty() && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("无权修改该项目", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("城东展厅", backend.find("mj_items", "id", "1").get("item_name").getAsString());
    }
}
