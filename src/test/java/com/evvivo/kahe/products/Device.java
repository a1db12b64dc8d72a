package com.evvivo.kahe.products;

import static com.evvivo.kahe.AppTest.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.module.my.InviteActivity;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The user's side of the product screens: taps and reads them, and what the phone brings (WeChat
 * installed, a gallery that takes files by path as it does for apps targeting SDK 28).
 */
class Device {

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views with this id under view, joined by commas. */
    static String texts(View view, int id) {
        // A view whose id matches gives its own text and its children are not searched; it must be
        // a TextView or the cast throws.
        if (view.getId() == id) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = texts(((ViewGroup) view).getChildAt(i), id);
            // Empty texts add no comma, so views with blank text drop out instead of leaving ",,".
            sb.append(sb.length() > 0 && !inner.isEmpty() ? "," : "").append(inner);
        }
        return sb.toString();
    }

    /**
     * DialogFragment.show commits its transaction later, so the tag is polled for before the
     * lookup.
     */
    static Dialog dialog(FragmentActivity activity, String tag) throws Exception {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** InviteActivity as InviteActivity.jumpSingle opens it, once its posters are shown. */
    static InviteActivity bankPosters(String bankId, String bankName, int bigType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteActivity.class)
                .putExtra(InviteActivity.POSTER_TYPE, 1).putExtra(InviteActivity.BANK_ID, bankId)
                .putExtra(InviteActivity.BANK_NAME, bankName).putExtra(InviteActivity.POSTER_BIG_TYPE, bigType);
        InviteActivity activity = Robolectric.buildActivity(InviteActivity.class, intent).setup().get();
        // The adapter stays null until the posters have loaded.
        await(() -> ((ViewPager) activity.findViewById(R.id.profile_viewPager)).getAdapter() != null);
        return activity;
    }
}
