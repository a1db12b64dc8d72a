/*
 * Loads one page of list items with status 2 and is_mine set to 1 into a pull-to-refresh ListView,
 * and shows a no-result tip when the server returns nothing or error code 81008. initView runs
 * from lazyLoad: it sets page to 1, sends the first request and attaches the refresh and load-more
 * listeners. A MJ_BUS_ITEM_END bus event triggers the same reload. getData sends token, is_mine,
 * status and page, then hands the result on the main thread to modifyData, which builds a new
 * adapter on refresh type 1. The view fields are nulled by the binding's unbind in onDestroyView,
 * so each callback that can arrive later checks them for null first.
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

public class MjManagerItem3Fragment extends RxLazyFragment {

    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Context mContext;
    /**
     * Sent as the status parameter of every request; this fragment always asks for status 2.
     */
    int type = 2;
    /**
     * Page number sent with every request; initView and each pull-to-refresh set it back to 1.
     */
    int page = 1;
    /**
     * Upper bound for load-more: another page is requested only while page is at most this value.
     */
    int page_count;
    String token;
    ArrayList<MyItemInfo> list;
    /**
     * Replaced by a new adapter on every refresh-type-1 result, so the previous rows are dropped,
     * not appended to.
     */
    MjHomeItemListAdapter communityListAdapter;
    Unbinder unbinder;

    @Override
    public int getLayoutResId() {
        return R.layout.mj_fragment_home_item1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroyView; onCreateView registers again
        // when the view is recreated without recreating the fragment.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        // The token is read only here, so every request made during this fragment's life uses the
        // value stored when it was created.
        token= ToolUtils.getMjUsertoken(mContext);
    }

    /**
     * A MessageEvent whose message equals MJ_BUS_ITEM_END reloads the list as a refresh (type 1)
     * with the current page field; empty or other messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        if (TextUtils.isEmpty(message))
            return;

        if (ConstantUtil.MJ_BUS_ITEM_END.equals(message)) {
            // The extra is cast to String, so a non-null extra of another type on this message
            // throws ClassCastException.
            String id = (String) event.getExtra();
            getData(1);
        }
    }

    @Override
    public void finishCreateView(Bundle state) {
        lazyFetchDataIfPrepared();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // initView sends the first request and installs the listeners, so nothing loads until the
        // base class calls lazyLoad.
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the three bound view fields; callbacks from requests still in flight then see null
        // and return early.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before the view is returned, because initView and modifyData
        // dereference the bound fields.
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * refreshLayoutType is only passed through to modifyData; the page sent comes from the page
     * field.
     */
    private void getData(int refreshLayoutType) {
        Map<String, String> xianbap=new HashMap<String,String>();
        xianbap.put("token",token);
        xianbap.put("is_mine","1");
        xianbap.put("status",String.valueOf(type));
        xianbap.put("page",String.valueOf(page));
        // The request runs on the io scheduler and results arrive on the main thread, so next and
        // onError can touch views directly.
        RetrofitHelper.setParamsCompleteGetAPI(xianbap).MjGetTeamInfo(xianbap)
                .map(new RetrofitHelper.HttpResultFuct<List<MyItemInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<MyItemInfo>>(mContext) {
                    @Override
                    protected void next(List<MyItemInfo> result) {
                        endRefresh();
                        // The cast requires the mapped result to be an ArrayList instance; any
                        // other List implementation throws ClassCastException here.
                        modifyData((ArrayList<MyItemInfo>) result,refreshLayoutType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the four exception types below give feedback; any other error just
                        // closes the dialog and the refresh indicators.
                        hideDialog();
                        endRefresh();
                        if (e instanceof SocketTimeoutException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_imeout));
                        } else if (e instanceof ConnectException) {
                            ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_isconnnet));
                        } else if (e instanceof JsonSyntaxException) {
                            ToastUtil.showShort(mContext, "数据异常!");
                        } else if (e instanceof ApiException) {
                            final ApiException requestException = (ApiException) e;
                            int code = requestException.getRequestCode();
                            String msg = requestException.getMessage();
                            // Code 81008 is treated as "no result": the list is hidden and the tip
                            // shown instead of a toast.
                            if (code == 81008) {
                                // The view may already be unbound when the error arrives, leaving
                                // this field null.
                                if (fgCommunityListLv == null) {
                                    return;
                                }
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
     * @param refresh_type refresh_type=1 是下拉刷新
     *                     refresh_type=2 是上滑拉取更多
     */
    private void modifyData(ArrayList<MyItemInfo> list, int refresh_type) {
        // Returns without touching anything when the view was unbound after the request started.
        if (fgCommunityListLv == null) {
            return;
        }
        if (refresh_type == 1) {
            fgCommunityListLv.setVisibility(View.VISIBLE);
            fgCommunityNoResultTip.setVisibility(View.GONE);
            //刷新模式
            communityListAdapter = new MjHomeItemListAdapter(mContext, list);
            fgCommunityListLv.setAdapter(communityListAdapter);

        }
        // An empty list hides the ListView and shows the tip whatever the refresh type. For
        // example, a refresh returning 0 items first sets an empty adapter and makes the list
        // visible, then this branch hides it again.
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

    /**
     * Passing true marks both the refresh and the load-more as finished successfully; the null
     * check covers calls after unbind.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    private void initView() {
        page = 1;
        getCommunitytCode(1, page);
        // Load-more is switched off by setEnableLoadMore(false) below, so the load-more listener
        // only runs once load-more is enabled again.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page before reloading makes every pull-to-refresh fetch page 1 again.
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with page 3 and page_count 2, this closes the footer and shows the
                // no-more-data toast instead of sending a request.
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
     * Entry point used by initView and both listeners; it delegates to getData, which reads the
     * page field.
     */
    public void getCommunitytCode(int refreshtype, int page) {
        getData(refreshtype);
    }

}
