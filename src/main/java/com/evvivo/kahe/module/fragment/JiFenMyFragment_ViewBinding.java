/*
 * Binds JiFenMyFragment's itemList from the inflated view on top of the parent binding, and clears
 * it again on unbind.
 */
package com.evvivo.kahe.module.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class JiFenMyFragment_ViewBinding extends MyFragment_ViewBinding {
  private JiFenMyFragment target;

  @UiThread
  public JiFenMyFragment_ViewBinding(JiFenMyFragment target, View source) {
    // The parent binding sets up the inherited views before this class binds its own field.
    super(target, source);

    this.target = target;

    target.itemList = Utils.findRequiredViewAsType(source, R.id.ll_item_list, "field 'itemList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JiFenMyFragment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemList = null;

    super.unbind();
  }
}
