package com.evvivo.kahe.adpater;

import android.content.Context;

/**
 * The 拉新 grid of the "my" tab: the same icon-and-title cells as UserItemGridAdapter.
 */
public class PullNewItemGridAdapter extends UserItemGridAdapter {

    /**
     * Same cells as UserItemGridAdapter; imageIds must cover every title.
     */
    public PullNewItemGridAdapter(Context context, int[] imageIds, String[] titles) {
        super(context, imageIds, titles);
    }
}
