/*
 * Runs the phone-number login screen, where the user gets an SMS code and then signs in with it.
 * Tapping "get code" checks the phone number and opens a captcha dialog. A passing captcha result
 * stores ticket and randstr, starts a 60-second countdown and requests a code with type "2". Login
 * checks both fields, sends mobile and code, then stores the returned token and user info and
 * opens the main screen. The phone field links the steps: getVerif sets it before the captcha, and
 * handleCallback reads it afterwards.
 */
package com.evvivo.kahe.mj.ui.logreg;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.evvivo.kahe.mj.bean.MjRegInfo;
import com.evvivo.kahe.mj.ui.MjMainActivity;
import com.evvivo.kahe.network.ApiException;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.UnderLineTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**登录
 *
 */

public class MjLoginNewActivity extends RxBaseActivity {

    /**
     * Filled by MjLoginNewActivity_ViewBinding from the layout. All of these are nulled again when
     * that binding is unbound.
     */
    @BindView(R.id.aty_login_back)
    FrameLayout atyLoginBack;
    @BindView(R.id.aty_login_new_et_phone_tip)
    TextView atyLoginNewEtPhoneTip;
    @BindView(R.id.aty_login_new_et_phone)
    EditText atyLoginNewEtPhone;
    @BindView(R.id.aty_login_new_et_phone_close)
    ImageView atyLoginNewEtPhoneClose;
    @BindView(R.id.aty_login_new_et_verif_tip)
    TextView atyLoginNewEtVerifTip;
    @BindView(R.id.aty_login_new_et_verif)
    EditText atyLoginNewEtVerif;
    @BindView(R.id.aty_login_new_get_verif)
    TextView atyLoginNewGetVerif;
    @BindView(R.id.aty_login_new_et_verif_close)
    ImageView atyLoginNewEtVerifClose;
    @BindView(R.id.aty_login_new_login)
    Button atyLoginNewLogin;
    @BindView(R.id.aty_choose_login_reg_reg_bt)
    UnderLineTextView atyChooseLoginRegRegBt;

