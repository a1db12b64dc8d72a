/*
 * Connects MjRegActivity's layout views to its fields and sends their events back to it. The
 * constructor looks up each view by id and stores it in the activity. It adds a text watcher to
 * five edit fields, which calls etClear1 to etClear5 after every change. It also adds a click
 * listener to seven views, each of which calls onViewClicked. This object keeps its own reference
 * to every listened view and watcher so that unbind can detach exactly those listeners. unbind is
 * meant to run once, after the constructor; a second call throws.
 */
package com.evvivo.kahe.mj.ui.logreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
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

public class MjRegActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null value also marks the bindings
   * as already cleared.
   */
  private MjRegActivity target;

  /**
   * Each ...View field points to the same object as the matching activity field. It is kept here
   * because unbind nulls the activity's fields before it detaches listeners, so it can no longer
   * reach the views through the activity.
   */
  private View etPhoneView;
  /**
   * Watcher instances are stored because removeTextChangedListener needs the very object that was
   * added.
   */
  private TextWatcher etPhoneTextWatcher;
  private View closePhoneView;
  private View etVerifView;
  private TextWatcher etVerifTextWatcher;
  private View getVerifView;
  private View closeVerifView;
  private View etRealnameView;
  private TextWatcher etRealnameTextWatcher;
  private View closeRealnameView;
  private View etIdnumberView;
  private TextWatcher etIdnumberTextWatcher;
  private View closeIdnumberView;
  private View etWxaccountView;
  private TextWatcher etWxaccountTextWatcher;
  private View closeWxaccountView;
  private View loginView;
  private View regView;

  @UiThread
  public MjRegActivity_ViewBinding(MjRegActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up in the whole
    // window hierarchy. The activity's content view therefore has to be in place before this runs,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjRegActivity_ViewBinding(final MjRegActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent or the view
    // has the wrong type. The quoted description only feeds that error message.
    target.atyLoginBack = Utils.findRequiredViewAsType(source, R.id.aty_login_back, "field 'atyLoginBack'", FrameLayout.class);
    target.atyLoginNewEtPhoneTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_phone_tip, "field 'atyLoginNewEtPhoneTip'", TextView.class);
    // Lookup and cast are split so the untyped view can also be kept in etPhoneView for removing
    // its listener later.
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone' and method 'etClear1'");
    target.atyLoginNewEtPhone = Utils.castView(view, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone'", EditText.class);
    etPhoneView = view;
    // Only afterTextChanged forwards, and it passes the whole Editable, so etClear1 sees the full
    // text after every edit, including programmatic setText calls.
    etPhoneTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.etClear1(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPhoneTextWatcher);
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled on the main thread. Only then does it call doClick, so a fast double tap reaches
    // onViewClicked once.
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose' and method 'onViewClicked'");
    target.atyLoginNewEtPhoneClose = Utils.castView(view, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose'", ImageView.class);
    closePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click listener here calls the same onViewClicked, which has to tell the views
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    target.atyLoginNewEtVerifTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_verif_tip, "field 'atyLoginNewEtVerifTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_verif, "field 'atyLoginNewEtVerif' and method 'etClear2'");
    target.atyLoginNewEtVerif = Utils.castView(view, R.id.aty_login_new_et_verif, "field 'atyLoginNewEtVerif'", EditText.class);
    etVerifView = view;
    etVerifTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The verification-code field reports to etClear2, following the same pattern as the phone
        // field.
        target.etClear2(s);
      }
    };
    ((TextView) view).addTextChangedListener(etVerifTextWatcher);
    // The get-verification view has no clear icon of its own; it shares onViewClicked with the
    // other clickable views.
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
    closeVerifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyLoginNewEtRealnameTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_realname_tip, "field 'atyLoginNewEtRealnameTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_realname, "field 'atyLoginNewEtRealname' and method 'etClear3'");
    target.atyLoginNewEtRealname = Utils.castView(view, R.id.aty_login_new_et_realname, "field 'atyLoginNewEtRealname'", EditText.class);
    etRealnameView = view;
    etRealnameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // etClear3 receives changes to the real-name field.
        target.etClear3(s);
      }
    };
    ((TextView) view).addTextChangedListener(etRealnameTextWatcher);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_realname_close, "field 'atyLoginNewEtRealnameClose' and method 'onViewClicked'");
    target.atyLoginNewEtRealnameClose = Utils.castView(view, R.id.aty_login_new_et_realname_close, "field 'atyLoginNewEtRealnameClose'", ImageView.class);
    closeRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyLoginNewEtIdnumberTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_idnumber_tip, "field 'atyLoginNewEtIdnumberTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_idnumber, "field 'atyLoginNewEtIdnumber' and method 'etClear4'");
    target.atyLoginNewEtIdnumber = Utils.castView(view, R.id.aty_login_new_et_idnumber, "field 'atyLoginNewEtIdnumber'", EditText.class);
    etIdnumberView = view;
    etIdnumberTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // etClear4 receives changes to the id-number field.
        target.etClear4(s);
      }
    };
    ((TextView) view).addTextChangedListener(etIdnumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_idnumber_close, "field 'atyLoginNewEtIdnumberClose' and method 'onViewClicked'");
    target.atyLoginNewEtIdnumberClose = Utils.castView(view, R.id.aty_login_new_et_idnumber_close, "field 'atyLoginNewEtIdnumberClose'", ImageView.class);
    closeIdnumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyLoginNewEtWxaccountTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_wxaccount_tip, "field 'atyLoginNewEtWxaccountTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_wxaccount, "field 'atyLoginNewEtWxaccount' and method 'etClear5'");
    target.atyLoginNewEtWxaccount = Utils.castView(view, R.id.aty_login_new_et_wxaccount, "field 'atyLoginNewEtWxaccount'", EditText.class);
    etWxaccountView = view;
    etWxaccountTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // etClear5 receives changes to the wx-account field; this is the fifth and last text
        // watcher.
        target.etClear5(s);
      }
    };
    ((TextView) view).addTextChangedListener(etWxaccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_wxaccount_close, "field 'atyLoginNewEtWxaccountClose' and method 'onViewClicked'");
    target.atyLoginNewEtWxaccountClose = Utils.castView(view, R.id.aty_login_new_et_wxaccount_close, "field 'atyLoginNewEtWxaccountClose'", ImageView.class);
    closeWxaccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The login button shares the common click handler; onViewClicked decides its behaviour from
    // the view id.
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
    // Cast to UnderLineTextView, so the layout must declare this id with that class or castView
    // throws.
    target.atyChooseLoginRegRegBt = Utils.castView(view, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt'", UnderLineTextView.class);
    regView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement view is bound without any listener, so unbind only has to null its field.
    target.atyLoginNewAgreement = Utils.findRequiredViewAsType(source, R.id.aty_login_new_agreement, "field 'atyLoginNewAgreement'", UnderLineTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing the field before doing anything else makes a repeated
    // unbind throw here, rather than go on to call methods on views that are already null.
    MjRegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references to the layout. Any later use of
    // these fields in the activity sees null.
    target.atyLoginBack = null;
    target.atyLoginNewEtPhoneTip = null;
    target.atyLoginNewEtPhone = null;
    target.atyLoginNewEtPhoneClose = null;
    target.atyLoginNewEtVerifTip = null;
    target.atyLoginNewEtVerif = null;
    target.atyLoginNewGetVerif = null;
    target.atyLoginNewEtVerifClose = null;
    target.atyLoginNewEtRealnameTip = null;
    target.atyLoginNewEtRealname = null;
    target.atyLoginNewEtRealnameClose = null;
    target.atyLoginNewEtIdnumberTip = null;
    target.atyLoginNewEtIdnumber = null;
    target.atyLoginNewEtIdnumberClose = null;
    target.atyLoginNewEtWxaccountTip = null;
    target.atyLoginNewEtWxaccount = null;
    target.atyLoginNewEtWxaccountClose = null;
    target.atyLoginNewLogin = null;
    target.atyChooseLoginRegRegBt = null;
    target.atyLoginNewAgreement = null;

    ((TextView) etPhoneView).removeTextChangedListener(etPhoneTextWatcher);
    // The watcher is removed from the view before its reference is dropped; clearing it first
    // would leave the listener attached with no way to remove it.
    etPhoneTextWatcher = null;
    etPhoneView = null;
    // Setting the listener to null removes the anonymous listener, which holds a reference to the
    // activity.
    closePhoneView.setOnClickListener(null);
    closePhoneView = null;
    ((TextView) etVerifView).removeTextChangedListener(etVerifTextWatcher);
    etVerifTextWatcher = null;
    etVerifView = null;
    // Click views are detached in the same order they were bound, and each is detached exactly
    // once.
    getVerifView.setOnClickListener(null);
    getVerifView = null;
    closeVerifView.setOnClickListener(null);
    closeVerifView = null;
    ((TextView) etRealnameView).removeTextChangedListener(etRealnameTextWatcher);
    etRealnameTextWatcher = null;
    etRealnameView = null;
    closeRealnameView.setOnClickListener(null);
    closeRealnameView = null;
    ((TextView) etIdnumberView).removeTextChangedListener(etIdnumberTextWatcher);
    etIdnumberTextWatcher = null;
    etIdnumberView = null;
    closeIdnumberView.setOnClickListener(null);
    closeIdnumberView = null;
    ((TextView) etWxaccountView).removeTextChangedListener(etWxaccountTextWatcher);
    etWxaccountTextWatcher = null;
    etWxaccountView = null;
    closeWxaccountView.setOnClickListener(null);
    closeWxaccountView = null;
    // The login and register views have no text watchers, so detaching their click listeners is
    // all they need.
    loginView.setOnClickListener(null);
    loginView = null;
    regView.setOnClickListener(null);
    regView = null;
  }
}
