/*
 * Connects MjLoginNewActivity to its layout. The constructor finds each required view by id, casts
 * it into the matching activity field, and gives the clickable views debouncing listeners that all
 * call onViewClicked. Each clickable view is also kept here so unbind can remove its listener.
 * unbind clears the fields and listeners and works only once.
 */
package com.evvivo.kahe.mj.ui.logreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.UnderLineTextView;

public class MjLoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private MjLoginNewActivity target;

  /**
   * These references are kept only so unbind can detach the click listeners.
   */
  private View loginBackView;
  private View phoneCloseView;
  private View verifCloseView;
  private View getVerifView;
  private View loginView;
  private View regBtView;
  private View agreementView;

  @UiThread
  public MjLoginNewActivity_ViewBinding(MjLoginNewActivity target) {
    // The window's decor view is the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjLoginNewActivity_ViewBinding(final MjLoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that uses this description when the id is absent from
    // the layout. castView then checks that the view has the expected class.
    view = Utils.findRequiredView(source, R.id.aty_login_back, "field 'atyLoginBack' and method 'onViewClicked'");
    target.atyLoginBack = Utils.castView(view, R.id.aty_login_back, "field 'atyLoginBack'", FrameLayout.class);
    loginBackView = view;
    // Debouncing drops clicks that come in quick succession, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tip and input views take no clicks, so they are only found and cast into their fields.
    target.atyLoginNewEtPhoneTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_phone_tip, "field 'atyLoginNewEtPhoneTip'", TextView.class);
    target.atyLoginNewEtPhone = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose' and method 'onViewClicked'");
    target.atyLoginNewEtPhoneClose = Utils.castView(view, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose'", ImageView.class);
    phoneCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyLoginNewEtVerifTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_verif_tip, "field 'atyLoginNewEtVerifTip'", TextView.class);
    target.atyLoginNewEtVerif = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_verif, "field 'atyLoginNewEtVerif'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_login_new_get_verif, "field 'atyLoginNewGetVerif' and method 'onViewClicked'");
    target.atyLoginNewGetVerif = Utils.castView(view, R.id.aty_login_new_get_verif, "field 'atyLoginNewGetVerif'", TextView.class);
    getVerifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_verif_close, "field 'atyLoginNewEtVerifClose' and method 'onViewClicked'");
    target.atyLoginNewEtVerifClose = Utils.castView(view, R.id.aty_login_new_et_verif_close, "field 'atyLoginNewEtVerifClose'", ImageView.class);
    verifCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_login_new_login, "field 'atyLoginNewLogin' and method 'onViewClicked'");
    target.atyLoginNewLogin = Utils.castView(view, R.id.aty_login_new_login, "field 'atyLoginNewLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt' and method 'onViewClicked'");
    target.atyChooseLoginRegRegBt = Utils.castView(view, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt'", UnderLineTextView.class);
    regBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement view has no field. It only gets a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.aty_login_new_agreement, "method 'onViewClicked'");
    agreementView = view;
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
    MjLoginNewActivity target = this.target;
    // A second call throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping views after unbind.
    target.atyLoginBack = null;
    target.atyLoginNewEtPhoneTip = null;
    target.atyLoginNewEtPhone = null;
    target.atyLoginNewEtPhoneClose = null;
    target.atyLoginNewEtVerifTip = null;
    target.atyLoginNewEtVerif = null;
    target.atyLoginNewGetVerif = null;
    target.atyLoginNewEtVerifClose = null;
    target.atyLoginNewLogin = null;
    target.atyChooseLoginRegRegBt = null;

    // Removing the listeners breaks the link from each view back to the target activity.
    loginBackView.setOnClickListener(null);
    loginBackView = null;
    phoneCloseView.setOnClickListener(null);
    phoneCloseView = null;
    getVerifView.setOnClickListener(null);
    getVerifView = null;
    verifCloseView.setOnClickListener(null);
    verifCloseView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    regBtView.setOnClickListener(null);
    regBtView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
