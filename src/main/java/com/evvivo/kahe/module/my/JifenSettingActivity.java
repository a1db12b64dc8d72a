/*
 * Adds a WeChat ID row to the inherited settings screen. initViews shows the row and opens
 * ModifUserWXCodeActivity on tap. modifyData fills the row with the user's wx_id, or with "暂无微信号"
 * when it is null or empty.
 */
package com.evvivo.kahe.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.evvivo.kahe.entity.SettingUserInfo;

public class JifenSettingActivity extends SettingActivity {
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        settingItemRlWXCode.setVisibility(View.VISIBLE);
        settingItemRlWXCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, ModifUserWXCodeActivity.class));
            }
        });
    }

    @Override
    protected void modifyData(SettingUserInfo data) {
        // The base fields are filled first; only the WeChat row is set here.
        super.modifyData(data);
        if (TextUtils.isEmpty(data.getWx_id())) {
            atySettingWXCode.setText("暂无微信号");
        } else {
            atySettingWXCode.setText(data.getWx_id());
        }
    }
}
