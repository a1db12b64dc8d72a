/*
 * Connects BalanceStatementBFragment to the views in its layout. The constructor finds the
 * recycler view, progress view and refresh layout by id under the given root and stores them in
 * the fragment's fields; unbind clears those fields again.
 */
package com.evvivo.kahe.module.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;

public class BalanceStatementBFragment_ViewBinding implements Unbinder {
  private BalanceStatementBFragment target;

  @UiThread
  public BalanceStatementBFragment_ViewBinding(BalanceStatementBFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceStatementBFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing again.
    this.target = null;

    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;
  }
}
