package com.evvivo.kahe.adpater;

import android.content.Context;

/**
 * The 积分 grid of the "my" tab: the same icon-and-title cells as UserItemGridAdapter.
 */
public class JiFenItemGridAdapter extends UserItemGridAdapter {

    /**
     * Behaves just like UserItemGridAdapter; imageIds needs an entry per title.
     */
    public JiFenItemGridAdapter(Context context, int[] imageIds, String[] titles) {
        super(context, imageIds, titles);
    }
}
