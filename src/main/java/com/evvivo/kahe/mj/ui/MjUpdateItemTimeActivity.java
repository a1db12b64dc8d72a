/*
 * Lets the user change a project item's period. Two date pickers fill a start date and an end
 * date, and each is stored both as display text and as a Unix time in seconds. update then sends
 * both seconds values to the server with the stored token and the item id. ButterKnife routes
 * clicks from the back area, the submit button and the date views to onViewClicked, which
 * dispatches by view id. Both pickers must have fired before update sends anything. On a success
 * code the screen posts an EventBus message and finishes; otherwise it shows the server's message.
 */
package com.evvivo.kahe.mj.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.entity.MessageEvent;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.ConstantUtil;
import com.evvivo.kahe.utils.PickerViewUtils;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MjUpdateItemTimeActivity extends RxBaseActivity {
    /**
     * Intent extra keys. ITEM_NAME here carries the current period text shown in the header, not a
     * name.
     */
    public static String ITEM_ID = "item_id";
    public static String ITEM_NAME = "item_name";
    @BindView(R.id.common_title_iv_back)
    ImageView commonTitleIvBack;
    @BindView(R.id.common_title_ll_back)
    RelativeLayout commonTitleLlBack;
    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.common_title_tv_right)
    TextView commonTitleTvRight;
    @BindView(R.id.update_item_name)
    TextView updateItemName;
    @BindView(R.id.update_item_time1_tip)
    TextView updateItemTime1Tip;
    @BindView(R.id.update_item_time1)
    TextView updateItemTime1;
    @BindView(R.id.update_item_time1_date)
    ImageView updateItemTime1Date;
    @BindView(R.id.update_item_time2_tip)
    TextView updateItemTime2Tip;
    @BindView(R.id.update_item_time2)
    TextView updateItemTime2;
    @BindView(R.id.update_item_time2_date)
    ImageView updateItemTime2Date;
    @BindView(R.id.update_item_name_bt)
    TextView updateItemNameBt;

    String token;
    String itemId;
    String itemName;
    /**
     * stime and etime stay null until the matching picker fires, and update checks exactly that.
     * The Format fields hold the same choice as yyyy-MM-dd text.
     */
    String stime; //开始时间的时间戳
    String etime; //结束时间的时间戳
    String stimeFormat; //选择的开始时间
    String etimeFormat; //选择的结束时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_update_item_timee;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("项目周期");
        token = ToolUtils.getMjUsertoken(mContext);
        itemId = getIntent().getStringExtra(ITEM_ID);
        itemName = getIntent().getStringExtra(ITEM_NAME);
        // A missing extra is null, and the concatenation then shows the text null.
        updateItemName.setText("原项目周期：" + itemName);
    }


    @OnClick({R.id.common_title_ll_back, R.id.update_item_name_bt, R.id.update_item_time1_date, R.id.update_item_time1, R.id.update_item_time2_date, R.id.update_item_time2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.update_item_name_bt:
                update();
                break;
            case R.id.update_item_time1_date:
                selStartTime();
                break;
            case R.id.update_item_time1:
                break;
            case R.id.update_item_time2_date:
                selEndTime();
                break;
            case R.id.update_item_time2:
                break;
        }
    }

    public void selStartTime() {
        // The picker's initial date is one month from today. Calendar.add clamps the day, so on
        // January 31 the initial date becomes the last day of February.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MONTH, 1);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int date = now.get(Calendar.DAY_OF_MONTH);
        PickerViewUtils.timePickerViewWithRangeAndDate(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
                updateItemTime1.setText(time);
                stimeFormat = time;
                // Integer division turns milliseconds into seconds; for example, 1700000000123
                // becomes 1700000000.
                stime = String.valueOf(date.getTime() / 1000);
            }
        }, "2019-1-1", "2100-01-01", year + "-" + month + "-" + date, new boolean[]{
                true, true, true, false, false, false
        });

    }

    /**
     * Same steps as selStartTime, but the result fills the end-date view, etimeFormat and etime.
     */
    public void selEndTime() {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MONTH, 1);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int date = now.get(Calendar.DAY_OF_MONTH);
        PickerViewUtils.timePickerViewWithRangeAndDate(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = new SimpleDateFormat("yyyy-MM-dd").format(date).toString();
                updateItemTime2.setText(time);
                etimeFormat = time;
                etime = String.valueOf(date.getTime() / 1000);
            }
        }, "2019-1-1", "2100-01-01", year + "-" + month + "-" + date, new boolean[]{
                true, true, true, false, false, false
        });

    }

    public void update() {
        // Only the seconds values are checked and sent; the Format text fields are not used here.
        if (TextUtils.isEmpty(stime)) {
            ToastUtil.showShort(mContext, "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(etime)) {
            ToastUtil.showShort(mContext, "请选择结束时间");
            return;
        }
        final Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("item_id", itemId);
        map.put("start_time", stime);
        map.put("end_time", etime);

        // bindUntilEvent(DESTROY) disposes the request if the activity is destroyed first. The
        // call runs on the io scheduler, and the result arrives on the main thread for the toast
        // and finish.
        RetrofitHelper
                .setParamsCompleteGetAPI(map)
                .MjUpdateItemTime(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(MjUpdateItemTimeActivity.this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        // Code 1 means success: MJ_BUS_MODIF_ITEM is posted with an empty payload,
                        // the same event the rename screen sends, and then the screen closes.
                        if (baseInfo.getCode() == 1) {
                            EventBus.getDefault().post(new MessageEvent(ConstantUtil.MJ_BUS_MODIF_ITEM,""));
                            finish();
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
}
