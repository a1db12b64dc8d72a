/*
 * Builds the confirmation dialog from values kept as fragment arguments. newInstance writes is_my
 * and the five strings under KEYS, and onCreateDialog reads them back in the same order into
 * labelled text views. Arguments survive fragment recreation. The callback set through
 * setOnApplyCallBackListener is a plain field, so a recreated fragment has none.
 */
package com.evvivo.kahe.module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.evvivo.kahe.R;

/**
 * Shows the applicant details that order/apply.do stored (is_my 1: the user, 2: someone else);
 * confirming hands over to OnApplyCallBack, which submits the order, and cancelling just closes.
 */
public class DialogApplyInformationTipFragment extends DialogFragment {
    /**
     * Index i ties KEYS to the values array in newInstance and to the ids and labels in
     * onCreateDialog, e.g. index 2 is idcard, dialog_apply_idcard and its label. All of these
     * arrays must keep the same order and length.
     */
    private static final String[] KEYS = {"realname", "mobile", "idcard", "cardcode", "id"};
    private OnApplyCallBack onApplyCallBack;

    public interface OnApplyCallBack {
        void OnApplyCallBack();
    }

    public static DialogApplyInformationTipFragment newInstance(int is_my, String realName, String mobile, String idCard, String cardCode, String id) {
        DialogApplyInformationTipFragment fragment = new DialogApplyInformationTipFragment();
        Bundle args = new Bundle();
        args.putInt("is_my", is_my);
        // Must have one value per key, because the loop indexes values by KEYS.length.
        String[] values = {realName, mobile, idCard, cardCode, id};
        for (int i = 0; i < KEYS.length; i++) {
            args.putString(KEYS[i], values[i]);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnApplyCallBackListener(OnApplyCallBack onApplyCallBack) {
        this.onApplyCallBack = onApplyCallBack;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_apply_information_tip, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.setContentView(contentView);
        Bundle args = getArguments();
        ((TextView) contentView.findViewById(R.id.dialog_apply_title)).setText(args.getInt("is_my") == 1 ? "请确认您的申请信息" : "请确认申请人信息");
        int[] ids = {R.id.dialog_apply_name, R.id.dialog_apply_mobile, R.id.dialog_apply_idcard, R.id.dialog_apply_cardcode, R.id.dialog_apply_id};
        String[] labels = {"姓名：", "手机号：", "身份证号：", "卡盒码：", "申请编号："};
        for (int i = 0; i < ids.length; i++) {
            String value = args.getString(KEYS[i]);
            ((TextView) contentView.findViewById(ids[i])).setText(labels[i] + (value == null ? "" : value));
        }
        contentView.findViewById(R.id.dialog_apply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.dialog_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Without a listener, confirm only closes the dialog.
                if (onApplyCallBack != null) {
                    onApplyCallBack.OnApplyCallBack();
                }
            }
        });
        return dialog;
    }
}
