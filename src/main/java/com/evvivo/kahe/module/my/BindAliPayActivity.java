/*
 * Binds or changes the user's Alipay account from a form with name, account and SMS code fields.
 * The ALIPAY_TYPE extra chooses the mode: "1" binds, while "2" and "3" change an account and load
 * the current one as hints. Tapping get-code opens a Tencent captcha; on success its ticket and
 * randstr are stored, a 60-second countdown starts and an SMS code is requested for the stored
 * phone. Text watchers keep the clear icons and the submit button in step with the fields. A
 * successful submit posts a BUS_BIND_ZFB event on EventBus and closes the screen.
 */
package com.evvivo.kahe.module.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.CashAboutInfo;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class BindAliPayActivity extends RxBaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.aty_bind_alipay_tv1)
    TextView atyBindAlipayTv1;
    @BindView(R.id.aty_bind_alipay_et_name)
    EditText atyBindAlipayEtName;
    @BindView(R.id.aty_bind_alipay_et_name_close)
    ImageView atyBindAlipayEtNameClose;
    @BindView(R.id.aty_bind_alipay_tv2)
    TextView atyBindAlipayTv2;
    @BindView(R.id.aty_bind_alipay_et_alipayaccount)
    EditText atyBindAlipayEtAlipayaccount;
    @BindView(R.id.aty_bind_alipay_et_alipayaccount_close)
    ImageView atyBindAlipayEtAlipayaccountClose;
    @BindView(R.id.aty_bind_alipay_tv3)
    TextView atyBindAlipayTv3;
    @BindView(R.id.aty_bind_alipay_tv_phone)
    TextView atyBindAlipayTvPhone;
    @BindView(R.id.aty_bind_alipay_tv4)
    TextView atyBindAlipayTv4;
    @BindView(R.id.aty_bind_alipay_et_verif)
    EditText atyBindAlipayEtVerif;
    @BindView(R.id.aty_bind_alipay_et_get_verif_close)
    ImageView atyBindAlipayEtGetVerifClose;
    @BindView(R.id.aty_bind_alipay_get_verif)
    TextView atyBindAlipayGetVerif;
    @BindView(R.id.aty_bind_alipay_submit)
    Button atyBindAlipaySubmit;
    /**
     * User token read once in onCreate and sent with both server calls.
     */
    private String token;

    private LoginInfo loginInfo;
    /**
     * Mobile number from the stored login info; it is shown, sent to the SMS request and sent as
     * mobile on submit.
     */
    private String phone;
    public static String ALIPAY_TYPE = "alipay_type";
    /**
     * Mode from the ALIPAY_TYPE extra; decides the title and whether a successful submit finishes
     * the screen.
     */
    private String type;
    private TCaptchaDialog tCaptchaDialog;
    /**
     * Filled by handleCallback after a passed captcha and sent with the SMS code request.
     */
    String ticket;
    String randstr;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_ali_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        token = ToolUtils.getUsertoken(this);
        loginInfo = ToolUtils.getUserInfo(this);
        phone = loginInfo.getMobile();
        atyBindAlipayTvPhone.setText(phone);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra(ALIPAY_TYPE);
            // Any other or missing type leaves the layout's default title and button text.
            if ("1".equals(type)) {
                commonTitleTvCenter.setText("支付宝绑定");
                atyBindAlipaySubmit.setText("立即绑定");
            } else if ("2".equals(type) || "3".equals(type)) {
                commonTitleTvCenter.setText("修改支付宝");
                atyBindAlipaySubmit.setText("立即修改");
                // The clear icons are shown before any text is typed; the text watchers hide them
                // again once a field changes and is empty.
                atyBindAlipayEtNameClose.setVisibility(View.VISIBLE);
                atyBindAlipayEtAlipayaccountClose.setVisibility(View.VISIBLE);
                getZfbInfo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        setEditTextVisibility(atyBindAlipayEtName, atyBindAlipayEtNameClose);
        setEditTextVisibility(atyBindAlipayEtAlipayaccount, atyBindAlipayEtAlipayaccountClose);
        setEditTextVisibility(atyBindAlipayEtVerif, atyBindAlipayEtGetVerifClose);
    }


    /**
     * The clear buttons set empty text, which also fires that field's watcher, so the icon and
     * button state are updated there as well.
     */
    @OnClick({R.id.common_title_ll_back, R.id.aty_bind_alipay_et_name_close, R.id.aty_bind_alipay_et_alipayaccount_close, R.id.aty_bind_alipay_et_get_verif_close, R.id.aty_bind_alipay_get_verif, R.id.aty_bind_alipay_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_bind_alipay_et_name_close:
                atyBindAlipayEtName.setText("");
                atyBindAlipayEtNameClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            case R.id.aty_bind_alipay_et_alipayaccount_close:
                atyBindAlipayEtAlipayaccount.setText("");
                atyBindAlipayEtAlipayaccountClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            case R.id.aty_bind_alipay_et_get_verif_close:
                atyBindAlipayEtVerif.setText("");
                atyBindAlipayEtGetVerifClose.setVisibility(View.GONE);
                changeButtonBg();
                break;
            case R.id.aty_bind_alipay_get_verif:
                getVerif();
                break;
            case R.id.aty_bind_alipay_submit:
                goSubmit();
                break;
        }
    }

    /**
     * Checks run in the order name, account, code; the first empty one shows its toast and stops
     * before any request.
     */
    public void goSubmit() {
        KeyboardUtils.hideSoftInput(atyBindAlipayEtAlipayaccount);
        String account = atyBindAlipayEtAlipayaccount.getText().toString().trim();
        String name = atyBindAlipayEtName.getText().toString().trim();
        String code = atyBindAlipayEtVerif.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            ToastUtil.ShortToast(getString(R.string.toast_alipayname_null));
            return;
        }
        if (StringUtils.isEmpty(account)) {
            ToastUtil.ShortToast(getString(R.string.toast_alipayaccount_check));
            return;
        }

        if (StringUtils.isEmpty(code)) {
            ToastUtil.ShortToast(getString(R.string.toast_code_check));
            return;
        }
        alipaySubmit(account, name, token, phone, code);
    }

    private void getZfbInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Only hints are set from the response, so the fields stay empty and must still be typed
        // before submit is enabled.
        RetrofitHelper.setParamsCompleteGetAPI(map).cashAboutInfo(map)
                .map(new RetrofitHelper.HttpResultFuct<CashAboutInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CashAboutInfo>(mContext) {
                    @Override
                    protected void next(CashAboutInfo cashAboutInfo) {
                        atyBindAlipayEtName.setHint(cashAboutInfo.getAlipay_name());
                        atyBindAlipayEtAlipayaccount.setHint(cashAboutInfo.getAlipay_id());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void alipaySubmit(String account, String name, String token, String mobile, String code) {
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("name", name);
        map.put("token", token);
        map.put("mobile", mobile);
        map.put("code", code);
        // bindUntilEvent disposes the request if the activity is destroyed first, so the callbacks
        // never touch views that are gone.
        RetrofitHelper.setParamsCompleteGetAPI(map).userSetAlipay(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        // Only code 1 counts as success; any other code shows the server message
                        // and keeps the form open.
                        if (baseInfo.getCode() == 1) {
                            EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_BIND_ZFB, ""));
                            // Types "1", "2" and "3" all finish the screen; with any other type
                            // the event is still posted but the screen stays open.
                            if ("1".equals(type) || "2".equals(type)) {
                                finish();
                            } else if ("3".equals(type)) {
                                finish();
                            }
                        } else {
                            ToastUtil.showShort(BindAliPayActivity.this, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Sixty one-second ticks; the label shows whole seconds left by integer division, e.g. 45500
     * ms gives "45s". Each tick keeps the button disabled and onFinish enables it again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            atyBindAlipayGetVerif.setText((millisUntilFinished / 1000) + "s");
            verifCodeBtGray();
        }

        @Override
        public void onFinish() {
            verifCodeBtRed();
            atyBindAlipayGetVerif.setText("获取验证码");
        }
    };

    public void getVerif() {
        // Without a phone number no captcha is shown and nothing happens.
        if (StringUtils.isEmpty(phone)) return;
        checkCaptcha(phone);
    }

    private void sendVerificationCode(String type, String mobile) {
        // Disabled before the request so a second tap cannot send another one while the countdown
        // starts.
        verifCodeBtGray();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Sends the ticket and randstr from the captcha, so handleCallback must store them before
        // this runs.
        map.put("type", type); // 5：提现绑定支付宝
        map.put("ticket", ticket);
        map.put("randstr", randstr);
        RetrofitHelper.setParamsCompleteGetAPI(map).getMobileCode(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() == 1) {
                            atyBindAlipayEtVerif.requestFocus();
                        } else {
                            ToastUtil.showShort(BindAliPayActivity.this, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network error enables the button again and resets its label.
                        verifCodeBtRed();
                    }
                });
    }

    public void verifCodeBtGray() {
        atyBindAlipayGetVerif.setEnabled(false);
    }

    public void verifCodeBtRed() {
        atyBindAlipayGetVerif.setEnabled(true);
        atyBindAlipayGetVerif.setText("获取验证码");
    }

    public void changeButtonBg() {
        String name = atyBindAlipayEtName.getText().toString().trim();
        String account = atyBindAlipayEtAlipayaccount.getText().toString().trim();
        String code = atyBindAlipayEtVerif.getText().toString().trim();
        // Text is trimmed first, so whitespace-only input counts as empty and keeps the button
        // grey and disabled.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(account) || TextUtils.isEmpty(code)) {
            atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyBindAlipaySubmit.setEnabled(false);
        } else {
            atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_shape);
            atyBindAlipaySubmit.setEnabled(true);
        }
    }


    public void setEditTextVisibility(EditText editText, ImageView close) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit; the close icon is shown only while the trimmed field has
                // text, and the submit state is re-checked each time.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    changeButtonBg();
                    close.setVisibility(View.GONE);
                } else {
                    changeButtonBg();
                    close.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void checkCaptcha(String phone) {
        try {
            // A dialog still open from an earlier tap is dismissed so that two captchas never
            // stack.
            if (null != tCaptchaDialog) {
                tCaptchaDialog.dismiss();
            }
            String ticketRd = "";
            if (null != phone && phone.length() > 0) {
                //格式：{"uin":"12345678"}
                JSONObject obj = new JSONObject();
                obj.put("uin", phone);
                ticketRd = URLEncoder.encode(obj.toString(), "utf-8");
            }
            tCaptchaDialog = new TCaptchaDialog(mContext,
                    true,
                    cancelListener,
                    "YOUR_CAPTCHA_APP_ID",
                    captchaVerifyListener,
                    null);
            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭验证码窗口的回调
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            // Called when the user closes the captcha without finishing it; only a toast is shown
            // and no code is sent.
            ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip1));
            // 用户主动关闭验证码
        }
    };

    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    private void handleCallback(JSONObject jsonObject) {
        LogUtils.e("tCaptchaDialog" + jsonObject.toString());
        try {
            // ret 0 is a pass, -1001 gets its own tip and every other value gets the general
            // failure tip.
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                // 验证成功
                ticket = jsonObject.getString("ticket");
                randstr = jsonObject.getString("randstr");
                timer.start();
                sendVerificationCode("5", phone);
            } else if (ret == -1001) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip3));
            } else {
                ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip2));
            }
        } catch (Exception e) {
            // A missing key such as ret or ticket throws here and is only printed, so neither the
            // countdown nor the SMS request starts.
            e.printStackTrace();
        }
    }

}
