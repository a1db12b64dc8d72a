/*
 * Connects the activity's annotated fields to the views in its layout by id, using the "required"
 * lookups, which throw when an id is missing or the view has the wrong type. The back area and the
 * search clear button both send clicks to OnClickEvent, through debouncing listeners that ignore
 * rapid repeat taps. unbind reverses this: it nulls every bound field and detaches both click
 * listeners. A second call to unbind throws.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;

public class ComprehensiveOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ComprehensiveOrderActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View commonTitleLlBackView;
  private View atySearchIvDelView;

  @UiThread
  public ComprehensiveOrderActivity_ViewBinding(ComprehensiveOrderActivity target) {
    // Uses the window's decor view as the root, so ids are looked up anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComprehensiveOrderActivity_ViewBinding(final ComprehensiveOrderActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The description text is used only in the exception message thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnClickEvent'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The clicked view is passed through, so OnClickEvent can tell the back area from the clear
    // button by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.commonTitleLlSearch = Utils.findRequiredViewAsType(source, R.id.common_title_ll_search, "field 'commonTitleLlSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_search_iv_del, "field 'atySearchIvDel' and method 'OnClickEvent'");
    target.atySearchIvDel = Utils.castView(view, R.id.aty_search_iv_del, "field 'atySearchIvDel'", RelativeLayout.class);
    atySearchIvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickEvent(clicked);
      }
    });
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button_3, "field 'radioButton3'", RadioButton.class);
    target.radioGroupButton = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radioGroupButton'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComprehensiveOrderActivity target = this.target;
    // This guard makes unbind usable only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.commonTitleLlSearch = null;
    target.atySearchIvDel = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroupButton = null;
    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;

    // Detaches the listeners so they stop referring to the activity once its fields are cleared.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atySearchIvDelView.setOnClickListener(null);
    atySearchIvDelView = null;
  }
}
