/*
 * Wires the views of RegInviteCodeActivity from a root view into the activity's fields and routes
 * their events to its methods. Text edits in the phone field go to editTextTitle, and clicks on
 * the close icon, the login button and the register text all go to the one onViewClicked. Each
 * view that gets a listener is also kept in a private field, so unbind can later detach exactly
 * those listeners. The constructor expects the layout to exist already, and unbind may be called
 * only once.
 */
package com.evvivo.kahe.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleImageView;
import com.evvivo.kahe.widget.UnderLineTextView;

public class RegInviteCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check there uses this to refuse a second call.
   */
  private RegInviteCodeActivity target;

  private View view7f0900ea;

  /**
   * The watcher instance is kept so unbind can remove this very object; removing a newly made
   * watcher would leave the attached one in place.
   */
  private TextWatcher view7f0900eaTextWatcher;

  private View view7f0900e8;

  private View view7f090172;

  private View view7f0901bd;

  @UiThread
  public RegInviteCodeActivity_ViewBinding(RegInviteCodeActivity target) {
    // When only the activity is given, lookups start at its window's decor view, so any id in the
    // inflated layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegInviteCodeActivity_ViewBinding(final RegInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.atyLoginBack = Utils.findRequiredViewAsType(source, R.id.aty_login_back, "field 'atyLoginBack'", FrameLayout.class);
    target.atyLoginNewEtPhoneTip = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_phone_tip, "field 'atyLoginNewEtPhoneTip'", TextView.class);
    // findRequiredView fails with this description text when the id is absent, so a missing view
    // shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone' and method 'editTextTitle'");
    target.atyLoginNewEtPhone = Utils.castView(view, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone'", EditText.class);
    view7f0900ea = view;
    // Only afterTextChanged forwards anything, handing the finished Editable to editTextTitle
    // after each change; the other two callbacks are left empty.
    view7f0900eaTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.editTextTitle(editable);
      }
    };
    ((TextView) view).addTextChangedListener(view7f0900eaTextWatcher);
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose' and method 'onViewClicked'");
    target.atyLoginNewEtPhoneClose = Utils.castView(view, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose'", ImageView.class);
    view7f0900e8 = view;
    // The close icon, the login button and the register text all call the same onViewClicked, so
    // that method has to tell them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyRegInviteCodeUserHead = Utils.findRequiredViewAsType(source, R.id.aty_reg_invite_code_user_head, "field 'atyRegInviteCodeUserHead'", CircleImageView.class);
    target.atyRegInviteCodeUserNickname = Utils.findRequiredViewAsType(source, R.id.aty_reg_invite_code_user_nickname, "field 'atyRegInviteCodeUserNickname'", TextView.class);
    target.atyRegInviteCodeUserPhone = Utils.findRequiredViewAsType(source, R.id.aty_reg_invite_code_user_phone, "field 'atyRegInviteCodeUserPhone'", TextView.class);
    target.atyRegInviteCodeRl = Utils.findRequiredViewAsType(source, R.id.aty_reg_invite_code_rl, "field 'atyRegInviteCodeRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.aty_login_new_login, "field 'atyLoginNewLogin' and method 'onViewClicked'");
    target.atyLoginNewLogin = Utils.castView(view, R.id.aty_login_new_login, "field 'atyLoginNewLogin'", Button.class);
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt' and method 'onViewClicked'");
    target.atyChooseLoginRegRegBt = Utils.castView(view, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt'", UnderLineTextView.class);
    view7f0901bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyLoginNewAgreement = Utils.findRequiredViewAsType(source, R.id.aty_login_new_agreement, "field 'atyLoginNewAgreement'", UnderLineTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegInviteCodeActivity target = this.target;
    // Copying target to a local and nulling the field first means a second unbind throws here
    // instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyLoginBack = null;
    target.atyLoginNewEtPhoneTip = null;
    target.atyLoginNewEtPhone = null;
    target.atyLoginNewEtPhoneClose = null;
    target.atyRegInviteCodeUserHead = null;
    target.atyRegInviteCodeUserNickname = null;
    target.atyRegInviteCodeUserPhone = null;
    target.atyRegInviteCodeRl = null;
    target.atyLoginNewLogin = null;
    target.atyChooseLoginRegRegBt = null;
    target.atyLoginNewAgreement = null;

    ((TextView) view7f0900ea).removeTextChangedListener(view7f0900eaTextWatcher);
    view7f0900eaTextWatcher = null;
    view7f0900ea = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f0901bd.setOnClickListener(null);
    view7f0901bd = null;
  }
}
