/*
 * Shows a bitmap alone in a dialog tied to the given activity, and does nothing if that activity
 * is already finishing.
 */
package com.evvivo.kahe.module.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.evvivo.kahe.R;

/**
 * Shows one material picture large in a dialog over the activity; a tap on it closes the dialog.
 */
public class CommunityMaterialDialog {
    public static void tipDialogOK(Context mContext, Bitmap bitmap, Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is built on activity while the ImageView uses mContext; the two may be
        // different contexts.
        final Dialog dialog = new Dialog(activity, R.style.tip_dialog);
        ImageView imageView = new ImageView(mContext);
        // Lets the view take the bitmap's aspect ratio when it is sized.
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(imageView);
        dialog.show();
    }
}
