/*
 * Grid adapter over two parallel arrays: titles sets the cell count, and cell i uses imageIds[i]
 * as its image resource. imageIds needs at least as many entries as titles. Otherwise getView
 * throws ArrayIndexOutOfBoundsException at the first index past its end.
 */
package com.evvivo.kahe.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivo.kahe.R;

/**
 * Icon-and-title cells of the "my" tab grids: cell i shows imageIds[i] over titles[i].
 */
public class UserItemGridAdapter extends BaseAdapter {
    private Context mContext;
    private int[] imageIds;
    private String[] titles;

    public UserItemGridAdapter(Context context, int[] imageIds, String[] titles) {
        this.mContext = context;
        this.imageIds = imageIds;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // The count comes from titles alone.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell gets both its image and its title set again below, so inflating is
        // needed only when the grid offers no view.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_user_grid_item, null);
        }
        ((ImageView) convertView.findViewById(R.id.iv_grid_item)).setImageResource(imageIds[position]);
        ((TextView) convertView.findViewById(R.id.tv_grid_item)).setText(titles[position]);
        return convertView;
    }
}
