/*
 * Binds the list view, no-result panel and refresh layout of a MjManagerItem4Fragment from its
 * inflated layout, and nulls them on unbind. The constructor sets each field by id, and unbind
 * clears the same three fields once per binding.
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

public class MjManagerItem4Fragment_ViewBinding implements Unbinder {
  private MjManagerItem4Fragment target;

  @UiThread
  public MjManagerItem4Fragment_ViewBinding(MjManagerItem4Fragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from source or the view has another
    // class, rather than leaving the field null.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjManagerItem4Fragment target = this.target;
    // Calling unbind twice throws, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
  }
}
