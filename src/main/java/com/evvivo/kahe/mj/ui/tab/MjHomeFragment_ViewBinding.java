/*
 * Connects each view-bound field of MjHomeFragment to the view with the same id inside the given
 * root, and routes clicks on the right title icon to the fragment's onBack. The constructor
 * assigns every field. unbind reverses this by nulling each field and detaching the click
 * listener, and it may run only once.
 */
package com.evvivo.kahe.mj.ui.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.NoScrollViewPager;

public class MjHomeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already released.
     */
    private MjHomeFragment target;

    /**
     * Kept separately because unbind nulls the fragment's field but still has to remove the
     * listener from this view.
     */
    private View commonTitleIvRightView;

    @UiThread
    public MjHomeFragment_ViewBinding(final MjHomeFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view has another type, so a layout change shows up here rather than as a later null.
        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        target.commonTitleLlBack = Utils.findRequiredViewAsType(source, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        // This view is fetched once and then cast because it serves both a field and a click
        // method, so the description string names both for the error message.
        View view = Utils.findRequiredView(source, R.id.common_title_iv_right, "field 'commonTitleIvRight' and method 'onBack'");
        target.commonTitleIvRight = Utils.castView(view, R.id.common_title_iv_right, "field 'commonTitleIvRight'", ImageView.class);
        commonTitleIvRightView = view;
        // DebouncingOnClickListener drops a rapid second click on debounced views, so a double tap
        // calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        target.commonTitleIvRightRl = Utils.findRequiredViewAsType(source, R.id.common_title_iv_right_rl, "field 'commonTitleIvRightRl'", RelativeLayout.class);
        target.materialRadioButton1 = Utils.findRequiredViewAsType(source, R.id.material_radio_button1, "field 'materialRadioButton1'", RadioButton.class);
        target.materialRadioButton2 = Utils.findRequiredViewAsType(source, R.id.material_radio_button2, "field 'materialRadioButton2'", RadioButton.class);
        target.materialRadioButton3 = Utils.findRequiredViewAsType(source, R.id.material_radio_button3, "field 'materialRadioButton3'", RadioButton.class);
        target.materialRadioButton4 = Utils.findRequiredViewAsType(source, R.id.material_radio_button4, "field 'materialRadioButton4'", RadioButton.class);
        target.materialRadioGroupButton = Utils.findRequiredViewAsType(source, R.id.material_radio_group_button, "field 'materialRadioGroupButton'", RadioGroup.class);
        target.materialLine1 = Utils.findRequiredViewAsType(source, R.id.material_line_1, "field 'materialLine1'", RelativeLayout.class);
        target.materialLine2 = Utils.findRequiredViewAsType(source, R.id.material_line_2, "field 'materialLine2'", RelativeLayout.class);
        target.materialLine3 = Utils.findRequiredViewAsType(source, R.id.material_line_3, "field 'materialLine3'", RelativeLayout.class);
        target.materialLine4 = Utils.findRequiredViewAsType(source, R.id.material_line_4, "field 'materialLine4'", RelativeLayout.class);
        target.vpHomePager = Utils.findRequiredViewAsType(source, R.id.material_vp_home_pager, "field 'vpHomePager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MjHomeFragment target = this.target;
        // A second unbind throws instead of passing silently, so each bind must be matched by
        // exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleIvRight = null;
        target.commonTitleIvRightRl = null;
        target.materialRadioButton1 = null;
        target.materialRadioButton2 = null;
        target.materialRadioButton3 = null;
        target.materialRadioButton4 = null;
        target.materialRadioGroupButton = null;
        target.materialLine1 = null;
        target.materialLine2 = null;
        target.materialLine3 = null;
        target.materialLine4 = null;
        target.vpHomePager = null;

        // Removing the listener drops the view's hold on the anonymous listener, which refers to
        // the fragment.
        commonTitleIvRightView.setOnClickListener(null);
        commonTitleIvRightView = null;
    }
}
