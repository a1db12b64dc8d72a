/*
 * Connects MjFeedBackActivity's seven view fields to its layout. Clicks on the back area go to
 * back(), and clicks on the submit button go to feedBack(). The constructor finds each view by id
 * and casts it. The two clickable views are also kept here so unbind can remove their listeners.
 * unbind nulls the fields and the listeners and may be called only once.
 */
package com.evvivo.kahe.mj.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class MjFeedBackActivity_ViewBinding implements Unbinder {
  private MjFeedBackActivity target;

  private View commonTitleLlBackView;

  private View feedbackBtView;

  @UiThread
  public MjFeedBackActivity_ViewBinding(MjFeedBackActivity target) {
    // Uses the decor view, so the activity's content view must already be set, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjFeedBackActivity_ViewBinding(final MjFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // The description names both the field and the method, so the error says which binding failed
    // if the id is missing.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'back'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.feedbackLl = Utils.findRequiredViewAsType(source, R.id.feedback_ll, "field 'feedbackLl'", LinearLayout.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_bt, "field 'feedbackBt' and method 'feedBack'");
    target.feedbackBt = Utils.castView(view, R.id.feedback_bt, "field 'feedbackBt'", Button.class);
    feedbackBtView = view;
    // Debounced: a second tap before the first click has been handled is ignored, so a fast double
    // tap runs feedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MjFeedBackActivity target = this.target;
    // A repeat call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.feedbackLl = null;
    target.feedbackEt = null;
    target.feedbackBt = null;

    // Removing the listeners releases the activity that they hold through the captured target.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    feedbackBtView.setOnClickListener(null);
    feedbackBtView = null;
  }
}
