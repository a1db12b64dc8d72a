/*
 * Connects CardKeTangFragment's annotated view fields to the views in its inflated layout and
 * disconnects them again. The constructor, reached through ButterKnife.bind, looks up each id in
 * source, checks its type and assigns it to the fragment's package-visible fields. unbind nulls
 * the same fields so the fragment stops referring to the old view tree.
 */
package com.evvivo.kahe.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class CardKeTangFragment_ViewBinding implements Unbinder {
  private CardKeTangFragment target;

  @UiThread
  public CardKeTangFragment_ViewBinding(CardKeTangFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type. A layout mismatch therefore fails at bind time instead
    // of as a later NullPointerException.
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'radioButton2'", RadioButton.class);
    target.radioGroupButton = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radioGroupButton'", RadioGroup.class);
    // A plain View field needs no cast, so findRequiredView is used directly.
    target.radioButton1Line = Utils.findRequiredView(source, R.id.radio_button_1_line, "field 'radioButton1Line'");
    target.radioButton2Line = Utils.findRequiredView(source, R.id.radio_button_2_line, "field 'radioButton2Line'");
    target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.vp_home_pager, "field 'vpHomePager'", NoScrollViewPager.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    target.commonTitleIvRightRl = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardKeTangFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind fails at once with this
    // exception instead of repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioGroupButton = null;
    target.radioButton1Line = null;
    target.radioButton2Line = null;
    target.vpHomePager = null;
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.commonTitleIvRightRl = null;
  }
}
