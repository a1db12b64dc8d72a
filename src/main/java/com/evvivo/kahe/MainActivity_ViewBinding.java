/*
 * Sets MainActivity's three view fields by id from a root view and clears them on unbind. The
 * one-argument constructor uses the activity's decor view as that root. A missing view, or one of
 * the wrong type, makes findRequiredViewAsType throw, with the field's description in the message.
 */
package com.evvivo.kahe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.vpMainPager = Utils.findRequiredViewAsType(source, R.id.vp_main_pager, "field 'vpMainPager'", NoScrollViewPager.class);
    target.radioGroupMain = Utils.findRequiredViewAsType(source, R.id.radio_group_main, "field 'radioGroupMain'", RadioGroup.class);
    target.radioButtonMsg = Utils.findRequiredViewAsType(source, R.id.radio_button_msg, "field 'radioButtonMsg'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMainPager = null;
    target.radioGroupMain = null;
    target.radioButtonMsg = null;
  }
}
