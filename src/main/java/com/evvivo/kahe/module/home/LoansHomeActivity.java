/*
 * Shows the user's loan offers in a pull-to-refresh list. initViews reads the stored user token,
 * wires the refresh gesture to getData and loads once. getData sends the token, unwraps the reply
 * on the main thread and copies its entries into loansList. setList then builds a new
 * single-section vlayout adapter over that list after every load, so each refresh replaces the
 * RecyclerView's whole adapter instead of notifying it of changes.
 */
package com.evvivo.kahe.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.LoansIndexInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Loan list: loads loan/list.do on create and on pull-to-refresh; a row opens
 * LoansToPromoteActivity for that loan.
 */
public class LoansHomeActivity extends RxBaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Owned by this screen and refilled in place. The row binder reads it by position, so it is
     * only changed in next, which runs on the main thread.
     */
    private final List<LoansIndexInfo.ListEntity> loansList = new ArrayList<>();
    /**
     * Read once in initViews. A token stored later is not picked up until the screen is created
     * again.
     */
    String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loans_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("贷款");
        token = ToolUtils.getUsertoken(mContext);
        // Only pull-down refresh is offered; the request carries no paging parameters.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        getData();
    }

    /**
     * A pull during a running request starts a second request. Whichever reply is handled last
     * decides what the list shows.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .indexLoans(map)
                .map(new RetrofitHelper.HttpResultFuct<LoansIndexInfo>())
                .compose(this.<LoansIndexInfo>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<LoansIndexInfo>(mContext) {
                    @Override
                    protected void next(LoansIndexInfo info) {
                        // Cleared before adding so that a refresh replaces the rows instead of
                        // appending to them. A null list from the server leaves the screen empty
                        // rather than failing.
                        loansList.clear();
                        if (info.getList() != null)
                            loansList.addAll(info.getList());
                        setList();
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stopping the refresh header on failure as well keeps it from spinning
                        // forever; the rows from the last load stay.
                        super.onError(e);
                        refreshLayout.finishRefresh(true);
                    }
                });
    }

    private void setList() {
        // The row count is fixed from loansList.size() when the adapter is built, which is why a
        // new adapter is made after every load. LinearLayoutHelper(1) puts a one-pixel divider
        // between rows.
        BaseDelegateAdapter loansAdapter = new BaseDelegateAdapter(mContext, new LinearLayoutHelper(1), R.layout.vlayout_loans_item, loansList.size(), 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // Captured as final so the click opens the loan this row showed when it was bound.
                // For example, row 2 starts the next screen with loansList.get(2).getId().
                final LoansIndexInfo.ListEntity loans = loansList.get(position);
                GlideUtil.loadGoodsImage(mContext, (ImageView) holder.getView(R.id.loans_item_iv_logo), loans.getLogo());
                ((TextView) holder.getView(R.id.loans_item_tv_name)).setText(loans.getName());
                ((TextView) holder.getView(R.id.loans_item_tv_money)).setText("贷款额度:" + loans.getMoney_min() + "-" + loans.getMoney_max());
                ((TextView) holder.getView(R.id.loans_item_tv_rate)).setText("月利率:" + loans.getMonth_rates() + "%");
                ((TextView) holder.getView(R.id.loans_item_tv_desc)).setText(loans.getDetail());
                holder.getView(R.id.vlayout_task_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is put under the extra key that LoansToPromoteActivity declares.
                        startActivity(new Intent(mContext, LoansToPromoteActivity.class)
                                .putExtra(LoansToPromoteActivity.LOANS_ID, loans.getId()));
                    }
                });
            }
        };
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        adapters.add(loansAdapter);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // The true flag makes the delegate adapter keep the view types its sub-adapters report
        // instead of remapping them per adapter.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @OnClick(R.id.common_title_ll_back)
    public void onViewClicked(View view) {
        // Only the back area is bound here. The id check keeps any other id from closing the
        // screen if more ids are added to the annotation.
        if (view.getId() == R.id.common_title_ll_back) {
            finish();
        }
    }
}
