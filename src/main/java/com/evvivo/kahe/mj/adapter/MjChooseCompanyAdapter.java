/*
 * Feeds an AdapterView with one row per team, showing the team name and a user name beside a
 * checkbox. getView reuses row views through ViewHolder. It keeps the checked team ids in
 * checkedTeamIds so that recycled rows show the right state. Each toggle is reported to the
 * listener given to setOnApplyCallBackListener.
 */
package com.evvivo.kahe.mj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evvivo.kahe.R;
import com.evvivo.kahe.mj.bean.MjMyTeamInfo;

import java.util.ArrayList;
import java.util.HashSet;

public class MjChooseCompanyAdapter extends BaseAdapter {

    private Context context;
    
    /**
     * Held by reference, not copied, so getCount and getView read the caller's list directly.
     */
    ArrayList<MjMyTeamInfo> myTeamInfos;

    /**
     * Ids of checked teams. The set outlives any single row view, which lets a reused checkbox be
     * reset to its team's state. Several ids can be held at once.
     */
    private final HashSet<String> checkedTeamIds = new HashSet<String>();

    public MjChooseCompanyAdapter(Context context, ArrayList<MjMyTeamInfo> newsPoints) {
        this.context = context;
        myTeamInfos = newsPoints;
    }

    @Override
    public int getCount() {
        return myTeamInfos.size();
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
        // A null view means there is no row to recycle, so one is inflated and its holder stored
        // as the tag. Otherwise the tag from an earlier call is reused.
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.mj_adapter_company_list, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final MjMyTeamInfo mjMyTeamInfo = myTeamInfos.get(i);
        viewHolder.adapterCompanyName.setText(mjMyTeamInfo.getTeam_name());
        viewHolder.adapterCompanyUsername.setText(mjMyTeamInfo.getName());
        // A new listener replaces the old one on each bind, so a recycled checkbox reports the
        // team of its current row; the checked state is restored for that team before listening.
        viewHolder.adapterCompanyCb.setOnCheckedChangeListener(null);
        // If the listener were not cleared just before, this call would fire the previous row's
        // listener and add or remove that other team's id.
        viewHolder.adapterCompanyCb.setChecked(checkedTeamIds.contains(mjMyTeamInfo.getId()));
        viewHolder.adapterCompanyCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking reports the team's id and name. Unchecking reports two empty strings
                // instead of the id, so the receiver learns only that a selection was dropped.
                if (b) {
                    checkedTeamIds.add(mjMyTeamInfo.getId());
                    OnApplyCallBackListener.OnApplyCallBack(mjMyTeamInfo.getId(), mjMyTeamInfo.getTeam_name());
                } else {
                    checkedTeamIds.remove(mjMyTeamInfo.getId());
                    OnApplyCallBackListener.OnApplyCallBack("", "");
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.adapter_company_name)
        TextView adapterCompanyName;
        @BindView(R.id.adapter_company_username)
        TextView adapterCompanyUsername;
        @BindView(R.id.adapter_company_cb)
        CheckBox adapterCompanyCb;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The checkbox listeners call this receiver without a null check, so it must be set before any
     * box is toggled.
     */
    public void setOnApplyCallBackListener(OnApplyCallBack OnApplyCallBackListener) {
        this.OnApplyCallBackListener = OnApplyCallBackListener;
    }

    private OnApplyCallBack OnApplyCallBackListener;

    public interface OnApplyCallBack {
        void OnApplyCallBack(String team_id, String team_name);
    }
}
