/*
 * Registers a new user from a form of phone, SMS code, real name, ID number and an optional wx
 * account, sending them with the invite code taken from the launching Intent. Getting an SMS code
 * takes two steps: getVerif checks the phone and opens a captcha dialog, and only a successful
 * captcha callback stores ticket and randstr, starts the 60-second countdown and requests the
 * code. Text-change handlers show or hide each field's clear icon and call changeButtonBg, which
 * enables submit once the four required fields are non-empty. On success the token and user info
 * are stored, the registration screens are finished and MainActivity is started.
 */
package com.evvivo.kahe.module.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.AppManager;
import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.jpush.JpushSetting;
import com.evvivo.kahe.widget.UnderLineTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册界面
 */

public class RegActivity extends RxBaseActivity {

    /**
     * Button for requesting an SMS code; its label and enabled state are driven by the countdown
     * timer, verifCodeBtGray and verifCodeBtRed.
     */
    @BindView(R.id.aty_login_new_get_verif)
    TextView atyLoginNewGetVerif;

    /**
     * Each input below is bound with a tip TextView and a close ImageView; the close icon is
     * visible only while its field has text, and tapping it clears that field.
     */
    @BindView(R.id.aty_login_new_et_phone)
    EditText atyLoginNewEtPhone;
    @BindView(R.id.aty_login_new_et_phone_tip)
    TextView atyLoginNewEtPhoneTip;
    @BindView(R.id.aty_login_new_et_phone_close)
    ImageView atyLoginNewEtPhoneClose;

    @BindView(R.id.aty_login_new_et_verif)
    EditText atyLoginNewEtVerif;
    @BindView(R.id.aty_login_new_et_verif_tip)
    TextView atyLoginNewEtVerifTip;
    @BindView(R.id.aty_login_new_et_verif_close)
    ImageView atyLoginNewEtVerifClose;

    @BindView(R.id.aty_login_new_et_realname)
    EditText atyLoginNewEtRealname;
    @BindView(R.id.aty_login_new_et_realname_tip)
    TextView atyLoginNewEtRealnameTip;
    @BindView(R.id.aty_login_new_et_realname_close)
    ImageView atyLoginNewEtRealnameClose;
    @BindView(R.id.aty_login_new_et_idnumber)
    EditText atyLoginNewEtIdnumber;
    @BindView(R.id.aty_login_new_et_idnumber_tip)
    TextView atyLoginNewEtIdnumberTip;
    @BindView(R.id.aty_login_new_et_idnumber_close)
    ImageView atyLoginNewEtIdnumberClose;
    @BindView(R.id.aty_login_new_et_wxaccount)
    EditText atyLoginNewEtWxaccount;
    @BindView(R.id.aty_login_new_et_wxaccount_tip)
    TextView atyLoginNewEtWxaccountTip;
    @BindView(R.id.aty_login_new_et_wxaccount_close)
    ImageView atyLoginNewEtWxaccountClose;

    /**
     * Submit button; changeButtonBg sets its background and enabled state, and getReg disables it
     * while a registration request is in flight.
     */
    @BindView(R.id.aty_login_new_login)
    Button atyLoginNewLogin;

    @BindView(R.id.aty_login_new_agreement)
    UnderLineTextView atyLoginNewAgreement;

