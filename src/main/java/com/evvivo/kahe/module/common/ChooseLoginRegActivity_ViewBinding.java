/*
 * Finds the screen's three buttons by id and sends each debounced click to onViewClicked. It keeps
 * the views so unbind can detach their listeners, and unbind may run only once.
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
 * Routes the three choices' clicks to onViewClicked.
 */
public class ChooseLoginRegActivity_ViewBinding implements Unbinder {
  /**
   * CLICK_IDS and clickViews are parallel: index i of clickViews holds the view for CLICK_IDS[i],
   * so adding an id here grows both.
   */
  private static final int[] CLICK_IDS = {R.id.aty_choose_login_reg_login_bt,
      R.id.aty_choose_login_reg_wx_bt, R.id.aty_choose_login_reg_reg_bt};

  private ChooseLoginRegActivity target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public ChooseLoginRegActivity_ViewBinding(ChooseLoginRegActivity target) {
    // Without a source view, the search runs from the window's decor view, which holds the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLoginRegActivity_ViewBinding(final ChooseLoginRegActivity target, View source) {
    this.target = target;
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // A missing id throws at once, naming onViewClicked, and the buttons after it never get
      // listeners.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
