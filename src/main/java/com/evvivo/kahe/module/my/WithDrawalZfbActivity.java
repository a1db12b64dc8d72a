/*
 * Lets the signed-in user withdraw their balance to the account returned by the cash-info request.
 * On create it reads the user token and fetches cash info, which fills the account, name and
 * balance views and stores money and minMoney. The same fetch runs again when a BUS_BIND_ZFB event
 * arrives over EventBus, or when submit is tapped before any info has loaded. Typing in the amount
 * field toggles the clear icon and the submit button's enabled state. Submit checks the amount
 * against the stored balance before sending a cash apply request; its result code either closes
 * the screen, opens a dialog or shows the server's message.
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
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.module.dialog.DialogWithDrawalFragment;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.UnderLineTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawalZfbActivity extends RxBaseActivity {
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
    @BindView(R.id.aty_withdrawal_tv1)
    TextView atyWithdrawalTv1;
    @BindView(R.id.aty_withdrawal_et_oldphone)
    TextView atyWithdrawalEtOldphone;
    @BindView(R.id.aty_withdrawal_modif_phone)
    TextView atyWithdrawalModifPhone;
    @BindView(R.id.aty_withdrawal_tv2)
    TextView atyWithdrawalTv2;
    @BindView(R.id.aty_withdrawal_et_realName)
    TextView atyWithdrawalEtRealName;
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
    @BindView(R.id.aty_withdrawal_submit_record)
    UnderLineTextView atyWithdrawalSubmitRecord;
    @BindView(R.id.aty_withdrawal_submit)
    Button atyWithdrawalSubmit;
    /**
     * The token is read once in onCreate and sent with every request; alipayAccount, alipayName,
     * money and minMoney are set only by modifyData, so they stay null until the first cash-info
     * response arrives.
     */
    private String phone;
    private String token;
    private String alipayAccount;
    private String alipayName;
    private String money;
    private String minMoney;



    @Override
    public int getLayoutId() {
        return R.layout.activity_with_drawal;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the five @OnClick ids to onViewClicked; the views
        // are searched in the window's decor view, so the content must already be in place.
        ButterKnife.bind(this);
        // Registration lasts until onDestroy, so a BUS_BIND_ZFB event posted while this screen
        // exists reloads cash info.
        EventBus.getDefault().register(this);
        commonTitleTvCenter.setText("提现");
        token = ToolUtils.getUsertoken(this);
        // First load of cash info; until it completes, money is null and a submit tap reloads
        // instead of submitting.
        getWithDrawalInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so the reload and its view updates start from the UI thread; an
     * empty message is ignored, and any message other than BUS_BIND_ZFB does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        String bean = (String) event.getExtra();
        if (TextUtils.isEmpty(message)) {
            return;
        }
        if (ConstantUtil.BUS_BIND_ZFB.equals(message)) {
            getWithDrawalInfo();
        }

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

            // Runs after every edit, including setText("") from the clear icon; whitespace-only
            // input trims to empty, so "  " hides the icon and disables submit just like an empty
            // field.
            @Override
            public void afterTextChanged(Editable s) {
                String phone = atyWithdrawalEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    atyWithdrawalEtOldphoneVerifClose.setVisibility(View.GONE);
                } else {
                    atyWithdrawalEtOldphoneVerifClose.setVisibility(View.VISIBLE);
                }
                changeButtonBg();
            }
        });

    }

    /**
     * One handler for the five clickable views wired in WithDrawalZfbActivity_ViewBinding; the
     * view id picks the action.
     */
    @OnClick({R.id.common_title_ll_back, R.id.aty_withdrawal_submit, R.id.aty_withdrawal_modif_phone, R.id.aty_withdrawal_submit_record, R.id.aty_withdrawal_et_oldphone_verif_close})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_withdrawal_modif_phone:
                // The account shown here is not refreshed on return from this screen, only through
                // onEvent when BUS_BIND_ZFB is posted.
                intent = new Intent(this, BindAliPayActivity.class).putExtra(BindAliPayActivity.ALIPAY_TYPE, "3");
                startActivity(intent);
                break;
            case R.id.aty_withdrawal_et_oldphone_verif_close:
                // setText("") also fires afterTextChanged, so the icon ends hidden and the button
                // disabled either way.
                atyWithdrawalEtNum.setText("");
                atyWithdrawalEtOldphoneVerifClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            case R.id.aty_withdrawal_submit_record:
                mContext.startActivity(new Intent(mContext, BalanceStatementActivity.class).putExtra(BalanceStatementActivity.SEL_TAB, 1));
                break;
            case R.id.aty_withdrawal_submit:
                getSubmit();
                break;
        }
    }

    /**
     * 提交
     */
    public void getSubmit() {
        KeyboardUtils.hideSoftInput(atyWithdrawalEtNum);
        String s = atyWithdrawalEtNum.getText().toString().trim();
        // A lone "." is rejected here because Double.parseDouble(".") would throw a
        // NumberFormatException in the comparison below.
        if (StringUtils.isEmpty(s) || ".".equals(s)) {
            ToastUtil.ShortToast(getString(R.string.toast_drawalmoney_null));
            return;
        }
        // money is the balance from the last cash-info response; until that arrives it is null,
        // and the tap asks for it again instead.
        if (money == null) {
            getWithDrawalInfo();
            return;
        }
        // Only amounts strictly above the balance are refused: input "50" against money "30.5"
        // shows the max toast and sends nothing, while "30.5" itself passes.
        if (Double.parseDouble(s) > Double.parseDouble(money)) {
            ToastUtil.ShortToast(getString(R.string.toast_drawalmoney_max));
            return;
        }
        // The trimmed text is sent as typed, so "12.50" goes out as "12.50".
        withdrawalSubmit(token, s);
    }

    /**
     * 提交提现申请
     */
    private void withdrawalSubmit(String token, String money) {
        // Here money is the entered amount passed in, not the balance field with the same name.
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("money", money);
        param.put("type", "2"); //type 2支付宝

        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so next
        // never runs on a finished screen; the call runs on an io thread and its result is handled
        // on the main thread.
        RetrofitHelper.setParamsCompleteGetAPI(param).cashApply(param)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo info) {
                        // Only code 1 leaves the screen; on 30010 the user stays here with a
                        // dialog, and any other code only toasts, so the entered amount stays in
                        // the field for another try.
                        if (info.getCode() == 1) {
                            finish();
                        } else if (info.getCode() == 30010) {
                            showDialogCash(3);
                        } else {
                            ToastUtil.showShort(WithDrawalZfbActivity.this, info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取提现信息
     */
    private void getWithDrawalInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        // The response goes through RetrofitHelper.HttpResultFuct before next, which passes the
        // CashAboutInfo to modifyData on the main thread.
        RetrofitHelper.setParamsCompleteGetAPI(param).cashAboutInfo(param)
                .map(new RetrofitHelper.HttpResultFuct<CashAboutInfo>())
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
     * 修改数据
     *
     * @param info
     */
    private void modifyData(CashAboutInfo info) {

        // All four values are overwritten on every load, so a reload after BUS_BIND_ZFB replaces
        // both the shown account and the balance that getSubmit checks against.
        alipayAccount = info.getAlipay_id();
        alipayName = info.getAlipay_name();
        money = info.getMoney();
        minMoney = info.getMinMoney();


        atyWithdrawalEtOldphone.setText(alipayAccount);
        atyWithdrawalEtRealName.setText(alipayName);
        // The balance is wrapped in a font tag so setRichText shows it in that color, followed by
        // minMoney as plain text; e.g. money "30.5" renders as ¥30.5 in color, then the minMoney
        // text.
        ToolUtils.setRichText("可提现金额  ¥<font color=\"#DA2C3D\">" + money + "</font>,  " + minMoney, atyWithdrawalEtAll);
    }


    /**
     * 是否成功提现
     *
     * @param type
     */
    void showDialogCash(int type) {
        // The only caller in this file passes type 3, for result code 30010.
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
     * 修改按钮高亮色
     */
    public void changeButtonBg() {
        // Enables submit whenever the trimmed amount is non-empty without checking its value, so
        // "." enables the button and getSubmit rejects it later.
        String phone = atyWithdrawalEtNum.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            atyWithdrawalSubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyWithdrawalSubmit.setEnabled(false);
        } else {
            atyWithdrawalSubmit.setBackgroundResource(R.drawable.setting_logout_shape);
            atyWithdrawalSubmit.setEnabled(true);
        }
    }
}
