/*
 * Shows join applications, one row per MjItemApplyInfo, with an avatar, a name, two detail fields
 * and text saying what was applied to and when. operationType is fixed at construction and selects
 * project applications (1) or team applications (2). It sets the first tip text and decides which
 * codes and ids the two buttons pass to the OnApplyCallBack listener. The host must set that
 * listener before any button is tapped.
 */
package com.evvivo.kahe.mj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.bean.MjItemApplyInfo;
import com.evvivo.kahe.utils.LogUtil;
import com.evvivo.kahe.utils.glide.GlideUtil;
import com.evvivo.kahe.widget.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MjItemApplyAdapter extends BaseAdapter {
    private ArrayList<MjItemApplyInfo> dataList;

    private Context mContext;

    private String TAG = "CommunityListAdapter";

    private int operationType;

    String token, userid;

    public MjItemApplyAdapter(Context mContext, ArrayList<MjItemApplyInfo> dataList, int operationType, String token, String userid) {
        // A null list becomes an empty one, so getCount returns 0.
        this.dataList = dataList == null ? new ArrayList<MjItemApplyInfo>() : dataList;
        this.mContext = mContext;
        this.operationType = operationType;
        this.token = token;
        this.userid = userid;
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
            view = View.inflate(viewGroup.getContext(), R.layout.mj_adapter_item_apply_info, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final MjItemApplyInfo mjMyTeamInfo = dataList.get(i);

        // The avatar is loaded again on every bind, so a recycled row gets the image of the row it
        // now shows.
        GlideUtil.getInstance().loadRoundHeadImage(mContext, viewHolder.mjMyTitle,mjMyTeamInfo.getImg(),
                0,mContext.getResources().getColor(R.color.translucent_full));
        viewHolder.mjMyName.setText(mjMyTeamInfo.getName());
        viewHolder.mjMyPhone.setText(mjMyTeamInfo.getPosition());
        viewHolder.mjMyZw.setText(mjMyTeamInfo.getMobile());
        // 1项目申请  2团队申请
        if (operationType == 1) {
            viewHolder.mjMyTips1.setText("申请加入项目：" + mjMyTeamInfo.getItem_name());
            // 时间格式化
            try {
                String end;
                SimpleDateFormat formatter1 = new SimpleDateFormat(
                        "yyyy年MM月dd HH:mm:ss", Locale.getDefault());
                // add_time is in seconds, and multiplying by 1000 gives milliseconds; for example,
                // "1" becomes 1000. A bad value is caught and only logged, so the second tip keeps
                // its previous text.
                Date curDate2 = new Date(Long.parseLong(mjMyTeamInfo.getAdd_time()) * 1000);
                end = formatter1.format(curDate2);
                viewHolder.mjMyTips2.setText("申请加入时间：" + end);
            } catch (Exception e) {
                LogUtil.e("时间");
            }
            // In project mode the first button sends code 2 and the second sends code 1, each with
            // the project's item_id and the row's own id as applyId.
            viewHolder.mjItemDetailsItemBt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnApplyCallBackListener.OnApplyCallBack(2, mjMyTeamInfo.getItem_id(), mjMyTeamInfo.getId());
                }
            });
            viewHolder.mjItemDetailsItemBt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnApplyCallBackListener.OnApplyCallBack(1, mjMyTeamInfo.getItem_id(), mjMyTeamInfo.getId());
                }
            });
        } else if (operationType == 2) {
            viewHolder.mjMyTips1.setText("申请加入" + mjMyTeamInfo.getTeam_name() + "团队");
            // 时间格式化
            try {
                String end;
                SimpleDateFormat formatter1 = new SimpleDateFormat(
                        "yyyy年MM月dd HH:mm:ss", Locale.getDefault());
                Date curDate2 = new Date(Long.parseLong(mjMyTeamInfo.getAdd_time()) * 1000);
                end = formatter1.format(curDate2);
                viewHolder.mjMyTips2.setText("申请加入时间：" + end);
            } catch (Exception e) {
                LogUtil.e("时间");
            }
            // In team mode the codes are 4 and 3 and team_id replaces item_id, so the receiver can
            // tell all four actions apart by the code alone.
            viewHolder.mjItemDetailsItemBt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnApplyCallBackListener.OnApplyCallBack(4, mjMyTeamInfo.getTeam_id(), mjMyTeamInfo.getId());
                }
            });
            viewHolder.mjItemDetailsItemBt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OnApplyCallBackListener.OnApplyCallBack(3, mjMyTeamInfo.getTeam_id(),mjMyTeamInfo.getId());
                }
            });
        }
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.mj_my_title)
        CircleImageView mjMyTitle;
        @BindView(R.id.mj_my_name)
        TextView mjMyName;
        @BindView(R.id.mj_my_phone)
        TextView mjMyPhone;
        @BindView(R.id.mj_my_zw)
        TextView mjMyZw;
        @BindView(R.id.mj_my_tips1)
        TextView mjMyTips1;
        @BindView(R.id.mj_my_tips2)
        TextView mjMyTips2;
        @BindView(R.id.mj_item_details_item_bt1)
        TextView mjItemDetailsItemBt1;
        @BindView(R.id.mj_item_details_item_bt2)
        TextView mjItemDetailsItemBt2;
        @BindView(R.id.mj_item_details_item_bt_ll)
        LinearLayout mjItemDetailsItemBtLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Stores the single receiver for button taps, and a later call replaces it. The click
     * listeners read this field when tapped, so setting it after binding still takes effect.
     */
    public void setOnApplyCallBackListener(OnApplyCallBack OnApplyCallBackListener) {
        this.OnApplyCallBackListener = OnApplyCallBackListener;
    }

    private OnApplyCallBack OnApplyCallBackListener;

    public interface OnApplyCallBack {
        /**
         * operationType here is the action code 1 to 4 chosen by the button, not the adapter's
         * mode. id is item_id or team_id, and applyId is the row's own id.
         */
        void OnApplyCallBack(int operationType, String id, String applyId);
    }
}
