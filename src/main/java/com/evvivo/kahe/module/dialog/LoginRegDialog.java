/*
 * Shows a modal two-button prompt built from dialog_login_reg_tip, with the message and the
 * confirm label supplied by the caller. Cancel simply closes the dialog. Confirm first starts the
 * invite-code registration screen and then closes. Taps outside and the back key do not dismiss
 * it, and the window is sized to five sixths of the screen width just before show().
 */
package com.evvivo.kahe.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.RegInviteCodeActivity;

public class LoginRegDialog {
    /**
     * mContext is final because the confirm listener captures it to start the next screen.
     */
    public static void tipReg(final Context mContext, String string, String okstring) {

        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_login_reg_tip);
        TextView sure = (TextView) dialog.findViewById(R.id.dialog_wd_ok);
        TextView cancle = (TextView) dialog.findViewById(R.id.dialog_wd_cancle);
        TextView setcontent = (TextView) dialog.findViewById(R.id.dialog_wd_content);

        // The label is always replaced here, so a null or empty okstring leaves the confirm button
        // without text.
        sure.setText(okstring);
        setcontent.setText(string);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RegInviteCodeActivity.class);
                // This flag lets the start succeed even when mContext is not an activity, such as
                // the application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                dialog.dismiss();
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a 720-pixel-wide screen this is 720 * 5 / 6 = 600 pixels. Multiplying first keeps
        // integer division from truncating the result.
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
