/*
 * Connects MjRegSuccessActivity's successTip field to its TextView and clears it on unbind. The
 * activity's onCreate reads that field right after super.onCreate, so binding must be finished by
 * then.
 */
package com.evvivo.kahe.mj.ui.logreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class MjRegSuccessActivity_ViewBinding implements Unbinder {
  private MjRegSuccessActivity target;

  @UiThread
  public MjRegSuccessActivity_ViewBinding(MjRegSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjRegSuccessActivity_ViewBinding(MjRegSuccessActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if that view is not a TextView.
    target.successTip = Utils.findRequiredViewAsType(source, R.id.success_tip, "field 'successTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjRegSuccessActivity target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successTip = null;
  }
}