    @BindView(R.id.aty_choose_login_reg_reg_bt)
    UnderLineTextView atyChooseLoginRegRegBt;
    @BindView(R.id.aty_login_back)
    FrameLayout atyLoginBack;
    /**
     * Read once in onCreate and sent as superior_id; getReg refuses to submit while it is null or
     * empty.
     */
    String inviteCode;//邀请码
    /**
     * Intent extra key under which the launching screen must put the invite code.
     */
    public static String INVITE_CODE = "invite_code";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the extra is absent, inviteCode stays null and every submit attempt stops at the
        // invite-code toast.
        if (getIntent() != null) {
            inviteCode = getIntent().getStringExtra(INVITE_CODE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown stops onTick and onFinish from touching this activity's views
        // after it is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        // The dialog is dismissed and dropped so it does not stay attached to a destroyed
        // activity.
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reg;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * Butter Knife routes clicks from all the listed ids here; the get_verif and login cases start
     * the two network flows, and the close cases clear one field each.
     */
    @OnClick({R.id.aty_choose_login_reg_reg_bt, R.id.aty_login_new_et_wxaccount_close, R.id.aty_login_new_et_realname_close, R.id.aty_login_new_et_idnumber_close, R.id.aty_login_new_get_verif, R.id.aty_login_new_et_verif_close, R.id.aty_login_new_et_phone_close, R.id.aty_login_new_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aty_login_new_get_verif:
                getVerif();
                break;
            case R.id.aty_login_new_et_phone_close:
                etClear(atyLoginNewEtPhone);
                break;
            case R.id.aty_login_new_et_verif_close:
                etClear(atyLoginNewEtVerif);
                break;
            case R.id.aty_login_new_et_realname_close:
                etClear(atyLoginNewEtRealname);
                break;
            case R.id.aty_login_new_et_idnumber_close:
                etClear(atyLoginNewEtIdnumber);
                break;
            case R.id.aty_login_new_et_wxaccount_close:
                etClear(atyLoginNewEtWxaccount);
                break;
            case R.id.aty_login_new_login:
                getReg();
                break;
            case R.id.aty_choose_login_reg_reg_bt:
                startActivity(new Intent(RegActivity.this, ChooseLoginRegActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns: empty phone,
     * phone format, code length, ID format, invite code. For example "13800138000" with code
     * "12345" passes both phone checks but stops at the six-character check. The real name has no
     * check of its own; an empty name is caught only by the final condition, which returns without
     * a toast.
     */
    public void getReg() {

        //获取手机号
        String mobile = atyLoginNewEtPhone.getText().toString().trim();
        //获取验证码
        String code = atyLoginNewEtVerif.getText().toString().trim();
        //真实姓名
        String realname = atyLoginNewEtRealname.getText().toString().trim();
        //身份证
        String idcard = atyLoginNewEtIdnumber.getText().toString().trim();
        //微信号
        String wxId = atyLoginNewEtWxaccount.getText().toString().trim();

        // 验证手机号是否为空
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.ShortToast(this.getString(R.string.toast_phone_null));
            return;
        }
        // 验证手机号是否是正确的格式
        if (!ToolUtils.isMobileNum(mobile)) {
            ToastUtil.ShortToast(this.getString(R.string.toast_phone_check));
            return;
        }

        // 6位数验证
        if (code.length() != 6) {
            ToastUtil.ShortToast(this.getString(R.string.toast_code_check));
            return;
        }

        if (!ToolUtils.isIdentifyCard(idcard)) {
            ToastUtil.ShortToast(this.getString(R.string.toast_id_card_check));
            return;
        }

        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtil.ShortToast(this.getString(R.string.toast_inviteCode_check));
            return;
        }

        // Disabling the button before calling reg blocks a second submit; next and onError both
        // re-enable it.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(realname) && !TextUtils.isEmpty(idcard)) {
            atyLoginNewLogin.setEnabled(false);
            reg(mobile, code, realname, idcard, wxId, inviteCode);
        }
    }

    /**
     * Builds the form map, where wx_id may be an empty string and superiorId carries the invite
     * code, then passes the same map to setParamsCompleteGetAPI and to reg. The response is mapped
     * through HttpResultFuct into a LoginInfo, fetched on the io scheduler and delivered on the
     * main thread.
     */
    private void reg(String mobile, String code, String realname, String idcard, String wxId, String superiorId) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("realname", realname);
        map.put("idcard", idcard);
        map.put("wx_id", wxId);
        map.put("superior_id", superiorId);


        RetrofitHelper.setParamsCompleteGetAPI(map).reg(map)
                .map(new RetrofitHelper.HttpResultFuct<LoginInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<LoginInfo>(this) {
                    @Override
                    protected void next(LoginInfo loginInfo) {
                        atyLoginNewLogin.setEnabled(true);
                        // The token is saved under the "login_token" key before the user info and
                        // alias are set.
                        PreferenceUtil.put("login_token", loginInfo.getToken());
                        ToolUtils.setUserInfo(loginInfo);
                        JpushSetting.setAlias();
                        // Both registration activities are finished through AppManager before
                        // MainActivity starts, so going back from the main screen does not land on
                        // the form.
                        AppManager.getInstance().finishActivity(RegActivity.class);
                        AppManager.getInstance().finishActivity(RegInviteCodeActivity.class);
                        finish();
                        // 跳转到主界面
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        atyLoginNewLogin.setEnabled(true);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Set by getVerif and read later by handleCallback, so the code goes to the number that was
     * checked when the captcha opened, even if the field is edited while the captcha is showing.
     */
    String phone;//手机号

    /**
     * Only validates and opens the captcha; the SMS request waits for a successful captcha result.
     */
    public void getVerif() {
        KeyboardUtils.hideSoftInput(atyLoginNewEtPhone);
        // 获取手机号的输入框内容
        phone = atyLoginNewEtPhone.getText().toString().trim();
        // 验证手机号是否为空
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.ShortToast(this.getString(R.string.toast_phone_null));
            return;
        }
        // 验证手机号是否是正确的格式
        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtil.ShortToast(this.getString(R.string.toast_phone_check));
            return;
        }

        checkCaptcha(phone);
    }


    /**
     * Filled by handleCallback when the captcha returns ret 0 and sent with the code request; they
     * are null until the first success.
     */
    String ticket;
    String randstr;


    /**
     * Disables the request button at once, and bindUntilEvent(DESTROY) ends the subscription if
     * the activity closes first. A reply whose code is not 1 shows the server message and leaves
     * the button disabled until the countdown finishes. onError calls verifCodeBtRed, but the
     * timer started by handleCallback keeps running and its next tick disables the button again.
     */
    private void sendVerificationCode(final String type, final String mobile) {
        verifCodeBtGray();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        map.put("ticket", ticket);
        map.put("randstr", randstr);
        RetrofitHelper.setParamsCompleteGetAPI(map).getMobileCode(map)
                .compose((this.bindUntilEvent(ActivityEvent.DESTROY)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() != 1) {
                            // 验证码没有发送成功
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

    /**
     * Runs 60 seconds with a tick each second; the label shows whole seconds by integer division,
     * so 42500 ms left shows "42s". onFinish restores the original label and enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

            atyLoginNewGetVerif.setText(millisUntilFinished / 1000 + "s");
            atyLoginNewGetVerif.setEnabled(false);
        }

        @Override
        public void onFinish() {
            atyLoginNewGetVerif.setText("获取验证码");
            atyLoginNewGetVerif.setEnabled(true);
        }
    };

    /**
     * Disables requests without changing the label; the timer then overwrites the label.
     */
    public void verifCodeBtGray() {
        atyLoginNewGetVerif.setEnabled(false);

    }

    /**
     * Restores the button after a failed code request.
     */
    public void verifCodeBtRed() {
        atyLoginNewGetVerif.setEnabled(true);
        atyLoginNewGetVerif.setText("获取验证码");
    }


    /**
     * Each of the five handlers follows this pattern: only the non-empty branch calls
     * changeButtonBg, so emptying a field by typing hides its clear icon without recomputing the
     * submit button; getReg's checks still catch the empty field.
     */
    @OnTextChanged(value = R.id.aty_login_new_et_phone,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear1(Editable s) {
        if (s.length() > 0) {
            atyLoginNewEtPhoneClose.setVisibility(View.VISIBLE);
            changeButtonBg();
        } else {
            atyLoginNewEtPhoneClose.setVisibility(View.GONE);
        }

    }

    @OnTextChanged(value = R.id.aty_login_new_et_verif,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear2(Editable s) {
        if (s.length() > 0) {
            atyLoginNewEtVerifClose.setVisibility(View.VISIBLE);
            changeButtonBg();
        } else {
            atyLoginNewEtVerifClose.setVisibility(View.GONE);
        }

    }

    @OnTextChanged(value = R.id.aty_login_new_et_realname,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear3(Editable s) {
        if (s.length() > 0) {
            atyLoginNewEtRealnameClose.setVisibility(View.VISIBLE);
            changeButtonBg();
        } else {
            atyLoginNewEtRealnameClose.setVisibility(View.GONE);
        }

    }

    @OnTextChanged(value = R.id.aty_login_new_et_idnumber,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear4(Editable s) {
        if (s.length() > 0) {
            atyLoginNewEtIdnumberClose.setVisibility(View.VISIBLE);
            changeButtonBg();
        } else {
            atyLoginNewEtIdnumberClose.setVisibility(View.GONE);
        }

    }

    /**
     * The wx account field recomputes the button too, though changeButtonBg does not require it.
     */
    @OnTextChanged(value = R.id.aty_login_new_et_wxaccount,
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear5(Editable s) {
        if (s.length() > 0) {
            atyLoginNewEtWxaccountClose.setVisibility(View.VISIBLE);
            changeButtonBg();
        } else {
            atyLoginNewEtWxaccountClose.setVisibility(View.GONE);
        }

    }

    /**
     * Enables submit only when phone, code, real name and ID number are all non-empty after
     * trimming, so a field holding only spaces counts as empty; otherwise it uses the grey
     * drawable and disables the button.
     */
    public void changeButtonBg() {

        //获取手机号
        String mobile = atyLoginNewEtPhone.getText().toString().trim();
        //获取验证码
        String code = atyLoginNewEtVerif.getText().toString().trim();
        //真实姓名
        String realname = atyLoginNewEtRealname.getText().toString().trim();
        //身份证
        String idcard = atyLoginNewEtIdnumber.getText().toString().trim();
        //微信号
        String wxId = atyLoginNewEtWxaccount.getText().toString().trim();

        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)
                || TextUtils.isEmpty(realname) || TextUtils.isEmpty(idcard)) {
            atyLoginNewLogin.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyLoginNewLogin.setEnabled(false);
        } else {
            atyLoginNewLogin.setBackgroundResource(R.drawable.setting_logout_shape);
            atyLoginNewLogin.setEnabled(true);
        }
    }


    public void etClear(EditText et) {
        // A field holding only whitespace is left as is; clearing fires the after-text-changed
        // handler, which hides the clear icon, and changeButtonBg then disables submit.
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            et.setText("");
            changeButtonBg();
        }

    }

    /**
     * At most one captcha dialog is kept: checkCaptcha dismisses the previous one before creating
     * another, and onDestroy clears it.
     */
    private TCaptchaDialog tCaptchaDialog;
    /**
     * Cancelling the captcha only shows a toast; no code is requested.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };

    public void checkCaptcha(String phone) {
        // Any exception while building or showing the dialog is caught and printed, leaving no
        // dialog and no message for the user.
        try {
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            if (phone != null && phone.length() > 0) {
                JSONObject extraJson = new JSONObject();
                extraJson.put("uin", phone);
                URLEncoder.encode(extraJson.toString(), "utf-8");
            }
            String captchaAppId = "YOUR_CAPTCHA_APP_ID";

            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, captchaAppId, captchaVerifyListener, null);

            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the captcha result to handleCallback.
     */
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject infoJson) {
            handleCallback(infoJson);
        }
    };

    /**
     * Reads "ret": 0 stores ticket and randstr, starts the countdown and sends the code request
     * with type "1". -1001 shows captcha_tip3 and any other value shows captcha_tip2. A missing
     * key throws JSONException, which is caught and printed, so nothing is sent.
     */
    private void handleCallback(final JSONObject callBackInfoJson) {
        LogUtils.e("tCaptchaDialog" + callBackInfoJson.toString());
        try {
            int ret = callBackInfoJson.getInt("ret");
            if (ret == 0) {//验证成功，发送短信验证码
                ticket = callBackInfoJson.getString("ticket");
                randstr = callBackInfoJson.getString("randstr");
                // The countdown starts before the request is sent, so the button shows seconds
                // even when the request later fails.
                timer.start();
                sendVerificationCode("1", phone);

            } else {
                if (ret == -1001) {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip3));
                } else {
                    ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip2));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
