/*
 * Shows the credit-card home screen: it fetches one bundle of bank data with the saved user token
 * and lays it out as a stack of vlayout sections in a single RecyclerView. getData posts the
 * request, and its result is handed on the main thread to modifyData. modifyData copies the
 * response into the list fields and rebuilds every section adapter from scratch. The field
 * bankList is shared between the three tab buttons and the bank grid: a tab tap refills it, and
 * the grid re-reads it on each bind. Pull-to-refresh repeats the fetch and rebuilds everything.
 */
package com.evvivo.kahe.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sunfusheng.marqueeview.MarqueeView;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.AllBankInfo;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.NewIndexEntity;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.dialog.DialogHomeTipFragment;
import com.evvivo.kahe.module.my.InviteActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideImageLoaderByBanner;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleProgressView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CardHomeActivity extends RxBaseActivity {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    /**
     * Section adapters in display order; modifyData clears and refills it on every response, and
     * tab taps move the grid adapter to the end of it.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Banner entries, kept index-aligned with bannerListUrl because both are filled in the same
     * loop, so a click position maps straight back to its entry.
     */
    private ArrayList<NewIndexEntity.BannerEntity> bannerList;


    private ArrayList<String> bannerListUrl;
    /**
     * Image URLs for the two-image task row; only the first two are ever used.
     */
    private ArrayList<String> moduleEntity;

    private ArrayList<NewIndexEntity.PopupEntity> popupList;
    /**
     * Holds whichever bank list the selected tab shows; it starts as the preliminary list after
     * each refresh.
     */
    private ArrayList<NewIndexEntity.BanklistEntity> bankList;//银行卡列表
    private Context mContext;
    /**
     * Assigned only when the banner section is bound, so it stays null until the list first draws
     * and onStart/onStop must check it.
     */
    Banner mBannerOne;
    /**
     * The current bank grid adapter; tab listeners read this field at click time, so they always
     * act on the grid from the latest rebuild.
     */
    BaseDelegateAdapter task2Adapter;

    String token;
    LoginInfo loginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_home;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        commonTitleTvCenter.setText("信用卡");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mContext = this;
        token = ToolUtils.getUsertoken(mContext);
        loginInfo = ToolUtils.getUserInfo(mContext);

        getData();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Autoplay is tied to visibility: it resumes when the activity becomes visible and pauses
        // in onStop, so the banner does not keep cycling in the background.
        if (mBannerOne != null) {
            mBannerOne.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mBannerOne != null) {
            mBannerOne.stopAutoPlay();
        }
    }

    /**
     * Prepares the adapter list and wires pull-to-refresh; load-more is turned off at the end, so
     * only the pull-down gesture fetches data.
     */
    public void initData() {
        mAdapters = new LinkedList<>();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新数据
                getData();
                // A refresh resets the list to the preliminary tab, so the tab header image is set
                // back to the first tab to match.
                if (bankTitleRoot != null)
                    bankTitleRoot.setImageResource(R.drawable.ic_home_cardtype_tab1);
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Starts the home-data request off the main thread and delivers the result on the main thread.
     * The refresh indicator is closed on both success and error, so a failed request never leaves
     * the spinner running.
     */
    private void getData() {

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // The HttpResultFuct mapping turns the wrapped response into the AllBankInfo body before
        // ProgressObserver.next receives it.
        RetrofitHelper.setParamsCompleteGetAPI(params)
                .indexNewAllBank(params)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<AllBankInfo>(mContext) {
                    @Override
                    protected void next(AllBankInfo code) {

                        modifyData(code);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                        }
                    }
                });

    }

    /**
     * Rebuilds the whole page from one response. Each block copies one part of the response into
     * its field inside its own try, so a missing part only leaves that list empty and is logged.
     * The section adapters are then created in order (banner, task row, news, tabs, grid), and a
     * new DelegateAdapter replaces the old one on the RecyclerView.
     */
    private void modifyData(AllBankInfo code) {
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }
        try {
            if (bannerList == null) {

                bannerList = new ArrayList<>();
            }
            if (bannerListUrl == null) {

                bannerListUrl = new ArrayList<>();
            }
            // The lists are cleared before the response is read, so if getBanner() returns null
            // the size call throws and the banner is left empty, not stale.
            bannerList.clear();
            bannerListUrl.clear();
            int size = code.getBanner().size();
            for (int i = 0; i < size; i++) {

                bannerList.add(code.getBanner().get(i));

                bannerListUrl.add(code.getBanner().get(i).getImage());
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        try {
            if (moduleEntity == null) {

                moduleEntity = new ArrayList<>();
            }
            moduleEntity.clear();

            moduleEntity.addAll(code.getPlantlist());
        } catch (Exception e) {
            LogUtils.e("首页模块" + e.toString());
        }

        try {
            if (bankList == null) {

                bankList = new ArrayList<>();
            }
            bankList.clear();
            int size = code.getPreliminary_list().size();

            for (int i = 0; i < size; i++) {


                bankList.add(code.getPreliminary_list().get(i));

            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }
        try {
            if (popupList == null) {

                popupList = new ArrayList<>();
            }
            popupList.clear();
            int size = code.getPopup().size();

            for (int i = 0; i < size; i++) {

                popupList.add(code.getPopup().get(i));

            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        // One column at full weight, so the banner spans the whole width as a single item.
        ColumnLayoutHelper bannerLayoutHelper = new ColumnLayoutHelper();
        bannerLayoutHelper.setWeights(new float[]{100.0F});

        bannerLayoutHelper.setMarginTop(0);

        // Item count 1 with type ITEM_BANNER: the banner is one cell holding the whole carousel
        // view.
        BaseDelegateAdapter bannerOneAdapter = new BaseDelegateAdapter(mContext, bannerLayoutHelper, R.layout.vlayout_home_banner, 1, Config.ITEM_BANNER) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The carousel is reconfigured and restarted on every bind, using the current
                // bannerListUrl, with a new image every 3000 ms and a centered circle indicator.
                mBannerOne = holder.getView(R.id.banner);
                mBannerOne.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                mBannerOne.setImageLoader(new GlideImageLoaderByBanner());
                mBannerOne.setImages(bannerListUrl);
                mBannerOne.setBannerAnimation(Transformer.Default);

                mBannerOne.isAutoPlay(true);
                mBannerOne.setDelayTime(3000);
                mBannerOne.setIndicatorGravity(BannerConfig.CENTER);
                mBannerOne.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The banner reports a page index, which is valid for bannerList because
                        // that list was built in step with the URL list.
                        bannerClick(bannerList.get(position));
                    }
                });

                mBannerOne.start();
            }
        };
        mAdapters.add(bannerOneAdapter);

        ColumnLayoutHelper taskOneLayoutHelper = new ColumnLayoutHelper();
        taskOneLayoutHelper.setWeights(new float[]{100.0F});

        taskOneLayoutHelper.setMarginTop(0);
        BaseDelegateAdapter taskOneAdapter = new BaseDelegateAdapter(mContext, taskOneLayoutHelper, R.layout.vlayout_home_task1, 1, Config.ITEM_TASK_ONE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView task1Img = holder.getView(R.id.iv_task1);
                ImageView task2Img = holder.getView(R.id.iv_task2);
                // The row stays empty if there are no module images; with one image only the first
                // slot is loaded, with a 4-pixel corner radius and a placeholder.
                if (moduleEntity == null)
                    return;
                if (moduleEntity.size() == 0)
                    return;
                GlideUtil.getInstance().loadCornerImage(mContext, task1Img, moduleEntity.get(0), 4, R.drawable.ic_default_kahe_video);
                if (moduleEntity.size() > 1)
                    GlideUtil.getInstance().loadCornerImage(mContext, task2Img, moduleEntity.get(1), 4, R.drawable.ic_default_kahe_video);

                // The two click targets are fixed and do not depend on the loaded images: the
                // first opens the full invite list and the second opens the poster screen.
                task1Img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InviteActivity.jumpAll(mContext, 2, 1);
                    }
                });
                task2Img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InviteActivity.jumpPoster(mContext, 3, 1);
                    }
                });
            }
        };
        // The task row is added only when there is at least one module image, so an empty response
        // leaves out the whole section instead of showing a blank row.
        if (moduleEntity.size() != 0)
            mAdapters.add(taskOneAdapter);

        LinearLayoutHelper agreementLayoutHelper = new LinearLayoutHelper();
        agreementLayoutHelper.setBgColor(0xffffffff);
        // The news section reads from the captured response, and its guard below checks news, its
        // list and the list size before adding it, so the binder never sees a null list.
        BaseDelegateAdapter toutiaoAdapter = new BaseDelegateAdapter(mContext, agreementLayoutHelper, R.layout.vlayout_home_toutiao, 1, Config.ITEM_BROADCAST) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView root = holder.getView(R.id.vlayout_toutiao_iv1);
                MarqueeView marqueeView = holder.getView(R.id.marqueeView);
                marqueeView.startWithList(code.getNews().getList());

                // The image is loaded with the application context, while the other sections use
                // the activity context.
                GlideUtil.getInstance().loadImage(getApplicationContext(), root, code.getNews().getImg(), R.drawable.ic_default_goods);
            }
        };
        if (code.getNews() != null && code.getNews().getList() != null && code.getNews().getList().size() > 0)
            mAdapters.add(toutiaoAdapter);

        ColumnLayoutHelper cardLayoutHelper = new ColumnLayoutHelper();
        cardLayoutHelper.setMarginLeft(25);
        cardLayoutHelper.setMarginRight(25);
        cardLayoutHelper.setMarginTop(35);
        cardLayoutHelper.setMarginBottom(35);
        // Tab header with three touch areas over one header image. Each tap swaps that image and
        // refills bankList from a different part of the same response: preliminary, activation or
        // first-brush.
        BaseDelegateAdapter cardTypeAdapter = new BaseDelegateAdapter(mContext, cardLayoutHelper, R.layout.vlayout_home_card_type_tab, 1, Config.ITEM_MSG) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Kept in a field so pull-to-refresh can reset the header to the first tab.
                bankTitleRoot = holder.getView(R.id.vlayout_card_tab_ll);
                View tab1 = holder.getView(R.id.vlayout_card_tab1);
                View tab2 = holder.getView(R.id.vlayout_card_tab2);
                View tab3 = holder.getView(R.id.vlayout_card_tab3);

                tab1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bankTitleRoot != null) {
                            bankTitleRoot.setImageResource(R.drawable.ic_home_cardtype_tab1);
                        }

                        try {
                            if (bankList == null) {

                                bankList = new ArrayList<>();
                            }
                            bankList.clear();


                            // The grid adapter is removed and then added again so that it sits
                            // last in mAdapters. Its item count is then set to the new list size,
                            // because the grid binds rows by position in bankList.
                            mAdapters.remove(task2Adapter);


                            // If the chosen list is null, the size call throws after bankList has
                            // already been cleared. The catch only logs, so the grid is left with
                            // its old item count over an empty list; the bind guard then leaves
                            // those cells unfilled.
                            int size = code.getPreliminary_list().size();

                            for (int i = 0; i < size; i++) {


                                bankList.add(code.getPreliminary_list().get(i));

                            }
                            mAdapters.add(task2Adapter);
                            //task2Adapter设置
                            task2Adapter.setItemCount(bankList.size());
                            task2Adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.e("首页banner" + e.toString());
                        }

                    }
                });
                tab2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bankTitleRoot != null) {
                            bankTitleRoot.setImageResource(R.drawable.ic_home_cardtype_tab2);
                        }
                        try {
                            if (bankList == null) {

                                bankList = new ArrayList<>();
                            }


                            bankList.clear();


                            mAdapters.remove(task2Adapter);
                            // Same refill as the first tab, but taken from the activation list.
                            int size = code.getActivation_list().size();

                            for (int i = 0; i < size; i++) {


                                bankList.add(code.getActivation_list().get(i));

                            }
                            mAdapters.add(task2Adapter);

                            //task2Adapter设置
                            task2Adapter.setItemCount(bankList.size());
                            task2Adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.e("首页banner" + e.toString());
                        }
                    }
                });
                tab3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bankTitleRoot != null) {
                            bankTitleRoot.setImageResource(R.drawable.ic_home_cardtype_tab3);
                        }
                        try {
                            if (bankList == null) {

                                bankList = new ArrayList<>();
                            }


                            bankList.clear();


                            mAdapters.remove(task2Adapter);

                            // Same refill as the first tab, but taken from the first-brush list.
                            int size = code.getFirst_brush_list().size();

                            for (int i = 0; i < size; i++) {


                                bankList.add(code.getFirst_brush_list().get(i));

                            }
                            mAdapters.add(task2Adapter);
                            //task2Adapter设置
                            task2Adapter.setItemCount(bankList.size());
                            task2Adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.e("首页banner" + e.toString());
                        }
                    }
                });
            }
        };
        mAdapters.add(cardTypeAdapter);

        // Three-column grid. With auto-expand off, a short last row keeps normal column width: for
        // seven banks the rows hold 3, 3 and 1, and the last item stays one third wide instead of
        // stretching.
        GridLayoutHelper task2LayoutHelper = new GridLayoutHelper(3);
        //限制每个item的宽度
        task2LayoutHelper.setAutoExpand(false);
        task2LayoutHelper.setPadding(0, 0, 0, 0);
        task2LayoutHelper.setMarginLeft(25);
        task2LayoutHelper.setMarginRight(25);
        task2LayoutHelper.setMarginBottom(25);

        // 30-pixel vertical gap between rows and no horizontal gap; background color 0 is fully
        // transparent.
        task2LayoutHelper.setVGap(30);
        task2LayoutHelper.setHGap(0);
        task2LayoutHelper.setBgColor(0);

        // The grid starts with as many cells as the preliminary list holds; tab taps change this
        // later through setItemCount.
        int taskItemNum = bankList.size();
        task2Adapter = new BaseDelegateAdapter(mContext, task2LayoutHelper, R.layout.vlayout_home_task2, taskItemNum, Config.ITEM_TASK_TWO) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivRec = holder.getView(R.id.task2_item_iv_rec);
                ImageView ivTask = holder.getView(R.id.task2_item_iv1);
                TextView bankName = holder.getView(R.id.task2_item_tv1);
                TextView bankCardTypeTv = holder.getView(R.id.task2_item_tv2);
                TextView bankMoneyTv = holder.getView(R.id.task2_item_tv3);
                TextView bankNeedTv = holder.getView(R.id.task2_item_tv4);
                TextView bankRateTv = holder.getView(R.id.task2_item_tv5);
                TextView bankTopTv = holder.getView(R.id.task2_item_iv_additional);
                RelativeLayout bankTopRl = holder.getView(R.id.task2_item_rl_additional);
                // The item count can lag behind bankList after a failed tab refill, so positions
                // past the end of the list are skipped rather than indexed.
                if (bankList == null)
                    return;
                if (bankList.size() == 0)
                    return;
                if (bankList.size() <= position)
                    return;
                NewIndexEntity.BanklistEntity bankListInfo = bankList.get(position);

                // An is_up value of "1" shows the recommend marker; any other value, including
                // null, hides it.
                if ("1".equals(bankListInfo.getIs_up())) {//是否置顶

                    ivRec.setVisibility(View.VISIBLE);
                } else {
                    ivRec.setVisibility(View.INVISIBLE);
                }
                GlideUtil.loadGoodsImage(mContext, ivTask, bankListInfo.getLogo());
                bankName.setText(bankListInfo.getName());
                bankCardTypeTv.setText(bankListInfo.getCycle());
                bankMoneyTv.setText(bankListInfo.getCheckcard());

                bankNeedTv.setText(bankListInfo.getDescribe());
                bankRateTv.setText("¥" + bankListInfo.getPrice());

                // The corner label decides the final marker state. With no label text, the marker
                // is shown and the label area removed. Otherwise the marker is removed and the
                // label shows its text, with the label image loaded as a bitmap and set as the
                // background once ready.
                if (TextUtils.isEmpty(bankListInfo.getLefton_txt())) {
                    ivRec.setVisibility(View.VISIBLE);
                    bankTopRl.setVisibility(View.GONE);

                } else {
                    ivRec.setVisibility(View.GONE);
                    bankTopRl.setVisibility(View.VISIBLE);
                    bankTopTv.setText(bankListInfo.getLefton_txt());
                    Glide.with(mContext).asBitmap().load(bankListInfo.getLefton_img()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bankTopRl.setBackground(ConvertUtils.bitmap2Drawable(resource));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
                }
                // The price text and the whole card both open the same confirmation dialog for
                // this bank.
                holder.getView(R.id.task2_item_tv5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(bankListInfo);
                    }
                });
                holder.getView(R.id.vlayout_task_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(bankListInfo);
                    }
                });
            }
        };
        // The grid always joins the page (empty when the current list is), so a tab tap can fill it.
        mAdapters.add(task2Adapter);

        // A VirtualLayoutManager is needed so that each section's LayoutHelper (column, linear or
        // grid) controls its own part of the single RecyclerView.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to five recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 5);

        // Passing true makes the DelegateAdapter use the sub-adapters' own item types as the
        // RecyclerView view types; each section's type comes from Config.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * View-type codes passed to each section adapter, one per section kind; the values must stay
     * distinct so that views are not reused across sections.
     */
    interface Config {
        //首页的分类
        int ITEM_BANNER = 1;
        int ITEM_MSG = 2;
        int ITEM_TASK_ONE = 3;
        int ITEM_TASK_TWO = 4;
        int ITEM_BROADCAST = 5;
    }

    /**
     * Routes a banner tap by its type string. "2" opens the URL in the in-app web page. "3", "4"
     * and "5" open a bank-specific screen when the banner has a bank with a non-empty id, and the
     * matching list screen when it does not. Any other type, including null, does nothing.
     */
    public void bannerClick(NewIndexEntity.BannerEntity location) {
        String type = location.getType();
        if ("2".equals(type)) {
            WebActivity.goWebView(mContext, location.getUrl());

        } else if ("3".equals(type)) {

            if (location.getBank() == null || TextUtils.isEmpty(location.getBank().getId())) {
                InviteActivity.jumpAll(mContext, 2, 1);
            } else {
                InviteActivity.jumpSingle(mContext, 1, location.getBank().getId(), location.getBank().getName(), 1);
            }


        } else if ("4".equals(type)) {

            if (location.getBank() == null || TextUtils.isEmpty(location.getBank().getId())) {
                startActivity(new Intent(this, LoansHomeActivity.class));
            } else {
                // The loan id travels as an intent extra under LoansToPromoteActivity.LOANS_ID, so
                // the promote screen gets its target without another lookup.
                startActivity(new Intent(this, LoansToPromoteActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(LoansToPromoteActivity.LOANS_ID, location.getBank().getId()));
            }

        } else if ("5".equals(type)) {


            if (location.getBank() == null || TextUtils.isEmpty(location.getBank().getId())) {
                startActivity(new Intent(this, PullNewHomeActivity.class));
            } else {
                // Same single-bank screen as type "3", but with the final argument 3 instead of 1.
                InviteActivity.jumpSingle(mContext, 1, location.getBank().getId(), location.getBank().getName(), 3);
            }
        }
    }

    /**
     * The title back button closes this screen.
     */
    @OnClick(R.id.common_title_ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:

                finish();
                break;
        }
    }

    /**
     * The tab header image; it stays null until the tab section is first bound, so refresh and tab
     * code check it before use.
     */
    ImageView bankTitleRoot;

    /*
     * 展示dialog
     * */
    void showDialog(final NewIndexEntity.BanklistEntity bankinfo) {
        // The dialog shows the bank's details, and its confirm listener opens the single-bank
        // invite screen for that bank's id and name. It is shown under the fixed tag
        // "card_dialog_home".
        DialogHomeTipFragment.newInstance(bankinfo, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteActivity.jumpSingle(mContext, 1, bankinfo.getId(), bankinfo.getName(), 1);
            }
        }).show(getSupportFragmentManager(), "card_dialog_home");
    }
}
