/*
 * Checks the project lists on the home screen's four pages and on the manager's own projects
 * screen. The shared helpers find a page's list by fragment class, tell whether the page shows the
 * empty tip, and flatten rows into title-plus-badge strings. The create-join test reuses these
 * helpers. Tabs are switched with the four radio buttons in TABS, and each page's list is awaited
 * before it is read.
 */
package com.evvivo.kahe.mj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ListView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.fragment.MjHomeItem1Fragment;
import com.evvivo.kahe.mj.fragment.MjHomeItem2Fragment;
import com.evvivo.kahe.mj.fragment.MjHomeItem3Fragment;
import com.evvivo.kahe.mj.fragment.MjHomeItem4Fragment;
import com.evvivo.kahe.mj.fragment.mymanager.MjManagerItem1Fragment;
import com.evvivo.kahe.mj.fragment.mymanager.MjManagerItem3Fragment;
import com.evvivo.kahe.mj.fragment.mymanager.MjManagerItem4Fragment;
import com.evvivo.kahe.mj.ui.MjItemDetailsActivity;
import com.evvivo.kahe.mj.ui.MjMainActivity;
import com.evvivo.kahe.mj.ui.MjMyManagerActivity;
import com.evvivo.kahe.mj.ui.tab.MjHomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MjItemListsTest extends MjItemScreens {

    /**
     * These are the radio buttons for pages one to four, where index i opens page i. Both the home
     * screen and the manager screen use them.
     */
    static final int[] TABS = {R.id.material_radio_button1, R.id.material_radio_button2,
            R.id.material_radio_button3, R.id.material_radio_button4};

    /** The list of the page of the given class. */
    static ListView page(FragmentManager fragments, Class<?> type) {
        // Returns the list of the first attached fragment that is an instance of the class. It
        // throws AssertionError naming the class when there is none.
        for (Fragment fragment : fragments.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.fg_community_list_lv);
            }
        }
        throw new AssertionError(type);
    }

    /**
     * Climbs from the list through its parents until one contains the empty tip, then reports
     * whether that tip is visible.
     */
    static boolean empty(ListView list) {
        View page = list;
        while (page.findViewById(R.id.fg_community_no_result_tip) == null) {
            page = (View) page.getParent();
        }
        return page.findViewById(R.id.fg_community_no_result_tip).getVisibility() == View.VISIBLE;
    }

    /** Each row's title and badge. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A row reads as the title and the date badge joined by a space, such as 城东展厅 距离结束：…
            // for a running project.
            rows.add(text(row(list, i), R.id.mj_adapter_item_title) + " " + text(row(list, i), R.id.mj_adapter_item_date));
        }
        return rows;
    }

    /**
     * Signs in, starts the main screen and returns its home fragment, whose child fragment manager
     * holds the four pages.
     */
    Fragment home(String mobile) {
        signInMj(mobile);
        MjMainActivity main = start(MjMainActivity.class, intent(MjMainActivity.class));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MjHomeFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void homePagesListTheTeamsProjectsByState() throws Exception {
        Fragment home = home("13800000001");
        Class<?>[] pages = {MjHomeItem1Fragment.class, MjHomeItem2Fragment.class, MjHomeItem3Fragment.class,
                MjHomeItem4Fragment.class};
        // Expected first row on each page, in tab order: running, upcoming, ended on time,
        // suspended.
        String[] expected = {"城东展厅 距离结束：", "新品发布会 距离开始：", "年度总结 按期结束", "仓库盘点 挂起"};
        for (int i = 0; i < 4; i++) {
            click(home.getView().findViewById(TABS[i]));
            ListView list = page(home.getChildFragmentManager(), pages[i]);
            await(() -> shows(list));
            // The row text is the failure message, so a failure shows what was listed instead.
            assertTrue(rows(list).get(0), rows(list).get(0).startsWith(expected[i]));
        }
        ListView running = page(home.getChildFragmentManager(), MjHomeItem1Fragment.class);
        assertEquals(2, running.getAdapter().getCount());
        assertTrue(rows(running).get(1).startsWith("城北门店 距离结束："));

        click(row(running, 0).findViewById(R.id.mj_adapter_item_root));
        // Tapping a row opens details with the project id and state 1, for running.
        Intent intent = started(home.getActivity());
        assertEquals(MjItemDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra(MjItemDetailsActivity.ITEM_ID));
        assertEquals("1", intent.getStringExtra(MjItemDetailsActivity.ITEM_STATE));
    }

    @Test
    public void aMembersHomeListsOnlyTheProjectsTheMemberIsIn() throws Exception {
        Fragment home = home("13800000002");
        ListView running = page(home.getChildFragmentManager(), MjHomeItem1Fragment.class);
        await(() -> shows(running));
        // 城北门店, of the same team, is offered to this member under 加入项目 instead.
        assertEquals(1, running.getAdapter().getCount());
        assertTrue(rows(running).get(0).startsWith("城东展厅"));
    }

    @Test
    public void aPageWithoutProjectsShowsTheEmptyTip() throws Exception {
        Fragment home = home("13800000003");
        click(home.getView().findViewById(TABS[3]));
        ListView list = page(home.getChildFragmentManager(), MjHomeItem4Fragment.class);
        // On an empty page the tip shows and the list itself is hidden.
        await(() -> empty(list));
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void myProjectsListWhatIManageAndReloadWhenOneChanges() throws Exception {
        signInMj("13800000001");
        MjMyManagerActivity activity = start(MjMyManagerActivity.class, intent(MjMyManagerActivity.class));
        FragmentManager fragments = activity.getSupportFragmentManager();
        ListView running = page(fragments, MjManagerItem1Fragment.class);
        await(() -> shows(running));
        assertEquals(2, running.getAdapter().getCount());
        // Page three holds ended projects, and this manager has none.
        click(activity, TABS[2]);
        ListView ended = page(fragments, MjManagerItem3Fragment.class);
        await(() -> empty(ended));

        click(row(running, 0).findViewById(R.id.mj_adapter_item_root));
        MjItemDetailsActivity details = open(MjItemDetailsActivity.class, started(activity), R.id.mj_item_details_state);
        // Suspending the first running project from its details makes both manager pages reload.
        // Running drops from two to one, and suspended grows to two.
        click(details, R.id.mj_item_details_item_bt2);
        ListView suspended = page(fragments, MjManagerItem4Fragment.class);
        await(() -> running.getAdapter().getCount() == 1 && shows(suspended));
        // 城北门店 remains as the only running project.
        assertTrue(rows(running).get(0).startsWith("城北门店"));
        assertEquals(2, suspended.getAdapter().getCount());
    }
}
