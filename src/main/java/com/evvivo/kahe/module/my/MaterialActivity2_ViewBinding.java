/*
 * Binds MaterialActivity2's tab buttons, underline views, pager and title bar views into its
 * fields, and routes clicks on the back area to onBack. The constructor finds each id inside a
 * root view and casts the view to the field's type. unbind sets the fields to null and removes the
 * click listener, and it may be called only once.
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

public class MaterialActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MaterialActivity2 target;

  /**
   * Kept separately so unbind can remove the listener after the activity field has been set to
   * null.
   */
  private View commonTitleLlBackView;

  @UiThread
  public MaterialActivity2_ViewBinding(MaterialActivity2 target) {
    // Searches the whole decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialActivity2_ViewBinding(final MaterialActivity2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. A layout
    // change that drops one of these ids therefore fails at bind time, not later through a null
    // field.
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
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Looked up as a plain View first so the same object serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Clicks reach onBack through a debouncing listener, so quick repeated taps are dropped
    // instead of each calling onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialActivity2 target = this.target;
    // Guards against a second unbind; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;

    // The listener holds the activity, so clearing it lets the view drop that reference.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
