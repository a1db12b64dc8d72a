/*
 * Lists the projects the user may join and lets a tapped row apply to one. getData requests page
 * one with the user's token and builds a new adapter on each reply, so a pull to refresh replaces
 * the whole list; load-more is off. The adapter reports a tap through OnApplyCallBack, which sends
 * the apply request and, on success, calls getData again so the rows show the server's new state.
 * An ApiException with request code 81008 shows the empty tip instead of an error message.
 */
package com.evvivo.kahe.mj.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.mj.adapter.MjJoinItemAdapter;
import com.evvivo.kahe.mj.bean.MjJoinTeamInfo;
import com.evvivo.kahe.network.ApiException;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The team's projects the user may join; tapping one applies to join it, and the row then waits for
 * the manager's review.
 */
public class MjJoinItemActivity extends RxBaseActivity implements MjJoinItemAdapter.OnApplyCallBack {

    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once in initViews and sent with every request.
     */
    String token;

    @Override
    public int getLayoutId() {
        // Uses the layout named for the update-item-user screen. It must contain the title, list,
        // empty-tip and refresh ids bound above.
        return R.layout.mj_activity_mj_update_item_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("加入项目");
        token = ToolUtils.getMjUsertoken(mContext);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Only page 1 is ever requested, so load-more is turned off.
        refreshLayout.setEnableLoadMore(false);
        getData();
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Always page 1; nothing here requests later pages.
        params.put("page", "1");
        // HttpResultFuct maps the reply into List<MjJoinTeamInfo> before it reaches next. Like the
        // apply call, the request is tied to the activity's destroy event and handled on the main
        // thread.
        RetrofitHelper.setParamsCompleteGetAPI(params).MjJoinTeam(params)
                .map(new RetrofitHelper.HttpResultFuct<List<MjJoinTeamInfo>>())
                .compose(this.<List<MjJoinTeamInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MjJoinTeamInfo>>(this) {
                    @Override
                    protected void next(List<MjJoinTeamInfo> list) {
                        // Ends a pull refresh if one started this load.
                        refreshLayout.finishRefresh();
                        // Each load sets a fresh adapter over a copy of the list, so old rows
                        // never linger. The apply callback therefore has to be attached again
                        // every time.
                        MjJoinItemAdapter adapter = new MjJoinItemAdapter(mContext, new ArrayList<>(list));
                        adapter.setOnApplyCallBackListener(MjJoinItemActivity.this);
                        fgCommunityListLv.setAdapter(adapter);
                        // An empty list hides the ListView and shows the no-result tip instead.
                        showList(!list.isEmpty());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Because this onError is overridden, it calls hideDialog itself before
                        // handling the error.
                        hideDialog();
                        // finishRefresh(false) ends the pull and marks it as failed.
                        refreshLayout.finishRefresh(false);
                        // Request code 81008 is handled like an empty list and shows the tip. Any
                        // other error goes to showNetworkErrMsg and leaves the current list in
                        // place.
                        if (e instanceof ApiException && ((ApiException) e).getRequestCode() == 81008) {
                            showList(false);
                        } else {
                            ToolUtils.showNetworkErrMsg(mContext, e);
                        }
                    }
                });
    }

    /**
     * Exactly one of the list and the no-result tip is visible after each call.
     */
    private void showList(boolean any) {
        fgCommunityListLv.setVisibility(any ? View.VISIBLE : View.GONE);
        fgCommunityNoResultTip.setVisibility(any ? View.GONE : View.VISIBLE);
    }

    /** A tapped row applies to join its project. */
    @Override
    public void OnApplyCallBack(int type, String id) {
        // Sends the token and the tapped row's id as item_id.
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("item_id", id);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjApplyJoin(params)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        // On code 1 the whole list is reloaded from the server rather than patched
                        // locally. Any other code shows the server's message and leaves the list
                        // as it was.
                        if (baseInfo.getCode() == 1) {
                            getData();
                        } else {
                            ToastUtil.showShort(mContext, baseInfo.getMessage());
                        }
                    }
                });
    }
}
