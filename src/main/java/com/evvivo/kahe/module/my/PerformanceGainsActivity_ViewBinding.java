/*
 * Finds the back area, the title and the three amount text views of a PerformanceGainsActivity in
 * a root view and assigns them to its fields. A click on the back area calls onBack through a
 * debouncing listener. The one-argument constructor binds against the window's decor view, so the
 * layout must be set first. unbind nulls the five fields and removes the listener; calling it a
 * second time throws IllegalStateException.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

/**
 * Binds the views and the back click of PerformanceGainsActivity, and releases them in unbind.
 */
public class PerformanceGainsActivity_ViewBinding implements Unbinder {
  private PerformanceGainsActivity target;

  /**
   * Kept so that unbind can clear the listener after the activity's own field has been nulled.
   */
  private View commonTitleLlBackView;

  @UiThread
  public PerformanceGainsActivity_ViewBinding(PerformanceGainsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerformanceGainsActivity_ViewBinding(final PerformanceGainsActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws an exception naming the field and onBack, so a wrong layout fails when
    // binding instead of at the first click.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBack takes no argument, so the clicked view is not passed on.
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.atyPerformanceTvTotal = Utils.findRequiredViewAsType(source, R.id.aty_performance_tv_total, "field 'atyPerformanceTvTotal'", TextView.class);
    target.atyPerformanceTvOwn = Utils.findRequiredViewAsType(source, R.id.aty_performance_tv_own, "field 'atyPerformanceTvOwn'", TextView.class);
    target.atyPerformanceTvTeam = Utils.findRequiredViewAsType(source, R.id.aty_performance_tv_team, "field 'atyPerformanceTvTeam'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PerformanceGainsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.atyPerformanceTvTotal = null;
    target.atyPerformanceTvOwn = null;
    target.atyPerformanceTvTeam = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
