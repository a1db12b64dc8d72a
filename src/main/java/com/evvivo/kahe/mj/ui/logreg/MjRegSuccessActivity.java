/*
 * Shows a registration-pending message that names the team passed in the intent. The back key
 * becomes a two-press exit: the first press shows a hint, and a second press within two seconds
 * closes every activity and ends the process.
 */
package com.evvivo.kahe.mj.ui.logreg;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;

public class MjRegSuccessActivity extends RxBaseActivity {
    /**
     * Intent extra key the caller uses to pass the team name shown in the message.
     */
    public static String MJ_TEAM_NAME="mj_team_name";
    String teamname;
    @BindView(R.id.success_tip)
    TextView successTip;

    @Override
    public int getLayoutId(){
        return R.layout.mj_activity_mj_reg_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState){

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        teamname = getIntent().getStringExtra(MJ_TEAM_NAME);
        // If the extra is missing, teamname is null and string concatenation shows the text "null"
        // in front of the message.
        successTip.setText(teamname+"管理员\n正在审核请耐心等待");
    }

    //点击系统自带返回键退出程序
    private long exitTime = 0;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitApp();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
    public void ExitApp() {
        // exitTime starts at 0, so the first press always shows the hint. A second press, for
        // example 1500 ms later, takes the else branch; one 2500 ms later shows the hint again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            ActivityUtils.finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.gc();
            finish();
        }
    }
}
