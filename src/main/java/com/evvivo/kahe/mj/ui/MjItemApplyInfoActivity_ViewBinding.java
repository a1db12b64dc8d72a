/*
 * Binds the activity's view fields and its back click by looking up required views in a source
 * view, then releases them in unbind. The one-argument constructor uses the window's decor view as
 * that source. The back container gets a debouncing click listener that calls onBack. Its View is
 * kept so unbind can remove that listener. unbind nulls every bound field.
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

public class MjItemApplyInfoActivity_ViewBinding implements Unbinder {
  private MjItemApplyInfoActivity target;

  private View commonTitleLlBackView;

  @UiThread
  public MjItemApplyInfoActivity_ViewBinding(MjItemApplyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjItemApplyInfoActivity_ViewBinding(final MjItemApplyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist in the source and the view to have the given type; the
    // quoted field name is used in the error message otherwise.
    target.fgCommunityNoResultTip = Utils.findRequiredViewAsType(source, R.id.fg_community_no_result_tip, "field 'fgCommunityNoResultTip'", RelativeLayout.class);
    target.fgCommunityListLv = Utils.findRequiredViewAsType(source, R.id.fg_community_list_lv, "field 'fgCommunityListLv'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onBack'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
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
    MjItemApplyInfoActivity target = this.target;
    // Clearing target first makes a second unbind call throw here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgCommunityNoResultTip = null;
    target.fgCommunityListLv = null;
    target.refreshLayout = null;
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;

    // Removing the listener ensures the back view no longer holds a reference to the activity
    // after unbind.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
  }
}
