/*
 * Builds and shows a modal confirmation dialog for a team member, titled by type and listing name,
 * position and phone. The caller's listener handles the confirm button, cancel dismisses, and
 * tapping the content calls the callback set with setOnApplyCallBackListener, which must be set
 * before that tap.
 */
package com.evvivo.kahe.mj.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.evvivo.kahe.R;
import com.evvivo.kahe.utils.ToolUtils;

public class ItemDialog {
    /**
     * Static, so each tip call replaces the dialog shared by all instances; the cancel handler
     * dismisses whatever this field holds at click time.
     */
    public static Dialog dialog;

    public interface OnApplyCallBack {
        void OnApplyCallBack();
    }

    private OnApplyCallBack OnApplyCallBackListener;


    public void tip(Context mContext, int type, String name, String position, String phone, View.OnClickListener OnClickListener) {
        dialog = new Dialog(mContext, R.style.custom_dialog);
        // Back presses and outside touches do not close it; of the handlers set here, only cancel
        // dismisses.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.mj_dialog_tip);
        TextView sure = (TextView) dialog.findViewById(R.id.dialog_wd_ok);
        TextView cancle = (TextView) dialog.findViewById(R.id.dialog_wd_cancle);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_wd_content);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_wd_title);
        String contentS = "成员:" + name + "<br/>职位:" + position + "<br/>电话:" + phone;
        // Types other than 1 and 2 keep the title from the layout.
        if (type == 1) {
            title.setText("移除团队?");
        } else if (type == 2) {
            title.setText("设置为管理员?");
        }
        ToolUtils.setRichText(contentS, content);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnApplyCallBackListener.OnApplyCallBack();
            }
        });

        sure.setOnClickListener(OnClickListener);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is five sixths of the screen with integer division, e.g. 1080 px gives 900.
        lp.width = ScreenUtils.getScreenWidth() * 5 / 6;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    public void setOnApplyCallBackListener(OnApplyCallBack onApplyCallBackListener) {
        this.OnApplyCallBackListener = onApplyCallBackListener;
    }
}
