/*
 * Binds SplashActivity's two view fields by resource id, and unbind nulls them again.
 */
package com.evvivo.kahe.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashRlBgIv = Utils.findRequiredViewAsType(source, R.id.splash_rl_bg_iv, "field 'splashRlBgIv'", ImageView.class);
    target.splashTipRl = Utils.findRequiredViewAsType(source, R.id.splash_tip_rl, "field 'splashTipRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above detect repeated calls.
    this.target = null;

    target.splashRlBgIv = null;
    target.splashTipRl = null;
  }
}
