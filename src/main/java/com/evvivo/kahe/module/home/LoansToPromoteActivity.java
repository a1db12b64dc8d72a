/*
 * Shows one loan product's details together with a repayment calculator, and starts the
 * apply-for-self and apply-for-others flows for that product. onCreate reads the product id and
 * user token, and getData fetches the details. modifyData then fills the header and lists, sets
 * the seek bar range and default monthly rate, and calls calculateIsEmpty. The seek bar, term
 * field and rate field all feed calculateIsEmpty, which validates the three inputs and only when
 * all pass calls Calculate to write the principal, monthly repayment, total interest, total and
 * pie chart. The self-apply path must run orderApply, then the dialog, then orderQuery, because
 * orderQuery reads the orderApplyInfo stored by orderApply.
 */
package com.evvivo.kahe.module.home;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.LoansDetailsConditionsGridAdapter;
import com.evvivo.kahe.adpater.LoansItemTagGridAdapter;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.ApplyCardInitInfo;
import com.evvivo.kahe.entity.LoansDetailsInfo;
import com.evvivo.kahe.entity.OrderApplyInfo;
import com.evvivo.kahe.entity.OrderQueryInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.dialog.DialogApplyInformationTipFragment;
import com.evvivo.kahe.module.my.HelpApplyActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.LogUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleProgressView;
import com.evvivo.kahe.widget.ScrollableGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoansToPromoteActivity extends RxBaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.edt_daikuanlilv)
    EditText edtDaikuanlilv;
    @BindView(R.id.tv_daikuanlilv)
    TextView tvDaikuanlilv;
    @BindView(R.id.ll_condition)
    LinearLayout ll_condition;

    /**
     * Intent extra key under which callers pass the loan product id. onCreate copies it into
     * loansId, which every request here sends as "id" or "bankid".
     */
    public static String LOANS_ID = "loans_id";
    /**
     * Read once in onCreate and sent with every request, so a token change while this screen is
     * open is not picked up.
     */
    String token;
    String loansId;
    /**
     * Amount bounds kept as strings from the details response and parsed at each use. They are
     * null until modifyData runs, so any calculation or round-up before the first successful load
     * throws inside its try block and does nothing.
     */
    String money_min;
    String money_max;
    String month_rates;
    /**
     * Last loaded details, null until the first response; the guide and poster clicks check it
     * before use.
     */
    LoansDetailsInfo detailsInfo;

    @BindView(R.id.aty_loanstopromote_head_rl)
    RelativeLayout atyLoanstopromoteHeadRl;

    @BindView(R.id.aty_loanstopromote_head_iv)
    ImageView atyLoanstopromoteHeadIv;
    @BindView(R.id.aty_loanstopromote_head_tv_title)
    TextView atyLoanstopromoteHeadTvTitle;
    @BindView(R.id.aty_loanstopromote_head_tv_num)
    TextView atyLoanstopromoteHeadTvNum;
    @BindView(R.id.aty_loanstopromote_head_tv_des)
    TextView atyLoanstopromoteHeadTvDes;

    @BindView(R.id.fg_user_gridview_desc)
    ScrollableGridView fgUserGridviewDesc;
    @BindView(R.id.aty_loans_product_features)
    TextView atyLoansProductFeatures;
    @BindView(R.id.aty_loans_application_proces)
    ImageView atyLoansApplicationProces;
    @BindView(R.id.fg_user_gridview_conditions)
    ScrollableGridView fgUserGridviewConditions;
    @BindView(R.id.aty_loans_lending_guidelines)
    TextView atyLoansLendingGuidelines;

    @BindView(R.id.scale)
    IndicatorSeekBar scale;

    @BindView(R.id.aty_loans_calculate2_ll)
    LinearLayout atyLoansCalculate2Ll;
    @BindView(R.id.aty_loans_calculate2_tip1)
    TextView atyLoansCalculate2Tip1;
    @BindView(R.id.aty_loans_calculate2_et1_tip)
    TextView atyLoansCalculate2Et1Tip;
    @BindView(R.id.aty_loans_calculate2_tip2)
    TextView atyLoansCalculate2Tip2;

    @BindView(R.id.aty_loans_calculate3_tip3)
    TextView atyLoansCalculate3Tip3;
    @BindView(R.id.aty_loans_calculate3_et1)
    EditText atyLoansCalculate3Et1;
    @BindView(R.id.aty_loans_calculate3_et1_tip)
    TextView atyLoansCalculate3Et1Tip;

    @BindView(R.id.aty_loans_calculate4_tip1)
    TextView atyLoansCalculate4Tip1;
    @BindView(R.id.aty_loans_calculate4_tip2)
    TextView atyLoansCalculate4Tip2;
    @BindView(R.id.aty_loans_calculate4_tip3)
    TextView atyLoansCalculate4Tip3;
    @BindView(R.id.aty_loans_calculate4_tip4)
    TextView atyLoansCalculate4Tip4;


    @BindView(R.id.aty_loans_thetotalamountalso_num)
    TextView atyLoansthetotalamountalso_num;
    @BindView(R.id.aty_invite_bottom_two)
    LinearLayout atyInviteBottomTwo;
    @BindView(R.id.invite_saveposter_two)
    TextView inviteSaveposterTwo;
    @BindView(R.id.invite_others_apply_two)
    TextView inviteOthersApplyTwo;
    @BindView(R.id.invite_self_apply_two)
    TextView inviteSelfApplyTwo;
    @BindView(R.id.aty_loans_calculate_view)
    View atyLoansCalculateView;
    @BindView(R.id.aty_loans_calculate1_ll)
    LinearLayout atyLoansCalculate1Ll;

    /**
     * Monthly rate in percent, which Calculate divides by 100, so 1.5 means 1.5% per month. It is
     * set from the server's month_rates on each load and overwritten by every parseable edit of
     * the rate field. Unparseable text leaves the previous value in place.
     */
    double monthlyInterest = 0;
    @BindView(R.id.fg_my_itenthree_pie)
    PieChart chart;
    @BindView(R.id.fg_my_fl)
    FrameLayout fgMyFl;
    @BindView(R.id.aty_loans_calculate4_ll)
    LinearLayout atyLoansCalculate4Ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values must be set before getData, which puts them into the details request.
        loansId = getIntent().getStringExtra(LOANS_ID);
        token = ToolUtils.getUsertoken(mContext);
        initData();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps a pending onFinish from running Calculate after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loans_to_promote;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("贷款推广");
        initPieChart();
        // Seeds the chart with principal 100 and interest 0, so it draws one full slice before any
        // loan data arrives; Calculate later replaces these with real figures.
        setPieData(0, 100);

        // Every edit of the term field re-runs validation, so the labels and results follow the
        // text as it is typed.
        atyLoansCalculate3Et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calculateIsEmpty();
            }
        });
        /**
         * EditText直接输入小数可以进行限制
         * */
        edtDaikuanlilv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most two digits after the point. For "1.234" the point is at index 1
                // and 5 - 1 - 1 = 3 > 2, so the text becomes subSequence(0, 4) = "1.23" and the
                // caret moves to the end. setText fires this watcher again with the shortened
                // text.
                if (s.toString().contains("."))
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        edtDaikuanlilv.setText(s);
                        edtDaikuanlilv.setSelection(s.length());
                    }
                // A lone "." is turned into "0." with the caret placed after the point, so the
                // field then holds a parseable number.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edtDaikuanlilv.setText(s);
                    edtDaikuanlilv.setSelection(2);
                }

                // Stops a leading zero from being followed by another digit. "05" is cut back to
                // "0", while "0.5" is left alone. The return ends the checks on the replaced text.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edtDaikuanlilv.setText(s.subSequence(0, 1));
                        edtDaikuanlilv.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Parses the field itself rather than s, so any text replaced in onTextChanged
                    // is the value used. An empty or non-numeric field throws, the error is
                    // printed, and monthlyInterest keeps its old value; validation still runs
                    // afterwards.
                    monthlyInterest = Double.parseDouble(edtDaikuanlilv.getText().toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                calculateIsEmpty();
            }
        });

        scale.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Recalculates only when the thumb is released, since onSeeking is empty;
                // intermediate positions while dragging do not update the results.
                calculateIsEmpty();
            }
        });
    }

    /**
     * Checks amount, term and rate in that order, turning each label red with a reason when its
     * check fails. Calculate is called only when all three pass. The amount must lie within
     * money_min to money_max inclusive, the term must parse above 0, and the rate must be above 0.
     * Any exception, such as null bounds before loading or a non-numeric term, is caught and
     * printed, and labels after the failing step keep their previous text.
     */
    public void calculateIsEmpty() {
        // getProgress returns an int, so the string is always plain digits, for example "12000".
        String money = scale.getProgress() + "";
        String month_day = atyLoansCalculate3Et1.getText().toString().trim();
        try {
            /**
             * 判断贷款金额
             * */
            boolean money_flag = false;
            // Bounds are inclusive: with a range of 1000 to 50000, both 1000 and 50000 pass while
            // 999 fails.
            if (TextUtils.isEmpty(money) || Double.parseDouble(money) < Double.parseDouble(money_min) || Double.parseDouble(money) > Double.parseDouble(money_max)) {

                atyLoansCalculate2Tip2.setTextColor(Color.parseColor("#FA4F5F"));
                atyLoansCalculate2Tip2.setText("贷款本金(不在额度范围内)");
                money_flag = false;

            } else {
                atyLoansCalculate2Tip2.setText("贷款本金");
                atyLoansCalculate2Tip2.setTextColor(Color.parseColor("#ff333333"));
                money_flag = true;
            }


            // The term is a count of months parsed as a double. Fractions such as "0.5" pass,
            // while "0" and an empty field fail. Non-numeric text throws and skips the rate check.
            boolean month_day_flag = false;
            /**
             * 判断贷款期限
             * */
            if (TextUtils.isEmpty(month_day) || Double.parseDouble(month_day) <= 0) {
                atyLoansCalculate3Tip3.setText("贷款期限（不能低于一个月）");
                atyLoansCalculate3Tip3.setTextColor(Color.parseColor("#FA4F5F"));
                month_day_flag = false;
            } else {
                atyLoansCalculate3Tip3.setText("贷款期限");
                atyLoansCalculate3Tip3.setTextColor(Color.parseColor("#ff333333"));
                month_day_flag = true;
            }

            /**
             * 判断贷款利率
             * */
            boolean month_rate_flag = false;
            // Uses the shared field rather than the rate text, so the check sees the last value
            // that parsed or came from the server.
            if (monthlyInterest <= 0) {
                tvDaikuanlilv.setText("贷款利率（不能为0）");
                tvDaikuanlilv.setTextColor(Color.parseColor("#FA4F5F"));
                month_rate_flag = false;
            } else {
                tvDaikuanlilv.setText("贷款利率");
                tvDaikuanlilv.setTextColor(Color.parseColor("#ff333333"));
                month_rate_flag = true;
            }
            // Only a fully valid set of inputs reaches Calculate; otherwise the result labels and
            // chart keep their last values.
            if (money_flag && month_day_flag && month_rate_flag) {
                Calculate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Computes a flat-rate repayment in which monthly interest is always charged on the full
     * principal, however much has been repaid. Inputs are re-read from the seek bar, the term
     * field and monthlyInterest, so Calculate relies on calculateIsEmpty having validated them.
     * Any exception, such as division by a zero term, is caught and printed.
     */
    public void Calculate() {
        try {

            String money = scale.getProgress() + "";
            String month_day = atyLoansCalculate3Et1.getText().toString().trim();
            double money_num = Double.parseDouble(money);
            double month_day_num = Double.parseDouble(month_day);
            /*
                本利金额：brje=本金/期限
                利息brje：lx=本金×月利率
                每月的还款金额：yhje=本金/期限+本金×月利率
                本息金额：bxje=期限×(本金/期限+本金×月利率）或=期限×本金/期限+期限×本金*月利率 或= 本金+本金×月利率× 期限
             * */
            BigDecimal money_value = new BigDecimal(money_num);
            BigDecimal month_day_value = new BigDecimal(month_day_num);
            // Converts percent to a fraction, so 1.5 becomes 0.015. The BigDecimal is built from a
            // double and holds that double's binary value; the setScale calls below round the
            // results to cents.
            BigDecimal month_rate_value = new BigDecimal(monthlyInterest / 100);


            // Principal per month, rounded half-up to two places: 10000 over 12 months gives
            // 833.33.
            BigDecimal temp = money_value.divide(month_day_value, 2, BigDecimal.ROUND_HALF_UP);
            // Monthly interest on the full principal: 10000 at 0.015 gives 150, not yet rounded.
            BigDecimal lx_value = money_value.multiply(month_rate_value);
            BigDecimal monthly_repayment_value = temp.add(lx_value);
            // Monthly repayment rounded to cents: 833.33 + 150 = 983.33.
            monthly_repayment_value = monthly_repayment_value.setScale(2, BigDecimal.ROUND_HALF_UP);

            // Total interest is principal × rate × term: 10000 × 0.015 × 12 = 1800.00 after
            // rounding. It is computed apart from the rounded monthly figure, so monthly × term
            // can differ by cents from the total shown: 983.33 × 12 = 11799.96 against 11800.00.
            BigDecimal lixi_value = money_value.multiply(month_rate_value).multiply(month_day_value);
            lixi_value = lixi_value.setScale(2, BigDecimal.ROUND_HALF_UP);

            /**
             * 保留两位小数
             * */
            DecimalFormat format1 = new DecimalFormat("0.00");

            // Each label is built as HTML with the amount in a dark colour and is rendered through
            // ToolUtils.setRichText. format1 always shows two decimals, so 10000 appears as
            // "10000.00".
            String benjin = "本金: <font color=\"#333333\">￥" + format1.format(money_value.doubleValue()) + "</font>";
            String monthly_repayment = "每月还款: <font color=\"#333333\">￥" + format1.format(monthly_repayment_value.doubleValue()) + "</font>";
            String lixi = "总息:  <font color=\"#333333\">￥" + format1.format(lixi_value.doubleValue()) + "</font>";

            ToolUtils.setRichText(benjin, atyLoansCalculate4Tip1);
            ToolUtils.setRichText(monthly_repayment, atyLoansCalculate4Tip2);
            ToolUtils.setRichText(lixi, atyLoansCalculate4Tip3);
            // The total uses BigDecimal.toString, so its scale comes from the sum: 10000 + 1800.00
            // shows "11800.00".
            atyLoansthetotalamountalso_num.setText((money_value.add(lixi_value)).toString());
            // Interest is passed first and principal second, matching the parameter order of
            // setPieData.
            setPieData(lixi_value.floatValue(), money_value.floatValue());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by a successful orderApply and read by orderQuery. The confirm path in the dialog
     * therefore depends on orderApply having succeeded first.
     */
    private OrderApplyInfo orderApplyInfo;

    @OnClick({R.id.common_title_ll_back, R.id.invite_others_apply_two, R.id.invite_saveposter_two, R.id.tv_couzheng, R.id.invite_self_apply_two, R.id.tv_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.tv_guide:
                if (detailsInfo != null) {
                    WebActivity.goWebView(mContext, detailsInfo.getUrl());
                }
                break;
            case R.id.tv_couzheng:
                //点既凑整自增1000
                int progress;
                try {
                    // Rounds the amount up to the next multiple of 1000. For 12345, integer
                    // division gives 12345 / 1000 * 1000 = 12000, plus 1000 gives 13000. An amount
                    // already on a multiple, such as 12000, returns unchanged.
                    if (scale.getProgress() % 1000 == 0) {
                        //已是1000的整数倍则不处理
                        return;
                    } else {
                        //otherwise progress设置为大于当前值的1000的整数的值
                        progress = scale.getProgress() / 1000 * 1000 + 1000;
                    }

                    // The rounded value is applied only if it does not exceed money_max, so with a
                    // maximum of 12500 the amount 12345 stays put. A null money_max before loading
                    // throws and is caught below.
                    if (progress <= Float.parseFloat(money_max)) {
                        scale.setProgress(progress);
                        calculateIsEmpty();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case R.id.invite_others_apply_two:
                getApplyCardInitInfo();
                break;
            case R.id.invite_saveposter_two:
                // With a loaded product id, the poster screen opens for this single product;
                // otherwise it opens for all products. The int arguments are passed as they stand.
                if (detailsInfo != null && !TextUtils.isEmpty(detailsInfo.getId())) {
                    InviteActivity.jumpSingle(mContext, 1, detailsInfo.getId(), detailsInfo.getName(), 2);
                } else {
                    InviteActivity.jumpAll(mContext, 2, 2);
                }
                break;
            case R.id.invite_self_apply_two:
                orderApply();

                break;
        }
    }


    //帮他人申请的接口
    public void getApplyCardInitInfo() {
        // Requests the apply-for-others init data with type "2" for this product. On success, the
        // result goes to HelpApplyActivity together with the product id and poster type 2.
        // ProgressObserver handles progress and errors, and the onError override only delegates to
        // it.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("bankid", loansId);
        map.put("type", "2");
        // Request chain used throughout: HttpResultFuct unwraps the server result, network work
        // runs on the io scheduler, callbacks run on the main thread, and the subscription ends
        // when the activity is destroyed.
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .applyCardInit(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ApplyCardInitInfo>(LoansToPromoteActivity.this) {
                    @Override
                    protected void next(ApplyCardInitInfo applyCardInitInfo) {
                        mContext.startActivity(new Intent(mContext, HelpApplyActivity.class)
                                .putExtra(HelpApplyActivity.HELP_APPLY_BANK_ID, loansId)
                                .putExtra(InviteActivity.POSTER_BIG_TYPE, 2)
                                .putExtra(HelpApplyActivity.HELP_APPLY_APPLY_CARD_INIT_INFO, applyCardInitInfo));
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }

    //自己申请的接口
    public void orderApply() {
        // Starts a self-application with is_my "1". The response fills the confirmation dialog,
        // and nothing further is sent until the user confirms.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("bankid", loansId);
        map.put("is_my", "1");
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .orderApply(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<OrderApplyInfo>(LoansToPromoteActivity.this) {
                    @Override
                    protected void next(OrderApplyInfo orderApplyInfo) {
                        // Kept for orderQuery, which submits the name, id card and mobile taken
                        // from this same response.
                        LoansToPromoteActivity.this.orderApplyInfo = orderApplyInfo;
                        showDialogOrderApply(1, orderApplyInfo.getRealname(), orderApplyInfo.getMobile(), orderApplyInfo.getIdcard(), orderApplyInfo.getCardcode(), orderApplyInfo.getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 自己申请信息弹出框
     **/
    void showDialogOrderApply(int type, String realname, String mobile, String idcard, String cardcode, String id) {


        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("showDialogOrderApply_myself");
        if (fragment != null) fragmentTransaction.remove(fragment);
        fragmentTransaction.addToBackStack(null);
        DialogApplyInformationTipFragment dialog = DialogApplyInformationTipFragment.newInstance(type, realname, mobile, idcard, cardcode, id);
        // Confirming in the dialog is the only route to orderQuery in this class.
        dialog.setOnApplyCallBackListener(new DialogApplyInformationTipFragment.OnApplyCallBack() {
            @Override
            public void OnApplyCallBack() {
                orderQuery();
            }
        });
        // Shown through the support fragment manager under the same tag that the lookup above
        // searches for.
        dialog.show(getSupportFragmentManager(), "showDialogOrderApply_myself");

    }

    //跳转提交申请接口
    private void orderQuery() {
        // Submits the application using the identity fields stored from orderApply, plus is_my "1"
        // and type "2". On success it shows a toast, opens the returned URL in WebActivity, and
        // finishes this screen.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("bankid", loansId);
        map.put("realname", orderApplyInfo.getRealname());
        map.put("idcard", orderApplyInfo.getIdcard());
        map.put("mobile", orderApplyInfo.getMobile());
        map.put("is_my", "1");
        map.put("type", "2");
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .orderQuery(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<OrderQueryInfo>(LoansToPromoteActivity.this) {
                    @Override
                    protected void next(OrderQueryInfo cardInitInfo) {

                        ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.toast_card_success));

                        WebActivity.goWebView(mContext, cardInitInfo.getUrl());
                        // Finishing right after starting the web page removes this screen from the
                        // back stack, so going back from the page does not return here.
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });


    }


    public void initData() {
        refreshLayout.setEnableAutoLoadMore(true);
        // Pull-to-refresh reloads the details through getData, which stops the refresh indicator
        // on both success and error.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });
        /**
         * 禁止上拉加载更多
         * */
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Fetches the product details by id and token and hands them to modifyData. Unlike the apply
     * requests, this one is not composed with bindUntilEvent. Both the success and error callbacks
     * stop the refresh indicator after checking refreshLayout for null.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", loansId);
        map.put("token", token);
        RetrofitHelper
                .setParamsCompleteGetAPI(map)
                .loansDetails(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<LoansDetailsInfo>(mContext) {
                    @Override
                    protected void next(LoansDetailsInfo loansDetailsInfo) {
                        modifyData(loansDetailsInfo);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(true);
                    }
                });
    }


    /**
     * Applies one details response. It stores the details, resets the rate and amount bounds,
     * fills the header, tags, features, guide image, conditions and notice, then re-runs
     * validation against the new values. A refresh therefore replaces any rate the user typed with
     * the server's rate. An exception at any step skips the remaining steps and logs only a fixed
     * message.
     */
    private void modifyData(LoansDetailsInfo loansDetailsInfo) {
        try {
            this.detailsInfo = loansDetailsInfo;
            //贷款详情
            month_rates = loansDetailsInfo.getMonth_rates();
            // monthlyInterest takes the server rate here; the rate field's text is not changed by
            // this method.
            monthlyInterest = Double.parseDouble(month_rates);
            money_min = loansDetailsInfo.getMoney_min();
            money_max = loansDetailsInfo.getMoney_max();
            // The seek bar range follows the product's amount bounds, and calculateIsEmpty checks
            // the progress against those same bounds.
            scale.setMax(Float.parseFloat(money_max));
            scale.setMin(Float.parseFloat(money_min));
            atyLoansCalculate2Tip1.setText("贷款额度:" + money_min + "-" + money_max);
            // is_help_apply "2" hides the apply-for-others button. No branch makes it visible
            // again, so it stays hidden for the life of this screen once hidden.
            if (loansDetailsInfo.getIs_help_apply().equals("2")) {
                inviteOthersApplyTwo.setVisibility(View.GONE);
            }
            // The background is loaded as a bitmap and set on the header layout when ready; a
            // failed load leaves the existing background in place.
            Glide.with(mContext).asBitmap().load(loansDetailsInfo.getBgimg()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Drawable drawable = ConvertUtils.bitmap2Drawable(resource);
                    atyLoanstopromoteHeadRl.setBackground(drawable);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }
            });
            //头部
            GlideUtil.getInstance().loadRoundHeadImage(mContext, atyLoanstopromoteHeadIv, loansDetailsInfo.getLogo());
            atyLoanstopromoteHeadTvTitle.setText(loansDetailsInfo.getName());
            atyLoanstopromoteHeadTvNum.setText("申请人次:" + loansDetailsInfo.getApplys());
            atyLoanstopromoteHeadTvDes.setText(loansDetailsInfo.getDetail());

            //标签列表展示
            fgUserGridviewDesc.setAdapter(new LoansItemTagGridAdapter(mContext, loansDetailsInfo.getProfiles(), loansDetailsInfo.getIcons()));
            //产品特色
            atyLoansProductFeatures.setText(loansDetailsInfo.getSpecial());
            //申请流程
            GlideUtil.loadGoodsImage(mContext, atyLoansApplicationProces, loansDetailsInfo.getGuide_url());
            //贷款条件
            fgUserGridviewConditions.setAdapter(new LoansDetailsConditionsGridAdapter(mContext, loansDetailsInfo.getMaterial()));
            // The conditions are also drawn as inflated rows in ll_condition. Clearing first keeps
            // a refresh from duplicating those rows.
            ll_condition.removeAllViews();
            for (int i = 0; i < loansDetailsInfo.getMaterial().size(); i++) {
                View view = View.inflate(this, R.layout.adapter_loans_details_conditions_grid, null);
                final LoansDetailsConditionsGridAdapter.ViewHolder holder = new LoansDetailsConditionsGridAdapter.ViewHolder(view);
                holder.adapterLoansTv1.setText(loansDetailsInfo.getMaterial().get(i).getTitle().trim());
                holder.adapterLoansTv2.setText(loansDetailsInfo.getMaterial().get(i).getTxt().trim());
                // The divider is hidden on the last row only, so rows are separated without a
                // trailing line.
                if (i == loansDetailsInfo.getMaterial().size() - 1) {
                    holder.adapterLoansLine.setVisibility(View.GONE);
                } else {
                    holder.adapterLoansLine.setVisibility(View.VISIBLE);
                }
                ll_condition.addView(view);
            }
            //贷款细则
            atyLoansLendingGuidelines.setText(loansDetailsInfo.getNotice());
            // Runs after the bounds and rate are set, so validation and the calculation use this
            // product's values.
            calculateIsEmpty();

        } catch (Exception e) {
            // Only a fixed tag is logged here; the exception itself is not printed.
            LogUtil.e("贷款详情");
        }
    }

    /**
     * 初始化饼图
     */
    private void initPieChart() {
        //用来设置图表是否使用百分比
        chart.setUsePercentValues(true);
        //不显示图表说明
        chart.getDescription().setEnabled(false);
        //设置图表旋转时摩擦力系数，0表示没有摩擦力
        chart.setDragDecelerationFrictionCoef(0.95f);

        //设置饼图中间是否有洞，false表示没有
        chart.setDrawHoleEnabled(true);

        //设置洞的颜色
        chart.setHoleColor(Color.WHITE);

        //设置半透明圆圈的颜色,设置透明度
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        //设置洞的半径
        chart.setHoleRadius(80f);

        //设置半透明圆圈的半径
        chart.setTransparentCircleRadius(80f);
        // With the hole and the translucent circle both at 80 percent of the radius, the pie draws
        // as a thin ring. Center text drawing is enabled, but no center text is set in this class.
        chart.setDrawCenterText(true);

        //设置旋转角度，0表示正右方向
        chart.setRotationAngle(0);
        //设置是否可以进行旋转操作
        chart.setRotationEnabled(true);

        //设置点击选中的状态是否高亮
        chart.setHighlightPerTapEnabled(true);

        /**设置动画,可以没有，也可以android.easing.EasingFunction自己设置**/
        chart.animateY(1400, Easing.EaseInOutQuad);
        // The legend's placement is configured but it is disabled at the end, so none of these
        // settings are visible.
        Legend l = chart.getLegend();

        //设置图例垂直方向的位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        //设置图例水平方向的位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);

        //设置图例排列方向
        l.setOrientation(Legend.LegendOrientation.VERTICAL);

        //图例不绘制在图表内部
        l.setDrawInside(false);

        l.setEnabled(false);

    }

    /**
     * 设置饼状图的内容
     *
     * @param adBImg  利息部分
     * @param rAdBImg 本金部分
     */
    private void setPieData(float adBImg, float rAdBImg) {
        // Entry order fixes colour order: principal takes my_pie_cl5 and interest takes
        // my_pie_cl6. With percent values on, each slice is a share of principal plus interest, so
        // 10000 and 1800 give about 84.7% and 15.3%.
        ArrayList<PieEntry> yValues = new ArrayList<>();
        yValues.add(new PieEntry(rAdBImg, ""));
        yValues.add(new PieEntry(adBImg, ""));

        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setDrawIcons(false);

        //设置饼块之间的间隔
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        colors.add(mContext.getResources().getColor(R.color.my_pie_cl5));
        colors.add(mContext.getResources().getColor(R.color.my_pie_cl6));

        dataSet.setColors(colors);

        dataSet.setValueLinePart1OffsetPercentage(80.f);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);

        //设置数据显示在饼图外
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        // The chart already converts values to percentages because setUsePercentValues is on;
        // PercentFormatter only formats them with a percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        //数值字体颜色
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);

        //清除高亮
        chart.highlightValues(null);
        // Each data set here is freshly built, so this flips the library's default value-drawing
        // flag on every call instead of alternating between calls.
        for (IDataSet<?> set : chart.getData().getDataSets())
            //是否显示各个区域类型的值
            set.setDrawValues(!set.isDrawValuesEnabled());

        //是否开启显示圆环（可以开启显示圆环 并将半径设为0 以产生足球图）
        chart.setDrawHoleEnabled(true);

        //设置是否显示是实体中文字
        chart.setDrawEntryLabels(true);

        //设置饼块是否为圆角
        chart.setDrawRoundedSlices(true);

        chart.invalidate();     //保持画面更新
    }

    /**
     * A total of 2 ms with a 1000 ms interval, so a started timer reaches onFinish almost at once.
     * onFinish calls Calculate directly, without the range checks in calculateIsEmpty.
     */
    private CountDownTimer timer = new CountDownTimer(2, 1000) {
        /** 参数一为总时间，参数二为递减的间隔，单位毫秒*/
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Calculate();
        }
    };
}
