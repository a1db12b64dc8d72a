/*
 * Robolectric tests of two screens under My: the customer-service screen and the ranking screen.
 * The customer-service screen shows a contact row and service rows. Its buttons copy a WeChat id
 * to the clipboard, or dial or open a web page after a confirm dialog. The ranking screen has a
 * personal tab and a team tab. Each test signs in, builds the activity, waits until rows exist,
 * reads them through the shared helpers rows and texts, and checks the intents that clicks start.
 */
package com.evvivo.kahe.my;

import static com.evvivo.kahe.my.OrdersTest.awaitList;
import static com.evvivo.kahe.my.OrdersTest.rows;
import static com.evvivo.kahe.my.OrdersTest.texts;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.my.KaRankingActivity;
import com.evvivo.kahe.module.my.MyKeFuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ServiceAndRankingTest extends AppTest {

    @Test
    public void showsTheInviterAndCopiesOrCallsThem() throws Exception {
        // The signed-in number differs from the contact's, whose number is the one the call button
        // dials below.
        signIn("13900000002");
        MyKeFuActivity activity = Robolectric.buildActivity(MyKeFuActivity.class).setup().get();
        await(() -> !rows(activity, R.id.vlayout_kefu_name).isEmpty());
        assertEquals("王明 有问题随时找我", texts(activity, R.id.vlayout_kefu_name) + " " + texts(activity, R.id.vlayout_kefu_desc));
        // The day count runs from the join date to today, so the expected text stays right on any
        // run date; a run thirty days after the join date expects 30天.
        assertEquals("在线客服 客服热线 您已加入团队" + (java.time.LocalDate.of(2024, 3, 15).until(java.time.LocalDate.now(),
                java.time.temporal.ChronoUnit.DAYS)) + "天", texts(activity, R.id.aty_kf_tv1));

        View contact = rows(activity, R.id.vlayout_kefu_name).get(0);
        contact.findViewById(R.id.vlayout_kefu_wx).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("wangming_kh", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(true, ShadowToast.showedToast("复制成功"));
        contact.findViewById(R.id.vlayout_kefu_call).performClick();
        // The call button only opens a confirm dialog; the dial intent starts after its OK button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wd_ok).performClick();
        assertEquals("tel:13900000001", MyTabTest.started().getDataString());

        rows(activity, R.id.aty_kf_tv2).get(0).findViewById(R.id.aty_my_online_kefu).performClick();
        assertEquals(backend.url() + "h5/kefu.html", MyTabTest.started().getStringExtra(WebActivity.WEBVIEW_URL));
        // The second service row goes through the same confirm dialog but dials the hotline
        // instead of opening the web page.
        rows(activity, R.id.aty_kf_tv2).get(1).findViewById(R.id.aty_my_online_kefu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_wd_ok).performClick();
        assertEquals("tel:4008001234", MyTabTest.started().getDataString());
    }

    @Test
    public void listsThePersonalAndTeamRanking() throws Exception {
        signIn("13900000001");
        KaRankingActivity activity = Robolectric.buildActivity(KaRankingActivity.class).setup().get();
        await(() -> !rows(activity, R.id.vlayout_item_one_name).isEmpty());
        assertEquals("最新统计时间：2024-05-31 12:00", texts(activity, R.id.vlayout_time));
        // The first row is the signed-in user's own entry, and the same name appears again at its
        // place in the full list, which is why the ranking column reads 2, 1, 2, 3, 4.
        assertEquals("王明 刘备 王明 关羽 张飞", texts(activity, R.id.vlayout_item_one_name));
        assertEquals("第2名 第1名 第2名 第3名 第4名", texts(activity, R.id.vlayout_item_one_ranking));
        // Only the first space-separated word of the joined card-number text is compared.
        assertEquals("核卡64张", texts(activity, R.id.vlayout_item_one_cardnum).split(" ")[0]);

        // The team tab click is handed to awaitList rather than made directly; afterwards a single
        // row shows the team total with two decimals.
        awaitList(activity, () -> activity.findViewById(R.id.radio_button_2).performClick());
        assertEquals("刘备", texts(activity, R.id.vlayout_item_one_name));
        assertEquals("团队业绩 96000.00 元", texts(activity, R.id.vlayout_item_one_money));
        activity.findViewById(R.id.common_title_tv_right).performClick();
        assertEquals(backend.url() + "h5/king.html", MyTabTest.started().getStringExtra(WebActivity.WEBVIEW_URL));
    }
}
