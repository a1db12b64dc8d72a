/*
 * Collects another person's details for a card application, puts the SMS code request behind a
 * captcha, and submits the order to the server in two steps. onCreate reads the token, bank id,
 * poster type and an ApplyCardInitInfo from the intent, then shows or hides the real-name and
 * ID-card rows from its flags. Those visibilities later decide which fields changeButtonBg and
 * applyCard require. Getting a code runs getVerif, checkCaptcha and the captcha callback
 * handleCallback, then sendVerificationCode with the stored ticket, randstr and phone while the
 * 60-second timer runs. Submitting runs applyCard, orderApply and a confirmation dialog; the
 * dialog's callback runs orderQuery, which reuses the orderApplyInfo saved by orderApply and opens
 * the returned URL.
 */
package com.evvivo.kahe.module.my;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.evvivo.kahe.entity.ApplyCardInitInfo;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.OrderApplyInfo;
import com.evvivo.kahe.entity.OrderQueryInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.dialog.DialogApplyInformationTipFragment;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 帮人申请页面
 */
public class HelpApplyActivity extends RxBaseActivity implements DialogApplyInformationTipFragment.OnApplyCallBack  {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    //标题
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_help_apply_top_banner)
    ImageView atyHelpApplyTopBanner;
    @BindView(R.id.aty_help_apply_tip1)
    TextView atyHelpApplyTip1;
    @BindView(R.id.aty_help_apply_tip2)
    TextView atyHelpApplyTip2;
    //姓名
    @BindView(R.id.aty_bind_alipay_et_name)
    EditText atyBindAlipayEtName;
    /**
     * Read-only copy of the typed name, kept in sync by the name watcher and blanked together with
     * the name by its clear button.
     */
    @BindView(R.id.aty_bind_alipay_et_name_two)
    TextView atyBindAlipayEtNameTwo;
    @BindView(R.id.aty_bind_alipay_et_name_close)
    ImageView atyBindAlipayEtNameClose;
    //身份证
    @BindView(R.id.aty_bind_alipay_tv1)
    TextView atyBindAlipayTv1;
    @BindView(R.id.aty_bind_alipay_tv2)
    TextView atyBindAlipayTv2;
    //身份证输入
    @BindView(R.id.aty_bind_alipay_et_alipayaccount)
    EditText atyBindAlipayEtAlipayaccount;
    @BindView(R.id.aty_bind_alipay_et_alipayaccount_close)
    ImageView atyBindAlipayEtAlipayaccountClose;
    //手机号
    @BindView(R.id.aty_bind_alipay_tip2)
    TextView atyBindAlipayTip2;
    @BindView(R.id.aty_bind_alipay_tv_phone)
    EditText atyBindAlipayTvPhone;
    @BindView(R.id.aty_bind_alipay_tv_phone_close)
    ImageView atyBindAlipayTvPhoneClose;
    @BindView(R.id.aty_bind_alipay_et_verif)
    EditText atyBindAlipayEtVerif;
    @BindView(R.id.aty_bind_alipay_get_verif)
    TextView atyBindAlipayGetVerif;
    @BindView(R.id.aty_bind_alipay_et_get_verif_close)
    ImageView atyBindAlipayEtGetVerifClose;
    @BindView(R.id.aty_bind_alipay_tv3)
    TextView atyBindAlipayTv3;
    @BindView(R.id.aty_bind_alipay_tv4)
    TextView atyBindAlipayTv4;
    //申请条款
    @BindView(R.id.aty_help_apply_cb)
    CheckBox atyHelpApplyCb;
    @BindView(R.id.aty_help_apply_cb_tip)
    TextView atyHelpApplyCbTip;
    //点击申请
    @BindView(R.id.aty_help_apply_submit_tip)
    TextView atyHelpApplySubmitTip;
    /**
     * Visibility is set once in onCreate from the init info and read by changeButtonBg and
     * applyCard to decide whether the name input is required.
     */
    @BindView(R.id.aty_help_apply_rl_realname)
    RelativeLayout atyHelpApplyRlRealname;
    /**
     * Visibility is set once in onCreate; applyCard checks the ID card format only while this row
     * is visible.
     */
    @BindView(R.id.aty_help_apply_rl_idcard)
    RelativeLayout atyHelpApplyRlIdcard;

    @BindView(R.id.aty_bind_alipay_submit)
    Button atyBindAlipaySubmit;

    /**
     * Read once in onCreate and sent with both order requests.
     */
    String token;
    /**
     * Comes from the intent extra and is sent as bankid by orderApply and orderQuery.
     */
    String bankId;
    // 验证码 ticket、randstr
    String ticket;
    /**
     * Filled by handleCallback only when the captcha returns ret 0, then sent with the SMS
     * request; both keep the values of the last successful captcha.
     */
    String randstr;
    private TCaptchaDialog tCaptchaDialog;

    /**
     * Intent extra keys read in onCreate: the bank id must be put as a String and the init info as
     * a Serializable under these names.
     */
    static public String HELP_APPLY_BANK_ID = "help_apply_bank_id";
    static public String HELP_APPLY_APPLY_CARD_INIT_INFO = "help_apply_apply_card_init_info";
    /**
     * Sent as is_my in both order requests and parsed to an int for the confirmation dialog, so it
     * must stay a numeric string.
     */
    private String is_my = "2";//是否是本人申请

    /**
     * Supplies the warning, banner, notices, row flags and the three agreement addresses; when it
     * is null both optional rows are hidden.
     */
    ApplyCardInitInfo applyCardInitInfo;
    /**
     * Defaults to 0 when the intent carries no poster type, and is sent as the type parameter of
     * orderQuery.
     */
    private int posterBigType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_apply_two;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        token = ToolUtils.getUsertoken(mContext);
        bankId = getIntent().getStringExtra(HELP_APPLY_BANK_ID);
        applyCardInitInfo = (ApplyCardInitInfo) getIntent().getSerializableExtra(HELP_APPLY_APPLY_CARD_INIT_INFO);
        posterBigType = getIntent().getIntExtra(InviteActivity.POSTER_BIG_TYPE, 0);
        // An exception while filling the warning, banner or notices is logged and swallowed, so
        // the row visibility below is still set.
        if (applyCardInitInfo != null) {
            try {
                atyBindAlipayTip2.setText(applyCardInitInfo.getWarning());
                // 顶部banner
                GlideUtil.getInstance().loadGoodsBannerImage(mContext, atyHelpApplyTopBanner, applyCardInitInfo.getTopBg());
                // Each notice is followed by a blank line: notices "a" and "b" give "a\n\nb\n\n".
                StringBuffer sb = new StringBuffer();
                for (String text : applyCardInitInfo.getNotice()) {
                    sb.append(text);
                    sb.append("\n");
                    sb.append("\n");
                }
                atyHelpApplyTip2.setText(sb.toString());
            } catch (Exception e) {
                LogUtils.e("帮人申请 展示信息");
            }
        }
        // The ID-card row shows only when String.endsWith on the literal "1" accepts the flag,
        // which holds for "1" and also for an empty flag; any other value, or a missing info
        // object, hides it.
        if (applyCardInitInfo != null && "1".endsWith(applyCardInitInfo.getIdcard())) {
            atyHelpApplyRlIdcard.setVisibility(View.VISIBLE);
        } else {
            atyHelpApplyRlIdcard.setVisibility(View.GONE);
        }
        // Same rule for the real-name row; together the two visibilities pick which branch of
        // changeButtonBg decides the submit button.
        if (applyCardInitInfo != null && "1".endsWith(applyCardInitInfo.getRealname())) {
            atyHelpApplyRlRealname.setVisibility(View.VISIBLE);
        } else {
            atyHelpApplyRlRealname.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the agreement line with three clickable, colored titles. tip1 to tip3 are field
     * initializers, so they are already set when this runs even though they are declared below it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initView();
        // SpannableString对象
        String s1 = "我已认真阅读并完全同意" + tip1 + "及免费领取出行意外险" + tip2 + "和" + tip3;
        // The composed text places the three titles at fixed positions that the setSpan offsets
        // below depend on.
        SpannableString sp = new SpannableString(s1);
        // 设置部分文字点击事件
        ClickableSpan clickableSpan = new FeedTextViewURLSpan(tip1);
        ClickableSpan clickableSpan2 = new FeedTextViewURLSpan(tip2);
        ClickableSpan clickableSpan3 = new FeedTextViewURLSpan(tip3);

        // The character offsets are tied to the exact text of s1 and the three titles, so changing
        // any of those strings means recomputing every start and end pair.
        sp.setSpan(clickableSpan, 10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#7D8DAE")), 10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(clickableSpan2, 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#7D8DAE")), 29, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        sp.setSpan(clickableSpan3, 36, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#7D8DAE")), 36, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        atyHelpApplyCbTip.setText(sp);
        // 开始响应点击事件
        atyHelpApplyCbTip.setMovementMethod(LinkMovementMethod.getInstance());
        // Highlight color 0 is fully transparent, so no press highlight is drawn over a tapped
        // title.
        atyHelpApplyCbTip.setHighlightColor(0);
    }


    /**
     * These are both display text in the agreement line and the keys that
     * FeedTextViewURLSpan.onClick compares to choose which agreement address to open.
     */
    String tip1 = "《平台服务协议》";
    String tip2 = "《保险条款》";
    String tip3 = "《投保须知及信息安全条款》";


    /**
     * Attaches one watcher per input. Each watcher toggles its clear icon from the trimmed text
     * and re-evaluates the submit button only when the field becomes non-empty.
     */
    public void initView() {
        //设置视图
        commonTitleTvCenter.setText("业务信息");

        //输入框监听是否有输入内容显示叉叉按钮
        atyBindAlipayEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so input made only of spaces counts as empty and hides the
                // clear icon.
                String text = atyBindAlipayEtName.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    atyBindAlipayEtNameClose.setVisibility(View.GONE);
                } else {
                    atyBindAlipayEtNameClose.setVisibility(View.VISIBLE);
                    //判断背景色
                    changeButtonBg();
                }

                // Mirrors the trimmed name into the read-only copy; an empty name blanks the copy.
                if(text.length() > 0){
                    atyBindAlipayEtNameTwo.setText(text);
                }else{
                    atyBindAlipayEtNameTwo.setText("");
                }

            }
        });
        atyBindAlipayEtAlipayaccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same pattern as the name watcher, without a mirrored copy.
                String text = atyBindAlipayEtAlipayaccount.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    atyBindAlipayEtAlipayaccountClose.setVisibility(View.GONE);
                } else {
                    atyBindAlipayEtAlipayaccountClose.setVisibility(View.VISIBLE);
                    //判断背景色
                    changeButtonBg();
                }
            }
        });
        atyBindAlipayTvPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = atyBindAlipayTvPhone.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    atyBindAlipayTvPhoneClose.setVisibility(View.GONE);
                } else {
                    atyBindAlipayTvPhoneClose.setVisibility(View.VISIBLE);
                    //判断背景色
                    changeButtonBg();

                }
            }
        });
        atyBindAlipayEtVerif.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Watches the SMS code input; a code counts toward enabling submit once it is
                // non-empty after trimming.
                String text = atyBindAlipayEtVerif.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    atyBindAlipayEtGetVerifClose.setVisibility(View.GONE);
                } else {
                    atyBindAlipayEtGetVerifClose.setVisibility(View.VISIBLE);
                    //判断背景色
                    changeButtonBg();

                }
            }
        });
    }



    /**
     * Cancelling the timer stops onTick from writing to the code button after the activity is
     * gone. The captcha dialog is dismissed and dropped so that it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }

        if(tCaptchaDialog != null){
            tCaptchaDialog.dismiss();
            tCaptchaDialog = null;
        }
    }

    /**
     * The name clear button also blanks the mirrored copy, which the other clear buttons do not
     * need. Ids without a case fall through to default and do nothing.
     */
    @OnClick({R.id.aty_bind_alipay_tv_phone_close, R.id.aty_bind_alipay_et_alipayaccount_close, R.id.aty_bind_alipay_et_name_close, R.id.common_title_ll_back, R.id.aty_bind_alipay_get_verif, R.id.aty_bind_alipay_submit, R.id.aty_bind_alipay_et_get_verif_close, 2131296390, 2131296391})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_bind_alipay_et_name_close:
                etClear(atyBindAlipayEtName);
                atyBindAlipayEtNameTwo.setText("");
                atyBindAlipayEtName.setText("");
                break;
            case R.id.aty_bind_alipay_et_alipayaccount_close:
                etClear(atyBindAlipayEtAlipayaccount);
                break;
            case R.id.aty_bind_alipay_tv_phone_close:
                etClear(atyBindAlipayTvPhone);
                break;
            case R.id.aty_bind_alipay_et_get_verif_close:
                etClear(atyBindAlipayEtVerif);
                break;
            case R.id.aty_bind_alipay_get_verif:
                //获取验证码
                getVerif();
                break;
            case R.id.aty_bind_alipay_submit:
                //提交申请
                applyCard();
                break;
            default:
                break;
        }
    }


    /**
     * Set by orderApply on success and read by orderQuery, so orderQuery must not run before an
     * apply has succeeded.
     */
    OrderApplyInfo orderApplyInfo;

    /**
     * 选卡成功，填写资料
     *
     * @param realname
     * @param idcard
     * @param mobile
     * @param code
     */
    public void orderApply(String realname, String idcard, String mobile, String code) {
        // Sends the entered details with the token, bank id and is_my. The response is unwrapped
        // by HttpResultFuct, tied to the DESTROY event so it is dropped after destruction, run on
        // io and delivered on the main thread. On success the server's echoed fields, not the
        // local inputs, fill the confirmation dialog.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("bankid", bankId);
        map.put("realname", realname);
        map.put("idcard", idcard);
        map.put("mobile", mobile);
        map.put("code", code);//验证码
        map.put("is_my", is_my);//我们需要去申请的人，所以等于2

        RetrofitHelper.setParamsCompleteGetAPI(map).orderApply(map)
                .map(new RetrofitHelper.HttpResultFuct<OrderApplyInfo>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<OrderApplyInfo>(this) {
                    @Override
                    protected void next(OrderApplyInfo info) {
                        orderApplyInfo = info;
                        // Integer.parseInt turns "2" into 2 for the dialog.
                        showDialogOrderApply(Integer.parseInt(is_my), info.getRealname(), info.getMobile(), info.getIdcard(), info.getCardcode(), info.getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 确认申请成功更新状态
     */
    private void orderQuery() {
        // Confirms the order using the name, ID card and mobile echoed back in orderApplyInfo
        // rather than the current field contents, so edits made to the form after applying do not
        // change what is confirmed.
        Map map = new HashMap();
        map.put("token", token);
        map.put("bankid", bankId);
        map.put("realname", orderApplyInfo.getRealname());
        map.put("idcard", orderApplyInfo.getIdcard());
        map.put("mobile", orderApplyInfo.getMobile());
        map.put("is_my", is_my);
        // posterBigType is sent as text, so the default 0 becomes "0".
        map.put("type", posterBigType + "");
        RetrofitHelper.setParamsCompleteGetAPI(map).orderQuery(map)
                .map(new RetrofitHelper.HttpResultFuct<OrderQueryInfo>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<OrderQueryInfo>(HelpApplyActivity.this) {
                    @Override
                    protected void next(OrderQueryInfo info) {
                        // On success it shows a toast, opens the returned URL and finishes, so
                        // Back from the web page does not return to this form.
                        ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.toast_card_success));
                        WebActivity.goWebView(mContext, info.getUrl());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 申请成功的提示弹框
     */
    void showDialogOrderApply(int is_my, final String realName, final String mobile, final String idCard, String cardCode, final String id) {
        // Builds the confirmation dialog from the server's order fields and registers this
        // activity as its callback, so confirming in the dialog reaches OnApplyCallBack and then
        // orderQuery.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("showDialogOrderApply_other");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogApplyInformationTipFragment newFragment = DialogApplyInformationTipFragment.newInstance(is_my, realName, mobile, idCard, cardCode, id);
        newFragment.setOnApplyCallBackListener(this);
        newFragment.show(getSupportFragmentManager(), "showDialogOrderApply_other");
    }

    /**
     * 提交申请
     */
    public void applyCard() {
        // Validates in a fixed order and stops at the first failure with a single toast: empty
        // phone, phone format, empty code, ID card format only while its row is visible, then the
        // agreement box. The name is sent as typed, with no check here.
        String realname = atyBindAlipayEtName.getText().toString().trim();
        String idcard = atyBindAlipayEtAlipayaccount.getText().toString().trim();
        String phone = atyBindAlipayTvPhone.getText().toString().trim();
        String code = atyBindAlipayEtVerif.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }

        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }

        if (StringUtils.isEmpty(code)) {
            ToastUtil.ShortToast(getString(R.string.toast_code_check));
            return;
        }

        //显示身份证输入时才校验身份证
        if (atyHelpApplyRlIdcard.getVisibility() == View.VISIBLE) {
            if (!ToolUtils.isIdentifyCard(idcard)) {
                ToastUtil.ShortToast(getString(R.string.toast_id_card_check));
                return;
            }
        }

        // The agreement box is checked last, so field errors are reported before the agreement
        // reminder.
        if(!atyHelpApplyCb.isChecked()){
            ToastUtil.ShortToast(getString(R.string.toast_platform_service_agreement));
            return;
        }

        orderApply(realname, idcard, phone, code);
    }

    /**
     * 获取验证码
     */
    public void getVerif() {
        // Checks the phone, stores it in the phone field and opens the captcha. The SMS request is
        // sent later from handleCallback with this stored number, so edits made while the captcha
        // is open are not used.
        KeyboardUtils.hideSoftInput(atyBindAlipayTvPhone);
        // Not trimmed, so any surrounding spaces stay in the stored value and reach the format
        // check.
        phone = atyBindAlipayTvPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_null));
            return;
        }

        if (!ToolUtils.isMobileNum(phone)) {
            ToastUtil.ShortToast(getString(R.string.toast_phone_check));
            return;
        }

        //请求验证码
        checkCaptcha(phone);

    }

    /**
     * 发送验证码
     */

    private void sendVerificationCode(String type, String phone) {
        // Disables the code button first so it cannot be tapped again while the request is in
        // flight. A response whose code is not 1 only shows the server message; a transport error
        // re-enables the button through verifCodeBtRed.
        verifCodeBtGray();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("type", type);
        map.put("ticket", ticket);
        map.put("randstr", randstr);
        RetrofitHelper.setParamsCompleteGetAPI(map).getMobileCode(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo info) {
                        if (info.getCode() != 1) {
                            ToolUtils.showErrMsg(mContext, info.getMessage());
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
     * 更改验证码按钮状态
     */
    public void verifCodeBtGray() {
        // Disabling alone keeps the current label; the timer's ticks then replace it with the
        // countdown.
        atyBindAlipayGetVerif.setEnabled(false);
    }

    /**
     * Restores the idle label and enabled state, the same end state that the timer's onFinish
     * produces.
     */
    public void verifCodeBtRed() {
        atyBindAlipayGetVerif.setEnabled(true);
        atyBindAlipayGetVerif.setText("获取验证码");
    }


    /**
     * 清除EditText的内容
     */
    public void etClear(EditText editText) {
        // Does nothing for a field that is already blank after trimming. Otherwise it clears the
        // field and re-evaluates the submit button, which the text watchers skip when a field
        // becomes empty.
        String text = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            editText.setText("");
            changeButtonBg();
        }
    }

    /**
     * 各个参数的监听条件
     */
    public void changeButtonBg() {
        // Enables the submit button with the active shape only when every input it requires is
        // non-empty, and otherwise greys and disables it. The blocks run in order and can overlap,
        // so the last one whose condition holds decides. With both rows hidden, the first, second
        // and fourth blocks all run, and the fourth, which needs only phone and code, wins. With
        // only the real-name row hidden, just the first runs and needs ID card, phone and code.
        String name = atyBindAlipayEtName.getText().toString().trim();
        String alipayAccount = atyBindAlipayEtAlipayaccount.getText().toString().trim();
        String tvPhone = atyBindAlipayTvPhone.getText().toString().trim();
        String verif = atyBindAlipayEtVerif.getText().toString().trim();
        if(atyHelpApplyRlRealname.getVisibility() == View.GONE){
            if (!TextUtils.isEmpty(alipayAccount) && !TextUtils.isEmpty(tvPhone) && !TextUtils.isEmpty(verif)) {
                atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_shape);
                atyBindAlipaySubmit.setEnabled(true);
            } else {
                atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
                atyBindAlipaySubmit.setEnabled(false);
            }
        }

        if(atyHelpApplyRlIdcard.getVisibility() == View.GONE){
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(tvPhone) && !TextUtils.isEmpty(verif)) {
                atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_shape);
                atyBindAlipaySubmit.setEnabled(true);
            } else {
                atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
                atyBindAlipaySubmit.setEnabled(false);
            }
        }
        if(atyHelpApplyRlRealname.getVisibility() == View.VISIBLE && atyHelpApplyRlIdcard.getVisibility() == View.VISIBLE){
            if (!TextUtils.isEmpty(name)&& !TextUtils.isEmpty(alipayAccount) && !TextUtils.isEmpty(tvPhone) && !TextUtils.isEmpty(verif)) {
                atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_shape);
                atyBindAlipaySubmit.setEnabled(true);
            } else {
                atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
                atyBindAlipaySubmit.setEnabled(false);
            }
        }

        if(atyHelpApplyRlRealname.getVisibility() == View.GONE && atyHelpApplyRlIdcard.getVisibility() == View.GONE){
            if (!TextUtils.isEmpty(tvPhone) && !TextUtils.isEmpty(verif)) {
                atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_shape);
                atyBindAlipaySubmit.setEnabled(true);
            } else {
                atyBindAlipaySubmit.setBackgroundResource(R.drawable.setting_logout_gary_shape);
                atyBindAlipaySubmit.setEnabled(false);
            }
        }

    }

    /**
     * Counts down 60 seconds in one-second ticks and is started by handleCallback after a
     * successful captcha. Each tick shows whole seconds by integer division, so 45300 ms shows
     * "45s", and keeps the button disabled; onFinish restores the label and re-enables the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            atyBindAlipayGetVerif.setText(millisUntilFinished / 1000 + "s");
            atyBindAlipayGetVerif.setEnabled(false);
        }

        @Override
        public void onFinish() {
            atyBindAlipayGetVerif.setText("获取验证码");
            atyBindAlipayGetVerif.setEnabled(true);
        }
    };


    /**
     * 设置超文本（协议点击连接）
     */
    class FeedTextViewURLSpan extends ClickableSpan {

        /**
         * Holds a title string, not an address. onClick matches it with equals against tip1 to
         * tip3 and opens the matching address from applyCardInitInfo, so a title that matches none
         * of them opens nothing.
         */
        private String mUrl;

        FeedTextViewURLSpan(String url) {
            mUrl = url;
        }

        /**
         * Does not call super, so only the underline is turned off and the color comes from the
         * separate ForegroundColorSpan set in initViews.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {
            if (mUrl.equals(tip1)) {
                WebActivity.goWebView(mContext, applyCardInitInfo.getSlas());
            } else if (mUrl.equals(tip2)) {
                WebActivity.goWebView(mContext, applyCardInitInfo.getInsurance());
            } else if (mUrl.equals(tip3)) {
                WebActivity.goWebView(mContext, applyCardInitInfo.getClause());
            }

        }
    }


    /**
     * Invoked by the confirmation dialog; this is the only route to orderQuery in this class.
     */
    @Override
    public void OnApplyCallBack() {
        orderQuery();
    }


    /**
     * 拉起验证码
     *
     * @param phoneNumber
     */
    public void checkCaptcha(String phoneNumber) {
        // Dismisses any dialog still held before building a new one, so repeated taps leave one
        // captcha showing. The dialog reports to cancelListener on cancel and to
        // captchaVerifyListener on completion. Exceptions are printed and swallowed, so a failure
        // here leaves no captcha and sends no SMS request.
        try {
            if (tCaptchaDialog != null) {
                tCaptchaDialog.dismiss();
            }

            if (phoneNumber != null && phoneNumber.length() > 0) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("uin", phoneNumber);
                URLEncoder.encode(jsonObject.toString(), "utf-8");
            }

            tCaptchaDialog = new TCaptchaDialog(mContext, true, cancelListener, "YOUR_CAPTCHA_APP_ID", captchaVerifyListener, null);
            tCaptchaDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only shows a toast; the code button stays enabled because nothing has been sent yet.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

        @Override
        public void onCancel(DialogInterface dialog) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.captcha_tip1));
        }
    };


    /**
     * 验证码 回调
     */
    private TCaptchaVerifyListener captchaVerifyListener = new TCaptchaVerifyListener() {

        // Forwards every captcha result, whether success or failure, to handleCallback, which
        // reads its ret field.
        @Override
        public void onVerifyCallback(JSONObject jsonObject) {
            handleCallback(jsonObject);
        }
    };


    //获取验证码的手机号
    String phone;

    /**
     * 验证完成后回调处理
     *
     * @param jsonObject
     */
    private void handleCallback(JSONObject jsonObject) {
        // Uses the phone stored by getVerif. ret 0 stores the ticket and randstr, starts the
        // countdown and requests the code with type "3". ret -1001 and every other value only show
        // their own toast. A missing key throws inside the try and is only printed; on the success
        // path that happens before timer.start, so neither the countdown nor the request starts.
        LogUtils.e("tCaptchaDialog" + jsonObject.toString());
        try {
            int ret = jsonObject.getInt("ret");
            if (ret == 0) {
                ticket = jsonObject.getString("ticket");    //验证票据
                randstr = jsonObject.getString("randstr");   //随机字符串
                //更改验证码获取的状态

                timer.start();
                // 验证成功，调用后台接口发送验证码
                sendVerificationCode("3", phone);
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
