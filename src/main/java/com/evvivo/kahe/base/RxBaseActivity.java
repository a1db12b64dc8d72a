package com.evvivo.kahe.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * Base of the screens: sets the layout, binds its views, then hands over to initViews.
 */
public abstract class RxBaseActivity extends RxFragmentActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content view, then binding, then initViews: the @BindView fields are set only after
        // setContentView and before initViews runs.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        initViews(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);
}
