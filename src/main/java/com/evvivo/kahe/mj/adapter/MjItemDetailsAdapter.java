/*
 * Shows a list of team members for a project, each row with a round head image, name, position and
 * phone taken from the list passed in at construction. getView inflates a row only when no
 * recycled view is offered and keeps the row's ViewHolder in the view's tag. For whichever entry
 * the position names, it refills the same holder fields, so a reused row never keeps the previous
 * member's data.
 */
package com.evvivo.kahe.mj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.bean.MjMyTeamDetailsInfo;
import com.evvivo.kahe.utils.glide.GlideUtil;

import java.util.ArrayList;

/**
 * 项目详情
 */
public class MjItemDetailsAdapter extends BaseAdapter {
    private String TAG = "CommunityListAdapter";
    private Context mContext;
    /**
     * Never null after construction. The caller's list is kept rather than copied, so changes to
     * it show on the next getView.
     */
    private ArrayList<MjMyTeamDetailsInfo.ItemUserEntity> dataList;

    public MjItemDetailsAdapter(Context mContext, ArrayList<MjMyTeamDetailsInfo.ItemUserEntity> dataList) {
        // A null list becomes an empty one, so getCount returns 0 instead of failing.
        this.dataList = dataList == null ? new ArrayList<>() : dataList;
        this.mContext = mContext;

    }


    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and bind only when nothing is recycled; a reused view already carries its holder
        // as tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.mj_adapter_item_details, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // position must be below getCount, which the list view guarantees when it asks for rows.
        MjMyTeamDetailsInfo.ItemUserEntity mjMyTeamInfo = dataList.get(position);
        // Every field is set on each call, because a reused row still shows the last member bound
        // to it.
        GlideUtil.getInstance().loadRoundHeadImage(mContext, viewHolder.mjAdapterItemHead, mjMyTeamInfo.getImg(), 0, mContext.getResources().getColor(R.color.translucent_full));
        viewHolder.mjAdapterItemName.setText(mjMyTeamInfo.getName());
        viewHolder.mjAdapterItemZw.setText(mjMyTeamInfo.getPosition());
        viewHolder.mjAdapterItemPhone.setText(mjMyTeamInfo.getMobile());
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.mj_adapter_item_head)
        ImageView mjAdapterItemHead;
        @BindView(R.id.mj_adapter_item_name)
        TextView mjAdapterItemName;
        @BindView(R.id.mj_adapter_item_zw)
        TextView mjAdapterItemZw;
        @BindView(R.id.mj_adapter_item_phone)
        TextView mjAdapterItemPhone;
        @BindView(R.id.mj_adapter_item_root)
        RelativeLayout mjAdapterItemRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
