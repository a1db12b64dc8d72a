/*
 * Shows a list of MjJoinTeamInfo entries as rows with title, manager, date range, status, a
 * time-status line and a join button. getView recycles row views through a ViewHolder kept in the
 * view tag, turns the server's string fields into display text, and passes a row click to the
 * listener set by setOnApplyCallBackListener.
 */
package com.evvivo.kahe.mj.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.bean.MjJoinTeamInfo;
import com.evvivo.kahe.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MjJoinItemAdapter extends BaseAdapter {
    private String TAG = "CommunityListAdapter";
    private ArrayList<MjJoinTeamInfo> dataList = new ArrayList<>();
    private Context mContext;

    /**
     * A null list becomes an empty one, so getCount returns 0; a non-null list is kept by
     * reference, not copied.
     */
    public MjJoinItemAdapter(Context context, ArrayList<MjJoinTeamInfo> beans) {
        this.dataList = beans == null ? new ArrayList<MjJoinTeamInfo>() : beans;
        this.mContext = context;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;

        // A fresh row is inflated without a parent and its holder is stored as the tag; a recycled
        // row yields the holder stored when it was first inflated, so its views keep the earlier
        // item's values unless they are set again below.
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.mj_adapter_home_join_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final MjJoinTeamInfo mjMyTeamInfo = dataList.get(i);

        holder.mjAdapterItemTitle.setText(mjMyTeamInfo.getItem_name());
        holder.mjAdapterItemGlr.setText(mjMyTeamInfo.getManager());

        // Start and end times are seconds since the epoch, so they are multiplied by 1000 for
        // Date; for example "90" becomes 90000 ms. A missing or non-numeric value is caught and
        // only logged, leaving the time text as it was.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
            String start = formatter.format(new Date(Long.parseLong(mjMyTeamInfo.getStart_time())*1000));
            String end = formatter1.format(new Date(Long.parseLong(mjMyTeamInfo.getEnd_time())*1000));
            holder.mjAdapterItemTime.setText(start + "-" + end);
        } catch (Exception e) {
            LogUtil.e("时间");
        }


        int status = Integer.parseInt(mjMyTeamInfo.getStatus());
        // A status outside 0 to 3 leaves the label empty.
        String statusText = "";
        switch (status) {
            case 0:
                statusText = "未开始";
                break;
            case 1:
                statusText = "进行中";
                break;
            case 2:
                statusText = "已结束";
                break;
            case 3:
                statusText = "挂起";
                break;
        }
        holder.mjAdapterItemState.setText(statusText);

        String time_status = mjMyTeamInfo.getTime_status();
        int day = mjMyTeamInfo.getDay();
        String time_status_text = "";
        // Codes 0, 1, 3, 4 and 5 append the day count, e.g. code 1 with day 4 gives the overdue
        // label followed by 4; codes 2 and 6 ignore it, and other codes give empty text.
        switch (Integer.parseInt(time_status)) {
            case 0:
                time_status_text = "距离结束：" + day + "天";
                break;
            case 1:
                time_status_text = "逾期：" + day + "天";
                break;
            case 2:
                time_status_text = "按期结束";
                break;
            case 3:
                time_status_text = "距离开始：" + day + "天";
                break;
            case 4:
                time_status_text = "提前结束：" + day + "天";
                break;
            case 5:
                time_status_text = "延后结束：" + day + "天";
                break;
            case 6:
                time_status_text = "挂起";
                break;
        }
        holder.mjAdapterItemDate.setText(time_status_text);

        String is_examine = mjMyTeamInfo.getIs_examine();
        // "0" gives the apply style and "1" the waiting style; values matching neither leave the
        // text, color and background from whatever item last used this recycled row.
        if ("0".endsWith(is_examine)) {
            holder.mjAdapterItemJoin.setText("申请加入");
            holder.mjAdapterItemJoin.setTextColor(Color.parseColor("#FFFFFF"));
            holder.mjAdapterItemJoin.setBackgroundResource(R.drawable.mj_shape_details_bt1);
        } else if ("1".endsWith(is_examine)) {
            holder.mjAdapterItemJoin.setText("等待审核");
            holder.mjAdapterItemJoin.setTextColor(Color.parseColor("#FE3B49"));
            holder.mjAdapterItemJoin.setBackgroundResource(R.drawable.mj_shape_details_bt3);
        }

        // The listener field is read at click time, so setOnApplyCallBackListener must have been
        // called before a row is clicked; the callback gets type 1 and the row item's id.
        holder.mjAdapterItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnApplyCallBackListener.OnApplyCallBack(1, mjMyTeamInfo.getId());
            }
        });

        return view;
    }

    public interface OnApplyCallBack {
        void OnApplyCallBack(int type, String str);
    }

    private MjJoinItemAdapter.OnApplyCallBack OnApplyCallBackListener;

    public void setOnApplyCallBackListener(MjJoinItemAdapter.OnApplyCallBack onApplyCallBackListener) {
        this.OnApplyCallBackListener = onApplyCallBackListener;
    }

    /**
     * Fields are package-private so the generated ViewHolder_ViewBinding can assign them;
     * ButterKnife.bind in the constructor creates that binding.
     */
    static class ViewHolder {
        @BindView(R.id.mj_adapter_item_title)
        TextView mjAdapterItemTitle;
        @BindView(R.id.mj_adapter_item_state)
        TextView mjAdapterItemState;
        @BindView(R.id.mj_adapter_item_date)
        TextView mjAdapterItemDate;
        @BindView(R.id.mj_adapter_item_glr)
        TextView mjAdapterItemGlr;
        @BindView(R.id.mj_adapter_item_time)
        TextView mjAdapterItemTime;
        @BindView(R.id.mj_adapter_item_join)
        TextView mjAdapterItemJoin;
        @BindView(R.id.mj_adapter_item_root)
        RelativeLayout mjAdapterItemRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
