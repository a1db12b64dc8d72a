package com.evvivo.kahe.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;

import com.evvivo.kahe.App;
import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.fragment.HomeFragment;
import com.evvivo.kahe.module.home.JiFenHomeActivity;
import com.evvivo.kahe.module.home.LoansHomeActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;

public class HomeTaskMultipleDialogFragmentTest extends HomeTest {

    /** Starts the main screen and returns the popup dialog once the home's answers have shown it. */
    private Dialog popups() throws Exception {
        MainActivity activity = start(MainActivity.class);
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog_multiple_task") != null);
        assertFalse(App.getInstance().getHomeTaskFalg());
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog_multiple_task")).getDialog();
    }

    private static void tapImage(Dialog dialog) {
        dialog.findViewById(R.id.dialog_task_rl).performClick();
        // Half a second of looper time passes, so the next tap is not taken as a quick repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void severalPopupsShowInTurnAndEachLeadsWhereItsTypeSays() throws Exception {
        signIn("13900000001");
        Dialog dialog = popups();

        // The first is a project popup: its image does nothing, its close button moves on.
        tapImage(dialog);
        assertNull(lastStarted());
        dialog.findViewById(R.id.dialog_task_iv_del).performClick();
        // A quick second tap moves on by one popup only.
        dialog.findViewById(R.id.dialog_task_rl).performClick();
        // The second popup opens a web page; each tapImage starts that popup's screen and moves on
        // to the next popup.
        tapImage(dialog);
        assertStarted(WebActivity.class, WebActivity.WEBVIEW_URL, "https://h5.example.com/newyear.html");
        tapImage(dialog);
        assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 1, InviteActivity.BANK_ID, "2",
                InviteActivity.BANK_NAME, "海湾银行", InviteActivity.POSTER_BIG_TYPE, 1);
        tapImage(dialog);
        assertStarted(LoansHomeActivity.class);
        tapImage(dialog);
        // Big type 3 posters carry a bank id but no bank name.
        assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 1, InviteActivity.BANK_ID, "21",
                InviteActivity.POSTER_BIG_TYPE, 3);
        // Still open before the last popup.
        assertTrue(dialog.isShowing());
        // The last one closes the dialog.
        tapImage(dialog);
        assertStarted(JiFenHomeActivity.class);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSinglePopupShowsAndItsCloseButtonClosesTheDialog() throws Exception {
        signIn("13900000001");
        // Type 1 rows are removed and the rest trimmed to the first, leaving one popup.
        for (JsonObject row : backend.where("home_popups", "type", "1")) {
            backend.delete("home_popups", row);
        }
        while (backend.table("home_popups").size() > 1) {
            backend.table("home_popups").remove(1);
        }
        Dialog dialog = popups();

        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_task_iv_del).performClick();
        assertFalse(dialog.isShowing());

        // They show once a run: the next main screen has none.
        MainActivity again = start(MainActivity.class);
        // Waiting for the home list means its answers have come, so the missing dialog is not just
        // late.
        list(fragment(again, HomeFragment.class));
        assertNull(again.getSupportFragmentManager().findFragmentByTag("dialog_multiple_task"));
    }
}
