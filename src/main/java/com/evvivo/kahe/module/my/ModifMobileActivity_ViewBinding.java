/*
 * Connects a ModifMobileActivity to its layout. The constructor finds twelve views by id and
 * stores each in the matching activity field. The back container, get-code text, clear icon and
 * submit button all forward clicks to onViewClicked, passing along the clicked view. unbind nulls
 * every field it set and detaches those four listeners, and it can succeed only once per binding.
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

public class ModifMobileActivity_ViewBinding implements Unbinder {
  private ModifMobileActivity target;

  /**
   * Raw references to the four clickable views, kept so that unbind can still reach them to detach
   * their listeners after the activity's fields are nulled.
   */
  private View commonTitleLlBackView;

  private View atyModifPhoneGetVerifView;

  private View atyModifPhoneEtGetVerifCloseView;

  private View atyModifPhoneSubmitView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must be set before this
   * runs.
   */
  @UiThread
  public ModifMobileActivity_ViewBinding(ModifMobileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * type there, makes this constructor throw an exception that names the field from its
   * description string.
   */
  @UiThread
  public ModifMobileActivity_ViewBinding(final ModifMobileActivity target, View source) {
    this.target = target;

    View view;
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // Passing p0 through lets onViewClicked switch on the clicked view's id; the debouncing base
    // class delivers a quick repeated tap only once.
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
    target.atyModifPhoneEtNameClose = Utils.findRequiredViewAsType(source, R.id.aty_modif_phone_et_name_close, "field 'atyModifPhoneEtNameClose'", ImageView.class);
    target.atyModifPhoneTv4 = Utils.findRequiredViewAsType(source, R.id.aty_modif_phone_tv4, "field 'atyModifPhoneTv4'", TextView.class);
    target.atyModifPhoneEtVerif = Utils.findRequiredViewAsType(source, R.id.aty_modif_phone_et_verif, "field 'atyModifPhoneEtVerif'", EditText.class);
    view = Utils.findRequiredView(source, R.id.aty_modif_phone_get_verif, "field 'atyModifPhoneGetVerif' and method 'onViewClicked'");
    target.atyModifPhoneGetVerif = Utils.castView(view, R.id.aty_modif_phone_get_verif, "field 'atyModifPhoneGetVerif'", TextView.class);
    atyModifPhoneGetVerifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_modif_phone_et_get_verif_close, "field 'atyModifPhoneEtGetVerifClose' and method 'onViewClicked'");
    target.atyModifPhoneEtGetVerifClose = Utils.castView(view, R.id.aty_modif_phone_et_get_verif_close, "field 'atyModifPhoneEtGetVerifClose'", ImageView.class);
    atyModifPhoneEtGetVerifCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aty_modif_phone_submit, "field 'atyModifPhoneSubmit' and method 'onViewClicked'");
    target.atyModifPhoneSubmit = Utils.castView(view, R.id.aty_modif_phone_submit, "field 'atyModifPhoneSubmit'", Button.class);
    atyModifPhoneSubmitView = view;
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
    // Nulling this.target before anything else makes a second call throw IllegalStateException
    // instead of repeating the clearing.
    ModifMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Each listener captures target, so removing the listeners stops the views from keeping the
    // activity reachable after unbind.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    atyModifPhoneGetVerifView.setOnClickListener(null);
    atyModifPhoneGetVerifView = null;
    atyModifPhoneEtGetVerifCloseView.setOnClickListener(null);
    atyModifPhoneEtGetVerifCloseView = null;
    atyModifPhoneSubmitView.setOnClickListener(null);
    atyModifPhoneSubmitView = null;
  }
}
