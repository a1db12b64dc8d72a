/*
 * Keeps the bank entry and the OK action in plain fields set by newInstance, then builds the
 * dialog from them in onCreateDialog. Neither is stored in fragment arguments. A fragment
 * recreated by the system therefore has both null: it shows the layout's own content, and OK only
 * closes it.
 */
package com.evvivo.kahe.module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.NewIndexEntity;
import com.evvivo.kahe.utils.glide.GlideUtil;

/**
 * Tip for one bank card of a home list: its logo, name, describe and price; the button runs the
 * caller's action (open the card's invite page) and closes the tip, the cancel text only closes it.
 */
public class DialogHomeTipFragment extends DialogFragment {
    private NewIndexEntity.BanklistEntity bankinfo;
    private View.OnClickListener onOkClick;

    public static DialogHomeTipFragment newInstance(NewIndexEntity.BanklistEntity bankinfo, View.OnClickListener onOkClick) {
        DialogHomeTipFragment fragment = new DialogHomeTipFragment();
        fragment.bankinfo = bankinfo;
        fragment.onOkClick = onOkClick;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.tip_dialog);
        dialog.setContentView(R.layout.dialog_home_tip);
        // With no entry, the logo, name, describe and price keep whatever the layout sets.
        if (bankinfo != null) {
            GlideUtil.loadGoodsImage(getActivity(), (ImageView) dialog.findViewById(R.id.dialog_home_tip_logo), bankinfo.getLogo());
            ((TextView) dialog.findViewById(R.id.dialog_home_tip_name)).setText(bankinfo.getName());
            ((TextView) dialog.findViewById(R.id.dialog_home_tip_content)).setText(bankinfo.getDescribe());
            ((TextView) dialog.findViewById(R.id.dialog_home_tip_price)).setText("¥" + bankinfo.getPrice());
        }
        dialog.findViewById(R.id.dialog_home_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOkClick != null) {
                    // The action runs before dismiss, while the dialog is still showing.
                    onOkClick.onClick(v);
                }
                // DialogFragment.dismiss also removes the fragment from its manager, which a plain
                // dialog.dismiss would not do.
                dismiss();
            }
        });
        dialog.findViewById(R.id.dialog_home_tip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
