/*
 * Shows the user's own items for one status in a pull-to-refresh ListView, with a no-result tip
 * when empty. The request adds is_mine to token, status and page. Besides the first load and
 * pull-to-refresh, an EventBus MessageEvent carrying MJ_BUS_ITEM_END reloads the list. initView
 * runs from the lazy-load hook and starts the first request. getData's callbacks run on the main
 * thread and pass results to modifyData, which expects the views to still be bound. Event
 * registration and view binding are both undone in onDestroyView.
 */
package com.evvivo.kahe.mj.fragment.mymanager;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.JsonSyntaxException;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.mj.adapter.MjHomeItemListAdapter;
import com.evvivo.kahe.mj.bean.MyItemInfo;
import com.evvivo.kahe.network.ApiException;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MjManagerItem1Fragment extends RxLazyFragment {

@BindView(R.id.fg_community_no_result_tip)
RelativeLayout fgCommunityNoResultTip;
@BindView(R.id.fg_community_list_lv)
ListView fgCommunityListLv;
@BindView(R.id.refreshLayout)
SmartRefreshLayout refreshLayout;
Unbinder unbinder;
MjHomeItemListAdapter communityListAdapter;
ArrayList<MyItemInfo> list;
private Context mContext;
int page_count;

int page = 1;
/**
 * Sent as the status parameter of every request, including those triggered by events.
 */
int type = 1;
String token;

@Override
public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered in onCreate and unregistered in onDestroyView. A view that is
        // recreated in the same fragment instance registers it again in onCreateView.
        EventBus.getDefault().register(this);
        mContext = getActivity();
        // The token is read once here, so every later request, including event-driven reloads,
        // reuses it.
        token = ToolUtils.getMjUsertoken(mContext);
        }


    /**
     * The MAIN thread mode means getData is started from the UI thread, as the other callers do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // Empty or null messages and any other message leave the list untouched.
        if (ConstantUtil.MJ_BUS_ITEM_END.equals(message)) {
            String str = (String) event.getExtra();
            // Reloads as a refresh, so the adapter is rebuilt, using whatever the page field holds
            // at that moment; page is not reset here as it is in onRefresh.
            getData(1);
        }
    }

@Override
public void finishCreateView(Bundle state) {
        lazyFetchDataIfPrepared();
        }

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // EventBus throws when the same subscriber registers twice; this check lets a recreated
        // view register again without failing if onCreate's registration is still active.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
        }

@Override
public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from starting requests whose results could only arrive
        // after the views are unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        }

@Override
protected void lazyLoad() {
        super.lazyLoad();
        initView();
        }


    private void getData(final int refreshLayoutType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // Always 1 for this fragment, restricting results to the user's own items.
        map.put("is_mine", "1");
        map.put("status", String.valueOf(type));
        map.put("page", String.valueOf(page));
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .MjGetTeamInfo(map)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<List<MyItemInfo>>(mContext) {
            @Override
            protected void next(List<MyItemInfo> data) {
                MjManagerItem1Fragment.this.endRefresh();
                // This modifyData does not check for unbound views itself, so a result arriving
                // after onDestroyView must stop here; the refresh indicator is still stopped
                // above.
                if (fgCommunityListLv == null) {
                    return;
                }
                modifyData((ArrayList<MyItemInfo>) data, refreshLayoutType);
            }

            @Override
            public void onError(Throwable e) {
                hideDialog();
                MjManagerItem1Fragment.this.endRefresh();
                if (e instanceof SocketTimeoutException) {
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_imeout));
                } else if (e instanceof ConnectException) {
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.net_isconnnet));
                } else if (e instanceof JsonSyntaxException) {
                    ToastUtil.showShort(mContext, "数据异常!");
                } else if (e instanceof ApiException) {
                    ApiException exception = (ApiException) e;
                    int requestCode = exception.getRequestCode();
                    String msg = exception.getMessage();
                    // Request code 81008 shows the no-result tip instead of a toast; after unbind
                    // the fields are null, so the method returns before using them.
                    if(requestCode == 81008){
                        if (fgCommunityListLv == null) {
                            return;
                        }
                        fgCommunityListLv.setVisibility(View.GONE);
                        fgCommunityNoResultTip.setVisibility(View.VISIBLE);
                    }else {
                        ToastUtil.showShort(mContext, msg); //提示服务器返回错误信息
                    }
                }
            }
        });

    }

    /**
     * @param data
     * @param type 为1时进行刷新的操作
     */
    private void modifyData(ArrayList<MyItemInfo> data, int type) {
        // Callers must ensure the views are bound. Type 1 builds a new adapter and shows the list;
        // other types keep the current adapter.
        if (type == 1) {
            fgCommunityListLv.setVisibility(View.VISIBLE);
            fgCommunityNoResultTip.setVisibility(View.GONE);
            communityListAdapter = new MjHomeItemListAdapter(mContext, data);
            fgCommunityListLv.setAdapter(communityListAdapter);
        }

        // An empty page overrides the type-1 visibility: a refresh returning zero items makes the
        // list visible, then hides it here.
        if (data.size() == 0) {
            fgCommunityListLv.setVisibility(View.GONE);
            fgCommunityNoResultTip.setVisibility(View.VISIBLE);
            data.clear();
        }
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * 结束刷新
     */
    public void endRefresh() {
        // The null check covers calls after unbind, when the field has been cleared.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    private void initView() {
        page = 1;
        getCommunitytCode(1, page);

        // Auto load-more is set, yet load-more itself is switched off below, so the load-more
        // listener stays idle unless load-more is enabled again.
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getCommunitytCode(1, page);
            }
        });
        //加载更多监听
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests with type 2 while page does not exceed page_count; with page 1 and
                // page_count still 0, the no-more-data toast appears instead.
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
     * Only type is used, as refreshLayoutType; the page argument is ignored because getData reads
     * the page field.
     */
    public void getCommunitytCode(int type, int page) {
        getData(type);
    }

    @Override
    public int getLayoutResId() {
        // This fragment uses the same layout as MjHomeItem4Fragment and binds the same three ids.
        return R.layout.mj_fragment_home_item1;
    }
}
