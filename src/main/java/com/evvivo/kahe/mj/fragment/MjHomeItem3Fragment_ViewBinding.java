/*
 * Looks up the fragment's no-result tip, list and refresh layout by id and assigns them, throwing
 * if any view is missing or has the wrong type. unbind sets the three fields back to null and
 * throws if called a second time.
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

public class MjHomeItem3Fragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private MjHomeItem3Fragment target;

  @UiThread
  public MjHomeItem3Fragment_ViewBinding(MjHomeItem3Fragment target, View source) {
    this.target = target;

    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjHomeItem3Fragment target = this.target;
    // Guards against a second unbind, which would otherwise clear the fields of a fragment no
    // longer tracked.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
  }
}
