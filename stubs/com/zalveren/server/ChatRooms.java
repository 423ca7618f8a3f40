// Stands in for the part of the app's REST backend data store that keeps multi-user video rooms (type 1) and
// voice rooms (type 2): names, covers, passwords, notices, switches, admins and followers, shared with the room server.
package com.zalveren.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The chat rooms of a {@link BackendState}; every method locks that state. */
public class ChatRooms {

    /** Admin roles (ChatRoomFollowInfo.RoomAdminBean.lead): owner, vice owner, admin. */
    public static final int OWNER = 100;
    public static final int VICE_OWNER = 90;
    public static final int ADMIN = 50;

    /** A multi-user video room or voice room. roomId/serverId/anchorIdx(owner)/cover/audience come from Room. */
    public static class ChatRoom extends BackendState.Room {
        /** 1 multi-user video room, 2 voice room. */
        public int type;
        public String name = "";
        /** Empty: no password. */
        public String password = "";
        public String noticeTitle = "";
        public String noticeContent = "";
        /** Minutes a guest may stay on a seat; 0 = no limit. */
        public int countdown;
        public int isWheat8;
        public int isGiftSum;
        /** Voice rooms: 1 free mic (a request to go up seats at once), 0 requests wait for a manager. */
        public int isAuto = 1;
        /** Coins received in the room. */
        public long coinSum;
        public final Set<Integer> followers = new LinkedHashSet<>();
        /** Admin idx to role; the owner is in it with {@link #OWNER}. */
        public final Map<Integer, Integer> admins = new LinkedHashMap<>();

        public int role(int idx) {
            return admins.getOrDefault(idx, 0);
        }
    }

    private final BackendState state;
    private final Map<Integer, ChatRoom> rooms = new LinkedHashMap<>();

    ChatRooms(BackendState state) {
        this.state = state;
        ChatRoom video = add(30001, 1, 10002, "Bob's video party", "");
        video.noticeTitle = "Welcome";
        video.noticeContent = "Take a seat and say hi";
        video.countdown = 60;
        video.admins.put(10001, ADMIN);
        video.baseOnline = 25;
        add(30002, 1, 10004, "Dave's night chat", "8888");
        ChatRoom voice = add(40001, 2, 10001, "Alice's voice lounge", "");
        voice.noticeTitle = "Rules";
        voice.noticeContent = "Be kind";
        voice.admins.put(10004, VICE_OWNER);
        voice.baseOnline = 40;
        add(40002, 2, 10003, "Carol's secret room", "1234");
    }

    private ChatRoom add(int roomId, int type, int ownerIdx, String name, String password) {
        ChatRoom r = new ChatRoom();
        r.roomId = roomId;
        r.serverId = 1;
        r.type = type;
        r.anchorIdx = ownerIdx;
        r.name = name;
        r.password = password;
        r.live = true;
        r.city = "";
        r.cover = state.storeUpload(type == 1 ? "multiroom" : "voiceroom", roomId + ".png", "image/png",
                BackendState.pixelPng());
        r.admins.put(ownerIdx, OWNER);
        rooms.put(roomId, r);
        return r;
    }

    public ChatRoom get(int roomId) {
        synchronized (state) {
            return rooms.get(roomId);
        }
    }

    /** Rooms of the type, most people first. */
    public List<ChatRoom> list(int type) {
        synchronized (state) {
            List<ChatRoom> out = new ArrayList<>();
            for (ChatRoom r : rooms.values()) if (r.type == type) out.add(r);
            out.sort((a, b) -> Integer.compare(b.online(), a.online()));
            return out;
        }
    }

    /** Follows (follow=true) or unfollows; false when the state was already so. */
    public boolean follow(int roomId, int idx, boolean follow) {
        synchronized (state) {
            ChatRoom r = rooms.get(roomId);
            if (r == null) return false;
            return follow ? r.followers.add(idx) : r.followers.remove(idx);
        }
    }

    /**
     * Applies a settings command of the room server (codes of BaseSocket.sendMsg) sent by fromIdx; returns 1
     * when applied, 2 when fromIdx may not change it, 0 when the room or the command is unknown.
     * 1070/1075 admin role (roomId, serverId, from, to, op 1 set / 0 remove[, role]); 1071 video notice (roomId,
     * serverId, len, text); 1072 video name and countdown (roomId, serverId, name[100], countdown); 1073 voice
     * notice (roomId, serverId, title[64], len, text); 1074 voice setting (roomId, serverId, type, ret,
     * name[64], pwd[8], guest, autoPhone, giftCounter).
     */
    public int applySetting(int code, byte[] d, int fromIdx) {
        synchronized (state) {
            if (d.length < 8) return 0;
            ChatRoom r = rooms.get(readInt(d, 0));
            if (r == null) return 0;
            int myRole = r.role(fromIdx);
            switch (code) {
                case 1070:
                case 1075: {
                    int to = readInt(d, 12);
                    int op = readInt(d, 16);
                    int role = code == 1075 && d.length >= 24 ? readInt(d, 20) : ADMIN;
                    if (to == r.anchorIdx || myRole <= Math.max(role, r.role(to))) return 2;
                    if (op == 0) {
                        r.admins.remove(to);
                    } else {
                        r.admins.put(to, role);
                    }
                    return 1;
                }
                case 1071:
                    if (myRole < VICE_OWNER) return 2;
                    r.noticeContent = readString(d, 12, Math.min(readInt(d, 8), d.length - 12));
                    return 1;
                case 1072:
                    if (myRole < VICE_OWNER) return 2;
                    String name = readString(d, 8, 100);
                    if (!name.isEmpty()) r.name = name;
                    r.countdown = readInt(d, 108);
                    return 1;
                case 1073:
                    if (myRole < VICE_OWNER) return 2;
                    r.noticeTitle = readString(d, 8, 64);
                    r.noticeContent = readString(d, 76, Math.min(readInt(d, 72), d.length - 76));
                    return 1;
                case 1074: {
                    if (myRole < VICE_OWNER) return 2;
                    switch (readInt(d, 8)) {
                        case 1:
                            r.name = readString(d, 16, 64);
                            return 1;
                        case 2:
                            r.password = readString(d, 80, 8);
                            return 1;
                        case 3:
                            r.isWheat8 = readInt(d, 88);
                            return 1;
                        case 4:
                            r.isAuto = readInt(d, 92);
                            return 1;
                        case 5:
                            r.isGiftSum = readInt(d, 96);
                            return 1;
                        default:
                            return 0;
                    }
                }
                default:
                    return 0;
            }
        }
    }

    static int readInt(byte[] d, int off) {
        if (off + 4 > d.length) return 0;
        return (d[off] & 0xff) | (d[off + 1] & 0xff) << 8 | (d[off + 2] & 0xff) << 16 | (d[off + 3] & 0xff) << 24;
    }

    /** A zero-padded UTF-8 string slot. */
    static String readString(byte[] d, int off, int len) {
        if (off >= d.length || len <= 0) return "";
        int end = Math.min(d.length, off + len);
        int n = off;
        while (n < end && d[n] != 0) n++;
        return new String(d, off, n - off, java.nio.charset.StandardCharsets.UTF_8);
    }
}
