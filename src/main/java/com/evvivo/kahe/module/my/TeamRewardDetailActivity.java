/*
 * Shows a paged team reward log for one reward entry, taken from the intent extras, in a
 * pull-to-refresh list. onCreate reads the token and extras, wires the refresh and load-more
 * listeners in initData, then asks for page 1. Each response from getDataList reaches modifyData
 * on the main thread. modifyData merges the rows into dataEntities and rebuilds the list of
 * section adapters (header, title, rows, summary). It then either hands them to the existing
 * DelegateAdapter or builds the layout manager and adapter on first use. The page and page_count
 * fields, shared by the listeners and the request callback, decide when loading more stops.
 */
package com.evvivo.kahe.module.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.TeamLogInfo;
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

/**
 * 团队奖励详情页面
 */
public class TeamRewardDetailActivity extends RxBaseActivity {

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
     * Section adapters for the list; cleared and rebuilt in full on every response, never updated
     * item by item.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Rows gathered across all loaded pages; a refresh empties it before the new page is added,
     * while load-more appends.
     */
    ArrayList<TeamLogInfo.DataEntity> dataEntities;
    TeamLogInfo.PagerEntity pagerEntity;
    TeamLogInfo.InfoEntity infoEntity;

    /**
     * Extra keys a caller must put as strings; onCreate reads all three through getExtras().
     */
    public static String TEAMREWARD_ID = "teamreward_id";
    public static String TEAMREWARD_TITLE = "teamreward_title";
    public static String TEAMREWARD_LEVEL = "teamreward_levle";

    String token;
    String teamrewardId;
    String teamrewardTitle;
    String teamrewardLevel;

    /**
     * Next page to request, not the last one loaded. It starts at 1 and goes up by one after each
     * successful response, so a failed request leaves it unchanged and the same page is asked for
     * again.
     */
    int page = 1;
    /**
     * Total page count from the latest response's pager; 0 until the first response arrives.
     */
    int page_count;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_reward_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        token = ToolUtils.getUsertoken(mContext);
        teamrewardId = getIntent().getExtras().getString(TEAMREWARD_ID);
        teamrewardTitle = getIntent().getExtras().getString(TEAMREWARD_TITLE);
        teamrewardLevel = getIntent().getExtras().getString(TEAMREWARD_LEVEL);
        // The title from the extras shows until the first response, whose info title then replaces
        // it.
        commonTitleTvCenter.setText(teamrewardTitle);
        initData();
        // Argument 1 marks a replacing load; the page sent is the field value, which is still 1
        // here.
        getDataList(1);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    public void initData() {
        mAdapters = new LinkedList<>();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset before the call because getDataList sends the page field, not its
                // argument; argument 1 makes modifyData drop the old rows.
                page = 1;
                getDataList(1);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Because page is the next page to fetch, loading stops once it passes page_count.
                // Example with page_count 3: page 1 loads at start and page becomes 2, two
                // load-mores fetch pages 2 and 3 leaving page at 4, and the next load-more fails 4
                // <= 3 and shows the no-more-data toast.
                if (page <= page_count) {
                    getDataList(2);
                } else {
                    // The load-more animation was started by the gesture, so it must be finished
                    // here even though no request is made.
                    endRefresh();
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
        refreshLayout.setEnableLoadMore(true);//开启加载功能
    }

    /**
     * refresh is only passed through to modifyData: 1 replaces the rows, any other value appends
     * them. The request always uses the current page field.
     */
    private void getDataList(int refresh) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", token);
        paramsMap.put("id", teamrewardId);
        paramsMap.put("level", teamrewardLevel);
        paramsMap.put("page", String.valueOf(page));
        RetrofitHelper.setParamsCompleteGetAPI(paramsMap)
                .teamLog(paramsMap)
                .map(new RetrofitHelper.HttpResultFuct<TeamLogInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<TeamLogInfo>(mContext) {
                    // Runs on the main thread because of observeOn. Animations stop first, then
                    // page_count and page are updated before the rows are merged, so a load-more
                    // fired afterwards sees the new values.
                    @Override
                    protected void next(TeamLogInfo teamLogInfo) {
                        endRefresh();
                        page_count = teamLogInfo.getPager().getPage_count();
                        page++;
                        modifyData(teamLogInfo, refresh);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // page is not advanced on failure, so the next refresh or load-more
                        // repeats the same request page.
                        super.onError(e);
                        endRefresh();
                    }
                });
    }

