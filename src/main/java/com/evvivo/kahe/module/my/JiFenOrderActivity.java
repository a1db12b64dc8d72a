/*
 * Shows a paged, status-filtered list of orders from the server and lets the user delete an order,
 * read a rejection reason or copy a service contact from each row. onCreate sends the first
 * request through getData and then wires the listeners in initData. Every fetch goes through
 * getDataList, whose success handler stores page_count, advances page and hands the result to
 * modifyData, which rebuilds the adapter chain behind mRecyclerView. A tab change, a submitted
 * search and a successful delete all go through setState, which restarts at page 1.
 * Pull-to-refresh also restarts at page 1, while load-more appends pages until page passes
 * page_count.
 */
package com.evvivo.kahe.module.my;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.evvivo.kahe.entity.JiFenOrderInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ClipboardUtils;
import com.evvivo.kahe.utils.DisplayUtil;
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

public class JiFenOrderActivity extends RxBaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.common_title_ll_search)
    EditText commonTitleLlSearch;
    @BindView(R.id.aty_search_iv_del)
    RelativeLayout atySearchIvDel;
    @BindView(R.id.radio_button_1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button_1_2)
    RadioButton radioButton1_2;
    @BindView(R.id.radio_button_2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button_3)
    RadioButton radioButton3;
    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Replaced by a new instance on every modifyData call, because its item count is fixed when it
     * is built.
     */
    BaseDelegateAdapter task2Adapter;
    /**
     * Rows gathered across every loaded page; the row adapter reads from it by position, so it
     * must match the count the adapter was built with.
     */
    private ArrayList<JiFenOrderInfo.DataBean.ListBean> inComeList;

    /**
     * Adapter chain given to the DelegateAdapter; modifyData empties and refills it on each
     * response.
     */
    private List<DelegateAdapter.Adapter> mAdapters;
    String token;
    /**
     * Next page to request, not the page on screen: it is 1 before the first fetch and rises by
     * one after each successful response.
     */
    int page = 1;
    /**
     * Total page count from the last response; it stays 0 until the first response arrives.
     */
    int page_count;
    /**
     * Status code sent as the "status" parameter; switchView sets it from the checked tab.
     */
    int orderState = 1;
    /**
     * Mobile filter sent with every request; empty means no filter.
     */
    String searchMobile = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_loans_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    /**
     * The bound views are used straight after super.onCreate, so they must be bound by the time it
     * returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonTitleTvCenter.setText("积分订单");
        // Read once here and reused for every list, delete and recycle request.
        token = ToolUtils.getUsertoken(mContext);
        // The request is sent before initData runs, but its result is posted to the main thread
        // and so arrives after onCreate returns, when mAdapters and the listeners already exist.
        getData();
        initData();
    }


    @OnClick({R.id.common_title_ll_back, R.id.aty_search_iv_del})
    public void OnClickEvent(View view){
        switch (view.getId()){
            case R.id.common_title_ll_back:
                this.finish();
                break;
            // Clearing the box only hides this button through the TextWatcher; it does not reload,
            // so the old mobile filter stays until a search is submitted or a tab changes.
            case R.id.aty_search_iv_del:
                commonTitleLlSearch.setText("");
                break;
            default:
                break;

        }
    }

    public void initData() {
        mAdapters = new LinkedList<>();

        refreshLayout.setEnableAutoLoadMore(true);//是否开启自动加载功能（非必须）

        // Pull-to-refresh resets to the first page; getData passes type 1, so the response
        // replaces the rows instead of adding to them.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getData();
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page is the next page to fetch. With page_count 3, the first load leaves page at
                // 2, load-more fetches pages 2 and 3, and page then reaches 4, which is greater
                // than 3, so the no-more-data toast is shown.
                if(page <= page_count) {
                    getDataList(2);
                }else{
                    // The load-more spinner must be stopped here because no request is sent that
                    // would stop it.
                    endRefresh();
                    ToastUtil.showShort(mContext,mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });

        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Every tab change reloads from page 1 through switchView and setState.
                switchView(checkedId);
            }
        });

        commonTitleLlSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is the value of EditorInfo.IME_ACTION_SEARCH, so a search key press applies
                // the box's text as the filter for the current tab.
                if(actionId == 3){
                    KeyboardUtils.hideSoftInput(v);
                    setState(orderState);
                }
                // Returning false leaves the editor's default action handling in place.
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
                // The text is trimmed, so whitespace alone counts as empty and keeps the clear
                // button hidden.
                if(!TextUtils.isEmpty(commonTitleLlSearch.getText().toString().trim())){
                    atySearchIvDel.setVisibility(View.VISIBLE);
                }else{
                    atySearchIvDel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unchecks all four buttons first so that only the button for checkedId stays checked.
     */
    private void switchView(int checkedId) {
        radioButton1.setChecked(false);
        radioButton1_2.setChecked(false);
        radioButton2.setChecked(false);
        radioButton3.setChecked(false);

        // Maps each tab to the status code for the request: 1, 7, 2 or 3. An unknown id leaves
        // orderState unchanged and sends no request.
        switch (checkedId){
            case R.id.radio_button_1:
                radioButton1.setChecked(true);
                orderState = 1;
                setState(orderState);
                break;
            case R.id.radio_button_1_2:
                radioButton1_2.setChecked(true);
                orderState = 7;
                setState(orderState);
                break;
            case R.id.radio_button_2:
                radioButton2.setChecked(true);
                orderState = 2;
                setState(orderState);
                break;
            case R.id.radio_button_3:
                radioButton3.setChecked(true);
                orderState = 3;
                setState(orderState);
                break;
            default:
                break;
        }
    }

    /**
     * Shared entry point for a reload. It stores the status, reads the mobile filter from the
     * search box, drops the loaded rows and adapters, and fetches page 1 again.
     */
    public void setState(int orderState) {
        this.orderState = orderState;

        String string = commonTitleLlSearch.getText().toString();
        // Exactly 11 characters replaces the mobile filter; any other length, including empty,
        // clears it.
        searchMobile = string.length() == 11 ? string : "";
        if(inComeList != null){
            inComeList.clear();
        }
        if(mAdapters != null){
            mAdapters.clear();
        }

        // The response to getData replaces the rows, so a reload always starts from the first
        // page.
        page = 1;
        getData();
    }

    public void getData(){
        getDataList(1);
    }

    /**
     * refreshLayoutType 1 makes modifyData replace inComeList; 2 makes it append the page.
     */
    private void getDataList(final int refreshLayoutType) {
        Map<String, String> mParams = new HashMap<>();
        mParams.put("token", token);
        // page is sent as it stands and is advanced only in the success handler, so two load-more
        // calls sent before a reply would ask for the same page.
        mParams.put("page", String.valueOf(page));
        mParams.put("status", String.valueOf(orderState));//1待确定，2已完成，3未完成
        mParams.put("mobile", searchMobile);
        // Fixed order type sent with every request.
        mParams.put("type", "5");
        RetrofitHelper
                .setParamsCompleteGetAPI(mParams)
                .JifenOrder(mParams)
                .map(new RetrofitHelper.HttpResultFuct<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<JiFenOrderInfo.DataBean>(mContext) {
                    @Override
                    protected void next(JiFenOrderInfo.DataBean info) {
                        endRefresh();
                        // page_count is refreshed on every response, so the load-more limit
                        // follows the server. If page 2 comes back with page_count 2, page becomes
                        // 3 and the next load-more shows no more data.
                        page_count = info.getPager().getPage_count();
                        page++;
                        modifyData(info,refreshLayoutType);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        endRefresh();
                    }
                });
    }

    /**
     * Deletes by order id without a confirmation step.
     */
    private void delOrder(String token,String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        RetrofitHelper
                .setParamsCompleteGetAPI(map)
                .delCardOrder(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo info) {
                        // Code 1 is treated as success and reloads from page 1 with the current
                        // tab and search text; any other code shows the server's message.
                        if(info.getCode()  == 1){
                            setState(orderState);
                        }else{
                            ToastUtil.showShort(mContext,info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    private void recyclOrder(String token,String id, final int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", id);
        map.put("status", "1");
        RetrofitHelper
                .setParamsCompleteGetAPI(map)
                .recycleCardOrder(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo info) {
                        if(info.getCode() == 1){
                            setState(orderState);
                        }else{
                            ToastUtil.showShort(mContext,info.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Stops both the refresh and the load-more indicators, since one callback serves both. The
     * null check covers responses that arrive after the bindings are cleared.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Rebuilds the adapter chain every time and sets it on the existing DelegateAdapter, so the
     * list redraws rather than updating in place while keeping its scroll position.
     */
    private void modifyData(final JiFenOrderInfo.DataBean userInfoBean, final int refreshLayoutType) {

        // Ends with an empty, non-null mAdapters, because the chain is rebuilt from nothing on
        // each response.
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }

        /*************************************任务2************************************************************/
        try {
            // If getList() returns null, the size() call throws, and the exception is caught and
            // logged. inComeList then keeps its earlier rows, or is left empty when type 1 had
            // already cleared it.
            if (inComeList == null)
                inComeList = new ArrayList<>();
            // Type 1 replaces the rows and any other type appends them: with 10 rows on page 1 and
            // 10 on page 2, a load-more leaves 20 rows.
            if (refreshLayoutType == 1) {
                inComeList.clear();
            }
            for (int i = 0, size = userInfoBean.getList().size(); i < size; i++) {
                inComeList.add(userInfoBean.getList().get(i));
            }
        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        // A one-column grid with no padding, gaps or margins, so each order fills a full-width
        // row.
        GridLayoutHelper gridLayoutHelper2 = new GridLayoutHelper(1);
        gridLayoutHelper2.setPadding(0, 0, 0, 0);
        gridLayoutHelper2.setMarginLeft(0);
        gridLayoutHelper2.setMarginRight(0);
        gridLayoutHelper2.setMarginBottom(0);
        gridLayoutHelper2.setVGap(0);
        gridLayoutHelper2.setHGap(0);
        gridLayoutHelper2.setBgColor(0);
        // 动态数据添加进来
        task2Adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper2, R.layout.jifen_order_item, inComeList.size(), 1) {
            @Override
            public void onBindViewHolder(final BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                TextView tv2 = holder.getView(R.id.tv_shiyongjifen);
                TextView tv3 =  holder.getView(R.id.tv_duihuanjine);
                TextView tv4 = holder.getView(R.id.tv_duihuanshangpin);
                TextView tv5 = holder.getView(R.id.vlayout_cardorder_tv1);
                TextView tvchakan = holder.getView(R.id.tv_chakanyuanyin);
                TextView tvbname = holder.getView(R.id.vlayout_bs_tv7);
                TextView tvaddtime = holder.getView(R.id.vlayout_bs_tv8);

                // Guards against binding after setState has emptied inComeList but before the new
                // adapter chain is in place.
                if (inComeList == null) {
                    return;
                }
                if (inComeList.size() == 0) {
                    return;
                }
                // position indexes inComeList directly; this holds because the adapter's count
                // equals the list size at build time.
                final JiFenOrderInfo.DataBean.ListBean incomeInfo = inComeList.get(position);

                tv2.setText(incomeInfo.getIntegral());
                tv3.setText(incomeInfo.getPrice());
                tv4.setText(incomeInfo.getCname());

                // The status string is parsed as an integer and mapped to a label and a color.
                // Codes outside 1 to 6 leave tv5 as the recycled view last showed it.
                String state = incomeInfo.getStatus();
                // Hidden first on every bind because holders are reused; only status 3 shows it
                // again.
                tvchakan.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(state)){
                    switch (Integer.parseInt(state)){
                        case 1:
                            tv5.setText("待确认");
                            tv5.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                            break;
                        case 2:
                            tv5.setText("已完成");
                            tv5.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                            break;
                        case 3:
                            tv5.setText("未完成");
                            tv5.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                            tvchakan.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            tv5.setText("回收站");
                            tv5.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                            break;
                        case 5:
                            tv5.setText("待在查");
                            tv5.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                            break;
                        case 6:
                            tv5.setText("待激活");
                            tv5.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                            break;
                        default:
                            break;
                    }
                }
                tvbname.setText(incomeInfo.getBname());
                tvaddtime.setText(incomeInfo.getAddtime());

                // Captured for the click listener, which runs later for the row bound here.
                final String orderId = incomeInfo.getId();
                holder.getView(R.id.vlayout_cardorder_iv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delOrder(token,orderId, position);
                    }
                });
                tvchakan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shows the reason text for this row's order in a reminder dialog.
                        DisplayUtil.showRemindDialog(JiFenOrderActivity.this,incomeInfo.getReason());
                    }
                });
                holder.getView(R.id.vlayout_cardorder_tv2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the contact dialog for this row's order.
                        final View viewDialog = View.inflate(getApplication(), R.layout.kefu_wx_dialog, null);
                        TextView ts = viewDialog.findViewById(R.id.tv_title);
                        // append keeps whatever text the layout gives tv_title and adds the
                        // contact ID after it.
                        ts.append(incomeInfo.getService_wx());
                        final Dialog dialog = DisplayUtil.showDialog(JiFenOrderActivity.this,viewDialog, Gravity.CENTER);
                        viewDialog.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Copies the contact ID, then asks whether to open the app. Both
                                // buttons of the prompt close the contact dialog, and only the
                                // first one calls ToolUtils.goWx.
                                ClipboardUtils.copyText(incomeInfo.getService_wx(),getApplication());
                                DisplayUtil.showSimpleDialog(JiFenOrderActivity.this, "", "复制成功，前去微信添加朋友粘贴", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                                ToolUtils.goWx(getApplication());
                                            }
                                        }, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                            }
                        });
                        viewDialog.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
            }

        };
        // The row adapter joins the chain only when there are rows, so an empty list falls through
        // to the placeholder.
        if(inComeList.size() > 0)
            mAdapters.add(task2Adapter);

        //暂无数据
        final ColumnLayoutHelper columnLayoutHelper = new ColumnLayoutHelper();
        columnLayoutHelper.setWeights(new float[]{100f});
        columnLayoutHelper.setMarginBottom(0);
        columnLayoutHelper.setBgColor(Color.WHITE);
        // A single full-width placeholder item with view type 3, shown in place of the rows.
        BaseDelegateAdapter noDataAdapter = new BaseDelegateAdapter(mContext, columnLayoutHelper, R.layout.vlayout_message_list_no_data, 1, 3) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
            }
        };
        // mAdapters is empty here only when no rows were added, so the placeholder and the rows
        // never appear together.
        if(mAdapters.size() == 0){
            mAdapters.add(noDataAdapter);
        }

        // When refill returns true, the new chain has been applied to the RecyclerView's existing
        // adapter and the one-time setup below is skipped.
        if (BaseDelegateAdapter.refill(mRecyclerView, mAdapters)) {
            return;
        }
        // Otherwise the layout manager, view pool and DelegateAdapter are created and attached.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 2);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.setAdapters(mAdapters);
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }

}
