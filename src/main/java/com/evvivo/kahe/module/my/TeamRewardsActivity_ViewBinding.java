/*
 * Finds the back area, the title, the list and the refresh layout of a TeamRewardsActivity in a
 * root view and stores them in its fields. A click on the back area becomes a call to onBack
 * through a debouncing listener. unbind may run once: it nulls the four fields, detaches the
 * listener and drops its own references. A second call throws IllegalStateException.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views and the back click of TeamRewardsActivity, and releases them in unbind.
 */
public class TeamRewardsActivity_ViewBinding implements Unbinder {
  private TeamRewardsActivity target;

  private View commonTitleLlBackView;

  @UiThread
  public TeamRewardsActivity_ViewBinding(TeamRewardsActivity target) {
    // Binding to the decor view needs the content view to be set already; otherwise the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamRewardsActivity_ViewBinding(final TeamRewardsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The found view is cast checked against SmartRefreshLayout, and a view of another type makes
    // this throw, with a message naming refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamRewardsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
