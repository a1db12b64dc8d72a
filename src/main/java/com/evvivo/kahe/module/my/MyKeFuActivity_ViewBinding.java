/*
 * Attaches MyKeFuActivity's view fields to views found by id under a source view. A missing view
 * or a view of the wrong type fails with a message naming the field. Clicks on the back area reach
 * the activity's OnClick through a debouncing listener. unbind reverses this once by clearing the
 * fields and the click listener; a second call throws.
 */
package com.evvivo.kahe.module.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evvivo.kahe.R;
import com.evvivo.kahe.widget.CircleProgressView;

public class MyKeFuActivity_ViewBinding implements Unbinder {
    private MyKeFuActivity target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View commonTitleLlBackView;

    @UiThread
    public MyKeFuActivity_ViewBinding(MyKeFuActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyKeFuActivity_ViewBinding(final MyKeFuActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleIvBack = Utils.findRequiredViewAsType(source, R.id.common_title_iv_back, "field 'commonTitleIvBack'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.common_title_ll_back, "field 'commonTitleLlBack' and method 'OnClick'");
        target.commonTitleLlBack = Utils.castView(view, R.id.common_title_ll_back, "field 'commonTitleLlBack'", RelativeLayout.class);
        commonTitleLlBackView = view;
        // The debouncing listener drops rapid repeat taps before calling OnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick();
            }
        });
        target.commonTitleTvCenter = Utils.findRequiredViewAsType(source, R.id.common_title_tv_center, "field 'commonTitleTvCenter'", TextView.class);
        target.commonTitleTvRight = Utils.findRequiredViewAsType(source, R.id.common_title_tv_right, "field 'commonTitleTvRight'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fg_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgressView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyKeFuActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleIvBack = null;
        target.commonTitleLlBack = null;
        target.commonTitleTvCenter = null;
        target.commonTitleTvRight = null;
        target.mRecyclerView = null;
        target.circleProgress = null;
        target.refreshLayout = null;

        // Removing the listener releases its reference to the activity.
        commonTitleLlBackView.setOnClickListener(null);
        commonTitleLlBackView = null;
    }
}
