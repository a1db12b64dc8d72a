/*
 * Shows a paged list of material items fetched from the server, with pull-to-refresh and
 * load-more. lazyLoad runs initView, which requests page 1 and installs the refresh listeners.
 * Every request goes through getCommunitytCode, which shows the list and hides the tip before
 * getData sends the token, the category (as the type field) and page. A mode argument (1 refresh,
 * 2 append) travels into the response callback, where next advances page and modifyData either
 * rebuilds the adapter over list or appends to it. page, page_count and list are shared across
 * these calls, and the views are null once onDestroyView unbinds them.
 */
package com.evvivo.kahe.module.my.fragment;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.CommunityMaterialListAdapter;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.MaterialListInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MaterialItemFragment extends RxLazyFragment {

    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    Unbinder unbinder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Built anew on each refresh response; a load-more only notifies it, so an append relies on an
     * adapter made by an earlier refresh response.
     */
    CommunityMaterialListAdapter communityListAdapter;
    /**
     * Backing list handed to each new adapter; a refresh clears and refills it, a load-more
     * appends to it.
     */
    ArrayList<MaterialListInfo.ListBean> list;
    String token;
    /**
     * Total page count from the latest response's pager; load-more stops once page goes past it.
     */
    int page_count;
    /**
     * Next page to request, 1-based; reset to 1 by each refresh and raised by one after each
     * non-empty response. With page_count 3: refresh loads 1 and sets 2, load-mores load 2 and 3,
     * then page is 4 > 3 and the next load-more shows the no-more-data toast.
     */
    int page = 1;
    private Context mContext;
    /**
     * Category sent as the request's type field and to each new adapter; defaults to 0 and is
     * changed only through setType.
     */
    int type = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Context and token are captured once here, so every request in this fragment's life uses
        // the token read at creation.
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
    }

    @Override
    public void finishCreateView(Bundle state) {
        lazyFetchDataIfPrepared();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_item1;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view; the Unbinder is kept so onDestroyView can null
        // them again.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which the null checks in next and endRefresh guard
        // against when a response arrives late.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initView();
    }

    /**
     * The type parameter is the mode (1 refresh, 2 load-more) and is only passed on to modifyData;
     * the request's type field comes from the field this.type instead.
     */
    private void getData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", String.valueOf(this.type));
        map.put("page", String.valueOf(page));

        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // next and onError may touch views.
        RetrofitHelper.setParamsCompleteGetAPI(map).materialList(map)
                .map(new RetrofitHelper.HttpResultFuct<MaterialListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MaterialListInfo>(mContext) {
                    @Override
                    protected void next(MaterialListInfo entity) {
                        // Stops the refresh and load-more spinners before the list is touched.
                        endRefresh();
                        if (fgCommunityListLv == null) {
                            return;
                        }
                        // page_count is taken from every response, refresh or load-more, so the
                        // load-more check uses the latest total.
                        page_count = entity.getPager().getPage_count();
                        // Only a page with items advances page; an empty refresh shows the
                        // no-result tip.
                        if (entity.getList().size() > 0) {
                            page++;
                        }
                        modifyData(entity, type);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure page is left unchanged, so the next refresh or load-more asks
                        // for the same page again.
                        endRefresh();

                    }
                })
        ;
    }

    private void modifyData(MaterialListInfo extraInfo, int type) {
        // Refresh: the list is cleared and refilled and a new adapter is set with the latest info,
        // so items from older pages are dropped.
        if (type == 1) {
            if (list == null) {
                list = new ArrayList<MaterialListInfo.ListBean>();
            }
            list.clear();
            for (int i = 0, length = extraInfo.getList().size(); i < length; i++) {
                list.add(extraInfo.getList().get(i));
            }
            communityListAdapter = new CommunityMaterialListAdapter(
                    mContext, list, getActivity(), this.type, extraInfo.getInfo());
            fgCommunityListLv.setAdapter(communityListAdapter);
        } else if (type == 2) {
            if (list == null) {
                list = new ArrayList<MaterialListInfo.ListBean>();
            }
            for (int i = 0, length = extraInfo.getList().size(); i < length; i++) {
                list.add(extraInfo.getList().get(i));
            }
            communityListAdapter.notifyDataSetChanged();
        }


        // An empty refresh leaves the list empty: the tip replaces it.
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
     * 结束刷新
     */
    public void endRefresh() {
        if (null != refreshLayout) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }


    /**
     * Loads page 1 before the listeners are registered; the refresh listener repeats that reset,
     * and the load-more listener only requests while page <= page_count.
     */
    private void initView() {
        page = 1;
        getCommunitytCode(1, page);
        //下拉刷新
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        //上拉加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (page <= page_count) {
                    getCommunitytCode(2, page);
                } else {
                    // No page left: the spinner is stopped and a toast is shown instead of sending
                    // a request.
                    endRefresh();
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
    }

    /**
     * 实际网络访问
     */
    public void getCommunitytCode(int type, int page) {
        // Each request first undoes the empty state left by an earlier empty refresh; modifyData
        // hides the list again if the result is still empty.
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getData(type);
    }

    /**
     * Takes effect on the next request; an adapter already built keeps the category it was given
     * until a refresh builds a new one.
     */
    public void setType(int type) {
        this.type = type;
    }
}
