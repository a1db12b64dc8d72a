package com.evvivo.kahe.mj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.ui.MjItemDetailsActivity;


import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers of the MJ project screen tests. */
abstract class MjItemScreens extends AppTest {

    /** Row i of the list as its adapter draws it (with its listeners). */
    static View row(ListView list, int i) {
        // Passing a null convertView makes the adapter inflate a fresh row on each call, so two
        // calls give two distinct views.
        return list.getAdapter().getView(i, null, list);
    }

    /**
     * False until the adapter is set and has at least one row, so an empty or not yet loaded list
     * never counts as shown.
     */
    static boolean shows(ListView list) {
        return list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() > 0;
    }

    /** Sets the date in the date picker just opened and confirms it (month from 1). */
    static void pick(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based. For example, pick(y, 3, d) passes 2, which the picker
        // reads as March.
        dialog.updateDate(year, month - 1, day);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Confirms the dialog just opened and returns its title. */
    static String confirm() {
        // The title is read before the OK click, which may dismiss the dialog.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        String title = text(dialog.getWindow().getDecorView(), R.id.dialog_wd_title);
        dialog.findViewById(R.id.dialog_wd_ok).performClick();
        return title;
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
        // Text appearing in the given view marks that the screen's data has arrived.
        await(() -> !text(activity, id).isEmpty());
        return activity;
    }

    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The intent of the screen that activity started last. */
    static Intent started(Activity activity) {
        // getNextStartedActivity consumes the intent. Repeated calls return later intents, and
        // null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
