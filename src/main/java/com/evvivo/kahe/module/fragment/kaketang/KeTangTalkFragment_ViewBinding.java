/*
 * Binds and releases the three view fields of KeTangTalkFragment. The constructor finds each view
 * by ID under source and assigns it after a type check. unbind sets those fields and its own
 * target reference back to null.
 */
package com.evvivo.kahe.module.fragment.kaketang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;

public class KeTangTalkFragment_ViewBinding implements Unbinder {
  private KeTangTalkFragment target;

  @UiThread
  public KeTangTalkFragment_ViewBinding(KeTangTalkFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeTangTalkFragment target = this.target;
    // A second call finds target already null and throws, so a binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;
  }
}