    /**
     * 停止刷新动画
     */
    public void endRefresh() {
        // The bound views are null before binding and after the binding is cleared, so a response
        // arriving then does nothing here.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Both modes rebuild every section from the whole dataEntities list, so appended pages appear
     * by rebuilding the list rather than inserting items.
     */
    private void modifyData(TeamLogInfo teamLogInfo, int refresh) {
        if (mAdapters == null) mAdapters = new LinkedList<>();
        if (mAdapters != null) mAdapters.clear();
        // A failure while copying the response, such as a missing data list, is only logged; the
        // method then goes on with whatever rows and info were already set.
        try {
            if (dataEntities == null) {
                dataEntities = new ArrayList<>();
            }
            // Only a replacing load resets the saved info and pager, and both are set again from
            // this response right after.
            if (refresh == 1) {
                dataEntities.clear();
                infoEntity = null;
                pagerEntity = null;
            }
            infoEntity = teamLogInfo.getInfo();
            pagerEntity = teamLogInfo.getPager();
            for (int i = 0, count = teamLogInfo.getData().size(); i < count; i++) {
                dataEntities.add(teamLogInfo.getData().get(i));
            }
        } catch (Exception e) {
            LogUtils.e("卡王" + e.toString());
        }
        commonTitleTvCenter.setText(infoEntity.getTitle());
        //         第1个布局
        ColumnLayoutHelper helper1 = new ColumnLayoutHelper();
        helper1.setWeights(new float[]{100});
        // Header section: one item showing the info title and message.
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper1, R.layout.vlayout_team_rewards_details_one, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView teamRewardsDetailsOneTitle = holder.getView(R.id.team_rewards_details_one_title);
                TextView teamRewardsDetailsOneYuan = holder.getView(R.id.team_rewards_details_one_yuan);
                teamRewardsDetailsOneTitle.setText(infoEntity.getTitle());
                teamRewardsDetailsOneYuan.setText(infoEntity.getMsg());
            }
        };
        mAdapters.add(adapter);

        //        第2个布局
        ColumnLayoutHelper helper2 = new ColumnLayoutHelper();
        helper2.setWeights(new float[]{100});
        helper2.setMarginTop(25);
        // Second section: one item with the info title, with a top margin of 25 below the header.
        BaseDelegateAdapter adapter2 = new BaseDelegateAdapter(mContext, helper2, R.layout.vlayout_team_rewards_details_two, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView vlayoutTeamRewardsDetailsTwoTitle = holder.getView(R.id.vlayout_team_rewards_details_two_title);
                vlayoutTeamRewardsDetailsTwoTitle.setText(infoEntity.getTitle());
            }
        };
        mAdapters.add(adapter2);

        // One-column grid for the rows; every padding, margin, gap and the background are set to
        // 0.
        GridLayoutHelper helper = new GridLayoutHelper(1);
        helper.setPadding(0, 0, 0, 0);
        helper.setMarginLeft(0);
        helper.setMarginTop(0);
        helper.setMarginRight(0);
        helper.setMarginBottom(0);
        helper.setVGap(0);
        helper.setHGap(0);
        helper.setBgColor(0);
        // The constructor gets dataEntities.size()-1, one less than the row count, while the
        // summary section below binds the last index. With 5 rows the value passed is 4, the grid
        // binds from index 0 upward, and the summary shows index 4.
        BaseDelegateAdapter adapter3 = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_team_rewards_details_three_a, dataEntities.size()-1, 3) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                TextView teamRewardsDetailsThreeTitle = holder.getView(R.id.team_rewards_details_three_title);
                TextView teamRewardsDetailsThreeMoney = holder.getView(R.id.team_rewards_details_three_money);
                teamRewardsDetailsThreeMoney.setText(dataEntities.get(position).getMsg());
                teamRewardsDetailsThreeTitle.setText(dataEntities.get(position).getTitle());
            }
        };
        // Row and summary sections are added only when there are rows, since the summary reads
        // index size()-1, which would be -1 for an empty list.
        if (dataEntities.size()>0){
            mAdapters.add(adapter3);
        }
        //        第4个布局
        ColumnLayoutHelper helper4 = new ColumnLayoutHelper();
        helper4.setWeights(new float[]{100});
        helper4.setMarginTop(0);
        BaseDelegateAdapter adapter4 = new BaseDelegateAdapter(mContext, helper4, R.layout.vlayout_team_rewards_details_three_b, 1, 4) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView teamRewardsDetailsThreeTitle = holder.getView(R.id.team_rewards_details_three_title);
                TextView teamRewardsDetailsThreeMoney = holder.getView(R.id.team_rewards_details_three_money);
                int a = dataEntities.size()-1;//最后一个数据是总结信息
                teamRewardsDetailsThreeMoney.setText(dataEntities.get(a).getMsg());
                teamRewardsDetailsThreeTitle.setText(dataEntities.get(a).getTitle());
            }
        };
        if (dataEntities.size()>0){
            mAdapters.add(adapter4);
        }

        // The layout manager, view pool and DelegateAdapter are attached on the first response;
        // later responses hand the new sections to the attached DelegateAdapter.
        if (BaseDelegateAdapter.refill(mRecyclerView, mAdapters)) {
            return;
        }
        // First response only: sets up the virtual layout manager, a shared view pool and the
        // DelegateAdapter over the section list.
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 4 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 4);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }
}
