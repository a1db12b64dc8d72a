/*
 * Checks which five fragments the main screen's pager holds, in normal mode and in points mode. It
 * also checks how the bottom radio buttons and the home grid move the pager. Pages are read back
 * through the fragment manager by their pager tags. The home grid's message cell is traced through
 * four checks: the pager index, the checked radio button, the order of posted events, and the
 * message fragment's own third tab.
 */
package com.evvivo.kahe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.fragment.CardKeTangFragment;
import com.evvivo.kahe.module.fragment.HomeFragment;
import com.evvivo.kahe.module.fragment.InteresterFragment;
import com.evvivo.kahe.module.fragment.JiFenHomeFragment;
import com.evvivo.kahe.module.fragment.JiFenMyFragment;
import com.evvivo.kahe.module.fragment.JifenMessageFragment;
import com.evvivo.kahe.module.fragment.MessageFragment;
import com.evvivo.kahe.module.fragment.MyFragment;
import com.evvivo.kahe.utils.ConstantUtil;

import java.util.Arrays;

import org.junit.Test;

public class MainActivityTest extends HomeTest {

    /**
     * Returns the class of the fragment at each of the five pager positions, in position order.
     */
    private static Class<?>[] tabs(MainActivity activity) {
        Class<?>[] tabs = new Class<?>[5];
        for (int i = 0; i < 5; i++) {
            // FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>. A
            // position that has not been added yet returns null, and getClass then fails with a
            // NullPointerException.
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main_pager + ":" + i);
            tabs[i] = f.getClass();
        }
        return tabs;
    }

    @Test
    public void tabsSwitchAndTheHomeGridOpensTheMessagesOnTheirThirdPage() throws Exception {
        signIn("13900000001");
        MainActivity activity = start(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_main_pager);

        assertEquals(Arrays.asList(HomeFragment.class, CardKeTangFragment.class, MessageFragment.class,
                MyFragment.class, InteresterFragment.class), Arrays.asList(tabs(activity)));
        activity.findViewById(R.id.radio_button_interest).performClick();
        // The interest button selects the fifth page, index 4, and the my button selects index 3.
        assertEquals(4, pager.getCurrentItem());
        activity.findViewById(R.id.radio_button_my).performClick();
        assertEquals(3, pager.getCurrentItem());

        tap(list(fragment(activity, HomeFragment.class)), "消息");
        assertEquals(2, pager.getCurrentItem());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_button_msg)).isChecked());
        // The go-to-messages event must be followed directly by the third-page event, and the
        // message fragment must end up with its third tab checked.
        assertEquals(ConstantUtil.BUS_GO_MSG_THREE, events.get(events.indexOf(ConstantUtil.BUS_GO_MSG) + 1));
        MessageFragment messages = fragment(activity, MessageFragment.class);
        assertTrue(((RadioButton) messages.getView().findViewById(R.id.radio_button_3)).isChecked());
    }

    @Test
    public void pointsModeHasThePointsHomeMessagesAndMyTabs() throws Exception {
        signIn("13900000001");
        // Points mode is set before the activity starts, so the pages are built with the mode
        // already in place.
        pointsMode();
        MainActivity activity = start(MainActivity.class);

        assertEquals(Arrays.asList(JiFenHomeFragment.class, CardKeTangFragment.class, JifenMessageFragment.class,
                JiFenMyFragment.class, InteresterFragment.class), Arrays.asList(tabs(activity)));
        JiFenHomeFragment home = fragment(activity, JiFenHomeFragment.class);
        assertEquals("首页", ((TextView) home.getView().findViewById(R.id.common_title_tv_center)).getText().toString());
    }
}
