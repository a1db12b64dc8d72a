/*
 * Binds the views of the loans order screen into the fields of a LoansOrderActivity and connects
 * two clickable views to its OnClickEvent handler. The constructor finds each view by resource id
 * inside a root view, casts it to the field's type and stores it on the activity. Later, unbind
 * sets those fields to null and removes the click listeners. The constructor needs the activity's
 * layout to be in place already, and unbind may run only once per binding.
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

public class LoansOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets this to null, which is how a second
   * unbind call is detected.
   */
  private LoansOrderActivity target;

  /**
   * Clickable views are kept here, separate from the activity fields, so unbind can still remove
   * their listeners after those fields are cleared.
   */
  private View commonTitleLlBackView;

  private View atySearchIvDelView;

  @UiThread
  public LoansOrderActivity_ViewBinding(LoansOrderActivity target) {
    // Searches the window's decor view, so every id looked up below must be somewhere in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoansOrderActivity_ViewBinding(final LoansOrderActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Found first as a plain View so that one reference can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnClickEvent'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The listener passes the clicked view on, so a single OnClickEvent handler serves both this
    // view and the view at aty_search_iv_del.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickEvent(p0);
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
      public void doClick(View p0) {
        target.OnClickEvent(p0);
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
    LoansOrderActivity target = this.target;
    // A second unbind finds target already null and throws here instead of clearing everything
    // twice.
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

    // Listeners are removed because each anonymous listener holds the activity; clearing it lets
    // the view drop that reference.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atySearchIvDelView.setOnClickListener(null);
    atySearchIvDelView = null;
  }
}
