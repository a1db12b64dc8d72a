/*
 * Drives the message screen in Robolectric for a signed-in user against the test backend. The
 * first test reads the first page of titles and the three tip counters, pages on to the
 * no-more-data toast, opens one message, switches tab and marks everything read. The second sets
 * kahe.jifen first and expects JifenMessageFragment in the screen. Rows are read and paged with
 * CardKeTangFragmentTest's static helpers.
 */
package com.evvivo.kahe.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.MessageActivity;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.fragment.JifenMessageFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MessageActivityTest extends AppTest {

    /**
     * Id of the title view inside each message row; lists are compared by these titles.
     */
    static final int TITLE = R.id.adapter_msg_list_title;

    /** The message screen, as the home tab's message icon opens it. */
    static MessageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        return Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
    }

    /**
     * Gives the text only while the view is visible and "" when it is hidden or gone, so a cleared
     * counter reads as empty; the id must name an existing TextView, else this throws.
     */
    static String text(MessageActivity activity, int id) {
        View view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void listsPagesAndReadsTheMessages() throws Exception {
        signIn("13900000001");
        MessageActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        List<String> first = Arrays.asList("月度奖励已到账", "分享奖励已到账", "签到奖励已到账", "活动奖励已到账", "推荐奖励已到账");
        await(() -> CardKeTangFragmentTest.texts(list, TITLE).equals(first));
        assertEquals("7", text(activity, R.id.fg_msg_tip1_tv));
        assertEquals("2", text(activity, R.id.fg_msg_tip2_tv));
        assertEquals("1", text(activity, R.id.fg_msg_tip3_tv));

        View refresh = activity.findViewById(R.id.refreshlayout);
        CardKeTangFragmentTest.loadMore(refresh);
        // The first page held 5 titles and the second adds 2, making 7; the next load-more finds
        // nothing, which only the toast reports.
        await(() -> CardKeTangFragmentTest.texts(list, TITLE).size() == 7);
        assertEquals("邀请奖励已到账", CardKeTangFragmentTest.texts(list, TITLE).get(6));
        CardKeTangFragmentTest.loadMore(refresh);
        await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        // Opening a message shows its page and marks it read.
        View row = CardKeTangFragmentTest.row(list, 1);
        // Row 1 is the second message, whose page has id 106; opening it drops the first counter
        // from 7 to 6, while row 0 keeps its unread dot.
        row.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://m.kahe.example/notice.html?id=106", page.getStringExtra(WebActivity.WEBVIEW_URL));
        await(() -> "6".equals(text(activity, R.id.fg_msg_tip1_tv)));
        assertEquals(View.GONE, CardKeTangFragmentTest.row(list, 1).findViewById(R.id.adapter_msg_list_point).getVisibility());
        assertEquals(View.VISIBLE, CardKeTangFragmentTest.row(list, 0).findViewById(R.id.adapter_msg_list_point).getVisibility());

        activity.findViewById(R.id.radio_button_2).performClick();
        await(() -> CardKeTangFragmentTest.texts(list, TITLE).equals(Arrays.asList("实名认证通过", "账户安全提醒")));

        // Marking all read hides every counter; msg_reads then holds 10 rows: the one read by the
        // tap plus the 6, 2 and 1 still unread.
        activity.findViewById(R.id.common_title_iv_right_rl).performClick();
        await(() -> text(activity, R.id.fg_msg_tip1_tv).isEmpty() && text(activity, R.id.fg_msg_tip2_tv).isEmpty()
                && text(activity, R.id.fg_msg_tip3_tv).isEmpty());
        assertEquals(10, backend.table("msg_reads").size());
    }

    @Test
    public void pointsModeShowsThePointsMessages() throws Exception {
        // Set before signIn and open, so the screen already sees it when it is built.
        System.setProperty("kahe.jifen", "true");
        signIn("13900000001");
        MessageActivity activity = open();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_message) instanceof JifenMessageFragment);
        // In this mode the counter text carries a label before the count.
        await(() -> "未读：7".equals(text(activity, R.id.fg_msg_tip1_tv)));
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        assertEquals("月度奖励已到账", CardKeTangFragmentTest.texts(list, TITLE).get(0));
        activity.findViewById(R.id.common_title_ll_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
