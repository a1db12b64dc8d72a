/*
 * Connects a MessageFragment to the views of its inflated layout and later disconnects it. The
 * constructor looks up each view by id in the source view, casts it to the type of the matching
 * fragment field and stores it there. It also attaches a click handler to the right-hand title
 * area that calls the fragment's OnClick. unbind must run once, on the UI thread, after the
 * constructor; it empties every field it filled and removes that one handler, so the fragment
 * stops referring to views it no longer shows.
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

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled; set to null by unbind, which makes a second unbind call fail.
   */
  private MessageFragment target;

  /**
   * Own reference to the clickable title area, kept so unbind can still reach it after the
   * fragment's field has been cleared.
   */
  private View commonTitleIvRightRlView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    // Cast to TextView here; the lookup throws if the layout has no view with this id or the
    // widget is of another type.
    target.commonTitleIvRight = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right, "field 'commonTitleIvRight'", TextView.class);
    // Fetched untyped first so the same view can be cast into the field and also kept for the
    // listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl' and method 'OnClick'");
    target.commonTitleIvRightRl = Utils.castView(view, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl'", RelativeLayout.class);
    commonTitleIvRightRlView = view;
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable step it posts after a click, so a quick double tap reaches OnClick once.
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
    MessageFragment target = this.target;
    // A second call fails here instead of writing to a null fragment.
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

    // Done last, through the private copy, since the fragment's field is already null by this
    // point; the listener holds the fragment, so leaving it would keep the fragment reachable from
    // the view.
    commonTitleIvRightRlView.setOnClickListener(null);
    commonTitleIvRightRlView = null;
  }
}
