/*
 * Fills the view fields of a MjJoinItemAdapter.ViewHolder from a row view and clears them again on
 * unbind. The constructor looks up each view by id and casts it to the field's type, and unbind
 * nulls the same fields, so the two lists must stay in step when the row layout changes.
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

public class MjJoinItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private MjJoinItemAdapter.ViewHolder target;

  @UiThread
  public MjJoinItemAdapter$ViewHolder_ViewBinding(MjJoinItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name goes into that error message.
    target.mjAdapterItemTitle = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_title, "field 'mjAdapterItemTitle'", TextView.class);
    target.mjAdapterItemState = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_state, "field 'mjAdapterItemState'", TextView.class);
    target.mjAdapterItemDate = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_date, "field 'mjAdapterItemDate'", TextView.class);
    target.mjAdapterItemGlr = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_glr, "field 'mjAdapterItemGlr'", TextView.class);
    target.mjAdapterItemTime = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_time, "field 'mjAdapterItemTime'", TextView.class);
    target.mjAdapterItemJoin = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_join, "field 'mjAdapterItemJoin'", TextView.class);
    target.mjAdapterItemRoot = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_root, "field 'mjAdapterItemRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjJoinItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mjAdapterItemTitle = null;
    target.mjAdapterItemState = null;
    target.mjAdapterItemDate = null;
    target.mjAdapterItemGlr = null;
    target.mjAdapterItemTime = null;
    target.mjAdapterItemJoin = null;
    target.mjAdapterItemRoot = null;
  }
}
