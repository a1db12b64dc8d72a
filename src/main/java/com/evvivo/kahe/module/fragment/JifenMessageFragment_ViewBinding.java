/*
 * Looks up each required view by its resource id in the source view, casts it to the declared type
 * and stores it on the matching JifenMessageFragment field. It also routes clicks on the
 * right-hand title container to the fragment's OnClick through a debouncing listener. unbind
 * reverses all of this: it nulls every field the constructor set, detaches the click listener and
 * clears its own target reference. The constructor therefore needs a fully inflated source view,
 * and unbind may run only once per binding.
 */
package com.evvivo.kahe.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

public class JifenMessageFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" marker: unbind sets it to null, and a second unbind call sees
   * null and throws.
   */
  private JifenMessageFragment target;

  /**
   * The clicked view is kept here as well as in the fragment field, because unbind nulls the
   * fragment field first and still needs this reference to remove the listener.
   */
  private View commonTitleIvRightRlClickView;

  /**
   * Must run on the UI thread, since it touches views and installs a listener. Any missing id or
   * wrong view type makes the matching Utils call throw, naming the quoted field in the message.
   */
  @UiThread
  public JifenMessageFragment_ViewBinding(final JifenMessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one step; the quoted text only serves
    // to build the error message.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", TextView.class);
    // Split into find-then-cast because the same view is needed twice: once as the typed field and
    // once, untyped, as the click source stored below.
    view = Utils.findRequiredView(source, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl' and method 'OnClick'");
    target.commonTitleIvRightRl = Utils.castView(view, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl'", RelativeLayout.class);
    commonTitleIvRightRlClickView = view;
    // The debouncing base class filters rapid repeated taps before it calls doClick, so one burst
    // of taps triggers at most one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
    target.radioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button_1, "field 'radioButton1'", RadioButton.class);
    target.radioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button_2, "field 'radioButton2'", RadioButton.class);
    target.radioButton3 = Utils.findRequiredViewAsType(source, R.id.radio_button_3, "field 'radioButton3'", RadioButton.class);
    target.radioGroupButton = Utils.findRequiredViewAsType(source, R.id.radio_group_button, "field 'radioGroupButton'", RadioGroup.class);
    target.fgMsgTip1Tv = Utils.findRequiredViewAsType(source, R.id.fg_msg_tip1_tv, "field 'fgMsgTip1Tv'", TextView.class);
    target.fgMsgTip2Tv = Utils.findRequiredViewAsType(source, R.id.fg_msg_tip2_tv, "field 'fgMsgTip2Tv'", TextView.class);
    target.fgMsgTip3Tv = Utils.findRequiredViewAsType(source, R.id.fg_msg_tip3_tv, "field 'fgMsgTip3Tv'", TextView.class);
    target.radioButton1Line = Utils.findRequiredViewAsType(source, R.id.radio_button_1_line, "field 'radioButton1Line'", RelativeLayout.class);
    target.radioButton2Line = Utils.findRequiredViewAsType(source, R.id.radio_button_2_line, "field 'radioButton2Line'", RelativeLayout.class);
    target.radioButton3Line = Utils.findRequiredViewAsType(source, R.id.radio_button_3_line, "field 'radioButton3Line'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenMessageFragment target = this.target;
    // Guards against unbinding twice; the target is copied to a local first so the field can be
    // cleared before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleIvRight = null;
    target.commonTitleIvRightRl = null;
    target.radioButton1 = null;
    target.radioButton2 = null;
    target.radioButton3 = null;
    target.radioGroupButton = null;
    target.fgMsgTip1Tv = null;
    target.fgMsgTip2Tv = null;
    target.fgMsgTip3Tv = null;
    target.radioButton1Line = null;
    target.radioButton2Line = null;
    target.radioButton3Line = null;
    target.mRecyclerView = null;
    target.circleProgress = null;
    target.refreshLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps the fragment reachable.
    commonTitleIvRightRlClickView.setOnClickListener(null);
    commonTitleIvRightRlClickView = null;
  }
}
