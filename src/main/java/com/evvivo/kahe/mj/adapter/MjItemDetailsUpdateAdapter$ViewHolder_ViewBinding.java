/*
 * Fills the seven view fields of a MjItemDetailsUpdateAdapter.ViewHolder from an inflated row
 * view, and empties them in unbind. Besides the five views shared with the plain details row, it
 * resolves the operation text view and the checkbox. The layout that adapter inflates must
 * therefore contain all seven ids.
 */
package com.evvivo.kahe.mj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class MjItemDetailsUpdateAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, and a null value means the binding is already cleared.
     */
    private MjItemDetailsUpdateAdapter.ViewHolder target;

    @UiThread
    public MjItemDetailsUpdateAdapter$ViewHolder_ViewBinding(MjItemDetailsUpdateAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception quoting the field description if its id is absent or
        // its view has another type. A layout change that drops one of these ids therefore
        // surfaces when the first row is bound.
        target.mjAdapterItemHead = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_head, "field 'mjAdapterItemHead'", ImageView.class);
        target.mjAdapterItemName = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_name, "field 'mjAdapterItemName'", TextView.class);
        target.mjAdapterItemZw = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_zw, "field 'mjAdapterItemZw'", TextView.class);
        target.mjAdapterItemPhone = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_phone, "field 'mjAdapterItemPhone'", TextView.class);
        target.mjAdapterItemOperation = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_operation, "field 'mjAdapterItemOperation'", TextView.class);
        target.mjAdapterItemCheckbox = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_checkbox, "field 'mjAdapterItemCheckbox'", CheckBox.class);
        target.mjAdapterItemRoot = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_root, "field 'mjAdapterItemRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MjItemDetailsUpdateAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.mjAdapterItemHead = null;
        target.mjAdapterItemName = null;
        target.mjAdapterItemZw = null;
        target.mjAdapterItemPhone = null;
        target.mjAdapterItemOperation = null;
        target.mjAdapterItemCheckbox = null;
        target.mjAdapterItemRoot = null;
    }
}
