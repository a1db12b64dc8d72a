/*
 * Connects a HelpApplyActivity to the widgets of its inflated layout. The constructor looks up
 * each required view in a source view tree, checks its type and stores it in the matching activity
 * field. For nine clickable views it also installs a debouncing listener that forwards to the
 * activity's single onViewClicked(View) method. Those nine views are kept in this object's own
 * fields so that unbind() can later detach their listeners. Binding must happen after the layout
 * exists, and unbind() works once, nulling every field the constructor filled.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class HelpApplyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It becomes null in unbind(), and that null is what makes a
   * second unbind() call fail.
   */
  private HelpApplyActivity target;

  /**
   * Each view2131... field holds one clickable view whose listener this object installed, kept
   * only so unbind() can clear that listener. Views without listeners are reachable only through
   * the activity's own fields.
   */
  private View view2131296569;

  private View view2131296355;

  private View view2131296352;

  private View view2131296366;

  private View view2131296358;

  private View view2131296353;

  private View view2131296390;

  private View view2131296391;

  private View view2131296359;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity must already have set its content view, or the first required lookup
   * throws IllegalStateException.
   */
  @UiThread
  public HelpApplyActivity_ViewBinding(HelpApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpApplyActivity_ViewBinding(final HelpApplyActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. findRequiredView returns it untyped, so the same object can
    // be cast for the activity field and also kept here as a plain View for unbind().
    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131296569 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click from any
    // debounced listener is still waiting for its re-enable on the main thread, so a quick double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All nine listeners call the same method with the clicked view, so the activity must work
        // out which control was pressed from the view it is given.
        target.onViewClicked(clicked);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyBindAlipayTv1 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv1, "field 'atyBindAlipayTv1'", TextView.class);
    target.atyBindAlipayEtName = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_name, "field 'atyBindAlipayEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_et_name_close, "field 'atyBindAlipayEtNameClose' and method 'onViewClicked'");
    target.atyBindAlipayEtNameClose = Utils.castView(view, R.id.aty_bind_alipay_et_name_close, "field 'atyBindAlipayEtNameClose'", ImageView.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyBindAlipayTv2 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv2, "field 'atyBindAlipayTv2'", TextView.class);
    target.atyBindAlipayEtAlipayaccount = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_alipayaccount, "field 'atyBindAlipayEtAlipayaccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_et_alipayaccount_close, "field 'atyBindAlipayEtAlipayaccountClose' and method 'onViewClicked'");
    target.atyBindAlipayEtAlipayaccountClose = Utils.castView(view, R.id.aty_bind_alipay_et_alipayaccount_close, "field 'atyBindAlipayEtAlipayaccountClose'", ImageView.class);
    view2131296352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyBindAlipayTv3 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv3, "field 'atyBindAlipayTv3'", TextView.class);
    // Although the name contains Tv, this field is bound as an EditText. If the layout element
    // were changed to a plain TextView, the type check would throw during binding.
    target.atyBindAlipayTvPhone = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv_phone, "field 'atyBindAlipayTvPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_tv_phone_close, "field 'atyBindAlipayTvPhoneClose' and method 'onViewClicked'");
    target.atyBindAlipayTvPhoneClose = Utils.castView(view, R.id.aty_bind_alipay_tv_phone_close, "field 'atyBindAlipayTvPhoneClose'", ImageView.class);
    view2131296366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.atyBindAlipayTv4 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv4, "field 'atyBindAlipayTv4'", TextView.class);
    target.atyBindAlipayEtVerif = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_verif, "field 'atyBindAlipayEtVerif'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_get_verif, "field 'atyBindAlipayGetVerif' and method 'onViewClicked'");
    target.atyBindAlipayGetVerif = Utils.castView(view, R.id.aty_bind_alipay_get_verif, "field 'atyBindAlipayGetVerif'", TextView.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_et_get_verif_close, "field 'atyBindAlipayEtGetVerifClose' and method 'onViewClicked'");
    target.atyBindAlipayEtGetVerifClose = Utils.castView(view, R.id.aty_bind_alipay_et_get_verif_close, "field 'atyBindAlipayEtGetVerifClose'", ImageView.class);
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox gets a click listener, not a checked-change listener. onViewClicked therefore
    // sees user taps but is not called when the checked state is changed in code with setChecked.
    view = Utils.findRequiredView(source, R.id.aty_help_apply_cb, "field 'atyHelpApplyCb' and method 'onViewClicked'");
    target.atyHelpApplyCb = Utils.castView(view, R.id.aty_help_apply_cb, "field 'atyHelpApplyCb'", CheckBox.class);
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_help_apply_cb_tip, "field 'atyHelpApplyCbTip' and method 'onViewClicked'");
    target.atyHelpApplyCbTip = Utils.castView(view, R.id.aty_help_apply_cb_tip, "field 'atyHelpApplyCbTip'", TextView.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_submit, "field 'atyBindAlipaySubmit' and method 'onViewClicked'");
    target.atyBindAlipaySubmit = Utils.castView(view, R.id.aty_bind_alipay_submit, "field 'atyBindAlipaySubmit'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views get no listener, so unbind() only has to null their activity fields.
    target.atyHelpApplySubmitTip = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_submit_tip, "field 'atyHelpApplySubmitTip'", TextView.class);
    target.atyHelpApplyRlRealname = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_rl_realname, "field 'atyHelpApplyRlRealname'", RelativeLayout.class);
    target.atyHelpApplyRlIdcard = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_rl_idcard, "field 'atyHelpApplyRlIdcard'", RelativeLayout.class);
    target.atyBindAlipayEtNameTwo = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_name_two, "field 'atyBindAlipayEtNameTwo'", TextView.class);
    target.atyHelpApplyTip1 = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_tip1, "field 'atyHelpApplyTip1'", TextView.class);
    target.atyHelpApplyTip2 = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_tip2, "field 'atyHelpApplyTip2'", TextView.class);
    target.atyHelpApplyTopBanner = Utils.findRequiredViewAsType(source, R.id.aty_help_apply_top_banner, "field 'atyHelpApplyTopBanner'", ImageView.class);
    target.atyBindAlipayTip2 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tip2, "field 'atyBindAlipayTip2'", TextView.class);
  }

  /**
   * Reads and clears target before anything else, so a second call throws IllegalStateException
   * instead of setting fields on an already released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    HelpApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the activity's references into the view tree. Any activity
    // code that touches them after unbind() gets a NullPointerException.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyBindAlipayTv1 = null;
    target.atyBindAlipayEtName = null;
    target.atyBindAlipayEtNameClose = null;
    target.atyBindAlipayTv2 = null;
    target.atyBindAlipayEtAlipayaccount = null;
    target.atyBindAlipayEtAlipayaccountClose = null;
    target.atyBindAlipayTv3 = null;
    target.atyBindAlipayTvPhone = null;
    target.atyBindAlipayTvPhoneClose = null;
    target.atyBindAlipayTv4 = null;
    target.atyBindAlipayEtVerif = null;
    target.atyBindAlipayGetVerif = null;
    target.atyBindAlipayEtGetVerifClose = null;
    target.atyHelpApplyCb = null;
    target.atyHelpApplyCbTip = null;
    target.atyBindAlipaySubmit = null;
    target.atyHelpApplySubmitTip = null;
    target.atyHelpApplyRlRealname = null;
    target.atyHelpApplyRlIdcard = null;
    target.atyBindAlipayEtNameTwo = null;
    target.atyHelpApplyTip1 = null;
    target.atyHelpApplyTip2 = null;
    target.atyHelpApplyTopBanner = null;
    target.atyBindAlipayTip2 = null;

    // Removing each listener breaks the path from the view back to the activity captured by the
    // anonymous listener. None of these fields can be null here, because a constructor that failed
    // part way threw before this object was returned.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296352.setOnClickListener(null);
    view2131296352 = null;
    view2131296366.setOnClickListener(null);
    view2131296366 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
