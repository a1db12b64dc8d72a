/*
 * Connects the activity's annotated fields to views in the layout and forwards clicks on the back
 * and clear views to OnClickEvent. The constructor looks up each view by id and casts it to the
 * field's type. It keeps the two clickable views so that unbind can remove their listeners. unbind
 * nulls every field and may run only once.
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

public class JiFenOrderActivity_ViewBinding implements Unbinder {
  private JiFenOrderActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View commonTitleLlBackView;

  private View atySearchIvDelView;

  /**
   * Uses the activity's decor view as the root for every id lookup.
   */
  @UiThread
  public JiFenOrderActivity_ViewBinding(JiFenOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenOrderActivity_ViewBinding(final JiFenOrderActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup: the binding fails at once with the quoted field name if the id is missing
    // or the view has the wrong type.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Looked up once and then used twice, as the commonTitleLlBack field and as the click source.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnClickEvent'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener drops a second click that comes before the first one has been
    // handled, so a double tap cannot call OnClickEvent twice.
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
    target.radioButton1_2 = Utils.findRequiredViewAsType(source, R.id.radio_button_1_2, "field 'radioButton1_2'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button_3, "field 'radioButton3'", RadioButton.class);
    target.radioGroupButton = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radioGroupButton'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears every bound field in the activity and detaches both click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    JiFenOrderActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.commonTitleLlSearch = null;
    target.atySearchIvDel = null;
    target.radioButton1 = null;
    target.radioButton1_2 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroupButton = null;
    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;

    // Removes the listeners, which hold the target, before dropping the view references.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atySearchIvDelView.setOnClickListener(null);
    atySearchIvDelView = null;
  }
}
