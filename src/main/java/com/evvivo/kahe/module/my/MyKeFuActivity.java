/*
 * Shows a contact screen for the current user's token, built from one server response: a contact
 * card with copy-WeChat and call buttons, an optional list of service entries, and a card with the
 * team-join day count and binding time. onCreate reads the token, starts getData and then runs
 * initData. getData's observer ends the refresh and hands the parsed InvitationInfo to modifyData,
 * which rebuilds every vlayout section and installs a new DelegateAdapter on the RecyclerView.
 * Pull-to-refresh calls getData again. The inComeList field is filled by modifyData and read later
 * by the grid adapter whenever it binds a row.
 */
package com.evvivo.kahe.module.my;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.InvitationInfo;
import com.evvivo.kahe.entity.KeFuInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.module.dialog.CallPhoneDialog;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ClipboardUtils;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MyKeFuActivity extends RxBaseActivity {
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
     * Section adapters in display order; modifyData empties and refills this list on every
     * response before passing it to a new DelegateAdapter.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Read once in onCreate and sent as the "token" parameter of each request.
     */
    String token;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_ke_fu;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any bound field is touched: the title text on the next line, and
        // refreshLayout in initData and the request callbacks, would otherwise be null.
        ButterKnife.bind(this);
        commonTitleTvCenter.setText("官方客服");
        token = ToolUtils.getUsertoken(mContext);
        // The result comes back through the main-thread scheduler, so its callback cannot run
        // inside this onCreate call; initData therefore finishes before modifyData first runs.
        getData();
        initData();
    }

    private void initData() {
        mAdapters = new LinkedList<>();

        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Each pull reloads the whole payload, and modifyData replaces every section
                // instead of appending to it.
                getData();
            }
        });
        // Leaves only pull-to-refresh active; no load-more listener is registered.
        refreshLayout.setEnableLoadMore(false);

    }

    /**
     * Bound to the title-bar back area, and closes this screen.
     */
    @OnClick(R.id.common_title_ll_back)
    public void OnClick() {
        finish();
    }

    /**
     * Requests a List<KeFuInfo> through getKeFu with the same token map and threading as getData;
     * on success it only ends the refresh.
     */
    private void getData1() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(maps)
                .getKeFu(maps)
                .map(new RetrofitHelper.HttpResultFuct<List<KeFuInfo>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<List<KeFuInfo>>(mContext) {
                    @Override
                    protected void next(List<KeFuInfo> list) {
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    private void getData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", token);
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) returns
        // the callbacks to the UI thread so they can touch views.
        RetrofitHelper.setParamsCompleteGetAPI(maps)
                .getInvitation(maps)
                .map(new RetrofitHelper.HttpResultFuct<InvitationInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<InvitationInfo>(mContext) {
                    @Override
                    protected void next(InvitationInfo invitationInfo) {
                        // The indicator stops before the adapters are rebuilt, so it still ends if
                        // modifyData throws.
                        refreshLayout.finishRefresh(true);
                        modifyData(invitationInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Marks the refresh as failed so the pull indicator stops; modifyData is
                        // not called, so the list already on screen stays.
                        refreshLayout.finishRefresh(false);

                    }
                });
    }


    /**
     * Service entries from the latest response. The grid adapter reads it by position at bind
     * time, so it has to be refilled before the adapters are rebuilt.
     */
    private ArrayList<InvitationInfo.KefuBean> inComeList;
    private void modifyData(final InvitationInfo info) {
        // Each call starts from an empty section list, so the new response fully replaces the old
        // layout.
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }
        // If reading getKefu() throws, for example when it returns null, the error is only logged.
        // inComeList has already been cleared, so it stays empty and the grid section is left out
        // below.
        try {
            if (null == inComeList) {
                inComeList = new ArrayList<>();
            }
            inComeList.clear();
            //处理数据
            int size = info.getKefu().size();
            for (int i = 0; i < size; i++) {
                inComeList.add(info.getKefu().get(i));
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }
        // Both values are captured as finals for the binder below. An empty or null wx hides the
        // WeChat icon; an empty or null mobile hides the call icon, the phone title and its row.
        final String mobile = info.getMobile();
        final String wx = info.getWx_id();

        ColumnLayoutHelper columnLayoutHelper = new ColumnLayoutHelper();
        // A single weight of 100 makes the section one full-width column.
        columnLayoutHelper.setWeights(new float[]{100});
        columnLayoutHelper.setMarginBottom(25);
        columnLayoutHelper.setBgColor(Color.TRANSPARENT);
        BaseDelegateAdapter adapter1 = new BaseDelegateAdapter(mContext, columnLayoutHelper,
                R.layout.vlayout_aty_kefu_contact_person, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position)
            {
                super.onBindViewHolder(holder, position);
                TextView phone_title = (TextView) holder.getView(R.id.vlayout_aty_kefu_cp_title);
                LinearLayout ll = (LinearLayout) holder.getView(R.id.aty_my_online_kefu);

                ImageView head = (ImageView) holder.getView(R.id.vlayout_kefu_head);
                TextView name = (TextView) holder.getView(R.id.vlayout_kefu_name);
                ImageView level = (ImageView) holder.getView(R.id.vlayout_kefu_level);
                TextView desc = (TextView) holder.getView(R.id.vlayout_kefu_desc);
                ImageView vlayout_kefu_wx = (ImageView) holder.getView(R.id.vlayout_kefu_wx);
                ImageView vlayout_kefu_call = (ImageView) holder.getView(R.id.vlayout_kefu_call);
                if (TextUtils.isEmpty(wx)) {
                    // INVISIBLE keeps the icon's space so the row layout does not shift, while the
                    // GONE views below free their space entirely.
                    vlayout_kefu_wx.setVisibility(View.INVISIBLE);
                }
                if (TextUtils.isEmpty(mobile)) {
                    vlayout_kefu_call.setVisibility(View.INVISIBLE);
                    ll.setVisibility(View.GONE);
                    phone_title.setVisibility(View.GONE);
                }
                vlayout_kefu_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the id, shows a toast and then tries to open WeChat. An exception
                        // in any of these steps is logged and the rest are skipped.
                        try {
                            ClipboardUtils.copyText(wx,mContext);
                            ToastUtil.ShortToast("复制成功");
                            ToolUtils.goWx(mContext);//打开微信
                        }catch (Exception e)
                        {
                            LogUtils.e("openwx");
                        }
                    }
                });
                vlayout_kefu_call.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallPhoneDialog.callPhone(mContext,mobile,"");
                    }
                });
                GlideUtil.getInstance().loadRoundHeadImage(mContext, head, info.getImg(), 0, mContext.getResources().getColor(R.color.translucent_full));
                name.setText(info.getRealname());
                GlideUtil.getInstance().loadImage(mContext, level, info.getLevelimg(), 0);
                desc.setText(info.getDescribe());
            }
        };
        mAdapters.add(adapter1);

        // One column, so each service entry is a full-width row, with a vertical gap of 15 between
        // rows.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        gridLayoutHelper.setPadding(0, 0, 0, 0);
        gridLayoutHelper.setMarginLeft(0);
        gridLayoutHelper.setMarginRight(0);
        gridLayoutHelper.setMarginBottom(25);
        gridLayoutHelper.setVGap(15);           //控制子元素之间的垂直间距
        gridLayoutHelper.setHGap(00);           //控制子元素之间的水平间距
        gridLayoutHelper.setBgColor(Color.TRANSPARENT);        //背景颜色
        BaseDelegateAdapter adapter2 = new BaseDelegateAdapter(mContext,
                gridLayoutHelper, R.layout.vlayout_aty_kefu, inComeList.size(), 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView aty_kf_head_iv = (ImageView) holder.getView(R.id.aty_kf_head_iv);
                TextView aty_kf_tv1 = (TextView) holder.getView(R.id.aty_kf_tv1);
                TextView aty_kf_tv2 = (TextView) holder.getView(R.id.aty_kf_tv2);
                if (inComeList == null) return;
                if (inComeList.size() == 0) return;
                InvitationInfo.KefuBean model = inComeList.get(position);
                GlideUtil.loadGoodsImage(mContext, aty_kf_head_iv, model.getIcon());
                aty_kf_tv1.setText(model.getTitle());
                aty_kf_tv2.setText(model.getDescribe());
                final String content = model.getContent();
                final String type = model.getType();
                // A click uses the type value captured at bind time, so a recycled row always acts
                // on the entry it currently shows.
                holder.getView(R.id.aty_my_online_kefu).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // "1".endsWith(type) holds for type "1" and for an empty string, which
                        // open content in WebActivity. Type "2" passes content to the call dialog
                        // as a number. Any other type does nothing.
                        if ("1".endsWith(type)) {
                            WebActivity.goWebView(mContext, content);
                        } else if ("2".endsWith(type)) {
                            CallPhoneDialog.callPhone(mContext, content, "");
                        }
                    }
                });
            }
        };
        // The grid section is added only when there is at least one entry.
        if (inComeList.size() > 0) {
            mAdapters.add(adapter2);
        }

        ColumnLayoutHelper columnLayoutHelper3 = new ColumnLayoutHelper();
        columnLayoutHelper3.setWeights(new float[]{100});
        columnLayoutHelper3.setMarginBottom(25);
        columnLayoutHelper3.setBgColor(Color.TRANSPARENT);
        BaseDelegateAdapter adapter3 = new BaseDelegateAdapter(mContext, columnLayoutHelper3,
                R.layout.vlayout_aty_kefu_contact_person_two, 1, 3) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                TextView aty_kf_tv1 = (TextView) holder.getView(R.id.aty_kf_tv1);
                TextView aty_kf_tv2 = (TextView) holder.getView(R.id.aty_kf_tv2);
                // Day count and registration time are shown exactly as the server sent them.
                aty_kf_tv1.setText("您已加入团队" + info.getDay() + "天");
                aty_kf_tv2.setText("关系绑定时间:" + info.getRegtime());
            }
        };
        mAdapters.add(adapter3);

        ColumnLayoutHelper columnLayoutHelper1 = new ColumnLayoutHelper();
        columnLayoutHelper1.setWeights(new float[]{100});
        columnLayoutHelper1.setMarginBottom(0);
        columnLayoutHelper1.setBgColor(Color.WHITE);
        BaseDelegateAdapter empty_adapter = new BaseDelegateAdapter(mContext, columnLayoutHelper1,
                R.layout.vlayout_message_list_no_data, 1, 4) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };

        if (mAdapters.size() == 0) {
            mAdapters.add(empty_adapter);
        }
        // Every refresh creates a new layout manager, view pool and DelegateAdapter instead of
        // updating the existing ones.
        final VirtualLayoutManager manager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Caps the recycled views of view type 0 in the pool at three.
        recycledViewPool.setMaxRecycledViews(0, 3);
        // The true flag tells vlayout that sub-adapters share consistent item types, so their view
        // types are used unchanged.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }
}
