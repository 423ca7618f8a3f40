/*
 * Inflates a header above a sticky, pull-to-refresh list with linear rows. onCreateView first lets
 * the subclass fill the header, then builds an adapter over items that hands every row to
 * bindItem. It registers the fragment as row-click, load-more and refresh listener.
 */
package com.app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalveren.wanfenglive.R;
import com.app.ui.adapter.BaseRoomUserAdapter;
import com.app.ui.adapter.ItemViewHolder;
import com.app.ui.adapter.OnItemClickListener;
import com.app.ui.view.OnLoadMoreListener;
import com.app.ui.view.StickyLayout;
import com.app.ui.view.StickyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The listener interfaces are declared here, but their callbacks are left for concrete subclasses
 * to implement.
 */
public abstract class HeaderRecyclerFragment<T> extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnItemClickListener<T>, OnLoadMoreListener {

    /**
     * Row data handed to the adapter when it is created; subclasses fill it.
     */
    protected List<T> items = new ArrayList<>();
    protected BaseRoomUserAdapter<T> adapter;
    private SwipeRefreshLayout refreshLayout;
    private StickyLayout stickyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.header_recycler_activity, container, false);

        ViewGroup headerView = (ViewGroup) view.findViewById(R.id.headerView);
        // bindHeader runs before the adapter is created, so adapter is still null at this point.
        this.bindHeader(headerView);

        StickyRecyclerView recyclerView = (StickyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        stickyLayout = (StickyLayout) view.findViewById(R.id.stickyLayout);

        recyclerView.setOnLoadMoreListener(this);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    private BaseRoomUserAdapter<T> createAdapter() {
        // The anonymous adapter forwards each row to the fragment's bindItem, so subclasses write
        // only per-row code. getItemLayout is read once, here.
        return new BaseRoomUserAdapter<T>(getActivity(), getItemLayout(), items) {

            @Override
            public void bindItem(ItemViewHolder holder, T t, int position) {
                HeaderRecyclerFragment.this.bindItem(holder, t, position);
            }

        };
    }

    /**
     * Layout resource for one row, read only when the adapter is built.
     */
    protected abstract int getItemLayout();

    protected abstract void bindHeader(ViewGroup header);

    protected abstract void bindItem(ItemViewHolder holder, T t, int position);

}
