/*
 * Pages through the user's cash records and shows each as a row with status, amount, time and
 * payout channel, or a single empty-state row when there are none. getData sends the stored token
 * and the page field to cashRecordList on an io thread and handles the reply on the main thread.
 * There, next stores page_count, advances page and hands the reply to modifyData. modifyData
 * merges the entries into inComeList, replacing them on refresh (type 1) and appending on load
 * more (type 2), then rebuilds a one-adapter list for the RecyclerView. The first page is
 * requested in onCreate; the pull-to-refresh and load-more listeners are attached only once
 * lazyLoad runs initData.
 */
package com.evvivo.kahe.module.my.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.CashRecordListInfo;
import com.evvivo.kahe.module.dialog.DismissReasonDialog;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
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
 * 余额收支明细B
 */

public class BalanceStatementBFragment extends RxLazyFragment {

    /**
     * Activity captured in onCreate; used for the request observer, toasts, image loading and the
     * reason dialog.
     */
    private Context mContext;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Sub-adapters handed to the DelegateAdapter; modifyData clears and refills it on every reply,
     * so it then holds exactly one adapter: the record list or the empty-state row.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which sets the bound
     * view fields to null.
     */
    Unbinder unbinder;
    String token;
    /**
     * All entries loaded so far, across pages; the record adapter reads rows from it by position
     * at bind time.
     */
    private ArrayList<CashRecordListInfo.ListEntity> inComeList;//收益列表
    /**
     * Next page to request, starting at 1; next increments it only when a reply has entries, so
     * after an empty reply the same page is asked for again on the next load more.
     */
    int page = 1;
    /**
     * Total page count from the last reply's pager; load more stops once page exceeds it. Example:
     * with page_count 3 and three non-empty pages loaded, page is 4, so the next pull shows the
     * no-more-data toast.
     */
    int page_count;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_balance_statement_a;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
        // Requests page 1 before any view exists; if the reply arrives while mRecyclerView is
        // still null, modifyData fills inComeList but returns before touching the list view.
        getData(1);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyFetchDataIfPrepared();
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which is why endRefresh and modifyData check
        // them before use.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // initData only wires the listeners; the first page was already requested in onCreate.
        initData();
    }

    /**
     * 初始化
     */
    public void initData(){
        // Starts a fresh adapter list; modifyData also creates one if a reply lands before this
        // runs.
        mAdapters = new LinkedList<>();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 1 and, as type 1, replaces inComeList with the reply.
                page=1;
                getData(1);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is the next unrequested page, so a page equal to page_count is still
                // fetched.
                if (page<=page_count){
                    getData(2);
                }else{
                    // No request will finish the load-more animation here, so it is stopped
                    // directly.
                    endRefresh();
                    ToastUtil.showShort(mContext,mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
    }
    /**
     * type is passed through to modifyData: 1 replaces the loaded entries, 2 appends to them. The
     * page field is read when the request is built, so a refresh must reset it before calling.
     */
    private void getData(int type) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", token);
        mapParams.put("page", String.valueOf(page));
        RetrofitHelper.setParamsCompleteGetAPI(mapParams)
                .cashRecordList(mapParams)
                .map(new RetrofitHelper.HttpResultFuct<CashRecordListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CashRecordListInfo>(mContext) {
                    @Override
                    protected void next(CashRecordListInfo cashRecordListInfo) {
                        endRefresh();
                        page_count=cashRecordListInfo.getPager().getPage_count();
                        if (cashRecordListInfo.getList().size()>0) {
                            ++page;
                        }
                        modifyData(cashRecordListInfo,type);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure page and inComeList keep their values, so pulling again
                        // retries the same page.
                        endRefresh();

                    }
                });
    }
    /**
     * 关闭刷新效果
     */
    public void endRefresh(){
        // The view can be null after onDestroyView while a reply is still on its way.
        if (refreshLayout!=null){
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * @param type 1,刷新，2加载更多
     */
    private void modifyData(CashRecordListInfo cashRecordListInfo, int type) {
        // A reply can arrive before initData has created the adapter list.
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }
        //余额
            try {
                if (inComeList==null) {
                    inComeList = new ArrayList<>();
                }
                // A refresh drops previously loaded pages before the new entries are copied in.
                if (type==1) {
                    inComeList.clear();
                }
                int size = cashRecordListInfo.getList().size();
                for (int i = 0; i < size; i++) {
                    inComeList.add(cashRecordListInfo.getList().get(i));
                }
            } catch (Exception ex) {
                // Any exception while copying is only logged; entries copied before it stay, and
                // the list is still rebuilt from whatever inComeList holds.
                LogUtils.e("首页banner" + ex.toString());
            }
            //提现记录
            GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
            // Single-column grid: one record per row, with side and bottom margins of 25 and a
            // vertical gap of 30 between rows.
            gridLayoutHelper.setPadding(0, 0, 0, 0);
            gridLayoutHelper.setMarginLeft(25);
            gridLayoutHelper.setMarginRight(25);
            gridLayoutHelper.setMarginBottom(25);
            gridLayoutHelper.setVGap(30);
            gridLayoutHelper.setHGap(0);
            gridLayoutHelper.setBgColor(0);
            // The item count is inComeList's size at this moment, while rows are read from the
            // live list at bind time; a new adapter is built on each reply, so the count is taken
            // again each time.
            BaseDelegateAdapter incomeAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.vlayout_balance_statement_b, inComeList.size(), 1) {

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    super.onBindViewHolder(holder, position);
                    ImageView imageView = holder.getView(R.id.vlayout_bsb_iv1);
                    TextView tv1 = holder.getView(R.id.vlayout_bsb_tv1);//状态
                    TextView tv3 = holder.getView(R.id.vlayout_bsb_tv3);//金额
                    TextView time = holder.getView(R.id.vlayout_bsb_tv_time);//时间
                    TextView tv4 = holder.getView(R.id.vlayout_bs_tv4);//原因

                    TextView channel = holder.getView(R.id.vlayout_bsb_tv_channel);//渠道
                    TextView vlayout_bsb_tv2 = holder.getView(R.id.vlayout_bsb_tv2);
                    if (inComeList == null) {
                        return;
                    }
                    if (inComeList.size() == 0) {
                        return;
                    }
                    CashRecordListInfo.ListEntity info = inComeList.get(position);
                    // getStatus must hold an integer string, since Integer.parseInt throws
                    // NumberFormatException otherwise. Statuses 1 and 5 show pending, 4
                    // processing, 2 paid and 3 rejected; a rejected record also shows the reason
                    // view, and its status and amount colors are swapped.
                    int status = Integer.parseInt(info.getStatus());
                    if (status == 1 || status == 5) {//待处理
                        tv1.setText("待处理");
                        time.setText(info.getAddtime());
                        tv4.setVisibility(View.GONE);
                        tv1.setTextColor(Color.parseColor("#666666"));
                        tv3.setTextColor(Color.parseColor("#DB3646"));
                    } else if (status == 4) {//处理中
                        tv1.setText("处理中");
                        time.setText(info.getAddtime());
                        tv4.setVisibility(View.GONE);
                        tv1.setTextColor(Color.parseColor("#666666"));
                        tv3.setTextColor(Color.parseColor("#DB3646"));
                    }else if(status==2){//已付款
                        tv1.setText("已付款");
                        // Paid records show when the payment finished; the other listed statuses
                        // show when the record was added.
                        time.setText(info.getFinishtime());
                        tv4.setVisibility(View.GONE);
                        tv1.setTextColor(Color.parseColor("#666666"));
                        tv3.setTextColor(Color.parseColor("#DB3646"));
                    } else if (status == 3) {//3是驳回
                        tv1.setText("已驳回");
                        time.setText(info.getAddtime());
                        tv4.setVisibility(View.VISIBLE);
                        tv1.setTextColor(Color.parseColor("#DB3646"));
                        tv3.setTextColor(Color.parseColor("#666666"));
                    }
                    // This local String type is the entry's channel code; inside this method it
                    // hides the int type parameter of modifyData.
                    String type = info.getType();//1 微信、2 支付宝、3 银行卡
                    String bankName = info.getBankName();
                    String bankCard = info.getBankCard();
                    String bankLogo = info.getBankLogo();
                    String vx_pic = info.getImg();

                    // Codes 1 and 2 show a fixed channel label and the entry's image and hide the
                    // card number view; code 3 shows the bank name, card number and bank logo.
                    if ("1".equals(type)) {
                        channel.setText("微信");
                        vlayout_bsb_tv2.setVisibility(View.GONE);
                        GlideUtil.loadImage(mContext, imageView, vx_pic, R.drawable.ic_default_goods, R.drawable.ic_default_goods);
                    } else if ("2".equals(type)) {
                        channel.setText("支付宝");
                        vlayout_bsb_tv2.setVisibility(View.GONE);
                        GlideUtil.loadImage(mContext, imageView, vx_pic, R.drawable.ic_default_goods, R.drawable.ic_default_goods);
                    } else if ("3".equals(type)) {
                        vlayout_bsb_tv2.setVisibility(View.VISIBLE);
                        vlayout_bsb_tv2.setText(bankCard);
                        channel.setText(bankName);
                        GlideUtil.loadImage(mContext, imageView, bankLogo, R.drawable.ic_default_goods, R.drawable.ic_default_goods);
                    }
                    // The amount is shown as returned, prefixed with the yuan sign.
                    tv3.setText("¥"+info.getMoney());
                    // A new listener is set on each bind, so the dialog shows the content of the
                    // entry currently bound to this row.
                    tv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DismissReasonDialog.reason(mContext,info.getContent(),"确认");
                        }
                    });
                }
            };
            // Only a non-empty list gets the record adapter; otherwise the empty-state adapter
            // below takes its place.
            if (inComeList.size() > 0) {
                mAdapters.add(incomeAdapter);
            }
        //空，没找到数据显示
        ColumnLayoutHelper columnLayoutHelper = new ColumnLayoutHelper();
        // One full-width column holding a single item that shows the no-data layout.
        columnLayoutHelper.setWeights(new float[]{100.0f});
        columnLayoutHelper.setMarginBottom(0);
        columnLayoutHelper.setBgColor(Color.WHITE);
        BaseDelegateAdapter noneDataAdapter = new BaseDelegateAdapter(mContext, columnLayoutHelper, R.layout.vlayout_message_list_no_data, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        if (mAdapters.size() == 0) {
            mAdapters.add(noneDataAdapter);
        }
        if (mRecyclerView == null) {
            // When the view is gone the merged data stays in inComeList and the RecyclerView is
            // left untouched.
            return;
        }
        if (BaseDelegateAdapter.refill(mRecyclerView, mAdapters)) {
            return;
        }
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps at most two recycled views of item type 0.
        viewPool.setMaxRecycledViews(0, 2);
        // A layout manager, pool and adapter are set only when the view has no adapter yet;
        // later responses update the existing adapter's list.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }
}
