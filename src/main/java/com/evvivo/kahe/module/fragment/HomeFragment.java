/*
 * Builds and drives the home screen. onCreate fires two independent requests, one for home data
 * and one for the recommendation list, plus a silent location lookup. Whichever reply lands second
 * calls modifyData, which rebuilds the RecyclerView from an ordered list of vlayout section
 * adapters, because homeDataFlag and recDataFlag must both be true first. Pull-to-refresh reruns
 * the same requests. Taps in the bank tab title refill the shared bankList and resize task2Adapter
 * in place. Grid, banner and bank clicks route through gridClick, bannerClick and showDialog to
 * activities, web pages or dialogs, and home popups are shown through an app-wide flag.
 */
package com.evvivo.kahe.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.evvivo.kahe.App;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.HtmlUrlBean;
import com.evvivo.kahe.entity.LocationEntity;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.entity.MsgBean;
import com.evvivo.kahe.entity.NewIndexEntity;
import com.evvivo.kahe.entity.NewIndexRecommendEntity;
import com.evvivo.kahe.entity.PopupInfo;
import com.evvivo.kahe.module.common.LoginNewActivity;
import com.evvivo.kahe.module.common.MessageActivity;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.dialog.DialogHomeTipFragment;
import com.evvivo.kahe.module.dialog.HomeTaskMultipleDialogFragment;
import com.evvivo.kahe.module.home.CardHomeActivity;
import com.evvivo.kahe.module.home.JiFenHomeActivity;
import com.evvivo.kahe.module.home.LoansHomeActivity;
import com.evvivo.kahe.module.home.LoansToPromoteActivity;
import com.evvivo.kahe.module.home.PullNewHomeActivity;
import com.evvivo.kahe.module.my.InviteActivity;
import com.evvivo.kahe.module.my.KaRankingActivity;
import com.evvivo.kahe.module.my.MaterialActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideImageLoaderByBanner;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.utils.jpush.JpushSetting;
import com.evvivo.kahe.utils.location.LocationHelper;
import com.evvivo.kahe.widget.CircleProgressView;
import com.evvivo.kahe.widget.SpanTextView;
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

import org.greenrobot.eventbus.EventBus;

public class HomeFragment extends RxLazyFragment {

    /**
     * View-type ids passed as the last BaseDelegateAdapter constructor argument; each section
     * built below uses a different one of these six values.
     */
    interface Config {
        int ITEM_BANNER = 1;
        int ITEM_MSG = 2;
        int ITEM_TASK_ONE = 3;
        int ITEM_TASK_TWO = 4;
        int ITEM_GIRD = 5;
        int ITEM_BROADCAST = 6;
    }

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    /**
     * Not bound by ButterKnife: it is assigned when the banner section first binds, so it stays
     * null until then, which is why onStart and onStop check it.
     */
    Banner mBannerOne;//banner
    @BindView(R.id.circle_progress)CircleProgressView circleProgress;//圆形进度
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;

    /**
     * Set when the bank tab title section binds; tab clicks and pull-to-refresh swap its image to
     * mark the selected tab.
     */
    ImageView bankTitleRoot;
    /**
     * Sections handed to the DelegateAdapter; the order they are added in modifyData is the
     * top-to-bottom order on screen.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    private Context mContext;
    Unbinder unbinder;
    /**
     * Kept as a field because the tab listeners in addActivityOneAdapterTitle resize and re-add
     * this same adapter after refilling bankList.
     */
    BaseDelegateAdapter task2Adapter;

    /**
     * Read once in onCreate; an empty value is treated as logged out by the message icon click.
     */
    String token;
    /**
     * Set by the two getData callbacks; the page is rebuilt only once both are true, so neither
     * reply alone triggers modifyData.
     */
    boolean homeDataFlag = false;
    boolean recDataFlag = false;

