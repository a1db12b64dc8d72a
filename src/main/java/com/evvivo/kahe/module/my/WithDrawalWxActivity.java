/*
 * Lets the user enter an amount to withdraw, checks it against the withdrawable balance fetched
 * from the server, and posts a cash application. onCreate binds the views, reads the user token
 * and requests the balance info, whose reply fills money and minMoney and renders the balance
 * line. Typing in the amount field shows or hides the clear icon and enables the submit button
 * only for non-blank text. Submitting checks the input, fetches the balance again if it has not
 * arrived yet, and otherwise sends the request. Result code 1 closes the screen, 30010 opens a
 * dialog, and any other code shows the server message.
 */
package com.evvivo.kahe.module.my;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.CashAboutInfo;
import com.evvivo.kahe.module.dialog.DialogWithDrawalFragment;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.UnderLineTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WithDrawalWxActivity extends RxBaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.withdrawal_arrow)
    ImageView withdrawalArrow;
    @BindView(R.id.aty_withdrawal_tv3)
    TextView atyWithdrawalTv3;
    @BindView(R.id.aty_withdrawal_et_num)
    EditText atyWithdrawalEtNum;
    @BindView(R.id.aty_withdrawal_et_oldphone_verif_close)
    ImageView atyWithdrawalEtOldphoneVerifClose;
    @BindView(R.id.aty_withdrawal_et_all)
    TextView atyWithdrawalEtAll;
    @BindView(R.id.aty_withdrawal_et_min)
    TextView atyWithdrawalEtMin;
    @BindView(R.id.aty_withdrawal_submit)
    Button atyWithdrawalSubmit;
    @BindView(R.id.aty_withdrawal_submit_record)
    UnderLineTextView atyWithdrawalSubmitRecord;

    /**
     * Read once in onCreate and sent with both the balance request and the cash application.
     */
    private String token;
    /**
     * Withdrawable balance as the server's string; it stays null until the first balance reply
     * arrives, and getSubmit uses that null to trigger a fetch instead of a comparison.
     */
    private String money;
    /**
     * Minimum-amount text from the server, used only in the balance line built by modifyData.
     */
    private String minMoney;
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_with_drawal_wx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is used; ButterKnife fills the fields through
        // WithDrawalWxActivity_ViewBinding, which also wires the click handler.
        ButterKnife.bind(this);

        commonTitleTvCenter.setText("提现");
        // The token is read before getWithDrawalInfo because that request puts it in its
        // parameters.
        token = ToolUtils.getUsertoken(this);
        getWithDrawalInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        atyWithdrawalEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes an amount of only spaces count as empty, so the clear icon is
                // hidden and the submit button is disabled.
                if (TextUtils.isEmpty(atyWithdrawalEtNum.getText().toString().trim())) {
                    atyWithdrawalEtOldphoneVerifClose.setVisibility(View.GONE);
                } else {
                    atyWithdrawalEtOldphoneVerifClose.setVisibility(View.VISIBLE);
                }
                changeButtonBg();
            }
        });
    }

    /**
     * One handler serves four views; each click reaches it through the binding's debouncing
     * listener, and the switch picks the action by view id.
     */
    @OnClick({R.id.common_title_ll_back, R.id.aty_withdrawal_submit, R.id.aty_withdrawal_submit_record, R.id.aty_withdrawal_et_oldphone_verif_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_withdrawal_submit:
                getSubmit();
                break;
            case R.id.aty_withdrawal_submit_record:
                // Opens the balance statement screen with tab index 1 passed under
                // BalanceStatementActivity.SEL_TAB.
                mContext.startActivity(new Intent(mContext, BalanceStatementActivity.class)
                        .putExtra(BalanceStatementActivity.SEL_TAB, 1));
                break;
            case R.id.aty_withdrawal_et_oldphone_verif_close:
                // Clearing the text fires afterTextChanged, which already hides the icon and
                // updates the button; the next two lines set the same state directly.
                atyWithdrawalEtNum.setText("");
                atyWithdrawalEtOldphoneVerifClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            default:
                break;
        }
    }

    /**
     * 确认提现
     */
    public void getSubmit() {
        // Checks run in order: empty or a lone "." gives a toast, since Double.parseDouble(".")
        // would throw; a missing balance only triggers a new fetch, so the user must tap again; a
        // larger amount is refused. For example, input "50.5" against balance "30" shows the max
        // toast, while "20" goes on to withdrawalSubmit.
        KeyboardUtils.hideSoftInput(atyWithdrawalEtNum);
        String money = atyWithdrawalEtNum.getText().toString().trim();
        if (StringUtils.isEmpty(money) || ".".equals(money)) {
            ToastUtil.ShortToast(getString(R.string.toast_drawalmoney_null));
        } else if (this.money == null) {
            getWithDrawalInfo();
        } else if (Double.parseDouble(money) > Double.parseDouble(this.money)) {
            ToastUtil.ShortToast(getString(R.string.toast_drawalmoney_max));
        } else {
            withdrawalSubmit(token, money);
        }
    }


    /**
     * Posts token, amount and type 1; bindUntilEvent(DESTROY) disposes the call when the activity
     * is destroyed, and observeOn(mainThread) lets next finish the activity or show UI safely.
     */
    private void withdrawalSubmit(String token, String money) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("money", money);
        map.put("type", 1 + "");
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .cashApply(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo info) {
                        if (info.getCode() == 1) {
                            finish();
                        } else if (info.getCode() == 30010) {
                            showDialogCash(3);
                        } else {
                            ToastUtil.showShort(WithDrawalWxActivity.this, info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Requests the balance info; HttpResultFuct turns the raw response into a CashAboutInfo before
     * next receives it, and the work runs on io with results on the main thread.
     */
    private void getWithDrawalInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(params)
                .cashAboutInfo(params)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CashAboutInfo>(mContext) {
                    @Override
                    protected void next(CashAboutInfo info) {
                        modifyData(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Stores both values as strings, so money is parsed only when the user submits. For money
     * "120.00", the money is wrapped in a font color tag and followed by ",  " and minMoney, then
     * ToolUtils.setRichText renders the markup into the balance text view.
     */
    private void modifyData(CashAboutInfo info) {
        money = info.getMoney();
        minMoney = info.getMinMoney();
        String allMoney = "可提现金额  ¥<font color=\"#DA2C3D\">" + money + "</font>,  " + minMoney;
        ToolUtils.setRichText(allMoney, atyWithdrawalEtAll);
    }

    /**
     * 显示提现弹窗*/
    void showDialogCash(int type) {
        // Looks up a fragment already tagged dialog_withdrawal and queues its removal, then shows
        // a new DialogWithDrawalFragment of the given type under that tag.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog_withdrawal");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // Create and show the dialog.
        DialogWithDrawalFragment newFragment = DialogWithDrawalFragment.newInstance(type);
        newFragment.setContext(mContext, "");
        newFragment.show(getSupportFragmentManager(), "dialog_withdrawal");
    }

    /**
     * Keeps the button's look and its enabled state together: the active drawable goes with
     * enabled and the grey drawable with disabled, decided by whether the trimmed amount is blank;
     * called from the text watcher and the clear icon.
     */
    public void changeButtonBg() {
        if (!TextUtils.isEmpty(atyWithdrawalEtNum.getText().toString().trim())) {
            atyWithdrawalSubmit.setBackgroundResource(R.drawable.setting_logout_shape);
            atyWithdrawalSubmit.setEnabled(true);
        } else {
            atyWithdrawalSubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyWithdrawalSubmit.setEnabled(false);
        }
    }
}
