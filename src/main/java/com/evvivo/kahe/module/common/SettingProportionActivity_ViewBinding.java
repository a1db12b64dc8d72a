/*
 * Binds the views of SettingProportionActivity from a root view into its fields and sends clicks
 * on six views to its onViewClicked, which branches on the view id. Four of those views only take
 * clicks and get no field, but every clicked view is kept privately so unbind can remove its
 * listener. unbind clears the activity's bound fields and the listeners, and it may run only once.
 */
package com.evvivo.kahe.module.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class SettingProportionActivity_ViewBinding implements Unbinder {
  private SettingProportionActivity target;

  private View view7f090172;

  private View view7f090171;

  private View view7f0906ff;

  private View view7f090700;

  private View view7f0906f4;

  private View view7f0906fd;

  @UiThread
  public SettingProportionActivity_ViewBinding(SettingProportionActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingProportionActivity_ViewBinding(final SettingProportionActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    // A tap on edt_num reaches the picker branch of onViewClicked, and this field is the one
    // getIntegralPoster reads the chosen value from.
    view = Utils.findRequiredView(source, R.id.edt_num, "field 'edtNum' and method 'onViewClicked'");
    target.edtNum = Utils.castView(view, R.id.edt_num, "field 'edtNum'", TextView.class);
    view7f090172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyInviteBottomOne = Utils.findRequiredViewAsType(source, R.id.aty_invite_bottom_one, "field 'atyInviteBottomOne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.common_title_iv_back, "field 'commonTitleIvBack' and method 'onViewClicked'");
    target.commonTitleIvBack = Utils.castView(view, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view7f090171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because no activity field receives this view; the
    // private field below is its only reference.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "method 'onViewClicked'");
    view7f0906ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_sharelink_one, "method 'onViewClicked'");
    view7f090700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_saveposter_one, "method 'onViewClicked'");
    view7f0906f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveimg, "method 'onViewClicked'");
    view7f0906fd = view;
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
    SettingProportionActivity target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.edtNum = null;
    target.atyInviteBottomOne = null;
    target.commonTitleIvBack = null;

    // Clearing each click listener drops the anonymous listener that captured target, so the views
    // no longer reach the activity.
    view7f090172.setOnClickListener(null);
    view7f090172 = null;
    view7f090171.setOnClickListener(null);
    view7f090171 = null;
    view7f0906ff.setOnClickListener(null);
    view7f0906ff = null;
    view7f090700.setOnClickListener(null);
    view7f090700 = null;
    view7f0906f4.setOnClickListener(null);
    view7f0906f4 = null;
    view7f0906fd.setOnClickListener(null);
    view7f0906fd = null;
  }
}
