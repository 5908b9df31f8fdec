package com.belvetia.Interface;

/**
 * Interface to handle the users are scrolling so we called the next page of data
 */
public interface OnLoadMoreListener {
    /**
     * Called with no arguments; the implementer decides what the next page is and how to fetch it.
     */
    void onLoadMore();
}
