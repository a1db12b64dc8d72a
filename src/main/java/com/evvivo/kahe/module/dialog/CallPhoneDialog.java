/*
 * Shows a confirm dialog, 5/6 of the screen wide, whose text is the phone number. Confirm
 * dismisses it and opens the dialer through a tel: URI; cancel only dismisses.
 */
package com.evvivo.kahe.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.kahe.R;

/**
 * Asks before calling a number: confirm opens the dialer with the number, cancel closes.
 */
public class CallPhoneDialog {
    /**
     * okstring replaces the confirm label only when it is non-empty; null or "" keeps the layout's
     * label. phone is used as given in both the text and the URI.
     */
    public static void callPhone(final Context mContext, final String phone, String okstring) {

        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_callphone_tip);
        TextView sure = (TextView) dialog.findViewById(R.id.dialog_wd_ok);
        TextView cancle = (TextView) dialog.findViewById(R.id.dialog_wd_cancle);
        TextView setcontent = (TextView) dialog.findViewById(R.id.dialog_wd_content);

        if (!TextUtils.isEmpty(okstring)) {
            sure.setText(okstring);
        }
        setcontent.setText(phone);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call.
                mContext.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Multiplying before dividing keeps integer precision, e.g. a 1080-pixel-wide screen gives
        // 1080*5/6 = 900.
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
