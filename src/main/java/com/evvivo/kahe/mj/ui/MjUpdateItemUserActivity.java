/*
 * Runs one screen for editing a project's people, in one of three modes taken from the launching
 * intent: edit members (type 1), edit administrators (type 2) or pick members to add (type 3). On
 * start, and on each pull-to-refresh, the screen fetches the member list or the manager list from
 * the server and shows it through MjItemDetailsUpdateAdapter. Row actions come back through
 * OnApplyCallBack and are sent to the remove, join or set-manager request. Each successful remove
 * or join reloads the member list, and a successful set-manager request closes the screen. In type
 * 3, leaving the screen returns the checked rows to the caller as a comma-joined id string plus a
 * parcelable list.
 */
package com.evvivo.kahe.mj.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.mj.adapter.MjItemDetailsUpdateAdapter;
import com.evvivo.kahe.mj.bean.MjMyTeamDetailsInfo;
import com.evvivo.kahe.mj.bean.MjTeamInfo;
import com.evvivo.kahe.network.ApiException;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives the adapter's row actions, so the adapter must have this activity registered as its
 * listener before any row can change server data.
 */
public class MjUpdateItemUserActivity extends RxBaseActivity implements MjItemDetailsUpdateAdapter.OnApplyCallBack {
    private Context mContext;
    String token;
    String userid;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    //默认 加载第一页
    int page = 1;
    /**
     * Never assigned in this class, so it stays 0 and the load-more check compares page against 0.
     */
    int page_count;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    String itemId;
    ArrayList<MjTeamInfo> list;
    /**
     * Set from the ITEM_ID intent extra's sibling ITEM_TYPE in onCreate. A caller that omits the
     * extra gets 0, which sets no title and loads the manager list like type 2.
     */
    int type = 1;
    /**
     * Intent extra keys the launching screen must use when starting this activity.
     */
    public static String ITEM_ID = "item_id";
    public static String ITEM_TYPE = "item_type";
    public static String ITEM_SEL_INFO = "item_sel_info";


