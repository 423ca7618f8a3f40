// Stands in for the app's REST backend endpoints of multi-user video rooms (/MultiRoom/*) and voice rooms
// (/VoiceRoom/*, /voiceroom/VoiceHotRoomList): room lists, room cards, follows, admins and share info, on ChatRooms.
package com.zalveren.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.zalveren.server.BackendServer.Reply;
import com.zalveren.server.BackendServer.Req;
import com.zalveren.server.BackendState.User;
import com.zalveren.server.ChatRooms.ChatRoom;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.zalveren.server.Endpoints.arr;
import static com.zalveren.server.Endpoints.obj;
import static com.zalveren.server.Endpoints.page;

class RoomEndpoints {

    private final BackendState state;

    RoomEndpoints(BackendState state) {
        this.state = state;
    }

    void register(Map<String, Endpoints.Handler> t) {
        t.put("/multiroom/multiroomlist", req -> roomPage(req, 1));
        t.put("/voiceroom/voicehotroomlist", this::voiceHotList);
        t.put("/multiroom/getroominfo", req -> roomInfo(req, 1));
        t.put("/voiceroom/getroominfo", req -> roomInfo(req, 2));
        t.put("/multiroom/follow", req -> follow(req, 1));
        t.put("/voiceroom/follow", req -> follow(req, 2));
        t.put("/multiroom/getroomadmin", req -> admins(req, 1));
        t.put("/voiceroom/getvoiceroomadmin", req -> admins(req, 2));
        t.put("/multiroom/shareinfo", req -> share(req, 1));
        t.put("/voiceroom/shareinfo", req -> share(req, 2));
    }

    private int me(Req req) {
        return req.integer(0, "useridx", "userIdx");
    }

    private ChatRoom room(Req req, int type) {
        ChatRoom r = state.chatRooms.get(req.integer(0, "roomid", "roomId"));
        return r == null || r.type != type ? null : r;
    }

    /** model.Multiplay / VoiceItem of a room; onlineUser = the people in it. */
    private JsonObject item(ChatRoom r, int pos) {
        List<JsonObject> users = new ArrayList<>();
        for (int idx : state.audience(r.roomId)) {
            User u = state.user(idx);
            if (u != null) users.add(obj("useridx", u.idx, "smallPic", u.photo, "bigPic", u.bigPic, "gender", u.gender));
        }
        return obj("position", pos, "rowNo", pos, "roomid", r.roomId, "roomId", r.roomId, "serverid", r.serverId,
                "serverId", r.serverId, "roomPic", r.cover, "roomName", r.name, "allNum", r.online(),
                "flv", "", "onlineUser", arr(users), "isLock", r.password.isEmpty() ? 0 : 1);
    }

    private List<JsonObject> items(int type) {
        List<JsonObject> list = new ArrayList<>();
        for (ChatRoom r : state.chatRooms.list(type)) list.add(item(r, list.size() + 1));
        return list;
    }

    /** PageList of Multiplay: the multi-user video rooms, most people first. */
    private Reply roomPage(Req req, int type) {
        return Reply.ok(page(items(type), req.integer(1, "page"), Endpoints.PAGE_SIZE));
    }

    /** VoiceHot {result:[VoiceItem],totalPage,pageSize,listOne:[the fullest room with people in it]}. */
    private Reply voiceHotList(Req req) {
        List<JsonObject> all = items(2);
        int size = Endpoints.PAGE_SIZE;
        int page = Math.max(1, req.integer(1, "page"));
        int from = Math.min(all.size(), (page - 1) * size);
        List<JsonObject> result = all.subList(from, Math.min(all.size(), from + size));
        List<JsonObject> hot = new ArrayList<>();
        List<ChatRoom> rooms = state.chatRooms.list(2);
        if (!rooms.isEmpty() && !state.audience(rooms.get(0).roomId).isEmpty()) hot.add(all.get(0));
        return Reply.ok(obj("result", arr(result), "totalPage", Math.max(1, (all.size() + size - 1) / size),
                "pageSize", size, "listOne", arr(hot)));
    }

    /** ChatRoomFollowInfo: the room card with the caller's follow state; 106 for an unknown room. */
    private Reply roomInfo(Req req, int type) {
        ChatRoom r = room(req, type);
        if (r == null) return Reply.fail(Endpoints.NO_DATA, "no room");
        synchronized (state) {
            List<JsonObject> admins = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : r.admins.entrySet()) {
                User u = state.user(e.getKey());
                admins.add(obj("useridx", e.getKey(), "photo", u == null ? "" : u.photo, "lead", e.getValue()));
            }
            return Reply.ok(obj("roomid", r.roomId, "roomName", r.name, "roomPic", r.cover,
                    "fansNum", r.followers.size(), "coinSum", r.coinSum,
                    "followState", r.followers.contains(me(req)) ? 1 : 0, "countdown", r.countdown,
                    "isWheat8", r.isWheat8, "isGiftSum", r.isGiftSum, "isAuto", r.isAuto,
                    "roomNotice", obj("title", r.noticeTitle, "content", r.noticeContent), "roomAdmin", arr(admins)));
        }
    }

    /**
     * type 1 follows, 2 unfollows. Success is code 100 without data (the app reads the code of the
     * data-less reply); following an already followed room is 102.
     */
    private Reply follow(Req req, int type) {
        ChatRoom r = room(req, type);
        int op = req.integer(0, "type");
        if (r == null || state.user(me(req)) == null || (op != 1 && op != 2)) {
            return Reply.fail(Endpoints.BAD_PARAM, "parameter error");
        }
        boolean changed = state.chatRooms.follow(r.roomId, me(req), op == 1);
        if (!changed && op == 1) return Reply.fail(Endpoints.REFUSED, "already followed");
        return Reply.wrapper(100, "success", JsonNull.INSTANCE);
    }

    /** List of ChatRoomManagerInfo {useridx,roomid,serverId,nickName,photo,lead}, owner first. */
    private Reply admins(Req req, int type) {
        ChatRoom r = room(req, type);
        if (r == null) return Reply.fail(Endpoints.NO_DATA, "no room");
        List<JsonObject> list = new ArrayList<>();
        synchronized (state) {
            List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(r.admins.entrySet());
            entries.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
            for (Map.Entry<Integer, Integer> e : entries) {
                User u = state.user(e.getKey());
                if (u == null) continue;
                list.add(obj("useridx", u.idx, "roomid", r.roomId, "serverId", r.serverId, "nickName", u.nickname,
                        "photo", u.photo, "lead", e.getValue()));
            }
        }
        return Reply.ok(arr(list));
    }

    /** Share {title,user,desc,photo,linkURL} of the room. */
    private Reply share(Req req, int type) {
        ChatRoom r = room(req, type);
        if (r == null) return Reply.fail(Endpoints.NO_DATA, "no room");
        User owner = state.user(r.anchorIdx);
        String url = "https://live.streamhost.example/share/" + (type == 1 ? "multiroom" : "voiceroom")
                + "?roomid=" + r.roomId;
        return Reply.ok(obj("title", r.name, "user", owner == null ? "" : owner.nickname,
                "desc", r.name, "photo", r.cover, "linkURL", url, "url", url));
    }
}
