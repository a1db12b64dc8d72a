/*
 * Binds a BindAliPayActivity's view fields to views found by resource id under a root view, and
 * sends clicks from six of those views to the activity's single onViewClicked handler. The
 * constructor does every lookup and keeps its own reference to each clickable view. unbind undoes
 * both steps: it clears the activity's fields and detaches the listeners through those kept
 * references. unbind may run only once per binding, because a second call throws.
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

public class BindAliPayActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private BindAliPayActivity target;

  /**
   * This and the five fields below keep the clickable views themselves, because unbind clears the
   * activity's copies before it removes their listeners.
   */
  private View commonTitleLlBackView;

  private View atyBindAlipayEtNameCloseView;

  private View atyBindAlipayEtAlipayaccountCloseView;

  private View atyBindAlipayGetVerifView;

  private View atyBindAlipayEtGetVerifCloseView;

  private View atyBindAlipaySubmitView;

  @UiThread
  public BindAliPayActivity_ViewBinding(BindAliPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAliPayActivity_ViewBinding(final BindAliPayActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Fetched as a plain View first so that one reference serves the typed cast, the stored copy
    // and the listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Each listener captures the final target and passes the clicked view, so onViewClicked tells
    // the six sources apart by the view it receives; the debouncing base class drops repeat clicks
    // that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyBindAlipayTv1 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv1, "field 'atyBindAlipayTv1'", TextView.class);
    target.atyBindAlipayEtName = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_name, "field 'atyBindAlipayEtName'", EditText.class);
    // Same pattern as the back button: fetch, cast to ImageView, keep the view, attach the shared
    // handler.
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_et_name_close, "field 'atyBindAlipayEtNameClose' and method 'onViewClicked'");
    target.atyBindAlipayEtNameClose = Utils.castView(view, R.id.aty_bind_alipay_et_name_close, "field 'atyBindAlipayEtNameClose'", ImageView.class);
    atyBindAlipayEtNameCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyBindAlipayTv2 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv2, "field 'atyBindAlipayTv2'", TextView.class);
    target.atyBindAlipayEtAlipayaccount = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_alipayaccount, "field 'atyBindAlipayEtAlipayaccount'", EditText.class);
    // Clear control for the account field, wired the same way as the name field's clear control.
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_et_alipayaccount_close, "field 'atyBindAlipayEtAlipayaccountClose' and method 'onViewClicked'");
    target.atyBindAlipayEtAlipayaccountClose = Utils.castView(view, R.id.aty_bind_alipay_et_alipayaccount_close, "field 'atyBindAlipayEtAlipayaccountClose'", ImageView.class);
    atyBindAlipayEtAlipayaccountCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyBindAlipayTv3 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv3, "field 'atyBindAlipayTv3'", TextView.class);
    target.atyBindAlipayTvPhone = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv_phone, "field 'atyBindAlipayTvPhone'", TextView.class);
    target.atyBindAlipayTv4 = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_tv4, "field 'atyBindAlipayTv4'", TextView.class);
    target.atyBindAlipayEtVerif = Utils.findRequiredViewAsType(source, R.id.aty_bind_alipay_et_verif, "field 'atyBindAlipayEtVerif'", EditText.class);
    // A TextView rather than a Button acts as the clickable code-request control.
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_get_verif, "field 'atyBindAlipayGetVerif' and method 'onViewClicked'");
    target.atyBindAlipayGetVerif = Utils.castView(view, R.id.aty_bind_alipay_get_verif, "field 'atyBindAlipayGetVerif'", TextView.class);
    atyBindAlipayGetVerifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Clear control for the verification-code field, also routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_et_get_verif_close, "field 'atyBindAlipayEtGetVerifClose' and method 'onViewClicked'");
    target.atyBindAlipayEtGetVerifClose = Utils.castView(view, R.id.aty_bind_alipay_et_get_verif_close, "field 'atyBindAlipayEtGetVerifClose'", ImageView.class);
    atyBindAlipayEtGetVerifCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_bind_alipay_submit, "field 'atyBindAlipaySubmit' and method 'onViewClicked'");
    // The submit control is cast to Button; a view of another type under this id fails the cast
    // check.
    target.atyBindAlipaySubmit = Utils.castView(view, R.id.aty_bind_alipay_submit, "field 'atyBindAlipaySubmit'", Button.class);
    atyBindAlipaySubmitView = view;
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
    // Copies the target into a local, checks it, then nulls the field, so a second call on the
    // same binding throws instead of running again.
    BindAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to views that are no longer in use.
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
    target.atyBindAlipayTv4 = null;
    target.atyBindAlipayEtVerif = null;
    target.atyBindAlipayGetVerif = null;
    target.atyBindAlipayEtGetVerifClose = null;
    target.atyBindAlipaySubmit = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // captured target, and the kept reference is then released.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyBindAlipayEtNameCloseView.setOnClickListener(null);
    atyBindAlipayEtNameCloseView = null;
    atyBindAlipayEtAlipayaccountCloseView.setOnClickListener(null);
    atyBindAlipayEtAlipayaccountCloseView = null;
    atyBindAlipayGetVerifView.setOnClickListener(null);
    atyBindAlipayGetVerifView = null;
    atyBindAlipayEtGetVerifCloseView.setOnClickListener(null);
    atyBindAlipayEtGetVerifCloseView = null;
    atyBindAlipaySubmitView.setOnClickListener(null);
    atyBindAlipaySubmitView = null;
  }
}
