/*
 * Wires the views of BalanceStatementActivity to its fields and its back handler using ButterKnife
 * helpers. The constructor looks up each required view from a root view, casts it to the field
 * type and attaches a debounced click listener that calls onBack. unbind undoes this once: it
 * nulls every field, removes the listener and refuses a second call.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class BalanceStatementActivity_ViewBinding implements Unbinder {
  private BalanceStatementActivity target;

  private View commonTitleLlBackView;

  @UiThread
  public BalanceStatementActivity_ViewBinding(BalanceStatementActivity target) {
    // The window's decor view is the root used for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceStatementActivity_ViewBinding(final BalanceStatementActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The same view serves as the field and the click target, so it is kept in
    // commonTitleLlBackView for unbind.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener drops taps that arrive while an earlier click is still being
    // handled, so onBack is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'radioButton2'", RadioButton.class);
    target.radioGroupButton = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radioGroupButton'", RadioGroup.class);
    target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'vpHomePager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceStatementActivity target = this.target;
    // target is set to null below, so a second unbind call fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioGroupButton = null;
    target.vpHomePager = null;

    // Removing the listener drops the reference to target held by the anonymous click handler.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
