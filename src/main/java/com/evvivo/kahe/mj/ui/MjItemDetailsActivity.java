/*
 * Shows one project's details and lets its manager delete it, end it, suspend it or lift the
 * suspension. onCreate reads the project id and state from the launching Intent and calls getData,
 * which fetches the details off the main thread and passes them to modifyData. modifyData fills
 * the views and keeps the status in currentType, the manager flag in isManager, and the name and
 * date range for the edit screens. Pull-to-refresh and an MJ_BUS_MODIF_ITEM event both rerun
 * getData. The two action buttons pick one of four requests from currentType, and each successful
 * request posts MJ_BUS_ITEM_END and closes the screen.
 */
package com.evvivo.kahe.mj.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.mj.adapter.MjItemDetailsAdapter;
import com.evvivo.kahe.mj.bean.MjMyTeamDetailsInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.LogUtil;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MjItemDetailsActivity extends RxBaseActivity {

    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.mj_item_details_state)
    TextView mjItemDetailsState;
    @BindView(R.id.mj_item_details_state_day)
    TextView mjItemDetailsStateDay;
    @BindView(R.id.mj_item_details_title)
    TextView mjItemDetailsTitle;
    @BindView(R.id.mj_item_details_item_name)
    TextView mjItemDetailsItemName;
    @BindView(R.id.mj_item_details_item_name_arrow)
    ImageView mjItemDetailsItemNameArrow;
    @BindView(R.id.mj_item_details_item_time)
    TextView mjItemDetailsItemTime;
    @BindView(R.id.mj_item_details_item_time_arrow)
    ImageView mjItemDetailsItemTimeArrow;
    @BindView(R.id.mj_item_details_item_manger)
    TextView mjItemDetailsItemManger;
    @BindView(R.id.mj_item_details_item_manager_arrow)
    ImageView mjItemDetailsItemManagerArrow;
    @BindView(R.id.mj_item_details_item_num)
    TextView mjItemDetailsItemNum;
    @BindView(R.id.mj_item_details_item_num_arrow)
    ImageView mjItemDetailsItemNumArrow;
    @BindView(R.id.mj_item_details_item_gridview)
    GridView mjItemDetailsItemGridview;
    @BindView(R.id.mj_item_details_item_num_title)
    TextView mjItemDetailsItemNumTitle;
    @BindView(R.id.mj_item_details_item_bt1)
    TextView mjItemDetailsItemBt1;
    @BindView(R.id.mj_item_details_item_bt2)
    TextView mjItemDetailsItemBt2;
    @BindView(R.id.mj_item_details_item_bt_ll)
    LinearLayout mjItemDetailsItemBtLl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Read once in onCreate and sent as the "token" parameter of every request made here.
     */
    String token;
    String itemId;
    String itemState; // 0待开始  1进行中 2已结束 3已挂起
    String itemName;
    String itemTimes;

    /**
     * Status code from the latest successful response, set only by modifyData; it stays null until
     * the first load succeeds, and the button handlers call endsWith on it, so they depend on a
     * load having completed.
     */
    String currentType;
    /**
     * Extra keys a caller must use when starting this screen; both values are read as Strings in
     * onCreate.
     */
    public static String ITEM_ID = "item_id";
    public static String ITEM_STATE = "item_state";
    /**
     * Set by modifyData when the logged-in user's id equals the project's manager_id; it decides
     * whether the manager row opens its editor.
     */
    boolean isManager = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events are received only while the
        // activity exists.
        EventBus.getDefault().register(this);
        token = ToolUtils.getMjUsertoken(mContext);
        itemId = getIntent().getStringExtra(ITEM_ID);
        itemState = getIntent().getStringExtra(ITEM_STATE);
        // The extras are read first because getData puts itemId and itemState into the request; a
        // missing extra puts a null value into the map.
        getData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_item_details;
    }

    /**
     * 响应方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String msg = event.getMessage();
        // Events with a null or empty message are ignored.
        if (TextUtils.isEmpty(msg)){
            return;
        }
        if (ConstantUtil.MJ_BUS_MODIF_ITEM.equals(msg)){
            Object obj = event.getExtra();
            // Reloads the details after a project edit; the cast throws ClassCastException if the
            // extra is not a String.
            String data = (String)obj;
            getData();
        }
    }

    /**
     * 关闭Activity时反注册
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleIvBack.setVisibility(View.VISIBLE);
        commonTitleTvCenter.setText("项目详情");
        refreshLayout.setEnableAutoLoadMore(true);
        // Pulling down reruns getData; the animation is stopped by modifyData on success or by
        // endRefresh on failure.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Load-more is turned off, so pull-to-refresh is the only gesture that triggers a reload.
        refreshLayout.setEnableLoadMore(false);
    }

    @OnClick(R.id.common_title_ll_back)
    public void onBack() {
        finish();
    }

    @OnClick({R.id.mj_item_details_item_name_rl, R.id.mj_item_details_item_time_rl, R.id.mj_item_details_item_manger_rl,R.id.mj_item_details_item_num_rl,R.id.mj_item_details_item_bt1,R.id.mj_item_details_item_bt2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mj_item_details_item_name_rl:
                // Each edit screen gets the project id plus the value shown here; itemName and
                // itemTimes are null until a load has filled them.
                startActivity(new Intent(mContext, MjUpdateItemNameActivity.class)
                        .putExtra(MjUpdateItemNameActivity.ITEM_ID, itemId)
                        .putExtra(MjUpdateItemNameActivity.ITEM_NAME, itemName));
                break;
            case R.id.mj_item_details_item_time_rl:
                startActivity(new Intent(mContext, MjUpdateItemTimeActivity.class)
                        .putExtra(MjUpdateItemNameActivity.ITEM_ID, itemId)
                        .putExtra(MjUpdateItemNameActivity.ITEM_NAME, itemTimes));
                break;
            case R.id.mj_item_details_item_manger_rl:
                // Only the manager can open the manager editor (ITEM_TYPE 2); the member row below
                // opens the same screen with ITEM_TYPE 1 for anyone.
                if (isManager) {
                    startActivity(new Intent(mContext, MjUpdateItemUserActivity.class)
                            .putExtra(MjUpdateItemUserActivity.ITEM_ID, itemId)
                            .putExtra(MjUpdateItemUserActivity.ITEM_TYPE, 2));
                }
                break;
            case R.id.mj_item_details_item_num_rl:
                startActivity(new Intent(mContext, MjUpdateItemUserActivity.class)
                        .putExtra(MjUpdateItemUserActivity.ITEM_ID, itemId)
                        .putExtra(MjUpdateItemUserActivity.ITEM_TYPE, 1));
                break;
            case R.id.mj_item_details_item_bt1:
                // "0".endsWith(currentType) is true when currentType is exactly "0", since the
                // literal has one character. Status 0 deletes and status 1 or 3 ends the project,
                // and status 2 matches no branch, so nothing happens. These mappings match the
                // labels that modifyData sets.
                if ("0".endsWith(currentType)) {
                    del();
                } else if ("1".endsWith(currentType)) {
                    over();
                } else if ("3".endsWith(currentType)) {
                    over();
                }
                break;
            case R.id.mj_item_details_item_bt2:
                // Status 0 or 1 suspends the project and status 3 lifts the suspension; status 2
                // does nothing.
                if ("0".endsWith(currentType)) {
                    hangUp();
                } else if ("1".endsWith(currentType)) {
                    hangUp();
                } else if ("3".endsWith(currentType)) {
                    cancleHangUp();
                }
                break;
        }

    }

    private void getData() {
        // The status sent is the one from the Intent and is never updated from a response, so
        // every refresh repeats it.
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("item_id", itemId);
        params.put("status", itemState);
        // HttpResultFuct unwraps the response into MjMyTeamDetailsInfo; the request runs on the io
        // scheduler and results arrive on the main thread because modifyData updates views.
        RetrofitHelper.setParamsCompleteGetAPI(params).MjGetItemInfo(params)
                .map(new RetrofitHelper.HttpResultFuct<MjMyTeamDetailsInfo>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<MjMyTeamDetailsInfo>(mContext) {
                    @Override
                    protected void next(MjMyTeamDetailsInfo object) {
                        modifyData(object);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        endRefresh();
                    }
                });
    }

    public void endRefresh(){
        // The null check guards against the bound view being unavailable when the callback
        // arrives.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh(true);
            refreshLayout.finishLoadMore(true);
        }
    }

    private void modifyData(MjMyTeamDetailsInfo info) {
        mjItemDetailsItemName.setText(info.getItem_name());
        itemName = info.getItem_name();
        try {
            // Start and end times arrive as seconds, so each is multiplied by 1000 to get the
            // milliseconds Date expects; "3600" becomes 3,600,000 ms.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            SimpleDateFormat fmt2 = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            // The two formatted days are joined with "-". If either field is not a number,
            // Long.parseLong throws, the error is only logged, and itemTimes and the time text
            // keep their previous values.
            itemTimes = fmt.format(new Date(Long.parseLong(info.getStart_time()) * 1000L)) + "-" +
                    fmt2.format(new Date(Long.parseLong(info.getEnd_time()) * 1000L));
            mjItemDetailsItemTime.setText(itemTimes);
        }catch (Exception e){
            LogUtil.e("时间");
        }
        mjItemDetailsItemManger.setText(info.getManager());
        // Shows the member count with the suffix "人", so three members give "3人"; this calls
        // size() on the member list, so that list must not be null.
        mjItemDetailsItemNum.setText(info.getItem_user().size()+"人");

        String type = info.getStatus(); // 0待开始  1进行中 2已结束 3已挂起
        currentType = type;
        int timeType = info.getTime_status(); // 0距离结束 1逾期
        int timeDay = info.getDay();

        String timeStr = "";
        // timeType chooses the badge text, and cases 0, 1, 3, 4 and 5 append the day count; for
        // example, timeType 1 with day 4 gives "逾期：4天". A value outside 0 to 6 leaves the badge
        // empty.
        switch (timeType){
            case 0:
                timeStr = "距离结束：" + timeDay + "天";
                break;
            case 1:
                timeStr = "逾期：" + timeDay + "天";
                break;
            case 2:
                timeStr = "按期结束";
                break;
            case 3:
                timeStr = "距离开始：" + timeDay + "天";
                break;
            case 4:
                timeStr = "提前结束：" + timeDay + "天";
                break;
            case 5:
                timeStr = "延后结束：" + timeDay + "天";
                break;
            case 6:
                timeStr = "挂起";
                break;
        }

        // The white-on-dark badge is used only when the project is ended (status "2") and timeType
        // is 5; every other combination uses red text. Both branches set the style on every load,
        // so a refresh never keeps the old style.
        if ("2".endsWith(type) && timeType == 5){
            // 结束
            mjItemDetailsStateDay.setBackgroundResource(R.drawable.mj_shape_details_bg_2);
            mjItemDetailsStateDay.setTextColor(Color.parseColor("#FFFFFF"));
        }else {
            mjItemDetailsStateDay.setBackgroundResource(R.drawable.mj_shape_details_bg);
            mjItemDetailsStateDay.setTextColor(Color.parseColor("#FE3B49"));
        }
        mjItemDetailsStateDay.setText(timeStr);
        // A new adapter is created on each load, so the grid always shows the latest member list.
        mjItemDetailsItemGridview.setAdapter(new MjItemDetailsAdapter(mContext, (ArrayList) info.getItem_user()));
        String managerId = info.getManager_id();
        // The buttons row and the manager arrow are shown only when the logged-in user's id equals
        // the project's manager_id.
        if (ToolUtils.getMjUserInfo(mContext).getId().equals(managerId)){
            mjItemDetailsItemBtLl.setVisibility(View.VISIBLE);
            mjItemDetailsItemManagerArrow.setVisibility(View.VISIBLE);
            isManager = true;
            // Button labels follow the status and match what onViewClicked runs. Status 2 sets no
            // labels because the row is hidden further down.
            if ("0".endsWith(type)){
                mjItemDetailsItemBt1.setText("删除");
                mjItemDetailsItemBt2.setText("挂起");
            }else if ("1".endsWith(type)){
                mjItemDetailsItemBt1.setText("结束");
                mjItemDetailsItemBt2.setText("挂起");
            }else if ("2".endsWith(type)){

            }else if ("3".endsWith(type)){
                mjItemDetailsItemBt1.setText("结束");
                mjItemDetailsItemBt2.setText("取消挂起");
            }
        }else {
            isManager = false;
            mjItemDetailsItemBtLl.setVisibility(View.GONE);
            mjItemDetailsItemManagerArrow.setVisibility(View.GONE);
        }

        // This block runs after the manager block, so for an ended project (status "2") it hides
        // the buttons row and every edit arrow, even for the manager.
        if ("0".endsWith(type)){
            mjItemDetailsState.setText("待开始...");
        }else if ("1".endsWith(type)){
            mjItemDetailsState.setText("进行中...");
        }else if ("2".endsWith(type)){
            mjItemDetailsState.setText("已结束");
            mjItemDetailsItemBtLl.setVisibility(View.GONE);
            mjItemDetailsItemNameArrow.setVisibility(View.GONE);
            mjItemDetailsItemTimeArrow.setVisibility(View.GONE);
            mjItemDetailsItemManagerArrow.setVisibility(View.GONE);
            mjItemDetailsItemNumArrow.setVisibility(View.GONE);

        }else if ("3".endsWith(type)){
            mjItemDetailsState.setText("已挂起");
        }
        // This stops the pull-to-refresh animation on success. On a failed request endRefresh
        // stops it from onError instead.
        if (refreshLayout != null) {
            // The refresh and load-more animations are stopped only after every view has been
            // updated.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

    }

    /**
     * del, over, hangUp and cancleHangUp share one pattern and differ only in the API call.
     * bindUntilEvent(DESTROY) drops the reply if the activity is destroyed before it arrives.
     */
    private void del() {
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("item_id", itemId);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjDelItem(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this){
                    @Override
                    protected void next(BaseInfo object) {
                        // Code 1 means success: the change is broadcast and the screen closes. Any
                        // other code shows the server's message, and the screen stays open without
                        // reloading.
                        if (object.getCode() == 1){
                            sendMsg();
                            finish();
                        }else {
                            ToastUtil.showShort(mContext,object.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Ends the project; it is reached from button 1 when the status is 1 or 3.
     */
    private void over() {
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("item_id", itemId);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjOverItem(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this){
                    @Override
                    protected void next(BaseInfo object) {
                        if (object.getCode() == 1){
                            sendMsg();
                            finish();
                        }else {
                            ToastUtil.showShort(mContext,object.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Suspends the project; it is reached from button 2 when the status is 0 or 1.
     */
    private void hangUp() {
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("item_id", itemId);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjHangUpItem(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this){
                    @Override
                    protected void next(BaseInfo object) {
                        if (object.getCode() == 1){
                            sendMsg();
                            finish();
                        }else {
                            ToastUtil.showShort(mContext,object.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Lifts the suspension; it is reached from button 2 when the status is 3.
     */
    private void cancleHangUp() {
        Map<String, String> params = new HashMap();
        params.put("token", token);
        params.put("item_id", itemId);
        RetrofitHelper.setParamsCompleteGetAPI(params).MjCancelHangUpItem(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this){
                    @Override
                    protected void next(BaseInfo object) {
                        if (object.getCode() == 1){
                            sendMsg();
                            finish();
                        }else {
                            ToastUtil.showShort(mContext,object.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Posts MJ_BUS_ITEM_END with an empty extra; each action calls it before finish().
     */
    public void sendMsg() {
        EventBus.getDefault().post(new MessageEvent(ConstantUtil.MJ_BUS_ITEM_END, ""));

    }

}
