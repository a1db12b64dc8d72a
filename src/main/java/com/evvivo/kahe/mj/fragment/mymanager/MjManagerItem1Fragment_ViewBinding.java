/*
 * Fills the three bound view fields of MjManagerItem1Fragment from the inflated view by id, and
 * sets them back to null in unbind. The fragment's null checks in its network callbacks depend on
 * this clearing.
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

public class MjManagerItem1Fragment_ViewBinding implements Unbinder {
  private MjManagerItem1Fragment target;

  @UiThread
  public MjManagerItem1Fragment_ViewBinding(MjManagerItem1Fragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not of the requested type, so
    // the layout must define all three.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjManagerItem1Fragment target = this.target;
    // Unbinding twice throws, which the fragment avoids by calling unbind once per onCreateView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
  }
}
