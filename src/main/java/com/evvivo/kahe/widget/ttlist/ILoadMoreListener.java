package com.evvivo.kahe.widget.ttlist;

/**
 * item加载更多回调
 */
public interface ILoadMoreListener {
    /**
     * 加载更多回调
     */
    void onLoadMore();

}
