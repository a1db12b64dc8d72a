/*
 * Connects a MjItemApplyAdapter.ViewHolder to one inflated row. The constructor fills the
 * CircleImageView, five text views, the two TextView buttons and a LinearLayout, and unbind nulls
 * every one of them again. The binding holds its target until unbind runs, and a second unbind
 * throws.
 */
package com.evvivo.kahe.mj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleImageView;

public class MjItemApplyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MjItemApplyAdapter.ViewHolder target;

  @UiThread
  public MjItemApplyAdapter$ViewHolder_ViewBinding(MjItemApplyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row has no view with that id or the view is not
    // of the stated class, so mj_my_title must be a CircleImageView in the layout.
    target.mjMyTitle = Utils.findRequiredViewAsType(source, R.id.mj_my_title, "field 'mjMyTitle'", CircleImageView.class);
    target.mjMyName = Utils.findRequiredViewAsType(source, R.id.mj_my_name, "field 'mjMyName'", TextView.class);
    target.mjMyPhone = Utils.findRequiredViewAsType(source, R.id.mj_my_phone, "field 'mjMyPhone'", TextView.class);
    target.mjMyZw = Utils.findRequiredViewAsType(source, R.id.mj_my_zw, "field 'mjMyZw'", TextView.class);
    target.mjMyTips1 = Utils.findRequiredViewAsType(source, R.id.mj_my_tips1, "field 'mjMyTips1'", TextView.class);
    target.mjMyTips2 = Utils.findRequiredViewAsType(source, R.id.mj_my_tips2, "field 'mjMyTips2'", TextView.class);
    target.mjItemDetailsItemBt1 = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_bt1, "field 'mjItemDetailsItemBt1'", TextView.class);
    target.mjItemDetailsItemBt2 = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_bt2, "field 'mjItemDetailsItemBt2'", TextView.class);
    target.mjItemDetailsItemBtLl = Utils.findRequiredViewAsType(source, R.id.mj_item_details_item_bt_ll, "field 'mjItemDetailsItemBtLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjItemApplyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mjMyTitle = null;
    target.mjMyName = null;
    target.mjMyPhone = null;
    target.mjMyZw = null;
    target.mjMyTips1 = null;
    target.mjMyTips2 = null;
    target.mjItemDetailsItemBt1 = null;
    target.mjItemDetailsItemBt2 = null;
    target.mjItemDetailsItemBtLl = null;
  }
}
