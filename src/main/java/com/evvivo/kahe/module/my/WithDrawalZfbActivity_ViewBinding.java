/*
 * Connects WithDrawalZfbActivity's annotated fields and click handler to the views of its layout.
 * The constructor looks up every view id in source, casts each view to its field's declared type
 * and assigns it on the activity. The five clickable views also get a debouncing listener that
 * forwards to onViewClicked, and are kept in fields of their own. unbind reverses this: it clears
 * the target, nulls every view field and removes those five listeners, and it may run only once.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.UnderLineTextView;

public class WithDrawalZfbActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings were already released.
   */
  private WithDrawalZfbActivity target;

  /**
   * These five references are kept only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View commonTitleLlBackView;
  private View modifPhoneView;
  private View verifCloseView;
  private View submitRecordView;
  private View submitView;

  @UiThread
  public WithDrawalZfbActivity_ViewBinding(WithDrawalZfbActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawalZfbActivity_ViewBinding(final WithDrawalZfbActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Clickable views are found first as plain View and then cast for the field, so the same
    // reference can carry the listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another before it is
    // re-enabled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.withdrawalArrow = Utils.findRequiredViewAsType(source, R.id.withdrawal_arrow, "field 'withdrawalArrow'", ImageView.class);
    target.atyWithdrawalTv1 = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_tv1, "field 'atyWithdrawalTv1'", TextView.class);
    target.atyWithdrawalEtOldphone = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_et_oldphone, "field 'atyWithdrawalEtOldphone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_withdrawal_modif_phone, "field 'atyWithdrawalModifPhone' and method 'onViewClicked'");
    target.atyWithdrawalModifPhone = Utils.castView(view, R.id.aty_withdrawal_modif_phone, "field 'atyWithdrawalModifPhone'", TextView.class);
    modifPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyWithdrawalTv2 = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_tv2, "field 'atyWithdrawalTv2'", TextView.class);
    target.atyWithdrawalEtRealName = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_et_realName, "field 'atyWithdrawalEtRealName'", TextView.class);
    target.atyWithdrawalTv3 = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_tv3, "field 'atyWithdrawalTv3'", TextView.class);
    target.atyWithdrawalEtNum = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_et_num, "field 'atyWithdrawalEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_withdrawal_et_oldphone_verif_close, "field 'atyWithdrawalEtOldphoneVerifClose' and method 'onViewClicked'");
    target.atyWithdrawalEtOldphoneVerifClose = Utils.castView(view, R.id.aty_withdrawal_et_oldphone_verif_close, "field 'atyWithdrawalEtOldphoneVerifClose'", ImageView.class);
    verifCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyWithdrawalEtAll = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_et_all, "field 'atyWithdrawalEtAll'", TextView.class);
    target.atyWithdrawalEtMin = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_et_min, "field 'atyWithdrawalEtMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_withdrawal_submit_record, "field 'atyWithdrawalSubmitRecord' and method 'onViewClicked'");
    target.atyWithdrawalSubmitRecord = Utils.castView(view, R.id.aty_withdrawal_submit_record, "field 'atyWithdrawalSubmitRecord'", UnderLineTextView.class);
    submitRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // With debouncing, a rapid double tap on submit gives one getSubmit call rather than two cash
    // apply requests.
    view = Utils.findRequiredView(source, R.id.aty_withdrawal_submit, "field 'atyWithdrawalSubmit' and method 'onViewClicked'");
    target.atyWithdrawalSubmit = Utils.castView(view, R.id.aty_withdrawal_submit, "field 'atyWithdrawalSubmit'", Button.class);
    submitView = view;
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
    WithDrawalZfbActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.withdrawalArrow = null;
    target.atyWithdrawalTv1 = null;
    target.atyWithdrawalEtOldphone = null;
    target.atyWithdrawalModifPhone = null;
    target.atyWithdrawalTv2 = null;
    target.atyWithdrawalEtRealName = null;
    target.atyWithdrawalTv3 = null;
    target.atyWithdrawalEtNum = null;
    target.atyWithdrawalEtOldphoneVerifClose = null;
    target.atyWithdrawalEtAll = null;
    target.atyWithdrawalEtMin = null;
    target.atyWithdrawalSubmitRecord = null;
    target.atyWithdrawalSubmit = null;

    // Removes the listeners that capture target, so the views no longer reach the activity; this
    // relies on the constructor having set all five fields, or these calls throw a
    // NullPointerException.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    modifPhoneView.setOnClickListener(null);
    modifPhoneView = null;
    verifCloseView.setOnClickListener(null);
    verifCloseView = null;
    submitRecordView.setOnClickListener(null);
    submitRecordView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
