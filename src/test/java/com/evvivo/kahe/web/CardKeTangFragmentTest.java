/*
 * Checks both pages of the card course tab: a video grid filtered by tag, with paging and a
 * no-data row, and an article list with paging, opening an article and reloading on a relay event.
 * show hosts a fragment in a bare FragmentActivity, and page finds a child page by class through
 * the tab's child fragment manager. texts lays a RecyclerView out on a tall surface so every row
 * exists as a child before its texts are read; row and loadMore build on that.
 */
package com.evvivo.kahe.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.CardArticleListInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.fragment.CardKeTangFragment;
import com.evvivo.kahe.module.fragment.kaketang.KeTangTalkFragment;
import com.evvivo.kahe.module.fragment.kaketang.KeTangVideoFragment;
import com.evvivo.kahe.utils.ConstantUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

public class CardKeTangFragmentTest extends AppTest {

    /** Shows the fragment in a screen of its own, as a tab of the main screen does. */
    static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist once show returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The texts of the given views (or the rows that are texts) in the list, in order, after the list has been laid out. */
    static List<String> texts(RecyclerView list, int... ids) {
        List<String> texts = new ArrayList<>();
        // The large height makes these short lists lay out every row at once; at a normal height
        // only the visible rows would be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row that is itself a TextView, such as the no-data row, is added whole; with no
            // ids passed, these are the only texts collected.
            if (list.getChildAt(i) instanceof TextView) texts.add(((TextView) list.getChildAt(i)).getText().toString());
            for (int id : ids) {
                TextView text = list.getChildAt(i).findViewById(id);
                // Each id found in a row adds one entry, so a row holding several title views
                // contributes several titles in id order.
                if (text != null) texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** Pulls the list's refresh layout up, as the user does to load more, once it has settled. */
    static void loadMore(View refreshLayout) {
        // Two seconds of main-looper time let the previous load settle; autoLoadMore returns false
        // when it cannot start, and the assertion catches that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(((SmartRefreshLayout) refreshLayout).autoLoadMore());
    }

    /** The list's row at the given position, once laid out. */
    static View row(RecyclerView list, int position) {
        // texts is called only for its layout side effect; since the whole list is laid out from
        // the top, the child index equals the adapter position.
        texts(list);
        return list.getChildAt(position);
    }

    /** The view of the tab's page of the given type. */
    static View page(Fragment tab, Class<?> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // The first page of a matching type wins, and a missing page fails the test instead of
            // returning null.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type);
    }

    @Test
    public void showsTheVideosOfTheChosenTag() throws Exception {
        signIn("13900000001");
        CardKeTangFragment tab = show(new CardKeTangFragment());
        // Showing the tab triggers the video request, so the page can be read once that call is
        // recorded.
        await(() -> backend.calls.contains("card_course/videoList.do"));
        View video = page(tab, KeTangVideoFragment.class);
        RecyclerView grid = video.findViewById(R.id.fg_recyclerview);
        ViewGroup tags = video.findViewById(R.id.fg_card_video_flowlayout);

        assertEquals("每周更新，跟着课堂学用卡", ((TextView) video.findViewById(R.id.fg_card_video_desc)).getText().toString());
        assertEquals(3, tags.getChildCount());
        assertEquals("提额技巧", ((TextView) tags.getChildAt(1)).getText().toString());
        // The first tag is selected by default.
        assertTrue(tags.getChildAt(0).isSelected());
        assertEquals(Arrays.asList("认识信用卡", "账单日与还款日", "免息期怎么算", "最低还款的代价"), texts(grid, R.id.fg_card_video_tv));

        loadMore(video.findViewById(R.id.refreshlayout));
        // Load more takes the grid from four videos to six.
        await(() -> texts(grid, R.id.fg_card_video_tv).size() == 6);
        assertEquals("年费怎么免", texts(grid, R.id.fg_card_video_tv).get(5));

        // Choosing another tag replaces the list rather than appending to it, leaving two videos.
        tags.getChildAt(1).performClick();
        await(() -> texts(grid, R.id.fg_card_video_tv).equals(Arrays.asList("临时额度", "固定额度提升")));
        // Row 1 of the filtered grid opens the web screen with that video's address.
        row(grid, 1).findViewById(R.id.vlayout_task_root).performClick();
        Intent web = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals("https://m.kahe.example/video.html?id=8", web.getStringExtra(WebActivity.WEBVIEW_URL));

        // A tag without videos shows the no-data row.
        shadowOf(Looper.getMainLooper()).idle();
        tags.getChildAt(2).performClick();
        await(() -> texts(grid).equals(Arrays.asList("暂无数据")));
    }

    @Test
    public void listsTheArticlesPageByPageAndReloadsAfterARelay() throws Exception {
        signIn("13900000001");
        CardKeTangFragment tab = show(new CardKeTangFragment());
        // The article page loads only when the second radio button selects it.
        tab.getView().findViewById(R.id.radio_button_2).performClick();
        await(() -> backend.calls.contains("card_course/articleList.do"));
        View talk = page(tab, KeTangTalkFragment.class);
        RecyclerView list = talk.findViewById(R.id.fg_recyclerview);
        int[] titles = {R.id.fg_card_talk_tv_a1, R.id.fg_card_talk_tv_b1, R.id.fg_card_talk_tv_c1};
        List<String> first = Arrays.asList("卡片挑选指南", "境外消费攻略", "航空里程入门", "还款小技巧", "防盗刷须知", "积分兑换心得");
        await(() -> texts(list, titles).equals(first));

        loadMore(talk.findViewById(R.id.refreshlayout));
        List<String> all = new ArrayList<>(first);
        all.addAll(Arrays.asList("征信那些事", "销卡前要做什么"));
        // Load more appends two titles to the first six, making eight.
        await(() -> texts(list, titles).equals(all));

        // The clicked area of row 3 opens the article with the last of the eight titles. The
        // intent carries type "1", the address and the serialized entry.
        row(list, 3).findViewById(R.id.fg_card_talk_rl2).performClick();
        Intent web = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals("1", web.getStringExtra(WebActivity.WEBVIEW_TYPE));
        assertEquals("https://m.kahe.example/article.html?id=8", web.getStringExtra(WebActivity.WEBVIEW_URL));
        assertEquals("销卡前要做什么", ((CardArticleListInfo.ArticleListEntity)
                web.getSerializableExtra(WebActivity.WEBVIEW_KAHE_INFO)).getTitle());

        // A relay event makes the page reload from its first page, dropping the two titles
        // appended by load more.
        EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_ARTICLE_RELAY, ""));
        await(() -> texts(list, titles).equals(first));
    }
}
