/*
 * Shows the signed-in user's profile page: a header with name, masked phone and invite code, a
 * wallet balance, a performance pie chart, a level bar, and icon grids that open order screens,
 * web pages or settings. getData requests the profile with the stored token, and modifyData copies
 * the response into fields and views. This runs on creation, on pull-to-refresh, and when a
 * user-info-changed event arrives. initData, reached through lazyLoad, wires the grid listeners
 * and the refresh layout. Click handlers read the fields modifyData fills, so before the first
 * successful response they open nothing or pass nulls.
 */
package com.evvivo.kahe.module.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.Constants;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.JiFenItemGridAdapter;
import com.evvivo.kahe.adpater.PullNewItemGridAdapter;
import com.evvivo.kahe.adpater.UserCardItemGridAdapter;
import com.evvivo.kahe.adpater.UserItemGridAdapter;
import com.evvivo.kahe.adpater.UserLoansItemGridAdapter;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.LoginInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.entity.MyInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.my.BalanceStatementActivity;
import com.evvivo.kahe.module.my.CardOrderActivity;
import com.evvivo.kahe.module.my.ComprehensiveOrderActivity;
import com.evvivo.kahe.module.my.JiFenOrderActivity;
import com.evvivo.kahe.module.my.KaRankingActivity;
import com.evvivo.kahe.module.my.LoansOrderActivity;
import com.evvivo.kahe.module.my.MaterialActivity;
import com.evvivo.kahe.module.my.MyKeFuActivity;
import com.evvivo.kahe.module.my.PerformanceGainsActivity;
import com.evvivo.kahe.module.my.PullNewOrderActivity;
import com.evvivo.kahe.module.my.SettingActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ClipboardUtils;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.DisplayUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleImageView;
import com.evvivo.kahe.widget.CircleProgressView;
import com.evvivo.kahe.widget.ScrollableGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends RxLazyFragment {
    /**
     * Holds the web-page URLs opened by several grid items. It stays null until modifyData runs,
     * so those handlers wrap their calls in try/catch and do nothing when it is missing.
     */
    protected MyInfo.AddressEntity addressEntity;
    protected Context mContext;
    /**
     * These are copied from the latest profile response in modifyData and read later by click
     * handlers. mobile is passed to the wallet web pages, inviteCode is copied to the clipboard,
     * and money is shown as the balance.
     */
    private String inviteCode, cardCode, mobile, money;
    /**
     * Session token read once in onCreate and sent as the only request parameter in getData.
     */
    private String token;
    /**
     * level is the user's level as a numeric string; modifyData parses it to place the seek bar.
     * is_bank chooses between the bind-card page ("0") and the withdraw page ("1").
     */
    private String level, is_bank, is_pass;
    /**
     * Locally stored user profile loaded in onCreate. modifyData overwrites its name, card code,
     * image, mobile and real name from each response and saves it back through
     * ToolUtils.setUserInfo.
     */
    private LoginInfo userInfo;
    Unbinder unbinder;
    /**
     * Last successful profile response. showGzhPP returns early while it is null.
     */
    private MyInfo myInfo;

    @Override
    public void finishCreateView(Bundle state) {
        commonTitleIvBack.setVisibility(View.GONE);
        commonTitleTvCenter.setText("我的");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The profile request starts here, before any view is bound. That is why the request
        // callbacks null-check fgMyFl and refreshLayout.
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView; onCreateView registers again when
        // the view is recreated.
        EventBus.getDefault().register(this);
        // mContext is the hosting activity. It is used to start activities, build dialogs and
        // adapters, and resolve colours throughout the class.
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
        userInfo = ToolUtils.getUserInfo(mContext);
        getData();
    }

    //use ButterKnife
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initPieChart, which configures the bound chart view. The
        // Unbinder is kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        initPieChart();
        // The guard prevents a second registration while onCreate's registration is still active,
        // as on the first creation of the view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields. Later asynchronous callbacks, such as the Glide
        // bitmap target, check those fields for null before touching them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (TextUtils.isEmpty(event.getMessage())) {
            return;
        }
        if (ConstantUtil.BUS_MODIF_USERINFO.equals(event.getMessage())) {
            //修改用户信息
            String userinfo = (String) event.getExtra();
            getData();
        }

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands control to the base class's lazy-loading check. Its path ends in lazyLoad, which
        // wires the listeners.
        lazyFetchDataIfPrepared();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // initData touches bound views and the grids, so it depends on the view having been
        // created and bound first.
        initData();
    }

    @BindView(R.id.vlayout_item_one_iv1)
    ImageView vlayoutItemOneIv1;
    @BindView(R.id.fg_head_fl)
    FrameLayout fgHeadFl;
    @BindView(R.id.fg_head_username)
    TextView fgHeadUsername;
    @BindView(R.id.fg_head_iv)
    CircleImageView fgHeadIv;
    @BindView(R.id.fg_head_card_ma)
    TextView fgHeadCardMa;
    @BindView(R.id.fg_head_card_ma_copy)
    TextView fgHeadCardMaCopy;
    @BindView(R.id.fg_head_phone)
    TextView fgHeadPhone;
    @BindView(R.id.fg_my_itentwo_iv1)
    ImageView fgMyItentwoIv1;
    @BindView(R.id.fg_my_itentwo_tv1)
    TextView fgMyItentwoTv1;
    @BindView(R.id.fg_my_itentwo_tv2)
    TextView fgMyItentwoTv2;
    @BindView(R.id.fg_my_itentwo_tv3)
    TextView fgMyItentwoTv3;
    @BindView(R.id.fg_my_itentwo_tv4)
    TextView fgMyItentwoTv4;
    @BindView(R.id.fg_my_itentwo_tv5)
    TextView fgMyItentwoTv5;
    @BindView(R.id.fg_my_itenthree_iv1)
    ImageView fgMyItenthreeIv1;
    @BindView(R.id.fg_my_itenthree_tv1)
    TextView fgMyItenthreeTv1;
    @BindView(R.id.fg_my_itenthree_tv2)
    TextView fgMyItenthreeTv2;
    @BindView(R.id.fg_my_itenthree_tv3)
    TextView fgMyItenthreeTv3;
    @BindView(R.id.fg_my_itenthree_level_iv)
    LinearLayout fgMyItenthreeLevelIv;
    @BindView(R.id.fg_my_itenthree_level_ll)
    LinearLayout fgMyItenthreeLevelLl;
    @BindView(R.id.fg_my_itenthree_seekbar)
    SeekBar fgMyItenthreeSeekbar;
    @BindView(R.id.fg_my_itenthree_tv4_view)
    View fgMyItenthreeTv4View;
    @BindView(R.id.fg_my_itenthree_tv4)
    TextView fgMyItenthreeTv4;
    @BindView(R.id.fg_my_itenthree_tv5_view)
    View fgMyItenthreeTv5View;
    @BindView(R.id.fg_my_itenthree_tv5)
    TextView fgMyItenthreeTv5;
    @BindView(R.id.fg_my_itenthree_tv6)
    TextView fgMyItenthreeTv6;
    @BindView(R.id.fg_user_gridview)
    ScrollableGridView gridview;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;
    @BindView(R.id.common_title_iv_right_rl)
    RelativeLayout commonTitleIvRightRl;
    @BindView(R.id.ll_daili_layout)
    View llDailiLayout;
    @BindView(R.id.rl_yeji_layout)
    View rlYejiLayout;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_my_fl)
    FrameLayout fgMyFl;

    @OnClick({R.id.fg_my_itenthree_iv1, R.id.fg_my_itenthree_tv3, R.id.fg_my_itentwo_iv1, R.id.fg_my_itentwo_tv4, R.id.fg_my_itentwo_tv5, R.id.fg_head_card_ma_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
//我的钱包
            case R.id.fg_my_itentwo_iv1:
                // The wallet icon and the balance label both open the balance statement on its
                // first tab (index 0).
                mContext.startActivity(new Intent(mContext, BalanceStatementActivity.class).putExtra(BalanceStatementActivity.SEL_TAB, 0));
                break;
            case R.id.fg_my_itentwo_tv4:
                mContext.startActivity(new Intent(mContext, BalanceStatementActivity.class).putExtra(BalanceStatementActivity.SEL_TAB, 0));
                break;
            case R.id.fg_my_itentwo_tv5:
                // If is_bank is neither "0" nor "1", including null before the first response,
                // this click does nothing.
                if ("0".equals(is_bank)) {
                    //绑定银行卡
                    WebActivity.goWebViewByMobile(mContext, Constants.MY_MONEY_BIND_CARD, mobile);
                } else if ("1".equals(is_bank)) {
                    //提现到银行卡
                    WebActivity.goWebViewByMobile(mContext, Constants.MY_MONEY_CARH_TO_CARD, mobile);
                }
                break;
//团队业绩
            case R.id.fg_my_itenthree_iv1:
            case R.id.fg_my_itenthree_tv3:
                startActivity(new Intent(mContext, PerformanceGainsActivity.class));
                break;
            case R.id.fg_head_card_ma_copy:
                // Before data loads, inviteCode is still null, yet the success toast is shown
                // regardless.
                ClipboardUtils.copyText(inviteCode, mContext);
                ToastUtil.showShort(mContext, R.string.copy_successful);
                break;
        }
    }

    /**
     * Wires every interactive part of the page. It makes the level bar read-only, fills five icon
     * grids with their adapters, and maps each grid position to a screen or web page. It also
     * enables pull-to-refresh. The position numbers in each listener must follow the order of the
     * icons and titles in the matching adapter factory below.
     */
    public void initData() {
        fgMyItenthreeSeekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot drag the level seek bar.
                // It only displays the level set in modifyData.
                return true;
            }
        });

        BaseAdapter myGridviewAdapter = getUserItemGridAdapter();
        gridview.setAdapter(myGridviewAdapter);
        BaseAdapter cardAdapter = getUserCardAdapter();
        fgUserGridviewCard.setAdapter(cardAdapter);
        BaseAdapter loansAdapter = getUserLoansAdapter();
        fgUserGridviewLoans.setAdapter(loansAdapter);
        BaseAdapter pullnewAdapter = getPullNewAdapter();
        fgUserGridviewPullnew.setAdapter(pullnewAdapter);
        BaseAdapter jifenGridviewAdapter = getJifenAdapter();
        fgUserGridviewJiFen.setAdapter(jifenGridviewAdapter);
        // Positions follow getJifenAdapter's titles: 0 the points orders screen, 1 the
        // points-member page, 2 the points settlement rules page.
        fgUserGridviewJiFen.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                switch (i) {
                    case 0:
                        //积分订单
                        startActivity(new Intent(mContext, JiFenOrderActivity.class));
                        break;
                    case 1:
                        // addressEntity is null until the profile loads. The resulting
                        // NullPointerException is swallowed, so the tap does nothing.
                        try {
                            WebActivity.goWebView(mContext, addressEntity.getJftd());
                        } catch (Exception e) {
                            // 地址未加载时忽略
                        }
                        break;
                    case 2:
                        try {
                            WebActivity.goWebView(mContext, addressEntity.getJsgz_jf());
                        } catch (Exception e) {
                            // 地址未加载时忽略
                        }
                        break;
                }
            }
        });
        try {
            // Positions follow getPullNewAdapter's two icons: 0 opens the pull-new orders screen,
            // 1 the pull-new settlement rules page.
            fgUserGridviewPullnew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    switch (i) {
                        case 0:
                            //拉新订单
                            startActivity(new Intent(mContext, PullNewOrderActivity.class));
                            break;
                        case 1:
                            try {
                                WebActivity.goWebView(mContext, addressEntity.getJsgz_lx());
                            } catch (Exception e) {
                                LogUtils.e("getJsgz fail");
                            }
                            break;
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.e("gridview card 为null");
        }

        try {
            // Positions follow getUserLoansAdapter: 0 opens the loan orders screen, 1 the loan
            // settlement rules page.
            fgUserGridviewLoans.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    switch (i) {
                        case 0:
                            //贷款订单
                            startActivity(new Intent(mContext, LoansOrderActivity.class));
                            break;
                        case 1:
                            try {
                                WebActivity.goWebView(mContext, addressEntity.getJsgz_dk());
                            } catch (Exception e) {
                                LogUtils.e("getJsgz fail");
                            }
                            break;
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.e("gridview card 为null");
        }
        try {
            // Positions follow getUserCardAdapter: 0 opens the card orders screen, 1 the card
            // settlement rules page.
            fgUserGridviewCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    switch (i) {
                        case 0:
                            //卡片订单
                            startActivity(new Intent(mContext, CardOrderActivity.class));
                            break;
                        case 1:
                            try {
                                WebActivity.goWebView(mContext, addressEntity.getJsgz());
                            } catch (Exception e) {
                                LogUtils.e("getJsgz fail");
                            }
                            break;
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.e("gridview loans 为null");
        }
        try {
            // Positions 0 to 7 match the eight icons in getUserItemGridAdapter in order. Items 1
            // and 2 open web pages from addressEntity; the rest start activities, and position 6
            // shows the official-account QR dialog.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    switch (i) {
                        case 0:
                            //综合订单
                            startActivity(new Intent(mContext, ComprehensiveOrderActivity.class).putExtra("title", "综合订单"));
                            break;
                        case 1:
                            try {
                                WebActivity.goWebView(mContext, addressEntity.getWdtd());
                            } catch (Exception e) {
                                LogUtils.e("getWdtd fail");
                            }
                            break;
                        case 2:
                            //收益明细
                            try {
                                WebActivity.goWebView(mContext, addressEntity.getSyms());
                            } catch (Exception e) {
                                LogUtils.e("getSyms fail");
                            }

                            break;
                        case 3:
                            //我的客服
                            mContext.startActivity(new Intent(mContext, MyKeFuActivity.class));
                            break;
                        case 4:
                            //材料下载
                            mContext.startActivity(new Intent(mContext, MaterialActivity.class));
                            break;
                        case 5:
                            mContext.startActivity(new Intent(mContext, KaRankingActivity.class));
                            break;
                        case 6://公众号
                            showGzhPP();
                            break;
                        case 7://设置
                            mContext.startActivity(new Intent(mContext, SettingActivity.class));
                            break;
                    }

                }
            });
        } catch (Exception e) {
            LogUtils.e("gridview 为null");
        }
        // Together with the later setEnableLoadMore(false), the layout supports only pull-down
        // refresh. Each pull re-runs getData, whose callbacks end the refresh animation.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    @BindView(R.id.fg_user_gridview_jifen)
    ScrollableGridView fgUserGridviewJiFen;

    /**
     * Builds the points grid: three icons paired by index with three hard-coded titles. The points
     * click listener depends on this order.
     */
    protected BaseAdapter getJifenAdapter() {
        int[] imageIds = new int[]{
                R.drawable.jifendingdan, R.drawable.jifenhuiyuan, R.drawable.icon_user_4
        };
        String[] titles = new String[]{"积分订单", "积分会员", "结算规则"};
        BaseAdapter adapter = new JiFenItemGridAdapter(mContext, imageIds, titles);
        return adapter;
    }

    @BindView(R.id.fg_user_gridview_pullnew)
    ScrollableGridView fgUserGridviewPullnew;

    /**
     * Pairs two icons with titles from the user_pull_grid_title array. The title order must match
     * the listener's positions 0 (orders) and 1 (rules).
     */
    protected BaseAdapter getPullNewAdapter() {
        int[] imageIds = new int[]{
                R.drawable.icon_user_10, R.drawable.icon_user_4
        };
        String[] titles = getResources().getStringArray(R.array.user_pull_grid_title);
        BaseAdapter adapter = new PullNewItemGridAdapter(mContext, imageIds, titles);
        return adapter;
    }

    @BindView(R.id.fg_user_gridview_loans)
    ScrollableGridView fgUserGridviewLoans;

    /**
     * Same pattern for the loans grid: icon 0 for orders, icon 1 for rules, with titles from
     * user_loans_grid_title.
     */
    protected BaseAdapter getUserLoansAdapter() {
        int[] imageIds = new int[]{
                R.drawable.icon_user_9, R.drawable.icon_user_4
        };
        String[] titles = getResources().getStringArray(R.array.user_loans_grid_title);
        BaseAdapter adapter = new UserLoansItemGridAdapter(mContext, imageIds, titles);
        return adapter;
    }

    @BindView(R.id.fg_user_gridview_card)
    ScrollableGridView fgUserGridviewCard;

    /**
     * Same pattern for the card grid, with titles from user_card_grid_title.
     */
    protected BaseAdapter getUserCardAdapter() {
        int[] imageIds = new int[]{
                R.drawable.icon_user_1, R.drawable.icon_user_4
        };
        String[] titles = getResources().getStringArray(R.array.user_card_grid_title);
        BaseAdapter adapter = new UserCardItemGridAdapter(mContext, imageIds, titles);
        return adapter;
    }


    /**
     * Eight icons for the main grid, indexed 0 to 7 as the main grid's click listener expects. The
     * titles come from the user_grid_title array in the same order.
     */
    protected BaseAdapter getUserItemGridAdapter() {
        int[] imageIds = new int[]{
                R.drawable.zongheyewu, R.drawable.icon_user_2, R.drawable.icon_user_3,
                R.drawable.icon_user_6, R.drawable.icon_user_7, R.drawable.icon_user_5,
                R.drawable.gongzhonghao, R.drawable.icon_user_8
        };
        String[] titles = getResources().getStringArray(R.array.user_grid_title);
        return new UserItemGridAdapter(mContext, imageIds, titles);
    }

    //公众号二维码
    protected void showGzhPP() {
        if (myInfo == null) {
            return;
        }
        final View popView = View.inflate(mContext, R.layout.image_pp, null);
        ImageView iv_gzh_code = (ImageView) popView.findViewById(R.id.iv_gzh_code);
        String imgUrl = myInfo.getAddress().getWx_name();
        GlideUtil.getInstance().loadImage(getApplicationContext(), iv_gzh_code, imgUrl, R.drawable.ic_default_goods);
        //初始化dialog
        final Dialog mBottomDialog = DisplayUtil.showDialog(mContext, popView, Gravity.CENTER);
        popView.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomDialog.dismiss();
            }
        });

    }

    /**
     * Requests the profile with the token on an IO thread and delivers the result on the main
     * thread. The HttpResultFuct mapping turns the wrapped response into a MyInfo. On success the
     * content frame is shown, the refresh animation is stopped, and modifyData fills the page. On
     * error the content frame is hidden and the refresh is ended as failed. Bound views are
     * null-checked because this can run before binding or after unbinding.
     */
    public void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(params).indexMy(params)
                .map(new RetrofitHelper.HttpResultFuct<MyInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MyInfo>(mContext) {
                    @Override
                    protected void next(MyInfo myInfo) {
                        if (fgMyFl != null) {
                            fgMyFl.setVisibility(View.VISIBLE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        modifyData(myInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (fgMyFl != null) {
                            fgMyFl.setVisibility(View.GONE);
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    @BindView(R.id.fg_my_itenthree_pie)
    PieChart chart;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;

    /**
     * Configures the chart once per view creation, before any data exists. It uses percent values,
     * no description, an 80% hole and matching transparent circle (which draws the pie as a thin
     * ring), touch rotation with tap highlighting, a 1400 ms Y-axis ease-in-out animation, and no
     * legend.
     */
    private void initPieChart() {
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        // 最下面的空隙
        chart.setExtraOffsets(5, 10, 5, 5);
        chart.setDragDecelerationFrictionCoef(0.95f);
        chart.setExtraOffsets(20, 0, 20, 0);
        //设置饼状图是否空心，true为空心
        chart.setDrawHoleEnabled(true);
        //设置饼状图中间空心的颜色
        chart.setHoleColor(Color.WHITE);
        //设置饼状图中间空心的半径占饼状图半径的百分比
        chart.setTransparentCircleRadius(80f);
        chart.setHoleRadius(80f);
        //设置饼状图是否显示中间的文字，为true显示
        chart.setDrawCenterText(true);
        //设置饼状图中间空心圆圈的颜色
        chart.setTransparentCircleColor(Color.WHITE);
        //设置饼状图中间空心圆圈颜色的透明度
        chart.setTransparentCircleAlpha(110);
        // 开始旋转的角度
        chart.setRotationAngle(0);
        // 可以手动滑动
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);
        // 设置动画
        chart.animateY(1400, Easing.EaseInOutQuad);
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setEnabled(false);
    }

    /**
     * Draws a two-slice ring. Team comes first, coloured my_pie_cl2, and own second, coloured
     * my_pie_cl1, because colours are applied in entry order. With percent values on, slices show
     * shares: own 100 and team 2 give about 98.0% and 2.0%. The value toggle loop then flips value
     * drawing on each data set.
     */
    private void setPieData(float own, float team) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(team, ""));
        entries.add(new PieEntry(own, ""));
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);
        // 添加你需要的颜色
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(mContext.getResources().getColor(R.color.my_pie_cl2));
        colors.add(mContext.getResources().getColor(R.color.my_pie_cl1));
        dataSet.setColors(colors);
        dataSet.setValueLinePart1OffsetPercentage(80);
        dataSet.setValueLinePart1Length(0.2f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.BLACK);
        chart.setData(data);
        // 撤销所有的亮点
        chart.highlightValues(null);
        // 通过这个方法去掉显示数值
        for (IDataSet<?> set : chart.getData().getDataSets())
            set.setDrawValues(!set.isDrawValuesEnabled());

        chart.setDrawHoleEnabled(true);
        //绘制扇区标签
        chart.setDrawEntryLabels(true);
        //设置饼状图是否使用圆弧
        chart.setDrawRoundedSlices(true);
        // Forces a redraw so the new data appears without waiting for another layout pass.
        chart.invalidate();
    }

    /**
     * Copies the response into the fields the click handlers read, updates and saves the stored
     * user profile, then fills the header, wallet, performance texts, pie chart and level bar.
     * Everything runs inside one try: an exception anywhere is only logged, and all later steps
     * are skipped. Examples are a missing userinfo, an unparseable performance number, or a
     * non-numeric level. The page can therefore be left partly updated.
     */
    public void modifyData(MyInfo myInfo) {
        try {
            this.myInfo = myInfo;
            addressEntity = myInfo.getAddress();

            mobile = myInfo.getUserinfo().getMobile();
            money = myInfo.getUserinfo().getMoney();
            cardCode = myInfo.getUserinfo().getCardcode();
            inviteCode = myInfo.getUserinfo().getInvitecode();
            level = myInfo.getUserinfo().getLevel();
            is_bank = myInfo.getIs_bank();
            is_pass =
                    myInfo.getIs_pass();
            userInfo.setUsername(myInfo.getUserinfo().getUsername());
            userInfo.setCardcode(myInfo.getUserinfo().getCardcode());
            userInfo.setImg(myInfo.getUserinfo().getImg());
            userInfo.setMobile(myInfo.getUserinfo().getMobile());
            userInfo.setRealName(myInfo.getUserinfo().getRealname());
            ToolUtils.setUserInfo(userInfo);
            String realname = myInfo.getUserinfo().getRealname();
            // Header fallback when the real name is null or empty.
            if (TextUtils.isEmpty(realname)) {
                realname = "木有昵称";
            }
            String url = myInfo.getKing();
            if (!TextUtils.isEmpty(url)) {
                // The image is loaded as a bitmap into a custom target instead of directly into
                // the view. The target checks the bound field for null, so a bitmap that arrives
                // after the view is unbound is dropped.
                Glide.with(mContext).asBitmap().load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                if (vlayoutItemOneIv1 != null) {
                                    vlayoutItemOneIv1.setImageBitmap(resource);
                                }
                            }
                        });
            }

            GlideUtil.getInstance().loadRoundHeadImage(getActivity(), fgHeadIv,
                    myInfo.getUserinfo().getImg(),
                    0, getActivity().getResources().getColor(R.color.translucent_full));
            fgHeadUsername.setText(realname);
            fgHeadPhone.setText(myInfo.getUserinfo().getMobile_hide());
            fgHeadCardMa.setText("邀请码：" + inviteCode);
            //钱包
            fgMyItentwoTv2.setText("¥" + money);
            fgMyItentwoTv3.setText("总收入：¥" + myInfo.getUserinfo().getTotal_money());

            // The totals arrive as strings. Once parsed as floats they print with a decimal point,
            // so "12" shows as 12.0 in the texts below.
            float own = Float.parseFloat(myInfo.getPerformance().getOwn());
            float team = Float.parseFloat(myInfo.getPerformance().getTeam());
            ToolUtils.setRichText(myInfo.getPerformance().getTitle() + "：<b>" + myInfo.getPerformance().getTotal() + "</b> 元", fgMyItenthreeTv2);
            ToolUtils.setRichText("个人业绩：<b>" + own + "</b> 元", fgMyItenthreeTv4);
            ToolUtils.setRichText("团队业绩：<b>" + team + "</b> 元", fgMyItenthreeTv5);
            // With both totals zero the ring would have nothing to divide. The chart instead gets
            // 100 and 2, drawn as roughly 98% and 2%. The texts above were already set with the
            // real zeros.
            if (own == 0 && team == 0) {
                own = 100;
                team = 2;
            }
            setPieData(own, team);
            // The level text is followed by the level-up text in red (#FF2E39), rendered as rich
            // text.
            ToolUtils.setRichText(myInfo.getUserinfo().getLevelTxt() + "<font color=\"#FF2E39\">" + myInfo.getUserinfo().getLevelUp() + "</font>", fgMyItenthreeTv6);
            int size = myInfo.getLevellist().size();
            // The seek bar is zero-based while level is one-based. With 8 levels and level "3",
            // max becomes 7, progress 2, and levelState(2) highlights the third step.
            int currLevel = Integer.parseInt(level);
            fgMyItenthreeSeekbar.setMax(size - 1);
            fgMyItenthreeSeekbar.setProgress(currLevel - 1);
            levelState(currLevel - 1);
        } catch (Exception e) {
            LogUtils.e("我的" + e.toString());
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my;
    }

    @BindView(R.id.fg_my_itenthree_level_iv_0)
    ImageView fgMyItenthreeLevelIv0;
    @BindView(R.id.fg_my_itenthree_level_iv_1)
    ImageView fgMyItenthreeLevelIv1;
    @BindView(R.id.fg_my_itenthree_level_iv_2)
    ImageView fgMyItenthreeLevelIv2;
    @BindView(R.id.fg_my_itenthree_level_iv_3)
    ImageView fgMyItenthreeLevelIv3;
    @BindView(R.id.fg_my_itenthree_level_iv_4)
    ImageView fgMyItenthreeLevelIv4;
    @BindView(R.id.fg_my_itenthree_level_iv_5)
    ImageView fgMyItenthreeLevelIv5;
    @BindView(R.id.fg_my_itenthree_level_iv_6)
    ImageView fgMyItenthreeLevelIv6;
    @BindView(R.id.fg_my_itenthree_level_iv_7)
    ImageView fgMyItenthreeLevelIv7;
    @BindView(R.id.fg_my_itenthree_level_0)
    TextView fgMyItenthreeLevel0;
    @BindView(R.id.fg_my_itenthree_level_1)
    TextView fgMyItenthreeLevel1;
    @BindView(R.id.fg_my_itenthree_level_2)
    TextView fgMyItenthreeLevel2;
    @BindView(R.id.fg_my_itenthree_level_3)
    TextView fgMyItenthreeLevel3;
    @BindView(R.id.fg_my_itenthree_level_4)
    TextView fgMyItenthreeLevel4;
    @BindView(R.id.fg_my_itenthree_level_5)
    TextView fgMyItenthreeLevel5;
    @BindView(R.id.fg_my_itenthree_level_6)
    TextView fgMyItenthreeLevel6;
    @BindView(R.id.fg_my_itenthree_level_7)
    TextView fgMyItenthreeLevel7;

    /**
     * Takes a zero-based level. It gives that step's icon the round highlight background and
     * paints the labels from 0 up to that level in the theme colour. Values outside 0 to 7 match
     * no case and change nothing.
     */
    public void levelState(int level) {
        switch (level) {
            case 0:
                fgMyItenthreeLevelIv0.setBackgroundResource(R.drawable.ic_round_level);
                fgMyItenthreeLevel0.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                break;
            case 1:
                fgMyItenthreeLevelIv1.setBackgroundResource(R.drawable.ic_round_level);
                fgMyItenthreeLevel0.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                break;
            case 2:
                fgMyItenthreeLevelIv2.setBackgroundResource(R.drawable.ic_round_level);
                fgMyItenthreeLevel0.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel2.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                break;
            case 3:
                fgMyItenthreeLevelIv3.setBackgroundResource(R.drawable.ic_round_level);
                fgMyItenthreeLevel0.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel2.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel3.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                break;
            case 4:
                fgMyItenthreeLevelIv4.setBackgroundResource(R.drawable.ic_round_level);
                fgMyItenthreeLevel0.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel2.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel3.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel4.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                break;
            case 5:
                fgMyItenthreeLevelIv5.setBackgroundResource(R.drawable.ic_round_level);
                fgMyItenthreeLevel0.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel2.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel3.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel4.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel5.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                break;
            case 6:
                fgMyItenthreeLevelIv6.setBackgroundResource(R.drawable.ic_round_level);
                fgMyItenthreeLevel0.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel2.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel3.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel4.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel5.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel6.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                break;
            case 7:
                fgMyItenthreeLevelIv7.setBackgroundResource(R.drawable.ic_round_level);
                fgMyItenthreeLevel0.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel2.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel3.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel4.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel5.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel6.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                fgMyItenthreeLevel7.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                break;
        }

    }
}
