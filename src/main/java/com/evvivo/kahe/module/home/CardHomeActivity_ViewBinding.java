/*
 * Looks up seven views of a CardHomeActivity in a root view and stores each in the matching field
 * of the activity. It sends clicks on the back area to the activity's onViewClicked through a
 * debouncing listener. The one-argument constructor uses the window's decor view as that root, so
 * the activity's content view must already be set when it runs. unbind may run only once per
 * binding. It nulls all seven fields, detaches the listener and drops the binding's own
 * references.
 */
package com.evvivo.kahe.module.home;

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

/**
 * Binds the title bar, list, refresh layout and progress view of CardHomeActivity, and routes
 * back-button clicks to onViewClicked.
 */
public class CardHomeActivity_ViewBinding implements Unbinder {
  private CardHomeActivity target;

  /**
   * Kept apart from the activity's field so that unbind can still detach the listener after that
   * field has been set to null.
   */
  private View commonTitleLlBackView;

  @UiThread
  public CardHomeActivity_ViewBinding(CardHomeActivity target) {
    // Binding against the decor view only works once the layout is in place; any required id that
    // is not found makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardHomeActivity_ViewBinding(final CardHomeActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Looked up without a type first because the same view feeds both the field and the click
    // listener. If the id is missing, the exception text names both of them.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener ignores a second click that arrives before the main thread has run
    // again, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardHomeActivity target = this.target;
    // A second unbind fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.circleProgress = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
