/*
 * Shows a pull-to-refresh grid of rows from items, and swaps in an empty-state container when
 * there are no items. onCreateView builds a grid with getSpanCount columns and an adapter that
 * hands each row to bindItem. Subclasses change items and then call refresh(), which redraws and
 * picks between the list and the empty view. A scroll that settles at the bottom of a full list
 * calls loadMore. onRefresh, loadMore and onItemClick are empty hooks for subclasses to override.
 */
package com.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalveren.wanfenglive.R;
import com.app.ui.adapter.BaseRoomUserAdapter;
import com.app.ui.adapter.ItemViewHolder;
import com.app.ui.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerFragment<T> extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<T> {

    protected List<T> items = new ArrayList<>();
    protected BaseRoomUserAdapter<T> adapter;
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_activity, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.emptyLayout);

        // The span count is read only here, so an override of getSpanCount must be in place before
        // the view is created; the default of 1 gives a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), this.getSpanCount()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(0xFFFF6099);

        refreshLayout.setOnRefreshListener(this);

        adapter.setOnItemClickListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // 刚好滑到底部，加载更多数据
                        if ((RecyclerFragment.this.recyclerView.computeVerticalScrollExtent() >= RecyclerFragment.this.recyclerView.getMeasuredHeight()) && !ViewCompat.canScrollVertically(RecyclerFragment.this.recyclerView, 1)) {
                            loadMore();
                        }
                        break;
                }
            }
        });
        return view;
    }

    private BaseRoomUserAdapter<T> createAdapter() {
        return new BaseRoomUserAdapter<T>(getActivity(), getItemLayout(), items) {

            @Override
            public void bindItem(ItemViewHolder holder, T t, int position) {
                RecyclerFragment.this.bindItem(holder, t, position);
            }

        };
    }

    /**
     * Creates the empty view lazily on first use. If createEmptyView returns null nothing is
     * added, and the next call asks again.
     */
    protected void showEmpty() {
        if (emptyLayout.getChildCount() == 0) {
            View view = createEmptyView();
            if (view != null) {
                emptyLayout.addView(view);
            }
        }
        recyclerView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
    }

    protected void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    /**
     * Expects onCreateView to have run, because recyclerView and emptyLayout are used directly.
     * With 0 items the empty view is shown; otherwise the list is made visible again only if
     * showEmpty had hidden it.
     */
    protected void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (items.size() == 0) {
            this.showEmpty();
        } else {
            if (recyclerView.getVisibility() != View.VISIBLE) {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public int getSpanCount() {
        return 1;
    }

    protected abstract int getItemLayout();

    protected abstract View createEmptyView();

    protected abstract void bindItem(ItemViewHolder holder, T t, int position);

    @Override
    public void onRefresh() {

    }

    public void loadMore() {

    }

    @Override
    public void onItemClick(ViewGroup parent, View itemView, T t, int position) {

    }
}
