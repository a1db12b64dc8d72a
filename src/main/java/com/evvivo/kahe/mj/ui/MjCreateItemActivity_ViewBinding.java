/*
 * Finds MjCreateItemActivity's five view fields in the given root view. It then hooks five
 * clickable views (back, both date rows, the member row and the create button) to onViewClicked,
 * each through a debouncing listener. The constructor binds everything in one pass. unbind later
 * clears the activity's fields and detaches every listener; a second call throws
 * IllegalStateException.
 */
package com.evvivo.kahe.mj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

/**
 * Binds MjCreateItemActivity's views; the back, the date and member rows and the create button go to onViewClicked.
 */
public class MjCreateItemActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private MjCreateItemActivity target;

  /**
   * These clickable views are not fields of the activity. They are kept here only so unbind can
   * detach their listeners.
   */
  private View viewCommonTitleLlBack;
  private View viewCreateItemTime1Rl;
  private View viewCreateItemTime2Rl;
  private View viewCreateItemUserRl;
  private View viewCreateItemBt;

  @UiThread
  public MjCreateItemActivity_ViewBinding(final MjCreateItemActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the quoted field. The layout therefore must match each id and class.
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.createItemName = Utils.findRequiredViewAsType(source, R.id.create_item_name, "field 'createItemName'", EditText.class);
    target.createItemTime1 = Utils.findRequiredViewAsType(source, R.id.create_item_time1, "field 'createItemTime1'", TextView.class);
    target.createItemTime2 = Utils.findRequiredViewAsType(source, R.id.create_item_time2, "field 'createItemTime2'", TextView.class);
    target.createItemUser = Utils.findRequiredViewAsType(source, R.id.create_item_user, "field 'createItemUser'", TextView.class);
    viewCommonTitleLlBack = Utils.findRequiredView(source, R.id.common_title_ll_back, "method 'onViewClicked'");
    // The debouncing listener ignores a repeat tap that arrives while one is being handled. A
    // quick double tap on create therefore leads to one onViewClicked call.
    viewCommonTitleLlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewCreateItemTime1Rl = Utils.findRequiredView(source, R.id.create_item_time1_rl, "method 'onViewClicked'");
    viewCreateItemTime1Rl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewCreateItemTime2Rl = Utils.findRequiredView(source, R.id.create_item_time2_rl, "method 'onViewClicked'");
    viewCreateItemTime2Rl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewCreateItemUserRl = Utils.findRequiredView(source, R.id.create_item_user_rl, "method 'onViewClicked'");
    viewCreateItemUserRl.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewCreateItemBt = Utils.findRequiredView(source, R.id.create_item_bt, "method 'onViewClicked'");
    viewCreateItemBt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before the fields are touched, so
    // a repeated call fails fast at the null check.
    MjCreateItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTvCenter = null;
    target.createItemName = null;
    target.createItemTime1 = null;
    target.createItemTime2 = null;
    target.createItemUser = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back at
    // the activity.
    viewCommonTitleLlBack.setOnClickListener(null);
    viewCommonTitleLlBack = null;
    viewCreateItemTime1Rl.setOnClickListener(null);
    viewCreateItemTime1Rl = null;
    viewCreateItemTime2Rl.setOnClickListener(null);
    viewCreateItemTime2Rl = null;
    viewCreateItemUserRl.setOnClickListener(null);
    viewCreateItemUserRl = null;
    viewCreateItemBt.setOnClickListener(null);
    viewCreateItemBt = null;
  }
}
