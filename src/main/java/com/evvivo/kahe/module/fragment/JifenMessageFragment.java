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

/**
 * Message list with three tabs, each mapped to a server type string: tab 0 is "3", tab 1 is "2"
 * and tab 2 is "1". Paging state lives in page and page_count.
 */
public class JifenMessageFragment extends RxLazyFragment {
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
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.radio_button_1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button_1_line)
    RelativeLayout radioButton1Line;
    @BindView(R.id.radio_button_2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button_2_line)
    RelativeLayout radioButton2Line;
    @BindView(R.id.radio_button_3)
    RadioButton radioButton3;
    @BindView(R.id.radio_button_3_line)
    RelativeLayout radioButton3Line;
    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;
    @BindView(R.id.fg_msg_tip1_tv)
    TextView fgMsgTip1Tv;
    @BindView(R.id.fg_msg_tip2_tv)
    TextView fgMsgTip2Tv;
    @BindView(R.id.fg_msg_tip3_tv)
    TextView fgMsgTip3Tv;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;


    String token;
    private Context mContext;
    int curr_tab = 0;
    /**
     * Passed into getData so that modifyData knows whether to clear the list (1) or append to it
     * (2).
     */
    int refreshLayoutType = 1;//1为刷新,2为加载
    private ArrayList<MessageListInfo.InformationListEntity> msgList = new ArrayList<>();
    private BaseQuickAdapter<MessageListInfo.InformationListEntity, BaseViewHolder> task2Adapter;
    /**
     * Always holds the next page to request, because each successful load increments it.
     */
    int page = 1;
    int page_count;
    String msgType = "3";

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = getActivity();
        token = ToolUtils.getUsertoken(mContext);

        EventBus.getDefault().register(this);
        // Starts the first fetch before the view exists; modifyData catches any failure from views
        // that are not yet bound.
        switchMsgType();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_jifen_message;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onCreate and unregistered here; onCreateView registers again when the
        // view is recreated.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void finishCreateView(Bundle state) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        String msg = messageEvent.getMessage();
        String extra = (String) messageEvent.getExtra();
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (ConstantUtil.BUS_GO_MSG_THREE.equals(msg)) {
            // A null extra would throw here; only the value "3" opens the third tab.
            if (extra.equals("3")) {
                switchThree();
            }
        }
    }

    public void initView() {
        commonTitleTvCenter.setText("消息");
        commonTitleIvRight.setText("全部已读");
        commonTitleIvRightRl.setVisibility(View.VISIBLE);
        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchView(checkedId);
            }
        });

        // Builds the adapter only once, so a recreated view keeps the same adapter, which is
        // backed by msgList.
        if (task2Adapter == null) {
            task2Adapter = new BaseQuickAdapter<MessageListInfo.InformationListEntity, BaseViewHolder>(R.layout.vlayout_message_list, msgList) {
                @Override
                protected void convert(@NonNull BaseViewHolder helper, final MessageListInfo.InformationListEntity msgInfo) {
                    if (msgList == null) {
                        return;
                    }
                    if (msgList.size() == 0) {
                        return;
                    }
                    TextView msgTittle, msgTime, msgContent;
                    View viewPoint;

                    msgTittle = helper.getView(R.id.adapter_msg_list_title);
                    msgTime = helper.getView(R.id.adapter_msg_list_time);
                    msgContent = helper.getView(R.id.adapter_msg_list_content);

                    viewPoint = helper.getView(R.id.adapter_msg_list_point);
                    // "0".endsWith(x) is true for an empty string as well as "0", so an empty
                    // is_read also shows the unread dot.
                    if ("0".endsWith(msgInfo.getIs_read())) {
                        viewPoint.setVisibility(View.VISIBLE);
                    } else {
                        viewPoint.setVisibility(View.GONE);
                    }


                    String title = msgInfo.getTitle();
                    String content = msgInfo.getContent();

                    msgTittle.setText(ToolUtils.fromHtml(title));
                    msgTime.setText(msgInfo.getAddtime());
                    msgContent.setText(ToolUtils.fromHtml(content));
                    // The position is captured at bind time, so it can be stale if rows shift
                    // before a click.
                    final int currentPosition = helper.getAdapterPosition();
                    helper.getView(R.id.adapter_msg_list_root).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.goWebView(mContext, msgInfo.getDetail_url());
                            // Title, content and root all open the detail page and mark the
                            // message read, and a successful mark reloads from page 1.
                            setMsgOneRead(msgType, msgInfo.getId(), currentPosition);
                        }
                    });
                    msgTittle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.goWebView(mContext, msgInfo.getDetail_url());
                            setMsgOneRead(msgType, msgInfo.getId(), currentPosition);
                        }
                    });
                    msgContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebActivity.goWebView(mContext, msgInfo.getDetail_url());
                            setMsgOneRead(msgType, msgInfo.getId(), currentPosition);
                        }
                    });
                }
            };
            View view = View.inflate(getActivity(), R.layout.vlayout_message_list_no_data, null);
            task2Adapter.setEmptyView(view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(linearLayoutManager);
            mRecyclerView.setAdapter(task2Adapter);
        }
    }


    private void switchView(int id) {
        switch (id) {
            case R.id.radio_button_1: {
                curr_tab = 0;
                msgType = "3";


                // The button states are set by hand because the line indicators sit beside the
                // radio buttons and must track them.
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton1Line.setVisibility(View.VISIBLE);
                radioButton2Line.setVisibility(View.INVISIBLE);
                radioButton3Line.setVisibility(View.INVISIBLE);

                switchMsgType();
                break;
            }
            case R.id.radio_button_2: {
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
            }
            case R.id.radio_button_3: {
                switchThree();
                break;
            }
        }
    }

    /**
     * Shared by the third tab and the event bus, so either can jump to type "1".
     */
    private void switchThree() {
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
     * Any tab switch or refresh restarts at page 1 and replaces the list.
     */
    private void switchMsgType() {
        page = 1;
        refreshLayoutType = 1;
        getData(refreshLayoutType, page);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        initData();
    }


    public void initData() {
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayoutType = 1;
                switchMsgType();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshLayoutType = 2;
                // page has already advanced past the last loaded page, so with page_count 3, page
                // values 2 and 3 still load and 4 stops.
                if (page <= page_count) {
                    getData(refreshLayoutType, page);
                } else {
                    endRefresh();
                    ToastUtils.showShort(mContext.getResources().getString(R.string.no_more_data));
                }

            }
        });
    }

    @OnClick(R.id.common_title_iv_right_rl)
    public void OnClick() {
        //全部设为已读
        setMsgRead();
    }


    private void setMsgRead() {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        RetrofitHelper.setParamsCompleteGetAPI(map).msgRead(map)
                .compose(this.<BaseInfo>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(mContext) {
                    @Override
                    protected void next(BaseInfo info) {
                        // Code 1 means success; all tip badges are then cleared and the list
                        // reloads.
                        if (info.getCode() == 1) {
                            modifRead();

                        } else {
                            ToastUtil.showShort(mContext, info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void setMsgOneRead(String type, String msgId, final int posttion) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("type", type);
        map.put("information_id", msgId);

        RetrofitHelper.setParamsCompleteGetAPI(map).msgOneRead(map)
                .compose(this.<BaseInfo>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(mContext) {
                    @Override
                    protected void next(BaseInfo info) {
                        if (info.getCode() == 1) {
                            //关闭已读后重新获取一下数据
                            page = 1;
                            refreshLayoutType = 1;
                            getData(refreshLayoutType, page);
                        } else {
                            ToastUtil.showShort(mContext, info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void modifRead() {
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


    private void getData(final int refreshType, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", String.valueOf(page));
        map.put("type", msgType);

        RetrofitHelper.setParamsCompleteGetAPI(map).msgList(map)
                .map(new RetrofitHelper.HttpResultFuct<MessageListInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MessageListInfo>(mContext) {
                    @Override
                    protected void next(MessageListInfo info) {
                        endRefresh();

                        // A page_total that is not numeric throws inside next, and the page is
                        // then neither advanced nor shown.
                        page_count = Integer.parseInt(info.getPage_total());
                        // Updates the field, not the parameter that shadows it.
                        JifenMessageFragment.this.page++;
                        modifyData(info, refreshType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        endRefresh();
                    }
                });

    }


    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    private void modifyData(MessageListInfo info, int refreshType) {
        try {
            String msgNumNotAdu = info.getReward_num();
            String msgNumSystem = info.getSystem_num();
            String msgNumOutSite = info.getNotice();

            // An empty count counts as zero here too; only the first badge gets the "未读：" prefix.
            if (!"0".endsWith(msgNumNotAdu)) {
                fgMsgTip1Tv.setVisibility(View.VISIBLE);
                fgMsgTip1Tv.setText("未读：" + msgNumNotAdu);
            } else {
                fgMsgTip1Tv.setVisibility(View.INVISIBLE);
                fgMsgTip1Tv.setText("");
            }
            if (!"0".endsWith(msgNumSystem)) {
                fgMsgTip2Tv.setVisibility(View.VISIBLE);
                fgMsgTip2Tv.setText(msgNumSystem);
            } else {
                fgMsgTip2Tv.setVisibility(View.INVISIBLE);
                fgMsgTip2Tv.setText("");
            }
            if (!"0".endsWith(msgNumOutSite)) {
                fgMsgTip3Tv.setVisibility(View.VISIBLE);
                fgMsgTip3Tv.setText(msgNumOutSite);
            } else {
                fgMsgTip3Tv.setVisibility(View.INVISIBLE);
                fgMsgTip3Tv.setText("");
            }
            if (msgList == null) {
                msgList = new ArrayList<>();
            }

            if (refreshType == 1) {
                msgList.clear();
            }


            // A null information_list throws here and is only logged, leaving the list as it was.
            int size = info.getInformation_list().size();
            for (int i = 0; i < size; i++) {
                msgList.add(info.getInformation_list().get(i));
            }
            // Passes the same list the adapter already holds, so it is used only to redraw the
            // rows.
            task2Adapter.setNewData(msgList);


        } catch (Exception e) {
            LogUtils.e("消息列表 " + e.toString());
        }
    }
}
