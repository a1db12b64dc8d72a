package com.evvivo.kahe.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;


import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Helpers of the home tests: the home lists, their views by text, and the screens they start. */
@Config(qualifiers = "w1080dp-h4000dp")
abstract class HomeTest extends AppTest {

    @Before
    public void locateAtTheStandIn() {
        System.setProperty("kahe.location_api", backend.url() + "location/ip");
    }

    /** Points mode: the install's setting kahe.jifen. */
    static void pointsMode() {
        System.setProperty("kahe.jifen", "true");
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The fragment's list once it is built (the screen is tall enough for every row to be attached). */
    static RecyclerView list(Fragment fragment) throws Exception {
        RecyclerView list = fragment.getView().findViewById(R.id.fg_recyclerview);
        await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    /** The shown TextView with exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view that handles clicks on the text. */
    static void tap(View root, String text) {
        View view = text(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps page i of the banner inside root. */
    static void tapBanner(RecyclerView list, int i) {
        ViewPager pager = (ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0);
        pager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                pager.getChildAt(c).performClick();
            }
        }
    }

    /** The screen started last (null if none since the last call). */
    static Intent lastStarted() {
        Intent last = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            last = i;
        }
        return last;
    }

    /** Checks that the screen started last is type, with these extras (key, value, ...). */
    static Intent assertStarted(Class<?> type, Object... extras) {
        Intent intent = lastStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            assertEquals(extras[i + 1], intent.getExtras().get((String) extras[i]));
        }
        return intent;
    }
}
