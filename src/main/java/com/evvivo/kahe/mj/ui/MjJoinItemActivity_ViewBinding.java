/*
 * Finds four of MjJoinItemActivity's views in the source view and writes them into the activity's
 * fields. It also wires the title's back area so a tap calls onBack. unbind clears those fields
 * and the listener, and it may run only once.
 */
package com.evvivo.kahe.mj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds MjJoinItemActivity's views; the title's back goes to onBack.
 */
public class MjJoinItemActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. That null is how a second unbind is detected.
   */
  private MjJoinItemActivity target;

  private View viewCommonTitleLlBack;

  @UiThread
  public MjJoinItemActivity_ViewBinding(final MjJoinItemActivity target, View source) {
    this.target = target;

    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    viewCommonTitleLlBack = Utils.findRequiredView(source, R.id.common_title_ll_back, "method 'onBack'");
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run
    // again, so a quick double tap calls onBack once.
    viewCommonTitleLlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MjJoinItemActivity target = this.target;
    // The check comes before clearing, so a second unbind throws instead of writing nulls into an
    // activity that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTvCenter = null;
    target.fgCommunityListLv = null;
    target.fgCommunityNoResultTip = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // view no longer keeps it alive.
    viewCommonTitleLlBack.setOnClickListener(null);
    viewCommonTitleLlBack = null;
  }
}
