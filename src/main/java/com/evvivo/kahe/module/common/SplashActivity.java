/*
 * Decides where the app goes after launch. initViews shows an agreement dialog until a stored flag
 * is set, then requests storage permissions. If they are granted it requests location permissions
 * and, whatever that answer is, waits 100 ms and asks the server for a status code. That code sets
 * the app-wide isMJ flag and picks one of two routing methods, each of which opens a guide, login
 * or main screen from a stored first-load flag and a saved token, then finishes this activity.
 * Denying storage finishes the activity without opening anything else.
 */
package com.evvivo.kahe.module.common;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.App;
import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseTwoActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.mj.ui.MjMainActivity;
import com.evvivo.kahe.mj.ui.logreg.MjLoginNewActivity;
import com.evvivo.kahe.module.dialog.ArgumentDialog;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends RxBaseTwoActivity {


    /**
     * Filled in by SplashActivity_ViewBinding; neither view is used elsewhere in this class.
     */
    @BindView(R.id.splash_rl_bg_iv)
    ImageView splashRlBgIv;
    @BindView(R.id.splash_tip_rl)
    RelativeLayout splashTipRl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initViews(Bundle savedInstanceState) {


        // "".endsWith(s) is true only when s is empty, so the dialog appears while "is_agrument"
        // is unset (default "") and is skipped once it holds "1".
        if ("".endsWith(PreferenceUtil.getString("is_agrument", ""))) {
            ArgumentDialog.tipArgument(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArgumentDialog.dialog.dismiss();
                    // Storing the flag before requesting permissions means the dialog stays hidden
                    // on later launches, even if this launch then ends at the storage denial.
                    PreferenceUtil.put("is_agrument", "1");
                    requestPermissionList();
                }
            });


        } else {
            requestPermissionList();
        }

    }

    private void requestPermissionList() {

        // RxPermissions emits one Boolean here, true only when both storage permissions are
        // granted.
        new RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // loadData runs before the grant is checked, so it happens on both the
                        // granted and the denied path.
                        loadData();
                        if (aBoolean) {
                            new RxPermissions(SplashActivity.this)
                                    .request(Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION)
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            // The location result is ignored; setUpSplash runs
                                            // whether or not location was granted.
                                            setUpSplash();
                                        }
                                    });
                        } else {
                            // Denied storage ends the splash with no navigation.
                            finish();
                        }
                    }
                });
    }

    @Override
    public void loadData() {
        super.loadData();

    }

    /**
     * Sends device "1" and the app version name; the reply routes to jumpMj or jump.
     */
    private void mjState() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("device", "1");
        params.put("version", AppUtils.getAppVersionName());
        // bindUntilEvent(DESTROY) drops the response if the activity is destroyed first, in which
        // case neither routing method runs.
        RetrofitHelper.setParamsCompleteGetAPI(params).MjStatus(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo loginInfo) {
                        // Code 1 selects the MJ branch; any other code, and the error path below,
                        // clears isMJ and falls back to jump(), so every completed request sets
                        // App.isMJ.
                        if (1 == loginInfo.getCode()) {
                            App.getInstance().isMJ = true;
                            jumpMj();
                        } else {
                            App.getInstance().isMJ = false;
                            jump();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        App.getInstance().isMJ = false;
                        jump();
                    }
                });

    }

    private void setUpSplash() {

        // The 100 ms timer is bound to the lifecycle, so mjState is not called if the activity is
        // torn down before it fires.
        Observable.timer(100, TimeUnit.MILLISECONDS).compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {

                        mjState();

                    }
                });

    }

    private void jumpMj() {
        // Same empty-string test as the agreement check: an unset "is_first_load" opens
        // GuideActivity with IS_MJ "1"; nothing in this class sets that flag.
        if ("".endsWith(PreferenceUtil.getString("is_first_load", ""))) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class).putExtra(GuideActivity.IS_MJ, "1"));
            finish();
        } else {
            // Once past the guide, an empty MJ token opens the MJ login screen and a stored one
            // opens the MJ main screen.
            if (TextUtils.isEmpty(ToolUtils.getMjUsertoken(this))) {
                startActivity(new Intent(SplashActivity.this,
                        MjLoginNewActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this,
                        MjMainActivity.class));
                finish();
            }
        }
    }

    private void jump() {
        // Mirrors jumpMj for the other branch: the guide with IS_MJ "0", then
        // ChooseLoginRegActivity without a user token or MainActivity with one.
        if ("".endsWith(PreferenceUtil.getString("is_first_load", ""))) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class).putExtra(GuideActivity.IS_MJ, "0"));
            finish();
        } else {
            if (TextUtils.isEmpty(ToolUtils.getUsertoken(this))) {
                startActivity(new Intent(SplashActivity.this,
                        ChooseLoginRegActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this,
                        MainActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 2312 continues to jump(); other results are ignored and super is not
        // called.
        if (requestCode == 2312) {
            jump();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash2;
    }


}
