/*
 * Loads the user's performance summary once, when the screen is built, using the stored token. The
 * reply fills three lines of rich text, each showing its amount in bold followed by 元. There is no
 * refresh, so the values stay as first loaded until the screen is opened again. The request is
 * disposed when the screen is destroyed.
 */
package com.evvivo.kahe.module.my;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.Performancenfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Team performance: the total with its title, the user's own share and the team's share.
 */
public class PerformanceGainsActivity extends RxBaseActivity {
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.aty_performance_tv_total)
    TextView atyPerformanceTvTotal;
    @BindView(R.id.aty_performance_tv_own)
    TextView atyPerformanceTvOwn;
    @BindView(R.id.aty_performance_tv_team)
    TextView atyPerformanceTvTeam;

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_gains;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("团队业绩");
        getData();
    }

    /**
     * Takes no View parameter because only the back area leads here.
     */
    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // The token is read when the request is built, not kept in a field.
        params.put("token", ToolUtils.getUsertoken(mContext));
        RetrofitHelper.setParamsCompleteGetAPI(params).performanceInfo(params)
                .map(new RetrofitHelper.HttpResultFuct<Performancenfo>())
                .compose(this.<Performancenfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<Performancenfo>(mContext) {
                    @Override
                    protected void next(Performancenfo info) {
                        // The label of the first line comes from the server. For example, a total
                        // of 1200 shows as the server's title, a colon, a bold 1200 and then 元.
                        ToolUtils.setRichText(info.getTitle() + "：<b>" + info.getTotal() + "</b> 元", atyPerformanceTvTotal);
                        ToolUtils.setRichText("个人业绩：<b>" + info.getOwn() + "</b> 元", atyPerformanceTvOwn);
                        ToolUtils.setRichText("团队业绩：<b>" + info.getTeam() + "</b> 元", atyPerformanceTvTeam);
                    }
                });
    }
}
