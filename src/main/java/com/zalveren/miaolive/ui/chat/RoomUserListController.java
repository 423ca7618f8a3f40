/*
 * Configures a horizontal RecyclerView of room users and binds a RoomUserAdapter2 over the given
 * list. The constructor sets up the view before it creates the adapter.
 */
package com.zalveren.miaolive.ui.chat;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.adapter.OnItemClickListener;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.adapter.RoomUserAdapter2;
import com.zalveren.miaolive.ui.view.SpacingDecoration;

import java.util.List;

/**
 * 房间用户列表控制器
 */
public class RoomUserListController {

    private FragmentActivity activity;
    private RecyclerView recyclerView;
    private RoomUserAdapter2 adapter;

    public RoomUserListController(FragmentActivity activity, RecyclerView recyclerView,
                                  List<RoomUser> users) {
        this.activity = activity;
        setupRecyclerView(recyclerView);
        setUsers(users);
    }

    /**
     * Each call adds one more SpacingDecoration to the view it is given.
     */
    public void setupRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        this.recyclerView = recyclerView;
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHorizontalFadingEdgeEnabled(true);
        // The fading edge length is in pixels.
        this.recyclerView.setFadingEdgeLength(50);
        this.recyclerView.addItemDecoration(new SpacingDecoration(1));
    }

    public void setUsers(List<RoomUser> users) {
        // A new adapter is created on every call, so a click listener set earlier is lost and must
        // be set again through setItemClickListener.
        adapter = new RoomUserAdapter2(activity, users);
        recyclerView.setAdapter(adapter);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * Returns the current adapter, which is replaced by each setUsers call.
     */
    public RoomUserAdapter2 getAdapter() {
        return adapter;
    }
}
