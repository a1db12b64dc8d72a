/*
 * Connects a MjChooseCompanyAdapter.ViewHolder to the views of one inflated row and disconnects it
 * later. The constructor fills the holder's two text views and its checkbox from the row, and
 * unbind sets them back to null.
 */
package com.evvivo.kahe.mj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class MjChooseCompanyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MjChooseCompanyAdapter.ViewHolder target;

  @UiThread
  public MjChooseCompanyAdapter$ViewHolder_ViewBinding(MjChooseCompanyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the row has no view with that id or
    // the view is of another class, so a layout change shows up here at bind time.
    target.adapterCompanyName = Utils.findRequiredViewAsType(source, R.id.adapter_company_name, "field 'adapterCompanyName'", TextView.class);
    target.adapterCompanyUsername = Utils.findRequiredViewAsType(source, R.id.adapter_company_username, "field 'adapterCompanyUsername'", TextView.class);
    target.adapterCompanyCb = Utils.findRequiredViewAsType(source, R.id.adapter_company_cb, "field 'adapterCompanyCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjChooseCompanyAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adapterCompanyName = null;
    target.adapterCompanyUsername = null;
    target.adapterCompanyCb = null;
  }
}
