// Stands in for the link between the app's REST backend and its room server: the room-server stand-in's
// RoomServerState answered from the backend stand-in's BackendState (accounts, tokens, coins, gifts, rooms, audience).
package com.zalveren.server;

import com.zalveren.socket.RoomServerState;

import java.util.ArrayList;
import java.util.List;

/** Installed by {@link BackendServer#start()}, so the socket stand-in and the REST endpoints share one state. */
public class SharedRoomServerState implements RoomServerState {

    private final BackendState state;

    public SharedRoomServerState(BackendState state) {
        this.state = state;
    }

    /** Type 0: account (idx, user id or phone) and password; other types: account idx and a backend token. */
    @Override
    public Account login(String account, String credential, int loginType) {
        BackendState.User u = loginType == 0 ? state.login(account, credential) : state.loginWithToken(account, credential);
        return u == null ? null : account(u.idx);
    }

    @Override
    public Account account(int idx) {
        synchronized (state) {
            BackendState.User u = state.user(idx);
            if (u == null) return null;
            Account a = new Account();
            a.idx = u.idx;
            a.account = u.userId;
            a.phone = u.phone == null ? "" : u.phone;
            a.password = u.password;
            a.token = u.token;
            a.nickname = u.nickname;
            a.sign = u.sign;
            a.photo = u.photo;
            a.bigPhoto = u.bigPic;
            a.level = u.level;
            a.grade = u.grade;
            a.sex = u.gender;
            a.fans = state.fans(idx).size();
            a.follows = state.following(idx).size();
            a.region = u.areaId;
            a.starLevel = u.starLevel;
            a.mount = u.mount;
            a.rareIdx = u.rareIdx;
            a.tourist = state.tourists.contains(idx);
            a.frozenLetter = state.frozen.getOrDefault(idx, 0);
            a.lotteryMode = state.lotteryMode2.contains(idx) ? 1 : 0;
            a.lotteryPrivilege = state.lotteryRange.containsKey(idx) ? 1 : 0;
            a.lotteryRange = state.lotteryRange.getOrDefault(idx, 0);
            a.led = state.roomOfAnchor(idx) != null ? 100 : state.managedRooms(idx).isEmpty() ? 0 : 50;
            return a;
        }
    }

    @Override
    public void updateProfile(int idx, String field, String value) {
        synchronized (state) {
            BackendState.User u = state.user(idx);
            if (u == null || value == null) return;
            switch (field) {
                case "nickname":
                    u.nickname = value;
                    break;
                case "sign":
                    u.sign = value;
                    break;
                case "sex":
                    u.gender = Integer.parseInt(value.trim());
                    break;
                case "photo":
                    u.photo = value;
                    break;
                default:
                    break;
            }
        }
    }

    /** Guards ending within three days, offered for another 30 days at the level's price. */
    @Override
    public List<ExpiringGuard> expiringGuards(int guardianIdx) {
        List<ExpiringGuard> out = new ArrayList<>();
        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        for (BackendState.Guard g : state.guards(guardianIdx, true)) {
            if (g.expireAt - now > 3 * day) continue;
            ExpiringGuard e = new ExpiringGuard();
            e.anchorIdx = g.anchorIdx;
            e.level = g.level;
            e.daysLeft = (int) ((g.expireAt - now + day - 1) / day);
            e.days = 30;
            e.price = BackendState.guardPricePerDay(g.level) * e.days;
            out.add(e);
        }
        return out;
    }

    @Override
    public List<SystemMessage> takeSystemMessages(int idx) {
        List<SystemMessage> out = new ArrayList<>();
        for (BackendState.SystemMessage held : state.takeSystemMessages(idx)) {
            SystemMessage m = new SystemMessage();
            m.title = held.title;
            m.content = held.content;
            m.time = held.time;
            m.aboutIdx = held.aboutIdx;
            out.add(m);
        }
        return out;
    }

    @Override
    public void onSystemMessageAdded(java.util.function.IntConsumer listener) {
        state.onSystemMessageAdded(listener);
    }

    @Override
    public long cash(int idx) {
        return state.coins(idx);
    }

    @Override
    public long spend(int idx, long amount) {
        try {
            return state.spend(idx, amount);
        } catch (BackendState.NotEnoughCoinsException e) {
            return -1;
        }
    }

    @Override
    public long createLottery(int anchorIdx, int roomId, String name, int rewardType, int rewardAmount,
                              int rewardCount, int condition, int seconds) {
        try {
            return state.createLottery(anchorIdx, roomId, name, rewardType, rewardAmount, rewardCount, condition, seconds).id;
        } catch (BackendState.NotEnoughCoinsException e) {
            return -1;
        }
    }

