package com.evvivo.kahe.adpater;

import android.content.Context;

/**
 * The 贷款 grid of the "my" tab: the same icon-and-title cells as UserItemGridAdapter.
 */
public class UserLoansItemGridAdapter extends UserItemGridAdapter {

    /**
     * Identical to UserItemGridAdapter; one image id per title.
     */
    public UserLoansItemGridAdapter(Context context, int[] imageIds, String[] titles) {
        super(context, imageIds, titles);
    }
}