    /**
     * Ids collected by addUsers, kept in the same order as their entities in itemUserEntities.
     */
    ArrayList<String> addUserIds = new ArrayList<>();
    /**
     * Shared by addUsers and gobackTwo; gobackTwo appends the checked rows here before sending the
     * list back.
     */
    ArrayList<MjMyTeamDetailsInfo.ItemUserEntity> itemUserEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = MjUpdateItemUserActivity.this;
        // The token and the user id are read once, and every request below sends this token.
        token = ToolUtils.getMjUsertoken(mContext);
        userid = ToolUtils.getMjUserInfo(mContext).getId();
        itemId = getIntent().getStringExtra(ITEM_ID);
        // The type must be known before initView, because getCommunitytCode branches on it to
        // choose the request.
        type = getIntent().getIntExtra(ITEM_TYPE, 0);
        if (type == 1) {
            commonTitleTvCenter.setText("修改项目成员");
        } else if (type == 2) {
            commonTitleTvCenter.setText("修改管理员");
        } else if (type == 3) {
            commonTitleTvCenter.setText("添加项目成员");
            // Phone numbers that the caller already selected; modifyData pre-checks list rows
            // against them. If the caller passes none, the current user's own mobile is used, so
            // that user starts checked.
            selPhone = getIntent().getStringArrayListExtra(ITEM_SEL_INFO);
            if (selPhone.size() == 0) {
                selPhone.add(ToolUtils.getMjUserInfo(mContext).getMobile());
            }

        }
        initView();
    }
    /**
     * Filled only for type 3 and passed to the adapter when it is built.
     */
    ArrayList<String> selPhone;

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_mj_update_item_user;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        gobackTwo();
    }

    /**
     * For type 3 the result is rebuilt from the adapter's checked rows, not from addUserIds. The
     * result code passed is RESULT_CANCELED, so the caller must read the extras rather than test
     * for RESULT_OK.
     */
    public void gobackTwo(){
        // Before the first load has created the adapter, the screen closes without a result, so
        // the caller keeps its members.
        if (type == 3 && communityListAdapter != null) {
            // Walks every row the adapter holds, not only the visible ones, and keeps those whose
            // check flag is 1.
            ArrayList<MjTeamInfo> list = communityListAdapter.getDataList();
            int size = list.size();
            ArrayList<String> userids = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                MjTeamInfo teamInfo = list.get(i);
                if (teamInfo.getCheck() == 1) {
                    userids.add(teamInfo.getId());
                    MjMyTeamDetailsInfo.ItemUserEntity itemUserEntity = new MjMyTeamDetailsInfo.ItemUserEntity();
                    itemUserEntity.setId(teamInfo .getId());
                    itemUserEntity.setImg(teamInfo .getImg());
                    itemUserEntity.setName(teamInfo.getName());
                    itemUserEntity.setPosition(teamInfo.getPosition());
                    itemUserEntity.setMobile(teamInfo.getMobile());
                    itemUserEntities.add(itemUserEntity);
                }
            }
            // Joins the ids with commas and no trailing comma; ids 3 and 7 give "3,7", and no
            // checked rows give an empty string.
            StringBuffer stringBuffer = new StringBuffer();
            int size1 = userids.size();
            for (int i = 0; i < size1; i ++) {
                stringBuffer.append(userids.get(i));
                if (userids.size() - 1 != i) {
                    stringBuffer.append(",");
                }
            }
            Intent intent = new Intent();
            intent.putExtra("userids", stringBuffer.toString());
            intent.putParcelableArrayListExtra("userids_list", itemUserEntities);
            setResult(RESULT_CANCELED, intent);
            finish();
            return;
        } else {
            finish();
            return;
        }
    }
    /**
     * Same result shape as gobackTwo, but the ids come from addUserIds as collected by addUsers
     * instead of from the adapter's check flags.
     */
    public void goback() {
        if (type == 3) {
            StringBuffer stringBuffer = new StringBuffer();
            int size = addUserIds.size();
            for (int i = 0; i < size; i ++) {
                stringBuffer.append(addUserIds.get(i));
                if (addUserIds.size() - 1 != i) {
                    stringBuffer.append(",");
                }
            }
            Intent intent = new Intent();
            intent.putExtra("userids", stringBuffer.toString());
            intent.putParcelableArrayListExtra("userids_list", itemUserEntities);
            setResult(RESULT_CANCELED, intent);
            finish();
            return;
        } else {
            finish();
            return;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here so that it takes the same path as the title-bar
        // back button, and type 3 always returns its selection.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gobackTwo();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fetches the project's member list. refreshLayoutType is passed through to modifyData, where
     * 1 rebuilds the adapter.
     */
    private void getData(final int refreshLayoutType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // item_id is sent only when the intent carried one, so without it the request holds just
        // the token.
        if (itemId != null) {
            params.put("item_id", itemId);
        }
        // HttpResultFuct unwraps the server envelope into the list; a failed envelope arrives in
        // onError as an ApiException.
        Observable<List<MjTeamInfo>> oOrder = RetrofitHelper.setParamsCompleteGetAPI(params).MjItemUserInfoList(params).map(new RetrofitHelper.HttpResultFuct<List<MjTeamInfo>>());
        oOrder.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MjTeamInfo>>(mContext) {
                    @Override
                    protected void next(List<MjTeamInfo> list) {
                        endRefresh();
                        modifyData((ArrayList<MjTeamInfo>) list, refreshLayoutType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        endRefresh();
                        // Only these four error types produce feedback; any other error just stops
                        // the refresh and hides the dialog.
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_imeout));
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_isconnnet));
                        } else if (e instanceof JsonSyntaxException) {
                            ToastUtil.showShort(mContext, "数据异常!");
                        } else if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            int requestCode = exception.getRequestCode();
                            String msg = exception.getMessage();
                            // Server code 81008 is handled as "nothing to show": the list is
                            // hidden and the empty tip shown, with no toast.
                            if (requestCode == 81008) {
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
     * Fetches the manager list. Unlike getData, it always sends item_id, even when it is null.
     */
    private void getDataTeam(final int refreshLayoutType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("item_id", itemId);
        Observable<List<MjTeamInfo>> oOrder = RetrofitHelper.setParamsCompleteGetAPI(params).MjItemManagerInfoList(params).map(new RetrofitHelper.HttpResultFuct<List<MjTeamInfo>>());
        oOrder.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MjTeamInfo>>(mContext) {
                    @Override
                    protected void next(List<MjTeamInfo> list) {
                        endRefresh();
                        modifyData((ArrayList<MjTeamInfo>) list, refreshLayoutType);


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
                            ApiException exception = (ApiException) e;
                            int requestCode = exception.getRequestCode();
                            String msg = exception.getMessage();
                            if (requestCode == 81008) {
                                fgCommunityListLv.setVisibility(View.GONE);
                                fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShort(mContext, msg);
                                // For code 81007, after the toast, the screen closes without
                                // setting a result.
                                if (requestCode == 81007) {
                                    finish();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shared by both fetches. It marks pre-selected rows, replaces the adapter on a first-page
     * load, and switches to the empty tip when the list is empty.
     */
    private void modifyData(ArrayList<MjTeamInfo> list, int refreshLayoutType) {
        if (type == 3) {
            for (String phone : selPhone) {
                int size = list.size();
                for (int i = 0; i < size; i ++) {
                    // Matching is by suffix, so a selected phone 13800001111 also checks a row
                    // whose mobile is +8613800001111.
                    if (list.get(i).getMobile().endsWith(phone)) {
                        list.get(i).setCheck(1);
                    }
                }
            }
        }
        //第一次请求数据
        if (refreshLayoutType == 1) {
            // Only refreshLayoutType 1 builds a new adapter, which replaces all rows and their
            // check states; other values leave the current adapter in place.
            communityListAdapter = new MjItemDetailsUpdateAdapter(mContext, list, type, token, userid, selPhone);
            communityListAdapter.setOnApplyCallBackListener(this);
            fgCommunityListLv.setAdapter(communityListAdapter);
        }
        // An empty result hides the list and shows the tip; getCommunitytCode makes the list
        // visible again on the next fetch.
        if (list.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            list.clear();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }


    //停止刷新
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    //初始化加载第一页
    private void initView() {
        // Starts the first fetch before the refresh listeners are attached, so this initial load
        // does not go through onRefresh.
        page = 1;
        getCommunitytCode(1, page);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        // Load-more is switched off here, so the listener below runs only if some other code
        // enables it again.
        refreshLayout.setEnableLoadMore(false);
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //当前页数不大于总页数  加载下一页数据
                if (page <= page_count) {
                    // Passes 2 so that modifyData keeps the existing adapter.
                    getCommunitytCode(2, page);
                } else {
                    endRefresh();
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
    }

    /**
     * 根据 type 加载成员列表或管理员列表
     *
     * @param refreshType 1 为刷新 2 为加载更多
     * @param page        加载的页数(未使用)
     */
    public void getCommunitytCode(final int refreshType, int page) {
        // Resets visibility before each fetch, undoing an earlier empty-result state.
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        if (type == 1) {
            //成员信息
            getData(refreshType);
        } else if (type == 3) {
            getData(refreshType);
        } else {
            //管理员信息
            getDataTeam(refreshType);
        }
    }

    /**
     * Null until the first fetch succeeds; gobackTwo relies on this to tell whether there are rows
     * to return.
     */
    MjItemDetailsUpdateAdapter communityListAdapter;


    /**
     * Makes manager_id the project's manager. On success the screen closes with no result set, and
     * a non-1 code shows the server message.
     */
    public void MjSetManager(final String manager_id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("item_id", itemId);
        params.put("manager_id", manager_id);
        Observable<BaseInfo> oOrder = RetrofitHelper.setParamsCompleteGetAPI(params).MjSetManager(params);
        // bindUntilEvent disposes the request if the activity is destroyed, so next cannot run on
        // a finished screen.
        oOrder.compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() == 1) {
                            finish();
                            return;
                        } else {
                            ToastUtil.showShort(mContext, baseInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }


        /**
         * Removes user_id from the project. On success it reloads the member list through getData,
         * whatever the current type.
         */
        public void removeUser(String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("item_id", itemId);
        params.put("user_id", user_id);
        Observable<BaseInfo> oOrder = RetrofitHelper.setParamsCompleteGetAPI(params).MjItemRemove(params);
        oOrder.compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() == 1) {
                            getData(1);
                            return;
                        } else {
                            ToastUtil.showShort(mContext, baseInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }
    /**
     * Adds user_id to the project, then reloads the member list the same way removeUser does.
     */
    public void addUser(String user_id) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("item_id", itemId);
        params.put("user_id", user_id);
        Observable<BaseInfo> oOrder = RetrofitHelper.setParamsCompleteGetAPI(params).MjItemJoin(params);
        oOrder.compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() == 1) {
                            getData(1);
                            return;
                        } else {
                            ToastUtil.showShort(mContext, baseInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });

    }
    /**
     * Keeps the local selection in step with a row toggle, without any server call. It expects
     * "id:flag", for example "42:true", which appends id 42 and its entity.
     */
    public void addUsers(String user_id, MjMyTeamDetailsInfo.ItemUserEntity itemUserEntity) {
        if (TextUtils.isEmpty(user_id)) {
            return;
        }
        // Input without exactly one colon-separated pair is ignored.
        String[] tempStrings = user_id.split(":");
        int length = tempStrings.length;
        if (length != 2) {
            return;
        }
        // "true".endsWith(flag) holds when flag is "true" or any suffix of it; "true" is tested
        // first.
        if ("true".endsWith(tempStrings[1])) {
            addUserIds.add(tempStrings[0]);
            itemUserEntities.add(itemUserEntity);
        } else if ("false".endsWith(tempStrings[1])) {
            if (addUserIds.size() == 0) {
                return;
            }
            ArrayList<String> temp = new ArrayList<>();
            // Removal compares ids by suffix (endsWith), not by equality, in both lists.
            for (String id : addUserIds) {
                if (id.endsWith(tempStrings[0])) {
                    LogUtils.i("tempStrings" +"for 1 " + itemUserEntity.getName());
                    temp.add(id);
                }
            }
            addUserIds.removeAll(temp);

            ArrayList<MjMyTeamDetailsInfo.ItemUserEntity> temp2 = new ArrayList<>();
            int size = itemUserEntities.size();
            for (int i = 0; i < size; i ++) {
                if (itemUserEntities.get(i).getId().endsWith(tempStrings[0])) {
                    LogUtils.i("tempStrings" +"for 2 " +itemUserEntity.getName());
                    temp2.add(itemUserEntities.get(i));
                }
            }
            itemUserEntities.removeAll(temp2);
        }

    }

    @Override
    public void OnApplyCallBack(int status, String data, MjMyTeamDetailsInfo.ItemUserEntity itemUserEntity) {
        // Status 1 removes, 2 adds and 3 sets the manager, each with data as the id; any other
        // status does nothing.
        switch (status) {
            case 1:
                removeUser(data);
                break;
            case 2:
                addUser(data);
                break;
            case 3:
                MjSetManager(data);
                break;

        }
    }

}
