/*
 * Tests the two materials screens: MaterialActivity with a scrolling class list, and
 * MaterialActivity2 with fixed radio tabs, each showing one fragment page per class. The helpers
 * find a page's view by fragment index and force its ListView through measure and layout so that
 * its rows exist as child views. They then reduce the rows to a string made of each content text's
 * first character, so one assertion checks both order and paging. The tests cover loading more
 * until the end toast, switching classes, an empty class, copying text, saving images, the
 * nine-grid preview and multi-image sharing.
 */
package com.evvivo.kahe.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evvivo.kahe.AppTest;
import com.evvivo.kahe.R;
import com.evvivo.kahe.module.my.MaterialActivity;
import com.evvivo.kahe.module.my.MaterialActivity2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MaterialsTest extends AppTest {

    /** The view of the pager's page (its fragments are made in page order). */
    static View page(FragmentActivity activity, int page) {
        // Relies on the fragment list index matching the page order; an index past the list
        // throws, and a fragment without a view gives null.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        return pages.get(page).getView();
    }

    /** The rows the page's list shows. */
    static List<View> rows(View page) {
        ListView list = page.findViewById(R.id.fg_community_list_lv);
        // A ListView creates child views only during layout, so it is measured at exactly 1000 by
        // 20000 px, tall enough to lay out every row of a short list; rows beyond that height
        // would not be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String texts(View page) {
        StringBuilder texts = new StringBuilder();
        for (View row : rows(page)) {
            // Takes only the first character of each content text, so an empty content would
            // throw.
            texts.append(((TextView) row.findViewById(R.id.adapter_community_list_content)).getText().charAt(0));
        }
        return texts.toString();
    }

    static View onPage(FragmentActivity activity, int page) throws Exception {
        // The conditions are checked in order, so the page is read only once enough fragments
        // exist and is returned only once it has rows.
        await(() -> activity.getSupportFragmentManager().getFragments().size() > page
                && page(activity, page) != null && !rows(page(activity, page)).isEmpty());
        return page(activity, page);
    }

    @Test
    public void listsTheMaterialsByClassAndPage() throws Exception {
        signIn("13900000001");
        MaterialActivity activity = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        View all = onPage(activity, 0);
        assertEquals("信五借", texts(all));
        SmartRefreshLayout refresh = all.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        await(() -> texts(all).length() == 5);
        // The first load shows three rows, and one load-more adds two, so "信五借" becomes the five
        // characters "信五借拉周".
        assertEquals("信五借拉周", texts(all));
        OrdersTest.idle();
        refresh.autoLoadMore();
        OrdersTest.idle();
        // After the list is exhausted, another load-more must show the no-more-data toast.
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        RecyclerView classes = activity.findViewById(R.id.rv_titlelist);
        // measure(0, 0) leaves both sizes unspecified, and layout then gives 1000 by 200 px so the
        // class items exist as children.
        classes.measure(0, 0);
        classes.layout(0, 0, 1000, 200);
        assertEquals("每日推荐", ((TextView) classes.getChildAt(1).findViewById(R.id.btn_item)).getText().toString());
        classes.getChildAt(1).findViewById(R.id.btn_item).performClick();
        assertEquals("信五周", texts(onPage(activity, 1)));

        // The fourth class is expected to be empty: its no-result tip shows and its list is GONE.
        classes.getChildAt(3).findViewById(R.id.btn_item).performClick();
        await(() -> page(activity, 3).findViewById(R.id.fg_community_no_result_tip).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page(activity, 3).findViewById(R.id.fg_community_list_lv).getVisibility());
    }

    @Test
    public void copiesTheTextAndSavesAndSharesTheImages() throws Exception {
        // The gallery list is taken before acting; the saved image's file path is later read from
        // its first entry's DATA value.
        List<ContentValues> gallery = gallery();
        signIn("13900000001");
        MaterialActivity activity = Robolectric.buildActivity(MaterialActivity.class).setup().get();
        View single = rows(onPage(activity, 0)).get(0);
        single.findViewById(R.id.adapter_community_list_share).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("信用卡新户首刷礼，申请就送好礼！", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("文字已复制，可直接粘贴", ShadowToast.getTextOfLatestToast());

        single.findViewById(R.id.adapter_community_list_save).performClick();
        await(() -> ShadowToast.showedToast("保存成功"));
        assertTrue(new File(gallery.get(0).getAsString(MediaStore.Images.Media.DATA)).length() > 0);
        // Both the material image request and the image file fetch must appear among the recorded
        // calls.
        assertTrue(backend.calls.contains("material/getImg.do") && backend.calls.contains("img.png"));
        single.findViewById(R.id.adapter_community_list_nine_grid).performClick();
        // Waits past the progress dialog for the preview dialog, then dismisses it before the next
        // click.
        await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        single.findViewById(R.id.adapter_community_list_share_pic).performClick();
        await(() -> activity.findViewById(R.id.ll_display) != null);

        rows(page(activity, 0)).get(1).findViewById(R.id.adapter_community_list_share_pic).performClick();
        // For the second row the link and second wx targets are hidden, and choosing the wx row
        // must send one ACTION_SEND_MULTIPLE with two image Uris in EXTRA_STREAM.
        await(() -> activity.findViewById(R.id.ll_display) != null
                && activity.findViewById(R.id.share_socialize_link_rl).getVisibility() == View.GONE
                && activity.findViewById(R.id.share_socialize_wx2_rl).getVisibility() == View.GONE);
        activity.findViewById(R.id.share_socialize_socialize_wx_rl).performClick();
        Intent share = MyTabTest.started();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> images = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, images.size());
    }

    @Test
    public void theFixedTabScreenListsTheSameWay() throws Exception {
        signIn("13900000001");
        MaterialActivity2 activity = Robolectric.buildActivity(MaterialActivity2.class).setup().get();
        // The first page matches MaterialActivity's "信五借", and the second radio button must show
        // page 1 with its two rows.
        assertEquals("信五借", texts(onPage(activity, 0)));
        activity.findViewById(R.id.material_radio_button2).performClick();
        assertEquals("借拉", texts(onPage(activity, 1)));
    }
}
