/*
 * Logs a user in either with a phone number and SMS code or through WeChat, and both paths end in
 * sendLogin. A code request runs in three steps: getVerif checks and saves the number, and
 * checkCaptcha shows a captcha dialog. On success, handleCallback stores ticket and randstr,
 * starts the 60-second countdown and calls sendVerificationCode. The WeChat result arrives later
 * on the EventBus, so the activity registers in initViews and unregisters in onDestroy. A
 * successful login stores the token and user info, sets the push alias and opens MainActivity
 * without finishing this screen.
 */
package com.evvivo.kahe.module.common;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evvivo.kahe.App;
import com.evvivo.kahe.MainActivity;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.HttpResult;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.entity.WxUserInfo;
import com.evvivo.kahe.module.dialog.LoginRegDialog;
import com.evvivo.kahe.network.ApiException;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.PreferenceUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.jpush.JpushSetting;
import com.tencent.captchasdk.TCaptchaDialog;
import com.tencent.captchasdk.TCaptchaVerifyListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 登录: phone and SMS code, or WeChat (the answer comes back as BUS_WX_LOGINSUCCESS).
 */
public class LoginNewActivity extends RxBaseActivity {
    /** Boolean extra: start the WeChat login at once (ChooseLoginRegActivity). */
    public static final String WX_LOGIN = "wx_login";

    @BindView(R.id.aty_login_new_et_phone)
    EditText atyLoginNewEtPhone;
    @BindView(R.id.aty_login_new_et_phone_close)
    ImageView atyLoginNewEtPhoneClose;
    @BindView(R.id.aty_login_new_et_verif)
    EditText atyLoginNewEtVerif;
    @BindView(R.id.aty_login_new_get_verif)
    TextView atyLoginNewGetVerif;
    @BindView(R.id.aty_login_new_et_verif_close)
    ImageView atyLoginNewEtVerifClose;
    @BindView(R.id.aty_login_new_login)
    Button atyLoginNewLogin;

    /**
     * checkCaptcha dismisses the previous dialog before replacing it, and onDestroy dismisses and
     * drops the last one.
     */
    private TCaptchaDialog tCaptchaDialog;
    /** The number that passed the checks when the code was asked for; the captcha callback sends to it. */
    String phone, ticket, randstr;

    /**
     * Starts the screen without WX_LOGIN, so it opens on the phone form.
     */
    public static void goLogin(Context context) {
        context.startActivity(new Intent(context, LoginNewActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered before wxLogin below can run, so a WeChat reply already finds a subscriber.
        EventBus.getDefault().register(this);
        // One watcher serves both fields, so any edit recomputes both clear icons and the button
        // background.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                changeButtonBg();
            }
        };
        atyLoginNewEtPhone.addTextChangedListener(watcher);
        atyLoginNewEtVerif.addTextChangedListener(watcher);
        // With the extra set, the WeChat request goes out as soon as the screen is built, without
        // a tap.
        if (getIntent().getBooleanExtra(WX_LOGIN, false)) {
            wxLogin();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to the destroyed activity and
        // still deliver events to it.
        EventBus.getDefault().unregister(this);
        timer.cancel();
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, where sendLogin may touch the button. Every
     * MessageEvent arrives here, and all but BUS_WX_LOGINSUCCESS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (ConstantUtil.BUS_WX_LOGINSUCCESS.equals(event.getMessage())) {
            // The extra is cast without a check, so for this message it must be a WxUserInfo or a
            // ClassCastException follows.
            WxUserInfo wxUserInfo = (WxUserInfo) event.getExtra();
            Map<String, String> map = new HashMap<>();
            map.put("wx_unionid", wxUserInfo.getUnionid());
            map.put("wx_openid", wxUserInfo.getOpenid());
            map.put("img", wxUserInfo.getHeadimgurl());
            map.put("username", wxUserInfo.getNickname());
            // The result goes through the same sendLogin as a phone login, so success and error
            // handling match.
            sendLogin(RetrofitHelper.setParamsCompleteGetAPI(map).wxloginNew(map));
        }
    }

    //验证码倒计时
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick shows the whole seconds left: 42700 ms remaining reads "42s".
            atyLoginNewGetVerif.setText(millisUntilFinished / 1000 + "s");
            atyLoginNewGetVerif.setEnabled(false);
        }

