/*
 * Binds ChooseWithDrawalActivity's title bar and withdrawal-option views to its fields and sends
 * clicks from the back view and both channel icons to its onViewClicked method. Each clickable
 * view is looked up once, cast into the activity's field, given a listener and remembered here.
 * unbind clears the activity's fields, removes those three listeners and may be called only once.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class ChooseWithDrawalActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call is detected and rejected.
   */
  private ChooseWithDrawalActivity target;

  /**
   * Holds the clickable view only so its listener can be cleared on unbind.
   */
  private View commonTitleLlBackBound;

  private View atyChooseWithDrawalIvWxBound;

  private View atyChooseWithDrawalIvZfbBound;

  /**
   * Searches the whole window's decor view for every id.
   */
  @UiThread
  public ChooseWithDrawalActivity_ViewBinding(ChooseWithDrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWithDrawalActivity_ViewBinding(final ChooseWithDrawalActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type, so layout mismatches surface at
    // bind time.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackBound = view;
    // All three listeners forward the clicked view, letting onViewClicked switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    // The channel icon is both a bound field and a click source, so it is fetched as a View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.aty_choose_with_drawal_iv_wx, "field 'atyChooseWithDrawalIvWx' and method 'onViewClicked'");
    target.atyChooseWithDrawalIvWx = Utils.castView(view, R.id.aty_choose_with_drawal_iv_wx, "field 'atyChooseWithDrawalIvWx'", ImageView.class);
    atyChooseWithDrawalIvWxBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atyChooseWithDrawalTvWx = Utils.findRequiredViewAsType(source, R.id.aty_choose_with_drawal_tv_wx, "field 'atyChooseWithDrawalTvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aty_choose_with_drawal_iv_zfb, "field 'atyChooseWithDrawalIvZfb' and method 'onViewClicked'");
    target.atyChooseWithDrawalIvZfb = Utils.castView(view, R.id.aty_choose_with_drawal_iv_zfb, "field 'atyChooseWithDrawalIvZfb'", ImageView.class);
    atyChooseWithDrawalIvZfbBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atyChooseWithDrawalTvZfb = Utils.findRequiredViewAsType(source, R.id.aty_choose_with_drawal_tv_zfb, "field 'atyChooseWithDrawalTvZfb'", TextView.class);
    target.atyChooseWithDrawalTvTip = Utils.findRequiredViewAsType(source, R.id.aty_choose_with_drawal_tv_tip, "field 'atyChooseWithDrawalTvTip'", TextView.class);
    target.atyChooseWithDrawalTvRoot = Utils.findRequiredViewAsType(source, R.id.aty_choose_with_drawal_tv_root, "field 'atyChooseWithDrawalTvRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWithDrawalActivity target = this.target;
    // Guards against a double unbind; target is cleared first so the check trips on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyChooseWithDrawalIvWx = null;
    target.atyChooseWithDrawalTvWx = null;
    target.atyChooseWithDrawalIvZfb = null;
    target.atyChooseWithDrawalTvZfb = null;
    target.atyChooseWithDrawalTvTip = null;
    target.atyChooseWithDrawalTvRoot = null;

    // Removing the listeners drops the references they hold to the activity, which would otherwise
    // stay reachable from the views.
    commonTitleLlBackBound.setOnClickListener(null);
    commonTitleLlBackBound = null;
    atyChooseWithDrawalIvWxBound.setOnClickListener(null);
    atyChooseWithDrawalIvWxBound = null;
    atyChooseWithDrawalIvZfbBound.setOnClickListener(null);
    atyChooseWithDrawalIvZfbBound = null;
  }
}
