/*
 * Checks the 我的 tab of the main screen against the backend: the member figures it draws, copying
 * the invite code, reloading on the user-info bus event, where each grid item, menu item and link
 * leads, the points-mode menu, and hiding the figures when the saved login is refused. myTab opens
 * the tab and waits for its answer, and started and assertStarted read the screen started last;
 * OrdersTest reuses the last two.
 */
package com.evvivo.kahe.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.Constants;
import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.my.BalanceStatementActivity;
import com.evvivo.kahe.module.my.CardOrderActivity;
import com.evvivo.kahe.module.my.ComprehensiveOrderActivity;
import com.evvivo.kahe.module.my.JiFenOrderActivity;
import com.evvivo.kahe.module.my.JifenSettingActivity;
import com.evvivo.kahe.module.my.KaRankingActivity;
import com.evvivo.kahe.module.my.LoansOrderActivity;
import com.evvivo.kahe.module.my.MaterialActivity;
import com.evvivo.kahe.module.my.MyKeFuActivity;
import com.evvivo.kahe.module.my.PerformanceGainsActivity;
import com.evvivo.kahe.module.my.PullNewOrderActivity;
import com.evvivo.kahe.module.my.SettingActivity;
import com.evvivo.kahe.utils.ConstantUtil;
import com.github.mikephil.charting.charts.PieChart;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MyTabTest extends AppTest {

    /** The main screen on its 我的 tab, once the figures have arrived. */
    static MainActivity myTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_button_my).performClick();
        // Waits for both the member/index.do request and a filled invite-code field, because the
        // request being recorded does not mean its answer has been drawn yet.
        await(() -> backend.calls.contains("member/index.do") && ((TextView) main.findViewById(R.id.fg_head_card_ma)).length() > 0);
        return main;
    }

    /** The class and extras of the screen started last. */
    static Intent started() {
        // Drains the queue of started screens and keeps only the last, so a start left over from
        // an earlier step can't be mistaken for the current one; the assertion fails when nothing
        // was started.
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            intent = next;
        }
        assertTrue(intent != null);
        return intent;
    }

    static void assertStarted(Class<?> screen) {
        // Compares class names, since the intent carries a ComponentName rather than a Class.
        assertEquals(screen.getName(), started().getComponent().getClassName());
    }

    @Test
    public void showsTheFiguresCopiesTheInviteCodeAndReloads() throws Exception {
        signIn("13900000001");
        MainActivity main = myTab();

        assertEquals("王明", text(main, R.id.fg_head_username));
        // The mobile is masked to its first three and last four digits: 13900000001 is shown as
        // 139****0001.
        assertEquals("139****0001", text(main, R.id.fg_head_phone));
        assertEquals("邀请码：KH100001", text(main, R.id.fg_head_card_ma));
        assertEquals("¥128.50", text(main, R.id.fg_my_itentwo_tv2));
        assertEquals("总收入：¥2356.00", text(main, R.id.fg_my_itentwo_tv3));
        assertEquals("本月业绩：4800.00 元", text(main, R.id.fg_my_itenthree_tv2));
        assertEquals("个人业绩：1200.0 元", text(main, R.id.fg_my_itenthree_tv4));
        assertEquals("当前等级：银牌，下一等级：金牌", text(main, R.id.fg_my_itenthree_tv6));
        PieChart pie = main.findViewById(R.id.fg_my_itenthree_pie);
        // The first slice, 3600, equals the month's 4800 less the personal 1200; the second slice
        // is the personal 1200.
        assertEquals(3600f, pie.getData().getDataSet().getEntries().get(0).getValue(), 0);
        assertEquals(1200f, pie.getData().getDataSet().getEntries().get(1).getValue(), 0);
        SeekBar level = main.findViewById(R.id.fg_my_itenthree_seekbar);
        assertEquals(7, level.getMax());
        assertEquals(2, level.getProgress());

        main.findViewById(R.id.fg_head_card_ma_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("KH100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Changes the balance in the backend's row, then posts the user-info event: ¥300.00 can
        // appear only if the tab fetches the figures again.
        backend.find("my_info", "user_id", "1").addProperty("money", "300.00");
        EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_MODIF_USERINFO, ""));
        await(() -> text(main, R.id.fg_my_itentwo_tv2).equals("¥300.00"));
    }

    @Test
    public void eachItemLeadsWhereTheCodeSays() throws Exception {
        signIn("13900000001");
        MainActivity main = myTab();
        GridView grid = main.findViewById(R.id.fg_user_gridview);
        // A null entry marks the item that starts no screen but opens a dialog whose iv_gzh_code
        // image must be shown.
        Class<?>[] screens = {ComprehensiveOrderActivity.class, WebActivity.class, WebActivity.class,
                MyKeFuActivity.class, MaterialActivity.class, KaRankingActivity.class, null, SettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Passes no view and an id of 0, so the grid's listener has to act on the position
            // alone.
            grid.performItemClick(null, i, 0);
            if (screens[i] == null) {
                assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_gzh_code).isShown());
                continue;
            }
            Intent intent = started();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            if (i == 0) {
                assertEquals("综合订单", intent.getStringExtra("title"));
            } else if (i == 1) {
                // The H5 link is built on the backend's base URL, so it follows the kahe.api
                // setting.
                assertEquals(backend.url() + "h5/wdtd.html", intent.getStringExtra(WebActivity.WEBVIEW_URL));
            }
        }
        int[] grids = {R.id.fg_user_gridview_card, R.id.fg_user_gridview_loans, R.id.fg_user_gridview_pullnew,
                R.id.fg_user_gridview_jifen};
        Class<?>[] orders = {CardOrderActivity.class, LoansOrderActivity.class, PullNewOrderActivity.class,
                JiFenOrderActivity.class};
        // The first item of each order grid starts the order list of its type, pairing grids and
        // orders by index.
        for (int i = 0; i < grids.length; i++) {
            ((GridView) main.findViewById(grids[i])).performItemClick(null, 0, 0);
            assertStarted(orders[i]);
        }
        ((GridView) main.findViewById(R.id.fg_user_gridview_card)).performItemClick(null, 1, 0);
        // The second item of the card grid opens h5/jsgz.html in WebActivity instead of an order
        // list.
        assertEquals(backend.url() + "h5/jsgz.html", started().getStringExtra(WebActivity.WEBVIEW_URL));

        main.findViewById(R.id.fg_my_itentwo_iv1).performClick();
        // A default of -1 makes a missing SEL_TAB extra fail instead of passing as tab 0.
        assertEquals(0, started().getIntExtra(BalanceStatementActivity.SEL_TAB, -1));
        // Runs the looper so that ButterKnife takes the next click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fg_my_itentwo_tv5).performClick();
        // This link is the fixed constant MY_MONEY_BIND_CARD, not a page under the backend's URL.
        assertEquals(Constants.MY_MONEY_BIND_CARD, started().getStringExtra(WebActivity.WEBVIEW_URL));
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fg_my_itenthree_tv3).performClick();
        assertStarted(PerformanceGainsActivity.class);
    }

    @Test
    public void pointsModeListsThePointsMenu() throws Exception {
        // Points mode is read from this system property; AppTest clears it before each test.
        System.setProperty("kahe.jifen", "true");
        signIn("13900000001");
        MainActivity main = myTab();

        assertEquals(View.GONE, main.findViewById(R.id.ll_daili_layout).getVisibility());
        RecyclerView menu = main.findViewById(R.id.ll_item_list);
        // Measures and lays the menu out by hand so that its view holders exist; without a layout,
        // findViewHolderForAdapterPosition returns null.
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 2000);
        // Points mode offers five items; the null fourth one opens the iv_gzh_code dialog as the
        // grid's item does.
        Class<?>[] screens = {JiFenOrderActivity.class, WebActivity.class, MyKeFuActivity.class, null,
                JifenSettingActivity.class};
        for (int i = 0; i < screens.length; i++) {
            menu.findViewHolderForAdapterPosition(i).itemView.performClick();
            if (screens[i] == null) {
                assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_gzh_code).isShown());
            } else {
                assertStarted(screens[i]);
            }
        }
    }

    @Test
    public void hidesTheFiguresWhenTheServerRefuses() throws Exception {
        signIn("13900000001");
        // Replaces the token recorded for the user after the saved login was made, so requests
        // carrying the saved token are refused, as the login toast awaited below shows.
        backend.find("users", "mobile", "13900000001").addProperty("token", "signed-out");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_button_my).performClick();
        await(() -> ShadowToast.showedToast("请先登录"));

        // After the refusal the figures block fg_my_fl stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.fg_my_fl).getVisibility());
    }
}
