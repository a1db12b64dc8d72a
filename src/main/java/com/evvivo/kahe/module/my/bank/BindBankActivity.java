/*
 * A form screen with five text fields, each with a clear icon, and a submit button; it keeps the
 * icons, the button state and the submit checks in step with what is typed. initViews hands each
 * field and icon pair to setEditTextVisibility, whose watcher shows or hides the icon and can
 * re-evaluate the button through changeButtonBg. Tapping an icon goes through onViewClicked, which
 * empties that field, hides the icon and re-evaluates the button. goSubmit reads the trimmed text
 * of all five fields and stops at the first empty one with a short toast. getZfbInfo sends the
 * stored token through RetrofitHelper and puts the returned name and id into two fields as hints.
 */
package com.evvivo.kahe.module.my.bank;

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
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.CashAboutInfo;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定银行卡
 */

public class BindBankActivity extends RxBaseActivity {


    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    @BindView(R.id.aty_bind_alipay_tv1)
    TextView atyBindAlipayTv1;
    @BindView(R.id.aty_bind_alipay_et_name)
    EditText atyBindAlipayEtName;
    @BindView(R.id.aty_bind_alipay_et_name_close)
    ImageView atyBindAlipayEtNameClose;
    @BindView(R.id.aty_help_apply_rl_realname)
    RelativeLayout atyHelpApplyRlRealname;
    @BindView(R.id.aty_help_apply_rl_realname_line)
    View atyHelpApplyRlRealnameLine;
    @BindView(R.id.aty_bind_alipay_tv2)
    TextView atyBindAlipayTv2;
    @BindView(R.id.aty_bind_alipay_et_alipayaccount)
    EditText atyBindAlipayEtAlipayaccount;
    @BindView(R.id.aty_bind_alipay_et_alipayaccount_close)
    ImageView atyBindAlipayEtAlipayaccountClose;
    @BindView(R.id.aty_help_apply_rl_idcard)
    RelativeLayout atyHelpApplyRlIdcard;
    @BindView(R.id.aty_help_apply_rl_idcard_line)
    View atyHelpApplyRlIdcardLine;
    @BindView(R.id.aty_bind_bank_tv3)
    TextView atyBindBankTv3;
    @BindView(R.id.aty_bind_bank_tv_bank)
    EditText atyBindBankTvBank;
    @BindView(R.id.aty_bind_bank_tv_bank_close)
    ImageView atyBindBankTvBankClose;
    @BindView(R.id.aty_bind_pwd1_tv1)
    TextView atyBindPwd1Tv1;
    @BindView(R.id.aty_bind_pwd1_et_name)
    EditText atyBindPwd1EtName;
    @BindView(R.id.aty_bind_pwd1_et_name_close)
    ImageView atyBindPwd1EtNameClose;
    @BindView(R.id.aty_help_apply_rl_pwd1)
    RelativeLayout atyHelpApplyRlPwd1;
    @BindView(R.id.aty_help_apply_rl_pwd1_line)
    View atyHelpApplyRlPwd1Line;
    @BindView(R.id.aty_bind_pwd2_tv2)
    TextView atyBindPwd2Tv2;
    @BindView(R.id.aty_bind_pwd2_et_alipayaccount)
    EditText atyBindPwd2EtAlipayaccount;
    @BindView(R.id.aty_bind_pwd2_et_alipayaccount_close)
    ImageView atyBindPwd2EtAlipayaccountClose;
    @BindView(R.id.aty_help_pwd2_rl_idcard)
    RelativeLayout atyHelpPwd2RlIdcard;
    @BindView(R.id.aty_bind_alipay_submit)
    Button atyBindAlipaySubmit;
    @BindView(R.id.aty_help_apply_submit_tip)
    TextView atyHelpApplySubmitTip;
    /**
     * Read once in onCreate and sent as the only request parameter in getZfbInfo.
     */
    private String token;
    private LoginInfo loginInfo;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // Runs after super.onCreate and before any bound field is used; it fills the view fields
        // and attaches the @OnClick handler.
        ButterKnife.bind(this);

        // Token and user info are read only here, so a change to the stored login after this point
        // is not seen by this screen.
        token = ToolUtils.getUsertoken(this);
        loginInfo = ToolUtils.getUserInfo(this);
        commonTitleTvCenter.setText("支付宝绑定");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * @return 获取布局文件
     */
    @Override
    public int getLayoutId() {
        // The layout must hold every id named in the @BindView and @OnClick annotations, or
        // binding fails on a missing required view.
        return R.layout.activity_bind_bank;
    }

    @Override
    public void initViews(Bundle saveInstanceState) {
        // Each call pairs a field with its own clear icon; these pairs must match the cases in
        // onViewClicked, where each icon clears the same field it is paired with here.
        setEditTextVisibility(atyBindAlipayEtName, atyBindAlipayEtNameClose);
        setEditTextVisibility(atyBindAlipayEtAlipayaccount, atyBindAlipayEtAlipayaccountClose);
        setEditTextVisibility(atyBindBankTvBank, atyBindBankTvBankClose);
        setEditTextVisibility(atyBindPwd1EtName, atyBindPwd1EtNameClose);
        setEditTextVisibility(atyBindPwd2EtAlipayaccount, atyBindPwd2EtAlipayaccountClose);


    }

