/*
 * Binds and unbinds the fragment's three view fields. The constructor looks up each one by id in
 * the inflated view and assigns it to the fragment. unbind sets them to null and clears target, so
 * it can succeed only once.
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

public class BalanceStatementAFragment_ViewBinding implements Unbinder {
  private BalanceStatementAFragment target;

  @UiThread
  public BalanceStatementAFragment_ViewBinding(BalanceStatementAFragment target, View source) {
    this.target = target;

    // The required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceStatementAFragment target = this.target;
    // A second unbind throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;
  }
}
