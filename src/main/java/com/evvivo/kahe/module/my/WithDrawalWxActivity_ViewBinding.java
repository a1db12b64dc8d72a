/*
 * Connects WithDrawalWxActivity's annotated fields to views in its layout and routes clicks on
 * four of them to onViewClicked. The constructor looks up each view by id and casts it to the
 * field's type, failing with the quoted field description if it is missing or of the wrong type.
 * The clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind clears all the fields and listeners and can run once; a second call throws.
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

public class WithDrawalWxActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private WithDrawalWxActivity target;

  /**
   * The four clickable views are kept here because unbind nulls the activity's fields first and
   * still needs these views to remove their listeners.
   */
  private View commonTitleLlBackView;
  private View atyWithdrawalEtOldphoneVerifCloseView;
  private View atyWithdrawalSubmitView;
  private View atyWithdrawalSubmitRecordView;

  @UiThread
  public WithDrawalWxActivity_ViewBinding(WithDrawalWxActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawalWxActivity_ViewBinding(final WithDrawalWxActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Lookup and cast are split so the raw view can be stored and given a listener; the
    // description names both the field and the method so an error message points to each.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the switch on view id in onViewClicked picks the action.
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.withdrawalArrow = Utils.findRequiredViewAsType(source, R.id.withdrawal_arrow, "field 'withdrawalArrow'", ImageView.class);
    target.atyWithdrawalTv3 = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_tv3, "field 'atyWithdrawalTv3'", TextView.class);
    target.atyWithdrawalEtNum = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_et_num, "field 'atyWithdrawalEtNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_withdrawal_et_oldphone_verif_close, "field 'atyWithdrawalEtOldphoneVerifClose' and method 'onViewClicked'");
    target.atyWithdrawalEtOldphoneVerifClose = Utils.castView(view, R.id.aty_withdrawal_et_oldphone_verif_close, "field 'atyWithdrawalEtOldphoneVerifClose'", ImageView.class);
    atyWithdrawalEtOldphoneVerifCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyWithdrawalEtAll = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_et_all, "field 'atyWithdrawalEtAll'", TextView.class);
    target.atyWithdrawalEtMin = Utils.findRequiredViewAsType(source, R.id.aty_withdrawal_et_min, "field 'atyWithdrawalEtMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_withdrawal_submit, "field 'atyWithdrawalSubmit' and method 'onViewClicked'");
    target.atyWithdrawalSubmit = Utils.castView(view, R.id.aty_withdrawal_submit, "field 'atyWithdrawalSubmit'", Button.class);
    atyWithdrawalSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_withdrawal_submit_record, "field 'atyWithdrawalSubmitRecord' and method 'onViewClicked'");
    target.atyWithdrawalSubmitRecord = Utils.castView(view, R.id.aty_withdrawal_submit_record, "field 'atyWithdrawalSubmitRecord'", UnderLineTextView.class);
    atyWithdrawalSubmitRecordView = view;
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
    // The field is copied and nulled before anything else, so a repeated unbind hits the check and
    // throws IllegalStateException.
    WithDrawalWxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.withdrawalArrow = null;
    target.atyWithdrawalTv3 = null;
    target.atyWithdrawalEtNum = null;
    target.atyWithdrawalEtOldphoneVerifClose = null;
    target.atyWithdrawalEtAll = null;
    target.atyWithdrawalEtMin = null;
    target.atyWithdrawalSubmit = null;
    target.atyWithdrawalSubmitRecord = null;

    // Removing the listeners drops the views' references back to the activity held by the
    // anonymous listeners.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyWithdrawalEtOldphoneVerifCloseView.setOnClickListener(null);
    atyWithdrawalEtOldphoneVerifCloseView = null;
    atyWithdrawalSubmitView.setOnClickListener(null);
    atyWithdrawalSubmitView = null;
    atyWithdrawalSubmitRecordView.setOnClickListener(null);
    atyWithdrawalSubmitRecordView = null;
  }
}
