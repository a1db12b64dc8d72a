/*
 * Connects MjMyManagerActivity's fields to its layout and wires the back area's click to onBack.
 * The constructor looks up the title bar views, the four radio buttons, the radio group, the four
 * line views and the pager in a source view. By default that view is the window's decor view. It
 * also keeps the back-area view in a field. unbind clears every activity field and then removes
 * the click listener through that kept view.
 */
package com.evvivo.kahe.mj.ui;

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

public class MjMyManagerActivity_ViewBinding implements Unbinder {
  private MjMyManagerActivity target;

  /**
   * Back-area view whose click listener unbind removes; it is held here because the activity's own
   * field is nulled first.
   */
  private View view2131296569;

  @UiThread
  public MjMyManagerActivity_ViewBinding(MjMyManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjMyManagerActivity_ViewBinding(final MjMyManagerActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The back area is found once as a plain View, then cast and stored, because the same view is
    // both a field and the click source; the error text names both.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131296569 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a double tap does not call onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
    target.commonTitleIvRightRl = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl'", RelativeLayout.class);
    target.materialRadioButton1 = Utils.findRequiredViewAsType(source, R.id.material_radio_button1, "field 'materialRadioButton1'", RadioButton.class);
    target.materialRadioButton2 = Utils.findRequiredViewAsType(source, R.id.material_radio_button2, "field 'materialRadioButton2'", RadioButton.class);
    target.materialRadioButton3 = Utils.findRequiredViewAsType(source, R.id.material_radio_button3, "field 'materialRadioButton3'", RadioButton.class);
    target.materialRadioButton4 = Utils.findRequiredViewAsType(source, R.id.material_radio_button4, "field 'materialRadioButton4'", RadioButton.class);
    target.materialRadioGroupButton = Utils.findRequiredViewAsType(source, R.id.material_radio_group_button, "field 'materialRadioGroupButton'", RadioGroup.class);
    target.materialLine1 = Utils.findRequiredViewAsType(source, R.id.material_line_1, "field 'materialLine1'", RelativeLayout.class);
    target.materialLine2 = Utils.findRequiredViewAsType(source, R.id.material_line_2, "field 'materialLine2'", RelativeLayout.class);
    target.materialLine3 = Utils.findRequiredViewAsType(source, R.id.material_line_3, "field 'materialLine3'", RelativeLayout.class);
    target.materialLine4 = Utils.findRequiredViewAsType(source, R.id.material_line_4, "field 'materialLine4'", RelativeLayout.class);
    target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.material_vp_home_pager, "field 'vpHomePager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjMyManagerActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.commonTitleIvRightRl = null;
    target.materialRadioButton1 = null;
    target.materialRadioButton2 = null;
    target.materialRadioButton3 = null;
    target.materialRadioButton4 = null;
    target.materialRadioGroupButton = null;
    target.materialLine1 = null;
    target.materialLine2 = null;
    target.materialLine3 = null;
    target.materialLine4 = null;
    target.vpHomePager = null;

    // The listener is removed through the kept view, which is still set although the activity's
    // field was cleared above.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
