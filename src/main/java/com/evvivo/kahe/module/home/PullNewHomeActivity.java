/*
 * Shows a scrollable page of tasks and bank offers that is rebuilt from one server reply. On
 * creation it reads the stored token and user info and starts a request. The reply goes from
 * getData to modifyData, which copies banners, module images and a bank list into fields and then
 * builds one delegate adapter per section. The bind callbacks read those fields later, so the
 * fields must be filled before the adapters are installed. Pull-to-refresh calls getData again,
 * and banner, tile and card taps go through bannerClick, InviteActivity or showDialog.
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

public class PullNewHomeActivity extends RxBaseActivity {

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
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Section adapters in display order; modifyData clears and refills this list on every reply
     * and hands it to a new DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    private Context mContext;
    /**
     * Image URLs for the two task tiles, copied from getPlantlist; only entries 0 and 1 are ever
     * shown.
     */
    private ArrayList<String> moduleEntity;
    private ArrayList<NewIndexEntity.BanklistEntity> bankList;
    /**
     * bannerList and bannerListUrl are filled in the same loop, so index i of each refers to the
     * same banner; the click handler relies on this to map a tapped slide position back to its
     * entry.
     */
    private ArrayList<NewIndexEntity.BannerEntity> bannerList;
    /**
     * Null until the banner section is first bound, which is why onStart and onStop check it
     * before touching autoplay.
     */
    Banner mBannerOne;
    private ArrayList<String> bannerListUrl;
    String token;
    LoginInfo loginInfo;

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("拉新任务");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        mContext = this;
        // Read once here; a refresh reuses this field rather than reading the stored token again.
        token= ToolUtils.getUsertoken(mContext);
        loginInfo=ToolUtils.getUserInfo(mContext);
        // getData only starts an asynchronous request, so initData runs before any reply arrives
        // and replaces mAdapters with an empty list; the reply handler then clears and refills
        // that list on the main thread.
        getData();
        initData();
    }

    /**
     * View-type ids passed to the section adapters; the news section passes the literal 5 instead
     * of a constant from here.
     */
    interface Config {
        int ITEM_BANNER = 1;
        int ITEM_MSG = 2;
        int ITEM_TASK_ONE = 3;
        int ITEM_TASK_TWO = 4;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Nothing to resume before the first reply has been bound, since the carousel reference is
        // still null then.
        if (mBannerOne != null)
            mBannerOne.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBannerOne != null)
            mBannerOne.stopAutoPlay();
    }

    /**
     * Sends the token as the only parameter, maps the wrapped reply to NewIndexEntity, runs the
     * call on the io scheduler and delivers the result on the main thread, where views may be
     * touched. Success and error both end the refresh animation, so a failed request also closes
     * the pull indicator.
     */
    private void getData() {

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .indexNewUser(map)
                .map(new RetrofitHelper.HttpResultFuct<NewIndexEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<NewIndexEntity>(mContext) {
                    @Override
                    protected void next(NewIndexEntity newIndexEntity) {
                        modifyData(newIndexEntity);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(true);
                    }
                });
    }


    /**
     * Rebuilds every section from one reply. Each of the three copy steps has its own try, so a
     * missing banner, module or bank list is logged and leaves that list empty (it was created or
     * cleared before body was read), while the other sections still build.
     */
    private void modifyData(NewIndexEntity body) {

        if (mAdapters == null)
            mAdapters = new LinkedList<>();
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

            // Both lists are cleared and then filled from the same index, for example three
            // banners give each list size 3 in the same order.
            bannerList.clear();
            bannerListUrl.clear();
            int size = body.getBanner().size();
            for (int i = 0; i < size; i++) {
                bannerList.add(body.getBanner().get(i));
                bannerListUrl.add(body.getBanner().get(i).getImage());
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        try {
            if (moduleEntity == null) {
                moduleEntity = new ArrayList<>();
            }
            moduleEntity.clear();
            moduleEntity.addAll(body.getPlantlist());
        } catch (Exception e) {
            LogUtils.e("首页模块" + e.toString());
        }
        try {
            if (bankList == null) {
                bankList = new ArrayList<>();
            }
            bankList.clear();
            int size = body.getList().size();
            for (int i = 0; i < size; i++) {
                bankList.add(body.getList().get(i));

            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        // A single column with weight 100 spans the full width and holds exactly one item, the
        // banner carousel.
        ColumnLayoutHelper columnLayoutHelper0 = new ColumnLayoutHelper();
        columnLayoutHelper0.setWeights(new float[]{100});
        columnLayoutHelper0.setMarginTop(0);
        BaseDelegateAdapter adapter0 = new BaseDelegateAdapter(mContext, columnLayoutHelper0, R.layout.vlayout_home_banner,
                1, Config.ITEM_BANNER) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Stores the carousel so lifecycle callbacks can control autoplay; rebinding this
                // section replaces the reference with the newly bound view.
                mBannerOne = holder.getView(R.id.banner);
                mBannerOne.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                mBannerOne.setImageLoader(new GlideImageLoaderByBanner());
                // Slides come from bannerListUrl, which holds the image URLs only; the click
                // listener below maps a slide position to the matching entry in bannerList.
                mBannerOne.setImages(bannerListUrl);
                mBannerOne.setBannerAnimation(Transformer.Default);
                mBannerOne.isAutoPlay(true);

                // Each slide stays for 3000 ms before advancing.
                mBannerOne.setDelayTime(3000);
                mBannerOne.setIndicatorGravity(BannerConfig.CENTER);
                //设置点击事件
                mBannerOne.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        bannerClick(bannerList.get(position));
                    }
                });
                // start() comes last so the carousel runs with every setting made above.
                mBannerOne.start();
            }
        };
        mAdapters.add(adapter0);


        //模块
        ColumnLayoutHelper columnLayoutHelper1 = new ColumnLayoutHelper();
        columnLayoutHelper1.setWeights(new float[]{100});
        columnLayoutHelper1.setMarginTop(0);
        // One full-width item holding two task tiles, filled from the first two module entries.
        BaseDelegateAdapter adapter1 = new BaseDelegateAdapter(mContext, columnLayoutHelper1, R.layout.vlayout_home_task1,
                1, Config.ITEM_TASK_ONE) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                ImageView img_task1 = holder.getView(R.id.iv_task1);
                ImageView img_task2 = holder.getView(R.id.iv_task2);

                // These guards only skip loading when the list is empty. The second image is
                // loaded only when the list holds a second entry.
                if (moduleEntity == null) {
                    return;
                }
                if (moduleEntity.size() == 0) {
                    return;
                }
                GlideUtil.getInstance().loadCornerImage(mContext, img_task1, moduleEntity.get(0), 4, R.drawable.ic_default_kahe_video);
                if (moduleEntity.size() > 1) {
                    GlideUtil.getInstance().loadCornerImage(mContext, img_task2, moduleEntity.get(1), 4, R.drawable.ic_default_kahe_video);
                }

                // Listeners are attached only after the guards above, so with an empty module list
                // neither tile reacts to taps; with a single entry the second tile still gets a
                // listener but no image.
                img_task1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InviteActivity.jumpAll(mContext, 2, 3);
                    }
                });

                img_task2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InviteActivity.jumpPoster(mContext, 3, 3);

                    }
                });
            }
        };

        // moduleEntity is non-null here because it was created before body was read, even when
        // that read threw.
        if(moduleEntity.size()!=0) {
            mAdapters.add(adapter1);
        }
        //头条
        LinearLayoutHelper linearLayoutHelper0 = new LinearLayoutHelper();
        linearLayoutHelper0.setBgColor(0xffffffff);
        // One-item linear section on an opaque white background, registered with view type 5.
        BaseDelegateAdapter adapter5 = new BaseDelegateAdapter(mContext, linearLayoutHelper0, R.layout.vlayout_home_toutiao,
                1, 5) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);


                ImageView iv_toutiao = holder.getView(R.id.vlayout_toutiao_iv1);
                MarqueeView marqueeView = holder.getView(R.id.marqueeView);

                // Reads the body passed to this call of modifyData, so each refresh's adapters
                // show that refresh's news.
                marqueeView.startWithList(body.getNews().getList());

                GlideUtil.getInstance().loadImage(getApplicationContext(), iv_toutiao, body.getNews().getImg(), R.drawable.ic_default_goods);

            }
        };
        // Added only when the reply has a news object with a non-empty list, which also keeps the
        // bind step above from reading a null news object.
        if (body.getNews() != null && body.getNews().getList() != null && body.getNews().getList().size() > 0) {
            mAdapters.add(adapter5);
        }

        //推荐
        GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(3);
        gridLayoutHelper2.setAutoExpand(false);
        gridLayoutHelper2.setPadding(0, 0, 0, 0);
        gridLayoutHelper2.setMarginLeft(25);
        gridLayoutHelper2.setMarginRight(25);
        gridLayoutHelper2.setMarginBottom(25);
        // 30 between rows and no gap between columns; 25 of margin on the left, right and bottom.
        gridLayoutHelper2.setVGap(30);
        gridLayoutHelper2.setHGap(0);
        gridLayoutHelper2.setBgColor(0x00000000);
        BaseDelegateAdapter adapter2 = new BaseDelegateAdapter(mContext, gridLayoutHelper2, R.layout.vlayout_home_task2,
                bankList.size(), Config.ITEM_TASK_TWO) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                ImageView img_logo1 = holder.getView(R.id.task2_item_iv1);
                TextView tv_title = holder.getView(R.id.task2_item_tv1);
                TextView tv_day = holder.getView(R.id.task2_item_tv2);
                TextView tv_cardNo = holder.getView(R.id.task2_item_tv3);
                TextView tv_desc = holder.getView(R.id.task2_item_tv4);
                TextView tv_price = holder.getView(R.id.task2_item_tv5);
                ImageView iv_rec = holder.getView(R.id.task2_item_iv_rec);
                TextView tv_additional = holder.getView(R.id.task2_item_iv_additional);
                RelativeLayout rl_additional = holder.getView(R.id.task2_item_rl_additional);
                if (bankList == null) {
                    return;
                }
                if (bankList.size() == 0) {
                    return;
                }
                // A position past the end of the list returns after the views are looked up but
                // before any data or listener is bound.
                if (bankList.size() <= position) {
                    return;
                }
                final NewIndexEntity.BanklistEntity bankinfo = bankList.get(position);
                // equals on the literal "1" is true only when getIs_up() is exactly "1", and a
                // null value counts as not recommended.
                if ("1".equals(bankinfo.getIs_up())) {
                    iv_rec.setVisibility(View.VISIBLE);
                } else {
                    iv_rec.setVisibility(View.INVISIBLE);
                }
                GlideUtil.loadGoodsImage(mContext, img_logo1, bankinfo.getLogo());
                tv_title.setText(bankinfo.getName());
                tv_day.setText(bankinfo.getCycle());
                tv_cardNo.setText(bankinfo.getCheckcard());
                tv_desc.setText(bankinfo.getDescribe());
                // Prefixes the yuan sign to the price text, so a price of 20 shows as ¥20.
                tv_price.setText("¥" + bankinfo.getPrice());

                // This branch sets iv_rec again, so its final visibility depends only on
                // getLefton_txt: shown when that text is null or empty, GONE when it is present,
                // whatever the getIs_up check above chose.
                if (TextUtils.isEmpty(bankinfo.getLefton_txt())) {
                    iv_rec.setVisibility(View.VISIBLE);
                    rl_additional.setVisibility(View.GONE);
                } else {
                    iv_rec.setVisibility(View.GONE);
                    rl_additional.setVisibility(View.VISIBLE);
                    tv_additional.setText(bankinfo.getLefton_txt());
                    // Loads the side image as a bitmap and sets it as the background of the
                    // extra-text container; a failed load leaves the background as it was.
                    Glide.with(mContext).asBitmap()
                            .load(bankinfo.getLefton_img())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    rl_additional.setBackground(ConvertUtils.bitmap2Drawable(resource));
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            });
                }

                // Tapping the price or anywhere on the card opens the same dialog for this entry.
                holder.getView(R.id.task2_item_tv5).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       showDialog(bankinfo);
                    }
                });
                holder.getView(R.id.vlayout_task_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showDialog(bankinfo);
                    }
                });

            }
        };

        if (bankList.size() > 0)
            mAdapters.add(adapter2);


        // A new layout manager, view pool and DelegateAdapter are created on every reply, so a
        // refresh replaces the whole list adapter rather than updating the old one.
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Caps recycled views of type 0 at five in this new pool.
        recycledViewPool.setMaxRecycledViews(0, 5);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setAdapters(mAdapters);

        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }

    /**
     * Pulling down calls getData again; the last call switches load-more off after the
     * auto-load-more flag is set, so only refresh is available.
     */
    public void initData() {
        mAdapters = new LinkedList();

        refreshLayout.setEnableAutoLoadMore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });

        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pull_new_home;
    }

    /**
     * Routes a banner tap by its type string: "2" opens the URL in WebActivity, while "3", "4" and
     * "5" open a page for the banner's bank when it has a non-empty id and otherwise fall back to
     * a general page ("5" falls back to a new PullNewHomeActivity). Any other type, including
     * null, does nothing, because each literal is the receiver of equals.
     */
    public void bannerClick(NewIndexEntity.BannerEntity bannerEntity) {
        String bannerType = bannerEntity.getType();
        if ("2".equals(bannerType)) {
            //外连
            WebActivity.goWebView(mContext, bannerEntity.getUrl());
        } else if ("3".equals(bannerType)) {
            //详情
            if (bannerEntity.getBank() != null && !TextUtils.isEmpty(bannerEntity.getBank().getId()))
            {
                InviteActivity.jumpSingle(mContext, 1, bannerEntity.getBank().getId(), bannerEntity.getBank().getName(), 1);
            }
            else
            {
                InviteActivity.jumpAll(mContext, 2, 1);

            }
        } else if ("4".equals(bannerType)) {
            //推广
            if (bannerEntity.getBank() != null && !TextUtils.isEmpty(bannerEntity.getBank().getId()))
                startActivity(new Intent(this, LoansToPromoteActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(LoansToPromoteActivity.LOANS_ID, bannerEntity.getBank().getId()));
            else
                startActivity(new Intent(this, LoansHomeActivity.class));
        }else if ("5".equals(bannerType)) {
            //推广
            if (bannerEntity.getBank() != null && !TextUtils.isEmpty(bannerEntity.getBank().getId()))
                InviteActivity.jumpSingle(mContext, 1, bannerEntity.getBank().getId(), bannerEntity.getBank().getName(), 3);
            else
                startActivity(new Intent(this, PullNewHomeActivity.class));
        }
    }

    /**
     * Bound to the back area only, so the single case finishes this page.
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
     * Shows a tip dialog for the entry under the tag pullnew_dialog_home; the listener passed in
     * opens InviteActivity for that entry's id and name when the dialog triggers it.
     */
    void showDialog(NewIndexEntity.BanklistEntity bankinfo){
        DialogHomeTipFragment dialogHomeTipFragment = DialogHomeTipFragment.newInstance(bankinfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteActivity.jumpSingle(mContext,1,bankinfo.getId(),bankinfo.getName(),3);
            }
        });
        dialogHomeTipFragment.show(getSupportFragmentManager(), "pullnew_dialog_home");
    }
}
