/*
 * Offers three ways in from buttons: phone login through LoginNewActivity.goLogin, and WeChat
 * login by starting LoginNewActivity with WX_LOGIN set to true. The third is registration through
 * RegInviteCodeActivity. This screen stays open under each of them.
 */
package com.evvivo.kahe.module.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;

/**
 * 登录注册选择: phone login, WeChat login (the login screen sends the WeChat request at once) or
 * registration by invite code.
 */
public class ChooseLoginRegActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_login_reg;
    }

    /**
     * Nothing to set up here; ChooseLoginRegActivity_ViewBinding wires the three buttons to
     * onViewClicked.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @OnClick({R.id.aty_choose_login_reg_login_bt, R.id.aty_choose_login_reg_wx_bt, R.id.aty_choose_login_reg_reg_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aty_choose_login_reg_login_bt:
                LoginNewActivity.goLogin(this);
                break;
            case R.id.aty_choose_login_reg_wx_bt:
                startActivity(new Intent(this, LoginNewActivity.class).putExtra(LoginNewActivity.WX_LOGIN, true));
                break;
            case R.id.aty_choose_login_reg_reg_bt:
                startActivity(new Intent(this, RegInviteCodeActivity.class));
                break;
        }
    }
}
