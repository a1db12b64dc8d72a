/*
 * Connects MjMainActivity's fields to its layout. The constructor finds the pager, both radio
 * buttons and the radio group in a source view, by default the window's decor view, and assigns
 * them to the activity. unbind clears those fields and can be called only once.
 */
package com.evvivo.kahe.mj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class MjMainActivity_ViewBinding implements Unbinder {
  private MjMainActivity target;

  @UiThread
  public MjMainActivity_ViewBinding(MjMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjMainActivity_ViewBinding(MjMainActivity target, View source) {
    this.target = target;

    // A required lookup fails when the view is missing or has another type, and its message names
    // the field.
    target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'vpHomePager'", NoScrollViewPager.class);
    target.radioButtonHome = Utils.findRequiredViewAsType(source, R.id.radio_button_home, "field 'radioButtonHome'", RadioButton.class);
    target.radioButtonMy = Utils.findRequiredViewAsType(source, R.id.radio_button_my, "field 'radioButtonMy'", RadioButton.class);
    target.radioGroupButton = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radioGroupButton'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjMainActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpHomePager = null;
    target.radioButtonHome = null;
    target.radioButtonMy = null;
    target.radioGroupButton = null;
  }
}
