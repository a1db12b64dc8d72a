/*
 * Shows a paged list of card orders filtered by order state and an optional mobile number, and
 * fetches each page from the server. onCreate sends the first request, and initData then wires
 * pull-to-refresh, load-more, the three state tabs and the search box. Every reload goes through
 * setState or getData to getDataList, with page reset to 1. Each successful response advances page
 * and passes the result to modifyData, which rebuilds the adapter list and installs it on the
 * RecyclerView. The fields page, page_count, orderState, searchMobile and inComeList are shared
 * across these calls, so changing one affects the next request.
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

/**
 * 综合订单
 */

public class ComprehensiveOrderActivity extends RxBaseActivity {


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
   * Rebuilt on every response by modifyData: it holds either the order adapter or the empty-state
   * adapter, never both.
   */
  private List<DelegateAdapter.Adapter> mAdapters;
  BaseDelegateAdapter task2Adapter;
  String token;
  /**
   * page is the next page to request, not the one on screen; page_count is the server's total,
   * taken from each response's pager.
   */
  int page = 1, page_count;
  /**
   * Rows accumulate across load-more responses and are cleared on any reload from page 1.
   */
  private ArrayList<CardOrderInfo.ListEntity> inComeList;
  int orderState = 1;//订单状态，默认为1：待确认,2:已完成,3:未成功
  /**
   * Sent as the "mobile" parameter; setState sets it to the search text only when that text is
   * exactly 11 characters long.
   */
  String searchMobile = "";
  /** Order type sent with each list request: 99 all orders, 3 pull-new (PullNewOrderActivity). */
  String orderType = "99";


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // With no "title" extra, or an empty one, a fixed default title is shown.
    String title = getIntent().getStringExtra("title");
    if (TextUtils.isEmpty(title)) {
      commonTitleTvCenter.setText("拉新订单");
    } else {
      commonTitleTvCenter.setText(title);
    }
    // The token must be read before getData, because getDataList puts it in every request.
    token = ToolUtils.getUsertoken(mContext);
    // The request is sent before initData attaches any listeners, but its result arrives later on
    // the main thread. modifyData creates mAdapters itself if it is still null.
    getData();
    initData();
  }

  @Override
  public void initViews(Bundle savedInstanceState) {
  }

  @OnClick({R.id.common_title_ll_back, R.id.aty_search_iv_del})
  public void OnClickEvent(View view) {
    switch (view.getId()) {
      case R.id.common_title_ll_back://返回
        finish();
        break;
      case R.id.aty_search_iv_del:
        commonTitleLlSearch.setText("");
        break;
    }
  }

  public void initData() {
    mAdapters = new LinkedList<>();
    // Example of load-more: after the first response page is 2, and with page_count 3, pages 2 and
    // 3 are appended. page then becomes 4, which is above 3, so the next load-more shows the
    // no-more-data toast.
    refreshLayout.setEnableAutoLoadMore(true);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Reset to page 1 so that getData's type 1 replaces the rows instead of appending to them.
        page = 1;
        getData();
      }
    });
    refreshLayout.setEnableLoadMore(true);
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (page <= page_count) {
          getDataList(2);
        } else {
          // Called even when no request is made, so the load-more footer does not stay spinning.
          endRefresh();
          ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.no_more_data));
        }
      }
    });
    radioGroupButton.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        switchView(checkedId);
      }
    });
    commonTitleLlSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action reloads. Returning false leaves the event unconsumed,
        // so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          KeyboardUtils.hideSoftInput(v);
          // Reloads with the current tab, and setState re-reads the search text into searchMobile.
          setState(orderState);
        }
        return false;
      }
    });
    commonTitleLlSearch.addTextChangedListener(new TextWatcher() {
      //文字改变之前调用
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      //仅当编辑的时候调用。
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      //编辑完成后调用
      @Override
      public void afterTextChanged(Editable s) {
        // The clear button shows only while the trimmed text is non-empty. Clearing the text does
        // not reload the list; that waits for the next search action or tab change.
        if (!TextUtils.isEmpty(commonTitleLlSearch.getText().toString().trim())) {
          atySearchIvDel.setVisibility(View.VISIBLE);
        } else {
          atySearchIvDel.setVisibility(View.GONE);
        }
      }
    });
  }

  /**
   * Sets the three buttons' checked states explicitly, records the matching orderState (1, 2 or 3)
   * and reloads. Any other id changes nothing.
   */
  private void switchView(int checkedId) {
    switch (checkedId) {
      case R.id.radio_button_1:
        radioButton1.setChecked(true);
        radioButton2.setChecked(false);
        radioButton3.setChecked(false);
        orderState = 1;
        setState(orderState);
        break;
      case R.id.radio_button_2:
        radioButton1.setChecked(false);
        radioButton2.setChecked(true);
        radioButton3.setChecked(false);
        orderState = 2;
        setState(orderState);
        break;
      case R.id.radio_button_3:
        radioButton1.setChecked(false);
        radioButton2.setChecked(false);
        radioButton3.setChecked(true);
        orderState = 3;
        setState(orderState);
        break;
      default:
        break;
    }
  }


  /**
   * Starting point of every full reload, used by the tabs, the search action and successful delete
   * or recycle calls. It clears the rows and adapters and restarts at page 1.
   */
  public void setState(int state) {
    orderState = state;
    String edit = commonTitleLlSearch.getText().toString();
    // Exactly 11 characters is the only length that sets the mobile filter; any other clears it.
    searchMobile = edit.length() == 11 ? edit : "";
    if (inComeList != null) {
      inComeList.clear();
    }
    if (mAdapters != null) {
      mAdapters.clear();
    }
    page = 1;
    getData();
  }

  public void getData() {
    getDataList(1);
  }

  /**
   * type 1 replaces the list and type 2 appends to it; the value is passed on to modifyData as
   * isRefresh.
   */
  private void getDataList(int type) {
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("token", token);
    paramsMap.put("page", String.valueOf(page));
    paramsMap.put("status", String.valueOf(orderState));
    paramsMap.put("mobile", searchMobile);
    paramsMap.put("type", orderType);
    RetrofitHelper.setParamsCompleteGetAPI(paramsMap)
        .CardOrder(paramsMap)
        .map(new RetrofitHelper.HttpResultFuct<CardOrderInfo>())
        .compose(bindUntilEvent(ActivityEvent.DESTROY))//防止RxJava内存泄露
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver<CardOrderInfo>(mContext) {
          @Override
          protected void next(CardOrderInfo baseInfo) {
            // Ends both the refresh and load-more indicators before the data is handled.
            endRefresh();
            page_count = baseInfo.getPager().getPage_count();
            // page advances only on success. After a failure, the next load-more asks for the same
            // page again.
            page++;
            modifyData(baseInfo, type);
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // Stops the spinner on failure; the rows on screen stay unchanged.
            endRefresh();
          }
        });
  }

  /**
   * The position argument is not used in the request. After a successful delete, the whole list
   * reloads from page 1.
   */
  private void delOrder(String token, String id, int position) {
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("token", token);
    paramsMap.put("id", id);
    RetrofitHelper.setParamsCompleteGetAPI(paramsMap)
        .delCardOrder(paramsMap)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))//防止RxJava内存泄露
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver<BaseInfo>(this) {
          @Override
          protected void next(BaseInfo baseInfo) {

            // A code of 1 means success. Any other code leaves the list as it is and shows the
            // server's message.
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
   * Sends the order id with a fixed status of "1". On success it reloads the same way delOrder
   * does.
   */
  private void recyclOrder(String token, String id, int position) {
    Map<String, String> paramsMap = new HashMap<String, String>();
    paramsMap.put("token", token);
    paramsMap.put("id", id);
    paramsMap.put("status", "1");
    RetrofitHelper.setParamsCompleteGetAPI(paramsMap)
        .recycleCardOrder(paramsMap)
        .compose(bindUntilEvent(ActivityEvent.DESTROY))//防止RxJava内存泄露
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
   * Checks refreshLayout for null because the view binding's unbind sets it to null, and a late
   * callback could arrive after that.
   */
  public void endRefresh() {
    if (refreshLayout != null) {
      refreshLayout.finishRefresh(true);//刷新成功
      refreshLayout.finishLoadMore(true);//加载成功
    }
  }

  /**
   * isRefresh matches getDataList's type. Every call builds new adapters over the whole
   * accumulated inComeList, not just the new page.
   */
  private void modifyData(CardOrderInfo info, int isRefresh) {
    if (mAdapters == null) {
      mAdapters = new LinkedList<>();
    }
    if (mAdapters != null) {
      mAdapters.clear();
    }
    // An exception while copying the rows, such as a missing list in the response, is only logged.
    // Rendering then goes on with whatever inComeList already held.
    try {
      if (inComeList == null) {
        inComeList = new ArrayList<CardOrderInfo.ListEntity>();
      }
      if (isRefresh == 1) {//刷新之前清空数据
        inComeList.clear();
      }
      int len = info.getList().size();
      for (int i = 0; i < len; i++) {
        inComeList.add(info.getList().get(i));
      }
    } catch (Exception e) {
      LogUtils.e("首页banner" + e.toString());
    }
    //订单
    GridLayoutHelper gridLayoutHelper1 = new GridLayoutHelper(1);
    gridLayoutHelper1.setPadding(0, 0, 0, 0);
    gridLayoutHelper1.setMarginLeft(0);
    gridLayoutHelper1.setMarginRight(0);
    gridLayoutHelper1.setMarginBottom(0);
    gridLayoutHelper1.setVGap(0);
    gridLayoutHelper1.setHGap(0);
    gridLayoutHelper1.setBgColor(0);
    // The item count is fixed to the list size when the adapter is built, which is why a new
    // adapter is made on each response.
    task2Adapter = new BaseDelegateAdapter(mContext, gridLayoutHelper1, R.layout.vlayout_pullnew_order, inComeList.size(), 1) {
      @Override
      public void onBindViewHolder(com.chad.library.adapter.base.BaseViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        ImageView delete = (ImageView) holder.getView(R.id.vlayout_cardorder_iv1);
        TextView status = (TextView) holder.getView(R.id.vlayout_cardorder_tv1);
        TextView kefu = (TextView) holder.getView(R.id.vlayout_cardorder_tv2);

        TextView realname = (TextView) holder.getView(R.id.vlayout_bs_tv3);
        TextView mobile_hide = (TextView) holder.getView(R.id.vlayout_bs_tv4);

        TextView bname = (TextView) holder.getView(R.id.vlayout_bs_tv7);
        TextView addtime = (TextView) holder.getView(R.id.vlayout_bs_tv8);

        // These guards return before any data is bound, leaving the row's views as the layout or a
        // previous bind left them.
        if (inComeList == null) {
          return;
        }
        if (inComeList.size() == 0) {
          return;
        }
        CardOrderInfo.ListEntity infoList = inComeList.get(position);
        realname.setText(infoList.getRealname());
        final String phone = infoList.getMobile();
        mobile_hide.setText(infoList.getMobile_hide());

        // Maps the server status code to a label and a color. A value outside 1–6 leaves the text
        // and color from the view's last bind.
        switch (Integer.parseInt(infoList.getStatus())) {
          case 1://：待确认  ；2：已完成;3:未完成；4回收站；5待在查；6待激活
            status.setText("待确认");
            status.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
            break;
          case 2:
            status.setText("已完成");
            status.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
            break;
          case 3:
            status.setText("未完成");
            status.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
            break;
          case 4:
            status.setText("回收站");
            status.setTextColor(mContext.getResources().getColor(R.color.theme_gray));
            break;
          case 5:
            status.setText("待在查");
            status.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
            break;
          case 6:
            status.setText("待激活");
            status.setTextColor(mContext.getResources().getColor(R.color.theme_cl));
            break;
          default:
            break;
        }
        bname.setText(infoList.getBname());
        addtime.setText(infoList.getAddtime());

        final String orderId = infoList.getId();

        // The handler captures this row's order id and uses the activity token.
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
        // The row displays the masked number, but a tap dials the full number taken from
        // getMobile.
        mobile_hide.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            CallPhoneDialog.callPhone(mContext, phone, "");
          }
        });
      }
    };
    // Only non-empty results add the order adapter. This keeps mAdapters empty so that the no-data
    // row is added below.
    if (inComeList.size() > 0) {//有数据时显示订单列表
      mAdapters.add(task2Adapter);
    }

    //暂无数据
    ColumnLayoutHelper columnLayoutHelper3 = new ColumnLayoutHelper();
    float[] weights3 = {100};
    columnLayoutHelper3.setWeights(weights3);
    columnLayoutHelper3.setMarginBottom(0);//设置底部间距
    columnLayoutHelper3.setBgColor(Color.WHITE);
    BaseDelegateAdapter adapter10 = new BaseDelegateAdapter(mContext, columnLayoutHelper3, R.layout.vlayout_message_list_no_data, 1, 3) {
      @Override
      public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
      }
    };
    // Adds the no-data row only when no order adapter was added above, so the two never appear
    // together.
    if (mAdapters.size() == 0) {
      mAdapters.add(adapter10);
    }

    // On load-more, when refill returns true, the current layout manager and adapter are kept.
    // Otherwise a fresh VirtualLayoutManager, view pool and DelegateAdapter are installed.
    if (isRefresh == 2 && BaseDelegateAdapter.refill(mRecyclerView, mAdapters)) {
      return;
    }
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(mContext);
    mRecyclerView.setLayoutManager(layoutManager);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    mRecyclerView.setRecycledViewPool(viewPool);
    // Keeps at most two recycled views of view type 0 in the new pool.
    viewPool.setMaxRecycledViews(0, 2);//根据业务设置0,2
    DelegateAdapter mDelegateAdapter = new DelegateAdapter(layoutManager, true);
    mDelegateAdapter.setAdapters(mAdapters);
    mDelegateAdapter.notifyDataSetChanged();
    mRecyclerView.setAdapter(mDelegateAdapter);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_pullnew_order;
  }
}
