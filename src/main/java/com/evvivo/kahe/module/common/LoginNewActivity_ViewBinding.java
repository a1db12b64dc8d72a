/*
 * Wires LoginNewActivity's six view fields and seven click targets to views found under a source
 * view, and later undoes it. The constructor looks up each required view by id and fails if one is
 * missing or of the wrong type. It then gives every id in CLICK_IDS a debouncing listener that
 * forwards the clicked view to target.onViewClicked. unbind clears the fields and then the
 * listeners, and may run only once; a second call throws.
 */
package com.evvivo.kahe.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

/**
 * Binds the login screen's views and routes every listed click to onViewClicked.
 */
public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * CLICK_IDS and clickViews share indexes: clickViews[i] holds the view found for CLICK_IDS[i],
   * so unbind can detach every listener set in the constructor. Ids that are also bound as fields,
   * such as get_verif and login, are looked up twice.
   */
  private static final int[] CLICK_IDS = {R.id.aty_login_back, R.id.aty_login_new_et_phone_close,
      R.id.aty_login_new_et_verif_close, R.id.aty_login_new_get_verif, R.id.aty_login_new_login,
      R.id.aty_login_new_wx, R.id.aty_choose_login_reg_reg_bt};

  private LoginNewActivity target;
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    target.atyLoginNewEtPhone = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone'", EditText.class);
    target.atyLoginNewEtPhoneClose = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose'", ImageView.class);
    target.atyLoginNewEtVerif = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_verif, "field 'atyLoginNewEtVerif'", EditText.class);
    target.atyLoginNewGetVerif = Utils.findRequiredViewAsType(source, R.id.aty_login_new_get_verif, "field 'atyLoginNewGetVerif'", TextView.class);
    target.atyLoginNewEtVerifClose = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_verif_close, "field 'atyLoginNewEtVerifClose'", ImageView.class);
    target.atyLoginNewLogin = Utils.findRequiredViewAsType(source, R.id.aty_login_new_login, "field 'atyLoginNewLogin'", Button.class);
    for (int i = 0; i < CLICK_IDS.length; i++) {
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
    LoginNewActivity target = this.target;
    // A null target marks an earlier unbind; throwing here stops a second call before it reaches
    // the already nulled clickViews entries.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyLoginNewEtPhone = null;
    target.atyLoginNewEtPhoneClose = null;
    target.atyLoginNewEtVerif = null;
    target.atyLoginNewGetVerif = null;
    target.atyLoginNewEtVerifClose = null;
    target.atyLoginNewLogin = null;
    // No entry is null on the first unbind, because the constructor either filled every slot or
    // threw.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
