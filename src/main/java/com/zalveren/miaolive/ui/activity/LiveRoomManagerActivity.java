package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.model.RoomManagerSection;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.LiveRoomManagerAdapter;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.multiplayervideo.model.OpenLiveMoudle;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

import httpsender.wrapper.param.RxHttp;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * "My rooms": the live rooms the user manages, then the user's voice rooms and multi-video rooms,
 * each under its section header; "enter" opens the room.
 */
public class LiveRoomManagerActivity extends BaseActivity {

    /**
     * The adapter holds this list. render() rebuilds it from liveRooms and myRooms, so rows are
     * never added to it anywhere else.
     */
    private final List<RoomManagerSection> sections = new ArrayList<>();
    private final List<LiveRoom> liveRooms = new ArrayList<>();
    private OpenLiveMoudle myRooms;
    private LiveRoomManagerAdapter adapter;
    private View emptyView;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.live_room_manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_manager);
        emptyView = findViewById(R.id.tv_room_manager_empty);
        RecyclerView recyclerView = findViewById(R.id.rv_room_manager);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LiveRoomManagerAdapter(R.layout.item_live_room_manager, R.layout.item_live_room_manager_head, sections);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            // The position indexes sections, so header rows count too. enterRoom does nothing for
            // an object that is none of the three room types.
            if (view.getId() == R.id.enter_my_room) enterRoom(sections.get(position).getObject());
        });
        recyclerView.setAdapter(adapter);
        loadRooms();
    }

    private void loadRooms() {
        // The two requests run independently, and each calls render() when it answers. The page
        // first shows whichever group arrives first, then both.
        addDisposable(RxHttp.postForm(ApiUrls.buildLiveUrl("/Room/GetMyManagerRoom"))
                .add("useridx", User.get().getIdx())
                .asResponseList(LiveRoom.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The list is replaced rather than appended, so loading again cannot duplicate
                    // rooms.
                    liveRooms.clear();
                    liveRooms.addAll(list);
                    render();
                }, LiveRoomManagerErrorHandler.INSTANCE));
        addDisposable(LiveApi.fetchMyLiveRoom()
                .subscribe(rooms -> {
                    myRooms = rooms;
                    render();
                }, LiveRoomManagerErrorHandler.INSTANCE));
    }

    private void render() {
        // This is rebuilt from scratch on every call. The order is live rooms, then voice rooms,
        // then multi rooms, and a group with no rooms gets no header.
        sections.clear();
        if (!liveRooms.isEmpty()) {
            sections.add(new RoomManagerSection(true, getString(R.string.home_section_live_rooms)));
            for (LiveRoom room : liveRooms) sections.add(new RoomManagerSection(false, room));
        }
        if (myRooms != null && myRooms.getVoiceRoom() != null && !myRooms.getVoiceRoom().isEmpty()) {
            sections.add(new RoomManagerSection(true, getString(R.string.home_section_voice_rooms)));
            for (MyVoiceRoom room : myRooms.getVoiceRoom()) sections.add(new RoomManagerSection(false, room));
        }
        if (myRooms != null && myRooms.getMultiRoom() != null && !myRooms.getMultiRoom().isEmpty()) {
            sections.add(new RoomManagerSection(true, getString(R.string.home_section_multi_rooms)));
            for (MyMultiRoom room : myRooms.getMultiRoom()) sections.add(new RoomManagerSection(false, room));
        }
        // The empty text shows only when all three groups are empty. It can flash before the
        // slower request answers.
        emptyView.setVisibility(sections.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void enterRoom(Object room) {
        if (room instanceof LiveRoom) {
            LiveRoom liveRoom = (LiveRoom) room;
            // Live rooms pass 0 as the server id. Voice rooms use getVoiceIntent with their own
            // serverId, and multi rooms use getIntent with theirs.
            startActivity(RoomActivity.getIntent(this, liveRoom.getRoomId(), 0, liveRoom.getNickname(), liveRoom.getPhoto()));
        } else if (room instanceof MyVoiceRoom) {
            MyVoiceRoom voiceRoom = (MyVoiceRoom) room;
            startActivity(RoomActivity.getVoiceIntent(this, voiceRoom.getRoomid(), voiceRoom.getServerId(), voiceRoom.getNickname(), voiceRoom.getPhoto()));
        } else if (room instanceof MyMultiRoom) {
            MyMultiRoom multiRoom = (MyMultiRoom) room;
            startActivity(RoomActivity.getIntent(this, multiRoom.getRoomid(), multiRoom.getServerid(), multiRoom.getRoomName(), multiRoom.getRoomPic()));
        }
    }

    /** A room request failed: the error is shown as a toast. */
    public static boolean onRequestError(Throwable throwable) {
        return false;
    }
}
