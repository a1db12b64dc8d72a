/*
 * Chooses the dialog's text and OK action from the type argument. Types 1 and 2 are handled
 * explicitly, and every other value takes the customer-service branch. setContext supplies the
 * context used to start screens and the WeChat tip address. Both are plain fields, so after
 * recreation the context falls back to the hosting activity and the address is null.
 */
package com.evvivo.kahe.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.my.BindAliPayActivity;
import com.evvivo.kahe.module.my.MyKeFuActivity;

/**
 * Withdrawal notice: type 1 Alipay not bound (leads to binding it), type 2 WeChat not bound (leads
 * to the WeChat tip page), type 3 the withdrawal was refused (code 30010, leads to customer
 * service).
 */
public class DialogWithDrawalFragment extends DialogFragment {
    /**
     * Argument key for the type, written by newInstance and read back in onCreateDialog.
     */
    static String DIALOG_WITHDRAWAL_TYPE = "type";
    private Context mContext;
    private String wxTipAddress;

    public static DialogWithDrawalFragment newInstance(int type) {
        DialogWithDrawalFragment fragment = new DialogWithDrawalFragment();
        Bundle args = new Bundle();
        args.putInt(DIALOG_WITHDRAWAL_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both values are read only when OK is clicked, so calling this any time before then is
     * enough.
     */
    public void setContext(Context context, String wxTipAddress) {
        this.mContext = context;
        this.wxTipAddress = wxTipAddress;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // newInstance always sets arguments, so getArguments is non-null for fragments created
        // through it.
        final int type = getArguments().getInt(DIALOG_WITHDRAWAL_TYPE);
        // Falls back to the hosting activity when setContext was not called.
        if (mContext == null) {
            mContext = getActivity();
        }
        final Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog);
        dialog.setContentView(R.layout.dialog_unbind_tip);
        TextView ok = (TextView) dialog.findViewById(R.id.dialog_wd_ok);
        TextView cancel = (TextView) dialog.findViewById(R.id.dialog_wd_cancle);
        TextView content = (TextView) dialog.findViewById(R.id.dialog_wd_content);
        if (type == 1) {
            content.setText("您还没有绑定支付宝，请先绑定支付宝账号");
            ok.setText("去绑定");
        } else if (type == 2) {
            content.setText("您还没有绑定微信，请按提示完成绑定");
            ok.setText("查看");
        } else {
            content.setText("暂时无法提现，请联系客服");
            ok.setText("联系客服");
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (type == 1) {
                    // Passes "1" under BindAliPayActivity.ALIPAY_TYPE to the binding screen.
                    mContext.startActivity(new Intent(mContext, BindAliPayActivity.class).putExtra(BindAliPayActivity.ALIPAY_TYPE, "1"));
                } else if (type == 2) {
                    // With a null or empty address, OK for type 2 only closes the dialog.
                    if (!TextUtils.isEmpty(wxTipAddress)) {
                        WebActivity.goWebView(mContext, wxTipAddress);
                    }
                } else {
                    mContext.startActivity(new Intent(mContext, MyKeFuActivity.class));
                }
            }
        });
        return dialog;
    }
}