    private ArrayList<String> moduleEntity;//首页顶部功能快捷入口相关 新版接口
    private ArrayList<NewIndexEntity.BannerEntity> bannerList;//moduleEntity banner
    private ArrayList<String>  bannerListUrl;//moduleEntity banner
    /**
     * Backing list for the bank grid; it is cleared and refilled in place, so the grid adapter
     * must keep reading this same instance rather than a copy.
     */
    private ArrayList<NewIndexEntity.BanklistEntity> bankList;//首页银行列表
    ArrayList<NewIndexRecommendEntity> reccommendData;//首页推荐
    private ArrayList<NewIndexEntity.PopupEntity> popupList;//所有弹窗
    /**
     * Holds the home reply until the recommendation reply arrives, so modifyData can be given both
     * at once.
     */
    NewIndexEntity newIndexEntity;

    LoginInfo loginInfo;


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    public void finishCreateView(Bundle state) {
        commonTitleIvRight.setBackgroundResource(R.drawable.ic_msg);
        commonTitleTvCenter.setText("首页");
        commonTitleLlBack.setVisibility(View.VISIBLE);
        commonTitleIvBack.setBackgroundResource(0);
        commonTitleIvBack.setImageResource(R.drawable.dingwei);
        tv_title_left.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
        loginInfo = ToolUtils.getUserInfo(mContext);
        getData();
    }




