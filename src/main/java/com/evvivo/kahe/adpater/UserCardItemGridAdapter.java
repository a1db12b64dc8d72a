package com.evvivo.kahe.adpater;

import android.content.Context;

/**
 * The 信用卡 grid of the "my" tab: the same icon-and-title cells as UserItemGridAdapter.
 */
public class UserCardItemGridAdapter extends UserItemGridAdapter {

    /**
     * No behaviour of its own; imageIds must cover every title.
     */
    public UserCardItemGridAdapter(Context context, int[] imageIds, String[] titles) {
        super(context, imageIds, titles);
    }
}
