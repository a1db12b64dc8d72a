/*
 * Connects the annotated fields and click handler of BindBankActivity to views found under a root
 * view, and releases them again on unbind. The constructor looks up each id, checks and casts it
 * to the field's type, and stores it on the target. For the seven clickable views it also keeps
 * its own reference and installs a DebouncingOnClickListener that forwards the click to
 * onViewClicked. unbind reverses this: it clears the target reference first, nulls every bound
 * field, then removes each stored listener, so a second unbind throws instead of repeating the
 * work.
 */
package com.evvivo.kahe.module.my.bank;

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

public class BindBankActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which uses that null to detect a repeated
   * call.
   */
  private BindBankActivity target;

  /**
   * These seven fields keep the clickable views apart from the activity's fields, so unbind can
   * still remove their listeners after nulling the target's fields.
   */
  private View viewCommonTitleLlBack;
  private View viewAtyBindAlipayEtNameClose;
  private View viewAtyBindAlipayEtAlipayaccountClose;
  private View viewAtyBindBankTvBankClose;
  private View viewAtyBindPwd1EtNameClose;
  private View viewAtyBindPwd2EtAlipayaccountClose;
  private View viewAtyBindAlipaySubmit;

  @UiThread
  public BindBankActivity_ViewBinding(BindBankActivity target) {
    // The one-argument form searches the whole window through its decor view, so the activity's
    // content view must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindBankActivity_ViewBinding(final BindBankActivity target, View source) {
    this.target = target;

    // Reused for each clickable view across lookup, cast, storage and listener setup.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Clickable views are first found as a plain View, so the same object can be cast into the
    // field and also get a listener; the message names both the field and the handler method.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    viewCommonTitleLlBack = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // debounced, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on as is, and onViewClicked picks its branch from that view's
        // id.
        target.onViewClicked(clicked);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyBindAlipayTv1 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv1, "field 'atyBindAlipayTv1'", TextView.class);
    target.atyBindAlipayEtName = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_name, "field 'atyBindAlipayEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_et_name_close, "field 'atyBindAlipayEtNameClose' and method 'onViewClicked'");
    target.atyBindAlipayEtNameClose = Utils.castView(view, R.id.aty_bind_alipay_et_name_close, "field 'atyBindAlipayEtNameClose'", ImageView.class);
    viewAtyBindAlipayEtNameClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyHelpApplyRlRealname = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_rl_realname, "field 'atyHelpApplyRlRealname'", RelativeLayout.class);
    // Divider lines are bound as plain View, so no cast or type check applies to them.
    target.atyHelpApplyRlRealnameLine = Utils.findRequiredView(source, R.id.aty_help_apply_rl_realname_line, "field 'atyHelpApplyRlRealnameLine'");
    target.atyBindAlipayTv2 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv2, "field 'atyBindAlipayTv2'", TextView.class);
    target.atyBindAlipayEtAlipayaccount = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_alipayaccount, "field 'atyBindAlipayEtAlipayaccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_et_alipayaccount_close, "field 'atyBindAlipayEtAlipayaccountClose' and method 'onViewClicked'");
    target.atyBindAlipayEtAlipayaccountClose = Utils.castView(view, R.id.aty_bind_alipay_et_alipayaccount_close, "field 'atyBindAlipayEtAlipayaccountClose'", ImageView.class);
    viewAtyBindAlipayEtAlipayaccountClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyHelpApplyRlIdcard = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_rl_idcard, "field 'atyHelpApplyRlIdcard'", RelativeLayout.class);
    target.atyHelpApplyRlIdcardLine = Utils.findRequiredView(source, R.id.aty_help_apply_rl_idcard_line, "field 'atyHelpApplyRlIdcardLine'");
    target.atyBindBankTv3 = Utils.findRequiredViewAsType(source, R.id.aty_bind_bank_tv3, "field 'atyBindBankTv3'", TextView.class);
    target.atyBindBankTvBank = Utils.findRequiredViewAsType(source, R.id.aty_bind_bank_tv_bank, "field 'atyBindBankTvBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_bank_tv_bank_close, "field 'atyBindBankTvBankClose' and method 'onViewClicked'");
    target.atyBindBankTvBankClose = Utils.castView(view, R.id.aty_bind_bank_tv_bank_close, "field 'atyBindBankTvBankClose'", ImageView.class);
    viewAtyBindBankTvBankClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyBindPwd1Tv1 = Utils.findRequiredViewAsType(source, R.id.aty_bind_pwd1_tv1, "field 'atyBindPwd1Tv1'", TextView.class);
    target.atyBindPwd1EtName = Utils.findRequiredViewAsType(source, R.id.aty_bind_pwd1_et_name, "field 'atyBindPwd1EtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_pwd1_et_name_close, "field 'atyBindPwd1EtNameClose' and method 'onViewClicked'");
    target.atyBindPwd1EtNameClose = Utils.castView(view, R.id.aty_bind_pwd1_et_name_close, "field 'atyBindPwd1EtNameClose'", ImageView.class);
    viewAtyBindPwd1EtNameClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyHelpApplyRlPwd1 = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_rl_pwd1, "field 'atyHelpApplyRlPwd1'", RelativeLayout.class);
    target.atyHelpApplyRlPwd1Line = Utils.findRequiredView(source, R.id.aty_help_apply_rl_pwd1_line, "field 'atyHelpApplyRlPwd1Line'");
    target.atyBindPwd2Tv2 = Utils.findRequiredViewAsType(source, R.id.aty_bind_pwd2_tv2, "field 'atyBindPwd2Tv2'", TextView.class);
    target.atyBindPwd2EtAlipayaccount = Utils.findRequiredViewAsType(source, R.id.aty_bind_pwd2_et_alipayaccount, "field 'atyBindPwd2EtAlipayaccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_pwd2_et_alipayaccount_close, "field 'atyBindPwd2EtAlipayaccountClose' and method 'onViewClicked'");
    target.atyBindPwd2EtAlipayaccountClose = Utils.castView(view, R.id.aty_bind_pwd2_et_alipayaccount_close, "field 'atyBindPwd2EtAlipayaccountClose'", ImageView.class);
    viewAtyBindPwd2EtAlipayaccountClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyHelpPwd2RlIdcard = Utils.findRequiredViewAsType(source, R.id.aty_help_pwd2_rl_idcard, "field 'atyHelpPwd2RlIdcard'", RelativeLayout.class);
    // The submit button is wired like the clear icons; all seven clickable views share the one
    // handler, onViewClicked.
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_submit, "field 'atyBindAlipaySubmit' and method 'onViewClicked'");
    target.atyBindAlipaySubmit = Utils.castView(view, R.id.aty_bind_alipay_submit, "field 'atyBindAlipaySubmit'", Button.class);
    viewAtyBindAlipaySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last required lookup; a failure in any lookup above aborts the constructor, so no listener
    // after that point is installed.
    target.atyHelpApplySubmitTip = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_submit_tip, "field 'atyHelpApplySubmitTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared first while the views are still reachable for
    // release.
    BindBankActivity target = this.target;
    // A second call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity,
    // such as changeButtonBg, would throw NullPointerException.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyBindAlipayTv1 = null;
    target.atyBindAlipayEtName = null;
    target.atyBindAlipayEtNameClose = null;
    target.atyHelpApplyRlRealname = null;
    target.atyHelpApplyRlRealnameLine = null;
    target.atyBindAlipayTv2 = null;
    target.atyBindAlipayEtAlipayaccount = null;
    target.atyBindAlipayEtAlipayaccountClose = null;
    target.atyHelpApplyRlIdcard = null;
    target.atyHelpApplyRlIdcardLine = null;
    target.atyBindBankTv3 = null;
    target.atyBindBankTvBank = null;
    target.atyBindBankTvBankClose = null;
    target.atyBindPwd1Tv1 = null;
    target.atyBindPwd1EtName = null;
    target.atyBindPwd1EtNameClose = null;
    target.atyHelpApplyRlPwd1 = null;
    target.atyHelpApplyRlPwd1Line = null;
    target.atyBindPwd2Tv2 = null;
    target.atyBindPwd2EtAlipayaccount = null;
    target.atyBindPwd2EtAlipayaccountClose = null;
    target.atyHelpPwd2RlIdcard = null;
    target.atyBindAlipaySubmit = null;
    target.atyHelpApplySubmitTip = null;

    // Each listener is removed before its reference is dropped, so these views stop forwarding
    // clicks to the activity.
    viewCommonTitleLlBack.setOnClickListener(null);
    viewCommonTitleLlBack = null;
    viewAtyBindAlipayEtNameClose.setOnClickListener(null);
    viewAtyBindAlipayEtNameClose = null;
    viewAtyBindAlipayEtAlipayaccountClose.setOnClickListener(null);
    viewAtyBindAlipayEtAlipayaccountClose = null;
    viewAtyBindBankTvBankClose.setOnClickListener(null);
    viewAtyBindBankTvBankClose = null;
    viewAtyBindPwd1EtNameClose.setOnClickListener(null);
    viewAtyBindPwd1EtNameClose = null;
    viewAtyBindPwd2EtAlipayaccountClose.setOnClickListener(null);
    viewAtyBindPwd2EtAlipayaccountClose = null;
    viewAtyBindAlipaySubmit.setOnClickListener(null);
    viewAtyBindAlipaySubmit = null;
  }
}
