/*
 * Shows a paged list of material entries of one kind in a ListView, or a tip view when the list is
 * empty. lazyLoad runs initView, which requests page 1 and attaches the refresh and load-more
 * listeners. Each request goes through getCommunitytCode, which shows the list and hides the tip
 * before calling getData. getData sends the token, the type field and the page field to
 * materialList; on the main thread, next records page_count, advances page and passes the reply to
 * modifyData. modifyData replaces the list and its adapter on refresh and appends on load more.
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

public class MaterialItem1Fragment extends RxLazyFragment {
    String token;
    private Context mContext;
    @BindView(R.id.fg_community_no_result_tip)
    RelativeLayout fgCommunityNoResultTip;
    @BindView(R.id.fg_community_list_lv)
    ListView fgCommunityListLv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Material kind sent with every request and given to the adapter; it stays 0 here.
     */
    int type = 0;
    CommunityMaterialListAdapter communityListAdapter;
    /**
     * Entries loaded so far; a refresh builds a new adapter from this list, and load more appends
     * to it before notifying the adapter.
     */
    ArrayList<MaterialListInfo.ListBean> list;
    /**
     * Next page to request; initView and the refresh listener reset it to 1.
     */
    int page = 1;
    int page_count;
    Unbinder unbinder;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The data fetch starts here, after the view is created, not in onCreate.
        lazyFetchDataIfPrepared();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_material_item1;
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
        // After unbind the view fields are null, so next checks the list view before modifyData
        // uses it.
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initView();
    }
    /**
     * @param type 1,刷新，2加载更多
     */
    private void getData(int type) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("token", token);
        // The request's type comes from the field; the type parameter only tells modifyData
        // whether to replace or append.
        mapParams.put("type", String.valueOf(this.type));
        mapParams.put("page", String.valueOf(page));
        RetrofitHelper.setParamsCompleteGetAPI(mapParams)
                .materialList(mapParams)
                .map(new RetrofitHelper.HttpResultFuct<MaterialListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MaterialListInfo>(mContext) {
                    @Override
                    protected void next(MaterialListInfo materialListInfo) {
                        endRefresh();
                        if (fgCommunityListLv == null) {
                            return;
                        }
                        page_count=materialListInfo.getPager().getPage_count();
                        if (materialListInfo.getList().size()>0) {
                            // Only a reply with items advances page; an empty refresh shows the
                            // empty-state tip.
                            ++page;
                        }
                        modifyData(materialListInfo, type);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure page and list keep their values and the list view stays
                        // visible, so pulling again retries the same page.
                        endRefresh();

                    }
                });
    }
    private void modifyData(MaterialListInfo materialListInfo, int type1) {
        if (type1 == 1) {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            int size = materialListInfo.getList().size();
            for (int i = 0; i < size; i++) {
                list.add(materialListInfo.getList().get(i));
            }
            // Each refresh builds a new adapter over the list and the reply's info, then attaches
            // it to the list view.
            communityListAdapter = new CommunityMaterialListAdapter(mContext, list, getActivity(), type, materialListInfo.getInfo());
            fgCommunityListLv.setAdapter(communityListAdapter);
        } else if(type1==2){
            if (list==null){
                list=new ArrayList<>();
            }
            int size = materialListInfo.getList().size();
            for (int i = 0; i < size; i++) {
                list.add(materialListInfo.getList().get(i));
            }
            // Load more relies on the adapter created by an earlier refresh reply and updates it
            // in place.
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
     * 关闭刷新效果
     */
    public void endRefresh(){
        if (refreshLayout!=null){
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    private void initView() {
        page=1;
        // The first page is requested before the listeners are attached.
        getCommunitytCode(1, page);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page=1;
                getCommunitytCode(1, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is the next page to fetch, so a page equal to page_count is still
                // requested. Example: with page_count 2 and two non-empty pages loaded, page is 3,
                // so the toast shows instead.
                if (page<=page_count){
                    getCommunitytCode(2, page);
                }else{
                    endRefresh();
                    ToastUtil.showShort(mContext,mContext.getResources().getString(R.string.no_more_data));
                }

            }
        });
    }
    public void getCommunitytCode(int type, int page) {
        // Undoes any empty-state tip left by the last reply before the new request goes out.
        fgCommunityListLv.setVisibility(View.VISIBLE);
        fgCommunityNoResultTip.setVisibility(View.GONE);
        getData(type);
    }
}
