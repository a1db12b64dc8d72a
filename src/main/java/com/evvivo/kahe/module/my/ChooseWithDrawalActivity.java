/*
 * Shows a screen where the signed-in user, identified by a stored token, picks a withdrawal
 * channel, wx or zfb. On creation it registers with EventBus, binds views and requests channel
 * info from cashIndex. A successful response fills the labels, sets the two bind flags and the tip
 * address, and reveals the content root. Tapping a channel icon opens that channel's withdrawal
 * activity when its flag is 1, or shows a withdrawal dialog otherwise. A BUS_BIND_ZFB event
 * reloads the data so the flags pick up a new binding.
 */
package com.evvivo.kahe.module.my;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.CashIndexInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.module.dialog.DialogWithDrawalFragment;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：提现方式
 */
public class ChooseWithDrawalActivity extends RxBaseActivity {


    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.aty_choose_with_drawal_iv_wx)
    ImageView atyChooseWithDrawalIvWx;
    @BindView(R.id.aty_choose_with_drawal_tv_wx)
    TextView atyChooseWithDrawalTvWx;
    @BindView(R.id.aty_choose_with_drawal_iv_zfb)
    ImageView atyChooseWithDrawalIvZfb;
    @BindView(R.id.aty_choose_with_drawal_tv_zfb)
    TextView atyChooseWithDrawalTvZfb;
    @BindView(R.id.aty_choose_with_drawal_tv_tip)
    TextView atyChooseWithDrawalTvTip;
    @BindView(R.id.aty_choose_with_drawal_tv_root)
    RelativeLayout atyChooseWithDrawalTvRoot;
    /**
     * Read once in onCreate and sent as the only request parameter.
     */
    private String token;
    /**
     * 1 means bound. The flag stays 0 until the first successful response, so a tap before then
     * shows the dialog.
     */
    private int isBindWx;
    private int isBindZfb;
    /**
     * Passed to the dialog, and null until data has loaded.
     */
    private String wxTipAddress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_with_drawal);
        // Paired with unregister in onDestroy, so the bus holds no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().register(this);
        // Must follow setContentView, because the views are looked up in the inflated layout; the
        // title text set next depends on it.
        ButterKnife.bind(this);
        commonTitleTvCenter.setText("提现方式");
        token = ToolUtils.getUsertoken(mContext);
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = event.getMessage();
        String aty = (String) event.getExtra();
        // Messages without text are ignored, and any message other than BUS_BIND_ZFB has no
        // effect.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (ConstantUtil.BUS_BIND_ZFB.equals(msg)) {
            getData();
        }
    }


    @OnClick({R.id.common_title_ll_back, R.id.aty_choose_with_drawal_iv_wx, R.id.aty_choose_with_drawal_iv_zfb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_choose_with_drawal_iv_wx:
                // Any flag value other than 1 falls to the dialog. The wx branch passes type 2 and
                // the zfb branch passes type 1.
                if (isBindWx == 1) {
                    Intent intent = new Intent(this, WithDrawalWxActivity.class);
                    startActivity(intent);
                } else {
                    showDialogCash(2);
                }
                break;
            case R.id.aty_choose_with_drawal_iv_zfb:
                if (isBindZfb == 1) {
                    Intent intent = new Intent(this, WithDrawalZfbActivity.class);
                    startActivity(intent);
                } else {
                    showDialogCash(1);
                }
                break;
            default:
                break;
        }
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The request runs on the io scheduler and results are delivered on the main thread, so
        // next can touch views directly.
        RetrofitHelper.setParamsCompleteGetAPI(params).cashIndex(params)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CashIndexInfo>(mContext) {
                    @Override
                    protected void next(CashIndexInfo data) {
                        // The root is made visible only after a successful response, so on error
                        // it stays as the layout left it.
                        atyChooseWithDrawalTvRoot.setVisibility(View.VISIBLE);
                        modifyData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void modifyData(CashIndexInfo data) {
        atyChooseWithDrawalTvWx.setText(data.getWx());
        atyChooseWithDrawalTvZfb.setText(data.getAlipay());
        atyChooseWithDrawalTvTip.setText(data.getWarning());
        isBindWx = data.getIs_wx();
        isBindZfb = data.getIs_alipay();
        wxTipAddress = data.getWx_url();
    }


    void showDialogCash(int type) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog_withdrawal");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        DialogWithDrawalFragment newFragment = DialogWithDrawalFragment.newInstance(type);
        newFragment.setContext(mContext, wxTipAddress);
        newFragment.show(getSupportFragmentManager(), "dialog_withdrawal");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_with_drawal;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

}
