/*
 * Signs a user up with the team passed in through the intent extras, sending the phone number, SMS
 * code, real name, ID number and WeChat account. Asking for a code first checks the number and
 * then shows a captcha dialog. The captcha's success callback stores ticket and randstr, starts a
 * 60-second countdown and posts the code request. Submitting checks the form again, disables the
 * button and posts every field with the team id. On success the success screen opens with the team
 * name, and both the company chooser and this screen close. Each field toggles its clear icon as
 * it changes, and changeButtonBg keeps the button's look and enabled state in step.
 */
package com.evvivo.kahe.mj.ui.logreg;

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
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.UnderLineTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * MJ sign-up, second step: the user's details for the team chosen in MjRegChooseCompanyActivity
 * (MJ_TEAM_ID, MJ_TEAM_NAME). The team's manager then reviews the request (MjRegSuccessActivity).
 */
public class MjRegActivity extends RxBaseActivity {

    /**
     * Extra keys read in initViews; callers must put the team values under these same strings.
     */
    public static String MJ_TEAM_NAME = "mj_team_name";
    public static String MJ_TEAM_ID = "mj_team_id";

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
    @BindView(R.id.aty_login_new_et_realname_tip)
    TextView atyLoginNewEtRealnameTip;
    @BindView(R.id.aty_login_new_et_realname)
    EditText atyLoginNewEtRealname;
    @BindView(R.id.aty_login_new_et_realname_close)
    ImageView atyLoginNewEtRealnameClose;
    @BindView(R.id.aty_login_new_et_idnumber_tip)
    TextView atyLoginNewEtIdnumberTip;
    @BindView(R.id.aty_login_new_et_idnumber)
    EditText atyLoginNewEtIdnumber;
    @BindView(R.id.aty_login_new_et_idnumber_close)
    ImageView atyLoginNewEtIdnumberClose;
    @BindView(R.id.aty_login_new_et_wxaccount_tip)
    TextView atyLoginNewEtWxaccountTip;
    @BindView(R.id.aty_login_new_et_wxaccount)
    EditText atyLoginNewEtWxaccount;
    @BindView(R.id.aty_login_new_et_wxaccount_close)
    ImageView atyLoginNewEtWxaccountClose;
    @BindView(R.id.aty_login_new_login)
    Button atyLoginNewLogin;
    @BindView(R.id.aty_choose_login_reg_reg_bt)
    UnderLineTextView atyChooseLoginRegRegBt;
    @BindView(R.id.aty_login_new_agreement)
    UnderLineTextView atyLoginNewAgreement;

    /**
     * Read from the intent in initViews and null if the caller left the extras out. teamId is sent
     * as team_id, and teamName is passed on to the success screen.
     */
    String teamId, teamName;
    /**
     * phone is the number that passed the checks in getVerif, and the captcha callback sends the
     * code to it. ticket and randstr come from a passing captcha result and go out with the code
     * request.
     */
    String phone, ticket, randstr;
    /**
     * At most one dialog is referenced at a time: getVerif dismisses the old one before building a
     * new one, and onDestroy dismisses the last.
     */
    private TCaptchaDialog tCaptchaDialog;

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_mj_reg;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        teamId = getIntent().getStringExtra(MJ_TEAM_ID);
        teamName = getIntent().getStringExtra(MJ_TEAM_NAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from writing to the label once the activity is
        // gone.
        timer.cancel();
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    @OnClick({R.id.aty_login_new_et_phone_close, R.id.aty_login_new_get_verif, R.id.aty_login_new_et_verif_close,
            R.id.aty_login_new_et_realname_close, R.id.aty_login_new_et_idnumber_close, R.id.aty_login_new_et_wxaccount_close,
            R.id.aty_login_new_login, R.id.aty_choose_login_reg_reg_bt})
    public void onViewClicked(View view) {
        // The clear icons empty their own field, the code link starts the captcha flow, and the
        // main button submits. The login link opens MjLoginNewActivity and leaves this screen open
        // underneath.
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
                startActivity(new Intent(this, MjLoginNewActivity.class));
                break;
        }
    }

