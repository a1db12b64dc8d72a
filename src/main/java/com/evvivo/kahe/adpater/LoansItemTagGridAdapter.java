/*
 * Grid adapter whose cells come from two comma-separated strings, each split once in the
 * constructor. Example: profiles "A,B,C" with icons "x,y" give three cells, and only the first two
 * load an icon. A null or empty string gives no entries.
 */
package com.evvivo.kahe.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvivo.kahe.R;
import com.evvivo.kahe.utils.glide.GlideUtil;

/**
 * The tags of a loan: profiles and icons are comma-separated lists, the n-th icon beside the n-th
 * tag.
 */
public class LoansItemTagGridAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] tags;
    private final String[] icons;

    public LoansItemTagGridAdapter(Context context, String profiles, String icons) {
        mContext = context;
        // String.split drops trailing empty pieces, so "A,B," gives two tags, not three.
        this.tags = TextUtils.isEmpty(profiles) ? new String[0] : profiles.split(",");
        this.icons = TextUtils.isEmpty(icons) ? new String[0] : icons.split(",");
    }

    @Override
    public int getCount() {
        return tags.length;
    }

    @Override
    public Object getItem(int position) {
        return tags[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(mContext, R.layout.adapter_loans_item_tag_grid, null);
        ((TextView) view.findViewById(R.id.adapter_loans_tag_tv)).setText(tags[position].trim());
        ImageView icon = (ImageView) view.findViewById(R.id.adapter_loans_tag_iv);
        // Icons are matched by index, and there may be fewer icons than tags; tags past the last
        // icon load none.
        if (position < icons.length) {
            GlideUtil.loadGoodsImage(mContext, icon, icons[position].trim());
        }
        return view;
    }
}
