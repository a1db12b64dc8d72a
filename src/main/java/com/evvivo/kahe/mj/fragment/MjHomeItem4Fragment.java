/*
 * Shows one status-filtered list of MyItemInfo entries in a pull-to-refresh ListView, or a
 * no-result tip when nothing comes back. The user token is read in onCreate and views are bound in
 * onCreateView. The lazy-load hook runs initView, which requests the first page and installs the
 * refresh listeners. Each request goes through getData, which sends token, status and page on an
 * io thread and delivers on the main thread. Success rebuilds the list through modifyData; failure
 * stops the refresh and shows a toast or the tip. Views are unbound in onDestroyView, so later
 * callbacks must check them for null.
 */
package com.evvivo.kahe.mj.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.mj.adapter.MjHomeItemListAdapter;
import com.evvivo.kahe.mj.bean.MyItemInfo;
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

public class MjHomeItem4Fragment extends RxLazyFragment {

@BindView(R.id.fg_community_no_result_tip)
RelativeLayout fgCommunityNoResultTip;
@BindView(R.id.fg_community_list_lv)
ListView fgCommunityListLv;
@BindView(R.id.refreshLayout)
SmartRefreshLayout refreshLayout;
Unbinder unbinder;
MjHomeItemListAdapter communityListAdapter;
ArrayList<MyItemInfo> list;
private Context mContext;
/**
 * Upper bound for the load-more check in initView; as an int field it starts at 0.
 */
int page_count;

/**
 * Sent as the page parameter; reset to 1 on the first load and on each pull-to-refresh.
 */
int page = 1;
/**
 * Sent as the status parameter of every request from this fragment, so it fixes which list this
 * fragment shows.
 */
int type = 3;
/**
 * Read once in onCreate, so a token change after creation is not seen by later requests of this
 * instance.
 */
String token;

@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity; token lookup, the adapter, ProgressObserver and every toast use it,
        // so it must be set before any request.
        mContext = getActivity();
        token = ToolUtils.getMjUsertoken(mContext);
        }


@Override
public void finishCreateView(Bundle state) {
        // Loading is not started here; the data path begins when the base class calls lazyLoad.
        lazyFetchDataIfPrepared();
        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
        }

@Override
public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the three bound view fields to null, which is why the network callbacks
        // test them before use.
        unbinder.unbind();
        }

@Override
protected void lazyLoad() {
        super.lazyLoad();
        // initView both sends the first request and registers the listeners, so it needs the views
        // bound by onCreateView.
        initView();
        }


    /**
     * refreshLayoutType is not sent to the server; it only reaches modifyData to decide whether
     * the adapter is rebuilt.
     */
    private void getData(final int refreshLayoutType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("status", String.valueOf(type));
        map.put("page", String.valueOf(page));
        // HttpResultFuct turns the wrapped response into the item list or raises an error that
        // reaches onError; both callbacks run on the main thread, so they may touch views.
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .MjGetTeamInfo(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<List<MyItemInfo>>(mContext) {
            @Override
            protected void next(List<MyItemInfo> data) {
                // Stopping the indicator first means it ends even when modifyData returns early
                // because the views are gone.
                MjHomeItem4Fragment.this.endRefresh();
                modifyData((ArrayList<MyItemInfo>) data, refreshLayoutType);
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                MjHomeItem4Fragment.this.endRefresh();
                // Timeouts and refused connections show string resources, a malformed body shows
                // fixed text, and a server error shows its own message; any other Throwable shows
                // nothing.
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
                    // Request code 81008 is handled like an empty result: the list is hidden and
                    // the tip shown instead of a toast, but only while the views are still bound.
                    if(requestCode == 81008){
                        if (fgCommunityListLv != null) {
                            fgCommunityListLv.setVisibility(View.GONE);
                            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                        }
                    }else {
                        ToastUtil.showShort(mContext, msg); //提示服务器返回错误信息
                    }
                }
            }
        });

    }

    /**
     * @param data
     * @param type 为1时进行刷新的操作
     */
    private void modifyData(ArrayList<MyItemInfo> data, int type) {
        // Results arriving after onDestroyView find the views unbound and are dropped.
        if (fgCommunityListLv == null) {
            return;
        }
        // Type 1 (a refresh) builds a new adapter over this page and resets visibility; any other
        // type leaves the current adapter and visibility as they are.
        if (type == 1) {
            fgCommunityListLv.setVisibility(View.VISIBLE);
            fgCommunityNoResultTip.setVisibility(View.GONE);
            communityListAdapter = new MjHomeItemListAdapter(mContext, data);
            fgCommunityListLv.setAdapter(communityListAdapter);
        }

        // Runs after the type-1 branch so it overrides it. Example: a refresh returning zero items
        // first makes the list visible, then hides it here and shows the tip.
        if (data.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            data.clear();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * 结束刷新
     */
    public void endRefresh() {
        // The null check covers calls after unbind; passing true reports both operations as
        // successful to the layout.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    private void initView() {
        page = 1;
        getCommunitytCode(1, page);

        refreshLayout.setEnableAutoLoadMore(true);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        //加载更多监听
        refreshLayout.setEnableLoadMore(false);
        // Load-more is switched off just above, so this runs only if it is enabled again. While
        // page does not exceed page_count it requests with type 2, which keeps the adapter. With
        // page 1 and page_count still 0, the check fails and the no-more-data toast appears.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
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
     * The page argument is not read: getData sends the page field, which callers set beforehand.
     */
    public void getCommunitytCode(int type, int page) {
        getData(type);
    }

    @Override
    public int getLayoutResId() {
        // The same layout as MjManagerItem1Fragment; it must contain the three ids bound by the
        // view binding.
        return R.layout.mj_fragment_home_item1;
    }
}
