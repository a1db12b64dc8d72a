package com.evvivo.kahe.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.mj.ui.MjMainActivity;
import com.evvivo.kahe.mj.ui.logreg.MjLoginNewActivity;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToolUtils;

/**
 * The first-launch guide. IS_MJ ("1" the MJ app, "0" the main app) says which side to go on to: its
 * main screen when that side's token is stored, else its login.
 */
public class GuideActivity extends RxBaseActivity {

    public static String IS_MJ = "is_mj";

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @OnClick(R.id.guide_start)
    public void onViewClicked() {
        // Stored as the string "1" before the next screen is chosen.
        PreferenceUtil.put("is_first_load", "1");
        Class<?> next;
        // A missing extra is null, so that case takes the main-app branch.
        if ("1".equals(getIntent().getStringExtra(IS_MJ))) {
            next = TextUtils.isEmpty(ToolUtils.getMjUsertoken(this)) ? MjLoginNewActivity.class : MjMainActivity.class;
        } else {
            next = TextUtils.isEmpty(ToolUtils.getUsertoken(this)) ? ChooseLoginRegActivity.class : MainActivity.class;
        }
        startActivity(new Intent(this, next));
        // The guide is finished, so back does not reopen it.
        finish();
    }
}
