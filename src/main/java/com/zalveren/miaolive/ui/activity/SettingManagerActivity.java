/*
 * Lists the live rooms the current user manages and lets them give up a room's manager role. The
 * list is fetched from the live server when the screen opens. A tap reported by LiveRoomAdapter
 * opens a confirmation dialog, and confirming posts CancelManager and drops that room from the
 * list. The rooms list is shared with the adapter, so each change to it is followed by an
 * empty-text update and notifyDataSetChanged. Failed requests go to SettingManagerErrorHandler.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.adapter.LiveRoomAdapter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The live rooms the user is a manager of; a long press offers to give up that room's manager
 * role.
 */
public class SettingManagerActivity extends BaseActivity {

    /**
     * The same list instance is handed to LiveRoomAdapter and only ever mutated in place, so the
     * adapter always reads the current contents once notified.
     */
    private final List<LiveRoom> rooms = new ArrayList<>();
    private LiveRoomAdapter adapter;
    private TextView emptyView;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.home_setting_room_managers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveRoomAdapter(rooms, this);
        // Only the position is used; the room itself is looked up in rooms, and useridx and roomId
        // are ignored.
        adapter.setListener((position, useridx, roomId) -> confirmResign(position));
        recyclerView.setAdapter(adapter);
        emptyView = new TextView(this);
        emptyView.setText(R.string.home_no_managed_room);
        // Starts hidden until the first load answers; it is added after the list, so inside the
        // FrameLayout it is drawn on top of it.
        emptyView.setVisibility(View.GONE);
        root.addView(recyclerView);
        root.addView(emptyView);
        setContentView(root);
        // Runs last because the success callback touches both adapter and emptyView.
        loadRooms();
    }

    private void loadRooms() {
        addDisposable(RxHttp.postForm(ApiUrls.buildLiveUrl("/Room/GetMyManagerRoom"))
                .add("useridx", User.get().getIdx())
                .asResponseList(LiveRoom.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The list is cleared and refilled rather than reassigned, which keeps the
                    // adapter's reference valid.
                    rooms.clear();
                    rooms.addAll(list);
                    emptyView.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                }, new SettingManagerErrorHandler(this)));
    }

    private void confirmResign(int position) {
        // A stale position, for example after a reload shortened the list, returns without a
        // dialog.
        if (position < 0 || position >= rooms.size()) return;
        // The room object is captured, so OK acts on this room even if the list changes while the
        // dialog is open.
        LiveRoom room = rooms.get(position);
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.home_resign_manager, room.getNickname()))
                .setPositiveButton(android.R.string.ok, (d, w) -> resign(room))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void resign(LiveRoom room) {
        addDisposable(RxHttp.postForm(ApiUrls.buildLiveUrl("/Room/CancelManager"))
                .add("useridx", User.get().getIdx())
                .add("roomid", room.getRoomId())
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    // Removing by object rather than index keeps this correct after positions
                    // shift; a room already gone after a reload leaves the list unchanged.
                    rooms.remove(room);
                    emptyView.setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
                    adapter.notifyDataSetChanged();
                    ToastUtil.showToastRes(R.string.home_resign_done);
                }, new SettingManagerErrorHandler(this)));
    }

    /** A request failed: the list is shown as it is and the error as a toast. */
    public static boolean onRequestError(SettingManagerActivity activity, Throwable throwable) {
        // Shows the empty text from whatever rooms already holds, so a failed first load shows it
        // while a failure after a good load keeps the list.
        if (activity != null && activity.emptyView != null) {
            activity.emptyView.setVisibility(activity.rooms.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return false;
    }
}
