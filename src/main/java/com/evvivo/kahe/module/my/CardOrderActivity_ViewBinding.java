/*
 * Binds the views of a CardOrderActivity layout to that activity's fields and routes clicks on two
 * of them to its OnClickEvent method. The constructor looks up each view by resource id under a
 * root view, casts it to the field's type and assigns it. The two clickable views are also kept in
 * this class so unbind can detach their listeners later. unbind may run only once, and after it
 * the activity's view fields are null.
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

public class CardOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private CardOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View commonTitleLlBackBound;

  private View atySearchIvDelBound;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * inflated window.
   */
  @UiThread
  public CardOrderActivity_ViewBinding(CardOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardOrderActivity_ViewBinding(final CardOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class. A layout missing any of these ids therefore fails here instead of leaving a
    // null field.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Looked up as a plain View first because the same instance is both cast into the field and
    // given a listener. The message string names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnClickEvent'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackBound = view;
    // The clicked view is passed through, so the single OnClickEvent handler can tell the back
    // view and the delete view apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.commonTitleLlSearch = Utils.findRequiredViewAsType(source, R.id.common_title_ll_search, "field 'commonTitleLlSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_search_iv_del, "field 'atySearchIvDel' and method 'OnClickEvent'");
    target.atySearchIvDel = Utils.castView(view, R.id.aty_search_iv_del, "field 'atySearchIvDel'", RelativeLayout.class);
    atySearchIvDelBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickEvent(v);
      }
    });
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button_3, "field 'radioButton3'", RadioButton.class);
    target.radioButton4 = Utils.findRequiredViewAsType(source, R.id.radio_button_4, "field 'radioButton4'", RadioButton.class);
    target.radioGroupButton = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radioGroupButton'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.radioButton5 = Utils.findRequiredViewAsType(source, R.id.radio_button_5, "field 'radioButton5'", RadioButton.class);
    target.radioButton6 = Utils.findRequiredViewAsType(source, R.id.radio_button_6, "field 'radioButton6'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardOrderActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail here instead of running twice.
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
    target.radioButton4 = null;
    target.radioGroupButton = null;
    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;
    target.radioButton5 = null;
    target.radioButton6 = null;

    // Each anonymous listener captures the activity, so removing it stops the views from keeping
    // the activity reachable.
    commonTitleLlBackBound.setOnClickListener(null);
    commonTitleLlBackBound = null;
    atySearchIvDelBound.setOnClickListener(null);
    atySearchIvDelBound = null;
  }
}
