/*
 * Connects MjRegChooseCompanyActivity's view fields to the views in its layout, and sends clicks
 * from three of those views to the activity's onViewClicked. The constructor finds each required
 * view by id and casts it to the field's type. It also keeps the three clickable views here so
 * unbind can remove their listeners later. unbind may run only once after binding; it nulls the
 * activity's fields and the listeners so that the views stop referencing the activity.
 */
package com.evvivo.kahe.mj.ui.logreg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.UnderLineTextView;

public class MjRegChooseCompanyActivity_ViewBinding implements Unbinder {
  private MjRegChooseCompanyActivity target;

  private View atyLoginNewEtPhoneCloseView;

  private View atyLoginNewLoginView;

  private View atyChooseLoginRegRegBtView;

  @UiThread
  public MjRegChooseCompanyActivity_ViewBinding(MjRegChooseCompanyActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MjRegChooseCompanyActivity_ViewBinding(final MjRegChooseCompanyActivity target,
      View source) {
    this.target = target;

    View view;
    target.atyLoginBack = Utils.findRequiredViewAsType(source, R.id.aty_login_back, "field 'atyLoginBack'", FrameLayout.class);
    target.atyLoginNewEtPhone = Utils.findRequiredViewAsType(source, R.id.aty_login_new_et_phone, "field 'atyLoginNewEtPhone'", EditText.class);
    // findRequiredView throws if the id is not in the layout; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose' and method 'onViewClicked'");
    target.atyLoginNewEtPhoneClose = Utils.castView(view, R.id.aty_login_new_et_phone_close, "field 'atyLoginNewEtPhoneClose'", ImageView.class);
    // Kept so unbind can still reach this view after the activity's own field has been nulled.
    atyLoginNewEtPhoneCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler; it gets the clicked view so it can tell them apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_login_new_login, "field 'atyLoginNewLogin' and method 'onViewClicked'");
    target.atyLoginNewLogin = Utils.castView(view, R.id.aty_login_new_login, "field 'atyLoginNewLogin'", Button.class);
    atyLoginNewLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt' and method 'onViewClicked'");
    target.atyChooseLoginRegRegBt = Utils.castView(view, R.id.aty_choose_login_reg_reg_bt, "field 'atyChooseLoginRegRegBt'", UnderLineTextView.class);
    atyChooseLoginRegRegBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyLoginListview = Utils.findRequiredViewAsType(source, R.id.aty_login_listview, "field 'atyLoginListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MjRegChooseCompanyActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.atyLoginBack = null;
    target.atyLoginNewEtPhone = null;
    target.atyLoginNewEtPhoneClose = null;
    target.atyLoginNewLogin = null;
    target.atyChooseLoginRegRegBt = null;
    target.atyLoginListview = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity
    // through the captured final target.
    atyLoginNewEtPhoneCloseView.setOnClickListener(null);
    atyLoginNewEtPhoneCloseView = null;
    atyLoginNewLoginView.setOnClickListener(null);
    atyLoginNewLoginView = null;
    atyChooseLoginRegRegBtView.setOnClickListener(null);
    atyChooseLoginRegRegBtView = null;
  }
}
