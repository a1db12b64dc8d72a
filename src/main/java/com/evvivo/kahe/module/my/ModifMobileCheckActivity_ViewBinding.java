/*
 * Connects ModifMobileCheckActivity to its layout: each annotated field is looked up by id in the
 * source view and cast to its type, and five clickable views get listeners that forward to
 * onViewClicked. Those five views are also kept in fields so unbind can detach their listeners and
 * drop every reference, after which the binding cannot be used again.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;

public class ModifMobileCheckActivity_ViewBinding implements Unbinder {
  private ModifMobileCheckActivity target;

  /**
   * References to the five views that received click listeners, kept only so unbind can clear
   * them.
   */
  private View view2131296569;

  private View view2131296456;

  private View view2131296454;

  private View view2131296458;

  private View view2131296459;

  @UiThread
  public ModifMobileCheckActivity_ViewBinding(ModifMobileCheckActivity target) {
    // Without an explicit source, the activity's window decor view is searched, so the content
    // view has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifMobileCheckActivity_ViewBinding(final ModifMobileCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an exception naming the field when the id
    // is missing or the view has another type, so a layout mismatch shows up at bind time.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    view2131296569 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its re-enable
    // step. Each listener passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    target.atyModifPhoneTv = Utils.findRequiredViewAsType(source, R.id.aty_modif_phone_tv, "field 'atyModifPhoneTv'", TextView.class);
    target.atyModifPhoneEtName = Utils.findRequiredViewAsType(source, R.id.aty_modif_phone_et_name, "field 'atyModifPhoneEtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_modif_phone_et_name_close, "field 'atyModifPhoneEtNameClose' and method 'onViewClicked'");
    target.atyModifPhoneEtNameClose = Utils.castView(view, R.id.aty_modif_phone_et_name_close, "field 'atyModifPhoneEtNameClose'", ImageView.class);
    view2131296456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.atyModifPhoneTv4 = Utils.findRequiredViewAsType(source, R.id.aty_modif_phone_tv4, "field 'atyModifPhoneTv4'", TextView.class);
    target.atyModifPhoneEtVerif = Utils.findRequiredViewAsType(source, R.id.aty_modif_phone_et_verif, "field 'atyModifPhoneEtVerif'", EditText.class);
    // The get-code view is bound as a TextView because the activity rewrites its text during the
    // countdown.
    view = Utils.findRequiredView(source, R.id.aty_modif_phone_get_verif, "field 'atyModifPhoneGetVerif' and method 'onViewClicked'");
    target.atyModifPhoneGetVerif = Utils.castView(view, R.id.aty_modif_phone_get_verif, "field 'atyModifPhoneGetVerif'", TextView.class);
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_modif_phone_et_get_verif_close, "field 'atyModifPhoneEtGetVerifClose' and method 'onViewClicked'");
    target.atyModifPhoneEtGetVerifClose = Utils.castView(view, R.id.aty_modif_phone_et_get_verif_close, "field 'atyModifPhoneEtGetVerifClose'", ImageView.class);
    view2131296454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_modif_phone_submit, "field 'atyModifPhoneSubmit' and method 'onViewClicked'");
    target.atyModifPhoneSubmit = Utils.castView(view, R.id.aty_modif_phone_submit, "field 'atyModifPhoneSubmit'", Button.class);
    view2131296459 = view;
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
    ModifMobileCheckActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.atyModifPhoneTv = null;
    target.atyModifPhoneEtName = null;
    target.atyModifPhoneEtNameClose = null;
    target.atyModifPhoneTv4 = null;
    target.atyModifPhoneEtVerif = null;
    target.atyModifPhoneGetVerif = null;
    target.atyModifPhoneEtGetVerifClose = null;
    target.atyModifPhoneSubmit = null;

    // Removing each listener breaks the link from the views back to target before the stored
    // references are dropped.
    view2131296569.setOnClickListener(null);
    view2131296569 = null;
    view2131296456.setOnClickListener(null);
    view2131296456 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
    view2131296454.setOnClickListener(null);
    view2131296454 = null;
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
