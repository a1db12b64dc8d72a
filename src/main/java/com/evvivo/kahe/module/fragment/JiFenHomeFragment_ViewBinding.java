/*
 * Binds JiFenHomeFragment's annotated fields to views found by id in the given root and routes
 * taps on the back area and left title to onViewClicked. Lookups use the required variants, so a
 * missing or wrongly typed view fails during binding. unbind clears those fields and listeners and
 * works only once.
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

public class JiFenHomeFragment_ViewBinding implements Unbinder {
  private JiFenHomeFragment target;

  private View commonTitleLlBackView;

  private View tvTitleLeftView;

  @UiThread
  public JiFenHomeFragment_ViewBinding(final JiFenHomeFragment target, View source) {
    this.target = target;

    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener drops a repeat tap that arrives too soon after the previous one, so
    // a double tap does not finish the activity twice or start two location requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'onViewClicked'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    tvTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    JiFenHomeFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.tv_title_left = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;

    // Removing the listeners stops the saved views from keeping the fragment reachable after
    // unbind.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    tvTitleLeftView.setOnClickListener(null);
    tvTitleLeftView = null;
  }
}
