/*
 * Lists the user's team items in a pull-to-refresh ListView, fetching them from the server with
 * RxJava. Loading starts from lazyLoad, which runs initView once the base class decides to fetch;
 * refresh resets page to 1 and fetches again, and load-more fetches only while page does not
 * exceed page_count. Each request is built from the token, type and page fields, and responses are
 * applied on the main thread by modifyData or handled in onError, both of which check the bound
 * views because unbind clears them.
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

public class MjHomeItem1Fragment extends RxLazyFragment {


    MjHomeItemListAdapter communityListAdapter;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private Context mContext;

    /**
     * Page number sent with the request; initView and pull-to-refresh reset it to 1.
     */
    int page = 1;
    /**
     * Sent as the status parameter; it stays 1 in this class.
     */
    int type = 1;

    String token;

    ArrayList<MyItemInfo> list;

    /**
     * Compared with page before a load-more request; if page exceeds it, the user is told there is
     * no more data.
     */
    int page_count;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The token is read once here, so every request for this fragment's life uses the same
        // value.
        token = ToolUtils.getMjUsertoken(mContext);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.mj_fragment_home_item1;
    }

    @Override
    public void finishCreateView(Bundle state) {
        lazyFetchDataIfPrepared();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The bound fields are null until this runs; the Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run after super.onDestroyView. The bound views are null afterwards, and a response
        // that arrives later only reaches the views through null checks.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initView();
    }

    //联网获取团队数据
    private void getData(final int refreshLayoutType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("status", String.valueOf(type));
        params.put("page", String.valueOf(page));
        // Work runs on the io scheduler and results are delivered on the main thread, so next and
        // onError may touch views directly.
        RetrofitHelper.setParamsCompleteGetAPI(params)
                .MjGetTeamInfo(params)
                .map(new RetrofitHelper.HttpResultFuct<List<MyItemInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MyItemInfo>>(mContext) {
                    @Override
                    protected void next(List<MyItemInfo> bean) {
                        endRefresh();
                        // refreshLayoutType decides whether modifyData replaces the adapter (1) or
                        // leaves it (2).
                        modifyData((ArrayList<MyItemInfo>) bean, refreshLayoutType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideDialog();
                        endRefresh();
                        if (e instanceof SocketTimeoutException) {//请求超时
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_imeout));
                        } else if (e instanceof ConnectException) {//网络连接失败
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_isconnnet));
                        } else if (e instanceof JsonSyntaxException) {
                            ToastUtil.showShort(mContext, "数据异常!");
                        } else if (e instanceof ApiException) {
                            ApiException exception = (ApiException) e;
                            int errorCode = exception.getRequestCode();
                            String errcodeMessage = exception.getMessage();
                            // Error code 81008 shows the no-result tip in place of a toast; other
                            // API errors show the server's message.
                            if (errorCode == 81008) {
                                // The list views are null after onDestroyView, so a late error
                                // leaves them untouched.
                                if (fgCommunityListLv != null) {
                                    fgCommunityListLv.setVisibility(View.GONE);
                                    fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.showShort(mContext, errcodeMessage);
                            }
                        }
                    }
                });
    }

    private void modifyData(ArrayList<MyItemInfo> bean, int refreshLayoutType) {
        // Returns when the views were unbound, e.g. after onDestroyView.
        if (fgCommunityListLv == null) {
            return;
        }
        // A refresh always builds a new adapter over the returned list; for load-more the adapter
        // is not changed here.
        if (refreshLayoutType == 1) {
            fgCommunityListLv.setVisibility(View.VISIBLE);
            fgCommunityNoResultTip.setVisibility(View.GONE);
            communityListAdapter = new MjHomeItemListAdapter(mContext, bean);
            fgCommunityListLv.setAdapter(communityListAdapter);
        }
        // An empty page hides the list for either type, so a refresh that returns nothing shows
        // only the tip.
        if (bean.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            bean.clear();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    public void endRefresh() {
        if (refreshLayout != null) {
            // Passing true ends both animations as successful; it is called on success, on error
            // and when load-more is refused.
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    private void initView() {
        page = 1;
        getCommunitytCode(1, page);
        // Listeners are registered each time lazyLoad runs, replacing earlier ones on the same
        // layout.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        }).setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // E.g. with page 1 and page_count 0 the else branch ends the load-more animation
                // and shows the no-more-data toast.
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
     * @param refreshLayoutType 下拉刷新或上拉加载标志
     * @param page              页数
     */
    public void getCommunitytCode(int refreshLayoutType, int page) {
        // The page argument is not forwarded; getData reads the page field when it builds the
        // request.
        getData(refreshLayoutType);
    }
}
