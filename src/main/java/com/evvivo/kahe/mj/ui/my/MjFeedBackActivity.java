/*
 * Lets the user write feedback and submit it to the server together with their stored token. A
 * text watcher enables and colours the submit button only while the trimmed text is non-empty. On
 * a click, the handler rejects text shorter than 20 characters and replaces & and ? with their
 * full-width forms before posting. The request is tied to the activity's lifecycle and runs on an
 * io thread. On success it shows a toast and closes the screen.
 */
package com.evvivo.kahe.mj.ui.my;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class MjFeedBackActivity extends RxBaseActivity {


    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.feedback_ll)
    LinearLayout feedbackLl;
    @BindView(R.id.feedback_et)
    EditText feedbackEt;
    @BindView(R.id.feedback_bt)
    Button feedbackBt;


    /**
     * User token read in onCreate and sent with every submission.
     */
    String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mj_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitleTvCenter.setText("意见反馈");
        token = ToolUtils.getMjUsertoken(mContext);
    }

    @OnClick(R.id.common_title_ll_back)
    public void back() {
        finish();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        feedbackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the edit text directly instead of s, which holds the same text. Input made
                // only of whitespace counts as empty and keeps the button disabled.
                if (!StringUtils.isEmpty(feedbackEt.getText().toString().trim())) {
                    feedbackBt.setBackgroundResource(R.drawable.shape_login_reg_bt_bg_red);
                    feedbackBt.setTextColor(mContext.getResources().getColor(R.color.white));
                    feedbackBt.setEnabled(true);
                } else {
                    feedbackBt.setBackgroundResource(R.drawable.mj_shape_feedback_bt_bg_gray);
                    feedbackBt.setTextColor(mContext.getResources().getColor(R.color.black));
                    feedbackBt.setEnabled(false);
                }
            }
        });
    }

    @OnClick(R.id.feedback_bt)
    public void feedBack() {
        String feedBack = feedbackEt.getText().toString().trim();
        // Checked again here in case the click arrives while the text is empty.
        if (StringUtils.isEmpty(feedBack)) {
            ToastUtils.showShort("请输入您的意见");
            return;
        }
        // Length is measured after trimming, in UTF-16 chars, so 19 letters followed by spaces are
        // still rejected.
        if(feedBack.length()<20){
            ToastUtils.showShort("至少输入20个字符");
            return;
        }

        // Replaced with full-width forms, so "a&b?" is sent as "a＆b？".
        if (feedBack.contains("&")) {
            feedBack = feedBack.replace("&", "＆");
        }
        if (feedBack.contains("?")) {
            feedBack = feedBack.replace("?", "？");
        }
        feedBackSubmmit(feedBack);
    }

    private void feedBackSubmmit(String feedBack) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("content", feedBack);
        // bindUntilEvent(DESTROY) disposes the request if the activity is destroyed first, so next
        // never runs on a destroyed screen. Network work runs on an io thread, and the results
        // come back on the main thread.
        RetrofitHelper.setParamsCompleteGetAPI(params).MjFeedback(params).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        ToastUtil.ShortToast("提交成功");
                        MjFeedBackActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are passed to ProgressObserver's own handling; the screen stays
                        // open with the text in place, so it can be sent again.
                        super.onError(e);
                    }
                });
    }
}
