package com.app.ui.view;

/**
 * Called when a list is scrolled to its end.
 */
public interface OnLoadMoreListener {
    /**
     * Returns true when a load was started; the list then waits for setLoading(false).
     */
    boolean onLoadMore();
}
