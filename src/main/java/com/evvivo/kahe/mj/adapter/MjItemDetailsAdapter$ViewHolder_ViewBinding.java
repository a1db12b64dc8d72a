/*
 * Fills the five view fields of a MjItemDetailsAdapter.ViewHolder from an inflated row view, and
 * empties them again in unbind. ButterKnife.bind in the holder's constructor reaches this class by
 * its name, so the lookups run once for each newly inflated row.
 */
package com.evvivo.kahe.mj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class MjItemDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. Set to null by unbind, and a null value marks the binding as already
     * cleared.
     */
    private MjItemDetailsAdapter.ViewHolder target;

    @UiThread
    public MjItemDetailsAdapter$ViewHolder_ViewBinding(MjItemDetailsAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup must find a view of the given type under the id in source. Otherwise it
        // fails with an exception that quotes the field description, so a layout missing an id
        // fails on the first row bound.
        target.mjAdapterItemHead = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_head, "field 'mjAdapterItemHead'", ImageView.class);
        target.mjAdapterItemName = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_name, "field 'mjAdapterItemName'", TextView.class);
        target.mjAdapterItemZw = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_zw, "field 'mjAdapterItemZw'", TextView.class);
        target.mjAdapterItemPhone = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_phone, "field 'mjAdapterItemPhone'", TextView.class);
        target.mjAdapterItemRoot = Utils.findRequiredViewAsType(source, R.id.mj_adapter_item_root, "field 'mjAdapterItemRoot'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MjItemDetailsAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row's views.
        target.mjAdapterItemHead = null;
        target.mjAdapterItemName = null;
        target.mjAdapterItemZw = null;
        target.mjAdapterItemPhone = null;
        target.mjAdapterItemRoot = null;
    }
}
