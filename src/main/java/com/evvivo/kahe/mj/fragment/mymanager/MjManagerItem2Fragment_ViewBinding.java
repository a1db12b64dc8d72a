/*
 * Connects the three views of the fragment's layout to its bound fields when ButterKnife.bind
 * creates this binding, and clears them again in unbind. After unbind the target is dropped, so a
 * second unbind throws IllegalStateException instead of clearing twice.
 */
package com.evvivo.kahe.mj.fragment.mymanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;

public class MjManagerItem2Fragment_ViewBinding implements Unbinder {
    private MjManagerItem2Fragment target;

    @UiThread
    public MjManagerItem2Fragment_ViewBinding(MjManagerItem2Fragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and of the given type; the quoted text names
        // the field in the error when the view is absent.
        target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
        target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MjManagerItem2Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail the check above.
        this.target = null;

        target.fgCommunityNoResultTip = null;
        target.fgCommunityListLv = null;
        target.refreshLayout = null;
    }
}
