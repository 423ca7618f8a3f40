package com.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that asks its OnLoadMoreListener for more items when the last item scrolls into
 * view. Only one load runs at a time: a started load blocks further requests until
 * setLoading(false).
 */
public class StickyRecyclerView extends RecyclerView {

    private OnLoadMoreListener loadMoreListener;
    /**
     * True from a started load until setLoading(false); no further requests go out meanwhile.
     */
    private boolean loading;

    public StickyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public StickyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Scrolling back (negative dx or dy) never asks for more; a zero move, as after a layout
        // pass, still checks the end.
        if (loading || loadMoreListener == null || dx < 0 || dy < 0) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || adapter.getItemCount() == 0 || layoutManager == null) {
            return;
        }
        // The end is reached when the list cannot scroll further down (or right).
        boolean atEnd = layoutManager.canScrollVertically() ? !canScrollVertically(1) : !canScrollHorizontally(1);
        if (atEnd) {
            // A listener that returns false leaves loading off, so the next scroll at the end asks
            // again.
            loading = loadMoreListener.onLoadMore();
        }
    }
}
