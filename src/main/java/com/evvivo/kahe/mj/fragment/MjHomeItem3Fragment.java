/*
 * Shows a pull-to-refresh list of MyItemInfo entries from the MjGetTeamInfo endpoint with status
 * 2, using the same layout as the status 0 list. When the result is empty or the server answers
 * with code 81008, a no-result tip replaces the list. initView runs from lazyLoad: it loads page
 * one and registers the refresh and load-more listeners. Each request goes through
 * getCommunitytCode to getData, which runs on an IO thread and reports on the main thread to
 * modifyData or the error handler. The bound views become null after onDestroyView, so every
 * callback checks them first.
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

public class MjHomeItem3Fragment extends RxLazyFragment {

    /**
     * Set in onCreateView and released in onDestroyView; releasing it sets the bound views to
     * null.
     */
    Unbinder unbinder;

    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rebuilt on each type 1 response instead of being refilled.
     */
    MjHomeItemListAdapter communityListAdapter;

    /**
     * Activity taken in onCreate; it backs the token lookup, the toasts, the adapter and the
     * progress observer.
     */
    private Context mContext;

    /**
     * Request page; reset to 1 on the first load and on every pull-to-refresh.
     */
    int page = 1;
    String token;
    /**
     * Limit checked by the load-more listener: another page is requested only while page <=
     * page_count.
     */
    int page_count;
    ArrayList<MyItemInfo> list;
    /**
     * Sent as the status parameter, so this fragment lists status 2 entries.
     */
    int type = 2;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The token is read only here, so it stays fixed for the life of this fragment instance.
        token= ToolUtils.getMjUsertoken(mContext);
    }

    @Override
    public void finishCreateView(Bundle state) {
        lazyFetchDataIfPrepared();
    }

    @Override
    public int getLayoutResId() {
        // This layout must provide the three ids bound below.
        return R.layout.mj_fragment_home_item1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The ids are looked up in the view returned by super.onCreateView, so binding must come
        // after it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound the view fields are null, so responses arriving later skip the UI work.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // initView uses refreshLayout directly, so this must run after binding.
        initView();
    }

    /**
     * Puts token, status and page into the parameter map, for example status "2" and page "1" on
     * the first load. The result is unwrapped with HttpResultFuct and observed on the main thread.
     * refreshLayoutType only passes through to modifyData.
     */
    private void getData(final int refreshLayoutType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("status", String.valueOf(type));
        map.put("page", String.valueOf(page));
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .MjGetTeamInfo(map)
                .map(new RetrofitHelper.HttpResultFuct<List<MyItemInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MyItemInfo>>(mContext) {

            @Override
            protected void next(List<MyItemInfo> infoList) {
                endRefresh();
                // The unwrapped List must be an ArrayList, or this cast throws ClassCastException.
                modifyData((ArrayList<MyItemInfo>) infoList, refreshLayoutType);
            }

            @Override
            public void onError(Throwable e) {
                // Dismisses progress and stops both spinners before deciding which message to
                // show.
                hideDialog();
                endRefresh();
                if (e instanceof SocketTimeoutException) {
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_imeout));
                } else if (e instanceof ConnectException) {
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_isconnnet));
                } else if (e instanceof JsonSyntaxException) {
                    ToastUtil.showShort(mContext, "数据异常!");
                } else if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int code = apiException.getRequestCode();
                    String msg = apiException.getMessage();
                    // 81008 is shown as an empty list through the no-result tip, without a toast;
                    // other API codes toast the server message.
                    if (code == 81008) {
                        // The view may already be unbound when this error arrives.
                        if (fgCommunityListLv == null) return;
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
     * 处理网络请求返回的数据
     *
     * @param infoList
     * @param refreshLayoutType 1 为刷新
     */
    private void modifyData(ArrayList<MyItemInfo> infoList, int refreshLayoutType) {
        // Nothing is updated once the view is destroyed and the fields have been cleared.
        if (fgCommunityListLv == null) return;
        // Type 1 makes the list visible, hides the tip and attaches a new adapter over infoList;
        // type 2 leaves the current adapter alone.
        if (refreshLayoutType == 1) {
            fgCommunityListLv.setVisibility(View.VISIBLE);
            fgCommunityNoResultTip.setVisibility(View.GONE);

            communityListAdapter = new MjHomeItemListAdapter(mContext, infoList);
            fgCommunityListLv.setAdapter(communityListAdapter);
        }

        // With 0 items this undoes the visibility set above, hiding the list and showing the tip.
        if (infoList.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            infoList.clear();
        }


        // Stops both indicators again, this time without the success flag.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Runs at the start of the success and the error callbacks so the spinners stop either way; it
     * checks for null because it may run after unbind.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }


    private void initView() {
        // Starting from page one on each lazy load keeps the first request consistent.
        page = 1;
        getCommunitytCode(1, page);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        // Every pull-down resets page to 1 and reloads as type 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // Example: page 1 with page_count 2 sends a type 2 request; page 3 with page_count 2 ends
        // the spinner and shows the no-more-data toast.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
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
     * The pageSize argument is ignored; the request uses the page field, which must be set
     * beforehand.
     */
    public void getCommunitytCode(int refreshLayoutType, int pageSize) {
        getData(refreshLayoutType);
    }



}
