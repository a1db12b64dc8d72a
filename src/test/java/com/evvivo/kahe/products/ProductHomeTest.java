/*
 * Robolectric tests of the credit-card home and the pull-new home. Each test signs in, starts the
 * home and waits for the recycler to lay out enough rows. It then checks the banner page count,
 * the marquee entries and the card names in the list. Tapping a card or task shows a tip dialog
 * found by its fragment tag. Confirming that dialog starts InviteActivity with the bank id and
 * poster big type the tests check. One test deletes every first-tab card to check that another tab
 * still loads.
 */
package com.evvivo.kahe.products;

import static com.evvivo.kahe.products.Device.dialog;
import static com.evvivo.kahe.products.Device.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.home.CardHomeActivity;
import com.evvivo.kahe.module.home.PullNewHomeActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The credit-card and pull-new homes: a tall screen, so that the whole list is laid out. */
@Config(qualifiers = "w360dp-h2000dp")
public class ProductHomeTest extends AppTest {

    @Test
    public void cardHomeShowsTheCardsOfEachTabAndACardOpensItsPosters() throws Exception {
        signIn("13900000001");
        CardHomeActivity activity = Robolectric.buildActivity(CardHomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        // At least five rows must be laid out before the list's cards are read.
        await(() -> list.getChildCount() >= 5);

        // The Banner's first child is its ViewPager, whose adapter count is the number of banner
        // pages.
        assertEquals(2, ((ViewPager) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_task1).getVisibility());
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.marqueeView)).getChildCount());
        assertEquals("城东银行,海湾银行", texts(list, R.id.task2_item_tv1));

        activity.findViewById(R.id.vlayout_card_tab2).performClick();
        // The second tab reloads the list asynchronously, so the test waits for its single card.
        await(() -> "长江银行".equals(texts(list, R.id.task2_item_tv1)));
        assertEquals("¥80", text(list.findViewById(R.id.task2_item_tv5)));
        list.findViewById(R.id.vlayout_task_root).performClick();
        // Tapping the card opens a tip dialog; the posters open only after its OK button.
        dialog(activity, "card_dialog_home").findViewById(R.id.dialog_home_tip_ok).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra(InviteActivity.BANK_ID));
        assertEquals(1, next.getIntExtra(InviteActivity.POSTER_BIG_TYPE, 0));
    }

    @Test
    public void withAnEmptyFirstTabTheOtherTabsStillShowTheirCards() throws Exception {
        signIn("13900000001");
        // Removes every card of tab 1 before the home opens, so the first tab loads empty.
        for (JsonObject row : backend.where("banks", "tab", "1")) {
            backend.delete("banks", row);
        }
        CardHomeActivity activity = Robolectric.buildActivity(CardHomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        // With no first-tab rows to wait for, the test waits for the second tab's view instead.
        await(() -> activity.findViewById(R.id.vlayout_card_tab2) != null);

        activity.findViewById(R.id.vlayout_card_tab2).performClick();
        await(() -> "长江银行".equals(texts(list, R.id.task2_item_tv1)));
    }

    @Test
    public void pullNewHomeShowsItsTasksAndATaskOpensItsPosters() throws Exception {
        signIn("13900000001");
        PullNewHomeActivity activity = Robolectric.buildActivity(PullNewHomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        await(() -> list.getChildCount() >= 4);

        assertEquals(1, ((ViewPager) ((Banner) activity.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.marqueeView)).getChildCount());
        assertEquals("闪付钱包,鲜果商城", texts(list, R.id.task2_item_tv1));

        // In the pull-new home a task is opened through its tv5 view, the first one found in the
        // list.
        list.findViewById(R.id.task2_item_tv5).performClick();
        dialog(activity, "pullnew_dialog_home").findViewById(R.id.dialog_home_tip_ok).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("21", next.getStringExtra(InviteActivity.BANK_ID));
        // Pull-new tasks open posters of big type 3, where the card home uses 1.
        assertEquals(3, next.getIntExtra(InviteActivity.POSTER_BIG_TYPE, 0));
    }
}