    /**
     * Only one dialog is kept at a time: checkCaptcha dismisses the old dialog and replaces it,
     * and onDestroy dismisses it and clears the field.
     */
    private TCaptchaDialog tCaptchaDialog;
    /**
     * phone is written by getVerif and read later by handleCallback, so the code is sent to the
     * number that was checked. ticket and randstr come from the last passing captcha and go into
     * the code request. sendLogin takes its own phone argument instead.
     */
    String phone, ticket, randstr;

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_login_new;
    }

    /**
     * Starts the login screen from any Context with no extras.
     */
    public static void goLogin(Context context) {
        context.startActivity(new Intent(context, MjLoginNewActivity.class));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        atyLoginNewEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the trimmed text is non-empty.
                if (TextUtils.isEmpty(atyLoginNewEtPhone.getText().toString().trim())){
                    atyLoginNewEtPhoneClose.setVisibility(View.GONE);
                }else {
                    atyLoginNewEtPhoneClose.setVisibility(View.VISIBLE);
                    // changeButtonBg enables login only when both fields have text, so it is
                    // called from both watchers.
                    changeButtonBg();
                }
            }
        });


        atyLoginNewEtVerif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(atyLoginNewEtVerif.getText().toString().trim())){
                    atyLoginNewEtVerifClose.setVisibility(View.GONE);
                }else {
                    atyLoginNewEtVerifClose.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and the @BindView fields are assigned from this
        // point on.
        ButterKnife.bind(this);
    }

    //验证码倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns the remaining milliseconds into whole seconds: 59,400 ms
            // shows "59s". The button is disabled on every tick, so it stays off for the whole
            // 60,000 ms.
            atyLoginNewGetVerif.setText(millisUntilFinished / 1000 + "s");
            atyLoginNewGetVerif.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // After 60 s the label goes back to its default text and the button can be tapped
            // again.
            atyLoginNewGetVerif.setText("获取验证码");
            atyLoginNewGetVerif.setEnabled(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to views that belong to a destroyed activity.
        // The dialog is dismissed so it does not outlive its window.
        if (timer!=null){
            timer.cancel();
        }
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    @OnClick({R.id.aty_login_new_et_phone_close, R.id.aty_login_new_et_verif_close, R.id.aty_login_new_get_verif,
            R.id.aty_login_new_login, R.id.aty_login_new_agreement, R.id.aty_login_back,
            R.id.aty_choose_login_reg_reg_bt})
    public void onViewClicked(View view) {
        // Every bound view sends its clicks here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.aty_login_back:
                finish();
                break;
            case R.id.aty_login_new_get_verif:
                getVerif();
                break;
            case R.id.aty_login_new_login:
                goLogin();
                break;
            case R.id.aty_login_new_et_phone_close:
                etClear(atyLoginNewEtPhone);
                break;
            case R.id.aty_login_new_et_verif_close:
                etClear(atyLoginNewEtVerif);
                break;
            case R.id.aty_choose_login_reg_reg_bt:
                // Opens registration and leaves this screen on the back stack.
                startActivity(new Intent(this,MjRegChooseCompanyActivity.class));
                break;
        }
    }

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling the captcha only shows captcha_tip1. No code is requested.
            ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };

    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            // The raw captcha result goes to handleCallback, which reads the ret, ticket and
            // randstr keys.
            handleCallback(jsonObject);
        }
    };

    /**
     * 登录
     */
    public void goLogin() {
        // The checks run in this order: empty phone, empty code, phone format. The first one that
        // fails shows a toast and returns with the button still enabled. The button is disabled
        // just before the request to block repeat taps, and next or onError turns it back on.
        KeyboardUtils.hideSoftInput(atyLoginNewEtVerif);
        String phone = atyLoginNewEtPhone.getText().toString().trim();
        String verif = atyLoginNewEtVerif.getText().toString().trim();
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
        atyLoginNewLogin.setEnabled(false);
        sendLogin(phone, verif);

    }

    /**
     * 获取验证码
     */
    public void getVerif() {
        KeyboardUtils.hideSoftInput(atyLoginNewEtPhone);
        // The phone is kept in a field, not a local, because the captcha callback needs it later.
        phone = atyLoginNewEtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }
        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }
        // No code is requested here. That happens only after a passing captcha, in handleCallback.
        checkCaptcha(phone);
    }

    /**
     * 登入
     *
     * @param phone
     * @param verifCode
     */
    private void sendLogin(String phone, String verifCode) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", verifCode);
        // The same map is given both to setParamsCompleteGetAPI and to the MjLoginNew call.
        // HttpResultFuct turns the response into MjRegInfo before it reaches next.
        RetrofitHelper.setParamsCompleteGetAPI(map).MjLoginNew(map)
                .map(new RetrofitHelper.HttpResultFuct<MjRegInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MjRegInfo>(this) {
                    @Override
                    protected void next(MjRegInfo info) {
                        atyLoginNewLogin.setEnabled(true);
                        // The token is saved under "login_token_mj" before the user info is stored
                        // and before the main screen opens.
                        PreferenceUtil.put("login_token_mj", info.getToken());
                        ToolUtils.setMjUserInfo(info);
                        MjLoginNewActivity.this.startActivity(new Intent(MjLoginNewActivity.this, MjMainActivity.class));
                        // AppManager is asked to finish instances of this class, and then this
                        // instance finishes itself, so Back from the main screen does not return
                        // to login.
                        AppManager.getInstance().finishActivity(MjLoginNewActivity.class);
                        MjLoginNewActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        atyLoginNewLogin.setEnabled(true);
                        // This override does not call super.onError, so the progress dialog is
                        // hidden by hand here.
                        hideDialog();
                        if (e instanceof ApiException) {
                            int requestCode = ((ApiException) e).getRequestCode();
                            // An ApiException with request code 10052 shows phone_no_reg. Code 1
                            // shows nothing, and any other code shows the exception message. All
                            // other throwables go to showNetworkErrMsg.
                            if (requestCode==10052){
                                ToastUtil.showShort(MjLoginNewActivity.this.mContext,
                                        MjLoginNewActivity.this.mContext.getResources().getString(R.string.phone_no_reg));
                            }else if (requestCode != 1) {
                                ToastUtil.showShort(MjLoginNewActivity.this.mContext, e.getMessage());
                            }
                        } else {
                            ToolUtils.showNetworkErrMsg(MjLoginNewActivity.this.mContext, e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param type
     * @param phone
     */
    private void sendVerificationCode(String type, String phone) {
        // The button is disabled at once, before the network call. The countdown then keeps it
        // disabled.
        verifCodeBtGray();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", type);
        // ticket and randstr must come from a passing captcha. handleCallback sets them right
        // before it calls this method.
        map.put("ticket", ticket);
        map.put("randstr", randstr);
        RetrofitHelper.setParamsCompleteGetAPI(map).getMobileCode(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        // A response whose code is not 1 shows its message, and the countdown
                        // keeps running.
                        if (baseInfo.getCode() != 1) {
                            ToolUtils.showErrMsg(MjLoginNewActivity.this.mContext, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the default error handling, the button is enabled again and its
                        // label restored.
                        verifCodeBtRed();
                    }
                });
    }

    /**
     * 获取验证码按钮灰色
     */
    public void verifCodeBtGray() {
        atyLoginNewGetVerif.setEnabled(false);
    }

    /**
     * 获取验证码按钮红色
     */
    public void verifCodeBtRed() {
        atyLoginNewGetVerif.setEnabled(true);
        atyLoginNewGetVerif.setText("获取验证码");
    }

    public void etClear(EditText et) {
        // Fields that are empty or hold only spaces are left alone. setText("") also triggers the
        // TextWatcher, which hides the clear icon.
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            et.setText("");
            changeButtonBg();
        }
    }

    /**
     * 改变按钮颜色
     */
    public void changeButtonBg() {
        String userName = atyLoginNewEtPhone.getText().toString().trim();
        String passwd = atyLoginNewEtVerif.getText().toString().trim();

        // Login is enabled only when both trimmed values are non-empty. For example, phone "123"
        // with code " " trims the code to "", so the button turns gray and disabled.
        if (!(TextUtils.isEmpty(userName) || TextUtils.isEmpty(passwd))) {
            atyLoginNewLogin.setBackgroundResource(R.drawable.setting_logout_shape);
            atyLoginNewLogin.setEnabled(true);
        } else {
            atyLoginNewLogin.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyLoginNewLogin.setEnabled(false);
        }
    }

    /**
     * 验证码
     */
    public void checkCaptcha(String phone) {
        try {
            // The previous dialog is dismissed before a new one is created.
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            if (phone != null && phone.length() > 0) {
                JSONObject object = new JSONObject();
                object.put("uin", phone);
                URLEncoder.encode(object.toString(), "utf-8");
            }
            // The verify listener sends results to handleCallback, and the cancel listener handles
            // dismissal. Any exception is printed, and then no dialog appears.
            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理验证码回调
     *
     * @param jsonObject
     */
    private void handleCallback(JSONObject jsonObject) {
        LogUtils.e("tCaptchaDialog" + jsonObject.toString());
        try {
            // ret 0 reads ticket and randstr first, so if either key is missing the JSONException
            // skips both the countdown and the request. ret -1001 shows captcha_tip3, and any
            // other value shows captcha_tip2.
            int ret = jsonObject.getInt("ret");
            switch (ret) {
                case 0:
                    ticket = jsonObject.getString("ticket");
                    randstr = jsonObject.getString("randstr");
                    timer.start();
                    sendVerificationCode("2", phone);
                    break;
                case -1001:
                    ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip3));
                    break;
                default:
                    ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip2));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
