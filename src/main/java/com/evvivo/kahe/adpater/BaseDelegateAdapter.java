package com.evvivo.kahe.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One section of a vlayout page: itemCount rows of the given layout, placed by its LayoutHelper.
 * Screens subclass it inline and fill the rows in onBindViewHolder.
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {

    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mLayoutId;
    /**
     * Can change through setItemCount; the caller has to notify the list afterwards.
     */
    private int mCount;
    private final int mViewTypeItem;

    public BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewTypeItem) {
        mContext = context;
        mLayoutHelper = layoutHelper;
        mLayoutId = layoutId;
        mCount = count;
        mViewTypeItem = viewTypeItem;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; the list attaches
        // it.
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        // Every row of a section has this one type; holders are recycled by type, so sections
        // whose layouts differ need different values.
        return mViewTypeItem;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public void setItemCount(int count) {
        mCount = count;
    }

    /**
     * Hands the sections to the list's current DelegateAdapter, so the list keeps its layout
     * manager and scroll position. Returns false when the list has no DelegateAdapter yet.
     */
    public static boolean refill(RecyclerView list, List<DelegateAdapter.Adapter> adapters) {
        // Also false when the list has no adapter, since instanceof is false for null.
        if (!(list.getAdapter() instanceof DelegateAdapter)) {
            return false;
        }
        DelegateAdapter current = (DelegateAdapter) list.getAdapter();
        // Replaces all sections rather than adding to them.
        current.setAdapters(adapters);
        current.notifyDataSetChanged();
        return true;
    }
}
