/*
 * Reuses the nickname screen for the WeChat id. initViews runs the parent setup first so that the
 * token is read, then replaces the title and the hint. send posts the trimmed value as wx_id to
 * setWxCode instead of username to setNickName.
 */
package com.evvivo.kahe.module.my;

import android.os.Bundle;

import com.evvivo.kahe.entity.HttpResult;
import com.evvivo.kahe.entity.SetUserInfo;
import com.evvivo.kahe.network.RetrofitHelper;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Changes the user's WeChat id, on the nickname screen's form.
 */
public class ModifUserWXCodeActivity extends ModifUserNameActivity {
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        commonTitleTvCenter.setText("修改微信号");
        atyModifUserEt.setHint("请输入微信号");
    }

    @Override
    protected Observable<HttpResult<SetUserInfo>> send(Map<String, String> params, String text) {
        params.put("wx_id", text);
        return RetrofitHelper.setParamsCompleteGetAPI(params).setWxCode(params);
    }
}
