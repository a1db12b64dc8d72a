/*
 * Checks the points home screen for a signed-in user: the fragment's title bar, sample entries in
 * its list, and the screen each list cell opens. Each tap is followed by assertStarted with the
 * expected screen and extras. The back control in the fragment's title bar must finish the
 * activity.
 */
package com.evvivo.kahe.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.fragment.JiFenHomeFragment;
import com.evvivo.kahe.module.home.JiFenHomeActivity;
import com.evvivo.kahe.module.my.InviteActivity;

import org.junit.Test;

public class JiFenHomeActivityTest extends HomeTest {

    @Test
    public void showsThePointsContentAndItsCellsOpenTheirPages() throws Exception {
        signIn("13900000001");
        JiFenHomeActivity activity = start(JiFenHomeActivity.class);
        View root = fragment(activity, JiFenHomeFragment.class).getView();
        RecyclerView list = list(fragment(activity, JiFenHomeFragment.class));

        assertEquals("积分", ((TextView) root.findViewById(R.id.common_title_tv_center)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.tv_title_left).getVisibility());
        assertNotNull(text(list, "用户139****0002兑换了话费充值"));
        assertNotNull(text(list, "500积分"));
        assertNotNull(text(list, "视频会员"));

        tap(list, "话费充值");
        // Tapping the item cell opens the web screen at that item's own page address.
        assertStarted(WebActivity.class, WebActivity.WEBVIEW_URL, "https://h5.example.com/jifen/41.html");
        list.findViewById(R.id.iv_task1).performClick();
        // The two task images open the invite screen with different poster type pairs: 2 and 5 for
        // the first, 3 and 3 for the second.
        assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 2, InviteActivity.POSTER_BIG_TYPE, 5);
        list.findViewById(R.id.iv_task2).performClick();
        assertStarted(InviteActivity.class, InviteActivity.POSTER_TYPE, 3, InviteActivity.POSTER_BIG_TYPE, 3);
        // A pull-new banner without a bank leads to the points home.
        tapBanner(list, 0);
        assertStarted(JiFenHomeActivity.class);

        // The back control sits in the fragment's view, yet it finishes the hosting activity.
        root.findViewById(R.id.common_title_ll_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
