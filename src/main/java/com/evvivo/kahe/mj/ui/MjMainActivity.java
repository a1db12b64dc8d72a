/*
 * Two-tab main screen that shows a home page and a "my" page in a pager. onCreate binds the views,
 * reads the stored user token and builds the pager. It asks the server for version info only when
 * that token is non-empty. Page changes come from the bottom radio group: each check change goes
 * through switchView to changeFragment, which moves the pager. Back key presses are intercepted so
 * that only a second quick press finishes the activity.
 */
package com.evvivo.kahe.mj.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.UpdateManager;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.UpdadaEntity;
import com.evvivo.kahe.mj.ui.tab.MjHomeFragment;
import com.evvivo.kahe.mj.ui.tab.MjMyFragment;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.NoScrollViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MjMainActivity extends RxBaseActivity {

    @BindView(R.id.vp_home_pager)
    NoScrollViewPager vpHomePager;
    @BindView(R.id.radio_button_home)
    RadioButton radioButtonHome;
    @BindView(R.id.radio_button_my)
    RadioButton radioButtonMy;

    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;


    MjHomeFragment homeNewFragment;
    MjMyFragment myFragment;

    /**
     * Index of the page last chosen through the radio group, 0 for home and 1 for the "my" page;
     * switchView sets it before moving the pager.
     */
    int curr_tab = 0;

    String sel_curr_tab = "";
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; it starts at 0, so
     * the first press always shows the prompt.
     */
    private long exitTime = 0;
    public static String MAIN_SEL_TAB = "main_sel_tab";
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Views are bound before initData, because initData uses the pager and radio group right
        // away.
        ButterKnife.bind(this);
        token = ToolUtils.getMjUsertoken(this);
        initData();

        // The version request is skipped when no token is stored, whether it is null or empty.
        if(!TextUtils.isEmpty(token)){
            getVersion();
        }


    }

    /**
     * Sends the installed version code and device "1" as parameters; the same map is passed to
     * both RetrofitHelper calls. The request runs on an IO thread and the result is handled on the
     * main thread.
     */
    public void getVersion() {

        Map<String, String> map = new HashMap<>();

        map.put("code", String.valueOf(AppUtils.getAppVersionCode()));
        map.put("device", "1");

        RetrofitHelper
                .setParamsCompleteGetAPI(map)
                .getVersion(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<UpdadaEntity>(this) {
                    @Override
                    protected void next(UpdadaEntity Result) {
                        // Only code 1 counts as a usable reply; UpdateManager stores it first,
                        // because checkAppUpdate decides from the stored info whether the dialog
                        // is shown.
                        if (Result.getCode() == 1) {
                            UpdateManager updateManager=UpdateManager.getUpdateManager();
                            updateManager.setUpdataInfo(Result);

                            if(updateManager.checkAppUpdate(MjMainActivity.this)){
                                updateManager.showUpdataAppDialog(MjMainActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to ProgressObserver's own handling.
                        super.onError(e);

                    }
                });
    }

    /**
     * Checks against whatever info UpdateManager already holds, without making a request.
     */
    private void checkUpdata(){
        UpdateManager updateManager=UpdateManager.getUpdateManager();
        if(updateManager.checkAppUpdate(this)){
            updateManager.showUpdataAppDialog(this);
        }
    }

    public void initData() {

        // getItem makes a new home fragment for position 0 and a new "my" fragment for position 1,
        // keeping each in its field; any other position falls back to a new home fragment.
        vpHomePager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                if (position == 0) {
                        homeNewFragment = new MjHomeFragment();
                        return homeNewFragment;
                } else if (position == 1) {
                        myFragment = new MjMyFragment();
                        return myFragment;
                }

                homeNewFragment = new MjHomeFragment();
                return homeNewFragment;

            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // rebuild them.
        vpHomePager.setOffscreenPageLimit(2);
        vpHomePager.setScroll(false);
        vpHomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });

    }

    /**
     * Example: checking radio_button_my sets curr_tab to 1, moves the pager to page 1 and sets
     * both buttons' check states explicitly; unknown ids change nothing.
     */
    private void switchView(int checkedId) {
        switch (checkedId) {
            case R.id.radio_button_home:
                curr_tab = 0;
                changeFragment(curr_tab);
                radioButtonHome.setChecked(true);
                radioButtonMy.setChecked(false);

                break;

            case R.id.radio_button_my:
                curr_tab = 1;
                changeFragment(curr_tab);
                radioButtonHome.setChecked(false);
                radioButtonMy.setChecked(true);
                break;

        }
    }


    private void changeFragment(int tab) {
        vpHomePager.setCurrentItem(tab);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default finish does not run; all
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // A second back press within two seconds closes the screen.
    public void ExitApp() {
        // Example: a first press at 10000 ms gives 10000 - 0 > 2000, so the prompt shows and
        // exitTime becomes 10000; a press at 11500 gives 1500, so the activity finishes; a press
        // at 12500 instead shows the prompt again and restarts the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {

            ToastUtils.showShort("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            // Logs the simple class name of every activity ActivityUtils reports, then finishes
            // only this one.
            List<Activity> list = ActivityUtils.getActivityList();
            for (int i = 0; i < list.size(); i++) {
                Log.d("activityList", list.get(i).getClass().getSimpleName());
            }
            finish();

        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
