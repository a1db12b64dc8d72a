/*
 * Shows the levels of one team reward in a pull-to-refresh list. initViews reads the token and the
 * reward id, then getData sends both and passes the reply to modifyData. modifyData sets the
 * server's title if there is one and rebuilds the RecyclerView adapter from scratch, with one row
 * per level or a single no-data cell when there are none. Tapping a level starts
 * TeamRewardDetailActivity with the reward id, the level's title and its level value.
 */
package com.evvivo.kahe.module.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.TeamLevelInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The levels of one team reward (an income record of type 20); a level opens its assessment log in
 * TeamRewardDetailActivity.
 */
public class TeamRewardsActivity extends RxBaseActivity {
    /**
     * The intent extra key under which the starting screen passes the reward id. Without it
     * teamrewardId is null and goes into the request map as null.
     */
    public static String TEAMREWARD_ID = "teamreward_id";
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    String token;
    /**
     * Set once from the intent; it is both sent to the server and passed on to the detail screen.
     */
    String teamrewardId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_reward_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("团队奖励");
        token = ToolUtils.getUsertoken(mContext);
        teamrewardId = getIntent().getStringExtra(TEAMREWARD_ID);
        // Only pull-down refresh is offered; the request carries no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        getData();
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", teamrewardId);
        RetrofitHelper.setParamsCompleteGetAPI(params).teamLevel(params)
                .map(new RetrofitHelper.HttpResultFuct<TeamLevelInfo>())
                .compose(this.<TeamLevelInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<TeamLevelInfo>(mContext) {
                    @Override
                    protected void next(TeamLevelInfo info) {
                        // Finished before the list is rebuilt, so the header closes even if
                        // modifyData throws.
                        refreshLayout.finishRefresh(true);
                        modifyData(info);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stopping the header on failure as well keeps it from spinning, and the
                        // last list stays on screen.
                        super.onError(e);
                        refreshLayout.finishRefresh(true);
                    }
                });
    }

    private void modifyData(TeamLevelInfo info) {
        // An empty or missing title keeps 团队奖励, or the title from an earlier load after a refresh.
        if (!TextUtils.isEmpty(info.getTitle())) {
            commonTitleTvCenter.setText(info.getTitle());
        }
        // A null list is treated as empty, which leads to the no-data branch below.
        final List<TeamLevelInfo.ListEntity> levels = info.getList() == null ? new ArrayList<TeamLevelInfo.ListEntity>() : info.getList();
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        if (levels.size() > 0) {
            // GridLayoutHelper(1) lays rows out in a single column. The row count is fixed at
            // levels.size(), which is why a new adapter is built on every load.
            adapters.add(new BaseDelegateAdapter(mContext, new GridLayoutHelper(1), R.layout.vlayout_team_rewards_details_three_a, levels.size(), 1) {
                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    // The base adapter's own binding runs before this row's texts and listener are
                    // set.
                    super.onBindViewHolder(holder, position);
                    // Final so the click forwards the level shown in this row; position 0 sends
                    // levels.get(0).getTitle() and getLevel().
                    final TeamLevelInfo.ListEntity level = levels.get(position);
                    TextView title = holder.getView(R.id.team_rewards_details_three_title);
                    TextView msg = holder.getView(R.id.team_rewards_details_three_money);
                    title.setText(level.getTitle());
                    msg.setText(level.getMsg());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // All three extras use keys declared on TeamRewardDetailActivity, and
                            // the reward id is the one this screen received.
                            startActivity(new Intent(mContext, TeamRewardDetailActivity.class)
                                    .putExtra(TeamRewardDetailActivity.TEAMREWARD_ID, teamrewardId)
                                    .putExtra(TeamRewardDetailActivity.TEAMREWARD_TITLE, level.getTitle())
                                    .putExtra(TeamRewardDetailActivity.TEAMREWARD_LEVEL, level.getLevel()));
                        }
                    });
                }
            });
        } else {
            // A single full-width column (weight 100 of 100) with a count of 1, so exactly one
            // no-data cell is shown.
            ColumnLayoutHelper helper = new ColumnLayoutHelper();
            helper.setWeights(new float[]{100});
            adapters.add(new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_message_list_no_data, 1, 2));
        }
        VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);
        delegateAdapter.setAdapters(adapters);
        mRecyclerView.setAdapter(delegateAdapter);
    }
}
