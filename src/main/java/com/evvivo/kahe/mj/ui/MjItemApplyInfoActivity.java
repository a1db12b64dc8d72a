/*
 * Shows a pull-to-refresh list of pending applications, either for items or for teams, chosen by
 * an int extra read in onCreate. onCreate reads the stored token and user id and sets the title.
 * initView then triggers the first load and wires the refresh listeners. getCommunitytCode routes
 * each fetch to getData or getDataTeam by type. A successful fetch rebuilds the adapter through
 * modifyData, while failures become toasts or the empty-state tip. Rows call back through
 * OnApplyCallBack with an action code that picks an adopt or reject request, and a response code
 * of 1 reloads the matching list from page one.
 */
package com.evvivo.kahe.mj.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.mj.adapter.MjItemApplyAdapter;
import com.evvivo.kahe.mj.bean.MjItemApplyInfo;
import com.evvivo.kahe.mj.bean.MjTeamInfo;
import com.evvivo.kahe.network.ApiException;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing the adapter's OnApplyCallBack lets each list row ask this activity to approve or
 * reject an application, so the row never makes the network call itself.
 */
public class MjItemApplyInfoActivity extends RxBaseActivity implements MjItemApplyAdapter.OnApplyCallBack {


    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;

    int page_count;
    int page = 1;
    ArrayList<MjTeamInfo> list;
    MjItemApplyAdapter communityListAdapter;

