package com.evvivo.kahe.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.evvivo.kahe.R;

/**
 * The app's loading dialog and its plain dialogs.
 */
public class DisplayUtil {

    /**
     * One loading dialog for the whole app, shared by every screen.
     */
    private static Dialog loading;

    /** Shows the loading dialog over the given screen (nothing for a context that is no screen). */
    public static void displayLoading(Context context) {
        // A dialog needs a live window, so a non-Activity or finishing activity gets none.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()
                || (loading != null && loading.isShowing())) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading));
        // Touching outside does not close it, but the back key still can; a cancelled dialog no
        // longer counts as showing.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loading = dialog;
    }

    /**
     * Context is not used: hides whatever dialog is current, even one shown by another screen.
     */
    public static void hideLoading(Context context) {
        if (loading != null) {
            if (loading.isShowing()) {
                loading.dismiss();
            }
            // Cleared even when the user already cancelled it, so the next display starts fresh.
            loading = null;
        }
    }

    /** Shows the given view in a dialog placed at gravity. */
    public static Dialog showDialog(Context context, View view, int gravity) {
        // The custom_dialog style decides the frame; gravity only places the window.
        Dialog dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(gravity);
        dialog.show();
        return dialog;
    }

    public static void showRemindDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /** A message with OK and cancel; each button closes the dialog, then runs its listener. */
    public static void showSimpleDialog(Activity activity, String title, String message,
                                        final View.OnClickListener ok, final View.OnClickListener cancel) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.ok, null).setNegativeButton(R.string.cancel, null).show();
        // Listeners are set after show() because getButton returns null before then; ok and cancel
        // must not be null.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ok.onClick(v);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancel.onClick(v);
            }
        });
    }
}