        @Override
        public void onFinish() {
            atyLoginNewGetVerif.setText("获取验证码");
            atyLoginNewGetVerif.setEnabled(true);
        }
    };

    @OnClick({R.id.aty_login_new_et_phone_close, R.id.aty_login_new_et_verif_close, R.id.aty_login_new_get_verif,
            R.id.aty_login_new_login, R.id.aty_login_back, R.id.aty_login_new_wx, R.id.aty_choose_login_reg_reg_bt})
    public void onViewClicked(View view) {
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
                // Emptying a field fires the watcher, which hides its clear icon and greys the
                // button.
                atyLoginNewEtPhone.setText("");
                break;
            case R.id.aty_login_new_et_verif_close:
                atyLoginNewEtVerif.setText("");
                break;
            case R.id.aty_login_new_wx:
                wxLogin();
                break;
            case R.id.aty_choose_login_reg_reg_bt:
                startActivity(new Intent(this, RegInviteCodeActivity.class));
                break;
        }
    }

    /**
     * 微信登录: WeChat answers WXEntryActivity, which posts BUS_WX_LOGINSUCCESS.
     */
    public void wxLogin() {
        // App.mWxApi is shared app-wide. Without the WeChat app only a toast appears and nothing
        // is sent.
        if (!App.mWxApi.isWXAppInstalled()) {
            ToastUtil.showShort(mContext, "您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks for the user's profile, and onEvent later reads the
        // nickname and avatar from it.
        req.scope = "snsapi_userinfo";
        req.state = "login";
        App.mWxApi.sendReq(req);
    }

    /**
     * 登录
     */
    public void goLogin() {
        KeyboardUtils.hideSoftInput(atyLoginNewEtVerif);
        String phone = atyLoginNewEtPhone.getText().toString().trim();
        String verif = atyLoginNewEtVerif.getText().toString().trim();
        // The checks run in order: empty number, empty code, then number format. So phone "123"
        // with an empty code reports the code first.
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
        // Any non-empty code is sent; its length is not checked here.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", verif);
        sendLogin(RetrofitHelper.setParamsCompleteGetAPI(map).loginNew(map));
    }

    /**
     * 获取验证码
     */
    public void getVerif() {
        KeyboardUtils.hideSoftInput(atyLoginNewEtPhone);
        // Saved because sendVerificationCode, reached later through the captcha callback, reads
        // this field rather than the text box.
        phone = atyLoginNewEtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }
        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }
        // Every path to sendVerificationCode goes through the captcha first.
        checkCaptcha();
    }

    /**
     * Phone or WeChat login: stores the token and user, sets the push alias and opens the main
     * screen; a user the server does not know (10052) is offered registration.
     */
    private void sendLogin(Observable<HttpResult<LoginInfo>> login) {
        // Disabled while the request runs so a second tap cannot resend it; both callbacks enable
        // it again.
        atyLoginNewLogin.setEnabled(false);
        login.map(new RetrofitHelper.HttpResultFuct<LoginInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<LoginInfo>(this) {
                    @Override
                    protected void next(LoginInfo info) {
                        atyLoginNewLogin.setEnabled(true);
                        // Stored under login_token before the user info and push alias are set,
                        // and before MainActivity starts.
                        PreferenceUtil.put("login_token", info.getToken());
                        ToolUtils.setUserInfo(info);
                        JpushSetting.setAlias();
                        startActivity(new Intent(mContext, MainActivity.class));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError is not called here, so hideDialog closes the progress
                        // dialog directly.
                        atyLoginNewLogin.setEnabled(true);
                        hideDialog();
                        if (e instanceof ApiException) {
                            int requestCode = ((ApiException) e).getRequestCode();
                            // 10052 opens the registration prompt, code 1 shows nothing, and any
                            // other API code shows its message. Non-API errors such as a network
                            // failure go to showNetworkErrMsg.
                            if (requestCode == 10052) {
                                LoginRegDialog.tipReg(mContext, getString(R.string.phone_no_reg), "去注册");
                            } else if (requestCode != 1) {
                                ToastUtil.showShort(mContext, e.getMessage());
                            }
                        } else {
                            ToolUtils.showNetworkErrMsg(mContext, e);
                        }
                    }
                });
    }

    private void sendVerificationCode() {
        atyLoginNewGetVerif.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        // This screen sends type "2", where the MJ sign-up sends "1".
        map.put("type", "2");
        map.put("ticket", ticket);
        map.put("randstr", randstr);
        RetrofitHelper.setParamsCompleteGetAPI(map).getMobileCode(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() != 1) {
                            ToolUtils.showErrMsg(mContext, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Calling onFinish directly after cancel restores the request text and
                        // enables the button at once, without waiting out the minute.
                        timer.cancel();
                        timer.onFinish();
                    }
                });
    }

    /**
     * 改变按钮颜色: the clear icons follow their fields; the button turns red when both are filled.
     */
    public void changeButtonBg() {
        // Trimmed, so a field of spaces counts as empty and its clear icon hides.
        boolean hasPhone = !TextUtils.isEmpty(atyLoginNewEtPhone.getText().toString().trim());
        boolean hasVerif = !TextUtils.isEmpty(atyLoginNewEtVerif.getText().toString().trim());
        atyLoginNewEtPhoneClose.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        atyLoginNewEtVerifClose.setVisibility(hasVerif ? View.VISIBLE : View.GONE);
        // Only the background changes and the button stays enabled; goLogin's own checks reject an
        // incomplete form.
        atyLoginNewLogin.setBackgroundResource(hasPhone && hasVerif ? R.drawable.setting_logout_shape : R.drawable.setting_logout_gary_shape);
    }

    /**
     * 验证码
     */
    public void checkCaptcha() {
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
        }
        // Each call builds a new dialog. Cancelling only shows a toast, and a finished check goes
        // to handleCallback.
        tCaptchaDialog = new TCaptchaDialog(mContext, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ToastUtils.showShort(getString(R.string.captcha_tip1));
            }
        }, "YOUR_CAPTCHA_APP_ID", new TCaptchaVerifyListener() {
            @Override
            public void onVerifyCallback(JSONObject jsonObject) {
                handleCallback(jsonObject);
            }
        }, null);
        tCaptchaDialog.show();
    }

    /**
     * 处理验证码回调: ret 0 carries the ticket and randstr that the code request needs.
     */
    private void handleCallback(JSONObject jsonObject) {
        try {
            // A missing key throws a JSONException, which the catch only logs, so no countdown
            // starts and no request goes out.
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                ticket = jsonObject.getString("ticket");
                randstr = jsonObject.getString("randstr");
                // The countdown starts before the request so the label changes at once;
                // sendVerificationCode's error path stops it again.
                timer.start();
                sendVerificationCode();
            } else {
                // ret -1001 shows captcha_tip3 and every other non-zero ret shows captcha_tip2.
                ToastUtils.showShort(getString(ret == -1001 ? R.string.captcha_tip3 : R.string.captcha_tip2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
