package com.evvivo.kahe.products;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.home.CardHomeActivity;
import com.evvivo.kahe.module.home.PullNewHomeActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(qualifiers = "w360dp-h2000dp")
public class ProductHomeTest extends AppTest {

    @Test
    public void cardHomeShowsTheStandInsCardsAndACardOpensItsPosters() throws Exception {
        signIn("13900000001");
        CardHomeActivity activity = Robolectric.buildActivity(CardHomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        await(() -> list.getAdapter() != null && list.getChildCount() >= 5);

        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertNotNull(activity.findViewById(R.id.iv_task1));
        assertEquals(2, ((MarqueeView) activity.findViewById(R.id.marqueeView)).getChildCount());
        assertEquals("城东银行,海湾银行", texts(list, R.id.task2_item_tv1));

        activity.findViewById(R.id.vlayout_card_tab2).performClick();
        await(() -> "长江银行".equals(texts(list, R.id.task2_item_tv1)));
        assertEquals("¥80", ((TextView) list.findViewById(R.id.task2_item_tv5)).getText().toString());

        list.findViewById(R.id.vlayout_task_root).performClick();
        openTip(activity, "card_dialog_home");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra(InviteActivity.BANK_ID));
        assertEquals(1, next.getIntExtra(InviteActivity.POSTER_BIG_TYPE, 0));
    }

    @Test
    public void pullNewHomeShowsItsTasksAndATaskOpensItsPosters() throws Exception {
        signIn("13900000001");
        PullNewHomeActivity activity = Robolectric.buildActivity(PullNewHomeActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.fg_recyclerview);
        await(() -> list.getAdapter() != null && list.getChildCount() >= 4);

        Banner banner = activity.findViewById(R.id.banner);
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(1, ((MarqueeView) activity.findViewById(R.id.marqueeView)).getChildCount());
        assertEquals("闪付钱包,鲜果商城", texts(list, R.id.task2_item_tv1));

        list.findViewById(R.id.task2_item_tv5).performClick();
        openTip(activity, "pullnew_dialog_home");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("21", next.getStringExtra(InviteActivity.BANK_ID));
        assertEquals(3, next.getIntExtra(InviteActivity.POSTER_BIG_TYPE, 0));
    }

    /** Confirms the bank's tip dialog. */
    static void openTip(FragmentActivity activity, String tag) throws Exception {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
        dialog.findViewById(R.id.dialog_home_tip_ok).performClick();
    }

    /** The texts of the views with this id in the list, joined by commas. */
    static String texts(View view, int id) {
        ViewGroup group = (ViewGroup) view;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                sb.append(sb.length() > 0 ? "," : "").append(((TextView) child).getText());
            } else if (child instanceof ViewGroup) {
                String inner = texts((ViewGroup) child, id);
                sb.append(sb.length() > 0 && !inner.isEmpty() ? "," : "").append(inner);
            }
        }
        return sb.toString();
    }
}
