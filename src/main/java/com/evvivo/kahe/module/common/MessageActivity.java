/*
 * Shows the message list in a single frame. initViews picks the fragment once from the app-wide
 * points flag, and onStart makes the title bar's back area close the screen.
 */
package com.evvivo.kahe.module.common;

import android.os.Bundle;
import android.view.View;

import com.evvivo.kahe.App;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.module.fragment.JifenMessageFragment;
import com.evvivo.kahe.module.fragment.MessageFragment;

/**
 * The messages on their own screen (from the home message icon): the message tab's fragment,
 * the points one in points mode.
 */
public class MessageActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // commitNow runs the replace synchronously, so the fragment is attached before initViews
        // returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_message, App.getInstance().isJiFenType() ? new JifenMessageFragment() : new MessageFragment())
                .commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set in onStart, so it is set again each time the screen returns; the new listener
        // replaces the old one.
        findViewById(R.id.common_title_ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
