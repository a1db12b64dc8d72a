/*
 * Shows a pull-to-refresh list of MyItemInfo records fetched from the team-info endpoint, with a
 * no-result panel in place of the list when nothing comes back. The outer fragment requests status
 * 3 with is_mine set to 1 and also reloads on a MJ_BUS_ITEM_END event; the nested
 * MjHomeItem1Fragment requests status 1 without is_mine and subscribes to no events. In both,
 * lazyLoad calls initView, which fires the first request and wires the refresh listeners;
 * getCommunitytCode leads to getData, whose observer passes the list to modifyData on the main
 * thread. Views are bound in onCreateView and unbound in onDestroyView, so late responses check
 * the list view for null.
 */
package com.evvivo.kahe.mj.fragment.mymanager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.mj.adapter.MjHomeItemListAdapter;
import com.evvivo.kahe.mj.bean.MyItemInfo;
import com.evvivo.kahe.network.ApiException;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MjManagerItem4Fragment extends RxLazyFragment {
    /**
     * The hosting activity, taken in onCreate; it backs the toasts, the adapter and the progress
     * observer.
     */
    private Context mContext;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Sent as the "page" query value; initView and pull-to-refresh reset it to 1.
     */
    int page = 1;
    /**
     * Upper bound for load-more: another page is requested only while page does not exceed it.
     */
    int page_count;

    String token;
    ArrayList<MyItemInfo> list;
    MjHomeItemListAdapter communityListAdapter;
    /**
     * Sent as "status"; this fragment asks for 3, the nested one for 1.
     */
    int type = 3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView; onCreateView registers again when the
        // view is recreated without a new onCreate.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        token = ToolUtils.getMjUsertoken(mContext);

    }

    /**
     * Delivered on the main thread. Empty messages are dropped, and only MJ_BUS_ITEM_END reloads,
     * with refresh type 1 so the adapter is rebuilt from the response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) return;
        if (ConstantUtil.MJ_BUS_ITEM_END.equals(message)) {
            String id = (String) event.getExtra();
            getCommunitytCode(1, page);
        }
    }

    /**
     * Leaves the first request to the base class's lazy-loading path rather than starting it here.
     */
    @Override
    public void finishCreateView(Bundle state) {
        lazyFetchDataIfPrepared();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow inflation because each view is looked up inside rootView.
        unbinder=ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the three view fields are null; callbacks that arrive later rely on the null
        // checks in next, modifyData and endRefresh.
        unbinder.unbind();
        // Without unregistering, an event after the view is gone would reach getCommunitytCode,
        // which calls setVisibility on the now-null list view.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void lazyLoad() {
        // Each time lazyLoad runs, initView resets page to 1, fires a fresh request and attaches
        // the listeners again.
        super.lazyLoad();
        initView();
    }

    /**
     * refreshLayoutType is only carried through to modifyData: 1 replaces the list with a new
     * adapter, and any other value keeps the current one. The page sent is this field, not the
     * page argument of getCommunitytCode.
     */
    private void getData(final int refreshLayoutType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("is_mine", "1");
        params.put("status", String.valueOf(type));
        params.put("page", String.valueOf(page));

        // The call runs on the io scheduler and its result comes back on the main thread, which
        // lets next and onError touch views directly.
        RetrofitHelper.setParamsCompleteGetAPI(params)
                .MjGetTeamInfo(params)
                .map(new RetrofitHelper.HttpResultFuct<List<MyItemInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MyItemInfo>>(mContext) {
                    @Override
                    protected void next(List<MyItemInfo> myItemInfoList) {
                        // endRefresh runs before the null check so the refresh header is stopped
                        // even when the view has already been destroyed.
                        endRefresh();
                        if (fgCommunityListLv == null) return;
                        // The cast needs the mapped list to be an ArrayList instance; any other
                        // List implementation throws ClassCastException here.
                        modifyData((ArrayList<MyItemInfo>) myItemInfoList, refreshLayoutType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        endRefresh();
                        // Timeouts, connection failures and malformed JSON each get a fixed toast.
                        // An ApiException with code 81008 swaps in the no-result panel instead of
                        // a toast, any other code toasts the server message, and all remaining
                        // error types are shown nothing.
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_imeout));
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_isconnnet));
                        } else if (e instanceof JsonSyntaxException) {
                            ToastUtil.showShort(mContext, "数据异常!");
                        } else if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            int requestCode = exception.getRequestCode();
                            String message = exception.getMessage();
                            if (requestCode == 81008) {
                                if (fgCommunityListLv == null) return;
                                fgCommunityListLv.setVisibility(View.GONE);
                                fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShort(mContext, message);
                            }
                        }
                    }
                });
    }

    /**
     * For type 1, a new adapter wraps body directly. An empty body then hides the list and shows
     * the no-result panel, whatever the type.
     */
    private void modifyData(ArrayList<MyItemInfo> body, int refreshLayoutType) {

        if (refreshLayoutType == 1) {
            communityListAdapter = new MjHomeItemListAdapter(mContext, body);
            fgCommunityListLv.setAdapter(communityListAdapter);
        }
        if (body.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            body.clear();
        }
        // The refresh header and footer are finished again here, covering callers that reach
        // modifyData without going through endRefresh.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Passing true marks both the refresh and the load-more as successful; the null check lets it
     * run after unbind.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * The first request is sent before the listeners are attached. setEnableLoadMore(false) comes
     * after setEnableAutoLoadMore(true), so pull-up loading stays off and the load-more listener
     * runs only if loading is enabled again elsewhere.
     */
    private void initView() {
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
        refreshLayout.setEnableLoadMore(false);//禁止上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When page exceeds page_count, no request is made; the footer is stopped and a
                // no-more-data toast shown.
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
     * The list is made visible and the panel hidden before every request, so an earlier empty
     * state does not linger while new data loads.
     */
    public void getCommunitytCode(int refreshLayoutType, int page) {
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getData(refreshLayoutType);
    }

    /**
     * Returns the layout resource id of the specified Fragment.
     */
    @Override
    public int getLayoutResId() {
        // Both fragments inflate this same layout, which is why both binding classes look up the
        // same three ids.
        return R.layout.mj_fragment_home_item1;
    }

    /**
     * Follows the same load and refresh flow as the outer fragment, but requests status 1 without
     * is_mine, never registers with EventBus, and resets the list visibility in modifyData rather
     * than before each request.
     */
    public static class MjHomeItem1Fragment extends RxLazyFragment {
        private Context mContext;
        @BindView(R.id.fg_community_list_lv)
        ListView fgCommunityListLv;
        @BindView(R.id.fg_community_no_result_tip)
        RelativeLayout fgCommunityNoResultTip;
        Unbinder unbinder;
        @BindView(R.id.refreshLayout)
        SmartRefreshLayout refreshLayout;

        int page = 1;
        int page_count;

        String token;
        ArrayList<MyItemInfo> list;
        MjHomeItemListAdapter communityListAdapter;
        /**
         * Sent as "status"; differs from the outer fragment's 3.
         */
        int type = 1;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mContext = getActivity();
            token = ToolUtils.getMjUsertoken(mContext);
        }

        @Override
        public void finishCreateView(Bundle state) {
            lazyFetchDataIfPrepared();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = super.onCreateView(inflater, container, savedInstanceState);
            unbinder=ButterKnife.bind(this, rootView);
            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            unbinder.unbind();
        }

        @Override
        protected void lazyLoad() {
            super.lazyLoad();
            initView();
        }

        private void getData(final int refreshLayoutType) {
            Map<String, String> params = new HashMap<>();
            params.put("token", token);
            // Unlike the outer request, no is_mine value is sent.
            params.put("status", String.valueOf(type));
            params.put("page", String.valueOf(page));

            RetrofitHelper.setParamsCompleteGetAPI(params)
                    .MjGetTeamInfo(params)
                    .map(new RetrofitHelper.HttpResultFuct<List<MyItemInfo>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ProgressObserver<List<MyItemInfo>>(mContext) {
                        @Override
                        protected void next(List<MyItemInfo> myItemInfoList) {
                            endRefresh();
                            if (fgCommunityListLv == null) return;
                            modifyData((ArrayList<MyItemInfo>) myItemInfoList, refreshLayoutType);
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
                                String message = exception.getMessage();
                                if (requestCode == 81008) {
                                    if (fgCommunityListLv == null) return;
                                    fgCommunityListLv.setVisibility(View.GONE);
                                    fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                                } else {
                                    ToastUtil.showShort(mContext, message);
                                }
                            }
                        }
                    });
        }

        private void modifyData(ArrayList<MyItemInfo> body, int refreshLayoutType) {

            if (refreshLayoutType == 1) {
                // Visibility is restored only when the list is replaced (type 1), because this
                // class's getCommunitytCode leaves it untouched before the request.
                fgCommunityListLv.setVisibility(View.VISIBLE);
                fgCommunityNoResultTip.setVisibility(View.GONE);
                communityListAdapter = new MjHomeItemListAdapter(mContext, body);
                fgCommunityListLv.setAdapter(communityListAdapter);
            }
            if (body.size() == 0) {
                fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                fgCommunityListLv.setVisibility(View.GONE);
                body.clear();
            }
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }

        public void endRefresh() {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }

        private void initView() {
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
            refreshLayout.setEnableLoadMore(false);//禁止上拉加载更多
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
         * Goes straight to the request, so the list and no-result panel keep their previous
         * visibility until a response arrives.
         */
        public void getCommunitytCode(int refreshLayoutType, int page) {
            getData(refreshLayoutType);
        }

        /**
         * Returns the layout resource id of the specified Fragment.
         */
        @Override
        public int getLayoutResId() {
            return R.layout.mj_fragment_home_item1;
        }
    }
}
