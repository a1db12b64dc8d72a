/*
 * Shows the user's card application orders in a paged, pull-to-refresh list, filtered by one of
 * six status tabs and by an optional 11-character mobile number. Each query goes through
 * getDataList, and its reply lands in modifyData, which merges the rows into inComeList and
 * rebuilds the vlayout sections. The fields page, page_count, orderState and searchMobile are
 * shared by the listeners and the request code. setState resets paging and reloads, the load-more
 * listener appends the next page, and a successful delete or restore reloads the current tab.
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
import com.evvivo.kahe.module.common.WebActivity;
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

public class CardOrderActivity extends RxBaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;

    @BindView(R.id.refreshlayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fg_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.circle_progress)
    CircleProgressView circleProgress;
    @BindView(R.id.radio_button_1)
    RadioButton radioButton1;
    @BindView(R.id.radio_button_2)
    RadioButton radioButton2;
    @BindView(R.id.radio_button_3)
    RadioButton radioButton3;
    @BindView(R.id.radio_button_4)
    RadioButton radioButton4;
    @BindView(R.id.radio_button_5)
    RadioButton radioButton5;
    @BindView(R.id.radio_button_6)
    RadioButton radioButton6;
    @BindView(R.id.radio_group_button)
    RadioGroup radioGroupButton;
    @BindView(R.id.common_title_ll_search)
    EditText commonTitleLlSearch;
    @BindView(R.id.aty_search_iv_del)
    RelativeLayout atySearchIvDel;

    /**
     * Sections handed to the DelegateAdapter in display order; modifyData clears and refills this
     * list on every reply.
     */
    private List<DelegateAdapter.Adapter>  mAdapters;
    BaseDelegateAdapter task2Adapter;
    /**
     * Rows shown in the order section, gathered across pages: a type-1 reply replaces them and a
     * type-2 (load-more) reply appends to them.
     */
    private ArrayList<CardOrderInfo.ListEntity> inComeList;
    String token;
    /**
     * page is the next page to request; it starts at 1 and goes up after every successful reply.
     * page_count is the total from the last reply's pager. Example: with page_count 3, three
     * successful loads leave page at 4, and load-more then stops.
     */
    int page = 1, page_count;
    /**
     * Status filter sent as "status"; values 1 to 6 match radio buttons 1 to 6, and it starts at
     * 1.
     */
    int orderState = 1;
    /**
     * Mobile filter sent with every request. Only setState assigns it, so typing alone changes
     * nothing until a search action, a tab switch or a reload.
     */
    String searchMobile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The code below uses the bound views right away, so they must be bound by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);

        commonTitleTvCenter.setText("申卡订单");
        // The token is read once and reused for the list, delete and restore requests.
        token = ToolUtils.getUsertoken(mContext);

        // The first request goes out before initData attaches the listeners. Its reply arrives
        // later on the main thread, and modifyData creates mAdapters itself if it is still null.
        getData();
        initData();
    }

    @OnClick({R.id.common_title_ll_back,R.id.aty_search_iv_del})
    public void OnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.aty_search_iv_del:
                // Emptying the text hides this button through the TextWatcher but does not reload;
                // searchMobile keeps its old value until setState runs again.
                commonTitleLlSearch.setText("");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_card_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

    }

    public void initData() {
        mAdapters = new LinkedList<>();
        //设置是否启用上拉加载功能
        refreshLayout.setEnableAutoLoadMore(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts at page 1 and uses type 1, so the rows are replaced
                // instead of appended.
                page = 1;
                getData();
            }
        });
        //加载
        refreshLayout.setEnableLoadMore(true);
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page already points at the next unfetched page, so page <= page_count means at
                // least one page remains.
                if (page <= page_count) {
                    getDataList(2);
                } else {
                    // No request is sent on this path, so both indicators have to be finished here
                    // or the footer keeps spinning.
                    endRefresh();
                    ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_more_data));
                }
            }
        });
        radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button; switchView maps it to a status.
                switchView(i);
            }
        });
        commonTitleLlSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning false in every case
                // leaves the event to the default editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(v);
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
                // The delete button shows only while the trimmed text is non-empty, so whitespace
                // alone keeps it hidden.
                if (!TextUtils.isEmpty(commonTitleLlSearch.getText().toString().trim())) {
                    atySearchIvDel.setVisibility(View.VISIBLE);
                } else {
                    atySearchIvDel.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Forces exactly one of the six buttons to be checked, records the matching status and
     * reloads; an id outside the six does nothing. Example: checking button 4 sets orderState to 4
     * and requests page 1 with status 4.
     */
    private void switchView(int i) {
        switch (i) {
            case R.id.radio_button_1:
                radioButton1.setChecked(true);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
                orderState = 1;
                setState(orderState);
                break;
            case R.id.radio_button_2:
                radioButton1.setChecked(false);
                radioButton2.setChecked(true);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
                orderState = 2;
                setState(orderState);
                break;
            case R.id.radio_button_3:
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(true);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
                orderState = 3;
                setState(orderState);
                break;
            case R.id.radio_button_4:
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(true);
                radioButton5.setChecked(false);
                radioButton6.setChecked(false);
                orderState = 4;
                setState(orderState);
                break;
            case R.id.radio_button_5:
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(true);
                radioButton6.setChecked(false);
                orderState = 5;
                setState(orderState);
                break;
            case R.id.radio_button_6:
                radioButton1.setChecked(false);
                radioButton2.setChecked(false);
                radioButton3.setChecked(false);
                radioButton4.setChecked(false);
                radioButton5.setChecked(false);
                radioButton6.setChecked(true);
                orderState = 6;
                setState(orderState);
                break;
            default:
                break;
        }
    }

    /**
     * Every full reload comes through here: tab switches, the search action, and a successful
     * delete or restore. Rows and sections are cleared before the request, so the reply builds the
     * list from scratch.
     */
    public void setState(int state) {
        orderState = state;
        String mobile = commonTitleLlSearch.getText().toString();
        // A mobile filter is only taken at 11 characters; anything else sends no filter.
        searchMobile = mobile.length() == 11 ? mobile : "";
        if (inComeList != null) {
            inComeList.clear();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }
        // Paging restarts, so the reply's page_count and the page++ in getDataList begin again
        // from page 1.
        page = 1;
        getData();
    }

    public void getData() {
        // Type 1 means the reply replaces the rows and installs a new adapter.
        getDataList(1);
    }

    /**
     * refreshLayoutType is passed on to modifyData: 1 replaces the rows and installs a new
     * adapter, and 2 appends the rows and first tries to refill the current adapter.
     */
    private void getDataList(final int refreshLayoutType) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("page", String.valueOf(page));
        params.put("status", String.valueOf(orderState));
        params.put("mobile", searchMobile);
        // This screen always sends type "1"; status and mobile carry the filters.
        params.put("type", "1");

        RetrofitHelper.setParamsCompleteGetAPI(params).CardOrder(params)
                .map(new RetrofitHelper.HttpResultFuct<CardOrderInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<CardOrderInfo>(mContext) {
                    @Override
                    protected void next(final CardOrderInfo cardOrderInfo) {
                        // Indicators stop before the data is processed, so a throw in modifyData
                        // cannot leave them spinning.
                        endRefresh();
                        // page moves on only after a successful reply, so a failed request retries
                        // the same page next time.
                        page_count = cardOrderInfo.getPager().getPage_count();
                        page++;
                        modifyData(cardOrderInfo, refreshLayoutType);

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure page and the rows are left as they were; only the indicators
                        // are stopped.
                        super.onError(e);
                        endRefresh();
                    }
                });
    }

    /**
     * Deletes one order by id. On code 1 the current tab reloads from page 1; otherwise the
     * server's message is shown. The request is bound to the activity and dropped on DESTROY.
     */
    private void delOrder(String token, String orderId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", orderId);
        RetrofitHelper.setParamsCompleteGetAPI(params).delCardOrder(params)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() == 1) {
                            setState(orderState);
                        } else {
                            ToastUtil.showShort(mContext, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Restores one order by sending status "1" with its id. The reply is handled like a delete: on
     * code 1 the tab reloads, otherwise the message is shown.
     */
    private void recyclOrder(String token, String orderId, int position) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", orderId);
        params.put("status", "1");
        RetrofitHelper.setParamsCompleteGetAPI(params).recycleCardOrder(params)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        if (baseInfo.getCode() == 1) {
                            setState(orderState);
                        } else {
                            ToastUtil.showShort(mContext, baseInfo.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * Both the header and the footer are finished, because a reply may come from either a refresh
     * or a load-more.
     */
    public void endRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Rebuilds every section on each response; a new DelegateAdapter is installed except on
     * load-more, which hands the sections to the current one. The order is tip (states 1, 5 and
     * 6 only), then orders, then the no-data
     * placeholder only when neither of those was added.
     */
    private void modifyData(CardOrderInfo cardOrderInfo, int refreshLayoutType) {
        if (mAdapters == null) {
            mAdapters = new LinkedList<>();
        }
        if (mAdapters != null) {
            mAdapters.clear();
        }
        // A reply without a list throws inside this block and is only logged. The rows then stay
        // as they were, which is already empty for a type-1 reply.
        try {
            if (inComeList == null) {
                inComeList = new ArrayList<>();
            }
            // Example: page 1 returns 10 rows and a load-more returns 10 more, so inComeList holds
            // 20 and the order section is built with 20 items.
            if (refreshLayoutType == 1) {
                inComeList.clear();
            }
            int size = cardOrderInfo.getList().size();
            for (int i = 0; i < size; i++) {
                inComeList.add(cardOrderInfo.getList().get(i));
            }

        } catch (Exception e) {
            LogUtils.e("首页banner" + e.toString());
        }

        //订单提示
        ColumnLayoutHelper helper = new ColumnLayoutHelper();
        // 通栏样式 float[] weights, 权重（这里用来确定高度） int bgColor 背景颜色 int viewType
        helper.setWeights(new float[]{100});
        helper.setMarginBottom(0);
        helper.setBgColor(Color.WHITE);
        // The tip section holds a single item and is rebuilt with each reply.
        BaseDelegateAdapter task0Adapter = new BaseDelegateAdapter(mContext, helper, R.layout.vlayout_card_order_tip, 1, 3) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                TextView tvCardOrderTip = (TextView) holder.getView(R.id.card_order_tip);
                // The text is chosen from orderState when the item binds, not when the adapter is
                // built.
                switch (orderState) {
                    case 1:
                        tvCardOrderTip.setText(mContext.getResources().getString(R.string.order_tip1));
                        break;
                    case 5:
                        tvCardOrderTip.setText(mContext.getResources().getString(R.string.order_tip2));
                        break;
                    case 6:
                        tvCardOrderTip.setText(mContext.getResources().getString(R.string.order_tip3));
                        break;
                    default:
                        break;
                }
            }
        };
        if (orderState == 1 || orderState == 5 || orderState == 6) {
            mAdapters.add(task0Adapter);
        }

        //Cardorder的
        GridLayoutHelper task2helper = new GridLayoutHelper(1);
        task2helper.setPadding(0, 0, 0, 0);
        task2helper.setMarginLeft(0);
        task2helper.setMarginRight(0);
        task2helper.setMarginBottom(0);
        task2helper.setVGap(0);
        task2helper.setHGap(0);
        task2helper.setBgColor(0);
        // The item count is fixed to the row count at build time, so this adapter fits only the
        // rows present now; each reply builds a new one.
        task2Adapter = new BaseDelegateAdapter(
                mContext, task2helper, R.layout.vlayout_card_order, inComeList.size(), 1) {

            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivCardOrder1 = (ImageView) holder.getView(R.id.vlayout_cardorder_iv1);
                TextView tvCardorder1 = (TextView) holder.getView(R.id.vlayout_cardorder_tv1);
                TextView tvCardorder2 = (TextView) holder.getView(R.id.vlayout_cardorder_tv2);
                TextView tvCardorder3 = (TextView) holder.getView(R.id.vlayout_cardorder_tv3);
                TextView tvCardorder4 = (TextView) holder.getView(R.id.vlayout_cardorder_tv4);
                TextView textView3 = (TextView) holder.getView(R.id.vlayout_bs_tv3);
                TextView textView4 = (TextView) holder.getView(R.id.vlayout_bs_tv4);
                TextView textView7 = (TextView) holder.getView(R.id.vlayout_bs_tv7);
                TextView textView8 = (TextView) holder.getView(R.id.vlayout_bs_tv8);
                TextView textView9 = (TextView) holder.getView(R.id.vlayout_bs_tv9);

                // Guards for an empty or missing list, so nothing is indexed when there are no
                // rows.
                if (inComeList == null) {
                    return;
                }
                if (inComeList.size() == 0) {
                    return;
                }
                // position indexes inComeList directly, because this section holds exactly
                // inComeList.size() items.
                final CardOrderInfo.ListEntity incomeInfo = inComeList.get(position);
                String name = incomeInfo.getRealname();
                textView3.setText(name);
                final String phone = incomeInfo.getMobile();
                // The row shows the masked number, but a tap dials the full number kept in phone.
                textView4.setText(incomeInfo.getMobile_hide());
                textView9.setText(incomeInfo.getCycle());
                final String status = incomeInfo.getStatus();
                // This check makes the delete icon visible for status 5. For status 1 the switch
                // below sets it back to INVISIBLE, so status 5 is the only one left showing it.
                if ("1".endsWith(status) || "5".endsWith(status)) {
                    //待确认或待在查时显示
                    ivCardOrder1.setVisibility(View.VISIBLE);
                } else {
                    //其他状态不显示
                    ivCardOrder1.setVisibility(View.INVISIBLE);
                }

                // The restore action appears only for orders in status 4; the label names that
                // state as the recycle bin.
                if ("4".endsWith(status)) {
                    //状态为回收站时显示
                    tvCardorder3.setVisibility(View.VISIBLE);
                } else {
                    tvCardorder3.setVisibility(View.GONE);
                }


                // status must be a numeric string, since parseInt throws on anything else. Values
                // outside 1 to 6 leave the label text and colour as they were from the last bind
                // of this view.
                switch (Integer.parseInt(status)) {
                    case 1:
                        tvCardorder1.setText("待确认");
                        tvCardorder1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                        ivCardOrder1.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        tvCardorder1.setText("已完成");
                        tvCardorder1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                        break;
                    case 3:
                        tvCardorder1.setText("未完成");
                        tvCardorder1.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                        break;
                    case 4:
                        tvCardorder1.setText("回收站");
                        tvCardorder1.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
                        break;
                    case 5:
                        tvCardorder1.setText("待在查");
                        tvCardorder1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                        break;
                    case 6:
                        tvCardorder1.setText("待激活");
                        tvCardorder1.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
                        break;
                }

                String bname = incomeInfo.getBname();
                textView7.setText(bname);
                String addtime = incomeInfo.getAddtime();
                textView8.setText(addtime);
                final String orderId = incomeInfo.getId();

                // Listeners are set again on every bind, so a recycled view always acts on the
                // order it currently shows.
                holder.getView(R.id.vlayout_cardorder_iv1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delOrder(token, orderId, position);
                    }
                });
                holder.getView(R.id.vlayout_cardorder_tv2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, MyKeFuActivity.class));
                    }
                });
                tvCardorder3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclOrder(token, orderId, position);
                    }
                });
                textView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallPhoneDialog.callPhone(mContext, phone, "");
                    }
                });
                // Opens the bank's site in the in-app web view only when the row has a non-empty
                // address; otherwise the tap does nothing.
                tvCardorder4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String bankUrl = incomeInfo.getBnamewebsite();
                        if (TextUtils.isEmpty(bankUrl)) {
                            return;
                        }
                        WebActivity.goWebView(mContext, bankUrl);
                    }
                });
            }
        };
        // The order section is added only when there are rows; an empty section would not leave
        // mAdapters empty for the placeholder check below.
        if (inComeList.size() > 0) {
            mAdapters.add(task2Adapter);
        }

        //无数据提示
        ColumnLayoutHelper helper2 = new ColumnLayoutHelper();
        // 通栏样式 float[] weights, 权重（这里用来确定高度） int bgColor 背景颜色 int viewType
        helper2.setWeights(new float[]{100});
        helper2.setMarginBottom(0);
        helper2.setBgColor(Color.WHITE);
        // A single-item no-data placeholder, used only when neither the tip nor the order section
        // was added.
        BaseDelegateAdapter task1Adapter = new BaseDelegateAdapter(mContext, helper2, R.layout.vlayout_message_list_no_data, 1, 2) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);

            }
        };
        if (mAdapters.size() == 0) {
            mAdapters.add(task1Adapter);
        }


        // On load-more, a true result from refill keeps the current RecyclerView setup and ends
        // here. A false result falls through and rebuilds everything as a refresh does.
        if (refreshLayoutType == 2 && BaseDelegateAdapter.refill(mRecyclerView, mAdapters)) {
            return;
        }

        // Each full rebuild installs a fresh layout manager, view pool and DelegateAdapter, so
        // nothing from the previous list's adapter stays attached.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(mContext);
        mRecyclerView.setLayoutManager(virtualLayoutManager);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        // 通栏样式 int viewType viewType 的种类（默认为：1） 例如：轮播图类型 进店类型
        viewPool.setMaxRecycledViews(0, 2);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);

        delegateAdapter.setAdapters(mAdapters);
        // The sections are set and notified before the adapter is attached, so the RecyclerView
        // shows the new sections as soon as setAdapter runs.
        delegateAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(delegateAdapter);
    }

}