    /**
     * Asks LocationHelper for the current position and writes the city into the left title text;
     * isShow is passed through unchanged (false from getData, true from the title tap). Any
     * exception, including missing address fields in the result, is only printed.
     */
    private void getLocation(boolean isShow) {
        try {
            LocationHelper.getInstance().getLocation(getActivity(), new LocationHelper.OnLocationCallBack() {
                @Override
                public void onLocationSuccess(LocationEntity.ResultBean object) {
                    try {
                        tv_title_left.setText(object.getAd_info().getCity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, isShow);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyFetchDataIfPrepared();
    }

    @Override
    public void onStart() {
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


    /**
     * Runs both home requests in parallel. Both flags are reset first so a refresh waits for a
     * fresh pair. Example: the home reply lands first, giving homeDataFlag true and recDataFlag
     * false, so nothing is built; the recommend reply then sets its flag, both are true, and
     * modifyData runs once. On an error the flag stays false, so the page is not rebuilt, but the
     * refresh spinner is still stopped.
     */
    private void getData() {
        homeDataFlag = false;
        recDataFlag = false;
        Map<String, String> map1 = new HashMap<>();
        map1.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map1).indexNew(map1)
                .map(new RetrofitHelper.HttpResultFuct<NewIndexEntity>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<NewIndexEntity>(mContext) {
                    @Override
                    protected void next(NewIndexEntity data) {
                        newIndexEntity = data;
                        homeDataFlag = true;
                        if (homeDataFlag && recDataFlag) {
                            modifyData(newIndexEntity,reccommendData);
                        }
                        // refreshLayout may be null if the reply arrives before binding or after
                        // unbinding, so it is checked before finishing the refresh.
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


        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("device", "1");
        RetrofitHelper.setParamsCompleteGetAPI(map).indexNewRecommend(map)
                .map(new RetrofitHelper.HttpResultFuct<ArrayList<NewIndexRecommendEntity>>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<ArrayList<NewIndexRecommendEntity>>(mContext) {
                    @Override
                    protected void next(ArrayList<NewIndexRecommendEntity> data) {
                        reccommendData = data;
                        recDataFlag = true;
                        if (homeDataFlag && recDataFlag) {
                            modifyData(newIndexEntity,reccommendData);
                        }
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

        // A silent lookup that only updates the city label when it succeeds.
        getLocation(false);
    }



    /*
     * 处理类型跳转
     * */

    public void gridClick(int position, NewIndexRecommendEntity entityItem) {
        switch (Integer.parseInt(entityItem.getType())) {
            case 1:
                //普通页面
                WebActivity.goWebView(mContext,entityItem.getUrl());
                break;
            case 3:
                //即将开放
                ToastUtil.ShortToast(mContext.getString(R.string.home_coming_soon));
                break;
            case 4:
                //信用卡
                mContext.startActivity(new Intent(mContext, CardHomeActivity.class));
                break;
            case 5:
                //贷款
                mContext.startActivity(new Intent(mContext, LoansHomeActivity.class));
                break;
            case 6:
                //拉新
                mContext.startActivity(new Intent(mContext, PullNewHomeActivity.class));
                break;
            case 7:
                //卡合说
                mContext.startActivity(new Intent(mContext, KaRankingActivity.class));
                break;
            case 8:
                //消息
                EventBus.getDefault().post(new MessageEvent(ConstantUtil.BUS_GO_MSG, "3"));
                break;
            case 9:
                //素材
                mContext.startActivity(new Intent(mContext, MaterialActivity.class));
                break;
            case 10:
                //推荐码 传了 表示直接跳转固定的某条
                InviteActivity.jumpSingle(mContext, 4, entityItem.getUrl(), entityItem.getTitle(), 4);
                break;
            // The entity url is used as the request path for getHtmlUrl; the url returned by the
            // server is what opens in the WebView, and errors fall to ProgressObserver's default
            // handling.
            case 11:
                homeDataFlag = false;
                recDataFlag = false;
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                RetrofitHelper.setParamsCompleteGetAPI(map).getHtmlUrl(entityItem.getUrl(), map)
                        .map(new RetrofitHelper.HttpResultFuct<HtmlUrlBean>())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressObserver<HtmlUrlBean>(mContext) {
                            @Override
                            protected void next(HtmlUrlBean data) {
                                String url = data.getUrl();
                                WebActivity.goWebView(mContext,url);
                            }
                        });
                break;
            case 12:
                //积分首页
                mContext.startActivity(new Intent(mContext, JiFenHomeActivity.class));
                break;
            default:
                break;

        }
    }

    /*
     * 处理banner跳转 不需要token
     * */
    public void bannerClick(NewIndexEntity.BannerEntity entity) {
        String type = entity.getType();
        if ("2".equals(type)) {
            //普通页面 不需要token
            WebActivity.goWebView(mContext,entity.getUrl());
        } else if ("3".equals(type)) {
            //信用卡详
            if (entity.getBank() != null && !TextUtils.isEmpty(entity.getBank().getId())) {
                InviteActivity.jumpSingle(mContext,1,entity.getBank().getId(),entity.getBank().getName(),1);
            }else{
                InviteActivity.jumpAll(mContext,2,1);
            }
        } else if ("4".equals(type)) {
            //贷款详页
            if (entity.getBank() != null && !TextUtils.isEmpty(entity.getBank().getId())) {
                startActivity(new Intent(getActivity(), LoansToPromoteActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(LoansToPromoteActivity.LOANS_ID, entity.getBank().getId()));
            } else {
                startActivity(new Intent(getActivity(), LoansHomeActivity.class));
            }
        } else if ("5".equals(type)) {
            //拉新详
            if (entity.getBank() != null && !TextUtils.isEmpty(entity.getBank().getId())) {
                InviteActivity.jumpSingle(mContext,1,entity.getBank().getId(),entity.getBank().getName(),3);
            } else {
                startActivity(new Intent(getActivity(), PullNewHomeActivity.class));
            }
        }

    }

    /**
     * Rebuilds every section from scratch on each call. Each list copy has its own try block, so a
     * null list in the reply (NPE on size()) is logged and leaves only that list empty. Example:
     * getPopup() returns null, so popupList is cleared, the loop throws, and no popup is shown,
     * while the banner and bank data still load.
     */
    private void modifyData(NewIndexEntity code, ArrayList<NewIndexRecommendEntity> novoseEntities) {
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        // Clearing stops a refresh from appending a second copy of every section.
        if (mAdapters != null) mAdapters.clear();
        ColumnLayoutHelper helper;

        //Banner数据
        try {
            if (bannerList == null) {
                bannerList = new ArrayList<>();
            }
            if(bannerListUrl == null){
                bannerListUrl = new ArrayList<>();
            }
            // bannerList and bannerListUrl are filled in the same loop, so image index pos and
            // entity index pos always refer to the same banner.
            bannerList.clear();
            bannerListUrl.clear();
            Integer length = code.getBanner().size();
            for (int i = 0; i < length; i++) {
                bannerList.add(code.getBanner().get(i));
                bannerListUrl.add(code.getBanner().get(i).getImage());
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }
        //功能模块
        try {
            if (moduleEntity == null) {
                moduleEntity = new ArrayList<>();
            }
            moduleEntity.clear();
            moduleEntity.addAll(code.getPlantlist());
        } catch (Exception e) {
            LogUtils.e("首页模块" + e.toString());
        }
        //银行数据
        try {
            if (bankList == null) {
                bankList = new ArrayList<>();
            }
            bankList.clear();
            Integer length = code.getPreliminary_list().size();
            for (int i = 0; i < length; i++) {
                bankList.add(code.getPreliminary_list().get(i));
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        //弹窗数据
        try {
            if (popupList == null) {
                popupList = new ArrayList<>();
            }
            popupList.clear();
            Integer length = code.getPopup().size();
            for (int i = 0; i < length; i++) {
                popupList.add(code.getPopup().get(i));
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }


        //固定顶部滚动
        helper = new ColumnLayoutHelper();
        helper.setWeights(new float[]{100});
        helper.setMarginTop(0);

        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_home_banner, 1, Config.ITEM_BANNER) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // Every bind reconfigures and restarts the banner and stores the view, so onStart
                // and onStop can control autoplay on the current instance.
                mBannerOne = holder.getView(R.id.banner);
                mBannerOne.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
                //设置图片加载器
                mBannerOne.setImageLoader(new GlideImageLoaderByBanner());
                //设置图片集合
                mBannerOne.setImages(bannerListUrl);
                mBannerOne.setBannerAnimation(Transformer.Default);
                //设置自动轮播
                mBannerOne.isAutoPlay(true);

                //设置轮播时间
                mBannerOne.setDelayTime(3000);
                //设置指示器位置（当banner模式中有指示器时）
                mBannerOne.setIndicatorGravity(BannerConfig.CENTER);
                mBannerOne.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int pos) {
                        // pos indexes bannerList, which shares its order with the image urls given
                        // to setImages.
                        bannerClick(bannerList.get(pos));
                    }
                });
                mBannerOne.start();

            }
        };
        mAdapters.add(adapter);

        //四宫格
        this.addActivityOneAdapter();

        //首页推荐列表
        this.addMenuAdapter(novoseEntities);

        //头条
        LinearLayoutHelper linearHelper = new LinearLayoutHelper();
        linearHelper.setBgColor(Color.WHITE);
        BaseDelegateAdapter messageAdpater1 = new BaseDelegateAdapter(mContext, linearHelper, R.layout.home_fragment_toutiao, 1, Config.ITEM_BROADCAST) {

            // Cached inside this adapter instance so that rebinding does not set up and restart
            // the ticker again; modifyData creates a new adapter on every rebuild, so a refresh
            // starts a fresh ticker.
            private SpanTextView spanTextView;

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                if(spanTextView!= null){
                    return;
                }
                spanTextView = holder.getView(R.id.stv_view);
                // code is the reply captured by modifyData, so the ticker shows the news of the
                // reply that built this page.
                SpanTextView.FruitAdapter fruitAdapter = new SpanTextView.FruitAdapter<NewIndexEntity.NewsBean.ListBean>(code.getNews().getNew_list()) {
                    @Override
                    public void convert(ViewHolder holder, final int position, final NewIndexEntity.NewsBean.ListBean data) {
                        // Titles are trimmed and then parsed as HTML, so markup in a title is
                        // rendered rather than shown as text.
                        holder.tv_news_text.setText(Html.fromHtml(data.getTitle().trim()));
                        holder.iv_icon.setImageResource(R.drawable.gonggao_icon);
                    }
                };

                fruitAdapter
                        .setOnItemClickListener(new SpanTextView.OnItemClickListener<NewIndexEntity.NewsBean.ListBean>() {
                            @Override
                            public void onItemClick(View v, int position, NewIndexEntity.NewsBean.ListBean entity) {
                                WebActivity.goWebView(mContext,entity.getDetail_url());
                            }
                        });
                spanTextView.setData(fruitAdapter);
                spanTextView.start();
            }
        };
        // The ticker adapter is always created, but it joins the page only when the news list
        // exists and is non-empty.
        if(code.getNews()!= null && code.getNews().getNew_list()!= null && code.getNews().getNew_list().size()>0) {
            mAdapters.add(messageAdpater1);
        }


        //标题
        this.addActivityOneAdapterTitle(code);

        //银行列表
        this.addTask2Adpter();


        // When the view is not bound, the sections stay in mAdapters but are not shown, and popups
        // are not attempted either.
        if (mRecyclerView == null) {
            return;
        }
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 5);

        // A fresh DelegateAdapter is created on every rebuild and wraps the current mAdapters
        // list.
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, true);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);

        //弹窗
        disPlayPopWindow();
    }

    /**
     * Three-column bank grid whose initial item count is bankList.size() at build time; later tab
     * taps change it through setItemCount. Side margins of 25 and a vertical gap of 30 space the
     * cards.
     */
    private void addTask2Adpter() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);

        gridLayoutHelper.setAutoExpand(false);//是否自动填充空白区域
        //间距
        gridLayoutHelper.setPadding(0, 0, 0, 0);
        gridLayoutHelper.setMarginLeft(25);
        gridLayoutHelper.setMarginRight(25);
        gridLayoutHelper.setMarginBottom(25);
        //每行每列间距
        gridLayoutHelper.setVGap(30);
        gridLayoutHelper.setHGap(0);
        gridLayoutHelper.setBgColor(0);
        task2Adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.vlayout_home_task2, bankList.size(), Config.ITEM_TASK_TWO) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView view00 = holder.getView(R.id.task2_item_iv_rec);
                ImageView view0 = holder.getView(R.id.task2_item_iv1);
                TextView view1 = holder.getView(R.id.task2_item_tv1);
                TextView view2 = holder.getView(R.id.task2_item_tv2);
                TextView view3 = holder.getView(R.id.task2_item_tv3);
                TextView view4 = holder.getView(R.id.task2_item_tv4);
                TextView view5 = holder.getView(R.id.task2_item_tv5);
                TextView tv_lefton_txt = holder.getView(R.id.task2_item_iv_additional);
                RelativeLayout rl_additional = holder.getView(R.id.task2_item_rl_additional);
                // These guards cover a bind that arrives after bankList has been emptied or shrunk
                // by a tab switch; the row then returns before any text is set.
                if (bankList == null) {
                    return;
                }
                if (bankList.size() == 0) {
                    return;
                }
                if(bankList.size()<=position){
                    return;
                }
                NewIndexEntity.BanklistEntity bankinfo = bankList.get(position);
                // Only is_up "1" shows the badge; "0", "" and null hide it.
                if ("1".equals(bankinfo.getIs_up())) {
                    view00.setVisibility(View.VISIBLE);
                } else {
                    view00.setVisibility(View.INVISIBLE);
                }
                GlideUtil.loadGoodsImage(getActivity(), view0, bankinfo.getLogo());
                view1.setText(bankinfo.getName());
                view2.setText(bankinfo.getCycle());
                view3.setText(bankinfo.getCheckcard());
                view4.setText(bankinfo.getDescribe());
                view5.setText("¥" + bankinfo.getPrice());

                // Non-empty lefton_txt shows the extra block with that text and hides the badge;
                // lefton_img is loaded as a bitmap and set as the block's background once ready.
                if(TextUtils.isEmpty(bankinfo.getLefton_txt())){
                    view00.setVisibility(View.VISIBLE);
                    rl_additional.setVisibility(View.GONE);
                }else{
                    view00.setVisibility(View.GONE);
                    rl_additional.setVisibility(View.VISIBLE);
                    tv_lefton_txt.setText(bankinfo.getLefton_txt());
                    Glide.with(mContext).asBitmap().load(bankinfo.getLefton_img()).into(new SimpleTarget<Bitmap> () {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> glideAnimation) {
                            rl_additional.setBackground(ConvertUtils.bitmap2Drawable(resource));
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }
                    });
                }
                // The price text and the whole card both open the same detail dialog for this
                // row's bank.
                holder.getView(R.id.task2_item_tv5)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog(bankinfo);
                            }
                        });
                holder.getView(R.id.vlayout_task_root)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialog(bankinfo);
                            }
                        });
            }
        };
        // The bank grid always joins the page (empty when the first list is), so a tab tap can fill it.
        mAdapters.add(task2Adapter);
    }

    /*
     * 银行列表标题
     * */

    protected void addActivityOneAdapterTitle(final NewIndexEntity code) {
        ColumnLayoutHelper helper = new ColumnLayoutHelper();
        helper.setMarginLeft(25);
        helper.setMarginRight(25);
        helper.setMarginTop(35);
        helper.setMarginBottom(35);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_home_card_type_tab, 1, Config.ITEM_MSG) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                bankTitleRoot =  holder.getView(R.id.vlayout_card_tab_ll);
                View cardType1 = holder.getView(R.id.vlayout_card_tab1);
                View cardType2 = holder.getView(R.id.vlayout_card_tab2);
                View cardType3 = holder.getView(R.id.vlayout_card_tab3);
                cardType1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bankTitleRoot != null){
                            bankTitleRoot.setImageResource(R.drawable.ic_home_cardtype_tab1);
                        }
                        try {
                            if (bankList == null) {
                                bankList = new ArrayList<>();
                            }
                            bankList.clear();
                            mAdapters.remove(task2Adapter);
                            Integer length = code.getPreliminary_list().size();
                            for (int i = 0; i < length; i++) {
                                bankList.add(code.getPreliminary_list().get(i));
                            }
                            mAdapters.add(task2Adapter);
                            // The count must be updated before notifying, because the grid's size
                            // comes from setItemCount, not from bankList.
                            task2Adapter.setItemCount(bankList.size());
                            task2Adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.e("首页banner" + e.toString());
                        }
                    }
                });
                cardType2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bankTitleRoot != null){
                            bankTitleRoot.setImageResource(R.drawable.ic_home_cardtype_tab2);
                        }
                        try {
                            if (bankList == null) {
                                bankList = new ArrayList<>();
                            }
                            bankList.clear();
                            mAdapters.remove(task2Adapter);
                            Integer length = code.getActivation_list().size();
                            for (int i = 0; i < length; i++) {
                                bankList.add(code.getActivation_list().get(i));
                            }
                            mAdapters.add(task2Adapter);
                            task2Adapter.setItemCount(bankList.size());
                            task2Adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.e("首页banner" + e.toString());
                        }
                    }
                });
                cardType3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bankTitleRoot != null){
                            bankTitleRoot.setImageResource(R.drawable.ic_home_cardtype_tab3);
                        }
                        try {
                            if (bankList == null) {
                                bankList = new ArrayList<>();
                            }
                            bankList.clear();
                            mAdapters.remove(task2Adapter);
                            Integer length = code.getFirst_brush_list().size();
                            for (int i = 0; i < length; i++) {
                                bankList.add(code.getFirst_brush_list().get(i));
                            }
                            mAdapters.add(task2Adapter);
                            task2Adapter.setItemCount(bankList.size());
                            task2Adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.e("首页banner" + e.toString());
                        }
                    }
                });

            }
        };
        mAdapters.add(adapter);
    }