    @Override
    public boolean joinLottery(long lotId, int idx) {
        return state.joinLottery((int) lotId, idx);
    }

    @Override
    public List<Integer> drawLottery(long lotId) {
        return state.drawLottery((int) lotId);
    }

    @Override
    public long createRedPacket(int senderIdx, int roomId, int cash, int count) {
        try {
            return state.createRedPacket(senderIdx, roomId, cash, count).id;
        } catch (BackendState.NotEnoughCoinsException e) {
            return -1;
        }
    }

    @Override
    public int grabRedPacket(long id, int idx) {
        synchronized (state) {
            BackendState.RedPacket p = state.redPacket(id);
            return p == null || p.grabs.containsKey(idx) ? 0 : state.grabRedPacket(id, idx);
        }
    }

    @Override
    public int redPacketSharesLeft(long id) {
        BackendState.RedPacket p = state.redPacket(id);
        return p == null ? 0 : p.remainNum();
    }

    @Override
    public java.util.Map<Integer, Integer> drawBlindBox(int idx, int cardId, int count) {
        return state.drawBlindBoxWithCards(idx, cardId, count);
    }

    @Override
    public int blindBoxCards(int idx) {
        synchronized (state) {
            return state.blindBoxCards.getOrDefault(idx, 0);
        }
    }

    @Override
    public void credit(int idx, long amount) {
        state.addCoins(idx, amount);
    }

    @Override
    public int giftPrice(int giftId) {
        BackendState.Gift g = state.gift(giftId);
        return g == null ? -1 : g.price;
    }

    @Override
    public java.util.Map<Integer, Integer> takeFromPackage(int idx, int giftId, int count) {
        synchronized (state) {
            java.util.Map<Integer, Integer> p = state.packages.get(idx);
            int have = p == null ? 0 : p.getOrDefault(giftId, 0);
            if (count <= 0 || have < count) return null;
            if (have == count) p.remove(giftId); else p.put(giftId, have - count);
            return new java.util.LinkedHashMap<>(p);
        }
    }

    @Override
    public int pkSeconds() {
        return state.pkSeconds;
    }

    @Override
    public int pkPunishSeconds() {
        return state.pkPunishSeconds;
    }

    @Override
    public int barragePrice() {
        return BackendState.BARRAGE_PRICE;
    }

    @Override
    public int fullServerBarragePrice() {
        return BackendState.FULL_BARRAGE_PRICE;
    }

    @Override
    public int transferBarragePrice() {
        return BackendState.TRANSFER_PRICE;
    }

    @Override
    public int freeBarrages(int idx) {
        synchronized (state) {
            return state.freeBarrages.getOrDefault(idx, 0);
        }
    }

    @Override
    public boolean useFreeBarrage(int idx) {
        synchronized (state) {
            int left = state.freeBarrages.getOrDefault(idx, 0);
            if (left <= 0) return false;
            state.freeBarrages.put(idx, left - 1);
            return true;
        }
    }

    @Override
    public Room room(int roomId) {
        synchronized (state) {
            BackendState.Room r = state.anyRoom(roomId);
            if (r == null) return null;
            Room out = new Room();
            if (r instanceof ChatRooms.ChatRoom) {
                ChatRooms.ChatRoom c = (ChatRooms.ChatRoom) r;
                out.type = c.type;
                out.password = c.password;
                out.autoPhone = c.isAuto;
            }
            out.roomId = r.roomId;
            out.serverId = r.serverId;
            out.anchorIdx = r.anchorIdx;
            BackendState.User a = state.user(r.anchorIdx);
            out.name = r instanceof ChatRooms.ChatRoom ? ((ChatRooms.ChatRoom) r).name : a == null ? "" : a.nickname;
            out.streamUrl = r.flv();
            out.live = r.live;
            return out;
        }
    }

    @Override
    public int applyRoomSetting(int code, byte[] data, int fromIdx) {
        return state.chatRooms.applySetting(code, data, fromIdx);
    }

    @Override
    public int role(int roomId, int idx) {
        ChatRooms.ChatRoom r = state.chatRooms.get(roomId);
        return r == null ? 0 : r.role(idx);
    }

    @Override
    public void enterRoom(int roomId, int idx) {
        state.enterRoom(roomId, idx);
    }

    @Override
    public void exitRoom(int roomId, int idx) {
        state.exitRoom(roomId, idx);
    }

    @Override
    public List<Integer> audience(int roomId) {
        synchronized (state) {
            BackendState.Room r = state.room(roomId);
            List<Integer> out = new ArrayList<>();
            for (int idx : state.audience(roomId)) if (r == null || idx != r.anchorIdx) out.add(idx);
            return out;
        }
    }
}
