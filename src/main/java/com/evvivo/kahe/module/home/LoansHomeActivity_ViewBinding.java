/*
 * Looks up LoansHomeActivity's title bar, list, progress view and refresh layout by id and stores
 * them in the activity's fields. Clicks on the back container are routed to the activity's
 * onViewClicked through a debouncing listener. Construction throws at the first view that is
 * missing or of the wrong type. unbind reverses all of this once: it clears the fields and
 * detaches the listener.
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

public class LoansHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind call is detected and
   * rejected.
   */
  private LoansHomeActivity target;

  /**
   * The binding keeps its own reference to the clickable back container so unbind can still detach
   * its listener after the activity's field has been nulled.
   */
  private View commonTitleLlBackView;

  @UiThread
  public LoansHomeActivity_ViewBinding(LoansHomeActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoansHomeActivity_ViewBinding(final LoansHomeActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoansHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
