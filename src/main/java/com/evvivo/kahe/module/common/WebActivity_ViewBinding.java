/*
 * Binds WebActivity's progress view, container and title-bar views from a source view, and routes
 * the close, back, reload and share controls to target.onViewClicked through debouncing listeners.
 * Each of the four clickable views is kept in its own field so unbind can detach its listener.
 * unbind then nulls the ten target fields and those four views, and may run only once. The layout
 * must contain every listed id; a missing view or one of another type makes the constructor throw.
 */
package com.evvivo.kahe.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;

public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses it as its once-only flag.
   */
  private WebActivity target;

  /**
   * Holds the close icon found in the constructor. The three fields below hold the back area, the
   * reload icon and the share icon, in that order.
   */
  private View view2131296563;

  private View view2131296569;

  private View view2131296564;

  private View view2131296568;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: it is kept untyped so it can be stored for unbind, then cast
    // into the typed target field.
    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'progressBar'", CircleProgressView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_close, "field 'commonTitleIvClose' and method 'onViewClicked'");
    // castView only checks and casts, so the field and the stored view are the same instance.
    target.commonTitleIvClose = Utils.castView(view, R.id.common_title_iv_close, "field 'commonTitleIvClose'", ImageView.class);
    view2131296563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the close icon gets a listener; its surrounding layout is bound without one.
    target.commonTitleLlClose = Utils.findRequiredViewAsType(source, R.id.common_title_ll_close, "field 'commonTitleLlClose'", RelativeLayout.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // For back it is the other way round: the layout gets the listener and the back icon field
    // above has none.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131296569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // Reload and share, like close, put the listener on the icon rather than on the layout around
    // it.
    view = Utils.findRequiredView(source, R.id.common_title_iv_reload, "field 'commonTitleIvReload' and method 'onViewClicked'");
    target.commonTitleIvReload = Utils.castView(view, R.id.common_title_iv_reload, "field 'commonTitleIvReload'", ImageView.class);
    view2131296564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleLlReload = Utils.findRequiredViewAsType(source, R.id.common_title_ll_reload, "field 'commonTitleLlReload'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_share, "field 'commonTitleIvShare' and method 'onViewClicked'");
    target.commonTitleIvShare = Utils.castView(view, R.id.common_title_iv_share, "field 'commonTitleIvShare'", ImageView.class);
    view2131296568 = view;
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
    WebActivity target = this.target;
    // A second unbind throws here before it touches the view fields, which are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.container = null;
    target.commonTitleIvClose = null;
    target.commonTitleLlClose = null;
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvReload = null;
    target.commonTitleLlReload = null;
    target.commonTitleIvShare = null;

    // None of the four stored views is null on the first unbind, because the constructor either
    // set all four or threw.
    view2131296563.setOnClickListener(null);
    view2131296563 = null;
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296564.setOnClickListener(null);
    view2131296564 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
  }
}
