/*
 * Runs the second step of changing the account's mobile number: the user enters a new number,
 * passes a captcha, requests an SMS code for it and then submits both codes. onCreate reads the
 * user token and, from the intent, the code already issued for the old number. A get-code tap runs
 * getVerif and then checkCaptcha; the captcha callback stores ticket and randstr, starts the
 * 60-second countdown and calls sendVerificationCode. A submit tap runs goModif and then
 * sendModif, which on success also closes ModifMobileActivity, posts a user-info event and
 * finishes. Text watchers and changeButtonBg switch the clear icons and the submit button from the
 * field contents.
 */
package com.evvivo.kahe.module.my;

import android.content.DialogInterface;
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
import com.evvivo.kahe.AppManager;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.entity.SetUserInfo;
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

public class ModifMobileCheckActivity extends RxBaseActivity {
    @BindView(R.id.common_title_iv_back) ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back) RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center) TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right) TextView commonTitleTvRight;
    @BindView(R.id.aty_modif_phone_tv) TextView atyModifPhoneTv;
    @BindView(R.id.aty_modif_phone_et_name) EditText atyModifPhoneEtName;
    @BindView(R.id.aty_modif_phone_et_name_close) ImageView atyModifPhoneEtNameClose;
    @BindView(R.id.aty_modif_phone_tv4) TextView atyModifPhoneTv4;
    @BindView(R.id.aty_modif_phone_et_verif) EditText atyModifPhoneEtVerif;
    @BindView(R.id.aty_modif_phone_get_verif) TextView atyModifPhoneGetVerif;
    @BindView(R.id.aty_modif_phone_et_get_verif_close) ImageView atyModifPhoneEtGetVerifClose;
    @BindView(R.id.aty_modif_phone_submit) Button atyModifPhoneSubmit;
    private String oldPhone;
    private String oldVerif;
    private String token;
    /**
     * Intent extra keys read in onCreate; getStringExtra returns null for either one the starting
     * intent did not set.
     */
    public static String OLD_PHONE="old_phone";
    public static String OLD_VERIF="old_verif";
    /**
     * Counts down 60 seconds in 1-second ticks, keeping the get-code view disabled and showing the
     * seconds left. A tick with 59999 ms left shows "59s" because of the integer division.
     * onFinish restores the label and re-enables the view. handleCallback starts it and onDestroy
     * cancels it.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            String s = l / 1000 + "s";
            atyModifPhoneGetVerif.setText(s);
            atyModifPhoneGetVerif.setEnabled(false);
        }
        @Override
        public void onFinish() {
            atyModifPhoneGetVerif.setText("获取验证码");
            atyModifPhoneGetVerif.setEnabled(true);
        }
    };
    private TCaptchaDialog tCaptchaDialog;
    /**
     * ticket and randstr are saved by handleCallback and sent with the code request. newPhone is
     * kept in a field because the captcha callback receives no phone and reuses the number
     * getVerif last read.
     */
    String ticket;
    String randstr;
    String newPhone ;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        token = ToolUtils.getUsertoken(this);
        oldPhone=getIntent().getStringExtra(OLD_PHONE);
        oldVerif=getIntent().getStringExtra(OLD_VERIF);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_modif_new_mobile;
    }

    @Override public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("手机号码");
        //监听验证码
        atyModifPhoneEtVerif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the clear icon depends on emptiness here; submit is re-evaluated through
                // changeButtonBg in the non-empty branch.
                if (TextUtils.isEmpty(atyModifPhoneEtVerif.getText().toString().trim())) {
                    atyModifPhoneEtGetVerifClose.setVisibility(View.GONE);
                } else {
                    atyModifPhoneEtGetVerifClose.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });
        //监听电话号码
        atyModifPhoneEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(atyModifPhoneEtName.getText().toString().trim())) {
                    atyModifPhoneEtNameClose.setVisibility(View.GONE);
                } else {
                    atyModifPhoneEtNameClose.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });
    }

    @Override protected void onDestroy() {
        // Cancelling the timer stops onTick from touching views after destruction, and the captcha
        // dialog is dismissed and released with the activity.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    @OnClick({
            R.id.common_title_ll_back,
            R.id.aty_modif_phone_et_name_close, R.id.aty_modif_phone_et_get_verif_close, R.id.aty_modif_phone_submit,
            R.id.aty_modif_phone_get_verif
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_modif_phone_et_name_close:
                etClear(atyModifPhoneEtName);
                break;
            case R.id.aty_modif_phone_et_get_verif_close:
                etClear(atyModifPhoneEtVerif);
                break;
            case R.id.aty_modif_phone_get_verif:
                getVerif();
                break;
            case R.id.aty_modif_phone_submit:
                goModif();
                break;
        }
    }

    /**
     * Checks run in order (empty number, empty code, then number format), and the first failure
     * shows one toast and stops. Both values are trimmed first. Submit is disabled before the
     * request so repeated taps do not send it again while it is pending; sendModif's callbacks
     * re-enable it.
     */
    public void goModif() {
        KeyboardUtils.hideSoftInput(atyModifPhoneEtVerif);
        String phone = atyModifPhoneEtName.getText().toString().trim();
        String verif = atyModifPhoneEtVerif.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }
        if (StringUtils.isEmpty(verif)) {
            ToastUtil.ShortToast(getString(R.string.toast_code_check));
            return;
        }
        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }
        atyModifPhoneSubmit.setEnabled(false);
        sendModif(phone, verif);
    }

    private void sendModif(String phone, String verif) {
        // Both codes travel together: "code" is the one issued for the old number, taken from the
        // intent, and "newcode" is what the user typed for the new number.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("mobile", phone);
        params.put("code", oldVerif);//原来手机号后台给的验证码
        params.put("newcode", verif);
        RetrofitHelper.setParamsCompleteGetAPI(params).setMobile(params)
                .map(new RetrofitHelper.HttpResultFuct<SetUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<SetUserInfo>(this) {
                    // On success the earlier ModifMobileActivity is finished too, so back
                    // navigation does not land on it, and EventBus subscribers get the
                    // BUS_MODIF_USERINFO event.
                    @Override protected void next(SetUserInfo o) {
                        atyModifPhoneSubmit.setEnabled(true);
                        AppManager.getInstance().finishActivity(ModifMobileActivity.class);//销毁之前的页面
                        EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_MODIF_USERINFO, ""));
                        finish();
                    }

                    // super.onError runs ProgressObserver's own handling first; re-enabling submit
                    // then lets the user retry.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        atyModifPhoneSubmit.setEnabled(true);
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    //获取验证码
    public void getVerif() {
        // Reads the number without trimming, unlike goModif. No code is requested here: the
        // request waits for a successful captcha in handleCallback.
        KeyboardUtils.hideSoftInput(atyModifPhoneEtVerif);
        newPhone = atyModifPhoneEtName.getText().toString();
        if (StringUtils.isEmpty(newPhone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }
        if (!ToolUtils.isMobileNum(newPhone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }
        checkCaptcha(newPhone);
    }

    //发送验证码
    private void sendVerificationCode(String type, String phone) {
        // The view is disabled before the request. On a reply the running countdown keeps it
        // disabled, and a code other than 1 only shows the server message. onError restores the
        // view and its label so the user can ask again.
        verifCodeBtGray();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("type", type);
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        // bindUntilEvent disposes the subscription when the activity is destroyed, so no callback
        // runs against destroyed views.
        RetrofitHelper.setParamsCompleteGetAPI(params).getMobileCode(params)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override protected void next(BaseInfo baseInfo) {
                        int code = baseInfo.getCode();
                        if (code != 1) {
                            ToolUtils.showErrMsg(mContext, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        verifCodeBtRed();
                    }
                });
    }

    public void verifCodeBtGray() {
        atyModifPhoneGetVerif.setEnabled(false);
    }

    public void verifCodeBtRed() {
        atyModifPhoneGetVerif.setEnabled(true);
        atyModifPhoneGetVerif.setText("获取验证码");
    }

    /**
     * A blank field is left alone. Otherwise the field is cleared and submit is re-checked, which
     * disables it because one field is now empty.
     */
    public void etClear(EditText et) {
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            et.setText("");
            changeButtonBg();
        }
    }

    /**
     * Submit is enabled only when both trimmed fields have text; a code typed as only spaces trims
     * to empty and gets the grey background and disabled state.
     */
    public void changeButtonBg() {
        String verifString = atyModifPhoneEtVerif.getText().toString().trim();
        String phoneString = atyModifPhoneEtName.getText().toString().trim();
        if (TextUtils.isEmpty(verifString) || TextUtils.isEmpty(phoneString)) {
            atyModifPhoneSubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyModifPhoneSubmit.setEnabled(false);
        } else {
            atyModifPhoneSubmit.setBackgroundResource(R.drawable.setting_logout_shape);
            atyModifPhoneSubmit.setEnabled(true);
        }
    }

    //验证码组件
    public void checkCaptcha(String newPhone) {
        try {
            // Any earlier dialog is dismissed before a new one replaces the field, so repeated
            // get-code taps show one dialog at a time.
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }

            if (newPhone != null && newPhone.length() > 0) {
                JSONObject data = new JSONObject();
                data.put("uin", newPhone);
                URLEncoder.encode(data.toString(), "utf-8");
            }

            // cancelListener handles the user dismissing the dialog and captchaVerifyListener
            // receives the result JSON. If building or showing it throws, the exception is printed
            // and no dialog appears.
            tCaptchaDialog = new TCaptchaDialog(mContext,
                    true,
                    cancelListener,
                    "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);//此处用一个验证方式的回调监听；
            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //直接关闭dialog通知
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling the captcha only shows a tip: no code is requested and the countdown does
            // not start.
            ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };
    //验证码结果回调
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    //验证结果处理
    private void handleCallback(JSONObject jsonObject) {
        // Only ret 0 continues. It must save ticket and randstr before calling
        // sendVerificationCode, which reads them from the fields, and it starts the countdown just
        // before the request. -1001 and every other value show different tips. A missing key makes
        // getInt or getString throw, which is caught and printed, so nothing is sent.
        LogUtils.e("tCaptchaDialog" + jsonObject.toString());
        try {
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                //验证成功 ticket票据
                ticket = jsonObject.getString("ticket");
                randstr = jsonObject.getString("randstr");
                timer.start();
                sendVerificationCode("4",newPhone);
            } else if (ret == -1001) {
                ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip3));
            } else {
                ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
