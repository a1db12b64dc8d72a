package com.evvivo.kahe.mj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.ui.MjItemDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the MJ project screen tests. */
abstract class MjItemScreens extends AppTest {

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the view once the previous click has been let through (ButterKnife drops quick ones). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Row i of the list as its adapter draws it (with its listeners). */
    static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    static boolean shows(ListView list) {
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() > 0;
    }

    /** Sets the date in the date picker just opened and confirms it (month from 1). */
    static void pick(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Confirms the dialog just opened and returns its title. */
    static String confirm() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String title = text(dialog.getWindow().getDecorView(), R.id.dialog_wd_title);
        dialog.findViewById(R.id.dialog_wd_ok).performClick();
        return title;
    }

    /** The screens a test started; closed after it, so that none of them hears a later test's events. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    /** Starts the screen with the intent. */
    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** The detail screen of a project as a list row opens it, once its data is shown. */
    MjItemDetailsActivity details(String id, String state) throws Exception {
        Intent intent = intent(MjItemDetailsActivity.class)
                .putExtra(MjItemDetailsActivity.ITEM_ID, id).putExtra(MjItemDetailsActivity.ITEM_STATE, state);
        return open(MjItemDetailsActivity.class, intent, R.id.mj_item_details_state);
    }

    /** Starts the screen with the intent and waits until the view shows text. */
    <T extends Activity> T open(Class<T> type, Intent intent, int id) throws Exception {
        T activity = start(type, intent);
        await(() -> !text(activity, id).isEmpty());
        return activity;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The intent of the screen that activity started last. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