    private Context mContext;
    String token;
    String userid;
    /**
     * Intent extra key for the list type. Only 1 selects item applications and every other value
     * selects team applications; a missing extra reads as 0.
     */
    public static String ITEM_TYPE = "item_type";
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    /**
     * Overwritten in onCreate from the ITEM_TYPE extra, so the initial 1 only holds before
     * onCreate runs.
     */
    int type = 1;
    String itemId;
    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_mj_update_item_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * ButterKnife.bind must come before initView, because initView uses refreshLayout and the list
     * views. The token and user id are read first because the fetch sends the token and the
     * adapter receives both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        this.mContext = this;
        token = ToolUtils.getMjUsertoken(mContext);
        userid = ToolUtils.getMjUserInfo(mContext).getId();
        // A missing extra gives 0, which matches neither title branch, so the title text is left
        // as the layout set it, yet fetches still go to the team endpoint.
        type = getIntent().getIntExtra(ITEM_TYPE,0);
        if (type == 1 ){
            commonTitleTvCenter.setText("项目申请信息");
        }else if (type == 2){
            commonTitleTvCenter.setText("团队申请信息");
        }
        initView();


    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    /**
     * Fetches item applications, sending only the token. The map step turns the response into a
     * List before it reaches next. refreshLayout_type is passed through unchanged to modifyData,
     * where 1 means build a fresh adapter.
     */
    private void getData(int refreshLayout_type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjItemApplyInfo(params)
                .map(new RetrofitHelper.HttpResultFuct<List<MjItemApplyInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MjItemApplyInfo>>(mContext) {
                    @Override
                    protected void next(List<MjItemApplyInfo> data) {
                        // Stopping the refresh animation first means it stops even if modifyData
                        // later shows the empty tip.
                        endRefresh();
                        modifyData((ArrayList<MjItemApplyInfo>) data, refreshLayout_type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        endRefresh();
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_imeout));
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_isconnnet));
                        } else if (e instanceof JsonSyntaxException) {
                            ToastUtil.showShort(mContext, "数据异常!");
                        } else if (e instanceof ApiException) {
                            int code = ((ApiException) e).getRequestCode();
                            String msg = ((ApiException) e).getMessage();
                            // this code shows the empty-list tip instead of a toast
                            if (code == 71002) {
                                fgCommunityListLv.setVisibility(View.GONE);
                                fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShort(mContext, msg);
                            }
                        }

                    }
                });
    }

    /**
     * Same flow as getData against the team endpoint, with the same result type and the same error
     * mapping.
     */
    private void getDataTeam(int refreshLayout_type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjTeamApplyInfo(params)
                .map(new RetrofitHelper.HttpResultFuct<List<MjItemApplyInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MjItemApplyInfo>>(mContext) {
                    @Override
                    protected void next(List<MjItemApplyInfo> data) {
                        endRefresh();
                        modifyData((ArrayList<MjItemApplyInfo>) data, refreshLayout_type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        endRefresh();
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_imeout));
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_isconnnet));
                        } else if (e instanceof JsonSyntaxException) {
                            ToastUtil.showShort(mContext, "数据异常!");
                        } else if (e instanceof ApiException) {
                            int code = ((ApiException) e).getRequestCode();
                            String msg = ((ApiException) e).getMessage();
                            // this code shows the empty-list tip instead of a toast
                            if (code == 71002) {
                                fgCommunityListLv.setVisibility(View.GONE);
                                fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShort(mContext, msg);
                            }
                        }

                    }
                });
    }

    /**
     * For refreshLayout_type 1 it builds a new adapter over data, so every first-page load
     * replaces the whole list. For any other value the existing adapter is kept.
     */
    private void modifyData(ArrayList<MjItemApplyInfo> data, int refreshLayout_type) {
        if (refreshLayout_type == 1) {
            fgCommunityListLv.setVisibility(View.VISIBLE);
            fgCommunityNoResultTip.setVisibility(View.GONE);
            communityListAdapter = new MjItemApplyAdapter(mContext, data,type,token ,userid);
            communityListAdapter.setOnApplyCallBackListener(this);
            fgCommunityListLv.setAdapter(communityListAdapter);
        }
        // Checked after the adapter is set. For example, a reload that returns 0 rows after a list
        // of 3 installs an empty adapter and then hides the list behind the tip.
        if (data.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            data.clear();
        }
        // refreshLayout is set to null by the binding's unbind, so a response arriving after that
        // must not touch it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Ends both the refresh and load-more animations, reporting success. It is called from the
     * success and error paths of both fetches and from the no-more-data branch.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * The first load starts before the listeners are attached. Load-more is switched off after
     * auto load-more is enabled, so the screen opens with load-more disabled.
     */
    private void initView() {
        page = 1;
        getCommunitytCode(1, page);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Compares against page_count, which keeps its default of 0 unless assigned. For
                // example, page 1 with page_count 0 takes the else branch and shows the
                // no-more-data toast.
                if (page <= page_count) {
                    getCommunitytCode(2, page);
                } else {
                    endRefresh();
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
    }

    /**
     * Only type 1 goes to the item endpoint; 2, 0 and any other value go to the team endpoint.
     * pullType becomes the refresh mode passed on to modifyData.
     */
    public void getCommunitytCode(int pullType, int page) {
        if (type == 1){
            getData(pullType);
        }else {
            getDataTeam(pullType);
        }
    }

    /**
     * Approves an item application, sending item_id and the application id. bindUntilEvent drops
     * the response once the activity is destroyed. Code 1 reloads the item list in mode 1, and any
     * other code shows the server's message.
     */
    public void MjApplyAdopt(String itemId , String applyId){
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("item_id", itemId);
        params.put("id", applyId);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjApplyAdopt(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {

                    @Override
                    protected void next(BaseInfo data) {
                        if (data.getCode() == 1){
                            getData(1);
                        }else {
                            ToastUtil.showShort(mContext,data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Team counterpart of MjApplyAdopt. It sends the id under team_id and reloads the team list on
     * code 1.
     */
    public void MjTeamAdopt(String itemId , String applyId){
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("team_id", itemId);
        params.put("id", applyId);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjTeamAdopt(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {

                    @Override
                    protected void next(BaseInfo data) {
                        if (data.getCode() == 1){
                            getDataTeam(1);
                        }else {
                            ToastUtil.showShort(mContext,data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Rejects an item application and always sends the same fixed reason string. A code of 1
     * reloads the item list.
     */
    public void MjApplyReject(String itemId , String applyId){
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("item_id", itemId);
        params.put("reason", "未知");
        params.put("id", applyId);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjApplyReject(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {

                    @Override
                    protected void next(BaseInfo data) {
                        if (data.getCode() == 1){
                            getData(1);
                        }else {
                            ToastUtil.showShort(mContext,data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Team counterpart of MjApplyReject. It sends the same fixed reason under team_id and reloads
     * the team list on code 1.
     */
    public void MjTeamReject(String itemId , String applyId){
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("reason", "未知");
        params.put("team_id", itemId);
        params.put("id", applyId);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjTeamReject(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {

                    @Override
                    protected void next(BaseInfo data) {
                        if (data.getCode() == 1){
                            getDataTeam(1);
                        }else {
                            ToastUtil.showShort(mContext,data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Actions 1 and 2 approve or reject item applications, and 3 and 4 approve or reject team
     * applications; any other action does nothing. The userId argument is sent as the request's id
     * parameter.
     */
    @Override
    public void OnApplyCallBack(int action , String  itemId,String userId ) {
       switch (action){
           case 1:
               MjApplyAdopt(itemId , userId);
               break;
           case 2:
               MjApplyReject(itemId , userId);
               break;
           case 3:
               MjTeamAdopt(itemId , userId);
               break;
           case 4:
               MjTeamReject(itemId , userId);
               break;
           default:
               break;
       }
    }
}
