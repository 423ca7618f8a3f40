/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and drives paged loading through a single
 * OnFetchDataListener. Pull-to-refresh resets page to 1 and requests it. If the attached view is a
 * LoadMoreRecyclerView, its load-more callback requests the current page for as long as page does
 * not exceed total. The owner must advance page and set total after each fetch, because this class
 * never increments page. setRecycleView must be called to wire this up, and its scroll listener
 * keeps the refresh gesture enabled only while the list sits exactly at its top.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.ui.view.OnLoadMoreListener;

/**
 * Description：简单的下拉刷新，带加载更多的RecyclerView
 */
public class SimpleSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * The 1-based page number requested next; it is reset to 1 on every refresh.
     */
    private int page = 1;
    /**
     * The last page number. Load-more stops once page exceeds it: page 4 with total 3 returns
     * false.
     */
    private int total = 1;
    private RecyclerView recycleView;
    private OnFetchDataListener fetchListener;
    private Context context;

    public SimpleSwipeRefreshLayout(Context context) {
        super(context);
        init(context);
    }

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setupRefresh();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setOnFetchData(OnFetchDataListener l) {
        fetchListener = l;
    }

    public RecyclerView getRecycleView() {
        return recycleView;
    }

    public void setRecycleView(RecyclerView recycleView) {
        this.recycleView = recycleView;
        // Each call adds another scroll listener, so attaching the same view twice leaves two
        // listeners on it.
        bindScrollListener();
        bindLoadMore();
    }

    private void setupRefresh() {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                if (fetchListener != null) {
                    fetchListener.fetchData(page);
                }
            }
        });
    }

    private void bindLoadMore() {
        if (recycleView == null) {
            return;
        }
        if (recycleView instanceof LoadMoreRecyclerView) {
            ((LoadMoreRecyclerView) recycleView).setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public boolean onLoadMore() {
                    // Returning false tells the view there is nothing more to load. With the
                    // defaults of page 1 and total 1, load-more fetches page 1 again until the
                    // owner advances page.
                    if (page > total) {
                        return false;
                    } else {
                        if (fetchListener != null) {
                            fetchListener.fetchData(page);
                        }
                        return true;
                    }
                }
            });
        }
    }

    private void bindScrollListener() {
        if (recycleView == null) {
            return;
        }
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView v, int dx, int dy) {
                boolean should = false;
                if (v != null && v.getChildCount() > 0) {
                    // This cast is unchecked, so the RecyclerView must use a LinearLayoutManager
                    // or a subclass of it.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) v.getLayoutManager();
                    should = layoutManager.findFirstVisibleItemPosition() == 0;
                    // Having position 0 visible is not enough: its top edge must also sit at 0, so
                    // a partly scrolled first row still disables refresh.
                    boolean topRowVerticalPosition =
                            (v.getChildAt(0).getTop() == 0);
                    should = should && topRowVerticalPosition;
                }
                // An empty list leaves should false, which disables pull-to-refresh until the list
                // has children.
                setEnabled(should);
            }

        });
    }


    public interface OnFetchDataListener {
        void fetchData(int page);
    }
}
