/*
 * Binds the settings screen's views to a SettingActivity: each id is looked up under the given
 * root, cast to its declared type and written into the activity's fields. Fourteen of the views
 * also get a debounced click listener, and every one of them forwards to the single onViewClicked
 * method, which therefore has to branch on the clicked view's id. The private View fields keep
 * those fourteen views so unbind can detach their listeners after clearing the activity's fields.
 * Construct on the UI thread once the layout is inflated, and call unbind at most once.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleImageView;

/**
 * Holds exactly one activity between construction and unbind, and cannot be reused after unbind.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is what marks the bindings as
   * cleared.
   */
  private SettingActivity target;

  /**
   * This and the following View fields each hold one clickable view, because unbind clears the
   * activity's typed fields first and still needs these views to remove their listeners.
   */
  private View commonTitleLlBackView;

  private View settingHeadIvView;

  private View profileSettingHeadTvTipView;

  private View settingItemRlUsernameView;

  private View settingItemRlZfbView;

  private View settingItemRlWxView;

  private View settingItemRlPhoneView;

  private View settingItemRlSgView;

  private View settingItemRlVersionView;

  private View settingItemRlAboutView;

  private View atySettingLogoutView;

  private View settingItemRlBankManagerView;

  private View settingItemRlPwdManagerView;

  private View settingItemRlPrivacyPolicyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the decor view, so any id inside the activity's window can be matched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    // Stored first so that unbind can later find which activity to clear.
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, when the
    // id is absent or the view is not of the requested class; one failure stops the constructor,
    // so the remaining views stay unbound.
    target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
    // Clickable views are found first as plain View and then cast, so the same instance is stored
    // in the activity field, kept in the private field and given the listener.
    view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
    target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
    commonTitleLlBackView = view;
    // The debouncing listener ignores further clicks on this or any other debounced view until a
    // runnable it posts to the main thread has run, which stops a quick double tap from calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked view, the same instance that was just stored in the activity field.
        target.onViewClicked(v);
      }
    });
    target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
    target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_head_iv, "field 'settingHeadIv' and method 'onViewClicked'");
    // This view must be a CircleImageView in the layout, or the cast throws.
    target.settingHeadIv = Utils.castView(view, R.id.setting_head_iv, "field 'settingHeadIv'", CircleImageView.class);
    settingHeadIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tip text and the image above are separate click targets that both reach onViewClicked,
    // each with its own id.
    view = Utils.findRequiredView(source, R.id.profile_setting_head_tv_tip, "field 'profileSettingHeadTvTip' and method 'onViewClicked'");
    target.profileSettingHeadTvTip = Utils.castView(view, R.id.profile_setting_head_tv_tip, "field 'profileSettingHeadTvTip'", TextView.class);
    profileSettingHeadTvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on most entries pair a text view, bound without a listener, with a RelativeLayout
    // row that carries the click listener, so clicks are handled at the row level rather than on
    // the text.
    target.atySettingUsername = Utils.findRequiredViewAsType(source, R.id.aty_setting_username, "field 'atySettingUsername'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_username, "field 'settingItemRlUsername' and method 'onViewClicked'");
    target.settingItemRlUsername = Utils.castView(view, R.id.setting_item_rl_username, "field 'settingItemRlUsername'", RelativeLayout.class);
    settingItemRlUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atySettingZfb = Utils.findRequiredViewAsType(source, R.id.aty_setting_zfb, "field 'atySettingZfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_zfb, "field 'settingItemRlZfb' and method 'onViewClicked'");
    target.settingItemRlZfb = Utils.castView(view, R.id.setting_item_rl_zfb, "field 'settingItemRlZfb'", RelativeLayout.class);
    settingItemRlZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atySettingWx = Utils.findRequiredViewAsType(source, R.id.aty_setting_wx, "field 'atySettingWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_wx, "field 'settingItemRlWx' and method 'onViewClicked'");
    target.settingItemRlWx = Utils.castView(view, R.id.setting_item_rl_wx, "field 'settingItemRlWx'", RelativeLayout.class);
    settingItemRlWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atySettingPhone = Utils.findRequiredViewAsType(source, R.id.aty_setting_phone, "field 'atySettingPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_phone, "field 'settingItemRlPhone' and method 'onViewClicked'");
    target.settingItemRlPhone = Utils.castView(view, R.id.setting_item_rl_phone, "field 'settingItemRlPhone'", RelativeLayout.class);
    settingItemRlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atySettingServiceAgreement = Utils.findRequiredViewAsType(source, R.id.aty_setting_service_agreement, "field 'atySettingServiceAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_sg, "field 'settingItemRlSg' and method 'onViewClicked'");
    target.settingItemRlSg = Utils.castView(view, R.id.setting_item_rl_sg, "field 'settingItemRlSg'", RelativeLayout.class);
    settingItemRlSgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atySettingVersionTv = Utils.findRequiredViewAsType(source, R.id.aty_setting_version_tv, "field 'atySettingVersionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_version, "field 'settingItemRlVersion' and method 'onViewClicked'");
    target.settingItemRlVersion = Utils.castView(view, R.id.setting_item_rl_version, "field 'settingItemRlVersion'", RelativeLayout.class);
    settingItemRlVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atySettingAboutTv = Utils.findRequiredViewAsType(source, R.id.aty_setting_about_tv, "field 'atySettingAboutTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_about, "field 'settingItemRlAbout' and method 'onViewClicked'");
    target.settingItemRlAbout = Utils.castView(view, R.id.setting_item_rl_about, "field 'settingItemRlAbout'", RelativeLayout.class);
    settingItemRlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This Button forwards to onViewClicked in the same way as the rows.
    view = Utils.findRequiredView(source, R.id.aty_setting_logout, "field 'atySettingLogout' and method 'onViewClicked'");
    target.atySettingLogout = Utils.castView(view, R.id.aty_setting_logout, "field 'atySettingLogout'", Button.class);
    atySettingLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View with no cast, so this id may refer to any view type.
    target.atySettingRoot = Utils.findRequiredView(source, R.id.aty_setting_root, "field 'atySettingRoot'");
    target.atySettingBankManager = Utils.findRequiredViewAsType(source, R.id.aty_setting_bank_manager, "field 'atySettingBankManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_bank_manager, "field 'settingItemRlBankManager' and method 'onViewClicked'");
    target.settingItemRlBankManager = Utils.castView(view, R.id.setting_item_rl_bank_manager, "field 'settingItemRlBankManager'", RelativeLayout.class);
    settingItemRlBankManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atySettingPwdManager = Utils.findRequiredViewAsType(source, R.id.aty_setting_pwd_manager, "field 'atySettingPwdManager'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_pwd_manager, "field 'settingItemRlPwdManager' and method 'onViewClicked'");
    target.settingItemRlPwdManager = Utils.castView(view, R.id.setting_item_rl_pwd_manager, "field 'settingItemRlPwdManager'", RelativeLayout.class);
    settingItemRlPwdManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.atySettingPrivacyPolicyTv = Utils.findRequiredViewAsType(source, R.id.aty_setting_privacy_policy_tv, "field 'atySettingPrivacyPolicyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_item_rl_privacy_policy, "field 'settingItemRlPrivacyPolicy' and method 'onViewClicked'");
    target.settingItemRlPrivacyPolicy = Utils.castView(view, R.id.setting_item_rl_privacy_policy, "field 'settingItemRlPrivacyPolicy'", RelativeLayout.class);
    settingItemRlPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two views get no listener, so clicks on them are not forwarded to onViewClicked,
    // and they have no entry in the listener cleanup of unbind.
    target.settingItemRlWXCode = Utils.findRequiredViewAsType(source, R.id.setting_item_rl_wx_code, "field 'settingItemRlWXCode'", RelativeLayout.class);
    target.atySettingWXCode = Utils.findRequiredViewAsType(source, R.id.aty_setting_wx_code, "field 'atySettingWXCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading target into a local and nulling the field before the clearing work makes a second
    // call fail here instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views of this layout through them after
    // unbind.
    target.commonTitleIvBack = null;
    target.commonTitleLlBack = null;
    target.commonTitleTvCenter = null;
    target.commonTitleTvRight = null;
    target.settingHeadIv = null;
    target.profileSettingHeadTvTip = null;
    target.atySettingUsername = null;
    target.settingItemRlUsername = null;
    target.atySettingZfb = null;
    target.settingItemRlZfb = null;
    target.atySettingWx = null;
    target.settingItemRlWx = null;
    target.atySettingPhone = null;
    target.settingItemRlPhone = null;
    target.atySettingServiceAgreement = null;
    target.settingItemRlSg = null;
    target.atySettingVersionTv = null;
    target.settingItemRlVersion = null;
    target.atySettingAboutTv = null;
    target.settingItemRlAbout = null;
    target.atySettingLogout = null;
    target.atySettingRoot = null;
    target.atySettingBankManager = null;
    target.settingItemRlBankManager = null;
    target.atySettingPwdManager = null;
    target.settingItemRlPwdManager = null;
    target.atySettingPrivacyPolicyTv = null;
    target.settingItemRlPrivacyPolicy = null;
    target.settingItemRlWXCode = null;
    target.atySettingWXCode = null;

    // Each clickable view has its listener set to null so the anonymous listener, which holds the
    // activity, is released; these private references are this object's only remaining handle on
    // the views once the activity fields are null.
    commonTitleLlBackView.setOnClickListener(null);
    commonTitleLlBackView = null;
    settingHeadIvView.setOnClickListener(null);
    settingHeadIvView = null;
    profileSettingHeadTvTipView.setOnClickListener(null);
    profileSettingHeadTvTipView = null;
    settingItemRlUsernameView.setOnClickListener(null);
    settingItemRlUsernameView = null;
    settingItemRlZfbView.setOnClickListener(null);
    settingItemRlZfbView = null;
    settingItemRlWxView.setOnClickListener(null);
    settingItemRlWxView = null;
    settingItemRlPhoneView.setOnClickListener(null);
    settingItemRlPhoneView = null;
    settingItemRlSgView.setOnClickListener(null);
    settingItemRlSgView = null;
    settingItemRlVersionView.setOnClickListener(null);
    settingItemRlVersionView = null;
    settingItemRlAboutView.setOnClickListener(null);
    settingItemRlAboutView = null;
    atySettingLogoutView.setOnClickListener(null);
    atySettingLogoutView = null;
    settingItemRlBankManagerView.setOnClickListener(null);
    settingItemRlBankManagerView = null;
    settingItemRlPwdManagerView.setOnClickListener(null);
    settingItemRlPwdManagerView = null;
    // Every private View field ends null, so this object holds no views once unbind returns.
    settingItemRlPrivacyPolicyView.setOnClickListener(null);
    settingItemRlPrivacyPolicyView = null;
  }
}
