/*
 * Shows a paged list of loan orders, filtered by a status tab and an optional mobile-number
 * search. Each request sends the token, page, status, mobile and a fixed type. A successful
 * response stores the page count, advances the page and passes the rows to modifyData, which
 * rebuilds the adapter list with either order rows or a no-data placeholder. Tab changes, the
 * search key and a successful delete or recycle all go through setState, which resets to page 1
 * and refetches. Pull-to-refresh reloads page 1, and load-more fetches the next page while page
 * does not exceed page_count.
 */
package com.evvivo.kahe.module.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.adpater.BaseDelegateAdapter;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.CardOrderInfo;
import com.evvivo.kahe.module.dialog.CallPhoneDialog;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;
import com.evvivo.kahe.widget.CircleProgressView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LoansOrderActivity extends RxBaseActivity {


    /**
     * onCreate reads these views right after super.onCreate, so they must already be bound by
     * then.
     */
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;

    @BindView(R.id.radio_button_1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button_2)
    RadioButton radioButton2;

    @BindView(R.id.radio_button_3)
    RadioButton radioButton3;
    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;


    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    //页数通过接口返回
    int page_count;
    /**
     * Next page to request: starts at 1, is incremented after each successful response and is
     * reset to 1 by refresh and setState.
     */
    int page = 1;

    /**
     * Read once in onCreate and sent with every request.
     */
    String token;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    BaseDelegateAdapter task2Adapter;

    /**
     * Sub-adapters for the RecyclerView; modifyData clears and refills it on every response.
     */
    private List<DelegateAdapter.Adapter> mAdapters;

    /**
     * Rows accumulated across pages: cleared by setState and by a refreshType 1 response, and
     * appended to by a refreshType 2 response.
     */
    private ArrayList<CardOrderInfo.ListEntity> inComeList;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;

    /**
     * Status filter 1, 2 or 3 chosen by the tabs and sent as "status".
     */
    int orderState=1;

    @BindView(R.id.common_title_ll_search)
    EditText commonTitleLlSearch;

    @BindView(R.id.aty_search_iv_del)
    RelativeLayout atySearchIvDel;

    /**
     * An empty value means no mobile filter; only setState changes it.
     */
    String searchMobile="";
    /**
     * Left empty; setup happens in onCreate.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitleTvCenter.setText("贷款订单");
        token= ToolUtils.getUsertoken(mContext);
        // Calling getData before initData is fine: the response is observed on the main thread, so
        // it cannot be handled until onCreate returns and initData has built mAdapters and the
        // listeners.
        getData();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_loans_order;
    }

    @OnClick({R.id.common_title_ll_back, R.id.aty_search_iv_del})
    public void OnClickEvent(View v) {
        switch (v.getId()){
            case R.id.common_title_ll_back:{
                finish();
            }break;
            case R.id.aty_search_iv_del:{
                // Clearing the text only hides the delete icon through the text watcher; the list
                // is not refetched until the next search action or tab change.
                commonTitleLlSearch.setText("");
            }break;
        }
    }

    public void initData(){
        mAdapters = new LinkedList<>();
        // Load-more fires by itself when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Keeps the current orderState and searchMobile; the search box is not reread
                // here, and getData uses refreshType 1, so the rows are replaced.
                page = 1;
                getData();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {


                // page already points past the last loaded page. With page_count 3, after page 3
                // loads page is 4, 4 <= 3 fails and the no-more-data toast is shown.
                if(page<=page_count){
                    // Calls getDataList directly with refreshType 2, so the new rows are appended
                    // instead of replacing the list.
                    getDataList(2);
                }else{
                    // Without this the load-more indicator would keep spinning, since no request
                    // is made.
                    endRefresh();
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_more_data));
                }

            }

        });

        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int res)
            {
                switchView(res);
            }
        });

        commonTitleLlSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action applies the filter. Returning false lets the editor's
                // default handling continue.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    KeyboardUtils.hideSoftInput(v);
                    // Keeps the current tab and rereads the search box through setState.
                    setState(orderState);
                }
                return false;
            }
        });
        commonTitleLlSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so the delete icon stays hidden.
                if(!TextUtils.isEmpty(commonTitleLlSearch.getText().toString().trim())){
                    atySearchIvDel.setVisibility(View.VISIBLE);
                }else {
                    atySearchIvDel.setVisibility(View.GONE);

                }
            }
        });
    }
    /**
     * Maps the checked button id to status 1, 2 or 3 and reloads that tab; any other id changes
     * nothing.
     */
    private void switchView(int res)
    {
        switch (res)
        {
            case  R.id.radio_button_1:
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                orderState=1;
                setState(orderState);
                break;
            case  R.id.radio_button_2:
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                orderState=2;
                setState(orderState);
                break;

            case  R.id.radio_button_3:
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
                orderState=3;
                setState(orderState);


                break;
        }
    }

    public void setState(int state){
        orderState=state;
        // The text is not trimmed, so an 11-digit number plus a trailing space (12 characters)
        // sends an empty mobile and the list is unfiltered.
        String str=commonTitleLlSearch.getText().toString();
        // only a full 11-digit mobile number is taken as search filter
        searchMobile=str.length()==11?str:"";
        // Rows and adapters are emptied before the request, but the RecyclerView is rebuilt only
        // when the response arrives.
        if(inComeList!=null){
            inComeList.clear();
        }
        if(mAdapters!=null){
            mAdapters.clear();
        }
        page=1;
        getData();
    }





    /**
     * Always uses refreshType 1, so the response replaces the rows and the view is rebuilt.
     */
    public void getData(){
        getDataList(1);
    }

    /**
     * refreshType 1 replaces the rows and rebuilds the RecyclerView; refreshType 2 appends them
     * and first tries to keep the current adapter.
     */
    private void getDataList(int refreshType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", String.valueOf(page));
        map.put("status", String.valueOf(orderState));
        map.put("mobile", searchMobile);
        map.put("type", "2");


        // bindUntilEvent(DESTROY) disposes the request when the activity is destroyed, so
        // callbacks do not touch its views afterwards. The work runs on the io scheduler and
        // results arrive on the main thread.
        RetrofitHelper.setParamsCompleteGetAPI(map)
                .CardOrder(map)
                .map(new RetrofitHelper.HttpResultFuct<CardOrderInfo>())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CardOrderInfo>(mContext) {
                    @Override
                    protected void next(CardOrderInfo cardOrderInfo) {
                        // Stops both indicators before the rows are rebuilt.
                        endRefresh();
                        page_count=cardOrderInfo.getPager().getPage_count();
                        // Incremented only on success. A failed request leaves page unchanged, so
                        // the next load-more asks for the same page again.
                        page++;
                        modifyData(cardOrderInfo,refreshType);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only stops the indicators; the rows already shown stay.
                        super.onError(e);
                       endRefresh();

                    }
                });
    }

    /**
     * On code 1 the current tab is reloaded from page 1 through setState; any other code shows the
     * server's message and leaves the list as it is.
     */
    private void delOrder(String token,String id,int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);


        RetrofitHelper.setParamsCompleteGetAPI(map)
                .delCardOrder(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(LoansOrderActivity.this) {
                    @Override
                    protected void next(BaseInfo cardOrderInfo) {
                        if(cardOrderInfo.getCode()==1) {
                            setState(orderState);
                        }else {
                            ToastUtil.showShort(mContext,cardOrderInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Sends the order id with status "1" and then handles the reply the same way as delOrder.
     */
    private void recyclOrder(String token,String id,int pos) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("status", "1");


        RetrofitHelper.setParamsCompleteGetAPI(map)
                .recycleCardOrder(map)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(LoansOrderActivity.this) {
                    @Override
                    protected void next(BaseInfo cardOrderInfo) {
                        if(cardOrderInfo.getCode()==1) {
                            setState(orderState);
                        }else {
                            ToastUtil.showShort(mContext,cardOrderInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Finishes both refresh and load-more because callers do not track which one is running; the
     * null check skips this when the layout is not bound.
     */
    public void endRefresh(){
        if(refreshLayout!=null){
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore (true);
        }

    }

    /**
     * Builds a new adapter list on every response. A refresh also builds a new DelegateAdapter; a
     * load-more hands the list to the current one, so the list keeps its place.
     */
    private void modifyData(CardOrderInfo cardOrderInfo,int refreshType){
        // The adapter list is rebuilt from scratch on every response, so it is created if needed
        // and then emptied.
        if(mAdapters==null){
            mAdapters = new LinkedList<>();
        }
        if(mAdapters!=null){
            mAdapters.clear();
        }
        // If the response has no list, the exception is caught and logged. For refreshType 1 the
        // rows are already cleared by then, so the placeholder is shown.
        try {
            if (inComeList == null) {
                inComeList = new ArrayList<>();
            }
            if(refreshType==1){
                inComeList.clear();
            }
            // Rows are appended in the order the server returned them.
            int len = cardOrderInfo.getList().size();
            for (int count = 0; count < len; count++) {
                inComeList.add(cardOrderInfo.getList().get(count));
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }
        // Single-column grid with no padding, margins, gaps or background, so each order row spans
        // the full width.
        GridLayoutHelper task3Helper = new GridLayoutHelper(1);
        task3Helper.setPadding(0, 0, 0, 0);
        task3Helper.setMarginLeft(0);
        task3Helper.setMarginRight(0);
        task3Helper.setMarginBottom(0);
        task3Helper.setVGap(0);
        task3Helper.setHGap(0);
        task3Helper.setBgColor(0);
        // The item count is fixed to inComeList.size() when the adapter is made, which is why a
        // new adapter is built for each response.
        task2Adapter = new BaseDelegateAdapter(mContext, task3Helper, R.layout.vlayout_loans_order, inComeList.size(), 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                ImageView cardImageView = (ImageView) holder.getView(R.id.vlayout_cardorder_iv1);
                TextView statusTextView = (TextView) holder.getView(R.id.vlayout_cardorder_tv1);
                TextView serviceTextView = (TextView) holder.getView(R.id.vlayout_cardorder_tv2);

                TextView nameTextView = (TextView) holder.getView(R.id.vlayout_bs_tv3);
                TextView phoneTextView = (TextView) holder.getView(R.id.vlayout_bs_tv4);

                TextView bnameTextView = (TextView) holder.getView(R.id.vlayout_bs_tv7);
                TextView addtimeTextView = (TextView) holder.getView(R.id.vlayout_bs_tv8);

                // Guards against an empty or missing list, so onBindViewHolder does not index into
                // it.
                if (inComeList == null) {
                    return;
                } else {
                    if (inComeList.size() == 0) {
                        return;
                    } else {
                        // position indexes inComeList directly; this matches because the adapter's
                        // count is that list's size.
                        CardOrderInfo.ListEntity listEntity = inComeList.get(position);
                        nameTextView.setText(listEntity.getRealname());
                        // The full number is kept for the call dialog, while the view shows the
                        // masked number.
                        final String phone=listEntity.getMobile();

                        phoneTextView.setText(listEntity.getMobile_hide());

                        // The status must be numeric, or parseInt throws. Values outside 1–6 leave
                        // the text and color as last set on this recycled view.
                        int state=Integer.parseInt(listEntity.getStatus());
                        switch (state){
                            case 1:{
                                statusTextView.setText("待确认");
                                statusTextView.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                            }break;
                            case 2:{
                                statusTextView.setText("已完成");
                                statusTextView.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                            }break;
                            case 3:{
                                statusTextView.setText("未完成");
                                statusTextView.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                            }break;
                            case 4:{
                                statusTextView.setText("回收站");
                                statusTextView.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                            }break;
                            case 5:{
                                statusTextView.setText("待在查");
                                statusTextView.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                            }break;
                            case 6:{
                                statusTextView.setText("待激活");
                                statusTextView.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                            }break;

                        }


                        bnameTextView.setText(listEntity.getBname());
                        addtimeTextView.setText(listEntity.getAddtime());
                        final String orderId = listEntity.getId();
                        // Tapping the card image deletes the order; delOrder then reloads the tab
                        // from page 1.
                        holder.getView(R.id.vlayout_cardorder_iv1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //删除
                                delOrder(token,orderId, position);
                            }
                        });
                        // The service text opens MyKeFuActivity.
                        holder.getView(R.id.vlayout_cardorder_tv2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(mContext, MyKeFuActivity.class);
                                mContext.startActivity(intent);
                            }
                        });


                        phoneTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CallPhoneDialog.callPhone(mContext,phone,"");
                            }
                        });
                    }
                }
            }
        };
        // The rows adapter is added only when there are rows, so the placeholder check below sees
        // an empty list otherwise.
        if(inComeList.size()>0) {
            mAdapters.add(task2Adapter);
        }


        // Placeholder laid out as one full-width column on a white background.
        ColumnLayoutHelper columnLayoutHelper = new ColumnLayoutHelper();
        columnLayoutHelper.setWeights(new float[]{100.0f});
        columnLayoutHelper.setMarginBottom(0);
        columnLayoutHelper.setBgColor(Color.WHITE);
        BaseDelegateAdapter task4Adapter1 = new BaseDelegateAdapter(mContext, columnLayoutHelper, R.layout.vlayout_message_list_no_data, 1, 3) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

            }
        };
        // Added only when no rows were added, so mAdapters ends up holding exactly one of the two
        // adapters.
        if(mAdapters.size()==0) {
            mAdapters.add(task4Adapter1);
        }

        // For load-more, if refill reports success the existing DelegateAdapter is kept and the
        // scroll position stays; otherwise the view is rebuilt below.
        if (refreshType == 2 && BaseDelegateAdapter.refill(mRecyclerView, mAdapters)) {
            return;
        }

        // set VirtualLayoutManager
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        // A full rebuild installs a new layout manager, a new view pool and a new DelegateAdapter.
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        // set RecycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // Keeps at most 2 recycled views of view type 0.
        viewPool.setMaxRecycledViews(0, 2);

        // set DelegateAdapter to RecyclerView
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setAdapters(mAdapters);
        // The new adapter is notified before being attached, then set on the RecyclerView, which
        // replaces the previous one.
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);


    }
}
