/*
 * Shows a user profile fetched with the stored token, together with counts and a menu of entries
 * that open other activities. getData sends the token, and the result fills the profile views and
 * counts, decides whether the fifth entry is shown, and is also written back into the locally
 * stored user info. The fetch runs on lazy load, on pull-to-refresh and whenever an EventBus
 * message reports modified user info. Views are bound and released per view with ButterKnife, and
 * EventBus registration follows the view through the checks in onCreateView and onDestroyView.
 */
package com.evvivo.kahe.mj.ui.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.mj.bean.MjRegInfo;
import com.evvivo.kahe.mj.bean.MjUserInfo;
import com.evvivo.kahe.mj.ui.MjCreateItemActivity;
import com.evvivo.kahe.mj.ui.MjItemApplyInfoActivity;
import com.evvivo.kahe.mj.ui.MjJoinItemActivity;
import com.evvivo.kahe.mj.ui.my.MjSettingActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MjMyFragment extends RxLazyFragment {
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    ImageView commonTitleIvRight;
    @BindView(R.id.common_title_iv_right_rl)
    RelativeLayout commonTitleIvRightRl;
    @BindView(R.id.mj_my_title)
    ImageView mjMyTitle;
    @BindView(R.id.mj_my_name)
    TextView mjMyName;
    @BindView(R.id.mj_my_phone)
    TextView mjMyPhone;
    @BindView(R.id.mj_my_zw)
    TextView mjMyZw;
    @BindView(R.id.mj_my_gs)
    TextView mjMyGs;
    @BindView(R.id.fg_my_fl)
    FrameLayout fgMyFl;
    @BindView(R.id.mj_item1)
    RelativeLayout mjItem1;
    @BindView(R.id.mj_item2)
    RelativeLayout mjItem2;
    @BindView(R.id.mj_item3)
    RelativeLayout mjItem3;
    @BindView(R.id.mj_item4)
    RelativeLayout mjItem4;
    @BindView(R.id.mj_view5)
    View view5;
    @BindView(R.id.mj_item5)
    RelativeLayout mjItem5;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;


    @BindView(R.id.mj_num1)
    TextView mjNum1;
    @BindView(R.id.mj_num2)
    TextView mjNum2;
    @BindView(R.id.mj_num5)
    TextView mjNum5;

    /**
     * token and userInfo come from ToolUtils in onCreate, so a token changed elsewhere is not sent
     * by getData until the fragment is created again.
     */
    private Context mContext;
    private String token;
    private MjRegInfo userInfo;
    Unbinder unbinder;


    @Override
    public int getLayoutResId() {
        return R.layout.mj_fragment_my;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // Hides the back arrow, so this screen's title bar offers no back action.
        commonTitleIvBack.setVisibility(View.GONE);
        commonTitleTvCenter.setText("我的");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroyView; onCreateView registers again
        // when the view is recreated without recreating the fragment.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        token = ToolUtils.getMjUsertoken(mContext);
        userInfo = ToolUtils.getMjUserInfo(mContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept for onDestroyView, which must unbind exactly once per bind.
        unbinder = ButterKnife.bind(this, view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // From here on, user-info messages are not received until a new view is created.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String gs = event.getMessage();
        if (TextUtils.isEmpty(gs))
            return;
        if (ConstantUtil.MJ_BUS_MODIF_USERINFO.equals(gs)) {
            String yulan = (String) event.getExtra();
            getData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lazyFetchDataIfPrepared();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Loads the profile once, then wires pull-to-refresh to the same getData call.
        getData();
        initData();
    }

    public void initData() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        refreshLayout.setEnableLoadMore(false);

    }

    /**
     * Last profile returned by the server; it stays null until the first successful fetch, which
     * keeps entry 4 inactive until then.
     */
    MjUserInfo mjUserInfo;

    private void getData() {
        // The token is the only request parameter, and the same map is passed to
        // setParamsCompleteGetAPI and to the MjUserInfo call.
        final Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The request runs on the IO scheduler and the observer on the main thread, so next and
        // onError may touch views.
        RetrofitHelper
                .setParamsCompleteGetAPI(map)
                .MjUserInfo(map)
                .map(new RetrofitHelper.HttpResultFuct<MjUserInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MjUserInfo>(mContext) {
                    @Override
                    protected void next(MjUserInfo obj) {
                        // The response can arrive after the view is unbound, which nulls
                        // refreshLayout; hence the check, and modifyData's check of the views.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        // Stored before modifyData so entry 4 can pass the profile on even when
                        // the views are already gone.
                        mjUserInfo = obj;
                        modifyData(obj);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // finishRefresh(false) ends the refresh as failed, so the header does not
                        // keep spinning after an error.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                    }
                });

    }

    /**
     * Updates image, name and position in the stored MjRegInfo and saves it through ToolUtils
     * before checking the views, so the stored copy changes even when the response arrives after
     * unbinding. mjMyName stands in for all bound views here, since unbind nulls them together.
     */
    public void modifyData(MjUserInfo obj) {
        userInfo.setImg(obj.getImg());
        userInfo.setName(obj.getName());
        userInfo.setPosition(obj.getPosition());
        ToolUtils.setMjUserInfo(userInfo);
        if (mjMyName == null) {
            return;
        }

        GlideUtil.getInstance().loadRoundHeadImage(getActivity(), mjMyTitle, obj.getImg(), 0, getActivity().getResources()
                .getColor(R.color.translucent_full));
        mjMyName.setText(obj.getName());
        mjMyPhone.setText(obj.getMobile());
        mjMyZw.setText(obj.getPosition());
        mjMyGs.setText(obj.getTeam());

        mjNum1.setText(obj.getItem_petition_num());
        mjNum5.setText(obj.getItem_petition_num());

        if ("0".endsWith(obj.getIs_team_petition())) {
            // view5 and mjItem5 are always shown or hidden together.
            view5.setVisibility(View.GONE);
            mjItem5.setVisibility(View.GONE);
        } else {
            view5.setVisibility(View.VISIBLE);
            mjItem5.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.mj_item1, R.id.mj_item2, R.id.mj_item3, R.id.mj_item4, R.id.mj_item5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mj_item1:
                mContext.startActivity(new Intent(mContext, MjItemApplyInfoActivity.class)
                        .putExtra(MjItemApplyInfoActivity.ITEM_TYPE, 1));
                break;
            case R.id.mj_item2:
                mContext.startActivity(new Intent(mContext, MjJoinItemActivity.class));
                break;
            case R.id.mj_item3:
                mContext.startActivity(new Intent(mContext, MjCreateItemActivity.class));
                break;
            case R.id.mj_item4:
                // Until getData has succeeded once, a tap on entry 4 does nothing, since
                // MjSettingActivity is handed the fetched profile as MY_INFO.
                if (mjUserInfo == null)
                    return;
                mContext.startActivity(new Intent(mContext, MjSettingActivity.class)
                        .putExtra(MjSettingActivity.MY_INFO, mjUserInfo));
                break;
            case R.id.mj_item5:
                mContext.startActivity(new Intent(mContext, MjItemApplyInfoActivity.class)
                        .putExtra(MjItemApplyInfoActivity.ITEM_TYPE, 2));
                break;
        }
    }
}
