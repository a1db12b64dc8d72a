/*
 * Connects the activity's annotated view fields to the views found by id in the decor view, and
 * attaches a debounced click listener to the title-bar back row that calls onBack. unbind reverses
 * this by clearing every field and detaching the listener.
 */
package com.evvivo.kahe.mj.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;

public class MjUpdateItemUserActivity_ViewBinding implements Unbinder {
  private MjUpdateItemUserActivity target;

  /**
   * Keeps the back row so that unbind can remove its click listener.
   */
  private View view2131296569;

  @UiThread
  public MjUpdateItemUserActivity_ViewBinding(MjUpdateItemUserActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjUpdateItemUserActivity_ViewBinding(final MjUpdateItemUserActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if its id is missing or the view has the wrong type, instead of
    // leaving the field null.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131296569 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one tap triggers a single onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjUpdateItemUserActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;

    view2131296569.setOnClickListener(null);
    view2131296569 = null;
  }
}
