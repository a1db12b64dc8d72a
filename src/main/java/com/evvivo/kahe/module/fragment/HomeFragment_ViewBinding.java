/*
 * Binds HomeFragment's title bar, list, progress and refresh views from its layout and routes
 * clicks on two of them to the fragment's onViewClicked. The constructor assigns the fields and
 * attaches the listeners. unbind reverses both: it nulls the fields and detaches the listeners
 * through the view references kept in this object.
 */
package com.evvivo.kahe.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so that unbind can still reach the view to remove its click listener after the fragment's
   * own field has been cleared.
   */
  private View commonTitleIvRightView;

  private View tvTitleLeftView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // Looked up as a plain View first, so the same reference can receive the listener and be cast
    // separately into the typed field.
    view = Utils.findRequiredView(source, R.id.common_title_iv_right, "field 'commonTitleIvRight' and method 'onViewClicked'");
    target.commonTitleIvRight = Utils.castView(view, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    commonTitleIvRightView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread turn, so a rapid double tap reaches onViewClicked once. Both views here share
    // that debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, which lets one handler serve both the right title
        // icon and tv_title_left.
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onViewClicked'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    tvTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;
    target.tv_title_left = null;

    // Detaching the listeners drops the anonymous listeners' reference to the fragment, which the
    // views would otherwise keep holding.
    commonTitleIvRightView.setOnClickListener(null);
    commonTitleIvRightView = null;
    tvTitleLeftView.setOnClickListener(null);
    tvTitleLeftView = null;
  }
}
