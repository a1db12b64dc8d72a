/*
 * Tests the MJ settings screen reached from the My tab: editing name and position through an input
 * dialog, uploading a picked head image to the object store, opening the privacy page, and logging
 * out. Each test signs user 1 in and builds settings from the exact intent that the My tab's
 * fourth row starts. The My tab view is kept in a field so the tests can check that edits reach it
 * and that logout finishes its activity. Backend rows and recorded calls confirm what was sent.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.mj.ui.logreg.MjLoginNewActivity;
import com.evvivo.kahe.mj.ui.my.MjSettingActivity;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MjSettingActivityTest extends AppTest {

    /** A 1x1 red PNG. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4"
            + "nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC");

    /**
     * Set by open(), so open must run before anything reads it.
     */
    private View my;

    /** Signs user 1 in and opens the settings from the My tab, as its row does. */
    private MjSettingActivity open() throws Exception {
        signInMj("13800000001");
        my = MjMyFragmentTest.openMyTab();
        return Robolectric.buildActivity(MjSettingActivity.class, MjMyFragmentTest.click(my, R.id.mj_item4)).setup().get();
    }

    /** Opens the name (row 1) or position (row 5) dialog, sends an empty value, then value. */
    private void edit(Activity activity, int row, String empty, String value) throws Exception {
        // Clicking OK with the field untouched must give the toast and leave the dialog open. The
        // value is then sent padded with spaces; because the backend later holds it without
        // spaces, the input must be trimmed before it is sent.
        MjMyFragmentTest.click(activity.getWindow().getDecorView(), row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_wd_ok).performClick();
        assertEquals(empty, ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.dialog_updateinput)).setText(" " + value + " ");
        dialog.findViewById(R.id.dialog_wd_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void changesNameAndPosition() throws Exception {
        MjSettingActivity activity = open();
        // On this screen mj_num1 holds the user's name and mj_num5 holds the position.
        assertEquals("王立", text(activity.getWindow().getDecorView(), R.id.mj_num1));

        edit(activity, R.id.mj_item1, "请输入姓名", "王立新");
        await(() -> text(my, R.id.mj_my_name).equals("王立新"));
        assertEquals("王立新", text(activity.getWindow().getDecorView(), R.id.mj_num1));
        edit(activity, R.id.mj_item5, "请输入职位", "总监");
        await(() -> text(my, R.id.mj_my_zw).equals("总监"));
        assertEquals("总监", text(activity.getWindow().getDecorView(), R.id.mj_num5));

        JsonObject user = backend.find("mj_users", "id", "1");
        assertEquals("王立新", user.get("name").getAsString());
        assertEquals("总监", user.get("position").getAsString());
        // The backend is locked while counting. Each dialog's OK was clicked twice, yet each path
        // must appear exactly once.
        synchronized (backend) { // nothing was sent for the empty values
            assertEquals(1, Collections.frequency(backend.calls, "pro_set_up/name.do"));
            assertEquals(1, Collections.frequency(backend.calls, "pro_set_up/position.do"));
        }
    }

    @Test
    public void uploadsTheHeadImage() throws Exception {
        // Points the object store at the test backend before the screen opens; the uploaded object
        // is later found in the backend's oss_objects table.
        System.setProperty("kahe.oss", backend.url());
        // Read permission is granted before opening, because the head click is then expected to
        // start the content picker right away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MjSettingActivity activity = open();
        ImageView head = activity.findViewById(R.id.setting_head_iv);
        await(() -> head.getDrawable() != null);
        // Keeps the first drawable so the reloaded image can be told apart from it later.
        Drawable before = head.getDrawable();

        activity.findViewById(R.id.setting_head_iv).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(activity.getCacheDir(), "head.png");
        Files.write(file.toPath(), PNG);
        // Writes the bytes to the cache directory and returns them to the screen as a file Uri
        // with RESULT_OK, as a picker would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        JsonObject user = backend.find("mj_users", "id", "1");
        // Polls the same row object without finding it again, so the upload is expected to update
        // the img field in place.
        await(() -> !user.get("img").getAsString().isEmpty());
        String key = user.get("img").getAsString();
        // The key must have the form upload/khmj/Android/img/<digits>.png; passing the key as the
        // message shows it if the match fails.
        assertTrue(key, key.matches("upload/khmj/Android/img/\\d+\\.png"));
        JsonObject object = backend.find("oss_objects", "key", key);
        // The backend stores the object's bytes as Base64, and they must equal PNG exactly.
        assertArrayEquals(PNG, Base64.getDecoder().decode(object.get("data").getAsString()));
        // The screen loads the new image from the store.
        await(() -> {
            synchronized (backend) { // the PUT, then a GET
                return Collections.frequency(backend.calls, "kachao-online/" + key) > 1
                        && head.getDrawable() != null && head.getDrawable() != before;
            }
        });
        // The error placeholder comes unchanged (48 px); the loaded image is cropped to the view.
        assertNotEquals(before.getIntrinsicWidth(), head.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void opensThePrivacyPageAndLogsOut() throws Exception {
        MjSettingActivity activity = open();
        Intent web = MjMyFragmentTest.click(activity.getWindow().getDecorView(), R.id.setting_item_rl_privacy_policy);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The privacy row starts WebActivity with the page address in WEBVIEW_URL.
        assertEquals("https://h5.sample.example/argument", web.getStringExtra(WebActivity.WEBVIEW_URL));

        // Logout must finish both the settings screen and the main screen that holds the My tab.
        // It must start the login screen in a new, cleared task and empty both stored preferences;
        // the default "x" makes a missing key fail. The user's backend row must also lose its
        // token.
        MjMyFragmentTest.click(activity.getWindow().getDecorView(), R.id.aty_setting_logout);
        await(activity::isFinishing);
        assertTrue(((Activity) my.getContext()).isFinishing());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MjLoginNewActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("", PreferenceUtil.getString("login_token_mj", "x"));
        assertEquals("", PreferenceUtil.getString("login_info_mj", "x"));
        assertFalse(backend.find("mj_users", "id", "1").has("token"));
    }
}
