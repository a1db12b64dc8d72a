/*
 * Finds the fragment's title bar, profile texts, counters, progress view and refresh layout in the
 * source view and stores them in its fields. It also sends clicks on five rows to the fragment's
 * onViewClicked, passing the tapped view. Each row is found once as a plain View, which is kept
 * here for unbind, and is also cast to RelativeLayout for the fragment's own field. unbind clears
 * every field it set and every row listener, and it may run only once.
 */
package com.evvivo.kahe.mj.ui.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MjMyFragment's views; its rows go to onViewClicked.
 */
public class MjMyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to refuse a second call.
   */
  private MjMyFragment target;

  /**
   * Kept apart from the fragment's fields, so unbind can still detach these listeners after it has
   * nulled the fragment's copies.
   */
  private View viewMjItem1;
  private View viewMjItem2;
  private View viewMjItem3;
  private View viewMjItem4;
  private View viewMjItem5;

  @UiThread
  public MjMyFragment_ViewBinding(final MjMyFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has another type. A layout change therefore fails when the fragment binds, not later as
    // a null.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    target.commonTitleIvRightRl = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl'", RelativeLayout.class);
    target.mjMyTitle = Utils.findRequiredViewAsType(source, R.id.mj_my_title, "field 'mjMyTitle'", ImageView.class);
    target.mjMyName = Utils.findRequiredViewAsType(source, R.id.mj_my_name, "field 'mjMyName'", TextView.class);
    target.mjMyPhone = Utils.findRequiredViewAsType(source, R.id.mj_my_phone, "field 'mjMyPhone'", TextView.class);
    target.mjMyZw = Utils.findRequiredViewAsType(source, R.id.mj_my_zw, "field 'mjMyZw'", TextView.class);
    target.mjMyGs = Utils.findRequiredViewAsType(source, R.id.mj_my_gs, "field 'mjMyGs'", TextView.class);
    target.fgMyFl = Utils.findRequiredViewAsType(source, R.id.fg_my_fl, "field 'fgMyFl'", FrameLayout.class);
    // The description names both the field and the method, so an error points at both uses of the
    // id.
    viewMjItem1 = Utils.findRequiredView(source, R.id.mj_item1, "field 'mjItem1' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of searching the tree again.
    target.mjItem1 = Utils.castView(viewMjItem1, R.id.mj_item1, "field 'mjItem1'", RelativeLayout.class);
    viewMjItem1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped row itself is passed on, so onViewClicked can tell the five rows apart by id.
        target.onViewClicked(p0);
      }
    });
    viewMjItem2 = Utils.findRequiredView(source, R.id.mj_item2, "field 'mjItem2' and method 'onViewClicked'");
    target.mjItem2 = Utils.castView(viewMjItem2, R.id.mj_item2, "field 'mjItem2'", RelativeLayout.class);
    viewMjItem2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewMjItem3 = Utils.findRequiredView(source, R.id.mj_item3, "field 'mjItem3' and method 'onViewClicked'");
    target.mjItem3 = Utils.castView(viewMjItem3, R.id.mj_item3, "field 'mjItem3'", RelativeLayout.class);
    viewMjItem3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewMjItem4 = Utils.findRequiredView(source, R.id.mj_item4, "field 'mjItem4' and method 'onViewClicked'");
    target.mjItem4 = Utils.castView(viewMjItem4, R.id.mj_item4, "field 'mjItem4'", RelativeLayout.class);
    viewMjItem4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no listener, unlike the rows around it.
    target.view5 = Utils.findRequiredViewAsType(source, R.id.mj_view5, "field 'view5'", View.class);
    viewMjItem5 = Utils.findRequiredView(source, R.id.mj_item5, "field 'mjItem5' and method 'onViewClicked'");
    target.mjItem5 = Utils.castView(viewMjItem5, R.id.mj_item5, "field 'mjItem5'", RelativeLayout.class);
    viewMjItem5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    // The layout id is refreshlayout in lower case, which differs from the field's spelling.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mjNum1 = Utils.findRequiredViewAsType(source, R.id.mj_num1, "field 'mjNum1'", TextView.class);
    target.mjNum2 = Utils.findRequiredViewAsType(source, R.id.mj_num2, "field 'mjNum2'", TextView.class);
    target.mjNum5 = Utils.findRequiredViewAsType(source, R.id.mj_num5, "field 'mjNum5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjMyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a second unbind hits the check above and throws.
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.commonTitleIvRightRl = null;
    target.mjMyTitle = null;
    target.mjMyName = null;
    target.mjMyPhone = null;
    target.mjMyZw = null;
    target.mjMyGs = null;
    target.fgMyFl = null;
    target.mjItem1 = null;
    target.mjItem2 = null;
    target.mjItem3 = null;
    target.mjItem4 = null;
    target.view5 = null;
    target.mjItem5 = null;
    target.circleProgress = null;
    target.refreshLayout = null;
    target.mjNum1 = null;
    target.mjNum2 = null;
    target.mjNum5 = null;

    // Each listener is removed before its view is dropped, so a row no longer holds the fragment
    // through the listener's captured target.
    viewMjItem1.setOnClickListener(null);
    viewMjItem1 = null;
    viewMjItem2.setOnClickListener(null);
    viewMjItem2 = null;
    viewMjItem3.setOnClickListener(null);
    viewMjItem3 = null;
    viewMjItem4.setOnClickListener(null);
    viewMjItem4 = null;
    viewMjItem5.setOnClickListener(null);
    viewMjItem5 = null;
  }
}
