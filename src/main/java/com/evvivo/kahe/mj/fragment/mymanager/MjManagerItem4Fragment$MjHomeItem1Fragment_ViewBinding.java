/*
 * Binds the three views of a MjHomeItem1Fragment from its inflated layout and clears them again on
 * unbind. The constructor sets each target field by id, and unbind nulls the same fields, so one
 * binding can be unbound only once.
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

public class MjManagerItem4Fragment$MjHomeItem1Fragment_ViewBinding implements Unbinder {
  private MjManagerItem4Fragment.MjHomeItem1Fragment target;

  @UiThread
  public MjManagerItem4Fragment$MjHomeItem1Fragment_ViewBinding(MjManagerItem4Fragment.MjHomeItem1Fragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class, so a mismatched layout surfaces here rather than as a null field later.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjManagerItem4Fragment.MjHomeItem1Fragment target = this.target;
    // A second unbind throws, because target is cleared before the view fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
  }
}
