/*
 * Assigns the three view fields of MaterialItem3Fragment from views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.evvivo.kahe.module.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;

public class MaterialItem3Fragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while bound; null once unbind has run.
     */
    private MaterialItem3Fragment target;

    @UiThread
    public  MaterialItem3Fragment_ViewBinding(MaterialItem3Fragment target, View source) {
        this.target = target;

        // Required lookups: an id that is missing or a view of the wrong type fails at bind time
        // instead of leaving a null field.
        target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
        target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialItem3Fragment target = this.target;
        // Calling unbind twice throws; each binding may be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fgCommunityNoResultTip = null;
        target.fgCommunityListLv = null;
        target.refreshLayout = null;
    }
}
