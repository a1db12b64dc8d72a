package com.evvivo.kahe.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.evvivo.kahe.R;

/**
 * The user agreement shown on first launch. Agreeing runs the caller's listener, which closes the
 * dialog; disagreeing closes the screen.
 */
public class ArgumentDialog {
    /**
     * Holds only the latest dialog; each call replaces it.
     */
    public static Dialog dialog;

    public static void tipArgument(final Context mContext, View.OnClickListener onAgree) {
        dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Neither back nor a touch outside closes it, so the user must agree or disagree.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_argument);
        dialog.findViewById(R.id.argument_agree).setOnClickListener(onAgree);
        dialog.findViewById(R.id.argument_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mContext must be an Activity, or this cast throws.
                dialog.dismiss();
                ((Activity) mContext).finish();
            }
        });
        dialog.show();
    }
}
