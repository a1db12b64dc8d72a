/*
 * Collects a project's name, start and end dates and members, then posts them with the user's
 * token to the create-item call. Each date row opens a picker; the chosen day is shown as text and
 * kept in stime or etime as epoch seconds. The member row launches MjUpdateItemUserActivity with
 * request code 1 and the current members' mobiles, and onActivityResult stores the ids and members
 * it returns. create checks the four inputs in turn and sends the request only when all are
 * present; a reply code of 1 closes the screen.
 */
package com.evvivo.kahe.mj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.evvivo.kahe.R;
import com.evvivo.kahe.base.RxBaseActivity;
import com.evvivo.kahe.entity.BaseInfo;
import com.evvivo.kahe.mj.bean.MjMyTeamDetailsInfo;
import com.evvivo.kahe.network.ProgressObserver;
import com.evvivo.kahe.network.RetrofitHelper;
import com.evvivo.kahe.utils.PickerViewUtils;
import com.evvivo.kahe.utils.ToastUtil;
import com.evvivo.kahe.utils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates a project: its name, its period and its members, picked in MjUpdateItemUserActivity
 * (item_type 3), which hands back the chosen user ids.
 */
public class MjCreateItemActivity extends RxBaseActivity {

    @BindView(R.id.common_title_tv_center)
    TextView commonTitleTvCenter;
    @BindView(R.id.create_item_name)
    EditText createItemName;
    @BindView(R.id.create_item_time1)
    TextView createItemTime1;
    @BindView(R.id.create_item_time2)
    TextView createItemTime2;
    @BindView(R.id.create_item_user)
    TextView createItemUser;

    /**
     * Read once in initViews and sent as "token" with the create request.
     */
    String token;
    /**
     * Epoch seconds as strings, null until a date is picked. create refuses to send while either
     * one is empty.
     */
    String stime, etime;
    /**
     * Comma-separated ids from the member picker; create will not send without them.
     */
    String userids;
    /**
     * Members last returned by the picker. Their mobiles are passed back on the next pick so that
     * choice can start from them.
     */
    ArrayList<MjMyTeamDetailsInfo.ItemUserEntity> users = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mj_activity_create_item;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        commonTitleTvCenter.setText("创建项目");
        token = ToolUtils.getMjUsertoken(mContext);
    }

    @OnClick({R.id.common_title_ll_back, R.id.create_item_time1_rl, R.id.create_item_time2_rl, R.id.create_item_user_rl, R.id.create_item_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.common_title_ll_back:
                finish();
                break;
            case R.id.create_item_time1_rl:
                selTime(createItemTime1, true);
                break;
            case R.id.create_item_time2_rl:
                selTime(createItemTime2, false);
                break;
            case R.id.create_item_user_rl:
                // With no members chosen yet, the list of mobiles is empty, and the picker is
                // still opened.
                ArrayList<String> phones = new ArrayList<>();
                for (MjMyTeamDetailsInfo.ItemUserEntity user : users) {
                    phones.add(user.getMobile());
                }
                startActivityForResult(new Intent(mContext, MjUpdateItemUserActivity.class)
                        .putExtra(MjUpdateItemUserActivity.ITEM_TYPE, 3)
                        .putStringArrayListExtra(MjUpdateItemUserActivity.ITEM_SEL_INFO, phones), 1);
                break;
            case R.id.create_item_bt:
                create();
                break;
        }
    }

    /** A date picker opened a month ahead; the date is shown as yyyy-MM-dd and kept in epoch seconds. */
    private void selTime(final TextView textView, final boolean start) {
        // The picker's initial date is today plus one month. Calendar.MONTH is zero-based, so one
        // is added for the string; for example, a month index of 2 is written as 3.
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MONTH, 1);
        String date = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DAY_OF_MONTH);
        // The picker is limited to the fixed range passed below. The boolean array enables only
        // its first three columns: year, month and day.
        PickerViewUtils.timePickerViewWithRangeAndDate(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                textView.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                if (start) {
                    // Milliseconds divided by 1000 give whole seconds, so 86,400,123 ms becomes
                    // "86400". The time of day within the second is dropped.
                    stime = String.valueOf(date.getTime() / 1000);
                } else {
                    etime = String.valueOf(date.getTime() / 1000);
                }
            }
        }, "2019-1-1", "2100-01-01", date, new boolean[]{true, true, true, false, false, false});
    }

    /** The member picker answers with the ids ("userids", comma separated) and the members ("userids_list"). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. A result without an Intent leaves the earlier ids and
        // members as they were.
        if (requestCode == 1 && data != null) {
            userids = data.getStringExtra("userids");
            ArrayList<MjMyTeamDetailsInfo.ItemUserEntity> list = data.getParcelableArrayListExtra("userids_list");
            // A missing list becomes empty, so the mobiles loop and the size shown never meet
            // null.
            users = list == null ? new ArrayList<MjMyTeamDetailsInfo.ItemUserEntity>() : list;
            // Shows the member count followed by the person unit, so three members show 3 and that
            // unit.
            createItemUser.setText(users.size() + "人");
        }
    }

    public void create() {
        // The checks run in the order name, start, end, members. The first missing value shows its
        // toast and stops the method, so each tap shows at most one message.
        String name = createItemName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(mContext, "请输入项目名称");
            return;
        }
        if (TextUtils.isEmpty(stime)) {
            ToastUtil.showShort(mContext, "请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(etime)) {
            ToastUtil.showShort(mContext, "请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(userids)) {
            ToastUtil.showShort(mContext, "请选择项目成员");
            return;
        }
        // Every value is sent as a string, with both times in epoch seconds.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("item_name", name);
        map.put("start_time", stime);
        map.put("end_time", etime);
        map.put("userids", userids);
        // The request is disposed when the activity is destroyed. It runs on the io scheduler, and
        // the reply is handled on the main thread.
        RetrofitHelper.setParamsCompleteGetAPI(map).MjCreateItem(map)
                .compose(this.<BaseInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<BaseInfo>(this) {
                    @Override
                    protected void next(BaseInfo baseInfo) {
                        // Code 1 means success: a toast is shown and the screen closes. Any other
                        // code shows the server's message and keeps the input for another try.
                        if (baseInfo.getCode() == 1) {
                            ToastUtil.showShort(mContext, "创建成功");
                            finish();
                        } else {
                            ToastUtil.showShort(mContext, baseInfo.getMessage());
                        }
                    }
                });
    }
}
