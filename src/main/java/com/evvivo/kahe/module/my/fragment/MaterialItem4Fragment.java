/*
 * Shows a paged, pull-to-refresh list of material entries requested with type 2, in the
 * fragment_material_item1 layout. lazyLoad calls initView, which sets page to 1, sends the first
 * request and adds the refresh and load-more listeners. Requests pass through getCommunitytCode to
 * getData, and the main-thread next() callback updates page_count and page before it checks
 * whether the views still exist. modifyData then replaces the rows for refreshType 1 or appends
 * them for refreshType 2, and shows the tip when the list ends up empty.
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

public class MaterialItem4Fragment extends RxLazyFragment {

    /**
     * Replaces the list on screen when list is empty after a response; hidden before each request.
     */
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Unbinding it in onDestroyView sets the view fields to null.
     */
    Unbinder unbinder;
    private Context mContext;

    /**
     * Read in onCreate and sent unchanged with every request.
     */
    String token;
    /**
     * Page to request next; reset to 1 on refresh and raised after each response that has items.
     */
    int page = 1;
    CommunityMaterialListAdapter communityListAdapter;
    /**
     * Rows shown by the adapter; refilled on refresh, extended on load-more.
     */
    ArrayList<MaterialListInfo.ListBean> list;
    /**
     * Page total from the latest pager, compared against page by the load-more listener.
     */
    int page_count;
    /**
     * The type request parameter, also passed to the adapter; 2 here.
     */
    int type = 2;


    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captures the token once for all later requests.
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);

    }


    @Override
    public void finishCreateView(Bundle state) {
        // The first request is sent from lazyLoad, not from here.
        lazyFetchDataIfPrepared();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound inside the view returned by super.onCreateView, so binding must follow
        // that call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaves the view fields null, which next() checks before calling modifyData.
        unbinder.unbind();

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // initView starts the first load and registers both listeners.
        initView();
    }


    /**
     * Sends the current page field with token and type; refreshType is passed through to
     * modifyData.
     */
    private void getData(final int refreshType) {
        Map<String, String> args = new HashMap<>();
        args.put("token", token);
        args.put("type", String.valueOf(type));
        args.put("page", String.valueOf(page));


        // Runs on the IO scheduler and delivers the result on the main thread for the view
        // updates.
        RetrofitHelper.setParamsCompleteGetAPI(args).materialList(args)
                .map(new RetrofitHelper.HttpResultFuct<MaterialListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MaterialListInfo>(mContext) {
                    @Override
                    protected void next(MaterialListInfo dataInfo) {
                        // endRefresh checks refreshLayout for null, so stopping the indicators
                        // here also works after the views are unbound.
                        endRefresh();
                        // page_count and page are set before the view check, so both still advance
                        // when the response arrives after onDestroyView.
                        page_count = dataInfo.getPager().getPage_count();
                        // Only a page with items advances page; an empty refresh shows the
                        // empty-result tip.
                        if (dataInfo.getList().size() > 0) {
                            page++;
                        }
                        // Only the view update is skipped once the views are unbound.
                        if (fgCommunityListLv == null) {
                            return;
                        }
                        modifyData(dataInfo, refreshType);
                    }

                    // page is left as it was, so the next load-more requests the same page again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        endRefresh();
                    }
                });
    }

    /**
     * refreshType 2 depends on communityListAdapter having been created by an earlier refreshType
     * 1 response.
     */
    private void modifyData(MaterialListInfo dataInfo, int refreshType) {


        int len;
        if (refreshType == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            len = dataInfo.getList().size();
            for (int i = 0; i < len; i++) {
                list.add(dataInfo.getList().get(i));
            }

            // Each refresh builds a new adapter from list, type and the info of the newest
            // response.
            communityListAdapter = new CommunityMaterialListAdapter(mContext, list, getActivity(), type, dataInfo.getInfo());
            fgCommunityListLv.setAdapter(communityListAdapter);

        } else if (refreshType == 2) {
            if (list == null) {
                list = new ArrayList<>();
            }
            len = dataInfo.getList().size();
            for (int i = 0; i < len; i++) {
                list.add(dataInfo.getList().get(i));
            }

            // list went to the adapter's constructor on the last refresh, so this notification
            // shows the appended rows.
            communityListAdapter.notifyDataSetChanged();
        }


        // Example: zero items on refresh leaves size 0, which hides the list and shows the tip
        // until the next request.
        if (list.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            list.clear();
        }

        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }


    /**
     * Shared by the success, error and no-more-data paths; the null check allows calls after the
     * views are unbound.
     */
    public void endRefresh() {

        if (null != refreshLayout) {
            //自动结束刷新
            refreshLayout.finishRefresh(true);
            //自动结束加载
            refreshLayout.finishLoadMore(true);
        }

    }

    private void initView() {
        // Starts again from the first page each time initView runs.
        page = 1;
        getCommunitytCode(1, page);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // A pull fetches page 1 again and replaces the rows.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page_count 1; the first load makes page 2, so the first load-more
                // already shows the no-more-data toast without a request.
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
     * The list is shown and the tip hidden up front, so a previous empty state is cleared before
     * the new result arrives.
     */
    public void getCommunitytCode(final int refreshType, int page) {
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getData(refreshType);
    }


    @Override
    public int getLayoutResId() {
        // The layout must provide the ids that MaterialItem4Fragment_ViewBinding looks up.
        return R.layout.fragment_material_item1;
    }


}
