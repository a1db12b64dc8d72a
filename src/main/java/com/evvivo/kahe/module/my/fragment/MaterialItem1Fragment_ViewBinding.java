/*
 * Connects MaterialItem1Fragment to the views in its layout. The constructor finds the
 * empty-result tip, list view and refresh layout by id under the given root and stores them in the
 * fragment's fields; unbind clears those fields again.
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

public class MaterialItem1Fragment_ViewBinding implements Unbinder {
  private MaterialItem1Fragment target;

  @UiThread
  public MaterialItem1Fragment_ViewBinding(MaterialItem1Fragment target, View source) {
    this.target = target;

    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialItem1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of clearing again.
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
  }
}
