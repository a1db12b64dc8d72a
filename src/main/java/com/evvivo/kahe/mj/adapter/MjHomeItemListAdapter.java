/*
 * Lists items as rows with a name, a manager, a start-end date range and a status label, and opens
 * MjItemDetailsActivity when a row is tapped. getView reuses rows through ViewHolder and formats
 * the range from timestamps in seconds. It picks the label's background and colour from status and
 * time_status, and builds the label's text from time_status and the day count.
 */
package com.evvivo.kahe.mj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.bean.MyItemInfo;
import com.evvivo.kahe.mj.ui.MjItemDetailsActivity;
import com.evvivo.kahe.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MjHomeItemListAdapter extends BaseAdapter {
    private ArrayList<MyItemInfo> dataList;
    private Context mContext;
    private String TAG = "CommunityListAdapter";

    public MjHomeItemListAdapter(Context mContext, ArrayList<MyItemInfo> dataList) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.dataList = dataList == null ? new ArrayList<MyItemInfo>() : dataList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.mj_adapter_home_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final MyItemInfo mjMyTeamInfo = dataList.get(i);
        viewHolder.mjAdapterItemTitle.setText(mjMyTeamInfo.getItem_name());
        viewHolder.mjAdapterItemGlr.setText(mjMyTeamInfo.getManager());
        // 时间格式化
        try {
            String start, end;
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy.MM.dd", Locale.getDefault());
            SimpleDateFormat formatter1 = new SimpleDateFormat(
                    "yyyy.MM.dd", Locale.getDefault());
            // Timestamps arrive as strings of seconds, and multiplying by 1000 gives the
            // milliseconds Date expects; for example, "60" becomes 60000. A missing or non-numeric
            // value throws, and the catch below only logs it, leaving the time text as it was.
            Date curDate = new Date(Long.parseLong(mjMyTeamInfo.getStart_time()) * 1000);
            start = formatter.format(curDate);
            Date curDate2 = new Date(Long.parseLong(mjMyTeamInfo.getEnd_time()) * 1000);
            end = formatter1.format(curDate2);
            viewHolder.mjAdapterItemTime.setText(start + "-" + end);
        } catch (Exception e) {
            LogUtil.e("时间");
        }
        String status = mjMyTeamInfo.getStatus();
        int time_status = mjMyTeamInfo.getTime_status(); // 0:未完成 1:逾期 2:按期完成 3:离开始 4:提前结束 5:延后结束 6：挂起
        int day = mjMyTeamInfo.getDay();
        // The first drawable with white text is used when status passes the endsWith test against
        // "1", or against "2" while time_status is 2. Every other case gets the second drawable
        // with red text.
        if ("1".endsWith(status) || ("2".endsWith(status) && time_status == 2)) {
            viewHolder.mjAdapterItemDate.setBackgroundResource(R.drawable.mj_shape_home_item1);
            viewHolder.mjAdapterItemDate.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            viewHolder.mjAdapterItemDate.setBackgroundResource(R.drawable.mj_shape_home_item2);
            viewHolder.mjAdapterItemDate.setTextColor(Color.parseColor("#FE3B49"));
        }
        String stateStr = "";
        // time_status chooses the label text, and codes 0, 1, 3, 4 and 5 append day. For example,
        // time_status 1 with day 3 gives the overdue prefix followed by 3 and the day unit. Codes
        // outside 0 to 6 leave the text empty.
        switch (time_status) {
            case 0:
                stateStr = "距离结束：" + day + "天";
                break;
            case 1:
                stateStr = "逾期：" + day + "天";
                break;
            case 2:
                stateStr = "按期结束";
                break;
            case 3:
                stateStr = "距离开始：" + day + "天";
                break;
            case 4:
                stateStr = "提前结束：" + day + "天";
                break;
            case 5:
                stateStr = "延后结束：" + day + "天";
                break;
            case 6:
                stateStr = "挂起";
                break;
        }
        viewHolder.mjAdapterItemDate.setText(stateStr);

        // A new listener is set on every bind, so a recycled row opens the item it now shows. The
        // listener passes that item's id and status as extras.
        viewHolder.mjAdapterItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, MjItemDetailsActivity.class)
                        .putExtra(MjItemDetailsActivity.ITEM_ID, mjMyTeamInfo.getId())
                        .putExtra(MjItemDetailsActivity.ITEM_STATE, mjMyTeamInfo.getStatus()));
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.mj_adapter_item_title)
        TextView mjAdapterItemTitle;
        @BindView(R.id.mj_adapter_item_date)
        TextView mjAdapterItemDate;
        @BindView(R.id.mj_adapter_item_glr)
        TextView mjAdapterItemGlr;
        @BindView(R.id.mj_adapter_item_time)
        TextView mjAdapterItemTime;
        @BindView(R.id.mj_adapter_item_root)
        RelativeLayout mjAdapterItemRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
