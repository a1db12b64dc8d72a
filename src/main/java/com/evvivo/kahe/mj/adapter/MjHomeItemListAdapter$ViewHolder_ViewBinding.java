/*
 * Connects a MjHomeItemListAdapter.ViewHolder to one inflated row. The constructor fills its
 * title, date, manager and time text views and the root layout, and unbind nulls them again.
 * Unbind may run only once, because a second call finds target already null and throws.
 */
package com.evvivo.kahe.mj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class MjHomeItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MjHomeItemListAdapter.ViewHolder target;

  @UiThread
  public MjHomeItemListAdapter$ViewHolder_ViewBinding(MjHomeItemListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row lacks the id or the view is of another
    // class, so the layout and these declared types must agree.
    target.mjAdapterItemTitle = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_title, "field 'mjAdapterItemTitle'", TextView.class);
    target.mjAdapterItemDate = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_date, "field 'mjAdapterItemDate'", TextView.class);
    target.mjAdapterItemGlr = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_glr, "field 'mjAdapterItemGlr'", TextView.class);
    target.mjAdapterItemTime = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_time, "field 'mjAdapterItemTime'", TextView.class);
    target.mjAdapterItemRoot = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_root, "field 'mjAdapterItemRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjHomeItemListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mjAdapterItemTitle = null;
    target.mjAdapterItemDate = null;
    target.mjAdapterItemGlr = null;
    target.mjAdapterItemTime = null;
    target.mjAdapterItemRoot = null;
  }
}
