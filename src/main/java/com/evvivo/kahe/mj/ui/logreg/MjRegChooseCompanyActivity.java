/*
 * Lets the user search teams by name and pick one before moving on to MjRegActivity. Each edit of
 * the name field restarts a two-second delay on searchHandler. When the delay ends, getData sends
 * the text to the team-by-name API and, if the field still holds that text, modif shows the
 * results through a new adapter. The adapter reports a pick through OnApplyCallBack, which stores
 * the team and enables the next button. Clearing the field cancels any pending search, empties the
 * list and disables the button.
 */
package com.evvivo.kahe.mj.ui.logreg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.mj.adapter.MjChooseCompanyAdapter;
import com.evvivo.kahe.mj.bean.MjMyTeamInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.widget.UnderLineTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册之公司选择
 */
public class MjRegChooseCompanyActivity extends RxBaseActivity implements MjChooseCompanyAdapter.OnApplyCallBack {

    @BindView(R.id.aty_login_back)
    FrameLayout atyLoginBack;
    @BindView(R.id.aty_login_new_et_phone)
    EditText atyLoginNewEtPhone;
    @BindView(R.id.aty_login_new_et_phone_close)
    ImageView atyLoginNewEtPhoneClose;
    @BindView(R.id.aty_login_new_login)
    Button atyLoginNewLogin;
    @BindView(R.id.aty_choose_login_reg_reg_bt)
    UnderLineTextView atyChooseLoginRegRegBt;
    @BindView(R.id.aty_login_listview)
    ListView atyLoginListview;

    /**
     * The list the adapter shows. etClear empties it in place, so notifyDataSetChanged then shows
     * an empty list.
     */
    ArrayList<MjMyTeamInfo> myTeamInfos;
    MjChooseCompanyAdapter mjChooseCompanyAdapter;
    /**
     * Holds the delayed search runnables. removeCallbacksAndMessages(null) cancels every pending
     * one.
     */
    private final Handler searchHandler = new Handler();

    /**
     * These fields keep the last non-empty pick. changeButtonBg leaves them untouched when it
     * disables the button, so an earlier choice can stay stored while the button is off.
     */
    String teamid;
    String teamname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels any pending search so getData cannot run after the activity is gone.
        searchHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void initView() {
        atyLoginNewEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String str = atyLoginNewEtPhone.getText().toString();
                // Each edit cancels the previous timer, so a request is sent only after two
                // seconds without typing. Typing "a" and then "ab" within two seconds sends only
                // "ab".
                searchHandler.removeCallbacksAndMessages(null);
                if (!TextUtils.isEmpty(str)) {
                    atyLoginNewEtPhoneClose.setVisibility(View.VISIBLE);
                    //两s后执行搜索
                    searchHandler.postDelayed(new Runnable() {
                        public void run() {
                            getData(str);
                        }
                    }, 2000);
                } else {
                    // An empty field hides the clear icon and starts no search; results already
                    // shown stay in the list.
                    atyLoginNewEtPhoneClose.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getData(final String str) {
        KeyboardUtils.hideSoftInput(atyLoginNewEtPhone);//隐藏软键盘
        Map<String, String> data = new HashMap<String, String>();
        data.put("team_name", str);
        // The request runs on the io scheduler, and the result is delivered on the main thread so
        // next can update the views.
        RetrofitHelper.setParamsCompleteGetAPI(data)
                .MjGetTaamInfoByName(data)
                .map(new RetrofitHelper.HttpResultFuct<List<MjMyTeamInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MjMyTeamInfo>>(mContext) {

                    @Override
                    protected void next(List<MjMyTeamInfo> response) {
                        // Drops stale responses. If the request was for "ab" but the field now
                        // reads "abc", this result is ignored and the later search for "abc"
                        // updates the list.
                        if (!str.equals(atyLoginNewEtPhone.getText().toString())) {
                            return;
                        }
                        modif(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to ProgressObserver's default handling; the list is not
                        // changed.
                        super.onError(e);
                    }
                });
    }

    public void modif(List<MjMyTeamInfo> response) {
        // The cast requires the response list to be an ArrayList, since etClear later clears this
        // same object.
        myTeamInfos = (ArrayList<MjMyTeamInfo>) response;
        for (MjMyTeamInfo myTeamInfo : myTeamInfos) {
            // Every returned team is set to "1" before display, so no earlier state reaches the
            // new adapter.
            myTeamInfo.setCheck("1");
        }
        // A new adapter is built for every search, and the callback is attached again each time.
        mjChooseCompanyAdapter = new MjChooseCompanyAdapter(mContext, myTeamInfos);
        mjChooseCompanyAdapter.setOnApplyCallBackListener(this);
        atyLoginListview.setAdapter(mjChooseCompanyAdapter);
    }


    public void etClear(EditText editText) {
        searchHandler.removeCallbacksAndMessages(null);
        // Only non-blank text is reset. Text made only of spaces stays, because trim makes it
        // empty. setText("") triggers the watcher, which cancels pending searches and hides the
        // clear icon.
        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.setText("");
        }
        if (myTeamInfos != null) {
            myTeamInfos.clear();
        }
        if (mjChooseCompanyAdapter != null) {
            mjChooseCompanyAdapter.notifyDataSetChanged();
        }
        // Empty arguments disable the next button.
        changeButtonBg("", "");
    }

    //申请加入
    @Override
    public void OnApplyCallBack(String teamid, String teamname) {
        changeButtonBg(teamid, teamname);
    }

    public void changeButtonBg(String teamid, String teamname) {
        // Enables the button only when both id and name are non-empty; anything else greys it out
        // and disables it.
        if (!TextUtils.isEmpty(teamid) && !TextUtils.isEmpty(teamname)) {
            this.teamid = teamid;
            this.teamname = teamname;
            atyLoginNewLogin.setBackgroundResource(R.drawable.setting_logout_shape);
            atyLoginNewLogin.setEnabled(true);
        } else {
            atyLoginNewLogin.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyLoginNewLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.aty_login_new_et_phone_close, R.id.aty_login_new_login, R.id.aty_choose_login_reg_reg_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aty_login_new_et_phone_close://战队名称
                etClear(atyLoginNewEtPhone);
                break;
            case R.id.aty_login_new_login://下一步
                // Passes the last stored pick. Because the button is enabled only after a valid
                // pick, both extras are non-empty here.
                mContext.startActivity(new Intent(mContext, MjRegActivity.class).putExtra(MjRegActivity.MJ_TEAM_NAME, teamname).putExtra(MjRegActivity.MJ_TEAM_ID, teamid));
                break;
            case R.id.aty_choose_login_reg_reg_bt://返回登录
                // Opens the login screen; this activity is not finished.
                mContext.startActivity(new Intent(mContext, MjLoginNewActivity.class));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The base activity uses this id as its layout, and that layout must contain every id
        // bound above.
        return R.layout.mj_activity_mj_reg_choose_company;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }
}
