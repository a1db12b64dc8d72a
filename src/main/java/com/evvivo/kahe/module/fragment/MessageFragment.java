/*
 * Shows a paged message list split into three tabs, each mapped to a type code sent to the server
 * ("3", "2", "1"), with one unread badge per tab and an "all read" title action. Switching tabs,
 * pulling to refresh, reading one item and marking all read each reset page to 1 and call getData.
 * getData's reply replaces msgList or appends to it, depending on the refresh type, and then
 * refreshes the single shared adapter. Load-more reuses the page counter that getData advanced
 * after its last accepted reply, and stops once that counter passes page_count. The first request
 * is sent from onCreate, and an EventBus event can switch the view to the third tab.
 */
package com.evvivo.kahe.module.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxLazyFragment;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.entity.MessageListInfo;
import com.evvivo.kahe.module.common.WebActivity;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends RxLazyFragment {


    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_iv_right)
    TextView commonTitleIvRight;
    @BindView(R.id.common_title_iv_right_rl)
    RelativeLayout commonTitleIvRightRl;
    @BindView(R.id.radio_button_1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button_2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button_3)
    RadioButton radioButton3;
    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;
    @BindView(R.id.fg_msg_tip1_tv)
    TextView fgMsgTip1Tv;
    @BindView(R.id.fg_msg_tip2_tv)
    TextView fgMsgTip2Tv;
    @BindView(R.id.fg_msg_tip3_tv)
    TextView fgMsgTip3Tv;
    @BindView(R.id.radio_button_1_line)
    RelativeLayout radioButton1Line;
    @BindView(R.id.radio_button_2_line)
    RelativeLayout radioButton2Line;
    @BindView(R.id.radio_button_3_line)
    RelativeLayout radioButton3Line;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Read once in onCreate and sent as the "token" parameter with every request.
     */
    String token;
    int curr_tab = 0;
    /**
     * 1 means the next reply replaces msgList; 2 means it is appended (load-more).
     */
    int refreshLayoutType = 1;//刷新类型

    /**
     * Created once and reused across view recreations; its data list is msgList.
     */
    private BaseQuickAdapter<MessageListInfo.InformationListEntity, BaseViewHolder> task2Adapter;
    private ArrayList<MessageListInfo.InformationListEntity> msgList = new ArrayList<MessageListInfo.InformationListEntity>();

    /**
     * Next page to request, not the last page shown: it starts at 1 and is incremented after each
     * accepted reply, so after the first load it is 2.
     */
    int page = 1;//当前页码
    /**
     * Server type code of the selected tab; getData sends it and uses it to drop replies that
     * belong to a tab no longer shown.
     */
    String msgType = "3";//消息类型
    /**
     * Total page count parsed from the last accepted reply; load-more compares page against it.
     */
    int page_count;//总页数
    private Context mContext;

    /**
     * Captures the context and token, then starts loading page 1 of the default type "3" before
     * any view exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);
        switchMsgType();
    }

    /**
     * Binding must come before initView, because initView uses the bound fields. Registration here
     * is paired with unregistration in onDestroyView, so events arrive only while a view is bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void finishCreateView(Bundle state) {
    }

    /**
     * Refresh and load-more listeners are installed only here, through initData, not when the view
     * is created.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initData();
    }

    /**
     * Unregisters from EventBus before unbinding, so no event handler can run against nulled view
     * fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    /**
     * 通过注解定义了onEvent方法，用来接收消息，这个对象会在收到消息的时候调用
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = event.getMessage();
        String extra = (String) event.getExtra();
        if (TextUtils.isEmpty(msg))//消息为空直接return
            return;
        //切换到第三个标签
        if (ConstantUtil.BUS_GO_MSG_THREE.equals(msg) && extra.equals("3")) {
            // Routed through switchThree, which on an unchecked third button only checks it and
            // lets the group listener finish the switch.
            switchThree();
        }
    }

    public void initView() {
        commonTitleTvCenter.setText("消息");
        commonTitleIvRight.setText("全部已读");
        commonTitleIvRightRl.setVisibility(View.VISIBLE);
        // Every checked change reaches switchView, including changes made in code through
        // setChecked(true), which is how switchThree re-enters.
        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });
        // Builds the adapter only once; when the view is recreated the existing adapter is kept
        // and attached to the new RecyclerView.
        if (task2Adapter == null) {
            task2Adapter = new BaseQuickAdapter<MessageListInfo.InformationListEntity, BaseViewHolder>(R.layout.vlayout_message_list, msgList) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, final MessageListInfo.InformationListEntity info) {
                    if (msgList == null) return;//未加载成功直接返回
                    if (msgList.size() == 0) return;//没有数据
                    TextView adapter_msg_list_title = helper.getView(R.id.adapter_msg_list_title);
                    TextView adapter_msg_list_time = helper.getView(R.id.adapter_msg_list_time);
                    TextView adapter_msg_list_content = helper.getView(R.id.adapter_msg_list_content);
                    View adapter_msg_list_point = helper.getView(R.id.adapter_msg_list_point);//是否已读

                    // "0".endsWith(x) is true only for "0" or an empty string; a null is_read
                    // throws.
                    if ("0".endsWith(info.getIs_read())) {
                        adapter_msg_list_point.setVisibility(View.VISIBLE);
                    } else {
                        adapter_msg_list_point.setVisibility(View.GONE);
                    }

                    String title = info.getTitle();
                    String content = info.getContent();
                    adapter_msg_list_title.setText(ToolUtils.fromHtml(title));
                    adapter_msg_list_time.setText(info.getAddtime());
                    adapter_msg_list_content.setText(ToolUtils.fromHtml(content));
                    // Captured when the row is bound and passed along with the id when the item is
                    // reported read.
                    final int currentPosition = helper.getAdapterPosition();

                    // The root, title and content each get the same handler, so a tap on any of
                    // them opens the detail page and then reports the item read for the current
                    // msgType.
                    helper.getView(R.id.adapter_msg_list_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebActivity.goWebView(mContext, info.getDetail_url());
                            setMsgOneRead(msgType, info.getId(), currentPosition);
                        }
                    });
                    adapter_msg_list_title.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebActivity.goWebView(mContext, info.getDetail_url());
                            setMsgOneRead(msgType, info.getId(), currentPosition);
                        }
                    });
                    adapter_msg_list_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebActivity.goWebView(mContext, info.getDetail_url());
                            setMsgOneRead(msgType, info.getId(), currentPosition);
                        }
                    });

                }
            };
            //设置空布局
            task2Adapter.setEmptyView(View.inflate(getActivity(), R.layout.vlayout_message_list_no_data, null));
        }
        // A new layout manager is made on each call because each recreated view brings a new
        // RecyclerView, while the adapter is reused.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(task2Adapter);
    }

    /**
     * Maps the checked button to a tab index and type code, redraws the checks and underline bars,
     * then reloads page 1 through switchMsgType.
     */
    private void switchView(int checkedId) {
        switch (checkedId) {
            case R.id.radio_button_1:
                curr_tab = 0;
                msgType = "3";
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton1Line.setVisibility(View.VISIBLE);
                radioButton2Line.setVisibility(View.INVISIBLE);
                radioButton3Line.setVisibility(View.INVISIBLE);
                switchMsgType();
                break;
            case R.id.radio_button_2:
                curr_tab = 1;
                msgType = "2";
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                radioButton1Line.setVisibility(View.INVISIBLE);
                radioButton2Line.setVisibility(View.VISIBLE);
                radioButton3Line.setVisibility(View.INVISIBLE);
                switchMsgType();
                break;
            case R.id.radio_button_3:
                // Delegated so that tab clicks and the EventBus event share one code path.
                switchThree();

                break;
        }
    }

    /**
     * Works in two passes when the button is unchecked: checking it fires onCheckedChanged, which
     * calls switchView and so this method again; on that pass the button is checked and the switch
     * happens once. Without the early return, the event path would load the list twice.
     */
    private void switchThree() {
        if (!radioButton3.isChecked()) {
            radioButton3.setChecked(true);
            return;
        }
        curr_tab = 2;
        msgType = "1";
        radioButton1.setChecked(false);
        radioButton2.setChecked(false);
        radioButton3.setChecked(true);
        radioButton1Line.setVisibility(View.INVISIBLE);
        radioButton2Line.setVisibility(View.INVISIBLE);
        radioButton3Line.setVisibility(View.VISIBLE);
        switchMsgType();
    }

    /**
     * Resets paging, so the reply replaces the list rather than appending to it.
     */
    private void switchMsgType() {
        page = 1;
        refreshLayoutType = 1;
        getData(refreshLayoutType, page);
    }

    /**
     * Pull-to-refresh reloads page 1 of the current tab; load-more asks for the stored next page.
     */
    public void initData() {
        //支持自动加载更多
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayoutType = 1;
                switchMsgType();
            }
        });
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayoutType = 2;//上拉加载
                // Example: page_count 3. After page 3 is accepted, page becomes 4, so the next
                // load-more fails this test and shows the no-more-data toast instead of sending a
                // request.
                if (page <= page_count) {
                    getData(refreshLayoutType, page);
                } else {
                    // Stops the load-more indicator, because no request will arrive to stop it.
                    endRefresh();
                    ToastUtils.showShort(mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });

    }

    /**
     * Also wired by the binding class through a debouncing click listener on the same container.
     */
    @OnClick(R.id.common_title_iv_right_rl)
    public void OnClick() {
        setMsgRead();
    }

    /**
     * 设置消息为已读（全部已读）
     */
    private void setMsgRead() {
        // On code 1 the badges are cleared and page 1 is reloaded; any other code shows the server
        // message.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // bindUntilEvent(DESTROY) disposes the request if the fragment is destroyed before the
        // reply arrives.
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .msgRead(map)
                .compose(this.<BaseInfo>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(mContext) {
                    @Override
                    protected void next(BaseInfo personalInfoBaseInfo) {
                        if (personalInfoBaseInfo.getCode() == 1) {
                            modifRead();
                        } else {
                            ToastUtil.showShort(mContext, personalInfoBaseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 请求数据已读
     *
     * @param type
     * @param informationId 消息id
     */
    private void setMsgOneRead(String type, String informationId, final int position) {
        // Sends the token, the type and the message id. On success it reloads page 1 of the
        // current msgType, so the read dot disappears from the refreshed list.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        map.put("information_id", informationId);
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .msgOneRead(map)
                .compose(this.<BaseInfo>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(mContext) {
                    @Override
                    protected void next(BaseInfo personalInfoBaseInfo) {
                        if (personalInfoBaseInfo.getCode() == 1) {
                            // A full reload replaces any pages already appended, so the list
                            // shrinks back to page 1.
                            page = 1;
                            refreshLayoutType = 1;
                            getData(refreshLayoutType, page);
                        } else {
                            ToastUtil.showShort(mContext, personalInfoBaseInfo.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * 将所有消息标记已读后的修改数据
     */
    private void modifRead() {
        // Hides all three badges at once, before the reload; the reply's counts then show any
        // badge that is still nonzero.
        fgMsgTip1Tv.setText("");
        fgMsgTip2Tv.setText("");
        fgMsgTip3Tv.setText("");
        fgMsgTip1Tv.setVisibility(View.INVISIBLE);
        fgMsgTip2Tv.setVisibility(View.INVISIBLE);
        fgMsgTip3Tv.setVisibility(View.INVISIBLE);
        page = 1;
        refreshLayoutType = 1;
        getData(refreshLayoutType, page);
    }

    /**
     * 获取消息列表
     */
    private void getData(final int refreshType, int pageNum) {
        // The request is built from the token, the page number and the current msgType.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", String.valueOf(pageNum));
        map.put("type", msgType);
        // Snapshot of the tab at request time; if the user switches tabs while the request is in
        // flight, msgType changes and the reply is ignored below.
        final String requestType = msgType;
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .msgList(map)
                .map(new RetrofitHelper.HttpResultFuct<MessageListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MessageListInfo>(mContext) {
                    @Override
                    protected void next(MessageListInfo personalInfoBaseInfo) {
                        // Called before the tab check, so the refresh and load-more indicators
                        // stop even when the reply is discarded.
                        endRefresh();
                        if (!requestType.equals(msgType)) return;
                        page_count = Integer.parseInt(personalInfoBaseInfo.getPage_total());
                        // Advances only on an accepted reply, so a failed request leaves page
                        // unchanged and load-more retries the same page.
                        page++;//页码加一
                        modifyData(personalInfoBaseInfo, refreshType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        endRefresh();
                    }
                });
    }

    /**
     * Null-checked because replies can arrive before the views are bound or after they are
     * unbound.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }


    /**
     * @param messageListInfo 数据更新
     * @param refreshType     刷新类型
     */
    private void modifyData(MessageListInfo messageListInfo, int refreshType) {
        // Any exception while updating, such as a null count or a null list, is only logged, which
        // can leave the badges updated but the list unchanged.
        try {
            //更新未读数量
            String reward_num = messageListInfo.getReward_num();
            String system_num = messageListInfo.getSystem_num();
            String notice = messageListInfo.getNotice();
            // Only "0" or an empty count hides the badge; a null count throws into the catch
            // below.
            if (!"0".endsWith(reward_num)) {
                fgMsgTip1Tv.setVisibility(View.VISIBLE);
                fgMsgTip1Tv.setText(reward_num);
            } else {
                fgMsgTip1Tv.setVisibility(View.INVISIBLE);
                fgMsgTip1Tv.setText("");
            }
            if (!"0".endsWith(system_num)) {
                fgMsgTip2Tv.setVisibility(View.VISIBLE);
                fgMsgTip2Tv.setText(system_num);
            } else {
                fgMsgTip2Tv.setVisibility(View.INVISIBLE);
                fgMsgTip2Tv.setText("");
            }
            if (!"0".endsWith(notice)) {
                fgMsgTip3Tv.setVisibility(View.VISIBLE);
                fgMsgTip3Tv.setText(notice);
            } else {
                fgMsgTip3Tv.setVisibility(View.INVISIBLE);
                fgMsgTip3Tv.setText("");
            }
            //-------------------消息列表---------------------

            if (msgList == null) msgList = new ArrayList<>();
            // Type 1 starts from an empty list; type 2 keeps what is there. Example: page 1 gives
            // 20 rows, and a load-more of page 2 with 20 rows leaves 40.
            if (refreshType == 1) {
                msgList.clear();//下拉刷新
            }
            int infoSize = messageListInfo.getInformation_list().size();
            for (int i = 0; i < infoSize; i++) {
                msgList.add(messageListInfo.getInformation_list().get(i));
            }
            // Passes the same msgList instance the adapter already holds, so this call mainly
            // triggers a redraw of the rows.
            task2Adapter.setNewData(msgList);
        } catch (Exception e) {
            LogUtils.e("消息列表 " + e.toString());
        }


    }


}