    //点击事件集合
    @OnClick({R.id.common_title_ll_back, R.id.aty_bind_alipay_et_name_close, R.id.aty_bind_alipay_et_alipayaccount_close, R.id.aty_bind_alipay_submit, R.id.aty_bind_bank_tv_bank_close, R.id.aty_bind_pwd1_et_name_close, R.id.aty_bind_pwd2_et_alipayaccount_close})
    public void onViewClicked(View view) {
        // All seven ids listed in @OnClick arrive here; any other id falls to the default branch
        // and does nothing.
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_bind_alipay_et_name_close:

                // Setting empty text also fires the watcher, which hides the icon but skips
                // changeButtonBg for an empty field, so the explicit call here is what
                // re-evaluates the button.
                atyBindAlipayEtName.setText("");
                atyBindAlipayEtNameClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            case R.id.aty_bind_alipay_et_alipayaccount_close:
                atyBindAlipayEtAlipayaccount.setText("");
                atyBindAlipayEtAlipayaccountClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            case R.id.aty_bind_alipay_submit:
                // Android delivers no clicks to a disabled view, so this runs only while
                // changeButtonBg has the button enabled.
                goSubmit();
                break;
            case R.id.aty_bind_bank_tv_bank_close:
                atyBindBankTvBank.setText("");
                atyBindBankTvBankClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            case R.id.aty_bind_pwd1_et_name_close:
                atyBindPwd1EtName.setText("");
                atyBindPwd1EtNameClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            case R.id.aty_bind_pwd2_et_alipayaccount_close:
                atyBindPwd2EtAlipayaccount.setText("");
                atyBindPwd2EtAlipayaccountClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            default:
                break;
        }
    }

    public void goSubmit() {
        // The keyboard closes before any check, so it closes even when validation stops early.
        KeyboardUtils.hideSoftInput(this);
        // Every value is trimmed, so a field holding only spaces counts as empty.
        String account = atyBindAlipayEtAlipayaccount.getText().toString().trim();
        String name = atyBindAlipayEtName.getText().toString().trim();
        String banknumber = atyBindBankTvBank.getText().toString().trim();
        String pwd1 = atyBindPwd1EtName.getText().toString().trim();
        String pwd2 = atyBindPwd2EtAlipayaccount.getText().toString().trim();
        // Checks run in a fixed order: name, account, bank number, pwd1, pwd2. The first empty one
        // shows its toast and returns; e.g. with name filled and account blank, only the
        // toast_bindcard_idcard message appears.
        if (StringUtils.isEmpty(name)) {
            ToastUtil.ShortToast(getString(R.string.toast_bindcard_name));
            return;
        }
        if (StringUtils.isEmpty(account)) {
            ToastUtil.ShortToast(getString(R.string.toast_bindcard_idcard));
            return;
        }
        if (StringUtils.isEmpty(banknumber)) {
            ToastUtil.ShortToast(getString(R.string.toast_bindcard_banknumber));
            return;
        }
        if (StringUtils.isEmpty(pwd1)) {
            ToastUtil.ShortToast(getString(R.string.toast_bindcard_pwd1));
            return;
        }
        if (StringUtils.isEmpty(pwd2)) {
            ToastUtil.ShortToast(getString(R.string.toast_bindcard_pwd2));
            return;
        }
    }

    private void getZfbInfo() {
        // The same map is given to setParamsCompleteGetAPI and then to cashAboutInfo; token is its
        // only entry.
        Map<String, String> params = new HashMap<>();
        params.put("token",token);
        // The request runs on the io scheduler and its result is observed on the main thread,
        // which the view updates in next need; HttpResultFuct turns the response into the
        // CashAboutInfo that next receives.
        RetrofitHelper.setParamsCompleteGetAPI(params)
                    .cashAboutInfo(params)
                .map(new RetrofitHelper.HttpResultFuct<CashAboutInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CashAboutInfo>(mContext) {
                    @Override
                    protected void next(CashAboutInfo data) {
                    // The values become hints, not text, so the fields stay empty for the checks
                    // in goSubmit and changeButtonBg.
                    atyBindAlipayEtName.setHint(data.getAlipay_name());
                    atyBindAlipayEtAlipayaccount.setHint(data.getAlipay_id());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the ProgressObserver handling runs, and the hints keep
                        // whatever they held before.
                        super.onError(e);

                    }

                });
    }

    /**
     * 所有输入框都有内容时启用提交按钮
     */
    public void changeButtonBg() {
        // Reads the same five fields as goSubmit, trimmed the same way, so spaces alone count as
        // empty.
        String account = atyBindAlipayEtAlipayaccount.getText().toString().trim();
        String name = atyBindAlipayEtName.getText().toString().trim();
        String banknumber = atyBindBankTvBank.getText().toString().trim();
        String pwd1 = atyBindPwd1EtName.getText().toString().trim();
        String pwd2 = atyBindPwd2EtAlipayaccount.getText().toString().trim();
        // Any single empty field greys and disables the button; e.g. four fields filled and pwd2
        // blank gives setting_logout_gary_shape and setEnabled(false), and filling pwd2 switches
        // to setting_logout_shape and enables it.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name) || TextUtils.isEmpty(banknumber) || TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {
            atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyBindAlipaySubmit.setEnabled(false);
        } else {
            atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_shape);
            atyBindAlipaySubmit.setEnabled(true);

        }

    }

    /**
     * editext 文字改变
     */
    public void setEditTextVisibility(final EditText editText, final ImageView imageView) {
        // Only afterTextChanged acts; the other two callbacks are left empty.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the captured editText, not s, and trims it. Empty text hides the icon
                // without calling changeButtonBg; non-empty text re-evaluates the button first and
                // then shows the icon.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    changeButtonBg();
                    imageView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
