/*
 * Connects a MyFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id in the source view and writes it, cast to the field's type,
 * into the fragment. Six views also get a click handler, and all six handlers call the same
 * onViewClicked method with the clicked view. Those six views are also kept in private fields
 * because unbind clears the fragment's fields first and then needs the views to remove the
 * handlers. unbind may run only once, after the constructor, and sets every field it filled to
 * null.
 */
package com.evvivo.kahe.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleImageView;
import com.evvivo.kahe.widget.CircleProgressView;
import com.evvivo.kahe.widget.ScrollableGridView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; null after unbind, which is how a repeat unbind is detected.
   */
  private MyFragment target;

  /**
   * This and the five fields below hold the clickable views, one per listener set in the
   * constructor, so unbind can take the listeners off even after the fragment's own fields are
   * null.
   */
  private View fgHeadCardMaCopyView;

  private View fgMyItentwoTv4View;

  private View fgMyItentwoIv1View;

  private View fgMyItentwoTv5View;

  private View fgMyItenthreeTv3View;

  private View fgMyItenthreeIv1View;

  /**
   * Must run on the UI thread with a source that contains every id listed here; a missing id
   * throws and leaves the fragment only partly filled.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // Holds each clickable view between lookup, cast and listener setup, then is reused for the
    // next one.
    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // The same id is bound as a TextView in MessageFragment's binding; here the widget must be an
    // ImageView or the lookup throws.
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    target.commonTitleIvRightRl = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl'", RelativeLayout.class);
    target.fgHeadIv = Utils.findRequiredViewAsType(source, R.id.fg_head_iv, "field 'fgHeadIv'", CircleImageView.class);
    target.fgHeadUsername = Utils.findRequiredViewAsType(source, R.id.fg_head_username, "field 'fgHeadUsername'", TextView.class);
    target.fgHeadPhone = Utils.findRequiredViewAsType(source, R.id.fg_head_phone, "field 'fgHeadPhone'", TextView.class);
    target.fgHeadCardMa = Utils.findRequiredViewAsType(source, R.id.fg_head_card_ma, "field 'fgHeadCardMa'", TextView.class);
    // Looked up untyped so the one view can be both cast into fgHeadCardMaCopy and kept for its
    // listener; the description names the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.fg_head_card_ma_copy, "field 'fgHeadCardMaCopy' and method 'onViewClicked'");
    target.fgHeadCardMaCopy = Utils.castView(view, R.id.fg_head_card_ma_copy, "field 'fgHeadCardMaCopy'", TextView.class);
    fgHeadCardMaCopyView = view;
    // Passes the clicked view on, so onViewClicked can tell the six sources apart, for example by
    // id; repeated clicks are dropped until the main thread has run the re-enable step the
    // debouncing listener posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only text views: found and cast, with no listener.
    target.fgMyItentwoTv1 = Utils.findRequiredViewAsType(source, R.id.fg_my_itentwo_tv1, "field 'fgMyItentwoTv1'", TextView.class);
    target.fgMyItentwoTv2 = Utils.findRequiredViewAsType(source, R.id.fg_my_itentwo_tv2, "field 'fgMyItentwoTv2'", TextView.class);
    target.fgMyItentwoTv3 = Utils.findRequiredViewAsType(source, R.id.fg_my_itentwo_tv3, "field 'fgMyItentwoTv3'", TextView.class);
    // Second of the six handlers, with the same pattern of untyped lookup, cast, keeping a copy
    // and attaching a debounced call to onViewClicked.
    view = Utils.findRequiredView(source, R.id.fg_my_itentwo_tv4, "field 'fgMyItentwoTv4' and method 'onViewClicked'");
    target.fgMyItentwoTv4 = Utils.castView(view, R.id.fg_my_itentwo_tv4, "field 'fgMyItentwoTv4'", TextView.class);
    fgMyItentwoTv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to ImageView, unlike its TextView neighbours; the shared handler receives the image
    // view itself as its argument.
    view = Utils.findRequiredView(source, R.id.fg_my_itentwo_iv1, "field 'fgMyItentwoIv1' and method 'onViewClicked'");
    target.fgMyItentwoIv1 = Utils.castView(view, R.id.fg_my_itentwo_iv1, "field 'fgMyItentwoIv1'", ImageView.class);
    fgMyItentwoIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fourth handler, again routed to onViewClicked with this view as argument.
    view = Utils.findRequiredView(source, R.id.fg_my_itentwo_tv5, "field 'fgMyItentwoTv5' and method 'onViewClicked'");
    target.fgMyItentwoTv5 = Utils.castView(view, R.id.fg_my_itentwo_tv5, "field 'fgMyItentwoTv5'", TextView.class);
    fgMyItentwoTv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fgMyItenthreeTv1 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_tv1, "field 'fgMyItenthreeTv1'", TextView.class);
    target.fgMyItenthreeTv2 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_tv2, "field 'fgMyItenthreeTv2'", TextView.class);
    // Fifth handler; fgMyItenthreeTv1 and Tv2 just above are bound without listeners.
    view = Utils.findRequiredView(source, R.id.fg_my_itenthree_tv3, "field 'fgMyItenthreeTv3' and method 'onViewClicked'");
    target.fgMyItenthreeTv3 = Utils.castView(view, R.id.fg_my_itenthree_tv3, "field 'fgMyItenthreeTv3'", TextView.class);
    fgMyItenthreeTv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the six clickable views; after this, every remaining lookup is a plain field
    // binding.
    view = Utils.findRequiredView(source, R.id.fg_my_itenthree_iv1, "field 'fgMyItenthreeIv1' and method 'onViewClicked'");
    target.fgMyItenthreeIv1 = Utils.castView(view, R.id.fg_my_itenthree_iv1, "field 'fgMyItenthreeIv1'", ImageView.class);
    fgMyItenthreeIv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from its id: the PieChart field chart is filled from
    // fg_my_itenthree_pie.
    target.chart = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_pie, "field 'chart'", PieChart.class);
    target.fgMyItenthreeTv4 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_tv4, "field 'fgMyItenthreeTv4'", TextView.class);
    target.fgMyItenthreeTv5 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_tv5, "field 'fgMyItenthreeTv5'", TextView.class);
    // These two, like llDailiLayout and rlYejiLayout at the end, use findRequiredView without a
    // type, so the field receives a plain View and no cast can fail.
    target.fgMyItenthreeTv4View = Utils.findRequiredView(source, R.id.fg_my_itenthree_tv4_view, "field 'fgMyItenthreeTv4View'");
    target.fgMyItenthreeTv5View = Utils.findRequiredView(source, R.id.fg_my_itenthree_tv5_view, "field 'fgMyItenthreeTv5View'");
    target.fgMyItenthreeTv6 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_tv6, "field 'fgMyItenthreeTv6'", TextView.class);
    target.fgMyItenthreeSeekbar = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_seekbar, "field 'fgMyItenthreeSeekbar'", SeekBar.class);
    // gridview is filled from fg_user_gridview; four more grid views of the same type follow
    // further down.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.fg_user_gridview, "field 'gridview'", ScrollableGridView.class);
    // circleProgress and refreshLayout use the same ids as in MessageFragment's binding, which
    // works because each binding searches only its own source view.
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fgMyFl = Utils.findRequiredViewAsType(source, R.id.fg_my_fl, "field 'fgMyFl'", FrameLayout.class);
    // Eight image views with ids ending 0 to 7, each bound to the field with the same digit; the
    // LinearLayout fgMyItenthreeLevelIv below is bound separately.
    target.fgMyItenthreeLevelIv0 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv_0, "field 'fgMyItenthreeLevelIv0'", ImageView.class);
    target.fgMyItenthreeLevelIv1 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv_1, "field 'fgMyItenthreeLevelIv1'", ImageView.class);
    target.fgMyItenthreeLevelIv2 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv_2, "field 'fgMyItenthreeLevelIv2'", ImageView.class);
    target.fgMyItenthreeLevelIv3 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv_3, "field 'fgMyItenthreeLevelIv3'", ImageView.class);
    target.fgMyItenthreeLevelIv4 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv_4, "field 'fgMyItenthreeLevelIv4'", ImageView.class);
    target.fgMyItenthreeLevelIv5 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv_5, "field 'fgMyItenthreeLevelIv5'", ImageView.class);
    target.fgMyItenthreeLevelIv6 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv_6, "field 'fgMyItenthreeLevelIv6'", ImageView.class);
    target.fgMyItenthreeLevelIv7 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv_7, "field 'fgMyItenthreeLevelIv7'", ImageView.class);
    target.fgMyItenthreeLevelIv = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_iv, "field 'fgMyItenthreeLevelIv'", LinearLayout.class);
    // Eight text views with ids ending 0 to 7, bound in the same order as the images above;
    // fgMyItenthreeLevelLl follows them.
    target.fgMyItenthreeLevel0 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_0, "field 'fgMyItenthreeLevel0'", TextView.class);
    target.fgMyItenthreeLevel1 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_1, "field 'fgMyItenthreeLevel1'", TextView.class);
    target.fgMyItenthreeLevel2 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_2, "field 'fgMyItenthreeLevel2'", TextView.class);
    target.fgMyItenthreeLevel3 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_3, "field 'fgMyItenthreeLevel3'", TextView.class);
    target.fgMyItenthreeLevel4 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_4, "field 'fgMyItenthreeLevel4'", TextView.class);
    target.fgMyItenthreeLevel5 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_5, "field 'fgMyItenthreeLevel5'", TextView.class);
    target.fgMyItenthreeLevel6 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_6, "field 'fgMyItenthreeLevel6'", TextView.class);
    target.fgMyItenthreeLevel7 = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_7, "field 'fgMyItenthreeLevel7'", TextView.class);
    target.fgMyItenthreeLevelLl = Utils.findRequiredViewAsType(source, R.id.fg_my_itenthree_level_ll, "field 'fgMyItenthreeLevelLl'", LinearLayout.class);
    target.vlayoutItemOneIv1 = Utils.findRequiredViewAsType(source, R.id.vlayout_item_one_iv1, "field 'vlayoutItemOneIv1'", ImageView.class);
    target.fgHeadFl = Utils.findRequiredViewAsType(source, R.id.fg_head_fl, "field 'fgHeadFl'", FrameLayout.class);
    // Four ScrollableGridView fields, each with its own id, so the fragment holds five grid views
    // in total counting gridview.
    target.fgUserGridviewCard = Utils.findRequiredViewAsType(source, R.id.fg_user_gridview_card, "field 'fgUserGridviewCard'", ScrollableGridView.class);
    target.fgUserGridviewLoans = Utils.findRequiredViewAsType(source, R.id.fg_user_gridview_loans, "field 'fgUserGridviewLoans'", ScrollableGridView.class);
    target.fgUserGridviewPullnew = Utils.findRequiredViewAsType(source, R.id.fg_user_gridview_pullnew, "field 'fgUserGridviewPullnew'", ScrollableGridView.class);
    target.fgUserGridviewJiFen = Utils.findRequiredViewAsType(source, R.id.fg_user_gridview_jifen, "field 'fgUserGridviewJiFen'", ScrollableGridView.class);
    target.llDailiLayout = Utils.findRequiredView(source, R.id.ll_daili_layout, "field 'llDailiLayout'");
    target.rlYejiLayout = Utils.findRequiredView(source, R.id.rl_yeji_layout, "field 'rlYejiLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the fragment into a local first, so this binding can drop its reference before the
    // fragment's fields are cleared.
    MyFragment target = this.target;
    // A second call fails here with an IllegalStateException instead of running on a null
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored fragment first marks this binding as unbound even if a later step
    // throws.
    this.target = null;

    // Sets every field the constructor filled back to null, in the same order, so the fragment
    // keeps no views after its layout is gone.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.commonTitleIvRightRl = null;
    target.fgHeadIv = null;
    target.fgHeadUsername = null;
    target.fgHeadPhone = null;
    target.fgHeadCardMa = null;
    target.fgHeadCardMaCopy = null;
    target.fgMyItentwoTv1 = null;
    target.fgMyItentwoTv2 = null;
    target.fgMyItentwoTv3 = null;
    target.fgMyItentwoTv4 = null;
    target.fgMyItentwoIv1 = null;
    target.fgMyItentwoTv5 = null;
    target.fgMyItenthreeTv1 = null;
    target.fgMyItenthreeTv2 = null;
    target.fgMyItenthreeTv3 = null;
    target.fgMyItenthreeIv1 = null;
    target.chart = null;
    target.fgMyItenthreeTv4 = null;
    target.fgMyItenthreeTv5 = null;
    target.fgMyItenthreeTv4View = null;
    target.fgMyItenthreeTv5View = null;
    target.fgMyItenthreeTv6 = null;
    target.fgMyItenthreeSeekbar = null;
    target.gridview = null;
    target.circleProgress = null;
    target.refreshLayout = null;
    target.fgMyFl = null;
    target.fgMyItenthreeLevelIv0 = null;
    target.fgMyItenthreeLevelIv1 = null;
    target.fgMyItenthreeLevelIv2 = null;
    target.fgMyItenthreeLevelIv3 = null;
    target.fgMyItenthreeLevelIv4 = null;
    target.fgMyItenthreeLevelIv5 = null;
    target.fgMyItenthreeLevelIv6 = null;
    target.fgMyItenthreeLevelIv7 = null;
    target.fgMyItenthreeLevelIv = null;
    target.fgMyItenthreeLevel0 = null;
    target.fgMyItenthreeLevel1 = null;
    target.fgMyItenthreeLevel2 = null;
    target.fgMyItenthreeLevel3 = null;
    target.fgMyItenthreeLevel4 = null;
    target.fgMyItenthreeLevel5 = null;
    target.fgMyItenthreeLevel6 = null;
    target.fgMyItenthreeLevel7 = null;
    target.fgMyItenthreeLevelLl = null;
    target.vlayoutItemOneIv1 = null;
    target.fgHeadFl = null;
    target.fgUserGridviewCard = null;
    target.fgUserGridviewLoans = null;
    target.fgUserGridviewPullnew = null;
    target.fgUserGridviewJiFen = null;
    target.llDailiLayout = null;
    target.rlYejiLayout = null;

    // Removes each of the six listeners through the private copies, since the fragment's matching
    // fields are already null; each listener holds the fragment, so leaving one would keep it
    // reachable from the view.
    fgHeadCardMaCopyView.setOnClickListener(null);
    fgHeadCardMaCopyView = null;
    fgMyItentwoTv4View.setOnClickListener(null);
    fgMyItentwoTv4View = null;
    fgMyItentwoIv1View.setOnClickListener(null);
    fgMyItentwoIv1View = null;
    fgMyItentwoTv5View.setOnClickListener(null);
    fgMyItentwoTv5View = null;
    fgMyItenthreeTv3View.setOnClickListener(null);
    fgMyItenthreeTv3View = null;
    fgMyItenthreeIv1View.setOnClickListener(null);
    // Last copy cleared; the binding now holds no view and no fragment.
    fgMyItenthreeIv1View = null;
  }
}
