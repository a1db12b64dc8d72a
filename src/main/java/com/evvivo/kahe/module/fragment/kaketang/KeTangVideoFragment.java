/*
 * Shows a strip of selectable tags above a two-column grid of video cards, each of which opens its
 * URL in WebActivity when tapped. onCreate requests the tag list; on success modifyDataTag chooses
 * the selected tag and calls getData, and modifyData rebuilds the sub-adapters that initVlayout
 * hands to the RecyclerView. Pull-to-refresh resets page to 1 and requests the tags again.
 * Load-more calls getData with reType 2, which keeps videoList and appends the new page. The
 * shared state is page, selTagId, videoList and mAdapters, and each response replaces the adapters
 * built from them.
 */
package com.evvivo.kahe.module.fragment.kaketang;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.CardVideoInfo;
import com.evvivo.kahe.entity.CardVideoTagInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.network.ApiException;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleProgressView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KeTangVideoFragment extends RxLazyFragment {

    /**
     * Released in onDestroyView; ButterKnife then nulls the bound views, which is why later
     * callbacks null-check refreshLayout and mRecyclerView.
     */
    Unbinder unbinder;

    @BindView(R.id.fg_card_video_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.fg_card_video_desc)
    TextView videoDesc;

    private Context mContext;
    /**
     * Sub-adapters for the vlayout DelegateAdapter; cleared and refilled on every list or no-data
     * response.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Kept index-aligned with tagNameList, so a tapped tag position maps straight to its
     * TypeListEntity and id.
     */
    private ArrayList<CardVideoTagInfo.TypeListEntity> tagInfoList;
    private ArrayList<String> tagNameList;
    private String tagDes;

    private ArrayList<CardVideoInfo.VideoListEntity> videoList;

    String token;
    /**
     * Next page number to request; set to 1 before each first-page fetch and advanced only after a
     * successful response.
     */
    int page = 0;
    /**
     * Id of the selected tag; stays empty until the first tag response fills it with the first
     * tag's id.
     */
    String selTagId = "";

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_card_ketang_video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The token is read once here and reused for every request this fragment makes.
        token = ToolUtils.getUsertoken(mContext);

        // The tag request starts in onCreate, before the view is bound, so its callbacks may run
        // before the views exist.
        page = 1;
        getTagData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyFetchDataIfPrepared();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initData();
    }


    @Override
    public void finishCreateView(Bundle state) {

    }



    public void initData() {
        mAdapters = new LinkedList<>();
        // Listeners are wired here rather than in onCreate because they need the bound
        // refreshLayout.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads the tags, which then reload page 1 of the selected tag's videos.
                page = 1;
                getTagData();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // reType 2 makes modifyData append to videoList instead of clearing it.
                getData(selTagId, 2);
            }
        });
    }


    private void getTagData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map).cardVideoTag(map).map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CardVideoTagInfo>(mContext) {
                    @Override
                    protected void next(CardVideoTagInfo cardVideoInfo) {
                        modifyDataTag(cardVideoInfo);
                        endRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        endRefresh();
                    }
                });
    }

    /**
     * Stops both indicators because the same callbacks serve refresh and load-more; the null check
     * covers responses that arrive after onDestroyView.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    private void modifyDataTag(CardVideoTagInfo cardVideoInfo) {
        try {
            // With an empty type list no video request is made, and the tag strip is left as it
            // was.
            if (cardVideoInfo.getType_list().size() >= 1) {
                // On the first response the first tag is selected; after that the chosen tag is
                // kept across refreshes.
                if (TextUtils.isEmpty(selTagId)) {
                    selTagId = cardVideoInfo.getType_list().get(0).getId();
                    getData(selTagId, 1);
                } else
                    getData(selTagId, 1);
            }

            tagDes = cardVideoInfo.getDesc(); //标签下面的备注
            videoDesc.setText(tagDes);

            if (tagInfoList == null)
                tagInfoList = new ArrayList<>();
            if (tagNameList == null)
                tagNameList = new ArrayList<>();
            // Both lists are cleared and refilled so a refresh replaces the tags instead of adding
            // duplicates.
            tagInfoList.clear();
            tagNameList.clear();
            for (int i = 0; i < cardVideoInfo.getType_list().size(); i++) {
                tagInfoList.add(cardVideoInfo.getType_list().get(i));
                tagNameList.add(cardVideoInfo.getType_list().get(i).getName());
            }
            if (tagNameList.size() > 0)
                initmFlowLayout(tagNameList);

        } catch (Exception e) {
            LogUtils.e("课堂" + e.toString());
        }
    }

    /**
     * reType 1 loads a tag's first page and replaces the grid; reType 2 appends the next page for
     * load-more.
     */
    private void getData(String typeId, int reType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", typeId);
        map.put("page", String.valueOf(page));
        RetrofitHelper.setParamsCompleteGetAPI(map).cardVideoList(map).map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CardVideoInfo>(mContext) {
                    @Override
                    protected void next(CardVideoInfo cardVideoInfo) {
                        modifyData(cardVideoInfo, reType);
                        endRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Hides the progress dialog directly instead of calling super.onError,
                        // then handles the error itself.
                        hideDialog();
                        if (e instanceof ApiException) {
                            int requestCode = ((ApiException) e).getRequestCode();
                            // API code 40001 swaps the grid for the no-data placeholder, code 1 is
                            // ignored, and any other API code is shown as a toast; errors that are
                            // not ApiException go to showNetworkErrMsg.
                            if (requestCode == 40001)
                                modifNoData();
                            else if (requestCode == 1) {
                            } else
                                ToastUtil.showShort(mContext, e.getMessage());
                        } else
                            ToolUtils.showNetworkErrMsg(mContext, e);
                        endRefresh();
                    }
                });
    }

    /**
     * Replaces every adapter with a single full-width placeholder, so an empty result clears the
     * previous tag's videos.
     */
    private void modifNoData() {
        if (mAdapters == null)
            mAdapters = new LinkedList<>();
        if (mAdapters != null)
            mAdapters.clear();

        ColumnLayoutHelper columnLayoutHelper = new ColumnLayoutHelper();
        // One column weighted 100 spans the full width.
        columnLayoutHelper.setWeights(new float[]{100});
        columnLayoutHelper.setMarginBottom(0);
        columnLayoutHelper.setBgColor(Color.WHITE);
        BaseDelegateAdapter noDataAdapter = new BaseDelegateAdapter(mContext, columnLayoutHelper, R.layout.vlayout_message_list_no_data, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        mAdapters.add(noDataAdapter);
        initVlayout();
    }

    private void modifyData(CardVideoInfo cardVideoInfo, int reType) {
        // Example: the first fetch sends page 1 and moves page to 2, and a load-more then sends 2
        // and moves it to 3. reType 2 only advances once page is above 1.
        if (reType == 1)
            page++;
        else if (reType == 2) {
            if (page > 1)
                page++;
        }
        if (mAdapters == null)
            mAdapters = new LinkedList<>();
        if (mAdapters != null)
            mAdapters.clear();

        // A response whose video list is null is logged. For reType 1 the grid then shows nothing,
        // because videoList was already cleared.
        try {
            if (videoList == null)
                videoList = new ArrayList<>();
            // Only a first-page load drops the old items; load-more keeps them and adds the new
            // page after them.
            if (reType == 1)
                videoList.clear();
            for (int i = 0; i < cardVideoInfo.getVideo_list().size(); i++)
                videoList.add(cardVideoInfo.getVideo_list().get(i));
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        // Two columns with 25 px side and bottom margins and 30 px gaps.
        GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(2);
        gridLayoutHelper1.setPadding(0, 0, 0, 0);
        // With auto-expand off, a lone item in the last row keeps its single-column width instead
        // of stretching across the row.
        gridLayoutHelper1.setAutoExpand(false);
        gridLayoutHelper1.setMarginLeft(25);
        gridLayoutHelper1.setMarginRight(25);
        gridLayoutHelper1.setMarginBottom(25);
        gridLayoutHelper1.setVGap(30);  // 栏格各个之间的垂直间隔
        gridLayoutHelper1.setHGap(30);  // 栏格各个之间的水平间隔
        gridLayoutHelper1.setBgColor(Color.TRANSPARENT);
        // The adapter covers the whole videoList, so after a load-more it shows old and new items
        // together.
        BaseDelegateAdapter videoAdapter = new BaseDelegateAdapter(mContext, gridLayoutHelper1, R.layout.vlayout_kaketang_video, videoList.size(), 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                CardVideoInfo.VideoListEntity videoListEntity = videoList.get(position);
                ImageView ivImg = holder.getView(R.id.fg_card_video_iv1);
                TextView title = holder.getView(R.id.fg_card_video_tv);
                // If the list is empty, binding stops before the image and title are set.
                if (videoList == null)
                    return;
                if (videoList.size() == 0)
                    return;
                GlideUtil.getInstance().loadCornerImage(mContext, ivImg, videoListEntity.getImage(), 4, R.drawable.ic_default_kahe_video);
                title.setText(videoListEntity.getTitle());
                holder.getView(R.id.vlayout_task_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the card's URL in the in-app web view.
                        WebActivity.goWebView(mContext, videoListEntity.getUrl());
                    }
                });
            }
        };
        // No grid adapter is added for an empty list, so initVlayout shows an empty list.
        if (videoList.size() > 0)
            mAdapters.add(videoAdapter);
        initVlayout();
    }


    /**
     * Creates the layout manager, pool and adapter once per bound list view. Later calls only
     * replace the adapters, so the scroll position is kept after a load-more.
     */
    private void initVlayout() {
        if (mRecyclerView == null || BaseDelegateAdapter.refill(mRecyclerView, mAdapters))
            return;
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps at most two recycled views for view type 0.
        viewPool.setMaxRecycledViews(0, 2);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setAdapters(mAdapters);
        // Used on first setup only; later calls return early in the check above.
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }

    private void initmFlowLayout(ArrayList<String> listData) {
        // TagAdapter takes an array, so the name list is copied into one of the same length.
        String[] stringArray = listData.toArray(new String[listData.size()]);
        final TagAdapter tagAdapter = new TagAdapter<String>(stringArray) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flowlayout_tv, mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        // This click listener does nothing; taps are handled by the tag click listener below.
        mFlowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        int selPos = 0;
        // The selected id is turned into a position on the assumption that tag ids count from 1 in
        // list order. For example, selTagId "3" selects position 2, and an empty id selects
        // position 0.
        if (!TextUtils.isEmpty(selTagId))
            selPos = Integer.parseInt(selTagId) - 1;
        tagAdapter.setSelectedList(selPos);    //选中当前标签
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // An empty selection after a tap means the tap cleared the current tag. The tag is
                // reselected from selTagId and no request is made.
                if (mFlowLayout.getSelectedList().size() == 0) {
                    int pos = 0;
                    if (!TextUtils.isEmpty(selTagId))
                        pos = Integer.parseInt(selTagId) - 1;
                    tagAdapter.setSelectedList(pos);
                    // Writes the id back in the same 1-based form it was read from.
                    selTagId = String.valueOf(pos + 1);
                } else {
                    // Any other tap selects the tapped tag's real id and reloads its first page,
                    // replacing the grid.
                    selTagId = tagInfoList.get(position).getId();
                    page = 1;
                    getData(selTagId, 1);
                }
                return true;
            }
        });
        // Selection changes need no handling here because the tag click listener already acts on
        // them.
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

            }
        });
    }
}
