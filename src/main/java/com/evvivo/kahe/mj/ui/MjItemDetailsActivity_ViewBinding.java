/*
 * Fills MjItemDetailsActivity's view fields from the given root view and wires its clicks. The
 * title's back area goes to onBack. The two buttons and the name, time, manager and number rows go
 * to onViewClicked, each through a debouncing listener. The back area and both buttons are also
 * stored as activity fields, while the four rows are kept only here. unbind clears every activity
 * field and detaches all seven listeners, and calling it twice throws IllegalStateException.
 */
package com.evvivo.kahe.mj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MjItemDetailsActivity's views; the title's back goes to onBack, the rows and buttons to onViewClicked.
 */
public class MjItemDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind. unbind sets it to null first, so a second call is
   * caught.
   */
  private MjItemDetailsActivity target;

  /**
   * Views that get click listeners, kept so unbind can remove each one.
   */
  private View viewCommonTitleLlBack;
  private View viewMjItemDetailsItemBt1;
  private View viewMjItemDetailsItemBt2;
  private View viewMjItemDetailsItemNameRl;
  private View viewMjItemDetailsItemTimeRl;
  private View viewMjItemDetailsItemMangerRl;
  private View viewMjItemDetailsItemNumRl;

  @UiThread
  public MjItemDetailsActivity_ViewBinding(final MjItemDetailsActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws at once with the
    // quoted description, so the layout and these fields must agree.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    // The back area is found once as a plain View for the listener. castView then checks that it
    // is a RelativeLayout for the activity's field, so one view serves both purposes.
    viewCommonTitleLlBack = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(viewCommonTitleLlBack, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    viewCommonTitleLlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back calls onBack with no argument, unlike the other clicks, which pass the tapped view.
        target.onBack();
      }
    });
    // The state and day texts, the title, and each row's value text with its arrow image are bound
    // without listeners.
    target.mjItemDetailsState = Utils.findRequiredViewAsType(source, R.id.mj_item_details_state, "field 'mjItemDetailsState'", TextView.class);
    target.mjItemDetailsStateDay = Utils.findRequiredViewAsType(source, R.id.mj_item_details_state_day, "field 'mjItemDetailsStateDay'", TextView.class);
    target.mjItemDetailsTitle = Utils.findRequiredViewAsType(source, R.id.mj_item_details_title, "field 'mjItemDetailsTitle'", TextView.class);
    target.mjItemDetailsItemName = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_name, "field 'mjItemDetailsItemName'", TextView.class);
    target.mjItemDetailsItemNameArrow = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_name_arrow, "field 'mjItemDetailsItemNameArrow'", ImageView.class);
    target.mjItemDetailsItemTime = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_time, "field 'mjItemDetailsItemTime'", TextView.class);
    target.mjItemDetailsItemTimeArrow = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_time_arrow, "field 'mjItemDetailsItemTimeArrow'", ImageView.class);
    target.mjItemDetailsItemManger = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_manger, "field 'mjItemDetailsItemManger'", TextView.class);
    // The arrow's id and field spell manager, while the row's text and its row use manger. Each
    // quoted id must match its resource name exactly as written.
    target.mjItemDetailsItemManagerArrow = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_manager_arrow, "field 'mjItemDetailsItemManagerArrow'", ImageView.class);
    target.mjItemDetailsItemNum = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_num, "field 'mjItemDetailsItemNum'", TextView.class);
    target.mjItemDetailsItemNumArrow = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_num_arrow, "field 'mjItemDetailsItemNumArrow'", ImageView.class);
    target.mjItemDetailsItemGridview = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_gridview, "field 'mjItemDetailsItemGridview'", GridView.class);
    target.mjItemDetailsItemNumTitle = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_num_title, "field 'mjItemDetailsItemNumTitle'", TextView.class);
    // Both buttons are kept as TextView fields and also send their clicks to onViewClicked. The
    // passed view tells which of the two was tapped.
    viewMjItemDetailsItemBt1 = Utils.findRequiredView(source, R.id.mj_item_details_item_bt1, "field 'mjItemDetailsItemBt1' and method 'onViewClicked'");
    target.mjItemDetailsItemBt1 = Utils.castView(viewMjItemDetailsItemBt1, R.id.mj_item_details_item_bt1, "field 'mjItemDetailsItemBt1'", TextView.class);
    // The debouncing listener drops a repeat tap that arrives while one is still being handled, so
    // a double tap reaches onViewClicked once.
    viewMjItemDetailsItemBt1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewMjItemDetailsItemBt2 = Utils.findRequiredView(source, R.id.mj_item_details_item_bt2, "field 'mjItemDetailsItemBt2' and method 'onViewClicked'");
    target.mjItemDetailsItemBt2 = Utils.castView(viewMjItemDetailsItemBt2, R.id.mj_item_details_item_bt2, "field 'mjItemDetailsItemBt2'", TextView.class);
    viewMjItemDetailsItemBt2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button row container and the SmartRefreshLayout are bound as fields only, with no
    // listeners.
    target.mjItemDetailsItemBtLl = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_bt_ll, "field 'mjItemDetailsItemBtLl'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The four rows only forward clicks to onViewClicked. The activity has no field for them, so
    // they are kept here for unbind.
    viewMjItemDetailsItemNameRl = Utils.findRequiredView(source, R.id.mj_item_details_item_name_rl, "method 'onViewClicked'");
    viewMjItemDetailsItemNameRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewMjItemDetailsItemTimeRl = Utils.findRequiredView(source, R.id.mj_item_details_item_time_rl, "method 'onViewClicked'");
    viewMjItemDetailsItemTimeRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewMjItemDetailsItemMangerRl = Utils.findRequiredView(source, R.id.mj_item_details_item_manger_rl, "method 'onViewClicked'");
    viewMjItemDetailsItemMangerRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewMjItemDetailsItemNumRl = Utils.findRequiredView(source, R.id.mj_item_details_item_num_rl, "method 'onViewClicked'");
    viewMjItemDetailsItemNumRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are nulled, which makes a
    // second unbind fail at the null check.
    MjItemDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the released view tree.
    target.commonTitleIvBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.commonTitleLlBack = null;
    target.mjItemDetailsState = null;
    target.mjItemDetailsStateDay = null;
    target.mjItemDetailsTitle = null;
    target.mjItemDetailsItemName = null;
    target.mjItemDetailsItemNameArrow = null;
    target.mjItemDetailsItemTime = null;
    target.mjItemDetailsItemTimeArrow = null;
    target.mjItemDetailsItemManger = null;
    target.mjItemDetailsItemManagerArrow = null;
    target.mjItemDetailsItemNum = null;
    target.mjItemDetailsItemNumArrow = null;
    target.mjItemDetailsItemGridview = null;
    target.mjItemDetailsItemNumTitle = null;
    target.mjItemDetailsItemBt1 = null;
    target.mjItemDetailsItemBt2 = null;
    target.mjItemDetailsItemBtLl = null;
    target.refreshLayout = null;

    // Each listener is detached before its reference is cleared, so the views no longer point back
    // at the activity.
    viewCommonTitleLlBack.setOnClickListener(null);
    viewCommonTitleLlBack = null;
    viewMjItemDetailsItemBt1.setOnClickListener(null);
    viewMjItemDetailsItemBt1 = null;
    viewMjItemDetailsItemBt2.setOnClickListener(null);
    viewMjItemDetailsItemBt2 = null;
    viewMjItemDetailsItemNameRl.setOnClickListener(null);
    viewMjItemDetailsItemNameRl = null;
    viewMjItemDetailsItemTimeRl.setOnClickListener(null);
    viewMjItemDetailsItemTimeRl = null;
    viewMjItemDetailsItemMangerRl.setOnClickListener(null);
    viewMjItemDetailsItemMangerRl = null;
    viewMjItemDetailsItemNumRl.setOnClickListener(null);
    viewMjItemDetailsItemNumRl = null;
  }
}
