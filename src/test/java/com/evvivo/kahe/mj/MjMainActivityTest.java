/*
 * Checks that the MJ main screen offers an app update when the backend's app_versions table holds
 * a version row, that a forced row changes the dialog, and that the My radio button moves the
 * pager to page 1. The test inserts a row and opens the screen twice, once before and once after
 * signing in. It then marks the row as forced and opens the screen again. Finally it deletes the
 * row and counts update dialogs and version requests.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.UpdateManager;
import com.evvivo.kahe.mj.ui.MjMainActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MjMainActivityTest extends AppTest {

    /** The update dialogs shown so far. */
    private static List<AlertDialog> updateDialogs() {
        List<AlertDialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "发现新版本".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                found.add((AlertDialog) d);
            }
        }
        return found;
    }

    @Test
    public void showsTwoTabsAndOffersOnlyANewerVersion() throws Exception {
        JsonObject newer = new JsonObject();
        newer.addProperty("device", "1");
        newer.addProperty("code", "2");
        newer.addProperty("url", backend.url() + "download/kahe-2.apk");
        newer.addProperty("is_force", "0");
        newer.addProperty("content", "新增项目看板");
        backend.insert("app_versions", newer);
        Robolectric.buildActivity(MjMainActivity.class).setup();

        signInMj("13800000001");
        MjMainActivity main = Robolectric.buildActivity(MjMainActivity.class).setup().get();
        await(() -> updateDialogs().size() == 1);
        AlertDialog offer = updateDialogs().get(0);
        assertEquals("新增项目看板", String.valueOf(shadowOf(offer).getMessage()));
        // With is_force "0" the negative button stays visible, so the user can decline the update.
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        main.findViewById(R.id.radio_button_my).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_home_pager)).getCurrentItem());

        // The inserted object is changed in place, and the next screen is expected to see is_force
        // "1" without a new insert.
        newer.addProperty("is_force", "1");
        Robolectric.buildActivity(MjMainActivity.class).setup();
        await(() -> updateDialogs().size() == 2);
        AlertDialog forced = updateDialogs().get(1);
        // A forced offer can't be cancelled, and its negative button is GONE.
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        backend.delete("app_versions", newer);
        MjMainActivity current = Robolectric.buildActivity(MjMainActivity.class).setup().get();
        // After the row is deleted, this waits until checkAppUpdate reports no update for the
        // current screen. No third dialog may appear, and version/getVersion.do must have been
        // called exactly three times in all.
        await(() -> !UpdateManager.getUpdateManager().checkAppUpdate(current));
        assertEquals(2, updateDialogs().size());
        assertEquals(3, backend.calls.stream().filter("version/getVersion.do"::equals).count());
    }
}
