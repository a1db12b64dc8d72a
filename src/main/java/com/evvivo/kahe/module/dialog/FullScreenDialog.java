/*
 * Displays an image, passed in as encoded bytes, in a dialog that fills the whole screen.
 * newInstance stores the bytes in the fragment arguments. onCreate reads them back into byteArray,
 * onCreateView decodes them into a Bitmap shown in an ImageView, and onStart stretches the dialog
 * window to match its parent in both directions. Tapping the image dismisses the dialog and
 * recycles the bitmap.
 */
package com.evvivo.kahe.module.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.evvivo.kahe.R;

public class FullScreenDialog extends DialogFragment {
    /**
     * Argument key used by both newInstance and onCreate.
     */
    static String DIALOG_FULL_SCREEN = "dialog_full_screen";
    public static String TAG = "FullScreenDialog";
    byte[] byteArray;

    /**
     * Build instances through this factory, because onCreate takes the image only from the
     * arguments bundle.
     */
    public static FullScreenDialog newInstance(byte[] wards) {
        FullScreenDialog fragment = new FullScreenDialog();
        Bundle args = new Bundle();
        args.putByteArray(DIALOG_FULL_SCREEN, wards);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it is called in onCreate
        // and not later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
        try {
            byteArray = getArguments().getByteArray(DIALOG_FULL_SCREEN);
        } catch (Exception e) {
            LogUtils.i(TAG + "byte full screen " + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.activity_full_screen_imag, container, false);
        ImageView wei_iv = (ImageView) view.findViewById(R.id.aty_full_screen_iv);
        // decodeByteArray returns null for bytes it cannot decode. In that case the ImageView is
        // simply left empty, and the null check in the click handler covers it.
        final Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
        wei_iv.setImageBitmap(bitmap);
        wei_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                // Recycling after dismiss releases the bitmap's pixel memory. The isRecycled check
                // guards against recycling the same bitmap twice.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The dialog window exists by onStart, so forcing MATCH_PARENT here overrides the
            // default dialog size and makes the image fill the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
