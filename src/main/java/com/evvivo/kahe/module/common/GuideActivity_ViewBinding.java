/*
 * Wires GuideActivity's start button to its onViewClicked, which takes no argument. unbind
 * detaches the listener again and throws if called a second time.
 */
package com.evvivo.kahe.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

/**
 * Routes clicks on GuideActivity's start button to onViewClicked.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  private View startView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    startView = Utils.findRequiredView(source, R.id.guide_start, "method 'onViewClicked'");
    startView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Dropping the listener releases the reference to the activity that it holds through the
    // captured target.
    startView.setOnClickListener(null);
    startView = null;
  }
}
