/*
 * Row adapter over a list of loan materials; a null list gives no rows. Each row shows its entry's
 * trimmed title and text. The divider is hidden only on the final position: with three entries,
 * rows 0 and 1 show their line and row 2 does not. A recycled view is reused, but its child views
 * are looked up again on each call.
 */
package com.evvivo.kahe.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.entity.LoansDetailsInfo;

import java.util.List;

/**
 * The conditions of a loan (title and text per row); the last row has no divider line.
 */
public class LoansDetailsConditionsGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<LoansDetailsInfo.MaterialEntity> list;

    public LoansDetailsConditionsGridAdapter(Context context, List<LoansDetailsInfo.MaterialEntity> list) {
        mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Null counts as empty here, but getItem and getView index the list directly and need it
        // non-null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.adapter_loans_details_conditions_grid, null);
        ViewHolder holder = new ViewHolder(view);
        // trim needs a non-null title and text.
        holder.adapterLoansTv1.setText(list.get(position).getTitle().trim());
        holder.adapterLoansTv2.setText(list.get(position).getTxt().trim());
        // Set both ways on every call, because a recycled view may still carry the divider state
        // of another position.
        holder.adapterLoansLine.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }

    public static class ViewHolder {
        public TextView adapterLoansTv1;
        public TextView adapterLoansTv2;
        public View adapterLoansLine;

        public ViewHolder(View view) {
            adapterLoansTv1 = (TextView) view.findViewById(R.id.adapter_loans_tv1);
            adapterLoansTv2 = (TextView) view.findViewById(R.id.adapter_loans_tv2);
            adapterLoansLine = view.findViewById(R.id.adapter_loans_line);
        }
    }
}
