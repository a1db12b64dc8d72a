/*
 * Builds the points home screen: it loads one index payload for the user token and turns it into a
 * stacked list of sections in a single RecyclerView. finishCreateView binds views, sets the title
 * bar by app type, starts the request with getData, then runs initData. initData resets mAdapters
 * before the main-thread callback can run modifyData. modifyData copies the payload into the list
 * fields and builds the section adapters in order: banner, optional promo block, headlines, then
 * task grid. Pull-to-refresh repeats the load and rebuilds everything, and banner taps go through
 * bannerClick.
 */
package com.evvivo.kahe.module.fragment;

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
import com.evvivo.kahe.App;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.LocationEntity;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.NewIndexEntity;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.home.JiFenHomeActivity;
import com.evvivo.kahe.module.home.LoansHomeActivity;
import com.evvivo.kahe.module.home.LoansToPromoteActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideImageLoaderByBanner;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.utils.location.LocationHelper;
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

public class JiFenHomeFragment extends RxLazyFragment {


    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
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
     * Token and user info are read once in finishCreateView, so every refresh reuses the values
     * from view creation.
     */
    String token;
    LoginInfo loginInfo;
    private Context mContext;

    /**
     * Section adapters in display order; it is cleared and refilled on every modifyData call.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * bannerList and bannerListUrl are filled in the same loop, so index i in both refers to the
     * same banner; the click handler relies on that.
     */
    private ArrayList<NewIndexEntity.BannerEntity> bannerList;
    private ArrayList<String> bannerListUrl;
    private ArrayList<String> moduleEntity;
    private ArrayList<NewIndexEntity.BanklistEntity> bankList;
    /**
     * Set when the banner section is first bound, so it stays null until the list has shown it;
     * the lifecycle methods check for that.
     */
    Banner mBannerOne;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_jifen_home;
    }


    @Override
    public void finishCreateView(Bundle state) {
        ButterKnife.bind(this, getView());
        this.mContext = super.getActivity();
        token = ToolUtils.getUsertoken(mContext);
        loginInfo = ToolUtils.getUserInfo(mContext);
        // In points mode the back area shows a location icon and the left text is shown for the
        // city name; otherwise the left text is hidden.
        if (App.getInstance().isJiFenType()) {
            commonTitleTvCenter.setText("首页");
            commonTitleLlBack.setVisibility(View.VISIBLE);
            commonTitleIvBack.setBackgroundResource(0);
            commonTitleIvBack.setImageResource(R.drawable.dingwei);
            tv_title_left.setVisibility(View.VISIBLE);
        } else {
            commonTitleTvCenter.setText("积分");
            tv_title_left.setVisibility(View.GONE);
        }
        getData();
        initData();
    }

    /**
     * Asks LocationHelper for the current position and writes the city into the left title text;
     * any exception, including a missing address field, is only printed. showToast is passed
     * through unchanged.
     */
    private void getLocation(boolean showToast) {
        try {
            LocationHelper.getInstance().getLocation(getActivity(), new LocationHelper.OnLocationCallBack() {
                @Override
                public void onLocationSuccess(LocationEntity.ResultBean resultBean) {
                    try {
                        tv_title_left.setText(resultBean.getAd_info().getCity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, showToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * View-type values handed to each BaseDelegateAdapter, so the sections keep separate types in
     * the shared list.
     */
    interface Config {
        int ITEM_BANNER = 1;
        int ITEM_MSG = 2;
        int ITEM_TASK_ONE = 3;
        int ITEM_TASK_TWO = 4;
        int ITEM_BROADCAST = 5;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStart() {
        // Pauses the banner's auto scroll while the fragment is not started and resumes it when it
        // starts again.
        super.onStart();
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

    private void getData() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(params)
                .integralList(params)
                .map(new RetrofitHelper.HttpResultFuct<NewIndexEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<NewIndexEntity>(mContext) {
                    @Override
                    protected void next(NewIndexEntity code) {
                        modifyData(code);
                        // The null check covers a response arriving after the bound views were
                        // cleared.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(true);
                        }
                    }
                });
    }

    private void modifyData(NewIndexEntity code) {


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
            bannerList.clear();
            bannerListUrl.clear();
            // The list size is read once into s before the loop, and each element gives both the
            // banner object and its image URL.
            for (int i = 0, s = code.getBanner().size(); i < s; i++) {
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
            for (int i = 0, s = code.getList().size(); i < s; i++) {
                bankList.add(code.getList().get(i));
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        //banner轮播图
        final ColumnLayoutHelper helper = new ColumnLayoutHelper();
        // A single column of weight 100 makes the banner take the full width.
        helper.setWeights(new float[]{100});
        helper.setMarginTop(0);
        // Count is 1, so the banner is one row; every bind reconfigures it with the current URL
        // list and stores the view in mBannerOne for onStart and onStop.
        final BaseDelegateAdapter bannerAdapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_home_banner, 1, Config.ITEM_BANNER) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                mBannerOne = holder.getView(R.id.banner);
                mBannerOne.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                mBannerOne.setImageLoader(new GlideImageLoaderByBanner());
                mBannerOne.setImages(bannerListUrl);
                //设置banner动画效果
                mBannerOne.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                mBannerOne.isAutoPlay(true);
                //设置轮播时间
                mBannerOne.setDelayTime(3000);
                //设置指示器位置
                mBannerOne.setIndicatorGravity(BannerConfig.CENTER);
                //设置点击事件
                mBannerOne.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The position indexes bannerList, which is kept aligned with the URL list
                        // given to setImages.
                        bannerClick(bannerList.get(position));
                    }
                });
                //banner设置方法全部调用完毕时最后调用
                mBannerOne.start();
            }
        };
        mAdapters.add(bannerAdapter);

        // The promo block is only added in non-points mode, directly after the banner.
        if (!App.getInstance().isJiFenType()) {
            addActivityOneAdpaterTastk1();
        }

        // 头条
        final LinearLayoutHelper linearHelperMail = new LinearLayoutHelper();
        linearHelperMail.setBgColor(0xFFFFFFFF);
        final BaseDelegateAdapter toutiaoAdapter = new BaseDelegateAdapter(mContext, linearHelperMail, R.layout.vlayout_home_toutiao, 1, Config.ITEM_BROADCAST) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                ImageView icon = holder.getView(R.id.vlayout_toutiao_iv1);
                MarqueeView marqueeView = holder.getView(R.id.marqueeView);
                // Uses the payload captured from this modifyData call, so the headlines stay as
                // they were until the next refresh builds a new adapter.
                marqueeView.startWithList(code.getNews().getList());
                GlideUtil.getInstance().loadImage(getApplicationContext(), icon, code.getNews().getImg(), R.drawable.ic_default_goods);

            }
        };
        // The headline row is added only when the news list exists and is non-empty, so the binder
        // above never sees a null list.
        if ((code.getNews() != null) && (code.getNews().getList() != null) && (code.getNews().getList().size() > 0)) {
            mAdapters.add(toutiaoAdapter);
        }


        // 任务
        final GridLayoutHelper fourGridLayoutHelperTask = new GridLayoutHelper(3);
        fourGridLayoutHelperTask.setAutoExpand(false);// 是否自动填充，如果autoExpand为true，则gridlayout将会扩大选取,占据一行剩余空间(可能出现item间有空隙);
        fourGridLayoutHelperTask.setPadding(0, 0, 0, 0);
        fourGridLayoutHelperTask.setMarginLeft(25);
        fourGridLayoutHelperTask.setMarginRight(25);
        fourGridLayoutHelperTask.setMarginBottom(25);
        fourGridLayoutHelperTask.setVGap(30);
        fourGridLayoutHelperTask.setHGap(0);
        fourGridLayoutHelperTask.setBgColor(0);
        // The item count is fixed at bankList.size() when the adapter is built; the guards below
        // return early if the list has shrunk since then.
        final BaseDelegateAdapter taskAdapter = new BaseDelegateAdapter(mContext, fourGridLayoutHelperTask, R.layout.vlayout_jifen_home_task2, bankList.size(), Config.ITEM_TASK_TWO) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                final ImageView iv_rec = holder.getView(R.id.task2_item_iv_rec);
                final ImageView task_logo = holder.getView(R.id.task2_item_iv1);
                final TextView task_name = holder.getView(R.id.task2_item_tv1);
                final TextView task_cycle = holder.getView(R.id.task2_item_tv2);
                final TextView task_checkcard = holder.getView(R.id.task2_item_tv3);
                final TextView task_describe = holder.getView(R.id.task2_item_tv4);
                final TextView task_txt_price = holder.getView(R.id.task2_item_tv5);
                final TextView task_addtxt = holder.getView(R.id.task2_item_iv_additional);
                final RelativeLayout rl_additional = holder.getView(R.id.task2_item_rl_additional);


                // These guards return before any view is filled, so the row keeps whatever its
                // recycled views showed.
                if (bankList == null) {
                    return;
                }
                if (bankList.size() == 0) {
                    return;
                }
                if (bankList.size() <= position) {
                    return;
                }

                final NewIndexEntity.BanklistEntity bankinfo = bankList.get(position);
                // This check is true only for an exact "1"; a null value counts as not recommended.
                if ("1".equals(bankinfo.getIs_up())) {
                    iv_rec.setVisibility(View.VISIBLE);
                } else {
                    iv_rec.setVisibility(View.INVISIBLE);
                }

                GlideUtil.loadGoodsImage(mContext, task_logo, bankinfo.getLogo());
                task_name.setText(bankinfo.getName());
                task_cycle.setText(bankinfo.getCycle());
                task_checkcard.setText(bankinfo.getCheckcard());
                task_describe.setText(bankinfo.getDescribe());
                task_txt_price.setText(bankinfo.getTxt_price());
                // A non-empty extra label overrides the recommend badge: the badge is hidden and
                // the extra block is shown, with its background image loaded asynchronously. If
                // that load fails, the background stays as it was.
                if (TextUtils.isEmpty(bankinfo.getLefton_txt())) {
                    rl_additional.setVisibility(View.GONE);
                } else {
                    iv_rec.setVisibility(View.GONE);
                    rl_additional.setVisibility(View.VISIBLE);
                    task_addtxt.setText(bankinfo.getLefton_txt());
                    Glide.with(mContext).asBitmap().load(bankinfo.getLefton_img()).into(new SimpleTarget<Bitmap>() {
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

                // A tap anywhere on the row goes to showDialog, which opens the entry's URL in
                // WebActivity.
                holder.getView(R.id.vlayout_task_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDialog(bankinfo);
                    }
                });
            }
        };
        if (bankList.size() > 0) {
            mAdapters.add(taskAdapter);
        }
        //创建VirtualLayoutManager对象
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);

        //设置回收复用池大小，（如果一屏内相同类型的 View 个数比较多，需要设置一个合适的大小，防止来回滚动时重新创建 View）
        final RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 5 recycled views for view type 0 in the new pool.
        viewPool.setMaxRecycledViews(0, 5);

        //设置适配器
        final DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);

        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);

    }

    // 推广模块
    private void addActivityOneAdpaterTastk1() {
        final ColumnLayoutHelper helper = new ColumnLayoutHelper();
        //设置比例，总比例100
        helper.setWeights(new float[]{100});
        helper.setMarginTop(0);

        // Bind loads the image from entry 0, and the image from entry 1 only when moduleEntity
        // holds a second entry.
        final BaseDelegateAdapter taskOneAdapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_home_task1, 1, Config.ITEM_TASK_ONE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int i) {
                super.onBindViewHolder(holder, i);
                final ImageView iv1 = holder.getView(R.id.iv_task1);
                final ImageView iv2 = holder.getView(R.id.iv_task2);

                if (moduleEntity == null) {
                    return;
                }
                if (moduleEntity.size() == 0) {
                    return;
                }
                GlideUtil.getInstance().loadCornerImage(mContext, iv1, moduleEntity.get(0), 4, R.drawable.ic_default_kahe_video);
                if (moduleEntity.size() > 1)
                    GlideUtil.getInstance().loadCornerImage(mContext, iv2, moduleEntity.get(1), 4, R.drawable.ic_default_kahe_video);

                // The first image opens the invite screen through jumpAll with 2 and 5.
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InviteActivity.jumpAll(mContext, 2, 5);
                    }
                });
                // This listener is set even when only one image was loaded.
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳到海报
                        InviteActivity.jumpPoster(mContext, 3, 3);
                    }
                });

            }
        };
        // With an empty module list the block is left out entirely.
        if (moduleEntity.size() != 0) {
            mAdapters.add(taskOneAdapter);
        }
    }


    /**
     * 初始化其它配置
     */
    public void initData() {

        // Resets the adapter list; modifyData later clears and refills it on each load.
        this.mAdapters = new LinkedList<>();
        // Load-more is switched off again a few lines below, so only pull-to-refresh stays active;
        // each pull calls getData, which rebuilds all sections.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setEnableLoadMore(false);


        // Looks up the city quietly at start; a tap on the left title repeats the lookup with a
        // toast.
        getLocation(false);
    }

    /**
     * Routes a banner tap by its type string. For example, type "3" with a bank id calls
     * jumpSingle with that bank's id and name, and with no bank it calls jumpAll(2, 1). Types "4"
     * and "5" likewise branch on whether a bank id exists. A null or unlisted type does nothing.
     */
    public void bannerClick(NewIndexEntity.BannerEntity model) {
        String newtype = model.getType();
        if ("2".equals(newtype)) {
            WebActivity.goWebView(mContext, model.getUrl());
        } else if ("3".equals(newtype)) {
            //判断是否关联银行
            if (model.getBank() != null && !TextUtils.isEmpty(model.getBank().getId())) {
                InviteActivity.jumpSingle(mContext, 1, model.getBank().getId(), model.getBank().getName(), 1);
            } else {
                InviteActivity.jumpAll(mContext, 2, 1);
            }
        } else if ("4".equals(newtype)) {
            //判断是否关联银行
            if (model.getBank() != null && !TextUtils.isEmpty(model.getBank().getId())) {
                startActivity(new Intent(getActivity(), LoansToPromoteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(LoansToPromoteActivity.LOANS_ID, model.getBank().getId()));
            } else {
                startActivity(new Intent(getActivity(), LoansHomeActivity.class));
            }
        } else if ("5".equals(newtype)) {
            //判断是否关联银行
            if (model.getBank() != null && !TextUtils.isEmpty(model.getBank().getId())) {
                InviteActivity.jumpSingle(mContext, 1, model.getBank().getId(), model.getBank().getName(), 3);
            } else {
                startActivity(new Intent(getActivity(), JiFenHomeActivity.class));
            }
        }
    }

    @OnClick({R.id.common_title_ll_back, R.id.tv_title_left})
    public void onViewClicked(View view) {
        // The back area closes the host activity; the left text asks for the location again with a
        // toast.
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                getActivity().finish();
                break;
            case R.id.tv_title_left:
                //定位
                getLocation(true);
                break;
        }
    }

    /**
     * Opens the entry's URL in WebActivity; no dialog is shown.
     */
    void showDialog(NewIndexEntity.BanklistEntity info) {
        WebActivity.goWebView(mContext, info.getUrl());
    }
}
