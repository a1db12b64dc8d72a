/*
 * Fills the row holder's view fields by looking up each id under the inflated row view and casting
 * it to the field's type. unbind clears them again. The constructor does all binding work, and
 * unbind may run only once per binding: a second call throws because the target reference is
 * already null.
 */
package com.evvivo.kahe.adpater;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.NoScrollGridView;

public class CommunityMaterialListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled by unbind, and that null also
   * marks this binding as spent.
   */
  private CommunityMaterialListAdapter.ViewHolder target;

  @UiThread
  public CommunityMaterialListAdapter$ViewHolder_ViewBinding(
      CommunityMaterialListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: Butter Knife's findRequiredViewAsType throws if the id is missing
    // under source or the view is not of the given class. The quoted field name appears in that
    // error text.
    target.adapterCommunityListHead = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_head, "field 'adapterCommunityListHead'", ImageView.class);
    target.adapterCommunityListNickname = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_nickname, "field 'adapterCommunityListNickname'", TextView.class);
    target.adapterCommunityListTime = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_time, "field 'adapterCommunityListTime'", TextView.class);
    target.adapterCommunityListContent = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_content, "field 'adapterCommunityListContent'", TextView.class);
    target.adapterCommunityListTip = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_tip, "field 'adapterCommunityListTip'", TextView.class);
    target.adapterCommunityListNineGrid = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_nine_grid, "field 'adapterCommunityListNineGrid'", ImageView.class);
    target.adapterCommunityListNineGridLl = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_nine_grid_ll, "field 'adapterCommunityListNineGridLl'", LinearLayout.class);
    target.adapterCommunityListSave = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_save, "field 'adapterCommunityListSave'", TextView.class);
    target.adapterCommunityListShare = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_share, "field 'adapterCommunityListShare'", TextView.class);
    target.adapterCommunityListSharePic = Utils.findRequiredViewAsType(source, R.id.adapter_community_list_share_pic, "field 'adapterCommunityListSharePic'", TextView.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are dropped, so a
    // repeat call hits the null check and throws instead of running again.
    CommunityMaterialListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the holder's references to this row's views; the holder needs
    // a fresh bind before its fields are usable again.
    target.adapterCommunityListHead = null;
    target.adapterCommunityListNickname = null;
    target.adapterCommunityListTime = null;
    target.adapterCommunityListContent = null;
    target.adapterCommunityListTip = null;
    target.adapterCommunityListNineGrid = null;
    target.adapterCommunityListNineGridLl = null;
    target.adapterCommunityListSave = null;
    target.adapterCommunityListShare = null;
    target.adapterCommunityListSharePic = null;
    target.gridview = null;
  }
}
