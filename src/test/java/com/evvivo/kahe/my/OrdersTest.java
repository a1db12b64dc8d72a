/*
 * Checks the order list screens against the backend's orders table: paging by load-more, tab
 * filters, recycling and restoring orders, phone search, the dial and service links, the empty
 * view and a refused login. rows lays the list out on a tall fixed canvas so each row of a page
 * exists, texts and names read one column from those rows, and awaitList runs an action and waits
 * for the list's next answer; each step that changes the list goes through awaitList before its
 * names are read.
 */
package com.evvivo.kahe.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.my.CardOrderActivity;
import com.evvivo.kahe.module.my.ComprehensiveOrderActivity;
import com.evvivo.kahe.module.my.JiFenOrderActivity;
import com.evvivo.kahe.module.my.LoansOrderActivity;
import com.evvivo.kahe.module.my.PullNewOrderActivity;
import com.evvivo.kahe.module.my.MyKeFuActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends AppTest {

    /** The list's rows that hold a view of the given id. */
    static List<View> rows(Activity activity, int id) {
        // Measures and lays the list out at 1000 by 10000 pixels with exact specs, so every row of
        // a loaded page is attached as a child; RecyclerView creates children only for rows that
        // fit.
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeps only children holding the id, which skips the empty-list view and rows of
            // another layout.
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The given text of each row, in order. */
    static String texts(Activity activity, int id) {
        StringBuilder texts = new StringBuilder();
        for (View row : rows(activity, id)) {
            texts.append(((TextView) row.findViewById(id)).getText()).append(' ');
        }
        // Trimming drops the trailing space; an empty list gives "", which the recycle checks
        // compare against.
        return texts.toString().trim();
    }

    static String names(Activity activity) {
        return texts(activity, R.id.vlayout_bs_tv3);
    }

    static void click(Activity activity, int row, int id) {
        // The row index counts only the rows that hold the id, in the order rows returns them.
        rows(activity, id).get(row).findViewById(id).performClick();
    }

    /** Runs the action and waits until the list shows the next answer (a new adapter, or new data in the current one). */
    static void awaitList(Activity activity, Runnable action) throws Exception {
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        // The adapter held before the action marks what counts as a new one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        AtomicBoolean changed = new AtomicBoolean();
        if (before != null) {
            // The observer is registered before the action runs, so a change made during it is not
            // missed; only notifyDataSetChanged reaches onChanged, while range notifications call
            // other observer methods.
            before.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changed.set(true);
                }
            });
        }
        action.run();
        // A tab switch may first clear the adapter; only a new non-null one is the answer.
        await(() -> list.getAdapter() != null && list.getAdapter() != before || changed.get());
    }

    static void idle() {
        // Runs the main looper's delayed tasks over two seconds of simulated time, for steps whose
        // result does not change the list and so cannot be awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void cardOrdersByTabPageAndPhoneAreRecycledRestoredAndCalled() throws Exception {
        signIn("13900000001");
        CardOrderActivity activity = Robolectric.buildActivity(CardOrderActivity.class).setup().get();
        // The first page shows three orders, a load-more adds the fourth, and a third load finds
        // nothing and toasts.
        await(() -> names(activity).length() > 0);
        assertEquals("赵六 王五 李四", names(activity));
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshlayout);
        awaitList(activity, refresh::autoLoadMore);
        assertEquals("赵六 王五 李四 张三", names(activity));
        // idle instead of awaitList: the empty load leaves the list unchanged, so nothing would
        // end the wait.
        idle();
        refresh.autoLoadMore();
        idle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        awaitList(activity, () -> activity.findViewById(R.id.radio_button_5).performClick());
        assertEquals("孙七", names(activity));
        // Recycling order 105 sets its status to 4 and removes it from this tab, leaving it empty.
        awaitList(activity, () -> click(activity, 0, R.id.vlayout_cardorder_iv1));
        assertEquals("4", backend.find("orders", "id", "105").get("status").getAsString());
        assertEquals("", names(activity));

        // Tab 4 now lists the recycled 105 (孙七) beside 周八.
        awaitList(activity, () -> activity.findViewById(R.id.radio_button_4).performClick());
        assertEquals("周八 孙七", names(activity));
        // tv3 on the first row sets order 106 back to status 1, so only 孙七 is left on this tab.
        awaitList(activity, () -> click(activity, 0, R.id.vlayout_cardorder_tv3));
        assertEquals("1", backend.find("orders", "id", "106").get("status").getAsString());
        assertEquals("孙七", names(activity));

        awaitList(activity, () -> activity.findViewById(R.id.radio_button_1).performClick());
        assertEquals("周八 赵六 王五", names(activity));
        EditText search = activity.findViewById(R.id.common_title_ll_search);
        // A full 11-digit number filters the list to the one matching order.
        search.setText("13800138002");
        awaitList(activity, () -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("李四", names(activity));

        // The phone opens a confirm dialog; its OK starts ACTION_DIAL with a tel: URI, which opens
        // the dialler without placing the call.
        click(activity, 0, R.id.vlayout_bs_tv4);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wd_ok).performClick();
        Intent dial = MyTabTest.started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138002", dial.getDataString());
        click(activity, 0, R.id.vlayout_cardorder_tv2);
        MyTabTest.assertStarted(MyKeFuActivity.class);
        // A search that is not a full number sends no filter: clearing the box lists all again.
        search.setText("");
        awaitList(activity, () -> search.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("周八 赵六 王五", names(activity));
    }

    @Test
    public void loanPullNewAndComprehensiveOrdersListTheirTypeAndRecycle() throws Exception {
        signIn("13900000001");
        String[] older = {"卫五", "蒋六", "沈七"};
        for (int i = 0; i < older.length; i++) {
            // deepCopy is needed because find returns the stored row itself; adding properties to
            // it directly would rewrite order 201.
            JsonObject order = backend.find("orders", "id", "201").deepCopy();
            // For i = 0, 1, 2 the ids are 210, 211, 212 and the addtime days are 3, 2, 1, so each
            // copy is older than the one before.
            order.addProperty("id", "21" + i);
            order.addProperty("realname", older[i]);
            order.addProperty("addtime", "2024-04-0" + (3 - i) + " 10:00");
            backend.insert("orders", order);
        }
        LoansOrderActivity loans = Robolectric.buildActivity(LoansOrderActivity.class).setup().get();
        await(() -> names(loans).length() > 0);
        // The copies come out in falling addtime order after 郑十, so the list is sorted newest
        // first, three to a page.
        assertEquals("郑十 卫五 蒋六", names(loans));
        // The next page joins the list in place: the list keeps its adapter, and so its place.
        RecyclerView list = loans.findViewById(R.id.fg_recyclerview);
        RecyclerView.Adapter<?> first = list.getAdapter();
        SmartRefreshLayout refresh = loans.findViewById(R.id.refreshlayout);
        awaitList(loans, refresh::autoLoadMore);
        assertEquals("郑十 卫五 蒋六 沈七", names(loans));
        assertSame(first, list.getAdapter());
        // Tab 2 lists only 钱一 (order 202); recycling it sets status 4 and empties the tab.
        awaitList(loans, () -> loans.findViewById(R.id.radio_button_2).performClick());
        assertEquals("钱一", names(loans));
        awaitList(loans, () -> click(loans, 0, R.id.vlayout_cardorder_iv1));
        assertEquals("4", backend.find("orders", "id", "202").get("status").getAsString());
        assertEquals("", names(loans));

        PullNewOrderActivity pullNew = Robolectric.buildActivity(PullNewOrderActivity.class).setup().get();
        await(() -> names(pullNew).length() > 0);
        // Joins the title and the sole row into one string, so a failure shows both.
        assertEquals("拉新订单 冯二", MyTabTest.text(pullNew, R.id.common_title_tv_center) + " " + names(pullNew));

        // The title extra is set as the 我的 tab's grid sets it when it starts this screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComprehensiveOrderActivity.class)
                .putExtra("title", "综合订单");
        ComprehensiveOrderActivity all = Robolectric.buildActivity(ComprehensiveOrderActivity.class, intent).setup().get();
        await(() -> names(all).length() > 0);
        assertEquals("冯二 郑十 赵六", names(all));
        // Recycling order 301 (冯二) removes it and the list refills to three rows, bringing in 王五.
        awaitList(all, () -> click(all, 0, R.id.vlayout_cardorder_iv1));
        assertEquals("4", backend.find("orders", "id", "301").get("status").getAsString());
        assertEquals("郑十 赵六 王五", names(all));
    }

    @Test
    public void pointsOrdersShowTheirGoodsReasonAndServiceWeChat() throws Exception {
        signIn("13900000001");
        JiFenOrderActivity activity = Robolectric.buildActivity(JiFenOrderActivity.class).setup().get();
        await(() -> rows(activity, R.id.vlayout_bs_tv7).size() > 0);
        // Points orders are loaded through integralList.do.
        assertTrue(backend.calls.contains("order/integralList.do"));
        // Joins three columns of the single row into one string.
        assertEquals("京东E卡50元 5000 50.00", texts(activity, R.id.tv_duihuanshangpin) + " "
                + texts(activity, R.id.tv_shiyongjifen) + " " + texts(activity, R.id.tv_duihuanjine));

        // tv2 opens a dialog titled with the service WeChat id; its OK copies that id to the
        // clipboard.
        click(activity, 0, R.id.vlayout_cardorder_tv2);
        Dialog wx = ShadowDialog.getLatestDialog();
        assertEquals("客服微信：kahe_jf01", ((TextView) wx.findViewById(R.id.tv_title)).getText().toString());
        wx.findViewById(R.id.tv_ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kahe_jf01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        awaitList(activity, () -> activity.findViewById(R.id.radio_button_3).performClick());
        // Rows on tab 3 have a tv_chakanyuanyin button that shows the order's stored reason in an
        // alert dialog.
        click(activity, 0, R.id.tv_chakanyuanyin);
        assertEquals("积分已过期", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Recycling order 502 sets its status to 4 and empties tab 3.
        awaitList(activity, () -> click(activity, 0, R.id.vlayout_cardorder_iv1));
        assertEquals("4", backend.find("orders", "id", "502").get("status").getAsString());
        assertEquals(0, rows(activity, R.id.vlayout_bs_tv7).size());
    }

    @Test
    public void anEmptyListSaysSoAndARefusedOneTellsWhy() throws Exception {
        signIn("13900000002");
        LoansOrderActivity empty = Robolectric.buildActivity(LoansOrderActivity.class).setup().get();
        RecyclerView list = empty.findViewById(R.id.fg_recyclerview);
        // Waits for any adapter, since an empty answer adds no rows to wait on.
        await(() -> list.getAdapter() != null);
        assertEquals(0, rows(empty, R.id.vlayout_bs_tv7).size());
        boolean noData = false;
        // The empty view is a bare TextView child of the list, unlike the order rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            noData |= child instanceof TextView && "暂无数据".contentEquals(((TextView) child).getText());
        }
        assertTrue(noData);

        // Replaces the user's recorded token so the saved login is refused; a new card order
        // screen must answer with the login toast.
        backend.find("users", "mobile", "13900000002").addProperty("token", "signed-out");
        Robolectric.buildActivity(CardOrderActivity.class).setup();
        await(() -> ShadowToast.showedToast("请先登录"));
    }
}
