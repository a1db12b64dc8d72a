/*
 * Shows a paged list of income records in a pull-to-refresh list and loads further pages from the
 * server as the user scrolls. getData sends the token and the current page number. On success,
 * next advances page, stops the spinner and hands the rows to modifyData, which adds them to
 * inComeList and rebuilds the vlayout adapters. Pull-to-refresh resets page to 1 and replaces the
 * list; load-more appends rows until page passes page_count. View fields are bound in onCreateView
 * and cleared in onDestroyView, so modifyData and endRefresh check them for null before using
 * them.
 */
package com.evvivo.kahe.module.my.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.evvivo.kahe.entity.IncomeRecordListInfo;
import com.evvivo.kahe.module.my.MyKeFuActivity;
import com.evvivo.kahe.module.my.TeamRewardsActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BalanceStatementAFragment extends RxLazyFragment {
    /**
     * Number of the next page to request; it starts at 1 and next advances it only when a reply
     * has at least one row, so after an empty page the next load-more asks for the same page
     * again.
     */
    int page = 1;
    /**
     * Total number of pages reported by the pager of the last reply; load-more compares page with
     * it.
     */
    int page_count;
    private List<DelegateAdapter.Adapter> mAdapters;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    private Context mContext;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows collected across all loaded pages; a type-1 load clears it first, and the row adapter
     * reads from it by position.
     */
    private ArrayList<IncomeRecordListInfo.ListEntity> inComeList;

    Unbinder unbinder;

    /**
     * Read once in onCreate and sent with every request made by this fragment.
     */
    String token;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
        // Fetches before any view exists; modifyData skips the list update while mRecyclerView
        // is not bound.
        getData(1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding fills mRecyclerView, circleProgress and refreshLayout, which initData and
        // modifyData rely on.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyFetchDataIfPrepared();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields to null; later callbacks reaching modifyData then skip the list
        // update.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initData();
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    public void initData() {

        mAdapters = new LinkedList<>();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the fetch so the request asks for the first page; type 1 then makes
                // modifyData drop the rows already shown.
                page = 1;
                getData(1);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with page_count 3, the first load leaves page at 2, and the next two
                // load-mores fetch pages 2 and 3 and leave page at 4. The load-more after that
                // fails this test and shows the no-more-data toast.
                if (page <= page_count) {
                    getData(2);
                } else {
                    // Ends the load-more animation the gesture started, since no request is sent
                    // that would end it.
                    endRefresh();
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
    }

    /**
     * refreshLayoutType 1 replaces the list (first load and pull-to-refresh) and 2 appends a page
     * (load-more); it is only passed on to modifyData. The page sent is read from the field at
     * call time.
     */
    private void getData(final int refreshLayoutType) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("token", token);
        stringStringMap.put("page", String.valueOf(page));
        // The request runs on the IO scheduler and the reply arrives on the main thread, where
        // next and onError may touch views.
        RetrofitHelper.setParamsCompleteGetAPI(stringStringMap).incomeRecordList(stringStringMap).map(new RetrofitHelper.HttpResultFuct<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<IncomeRecordListInfo>(mContext) {
            @Override
            protected void next(IncomeRecordListInfo result) {
                // Stops whichever indicator is running before the list is rebuilt.
                endRefresh();
                // page_count is taken from every reply, so it follows the server if the total
                // changes between pages.
                page_count = result.getPager().getPage_count();
                if (result.getList().size() > 0) {
                    page++;
                }
                modifyData(result, refreshLayoutType);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Without this, a failed request would leave the refresh or load-more indicator
                // running.
                endRefresh();
            }
        });
    }

    /**
     * Finishes both the refresh and the load-more state, because callers don't track which gesture
     * started the request; the null check covers replies that arrive after onDestroyView.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Rebuilds the adapter list on every reply. Old adapters are dropped, the new rows are added
     * to inComeList, and one row adapter covering all collected rows is built, or an empty-state
     * adapter when there are none. The list view is then refilled or reset, unless it is unbound.
     */
    private void modifyData(IncomeRecordListInfo result, int refreshLayoutType) {
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }

        // If reading the reply throws, the error is logged and inComeList keeps whatever was added
        // before the failure.
        try {
            if (inComeList == null) {
                inComeList = new ArrayList<>();
            }
            // A type-1 load starts from an empty list; any other type appends. Example: with 10
            // rows shown, a load-more returning 10 more gives an adapter built with 20 items
            // below.
            if (refreshLayoutType == 1) {
                inComeList.clear();
            }
            int length = result.getList().size();
            for (int i = 0; i < length; i++) {
                inComeList.add(result.getList().get(i));
            }

        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }


        //////////////////////////////////////////////////////////
        //排版
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setPadding(0, 0, 0, 0);
        gridLayoutHelper.setMarginLeft(25);
        gridLayoutHelper.setMarginRight(25);
        gridLayoutHelper.setMarginBottom(25);
        gridLayoutHelper.setVGap(30);
        gridLayoutHelper.setHGap(0);
        gridLayoutHelper.setBgColor(Color.TRANSPARENT);

        //数据绑定
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.vlayout_balance_statement_a, inComeList.size(), 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView vlayout_bs_tv1 = holder.getView(R.id.vlayout_bs_tv1);//类型名称
                TextView vlayout_bs_tv2 = holder.getView(R.id.vlayout_bs_tv2);//收入金额
                TextView vlayout_bs_tv3 = holder.getView(R.id.vlayout_bs_tv3);//接单人
                TextView vlayout_bs_tv4 = holder.getView(R.id.vlayout_bs_tv4);//下级手机号
                TextView vlayout_bs_tv5 = holder.getView(R.id.vlayout_bs_tv5);//联系客服
                TextView vlayout_bs_tv6 = holder.getView(R.id.vlayout_bs_tv6);//我的主顾
                TextView vlayout_bs_tv7 = holder.getView(R.id.vlayout_bs_tv7);//银行名称
                TextView vlayout_bs_tv8 = holder.getView(R.id.vlayout_bs_tv8);//记录时间
                TextView vlayout_bs_tv9 = holder.getView(R.id.vlayout_bs_tv9);//团队奖励
                View vlayout_bs_line1 = holder.getView(R.id.vlayout_bs_line1);//分隔线
                // Leaves the views untouched when there are no collected rows.
                if (inComeList == null) {
                    return;
                }
                if (inComeList.size() == 0) {
                    return;
                }
                vlayout_bs_tv5.setVisibility(View.VISIBLE);
                IncomeRecordListInfo.ListEntity entity = inComeList.get(position);
                entity.getMobile();
                String money = entity.getMoney();//收入金额
                String mobile_hide = entity.getMobile_hide();//下级手机号
                String realname = entity.getRealname();//接单人
                String bankname = entity.getBankname();//银行名称
                String addtime = entity.getAddtime();//记录时间
                String is_mine = entity.getIs_mine();//我的主顾
                String is_call = entity.getIs_call();//是否显示联系客服
                String type = entity.getType();//20 团队奖励

                vlayout_bs_tv1.setText(entity.getTypename());
                vlayout_bs_tv2.setText(money);
                vlayout_bs_tv3.setText(realname);
                vlayout_bs_tv4.setText(mobile_hide);
                vlayout_bs_tv7.setText(bankname);
                vlayout_bs_tv8.setText(addtime);


                // Team-reward records (type 20 in the field comment) keep only the type name,
                // amount, time and the team-reward link. The other fields use GONE, so they take
                // no space.
                if ("20".endsWith(type)) {
                    vlayout_bs_tv5.setVisibility(View.GONE);
                    vlayout_bs_line1.setVisibility(View.GONE);
                    vlayout_bs_tv3.setVisibility(View.GONE);
                    vlayout_bs_tv4.setVisibility(View.GONE);
                    vlayout_bs_tv5.setVisibility(View.GONE);
                    vlayout_bs_tv6.setVisibility(View.GONE);
                    vlayout_bs_tv7.setVisibility(View.GONE);
                    vlayout_bs_tv9.setVisibility(View.VISIBLE);
                } else {
                    //团队奖励布局隐藏
                    vlayout_bs_tv9.setVisibility(View.INVISIBLE);
                    // Empty fields keep their place in the layout but are not drawn, so the row's
                    // shape doesn't depend on which values the server sent.
                    if (TextUtils.isEmpty(mobile_hide)) {
                        vlayout_bs_tv4.setVisibility(View.INVISIBLE);
                        vlayout_bs_line1.setVisibility(View.INVISIBLE);
                    } else {
                        vlayout_bs_tv4.setVisibility(View.VISIBLE);
                        vlayout_bs_line1.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(realname)) {
                        vlayout_bs_tv3.setVisibility(View.INVISIBLE);
                    } else {
                        vlayout_bs_tv3.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(bankname)) {
                        vlayout_bs_tv7.setVisibility(View.INVISIBLE);
                    } else {
                        vlayout_bs_tv7.setVisibility(View.VISIBLE);
                    }

                    // The is_mine check below runs after this one and sets vlayout_bs_tv5 again,
                    // so the is_mine result is the one that stays.
                    if ("1".endsWith(is_call)) {
                        vlayout_bs_tv5.setVisibility(View.VISIBLE);
                    } else {
                        vlayout_bs_tv5.setVisibility(View.GONE);
                    }

                    // A record marked as the user's own customer shows the customer mark instead
                    // of the contact link; any other value shows the contact link.
                    if ("1".endsWith(is_mine)) {
                        vlayout_bs_tv6.setVisibility(View.VISIBLE);
                        vlayout_bs_tv5.setVisibility(View.GONE);
                    } else {
                        vlayout_bs_tv6.setVisibility(View.GONE);
                        vlayout_bs_tv5.setVisibility(View.VISIBLE);
                    }
                }
                //联系客服
                vlayout_bs_tv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, MyKeFuActivity.class));
                    }
                });
                //团队奖励
                vlayout_bs_tv9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the id of the bound row, so the team-reward screen opens that
                        // record.
                        mContext.startActivity(new Intent(mContext, TeamRewardsActivity.class).putExtra(TeamRewardsActivity.TEAMREWARD_ID, entity.getId()));
                    }
                });
            }
        };
        //添加第一个
        if (inComeList.size() > 0) {
            mAdapters.add(adapter);
        }

        //////////////////////////////////////////////////////////
        //empty if not fill data
        ColumnLayoutHelper helper = new ColumnLayoutHelper();
        helper.setWeights(new float[]{100});
        helper.setMarginBottom(0);
        helper.setBgColor(Color.WHITE);
        BaseDelegateAdapter baseDelegateAdapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_message_list_no_data, 1, 2) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };

        // The empty-state adapter shows a single no-data item, and only when no row adapter was
        // added.
        if (mAdapters.size() == 0) {
            mAdapters.add(baseDelegateAdapter);
        }
        //////////////////////////////////////////////////////////
        if (mRecyclerView == null) {
            return;
        }
        // For load-more, a true result from BaseDelegateAdapter.refill ends the method and keeps
        // the current layout manager and adapter. Refreshes and a false result fall through to a
        // full reset.
        if (refreshLayoutType != 1 && BaseDelegateAdapter.refill(mRecyclerView, mAdapters)) {
            return;
        }
        // 控制子元素摆放顺序的布局管理器
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // The new pool keeps at most two recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 2);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_balance_statement_a;
    }
}
