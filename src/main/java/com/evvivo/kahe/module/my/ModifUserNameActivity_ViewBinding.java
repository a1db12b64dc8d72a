/*
 * Finds the back area, title, text field and submit button in a root view and stores them in the
 * activity's fields. Both the back area and the submit button get a debouncing click listener that
 * calls onViewClicked, which tells the two apart by view id. The one-argument constructor uses the
 * window's decor view as the root. unbind may run at most once: it nulls the four fields, detaches
 * both listeners and drops its own references.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

/**
 * Binds the views and the two click targets of ModifUserNameActivity (and of
 * ModifUserWXCodeActivity, which has no binding of its own), and releases them in unbind.
 */
public class ModifUserNameActivity_ViewBinding implements Unbinder {
  private ModifUserNameActivity target;

  /**
   * Kept so that unbind can detach this listener after the activity's field has been nulled.
   */
  private View commonTitleLlBackView;

  /**
   * Held for the same reason as the back area: unbind removes the submit button's listener through
   * this reference.
   */
  private View atyModifUserSubmitView;

  @UiThread
  public ModifUserNameActivity_ViewBinding(ModifUserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifUserNameActivity_ViewBinding(final ModifUserNameActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, this throws an IllegalStateException whose text names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.atyModifUserEt = Utils.findRequiredViewAsType(source, R.id.aty_modif_user_et, "field 'atyModifUserEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_modif_user_submit, "field 'atyModifUserSubmit' and method 'onViewClicked'");
    target.atyModifUserSubmit = Utils.castView(view, R.id.aty_modif_user_submit, "field 'atyModifUserSubmit'", Button.class);
    atyModifUserSubmitView = view;
    // The debouncing listener drops a second tap that arrives before the main thread has run
    // again. It does not block a later tap made while a request is still running.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifUserNameActivity target = this.target;
    // Guards against a second unbind once the views have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.atyModifUserEt = null;
    target.atyModifUserSubmit = null;

    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyModifUserSubmitView.setOnClickListener(null);
    atyModifUserSubmitView = null;
  }
}
