/*
 * Assigns the fragment's list, no-result tip and refresh layout fields from its root view, and
 * unbind clears the same three fields.
 */
package com.evvivo.kahe.mj.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;

public class MjHomeItem1Fragment_ViewBinding implements Unbinder {
  private MjHomeItem1Fragment target;

  @UiThread
  public MjHomeItem1Fragment_ViewBinding(MjHomeItem1Fragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the fragment layout
    // must contain all three ids.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjHomeItem1Fragment target = this.target;
    // A second unbind throws, since the first one nulls target; the fragment's onDestroyView calls
    // it once per bound view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
  }
}