    /** The checks of RegActivity: phone, its format, a six-digit code, the ID number, then every required field. */
    public void getReg() {
        // Every field is trimmed, so surrounding spaces never reach the server and a field of
        // spaces counts as empty.
        String mobile = atyLoginNewEtPhone.getText().toString().trim();
        String code = atyLoginNewEtVerif.getText().toString().trim();
        String realname = atyLoginNewEtRealname.getText().toString().trim();
        String idcard = atyLoginNewEtIdnumber.getText().toString().trim();
        String wxId = atyLoginNewEtWxaccount.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }
        if (!ToolUtils.isMobileNum(mobile)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }
        // Only the length is checked. "12345" is refused, while any six characters pass on to the
        // server.
        if (code.length() != 6) {
            ToastUtil.ShortToast(getString(R.string.toast_code_check));
            return;
        }
        if (!ToolUtils.isIdentifyCard(idcard)) {
            ToastUtil.ShortToast(getString(R.string.toast_id_card_check));
            return;
        }
        // An empty name ends the method with no toast and no request. A filled name disables the
        // button until the request ends, so one tap cannot send it twice; the WeChat account is
        // sent as is, even when empty.
        if (!TextUtils.isEmpty(realname)) {
            atyLoginNewLogin.setEnabled(false);
            reg(mobile, code, realname, idcard, wxId);
        }
    }

    private void reg(String mobile, String code, String realname, String idcard, String wxId) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("code", code);
        map.put("realname", realname);
        map.put("idcard", idcard);
        map.put("wx_id", wxId);
        map.put("team_id", teamId);
        // setParamsCompleteGetAPI receives the map before the call. HttpResultFuct unwraps the
        // reply, the request runs on the IO scheduler and the observer runs on the main thread.
        RetrofitHelper.setParamsCompleteGetAPI(map).MjReg(map)
                .map(new RetrofitHelper.HttpResultFuct<MjRegInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MjRegInfo>(this) {
                    @Override
                    protected void next(MjRegInfo info) {
                        atyLoginNewLogin.setEnabled(true);
                        startActivity(new Intent(mContext, MjRegSuccessActivity.class)
                                .putExtra(MjRegSuccessActivity.MJ_TEAM_NAME, teamName));
                        // AppManager closes the company chooser and finish closes this screen,
                        // which leaves the success screen above whatever was below the chooser.
                        AppManager.getInstance().finishActivity(MjRegChooseCompanyActivity.class);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The parent observer still handles the error. The button is enabled again
                        // afterwards so the user can resubmit.
                        super.onError(e);
                        atyLoginNewLogin.setEnabled(true);
                    }
                });
    }

    public void getVerif() {
        KeyboardUtils.hideSoftInput(atyLoginNewEtPhone);
        // Kept in a field because the captcha callback sends the code to this number, not to
        // whatever the text box holds when the captcha finishes.
        phone = atyLoginNewEtPhone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }
        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }
        // A dialog left from an earlier tap is dismissed so two captcha dialogs never show at
        // once.
        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
        }
        tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
        tCaptchaDialog.show();
    }

    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling only shows a toast: no code is requested and the code button stays as it
            // was.
            ToastUtils.showShort(getString(R.string.captcha_tip1));
        }
    };

    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            try {
                // getInt and getString throw a JSONException when a key is missing. The catch only
                // logs it, so a malformed result neither starts the timer nor sends a request.
                int ret = jsonObject.getInt("ret");
                if (ret == 0) {
                    ticket = jsonObject.getString("ticket");
                    randstr = jsonObject.getString("randstr");
                    // The countdown starts before the request goes out, so the label switches to
                    // seconds at once.
                    timer.start();
                    sendVerificationCode(phone);
                } else {
                    // ret -1001 shows captcha_tip3 and every other non-zero ret shows
                    // captcha_tip2; neither requests a code.
                    ToastUtils.showShort(getString(ret == -1001 ? R.string.captcha_tip3 : R.string.captcha_tip2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void sendVerificationCode(String mobile) {
        // Disabled while the request runs, and the countdown's ticks keep it disabled after that.
        atyLoginNewGetVerif.setEnabled(false);
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // This screen sends type "1", where LoginNewActivity sends "2".
        map.put("type", "1");
        map.put("ticket", ticket);
        map.put("randstr", randstr);
        // bindUntilEvent(DESTROY) disposes the request if the activity is destroyed first, so the
        // observer never touches released views.
        RetrofitHelper.setParamsCompleteGetAPI(map).getMobileCode(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        // A reply whose code is not 1 is shown as an error. Code 1 shows nothing
                        // more, since the countdown is already running.
                        if (baseInfo.getCode() != 1) {
                            ToolUtils.showErrMsg(mContext, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        atyLoginNewGetVerif.setEnabled(true);
                        atyLoginNewGetVerif.setText("获取验证码");
                    }
                });
    }

    /**
     * Counts down 60000 ms in 1000 ms ticks, and each tick shows the whole seconds left, so 42700
     * ms remaining reads "42s". onFinish restores the request text and enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            atyLoginNewGetVerif.setText(millisUntilFinished / 1000 + "s");
            // Disabling on every tick keeps the button off for the whole minute, even if the
            // request's error path enabled it meanwhile.
            atyLoginNewGetVerif.setEnabled(false);
        }

        @Override
        public void onFinish() {
            atyLoginNewGetVerif.setText("获取验证码");
            atyLoginNewGetVerif.setEnabled(true);
        }
    };

    /**
     * Each field's after-text hook passes its own clear icon to the shared onTextChanged.
     */
    @OnTextChanged(value = R.id.aty_login_new_et_phone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear1(Editable s) {
        onTextChanged(s, atyLoginNewEtPhoneClose);
    }

    @OnTextChanged(value = R.id.aty_login_new_et_verif, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear2(Editable s) {
        onTextChanged(s, atyLoginNewEtVerifClose);
    }

    @OnTextChanged(value = R.id.aty_login_new_et_realname, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear3(Editable s) {
        onTextChanged(s, atyLoginNewEtRealnameClose);
    }

    @OnTextChanged(value = R.id.aty_login_new_et_idnumber, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear4(Editable s) {
        onTextChanged(s, atyLoginNewEtIdnumberClose);
    }

    @OnTextChanged(value = R.id.aty_login_new_et_wxaccount, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void etClear5(Editable s) {
        onTextChanged(s, atyLoginNewEtWxaccountClose);
    }

    private void onTextChanged(Editable s, ImageView close) {
        // The length here is not trimmed, so a field holding only spaces still shows its icon.
        close.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        // The button state is recomputed only while the field holds text. Deleting the last
        // character by typing does not call changeButtonBg.
        if (s.length() > 0) {
            changeButtonBg();
        }
    }

    public void etClear(EditText et) {
        // A field of spaces counts as empty and is left untouched. Otherwise the field is emptied
        // and the button state recomputed.
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            et.setText("");
            changeButtonBg();
        }
    }

    /** Sign-up is enabled once phone, code, name and ID number all hold text. */
    public void changeButtonBg() {
        // Each field is trimmed, so with three fields filled and the code holding only "   ",
        // filled is false: the grey shape shows and the button is disabled.
        boolean filled = !(TextUtils.isEmpty(atyLoginNewEtPhone.getText().toString().trim())
                || TextUtils.isEmpty(atyLoginNewEtVerif.getText().toString().trim())
                || TextUtils.isEmpty(atyLoginNewEtRealname.getText().toString().trim())
                || TextUtils.isEmpty(atyLoginNewEtIdnumber.getText().toString().trim()));
        atyLoginNewLogin.setBackgroundResource(filled ? R.drawable.setting_logout_shape : R.drawable.setting_logout_gary_shape);
        atyLoginNewLogin.setEnabled(filled);
    }
}
