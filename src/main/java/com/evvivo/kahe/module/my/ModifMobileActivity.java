/*
 * Runs the first step of changing the phone number: request an SMS code for the current number,
 * then pass that number and the typed code to ModifMobileCheckActivity. Get-code taps validate the
 * number and open a captcha dialog. A passed captcha stores ticket and randstr, starts a 60 second
 * countdown on the button, and posts the code request with those values. The code field's watcher
 * and etClear keep the clear icon and the submit button in step with the field. onDestroy stops
 * the timer and dismisses the dialog.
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
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifMobileActivity extends RxBaseActivity {
    /**
     * Intent extra key under which the caller passes the current number; onCreate reads it into
     * phone.
     */
    public static String MODIF_PHONE = "modif_phone";
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_modif_phone_tv)
    TextView atyModifPhoneTv;
    @BindView(R.id.aty_modif_phone_et_name)
    EditText atyModifPhoneEtName;
    @BindView(R.id.aty_modif_phone_et_name_close)
    ImageView atyModifPhoneEtNameClose;
    @BindView(R.id.aty_modif_phone_tv4)
    TextView atyModifPhoneTv4;
    @BindView(R.id.aty_modif_phone_et_verif)
    EditText atyModifPhoneEtVerif;
    @BindView(R.id.aty_modif_phone_get_verif)
    TextView atyModifPhoneGetVerif;
    @BindView(R.id.aty_modif_phone_et_get_verif_close)
    ImageView atyModifPhoneEtGetVerifClose;
    @BindView(R.id.aty_modif_phone_submit)
    Button atyModifPhoneSubmit;

    /**
     * phone holds the MODIF_PHONE extra and is the only number that getVerif validates and sends a
     * code to; typing in atyModifPhoneEtName does not change it.
     */
    private String token, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = ToolUtils.getUsertoken(this);
        phone = getIntent().getStringExtra(MODIF_PHONE);

        // A missing or empty extra leaves the number field blank, and getVerif then stops at the
        // empty-phone toast.
        if (!TextUtils.isEmpty(phone)) {
            atyModifPhoneEtName.setText(phone);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("手机号码");

        //验证码
        atyModifPhoneEtVerif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The field is read again and trimmed, so whitespace-only input counts as empty and
            // hides the clear icon; the submit button is refreshed only while text remains.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(atyModifPhoneEtVerif.getText().toString().trim())) {
                    atyModifPhoneEtGetVerifClose.setVisibility(View.GONE);
                } else {
                    atyModifPhoneEtGetVerifClose.setVisibility(View.VISIBLE);
                    changeButtonBg();
                }
            }
        });
    }

    /**
     * The view bindings send clicks from all four views to this one handler, and the view id picks
     * the action.
     */
    @OnClick({R.id.common_title_ll_back, R.id.aty_modif_phone_get_verif, R.id.aty_modif_phone_submit, R.id.aty_modif_phone_et_get_verif_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_modif_phone_get_verif:
                getVerif();
                break;
            case R.id.aty_modif_phone_submit:
                goNextCheck();
                break;
            case R.id.aty_modif_phone_et_get_verif_close:
                etClear(atyModifPhoneEtVerif);
                break;
        }
    }

    /**
     * Makes no server call. It only checks that some code was typed, then starts
     * ModifMobileCheckActivity with the original number and that code. This activity is not
     * finished, so it stays on the back stack.
     */
    public void goNextCheck() {
        String verif = atyModifPhoneEtVerif.getText().toString().trim();

        if (StringUtils.isEmpty(verif)) {
            ToastUtil.ShortToast(getString(R.string.toast_code_check));
            return;
        }

        mContext.startActivity(new Intent(mContext, ModifMobileCheckActivity.class)
                .putExtra(ModifMobileCheckActivity.OLD_PHONE, phone)
                .putExtra(ModifMobileCheckActivity.OLD_VERIF, verif));
    }

    /**
     * Hides the keyboard, then stops with a toast for an empty or malformed number before any
     * captcha is shown; the format rule is whatever ToolUtils.isMobileNum applies.
     */
    public void getVerif() {
        KeyboardUtils.hideSoftInput(atyModifPhoneEtVerif);
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }

        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }

        checkCaptcha(phone);
    }

    /**
     * Counts down 60 seconds in 1 second ticks. Each tick shows whole seconds by integer division,
     * so 42500 ms gives "42s", and keeps the button disabled. onFinish restores the label and
     * enables the button again.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            atyModifPhoneGetVerif.setText(millisUntilFinished / 1000 + "s");
            atyModifPhoneGetVerif.setEnabled(false);
        }

        @Override
        public void onFinish() {
            atyModifPhoneGetVerif.setText("获取验证码");
            atyModifPhoneGetVerif.setEnabled(true);
        }
    };

    //发送验证码
    private void sendVerificationCode(String type, String mobile) {
        verifCodeBtGray();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", type);
        map.put("ticket", ticket);//票据
        map.put("randstr", randstr);//随机串
        Observer<BaseInfo> subscriber = new ProgressObserver<BaseInfo>(this) {
            @Override
            protected void next(BaseInfo baseInfo) {
                int errorCode = baseInfo.getCode();
                if (errorCode != 1) {
                    ToolUtils.showErrMsg(mContext, baseInfo.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                verifCodeBtRed();
            }
        };
        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so the
        // observer does not touch released views. The call runs on the io scheduler and delivers
        // its result on the main thread.
        RetrofitHelper.setParamsCompleteGetAPI(map).getMobileCode(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void verifCodeBtGray() {
        atyModifPhoneGetVerif.setEnabled(false);
    }

    public void verifCodeBtRed() {
        atyModifPhoneGetVerif.setEnabled(true);
        atyModifPhoneGetVerif.setText("获取验证码");
    }

    /**
     * Does nothing when the field is blank or only whitespace. Otherwise it empties the field and
     * refreshes the submit button itself, because the text watcher skips changeButtonBg once the
     * text is empty.
     */
    public void etClear(EditText et) {
        if (!TextUtils.isEmpty(et.getText().toString().trim())) {
            et.setText("");
            changeButtonBg();
        }
    }

    /**
     * Submit gets the active background and is enabled only when the trimmed code is non-empty;
     * otherwise it is greyed and disabled.
     */
    public void changeButtonBg() {
        if (!TextUtils.isEmpty(atyModifPhoneEtVerif.getText().toString().trim())) {
            atyModifPhoneSubmit.setBackgroundResource(R.drawable.setting_logout_shape);
            atyModifPhoneSubmit.setEnabled(true);
        } else {
            atyModifPhoneSubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
            atyModifPhoneSubmit.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modif_mobile;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from writing to the button after destroy, and the dialog is
        // dismissed and dropped so it does not outlive the window.
        if (timer != null)
            timer.cancel();

        if (tCaptchaDialog != null) {
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }


    private TCaptchaDialog tCaptchaDialog;
    /**
     * Cancelling the captcha only shows a tip; no code request is sent and the button is
     * unchanged.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };
    /**
     * The captcha dialog reports its result here as JSON, which handleCallback interprets.
     */
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {

        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };

    /**
     * Dismisses any dialog still showing before building a new one, so repeated taps leave only
     * the newest dialog referenced. An exception from building the dialog is printed, and no
     * dialog is shown.
     */
    public void checkCaptcha(String phone) {
        try {
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }
            if ((phone != null) && (phone.length() > 0)) {
                JSONObject scenelObj = new JSONObject();
                String scene = "";
                scenelObj.put("uin", phone);
                scene = scenelObj.toString();
                scene = URLEncoder.encode(scene, "utf-8");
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

    //验证码使用的票据和验证码
    String ticket, randstr;

    //校验验证码结果处理
    private void handleCallback(JSONObject jsonObject) {
        LogUtils.e("tCaptchaDialog" + jsonObject.toString());
        try {
            int ret = jsonObject.getInt("ret");
            if (ret == 0) { //验证码验证通过
                ticket = jsonObject.getString("ticket");
                randstr = jsonObject.getString("randstr");

                // The countdown's first tick is what disables the button, before the request even
                // starts.
                timer.start();//开始倒计时
                sendVerificationCode("4", phone);
            } else if (ret == -1001) {//预加载验证码失败
                ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip3));
            } else {
                ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