/*
* 首页推荐列表
* */

    protected void addMenuAdapter(final ArrayList<NewIndexRecommendEntity> novoseEntities) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(4);
        gridLayoutHelper.setPadding(0, 0, 0, 0);
        gridLayoutHelper.setAutoExpand(false);
        gridLayoutHelper.setVGap(0);
        gridLayoutHelper.setHGap(0);
        gridLayoutHelper.setMarginTop(0);
        gridLayoutHelper.setMarginBottom(0);
        gridLayoutHelper.setPaddingTop(15);
        gridLayoutHelper.setPaddingBottom(15);
        gridLayoutHelper.setPaddingLeft(25);
        gridLayoutHelper.setPaddingRight(25);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper, R.layout.vlayout_menu, novoseEntities.size(), Config.ITEM_GIRD) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                TextView mTvText = holder.getView(R.id.adapter_category_item_tv);
                TextView tvMsg = holder.getView(R.id.tv_msg);
                mTvText.setText(novoseEntities.get(position).getTitle());

                ImageView mIvCover = holder.getView(R.id.adapter_category_item_iv);
                GlideUtil.getInstance().loadUserCategoryImage(mContext, mIvCover, novoseEntities.get(position).getImg(), 0);
                holder.getView(R.id.adapter_category_item)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tap routes through gridClick and then hides this cell's
                                // unread badge locally, without waiting for the server.
                                gridClick(position, novoseEntities.get(position));
                                tvMsg.setVisibility(View.GONE);
                            }
                        });
                // getType() must be non-null here. Cells of type "9" fetch an unread count on
                // every bind; all other cells hide the badge.
                if (novoseEntities.get(position).getType().equals("9")) {
                    getMsg(tvMsg, novoseEntities.get(position).getId());
                } else {
                    tvMsg.setVisibility(View.GONE);
                }
            }

            // Shows the unread count on the badge unless it is empty or "0". Example: "3" shows
            // "3", while "0" or "" hides the badge.
            private void getMsg(final TextView tvMsg, String id) {
                homeDataFlag = false;
                recDataFlag = false;
                Map<String, String> map = new HashMap<>();
                map.put("token", token);
                RetrofitHelper.setParamsCompleteGetAPI(map).getMateriaMsgCount(map)
                        .map(new RetrofitHelper.HttpResultFuct<MsgBean>())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ProgressObserver<MsgBean>(mContext) {
                            @Override
                            protected void next(MsgBean data) {
                                if (!TextUtils.isEmpty(data.getUnread()) && !data.getUnread().equals("0")) {
                                    tvMsg.setVisibility(View.VISIBLE);
                                    tvMsg.setText(data.getUnread());
                                } else {
                                    tvMsg.setVisibility(View.GONE);
                                }
                            }
                        });
            }
        };
        if (novoseEntities.size() > 0) {
            mAdapters.add(adapter);
        }
    }

    /**
     * Shows up to two images from moduleEntity. The first image opens InviteActivity.jumpAll and
     * the second jumpPoster, whatever the images are. With one entry, only the first image loads,
     * but both click listeners are still set.
     */
    protected void addActivityOneAdapter() {
        ColumnLayoutHelper helper = new ColumnLayoutHelper();
        helper.setWeights(new float[]{100});
        helper.setMarginTop(0);
        BaseDelegateAdapter adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_home_task1, 1, Config.ITEM_TASK_ONE) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView view1 = holder.getView(R.id.iv_task1);
                ImageView view2 = holder.getView(R.id.iv_task2);
                if (moduleEntity == null) return;
                if (moduleEntity.size() == 0) return;
                GlideUtil.getInstance().loadCornerImage(mContext, view1, moduleEntity.get(0), 4, R.drawable.ic_default_kahe_video);
                if (moduleEntity.size() > 1) {
                    GlideUtil.getInstance().loadCornerImage(mContext, view2, moduleEntity.get(1), 4, R.drawable.ic_default_kahe_video);
                }
                view1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InviteActivity.jumpAll(mContext, 2, 1);
                    }
                });
                view2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InviteActivity.jumpPoster(mContext, 3, 1);
                    }
                });
            }
        };
        // moduleEntity is non-null here because modifyData creates it before calling this method;
        // an empty list leaves the section out.
        if (moduleEntity.size() != 0) {
            mAdapters.add(adapter);
        }
    }

    /**
     * Starts a fresh section list and hooks pull-to-refresh. A refresh reruns getData, resets the
     * tab image to tab 1 to match the rebuild filling bankList from preliminary_list, and calls
     * JpushSetting.setAlias. Load-more is switched off at the end.
     */
    public void initData() {
        mAdapters = new LinkedList<>();
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
                if(bankTitleRoot != null){
                    bankTitleRoot.setImageResource(R.drawable.ic_home_cardtype_tab1);
                }
                JpushSetting.setAlias();
            }
        });

        refreshLayout.setEnableLoadMore(false);
    }



    @OnClick({R.id.common_title_iv_right, R.id.tv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_iv_right:
                if (!TextUtils.isEmpty(token)) {
                    mContext.startActivity(new Intent(mContext, MessageActivity.class));
                } else {
                    LoginNewActivity.goLogin(mContext);
                }
                break;
            case R.id.tv_title_left:
                getLocation(true);
                break;
        }
    }



    /*
    * 弹窗
    * */

    public void disPlayPopWindow() {
        try {
            if (!App.getInstance().getHomeTaskFalg()) {
                return;
            }
            if (popupList != null) {
                taskDialogMultiple(popupList);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts each popup entity into a PopupInfo, copying bank id, name and description only when
     * a bank is present. An empty list returns before any dialog and leaves the app flag set, so a
     * later rebuild can try again. A null activity also returns early without showing.
     */
    public void taskDialogMultiple(List<NewIndexEntity.PopupEntity> code) {
        ArrayList<PopupInfo> controls = new ArrayList<>();
        int size = code.size();
        if (size <= 0) return;
        for (int i = 0; i < size; i++) {
            PopupInfo ent = new PopupInfo();
            String taskImgUrl = code.get(i).getImage();
            String taskLinkUrl = code.get(i).getUrl();
            ent.setTask_img(taskImgUrl);
            ent.setTask_link(taskLinkUrl);
            ent.setTask_type(code.get(i).getType());
            if(code.get(i).getBank() != null){
                ent.setBankId(code.get(i).getBank().getId());
                ent.setBankName(code.get(i).getBank().getName());
                ent.setDescribe(code.get(i).getBank().getDescribe());
            }
            if (getActivity() == null) return;
            controls.add(ent);
            // The dialog is shown once, at the last index, with all the controls collected.
            if (i == size - 1) {
                try {
                    HomeTaskMultipleDialogFragment fragment = HomeTaskMultipleDialogFragment.newInstance(controls);
                    if(!fragment.isAdded()&&!fragment.isVisible()){
                        fragment.show(getFragmentManager(), "dialog_multiple_task");
                        App.getInstance().setHomeTaskFalg(false);
                        LogUtils.e("setPlayPopWindow 弹窗结束...");
                    }
                }catch (Exception e){
                    LogUtils.i("展示弹窗"+e.toString());
                }

            }
        }
    }


    /**
     * Shows the bank tip dialog under the tag "dialog_home", removing any existing dialog with
     * that tag in the same transaction so only one stays open. Adding to the back stack lets Back
     * dismiss it. The dialog's button opens this bank's detail through InviteActivity.jumpSingle
     * with type 1.
     */
    void showDialog(NewIndexEntity.BanklistEntity bankinfo) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("dialog_home");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogHomeTipFragment dialogFragment = DialogHomeTipFragment.newInstance(bankinfo,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteActivity.jumpSingle(getActivity(),1,bankinfo.getId(),bankinfo.getName(),1);
            }
        });
        dialogFragment.show(ft, "dialog_home");
    }

}
