/*
 * Connects MjSettingActivity's @BindView fields and its onViewClicked handler to the views of its
 * layout, and undoes all of that in unbind. The one-argument constructor searches under the
 * activity's decor view. The two-argument constructor finds each required view and casts it to its
 * field's type. For each clickable id it also keeps the view in a private field and sets a
 * DebouncingOnClickListener that forwards the click to onViewClicked. unbind nulls the activity's
 * fields, then removes the listeners from the kept views.
 */
package com.evvivo.kahe.mj.ui.my;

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

public class MjSettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private MjSettingActivity target;

    /**
     * Views that were given a click listener, kept so that unbind can remove it. The
     * privacy-policy and item 6 views have no matching field in the activity, so these are their
     * only references here.
     */
    private View commonTitleLlBackView;
    private View settingHeadIvView;
    private View profileSettingHeadTvTipView;
    private View mjItem1View;
    private View mjItem5View;
    private View atySettingLogoutView;
    private View settingItemRlPrivacyPolicyView;
    private View mjItem6View;

    @UiThread
    public MjSettingActivity_ViewBinding(MjSettingActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MjSettingActivity_ViewBinding(final MjSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view is of another type. The
        // quoted text names the field in that error.
        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        // A view that is both a field and a click target is found once, then cast for the field
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'onViewClicked'");
        target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        commonTitleLlBackView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a quick double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.setting_head_iv, "field 'settingHeadIv' and method 'onViewClicked'");
        target.settingHeadIv = Utils.castView(view, R.id.setting_head_iv, "field 'settingHeadIv'", CircleImageView.class);
        settingHeadIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_setting_head_tv_tip, "field 'profileSettingHeadTvTip' and method 'onViewClicked'");
        target.profileSettingHeadTvTip = Utils.castView(view, R.id.profile_setting_head_tv_tip, "field 'profileSettingHeadTvTip'", TextView.class);
        profileSettingHeadTvTipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mjNum1 = Utils.findRequiredViewAsType(source, R.id.mj_num1, "field 'mjNum1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mj_item1, "field 'mjItem1' and method 'onViewClicked'");
        target.mjItem1 = Utils.castView(view, R.id.mj_item1, "field 'mjItem1'", RelativeLayout.class);
        mjItem1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mjNum5 = Utils.findRequiredViewAsType(source, R.id.mj_num5, "field 'mjNum5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.mj_item5, "field 'mjItem5' and method 'onViewClicked'");
        target.mjItem5 = Utils.castView(view, R.id.mj_item5, "field 'mjItem5'", RelativeLayout.class);
        mjItem5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // mjView5 is bound as a plain View, with no cast and no listener.
        target.mjView5 = Utils.findRequiredView(source, R.id.mj_view5, "field 'mjView5'");
        view = Utils.findRequiredView(source, R.id.aty_setting_logout, "field 'atySettingLogout' and method 'onViewClicked'");
        target.atySettingLogout = Utils.castView(view, R.id.aty_setting_logout, "field 'atySettingLogout'", Button.class);
        atySettingLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for its click. No field is set on the activity.
        view = Utils.findRequiredView(source, R.id.setting_item_rl_privacy_policy, "method 'onViewClicked'");
        settingItemRlPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mj_item6, "method 'onViewClicked'");
        mjItem6View = view;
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
        MjSettingActivity target = this.target;
        // A second unbind throws, because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field, so the activity stops holding its views after unbinding.
        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.settingHeadIv = null;
        target.profileSettingHeadTvTip = null;
        target.mjNum1 = null;
        target.mjItem1 = null;
        target.mjNum5 = null;
        target.mjItem5 = null;
        target.mjView5 = null;
        target.atySettingLogout = null;

        // Each listener is removed before its reference is dropped. This relies on the constructor
        // having run to the end; otherwise these fields would be null.
        commonTitleLlBackView.setOnClickListener(null);
        commonTitleLlBackView = null;
        settingHeadIvView.setOnClickListener(null);
        settingHeadIvView = null;
        profileSettingHeadTvTipView.setOnClickListener(null);
        profileSettingHeadTvTipView = null;
        mjItem1View.setOnClickListener(null);
        mjItem1View = null;
        mjItem5View.setOnClickListener(null);
        mjItem5View = null;
        atySettingLogoutView.setOnClickListener(null);
        atySettingLogoutView = null;
        settingItemRlPrivacyPolicyView.setOnClickListener(null);
        settingItemRlPrivacyPolicyView = null;
        mjItem6View.setOnClickListener(null);
        mjItem6View = null;
    }
}
