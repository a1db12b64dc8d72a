/*
 * Shows a modal one-button message dialog built from the dialog_callphone_tip layout. The content
 * text is always set, and the caller's confirm label replaces the layout's own label only when it
 * is non-empty. The cancel button is hidden, and taps outside and the back key are both disabled,
 * which leaves confirm as the only way to close it. The window width is set to five sixths of the
 * screen just before show().
 */
package com.evvivo.kahe.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.kahe.R;

public class DismissReasonDialog {
    public static void reason(Context mContext, String string, String okstring) {

        final Dialog dialog = new Dialog(mContext, R.style.custom_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_callphone_tip);
        TextView sure = (TextView) dialog.findViewById(R.id.dialog_wd_ok);
        TextView cancle = (TextView) dialog.findViewById(R.id.dialog_wd_cancle);
        TextView setcontent = (TextView) dialog.findViewById(R.id.dialog_wd_content);

        // A null or empty okstring keeps whatever label the layout defines for the confirm button.
        if (!TextUtils.isEmpty(okstring)) {
            sure.setText(okstring);
        }
        setcontent.setText(string);

        cancle.setVisibility(View.GONE);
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
            }
        });
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // On a 1080-pixel-wide screen this is 1080 * 5 / 6 = 900 pixels. The multiplication runs
        // first, so integer division does not truncate the fraction to zero.
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
