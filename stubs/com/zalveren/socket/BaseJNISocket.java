// Stand-in for the native socket library (com.zalveren.socket.BaseJNISocket over its .so) and the room server behind it:
// commands are answered in-process, on the library's callback thread, from RoomServerState (accounts, coins, rooms).
package com.zalveren.socket;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

/**
 * One client connection of the room server. Every command is queued to the single server thread,
 * which changes the shared state and calls the callbacks of the sessions concerned, the way the
 * native library calls back from its receive thread. Records are packed little-endian C structs
 * with UTF-8 strings in fixed, zero-padded slots.
 */
public abstract class BaseJNISocket {

    private static final ScheduledExecutorService SERVER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "zalveren-socket");
        t.setDaemon(true);
        return t;
    });
    private static final List<BaseJNISocket> SESSIONS = new CopyOnWriteArrayList<>();
    private static final AtomicLong IDS = new AtomicLong(System.currentTimeMillis() / 1000 * 1000);
    private static final int RANDOM_PK_WAIT_SECONDS = 10;
    /** Coins of the daily sign-in. */
    private static final int SIGN_IN_COINS = 10;
    /** The daily "send a gift" task (id 3, as the app's task analytics name it) and its reward. */
    private static final int GIFT_TASK = 3;
    private static final int GIFT_TASK_COINS = 20;
    /** How long a red packet can be opened once its countdown is over. */
    private static final int RED_PACKET_OPEN_SECONDS = 60;

    // Runtime state of the server (lost on restart, like a real server's memory).
    private static final Map<Integer, int[]> SEATS = new HashMap<>();
    private static final Map<Integer, Set<Integer>> MUTED = new HashMap<>();
    private static final Map<Integer, Set<Integer>> VICE_OWNERS = new HashMap<>();
    /** Voice rooms' mic queues: users whose request to go up waits for a manager (31021, 31016, 31019). */
    private static final Map<Integer, Set<Integer>> MIC_QUEUE = new HashMap<>();
    private static final Map<Integer, Long> LIVE_SINCE = new HashMap<>();
    private static final Map<Long, RedPacket> RED_PACKETS = new HashMap<>();
    /** Room lotteries started here: id to {roomId, condition} and the words a chat must say to join. */
    private static final Map<Long, int[]> LOTTERIES = new HashMap<>();
    private static final Map<Long, String> LOTTERY_WORDS = new HashMap<>();
    private static final Set<BaseJNISocket> RANDOM_PK = new HashSet<>();
    /** Running PKs by order id, and each anchor's PK record: idx to {PKs played, wins in a row}. */
    private static final Map<Long, Pk> PKS = new HashMap<>();
    private static final Map<Integer, int[]> PK_RECORDS = new HashMap<>();
    /** Daily sign-in: idx to {day of the last sign-in (days since 1970), days signed in a row}. */
    private static final Map<Integer, int[]> SIGN_INS = new HashMap<>();
    private static final Map<Integer, int[]> GIFT_TASKS = new HashMap<>();

    private String loginAccount;
    private String loginCredential;
    private int loginType;
    private int idx;
    private volatile String token = "";
    private int roomId;
    private int roomType;
    private int language;
    private byte[] pushToken = new byte[0];
    private String domain = "";

    /** A PK: the inviting (major) and invited (minor) anchor, their scores (coins of the gifts sent to them). */
    private static final class Pk {
        long orderId;
        int majorIdx, minorIdx, majorRoomId, minorRoomId;
        long majorCoin, minorCoin;
        long endsAt;
        boolean punishing;
    }

    private static final class RedPacket {
        long id;
        int senderIdx;
        int roomId;
        int anchorIdx;
        int condition;
        int start;
        int duration;
    }

    // region commands

    public void login(String account, String password, int type) {
        serve(() -> {
            loginAccount = account;
            loginCredential = password;
            loginType = type;
        });
    }

    /**
     * Connects and authenticates with the credentials given to login.
     */
    public void startServer() {
        serve(() -> {
            if (loginAccount == null) {
                deliver(this, s -> s.onLoginFailed(2, text("未登录")));
                return;
            }
            RoomServerState.Account a = state().login(loginAccount, loginCredential, loginType);
            if (a == null) {
                deliver(this, s -> s.onLoginFailed(1, text("账号或密码错误")));
                return;
            }
            if (a.frozenLetter != 0) {
                deliver(this, s -> s.onNotifyAccountFreezed(a.frozenLetter));
                return;
            }
            for (BaseJNISocket other : SESSIONS) {
                if (other != this && other.idx == a.idx) {
                    other.leaveRoom();
                    SESSIONS.remove(other);
                    other.idx = 0;
                    deliver(other, BaseJNISocket::onRemoteLogin);
                }
            }
            if (idx != a.idx) {
                leaveRoom();
            }
            idx = a.idx;
            token = loginType == 0 ? a.token : loginCredential;
            if (!SESSIONS.contains(this)) {
                SESSIONS.add(this);
            }
            byte[] header = new Rec().i(a.idx).s(a.nickname, 64).i(a.level).s(a.sign, 128).i(a.fans).i(a.follows)
                    .s(a.photo, 200).i(a.sex).i(1).i(a.led).l(System.currentTimeMillis() / 1000).s(a.account, 64)
                    .i(0).i(0).s(a.bigPhoto, 200).array();
            deliver(this, s -> s.onLoginSuccess(header, 0));
            long cash = state().cash(a.idx);
            deliver(this, s -> s.onInitCash(cash));
            byte[] exInfo = new Rec().i(a.grade).i(0).i(0).i(a.idx).i(0).i(0).s("", 256).s("", 256)
                    .i(1).i(a.region).i(a.starLevel > 0 ? 1 : 0).pad(836 - 548).i(a.lotteryPrivilege).pad(1612 - 840).i(0).i(a.lotteryRange).pad(1644 - 1620).i(a.lotteryMode).pad(1660 - 1648).array();
            deliver(this, s -> s.onNotifyExtraLoginInfo(exInfo, exInfo.length));
            byte[] star = new Rec().i(a.idx).i(a.starLevel).i(0).array();
            deliver(this, s -> s.onNotifyStarExtraInfo(star, star.length));
            byte[] tips = new Rec().pad(48).array();
            deliver(this, s -> s.onNotifyCertification(1, a.realName ? 1 : 0, tips, tips.length));
            byte[] phone = new Rec().i(a.phone.isEmpty() ? 0 : 1).s(a.phone, 32).array();
            deliver(this, s -> s.onDefaultMessage(10039, phone, phone.length));
            byte[] sign = signInRecord(a.idx);
            deliver(this, s -> s.onDefaultMessage(3018, sign, sign.length));
            for (RoomServerState.ExpiringGuard g : state().expiringGuards(a.idx)) {
                RoomServerState.Account anchor = state().account(g.anchorIdx);
                byte[] remind = new Rec().i(a.idx).i(g.anchorIdx).i(g.level).i(0).i(g.price).i(g.days).i(g.level)
                        .s(anchor.nickname, 64).s(anchor.photo, 128)
                        .s("您对" + anchor.nickname + "的守护将在" + g.daysLeft + "天后到期", 128).array();
                deliver(this, s -> s.onDefaultMessage(1039, remind, remind.length));
            }
            if (a.tourist) {
                byte[] none = new byte[0];
                deliver(this, s -> s.onDefaultMessage(10035, none, 0));
            }
            sendSystemMessages();
        });
    }

    public void exitLogin() {
        serve(() -> {
            leaveRoom();
            RANDOM_PK.remove(this);
            SESSIONS.remove(this);
            idx = 0;
            token = "";
            loginAccount = null;
            loginCredential = null;
        });
    }

    public String getToken() {
        return token;
    }

    public void setSystemLang(int language) {
        serve(() -> this.language = language);
    }

    public void setPushToken(byte[] pushToken) {
        serve(() -> this.pushToken = pushToken == null ? new byte[0] : pushToken);
    }

    public void setDomain(String domain) {
        serve(() -> this.domain = domain == null ? "" : domain);
    }

    /** The prop bag is kept by the backend; the room server holds no props, so nothing is pushed. */
    public void getPropInfo() {
    }

    /**
     * Daily tasks (3052): type count, task count, 40-byte types (type, title[36]), then 544-byte
     * tasks (id, done, target, status 0 open / 1 reward ready / 2 paid, start time, content[128],
     * name[64], icon[200], title[64], type, jump[64]). One task is kept: send a gift today.
     */
    public void getTaskInfo() {
        command(() -> {
            int[] t = giftTask(idx);
            byte[] data = new Rec().i(1).i(1).i(1).s("每日任务", 36)
                    .i(GIFT_TASK).i(t[1]).i(1).i(t[2]).i(0).s("送出1个礼物", 128).s("送礼物", 64).s("", 200)
                    .s("每日任务", 64).i(1).s("", 64).array();
            deliver(this, s -> s.onDefaultMessage(3052, data, data.length));
        });
    }

    /**
     * Claims a task's reward. Only the daily sign-in (type 0) is kept: once a day it pays
     * SIGN_IN_COINS and answers with the reward (onNotifyTaskReward: task, coins, cash type 0).
     */
    public void getTaskWard(int type) {
        command(() -> {
            if (type != 0) {
                claimTask(type);
                return;
            }
            int today = (int) (System.currentTimeMillis() / 86_400_000L);
            int[] sign = SIGN_INS.computeIfAbsent(idx, k -> new int[2]);
            if (sign[0] == today) {
                toast("今日已签到");
                return;
            }
            sign[1] = sign[0] == today - 1 ? sign[1] + 1 : 1;
            sign[0] = today;
            state().credit(idx, SIGN_IN_COINS);
            long balance = state().cash(idx);
            deliver(this, s -> s.onCashChanged(balance));
            deliver(this, s -> s.onNotifyTaskReward(0, SIGN_IN_COINS, 0));
        });
    }

    /** Today's gift task of a user: {day, gifts sent, status}. */
    private static int[] giftTask(int userIdx) {
        int today = (int) (System.currentTimeMillis() / 86_400_000L);
        int[] t = GIFT_TASKS.computeIfAbsent(userIdx, k -> new int[3]);
        if (t[0] != today) {
            t[0] = today;
            t[1] = 0;
            t[2] = 0;
        }
        return t;
    }

    /** Pays a finished task's reward once (onNotifyTaskReward: task, coins, cash type 0); refuses any other. */
    private void claimTask(int type) {
        int[] t = type == GIFT_TASK ? giftTask(idx) : null;
        if (t == null || t[2] != 1) {
            toast(t != null && t[2] == 2 ? "奖励已领取" : "任务未完成");
            return;
        }
        t[2] = 2;
        state().credit(idx, GIFT_TASK_COINS);
        long balance = state().cash(idx);
        deliver(this, s -> s.onCashChanged(balance));
        deliver(this, s -> s.onNotifyTaskReward(type, GIFT_TASK_COINS, 0));
    }

    /**
     * The sign-in info sent after login (3018): days signed in a row counting today's sign-in,
     * state (0 not yet today, 1 done), coins, intro[128], icon[128].
     */
    private static byte[] signInRecord(int userIdx) {
        int today = (int) (System.currentTimeMillis() / 86_400_000L);
        int[] sign = SIGN_INS.getOrDefault(userIdx, new int[2]);
        boolean signed = sign[0] == today;
        int days = signed ? sign[1] : (sign[0] == today - 1 ? sign[1] : 0) + 1;
        return new Rec().i(days).i(signed ? 1 : 0).i(SIGN_IN_COINS).s("", 128).s("", 128).array();
    }

    public void updateCash4Charge() {
        command(() -> {
            long cash = state().cash(idx);
            deliver(this, s -> s.onCashChanged(cash));
        });
    }

    public void modifyNickName(byte[] nickName) {
        command(() -> {
            String name = string(nickName).trim();
            boolean ok = !name.isEmpty();
            if (ok) {
                state().updateProfile(idx, "nickname", name);
            }
            deliver(this, s -> s.onFeedback4ModifyNickName(ok, nickName));
        });
    }

    public void modifySignature(byte[] signature) {
        command(() -> {
            state().updateProfile(idx, "sign", string(signature));
            deliver(this, s -> s.onFeedback4ModifySignature(true, signature));
        });
    }

    public void changeUserGender(int gender) {
        command(() -> {
            boolean ok = gender >= 0 && gender <= 2; // the app's sex dialog sends 1 boy, 0 girl
            if (ok) {
                state().updateProfile(idx, "sex", String.valueOf(gender));
            }
            byte[] data = new Rec().i(idx).i(gender).i(ok ? 1 : 0).array();
            deliver(this, s -> s.onDefaultMessage(10038, data, data.length));
        });
    }

    public void updateHeadPhoto(String url) {
        command(() -> {
            state().updateProfile(idx, "photo", url);
            byte[] bytes = text(url);
            deliver(this, s -> s.onNotifyUpdateHeadPhoto(1, 0, bytes, bytes.length));
        });
    }

    /**
     * type 0 live room, 1 multi-user video room, 2 voice room. Returns 0 once the request is queued;
     * the result comes back as a callback.
     */
    public int enterRoom(int roomId, int serverId, int type, String password) {
        command(() -> enter(roomId, type, password));
        return 0;
    }

    public int exitRoom(int type) {
        command(this::leaveRoom);
        return 0;
    }

    /**
     * Public chat (reserved 0) goes to the whole room, private chat only to the target and the
     * sender. Either way the sender gets the message back as the room sees it.
     */
    public void chat(int toIdx, int reserved, byte[] content, int toPlatform) {
        inRoom(() -> {
            if (muted()) {
                return;
            }
            byte[] json = chatJson(platformOf(idx), toPlatform, string(content));
            Consumer<BaseJNISocket> cb = s -> s.onChat(idx, toIdx, reserved, json, 0);
            if (reserved == 0) {
                room(roomId, cb);
                joinByChat(string(content));
            } else {
                for (BaseJNISocket s : SESSIONS) {
                    if (s.roomId == roomId && (s.idx == toIdx || s == this)) {
                        deliver(s, cb);
                    }
                }
            }
        });
    }

    public void shotBarrage(int toIdx, byte[] content, int toPlatform) {
        inRoom(() -> {
            if (muted()) {
                return;
            }
            // A free barrage is used first; otherwise the price is taken.
            if (state().useFreeBarrage(idx)) {
                sendFreeBarrages();
            } else if (!pay(state().barragePrice())) {
                return;
            }
            byte[] text = content.clone();
            room(roomId, s -> s.onNotifyShotBarrage(idx, 0, text));
            homeBarrage(text);
        });
    }

    /** A barrage also flies over its anchor's card on the home page of each user in no room (1062). */
    private void homeBarrage(byte[] content) {
        RoomServerState.Room room = state().room(roomId);
        RoomServerState.Account me = state().account(idx);
        byte[] data = new Rec().i(idx).i(room == null ? 0 : room.anchorIdx).s(me == null ? "" : me.photo, 256)
                .raw(content).array();
        for (BaseJNISocket s : SESSIONS) {
            if (s.roomId == 0) {
                deliver(s, o -> o.onDefaultMessage(1062, data, data.length));
            }
        }
    }

    /** A barrage every logged-in user sees, whatever room they are in. */
    public void sendFullServerMsg(byte[] content, int platform) {
        command(() -> {
            if (pay(state().fullServerBarragePrice())) {
                fullServer(0, string(content));
            }
        });
    }

    /** A delivery barrage: every user sees it, with a way into the sender's room. */
    public void sendWormhole(byte[] content) {
        inRoom(() -> {
            if (pay(state().transferBarragePrice())) {
                fullServer(1, string(content));
            }
        });
    }

    public void like(int anchorIdx, int count) {
        inRoom(() -> {
            byte[] data = new Rec().i(idx).i(anchorIdx).i(count).array();
            room(roomId, s -> s.onLike(data, data.length));
        });
    }

    public void kickOutUser(int userIdx) {
        inRoom(() -> {
            if (!isManager()) {
                toast("没有权限");
                return;
            }
            int room = roomId;
            room(room, s -> s.onNotifyKickOutUser(userIdx, 0, 0));
            state().exitRoom(room, userIdx);
            for (BaseJNISocket s : SESSIONS) {
                if (s.idx == userIdx && s.roomId == room) {
                    s.roomId = 0;
                }
            }
            sendOnlineNum(room);
        });
    }

    /** Mutes the user in the current room: their chat and barrages are no longer relayed. */
    public void blockChat(int userIdx) {
        inRoom(() -> {
            if (!isManager()) {
                toast("没有权限");
                return;
            }
            MUTED.computeIfAbsent(roomId, k -> new HashSet<>()).add(userIdx);
            deliver(this, s -> s.onNotifyBlockChat(1, 0));
        });
    }

    /** op 1 makes the user a vice owner (room manager), any other value removes the role. */
    public void operateViceOwner(int userIdx, int op) {
        inRoom(() -> {
            RoomServerState.Room room = state().room(roomId);
            if (room == null || room.anchorIdx != idx) {
                toast("没有权限");
                return;
            }
            Set<Integer> owners = VICE_OWNERS.computeIfAbsent(roomId, k -> new HashSet<>());
            if (op == 1) {
                owners.add(userIdx);
            } else {
                owners.remove(userIdx);
            }
            byte[] data = new Rec().i(idx).i(userIdx).i(op).array();
            room(roomId, s -> s.onDefaultMessage(20065, data, data.length));
        });
    }

    /** Accepts (accept 1) an invitation to join the inviter's live as a second anchor. */
    public void replyUpPhone(int inviteIdx, int inviteType, int accept, int liveId, byte[] liveKey) {
        inRoom(() -> {
            if (accept != 1) {
                return;
            }
            byte[] data = new Rec().i(inviteIdx).i(idx).i(inviteType).i(1).s("", 256).array();
            room(roomId, s -> s.onNotifyUpMicSuccess(data, 0));
        });
    }

    /** The follow itself is stored by the backend; the room is told that the user followed. */
    public void attentionUser(int userIdx, boolean follow) {
        inRoom(() -> room(roomId, s -> s.onNotifyAttentionPreside(idx, follow ? 1 : 0)));
    }

    /** The user switches from one anchor of a multi-anchor room to another. */
    public void showEnterLiveRoom(int fromAnchorIdx, int toAnchorIdx) {
        inRoom(() -> {
            byte[] data = new Rec().i(roomId).i(fromAnchorIdx).i(toAnchorIdx).i(idx).i(0).s("", 64).array();
            room(roomId, s -> s.onNotifyUserEnterLiveRoomEx(data, data.length));
        });
    }

    public void roomSticker(int userIdx, int type, int x, int y, int width, int height, int imageId, byte[] text) {
        inRoom(() -> {
            byte[] data = new Rec().i(userIdx).i(type).i(x).i(y).i(width).i(height).i(imageId)
                    .s(string(text), 64).array();
            room(roomId, s -> s.onDefaultMessage(20900, data, data.length));
        });
    }

    /**
     * Charges price x count (nothing for a gift from the bag, source 2) and shows the gift to the
     * room.
     */
    public void sendGift(int toIdx, int giftId, int count, int giftType, int source, int toPlatform) {
        inRoom(() -> giveGift(toIdx, giftId, count, giftType, source == 2, toPlatform));
    }

    public void followHotGift(int toIdx, int giftId, int count, int giftType) {
        inRoom(() -> giveGift(toIdx, giftId, count, giftType, false, platformOf(toIdx)));
    }

    public void interceptHotGift(int toIdx, int giftId, int count, int giftType) {
        inRoom(() -> giveGift(toIdx, giftId, count, giftType, false, platformOf(toIdx)));
    }

    /**
     * One firework: the gift the app sends as sendFirework (GiftSender's gift 107), paid at its price.
     * Every room gets the transfer door to the firework's room (the wormhole; the firework's own room
     * keeps none, as the app ignores a door to its own room), then the firework's room gets the firework.
     */
    public void sendFirework(int roomId, int anchorIdx, int count) {
        inRoom(() -> {
            if (!pay(Math.max(0, state().giftPrice(107)))) {
                return;
            }
            RoomServerState.Account me = state().account(idx);
            RoomServerState.Account anchor = state().account(anchorIdx);
            RoomServerState.Room room = state().room(this.roomId);
            byte[] door = new Rec().i(idx).s(me == null ? "" : me.nickname, 64).s(me == null ? "" : me.photo, 256)
                    .i(me == null ? 0 : me.level).i(me == null ? 0 : me.grade).i(me == null ? 0 : me.sex)
                    .i(anchorIdx).s(anchor == null ? "" : anchor.nickname, 64).s(anchor == null ? "" : anchor.photo, 256)
                    .i(anchor == null ? 0 : anchor.level).i(anchor == null ? 0 : anchor.grade).i(anchor == null ? 0 : anchor.sex)
                    .i(this.roomId).i(room == null ? 0 : room.serverId).array();
            for (BaseJNISocket s : SESSIONS) {
                if (s.roomId != 0) {
                    deliver(s, x -> x.onNotifyRecvFireworkWormhole(door, door.length));
                }
            }
            byte[] data = new Rec().i(idx).i((int) IDS.incrementAndGet()).i(0).i(me == null ? 0 : me.level)
                    .s(me == null ? "" : me.nickname, 64).s(me == null ? "" : me.photo, 256)
                    .s(anchor == null ? "" : anchor.nickname, 64).array();
            room(this.roomId, s -> s.onNotifyRecvFirework(data, data.length));
        });
    }

    public void getFireworkReward(int index, byte[] code) {
        inRoom(() -> deliver(this, s -> s.onNotifyFireworkSuccessed(0, 0, index)));
    }

    public void pkInvite(int toIdx, int toRoomId, String toName, String fromFamily, String toFamily, String toPortrait, int toServerId) {
        inRoom(() -> {
            byte[] data = pkRecord(idx, toIdx, roomId, toRoomId, 1, toName, toPortrait, IDS.incrementAndGet(), toServerId);
            toUsers(s -> s.onDefaultMessage(20600, data, data.length), idx, toIdx);
        });
    }

    /** respond 1 accepts: both rooms then get the PK start (20613). */
    public void pkInviteRespond(int fromIdx, int fromRoomId, int respond, String fromName, String fromFamily, String toFamily,
                                String fromPortrait, long orderId, int fromServerId) {
        inRoom(() -> answerPk(20602, fromIdx, fromRoomId, respond, fromName, fromPortrait, orderId, fromServerId, 0));
    }

    public void pkRepeatInvite(int toIdx, int toRoomId, String toName, String fromFamily, String toFamily, String toPortrait, int toServerId) {
        inRoom(() -> {
            byte[] data = pkRecord(idx, toIdx, roomId, toRoomId, 1, toName, toPortrait, IDS.incrementAndGet(), toServerId);
            toUsers(s -> s.onDefaultMessage(20629, data, data.length), idx, toIdx);
        });
    }

    public void pkRepeatInviteRespond(int fromIdx, int fromRoomId, int respond, String fromName, String fromFamily, String toFamily,
                                      String fromPortrait, long orderId, int fromServerId) {
        inRoom(() -> answerPk(20631, fromIdx, fromRoomId, respond, fromName, fromPortrait, orderId, fromServerId, 1));
    }

    /**
     * Pairs the anchor with another anchor waiting for a random PK (both rooms get 20613). With
     * nobody waiting, the anchor waits RANDOM_PK_WAIT_SECONDS and then gets 20636 (nobody found).
     */
    public void randomPkInvite() {
        inRoom(() -> {
            BaseJNISocket other = null;
            for (BaseJNISocket s : RANDOM_PK) {
                if (s != this && SESSIONS.contains(s) && s.roomId != 0) {
                    other = s;
                    break;
                }
            }
            if (other == null) {
                RANDOM_PK.add(this);
                SERVER.schedule(() -> serve(() -> {
                    if (RANDOM_PK.remove(this)) {
                        byte[] empty = new byte[4];
                        deliver(this, s -> s.onDefaultMessage(20636, empty, empty.length));
                    }
                }), RANDOM_PK_WAIT_SECONDS, TimeUnit.SECONDS);
                return;
            }
            RANDOM_PK.remove(other);
            startPk(other.idx, idx, other.roomId, roomId, IDS.incrementAndGet(), 0);
        });
    }

    /** Ends the PK (20618 to both rooms); a PK still in battle is first settled from its scores. */
    public void endPk(int userIdx, int targetIdx, int targetRoomId, int type, long orderId) {
        inRoom(() -> {
            Pk pk = PKS.get(orderId);
            if (pk != null && !pk.punishing) {
                settlePk(pk);
            }
            PKS.remove(orderId);
            byte[] data = new Rec().i(userIdx).i(targetIdx).i(targetRoomId).i(type).l(orderId).array();
            Consumer<BaseJNISocket> cb = s -> s.onDefaultMessage(20618, data, data.length);
            room(roomId, cb);
            if (targetRoomId != roomId) {
                room(targetRoomId, cb);
            }
        });
    }

    /** Red-packet rains are started by the server only; with none running there is nothing to grab. */
    public void unpackRedPackage(int index, int flag) {
        inRoom(() -> deliver(this, s -> s.onNotifyUnpackRedPackage(0)));
    }

    public void endUnPackRedPackage(int index) {
        inRoom(() -> deliver(this, s -> s.onNotifyRedPackageResult(0, index, 0, new byte[0], 0)));
    }

    public void getRedPackageResult(int index) {
        command(() -> deliver(this, s -> s.onNotifyRedPackageResult(0, index, 0, new byte[0], 0)));
    }

    public void unpackInviteRedPkg(int packageId) {
        command(() -> {
            byte[] data = new Rec().i(packageId).i(0).array();
            deliver(this, s -> s.onNotifyUnpackInviteRedPkg(data, data.length));
        });
    }

    public void pauseLive() {
        inRoom(() -> room(roomId, s -> s.onNotifyPauseLive(idx)));
    }

    public void resumeLive() {
        inRoom(() -> room(roomId, s -> s.onNotifyResumeLive(idx)));
    }

    /** Answers the stream address of the anchor's room for the chosen line (20414). */
    public void changeCDNLine(int userIdx, int line) {
        command(() -> {
            byte[] data = new Rec().i(userIdx).i(line).s(streamOf(userIdx), 256).array();
            deliver(this, s -> s.onDefaultMessage(20414, data, data.length));
        });
    }

    public void changeLiveLine(int rtmpId, byte[] url) {
        inRoom(() -> {
            byte[] data = new Rec().i(idx).i(rtmpId).s(string(url), 256).array();
            room(roomId, s -> s.onNotifyLiveChangeLine(data, data.length));
        });
    }

    public void lookupRTMPInfo(int userIdx) {
        command(() -> {
            byte[] url = text(streamOf(userIdx));
            deliver(this, s -> s.onNotifyRecvRTMPInfo(0, url, url.length));
        });
    }

    /** Seconds the anchor has been live since the server started seeing the live. */
    public void getStarLiveInfo(int userIdx) {
        command(() -> {
            int seconds = 0;
            for (Map.Entry<Integer, Long> e : LIVE_SINCE.entrySet()) {
                RoomServerState.Room room = state().room(e.getKey());
                if (room != null && room.anchorIdx == userIdx) {
                    seconds = (int) ((System.currentTimeMillis() - e.getValue()) / 1000);
                }
            }
            int live = seconds;
            deliver(this, s -> s.onNotifyStarLiveInfo(live, live));
        });
    }

    /**
     * The server the room runs on (20081): one main-server record (type 0, address, port), the host and port of
     * the wanfeng.backend address this stand-in is served behind; an empty list when that is not set.
     */
    public void lookupServerIP(int userIdx) {
        command(() -> {
            String backend = System.getProperty("wanfeng.backend");
            java.net.URI server = backend == null ? null : java.net.URI.create(backend);
            byte[] data = server == null ? new Rec().i(0).array()
                    : new Rec().i(1).i(0).s(server.getHost(), 20).i(server.getPort()).array();
            deliver(this, s -> s.onDefaultMessage(20081, data, data.length));
        });
    }

    /**
     * Generic command: data is the packed record (see StructCodec). Known codes are answered or
     * relayed to the room; unknown ones are dropped.
     */
    public void sendMsg(int code, byte[] data) {
        byte[] d = data == null ? new byte[0] : data.clone();
        command(() -> handleMsg(code, d));
    }

    // endregion

    // region callbacks (called by the library on its callback thread)

    public abstract void onLoginSuccess(byte[] data, int extra);

    public abstract void onLoginFailed(int errorNum, byte[] data);

    public abstract void onInitCash(long nCash);

    public abstract void onSetPresideOnline(int available);

    public abstract void onSetNotifyLiveStatus(boolean isNotify);

    public abstract void onSetRTMPServer(int serverPort, String host);

    public abstract void onFeedback4ModifySignature(boolean isSuccessful, byte[] data);

    public abstract void onFeedback4ModifyNickName(boolean isSuccessful, byte[] data);

    public abstract void onNotifyDismissManager2Room(int userIdx, int contribution);

    public abstract void onNotifyDismissManager2Lobby(boolean isSuccessful, String msg);

    public abstract void onEnterRoomSuccess();

    public abstract void onEnterRoomFailed(int reason);

    public abstract void onInitUserList(int count, byte[] data, int length);

    public abstract void onInitPhoneList(int count, byte[] data, int length);

    public abstract void onRecvOnlineNum(int onlineNum);

    public abstract void onNotifyUserEnterRoom(byte[] data, int contribution);

    public abstract void onNotifyUserLeaveRoom(int userIdx);

    public abstract void onNotifyUserRecvGift(byte[] data, int contribution);

    public abstract void onChat(int nFromUserIdx, int nToUserIdx, int nReserved, byte[] buffer, int contribution);

    public abstract void onRecvUpMicRequest(byte[] data, int contribution);

    public abstract void onNotifyUpMicSuccess(byte[] data, int contribution);

    public abstract void onNotifyDownMicSuccess(byte[] data, int contribution);

    public abstract void onNotifySystemMsg(int msgType, byte[] notice, int contribution);

    public abstract void onNotifyErrorMsg(int code, byte[] msg, int length);

    public abstract void onLuckyWin(byte[] bytes, int length);

    public abstract void onLike(byte[] data, int length);

    public abstract void onLightPreside(int userCount, int flag);

    public abstract void onRemoteLogin();

    public abstract void onCashChanged(long cash);

    public abstract void onNotifyKickOutUser(int userIdx, int position, int duration);

    public abstract void onNotifyPauseLive(int userIdx);

    public abstract void onNotifyResumeLive(int userIdx);

    public abstract void onNotifyAudioStatusChanged(int userIdx, boolean open);

    public abstract void onNotifyBlockUser(byte[] words1, byte[] words2);

    public abstract void onNotifyAttentionPreside(int userIdx, int nOper);

    public abstract void onNotifyPresideFoodChanged(int userIdx, long cost);

    public abstract void onNotifyPresideBabyChanged(int userIdx, int babyDegree);

    public abstract void onNotifyUserEnterLiveRoomEx(byte[] data, int length);

    public abstract void onNotifyChangeMajorMic(int userIdx, int microphone);

    public abstract void onNotifyShotBarrage(int userIdx, int type, byte[] content);

    public abstract void onNotifySendRedPackage(int eventStatus, int nReserved);

    public abstract void onNotifyUnpackRedPackage(int nOwnRedPackageCount);

    public abstract void onNotifyRedPackageResult(int nOwnRedPackageCount, int nReserved, int count, byte[] notice, int contribution);

    public abstract void onNotifyFullServerMsg(byte[] data, int length);

    public abstract void onNotifyFullServerGift(byte[] bytes, int length);

    public abstract void onNotifyVideoInfo(byte[] bytes, int length);

    public abstract void onNotifyChangeStar(int userStar);

    public abstract void onNotifyUpdateUserExp(byte[] bytes, int length);

    public abstract void onNotifyExtraLoginInfo(byte[] data, int length);

    public abstract void onNotifyInviteRedPkgEntry(byte[] bytes, int length);

    public abstract void onNotifyRecvInviteRedPkg(int pulldown, byte[] bytes, int length);

    public abstract void onNotifyUnpackInviteRedPkg(byte[] bytes, int length);

    public abstract void onNotifyWeiXinShareInfo(byte[] bytes, int length);

    public abstract void onNotifyRoomADHtml(byte[] data, int length);

    public abstract void onNotifyRoomADScheme(byte[] data, int length);

    public abstract void onNotifyEnterRoomEffect(int nameLen, byte[] data, int length);

    public abstract void onNotifyLookupRTMPInfo(int Level);

    public abstract void onNotifyRecvRTMPInfo(int result, byte[] Rtmpinfo, int length);

    public abstract void onNotifyRecvAlterRTMPLine(int udpport, byte[] szSessionID, int tmpStamp);

    public abstract void onNotifyVipDeadline(int dayLeft, int vipLevel);

    public abstract void onNotifyGameLucky(byte[] bytes, int length);

    public abstract void onNotifyVipOverdue();

    public abstract void onNotifyTaskReward(int taskID, int taskInit, int taskTarget);

    public abstract void onNotifyTaskCompleted(int taskID, int taskInit, int taskTarget, int result);

    public abstract void onNotifyCertification(int nToUserIdx, int stateCode, byte[] tips, int length);

    public abstract void onNotifyUpgradeTip(byte[] strMsg, int length);

    public abstract void onNotifyStarLiveInfo(int validDuration, int totalDuration);

    public abstract void onSetBindPhoneStatus(boolean bindPhone);

    public abstract void onNotifyUpdateHeadPhoto(int status, int headImg, byte[] largeImgUrl, int length);

    public abstract void onNotifyAccountFreezed(int isFreeze);

    public abstract void onNotifyRecvFirework(byte[] bytes, int length);

    public abstract void onNotifyRecvFireworkBroadcast(byte[] bytes, int length);

    public abstract void onNotifyRecvFireworkWormhole(byte[] bytes, int length);

    public abstract void onNotifyFadeFireworkWormhole();

    public abstract void onNotifySysModuleMsg(int module, byte[] strMsg, int length);

    public abstract void onNotifySignSuccess(int starVer, int signDesc, int length);

    public abstract void onSystemNotice(byte[] strMsg);

    public abstract void onNotifyBlockChat(int type, int length);

    public abstract void onNotifySendBroadcastLimit(byte[] bytes, int length);

    public abstract void onNotifyGiftRain(byte[] bytes, int length);

    public abstract void onNotifyStarHotRank(byte[] bytes, int length);

    public abstract void onNotifyCancelStarHotRank(byte[] bytes, int length);

    public abstract void onNotifyShareLive(byte[] bytes, int length);

    public abstract void onNotifyFollowedStarUpPhone(byte[] bytes, int length);

    public abstract void onNotifyRoomGameShotbarrage(byte[] bytes, int length);

    public abstract void onNotifyPrepareChangeVideoLine(byte[] bytes, int length);

    public abstract void onNotifyWeekStars(int starCount, byte[] bytes, int length);

    public abstract void onNotifyReadyChangeVideoLine(byte[] bytes, int length);

    public abstract void onNotifyRoomWatchTaskTime(int taskTime);

    public abstract void onNotifyRoomGameID(byte[] bytes, int length);

    public abstract void onNotifyRoomCaptureVideoWhiteList(byte[] bytes, int length);

    public abstract void onNotifyRoomActive(byte[] bytes, int length);

    public abstract void onNotifyRoomGameChampion(byte[] bytes, int length);

    public abstract void onNotifyFireworkSuccessed(int code, int value, int extra);

    public abstract void onNotifyUserEnterLiveRoom(int userIdx, int roomId, int flag);

    public abstract void onNotifyChangeIDx(int oldIdx, int newIdx);

    public abstract void onNotifyLiveChangeLine(byte[] bytes, int length);

    public abstract void onNotifyLuckyWinAnimation(byte[] bytes, int length);

    public abstract void onNotifyMiaoPaiMsg(byte[] bytes, int length);

    public abstract void onNotifyStarExtraInfo(byte[] bytes, int length);

    public abstract void onNotifyRoomNotice(byte[] bytes, int length);

    public abstract void onDefaultMessage(int msgCode, byte[] data, int length);

    // endregion

    // region server side

    /** Queues work on the server thread; a failure is printed and the thread goes on. */
    private static void serve(Runnable work) {
        SERVER.execute(() -> {
            try {
                work.run();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        });
    }

    private static RoomServerState state() {
        return RoomServerState.get();
    }

    /** Runs a command of a logged-in session; commands before login are dropped, as the server would. */
    private void command(Runnable work) {
        serve(() -> {
            if (idx != 0 && SESSIONS.contains(this)) {
                work.run();
            }
        });
    }

    /** Runs a room command; outside a room the server drops it. */
    private void inRoom(Runnable work) {
        command(() -> {
            if (roomId != 0) {
                work.run();
            }
        });
    }

    private static void deliver(BaseJNISocket session, Consumer<BaseJNISocket> callback) {
        try {
            callback.accept(session);
        } catch (RuntimeException e) {
            // A failing handler must not kill the callback thread, just as in the native library.
            e.printStackTrace();
        }
    }

    private static void room(int roomId, Consumer<BaseJNISocket> callback) {
        for (BaseJNISocket s : SESSIONS) {
            if (s.roomId == roomId && roomId != 0) {
                deliver(s, callback);
            }
        }
    }

    private static void toUsers(Consumer<BaseJNISocket> callback, int... userIdx) {
        for (BaseJNISocket s : SESSIONS) {
            for (int i : userIdx) {
                if (s.idx == i) {
                    deliver(s, callback);
                    break;
                }
            }
        }
    }

    /** The state whose added system messages are sent on as they come (watched from the first login on). */
    private static RoomServerState systemMessageSource;

    /**
     * Sends the system messages held for this session's user (11003: JSON head, msg, addtime, msgType 0 plain
     * text, userIdx the user it is about), and from now on each one added while the user is online.
     */
    private void sendSystemMessages() {
        if (systemMessageSource != state()) {
            systemMessageSource = state();
            systemMessageSource.onSystemMessageAdded(to -> serve(() -> {
                for (BaseJNISocket s : SESSIONS) {
                    if (s.idx == to && s.idx != 0) {
                        s.sendSystemMessages();
                        break;
                    }
                }
            }));
        }
        for (RoomServerState.SystemMessage m : state().takeSystemMessages(idx)) {
            try {
                byte[] data = text(new JSONObject().put("head", m.title).put("msg", m.content).put("addtime", m.time)
                        .put("msgType", 0).put("userIdx", m.aboutIdx).toString());
                deliver(this, s -> s.onDefaultMessage(11003, data, data.length));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void toast(String message) {
        byte[] data = new Rec().i(0).s(message, text(message).length + 1).array();
        deliver(this, s -> s.onDefaultMessage(9999, data, data.length));
    }

    private boolean muted() {
        Set<Integer> muted = MUTED.get(roomId);
        if (muted != null && muted.contains(idx)) {
            toast("你已被禁言");
            return true;
        }
        return false;
    }

    private boolean isManager() {
        RoomServerState.Room room = state().room(roomId);
        Set<Integer> owners = VICE_OWNERS.get(roomId);
        return room != null && (room.anchorIdx == idx || (owners != null && owners.contains(idx))
                || state().role(roomId, idx) >= 50);
    }

    private void enter(int newRoomId, int type, String password) {
        if (roomId != 0) {
            leaveRoom();
        }
        int resultCode = type == 2 ? 31003 : 30003;
        RoomServerState.Room room = state().room(newRoomId);
        if (room == null) {
            if (type == 0) {
                deliver(this, s -> s.onEnterRoomFailed(1));
            } else {
                sendEnterResult(resultCode, 2, "房间不存在");
            }
            return;
        }
        if (type != 0 && room.anchorIdx != idx && room.password != null && !room.password.isEmpty()
                && !room.password.equals(password)) {
            sendEnterResult(resultCode, 3, "房间密码错误");
            return;
        }
        roomId = newRoomId;
        roomType = type;
        boolean anchor = room.anchorIdx == idx;
        if (anchor && type == 0 && !LIVE_SINCE.containsKey(newRoomId)) {
            LIVE_SINCE.put(newRoomId, System.currentTimeMillis());
        }
        if (!anchor) {
            state().enterRoom(newRoomId, idx);
        }
        List<Integer> audience = state().audience(newRoomId);
        if (type == 0) {
            deliver(this, BaseJNISocket::onEnterRoomSuccess);
            byte[] anchors = anchorRecord(room);
            deliver(this, s -> s.onInitPhoneList(1, anchors, anchors.length));
            // The room's user list holds its anchor too, first.
            List<Integer> listed = new ArrayList<>(audience);
            listed.remove(Integer.valueOf(room.anchorIdx));
            listed.add(0, room.anchorIdx);
            Rec users = new Rec();
            for (int u : listed) {
                users.raw(userRecord(u));
            }
            byte[] list = users.array();
            deliver(this, s -> s.onInitUserList(listed.size(), list, list.length));
            byte[] me = userRecord(idx);
            // The room learns who came in (its user list) and the entry itself (roomId, previous
            // anchor, anchor entered, user), which plays the entry effect.
            byte[] entry = new Rec().i(newRoomId).i(0).i(room.anchorIdx).i(idx).array();
            for (BaseJNISocket s : SESSIONS) {
                if (s != this && s.roomId == newRoomId) {
                    deliver(s, o -> o.onNotifyUserEnterRoom(me, 0));
                    deliver(s, o -> o.onNotifyUserEnterLiveRoomEx(entry, entry.length));
                }
            }
            sendOnlineNum(newRoomId);
        } else {
            int[] seats = seats(room);
            if (anchor && seats[0] == 0) {
                seats[0] = idx;
            }
            sendEnterResult(resultCode, 1, "");
            if (state().freeBarrages(idx) > 0) {
                sendFreeBarrages();
            }
            if (type == 1) {
                Rec info = new Rec().s(String.valueOf(newRoomId), 256).i(0).i(room.anchorIdx).i(newRoomId).i(seats.length);
                for (int i = 0; i < seats.length; i++) {
                    info.raw(videoSeatRecord(i, seats[i], room));
                }
                byte[] data = info.array();
                deliver(this, s -> s.onDefaultMessage(30004, data, data.length));
            } else {
                Rec info = new Rec().s(room.name, 256).i(seats.length);
                for (int i = 0; i < seats.length; i++) {
                    info.raw(voiceSeatRecord(i, seats[i], room));
                }
                byte[] data = info.array();
                deliver(this, s -> s.onDefaultMessage(31004, data, data.length));
            }
            // The owner, when in the room, is listed first (the room's users include the one entering).
            List<Integer> inRoom = new ArrayList<>(audience);
            for (BaseJNISocket s : SESSIONS) {
                if (s.roomId == newRoomId && s.idx == room.anchorIdx && !inRoom.contains(s.idx)) {
                    inRoom.add(0, s.idx);
                }
            }
            Rec users = new Rec().i(newRoomId).i(inRoom.size());
            for (int u : inRoom) {
                users.raw(chatRoomUserRecord(newRoomId, u));
            }
            byte[] list = users.array();
            int listCode = type == 1 ? 30038 : 31005;
            if (!inRoom.isEmpty()) {
                deliver(this, s -> s.onDefaultMessage(listCode, list, list.length));
            }
            if (!anchor) {
                byte[] me = type == 1 ? userRecord(idx) : chatRoomUserRecord(newRoomId, idx);
                for (BaseJNISocket s : SESSIONS) {
                    if (s != this && s.roomId == newRoomId) {
                        if (type == 1) {
                            deliver(s, o -> o.onNotifyUserEnterRoom(me, 0));
                        } else {
                            deliver(s, o -> o.onDefaultMessage(31009, me, me.length));
                        }
                    }
                }
            }
            sendOnlineNum(newRoomId);
        }
    }

    /** Takes price coins from the user; false (after telling them, 9999 type 2) when the balance is short. */
    private boolean pay(long price) {
        long balance = state().spend(idx, price);
        if (balance < 0) {
            byte[] data = new Rec().i(2).array();
            deliver(this, s -> s.onDefaultMessage(9999, data, data.length));
            return false;
        }
        deliver(this, s -> s.onCashChanged(balance));
        return true;
    }

    /** The user's free room barrages (20902: idx, roomId, left, ret 1, type 2 = room barrages, broadcast left 0). */
    private void sendFreeBarrages() {
        byte[] data = new Rec().i(idx).i(roomId).i(state().freeBarrages(idx)).i(1).i(2).i(0).array();
        deliver(this, s -> s.onDefaultMessage(20902, data, data.length));
    }

    private void sendEnterResult(int code, int ret, String error) {
        byte[] data = new Rec().i(ret).i(0).s(error, 64).array();
        deliver(this, s -> s.onDefaultMessage(code, data, data.length));
    }

    /** Leaves the current room (if any) and tells the others. */
    private void leaveRoom() {
        int room = roomId;
        if (room == 0) {
            return;
        }
        roomId = 0;
        state().exitRoom(room, idx);
        RANDOM_PK.remove(this);
        RoomServerState.Room r = state().room(room);
        if (r != null && r.anchorIdx == idx) {
            Long since = LIVE_SINCE.remove(room);
            if (roomType == 0 && since != null) {
                // The anchor's live is over: everyone in the room, and the anchor, get the live's
                // summary (from, anchor, valid seconds, coins, gifts, viewers, live seconds).
                int seconds = (int) ((System.currentTimeMillis() - since) / 1000);
                byte[] leave = new Rec().i(idx).i(idx).i(seconds).i(0).i(0)
                        .i(state().audience(room).size()).i(seconds).array();
                room(room, s -> s.onNotifyDownMicSuccess(leave, 0));
                deliver(this, s -> s.onNotifyDownMicSuccess(leave, 0));
            }
        }
        int[] seats = SEATS.get(room);
        if (seats != null) {
            for (int i = 0; i < seats.length; i++) {
                if (seats[i] == idx) {
                    seats[i] = 0;
                }
            }
        }
        if (roomType == 0) {
            int me = idx;
            room(room, s -> s.onNotifyUserLeaveRoom(me));
        } else {
            byte[] me = chatRoomUserRecord(room, idx);
            room(room, s -> s.onDefaultMessage(30007, me, me.length));
        }
        sendOnlineNum(room);
    }

    private static void sendOnlineNum(int roomId) {
        int count = state().audience(roomId).size();
        room(roomId, s -> s.onRecvOnlineNum(count));
    }

    private void fullServer(int msgType, String content) {
        RoomServerState.Account me = state().account(idx);
        RoomServerState.Room room = roomId == 0 ? null : state().room(roomId);
        JSONObject json = new JSONObject();
        JSONObject from = new JSONObject();
        try {
            from.put("idx", idx);
            from.put("name", me == null ? "" : me.nickname);
            from.put("level", me == null ? 0 : me.level);
            from.put("grade", me == null ? 1 : me.grade);
            from.put("photo", me == null ? "" : me.photo);
            json.put("msgtype", msgType);
            json.put("roomtype", roomType);
            json.put("roomid", roomId);
            json.put("serverid", room == null ? 0 : room.serverId);
            json.put("anchorid", room == null ? 0 : room.anchorIdx);
            json.put("fromUser", from);
            json.put("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        byte[] data = text(json.toString());
        for (BaseJNISocket s : SESSIONS) {
            deliver(s, o -> o.onNotifyFullServerMsg(data, data.length));
        }
    }

    private void giveGift(int toIdx, int giftId, int count, int giftType, boolean fromBag, int toPlatform) {
        if (!charge(giftId, (long) count, fromBag)) {
            return;
        }
        byte[] gift = giftRecord(idx, toIdx, giftId, count, giftType, toPlatform, "");
        room(roomId, s -> s.onNotifyUserRecvGift(gift, 0));
        scorePk(toIdx, Math.max(0, state().giftPrice(giftId)) * (long) count);
        int[] task = giftTask(idx);
        if (task[2] == 0) {
            task[1] = 1;
            task[2] = 1;
            deliver(this, s -> s.onNotifyTaskCompleted(GIFT_TASK, 1, 1, 1));
        }
    }

    /** A gift to an anchor in a PK's battle adds its coins to the anchor's score; both rooms get the scores (20610). */
    private static void scorePk(int anchorIdx, long coins) {
        for (Pk pk : PKS.values()) {
            if (pk.punishing || (anchorIdx != pk.majorIdx && anchorIdx != pk.minorIdx)) {
                continue;
            }
            if (anchorIdx == pk.majorIdx) {
                pk.majorCoin += coins;
            } else {
                pk.minorCoin += coins;
            }
            int remain = (int) Math.max(0, (pk.endsAt - System.currentTimeMillis()) / 1000);
            byte[] data = pkScores(pk, remain);
            toPkRooms(pk, s -> s.onDefaultMessage(20610, data, data.length));
        }
    }

    /** The PK's scores as PkCoin/PkEnd read them: idxs, rooms, coins, extra coins and the seconds left. */
    private static byte[] pkScores(Pk pk, int remain) {
        return new Rec().i(pk.majorIdx).i(pk.minorIdx).i(pk.majorRoomId).i(pk.minorRoomId)
                .l(pk.majorCoin).l(pk.minorCoin).l(0).l(0).i(remain).array();
    }

    private static void toPkRooms(Pk pk, Consumer<BaseJNISocket> cb) {
        room(pk.majorRoomId, cb);
        if (pk.minorRoomId != pk.majorRoomId) {
            room(pk.minorRoomId, cb);
        }
    }

    /**
     * The PK's battle is over: the higher score wins. The winner's room gets the victor (20623: win,
     * PKs played, wins in a row, score, nickname, portrait; on a tie both rooms, state 3), both rooms
     * the punishment phase (20606), and after pkPunishSeconds the PK ends (20618).
     */
    private static void settlePk(Pk pk) {
        pk.punishing = true;
        int winner = pk.majorCoin == pk.minorCoin ? 0 : pk.majorCoin > pk.minorCoin ? pk.majorIdx : pk.minorIdx;
        for (int anchor : new int[]{pk.majorIdx, pk.minorIdx}) {
            int[] record = PK_RECORDS.computeIfAbsent(anchor, k -> new int[2]);
            record[0]++;
            record[1] = anchor == winner ? record[1] + 1 : 0;
            if (winner != 0 && anchor != winner) {
                continue;
            }
            RoomServerState.Account a = state().account(anchor);
            byte[] victor = new Rec().i(winner == 0 ? 3 : 1).i(record[0]).i(record[1])
                    .l(anchor == pk.majorIdx ? pk.majorCoin : pk.minorCoin)
                    .s(a == null ? "" : a.nickname, 64).s(a == null ? "" : a.photo, 256).i(1).array();
            room(anchor == pk.majorIdx ? pk.majorRoomId : pk.minorRoomId, s -> s.onDefaultMessage(20623, victor, victor.length));
        }
        int punish = state().pkPunishSeconds();
        byte[] end = pkScores(pk, punish);
        toPkRooms(pk, s -> s.onDefaultMessage(20606, end, end.length));
        SERVER.schedule(() -> serve(() -> {
            if (PKS.remove(pk.orderId, pk)) {
                byte[] data = new Rec().i(pk.majorIdx).i(pk.minorIdx).i(pk.minorRoomId).i(0).l(pk.orderId).array();
                toPkRooms(pk, s -> s.onDefaultMessage(20618, data, data.length));
            }
        }), punish, TimeUnit.SECONDS);
    }

    /** Takes the price of count gifts; false (after telling the user) when it cannot. */
    private boolean charge(int giftId, long count, boolean fromBag) {
        if (fromBag) {
            // Taken from the sender's package; the sender gets the package after (20701: count, then id and num each).
            java.util.Map<Integer, Integer> left = state().takeFromPackage(idx, giftId, (int) count);
            if (left == null) {
                return false;
            }
            Rec rec = new Rec().i(left.size());
            left.forEach((id, num) -> rec.i(id).i(num));
            byte[] data = rec.array();
            deliver(this, s -> s.onDefaultMessage(20701, data, data.length));
            return true;
        }
        int price = state().giftPrice(giftId);
        if (price < 0 || count <= 0) {
            toast("礼物不存在");
            return false;
        }
        return pay((long) price * count);
    }

    private void answerPk(int code, int fromIdx, int fromRoomId, int respond, String fromName, String fromPortrait,
                          long orderId, int fromServerId, int reset) {
        RoomServerState.Account me = state().account(idx);
        RoomServerState.Room mine = state().room(roomId);
        byte[] data = new Rec().i(fromIdx).i(idx).i(fromRoomId).i(roomId).i(respond)
                .s(fromName, 64).s(me == null ? "" : me.nickname, 64).s("", 64).s("", 64)
                .s(fromPortrait, 256).s(me == null ? "" : me.photo, 256).l(orderId)
                .i(fromServerId).i(mine == null ? 0 : mine.serverId).array();
        toUsers(s -> s.onDefaultMessage(code, data, data.length), fromIdx, idx);
        if (respond == 1) {
            startPk(fromIdx, idx, fromRoomId, roomId, orderId, reset);
        }
    }

    /** Both rooms learn that the PK is on (20613, pkSeconds, no score yet); its battle is settled when they are up. */
    private static void startPk(int fromIdx, int toIdx, int fromRoomId, int toRoomId, long orderId, int reset) {
        RoomServerState.Account from = state().account(fromIdx);
        RoomServerState.Account to = state().account(toIdx);
        RoomServerState.Room fromRoom = state().room(fromRoomId);
        RoomServerState.Room toRoom = state().room(toRoomId);
        int seconds = state().pkSeconds();
        byte[] data = new Rec().i(fromIdx).i(toIdx).i(fromRoomId).i(toRoomId).i(seconds).l(0).l(0).l(0).l(0).i(3)
                .s(from == null ? "" : from.nickname, 64).s(to == null ? "" : to.nickname, 64).s("", 64).s("", 64)
                .s(from == null ? "" : from.photo, 256).s(to == null ? "" : to.photo, 256).l(orderId)
                .i(fromRoom == null ? 0 : fromRoom.serverId).i(toRoom == null ? 0 : toRoom.serverId).i(reset).array();
        Consumer<BaseJNISocket> cb = s -> s.onDefaultMessage(20613, data, data.length);
        room(fromRoomId, cb);
        if (toRoomId != fromRoomId) {
            room(toRoomId, cb);
        }
        PKS.values().removeIf(p -> p.majorIdx == fromIdx || p.minorIdx == fromIdx || p.majorIdx == toIdx || p.minorIdx == toIdx);
        Pk pk = new Pk();
        pk.orderId = orderId;
        pk.majorIdx = fromIdx;
        pk.minorIdx = toIdx;
        pk.majorRoomId = fromRoomId;
        pk.minorRoomId = toRoomId;
        pk.endsAt = System.currentTimeMillis() + seconds * 1000L;
        PKS.put(orderId, pk);
        SERVER.schedule(() -> serve(() -> {
            if (PKS.get(orderId) == pk && !pk.punishing) {
                settlePk(pk);
            }
        }), seconds, TimeUnit.SECONDS);
    }

    private byte[] pkRecord(int fromIdx, int toIdx, int fromRoomId, int toRoomId, int status, String toName,
                            String toPortrait, long orderId, int toServerId) {
        RoomServerState.Account me = state().account(fromIdx);
        RoomServerState.Room mine = state().room(fromRoomId);
        return new Rec().i(fromIdx).i(toIdx).i(fromRoomId).i(toRoomId).i(status)
                .s(me == null ? "" : me.nickname, 64).s(toName, 64).s("", 64).s("", 64)
                .s(me == null ? "" : me.photo, 256).s(toPortrait, 256).l(orderId)
                .i(mine == null ? 0 : mine.serverId).i(toServerId).array();
    }

    private void handleMsg(int code, byte[] d) {
        switch (code) {
            case 1070:
            case 1075: {
                // Admin operations of multi-user rooms: roomId, serverId, from, to, op[, role].
                if (d.length < 20 || roomId == 0) {
                    return;
                }
                if (state().applyRoomSetting(code, d, idx) == 2) {
                    toast("没有权限");
                    return;
                }
                byte[] data = new Rec().i(ri(d, 0)).i(ri(d, 4)).i(idx).i(ri(d, 12)).i(ri(d, 16))
                        .i(d.length >= 24 ? ri(d, 20) : 0).array();
                room(roomId, s -> s.onDefaultMessage(code, data, data.length));
                return;
            }
            case 1071:
            case 1073:
            case 1074: {
                // Room settings: the server stores them and tells the room (1074 carries the result in ret).
                if (roomId == 0) {
                    return;
                }
                int ret = state().applyRoomSetting(code, d, idx);
                if (code == 1074 && d.length >= 16) {
                    byte[] data = d.clone();
                    data[12] = (byte) ret;
                    data[13] = data[14] = data[15] = 0;
                    if (ret == 1) {
                        room(roomId, s -> s.onDefaultMessage(code, data, data.length));
                    } else {
                        deliver(this, s -> s.onDefaultMessage(code, data, data.length));
                    }
                } else if (ret == 2) {
                    toast("没有权限");
                } else {
                    room(roomId, s -> s.onDefaultMessage(code, d, d.length));
                }
                return;
            }
            case 30017:
            case 30020:
            case 30025:
            case 30029:
            case 31019:
            case 31025:
            case 31027:
                // Settings, notices and seat switches: the server applies them and tells the room.
                if (code == 31019 && MIC_QUEUE.containsKey(roomId)) {
                    // A request withdrawn or refused leaves the mic queue.
                    MIC_QUEUE.get(roomId).remove(ri(d, 4));
                }
                if (roomId != 0) {
                    room(roomId, s -> s.onDefaultMessage(code, d, d.length));
                }
                return;
            case 1072: {
                if (roomId == 0) {
                    return;
                }
                int ret = state().applyRoomSetting(1072, d, idx) == 2 ? 0 : 1;
                byte[] data = new Rec().i(ri(d, 0)).i(ri(d, 4)).s(rs(d, 8, 100), 100).i(ri(d, 108)).i(ret).i(idx).array();
                room(roomId, s -> s.onDefaultMessage(1072, data, data.length));
                return;
            }
            case 30015:
            case 30018:
            case 31016: {
                // Puts user "to" on seat "index": from, to, index, video/audio, type, key[32], flag.
                if (roomId == 0) {
                    return;
                }
                int to = ri(d, 4);
                int index = ri(d, 8);
                if (code == 30015 && to != idx) {
                    // A manager invites another user to a video seat: they are asked (30018) and
                    // take the seat by answering it (30018 from them, "to" being themselves).
                    if (!isManager()) {
                        toast("没有权限");
                        return;
                    }
                    byte[] invite = new Rec().i(idx).i(to).i(index).i(ri(d, 12)).i(1).s("", 32).s("", 4).array();
                    toUsers(s -> s.onDefaultMessage(30018, invite, invite.length), to);
                    return;
                }
                if (code == 30018 && to != idx) {
                    return;
                }
                RoomServerState.Room room = state().room(roomId);
                if (code == 31016 && to == idx && room != null && room.autoPhone == 0 && !isManager()) {
                    // The room wants approval: the request waits in the mic queue, which the room is told
                    // of (31021: idx, audio, index, level, grand level, nickname[64], photo[256], sex).
                    if (MIC_QUEUE.computeIfAbsent(roomId, k -> new java.util.LinkedHashSet<>()).add(idx)) {
                        RoomServerState.Account me = state().account(idx);
                        byte[] asked = new Rec().i(idx).i(ri(d, 12)).i(index).i(me == null ? 0 : me.level).i(0)
                                .s(me == null ? "" : me.nickname, 64).s(me == null ? "" : me.photo, 256)
                                .i(me == null ? 0 : me.sex).array();
                        room(roomId, s -> s.onDefaultMessage(31021, asked, asked.length));
                    }
                    return;
                }
                if (room != null) {
                    int[] seats = seats(room);
                    // Index -1 asks for any free guest seat (seat 0 is the owner's).
                    for (int i = 1; index < 0 && i < seats.length; i++) {
                        if (seats[i] == 0) {
                            index = i;
                        }
                    }
                    if (index < 0 || index >= seats.length) {
                        toast("麦位已满");
                        return;
                    }
                    if (seats[index] != 0 && seats[index] != to) {
                        toast("该麦位已有人");
                        return;
                    }
                    for (int i = 0; i < seats.length; i++) {
                        if (seats[i] == to) {
                            seats[i] = 0;
                        }
                    }
                    seats[index] = to;
                }
                if (code == 31016 && MIC_QUEUE.containsKey(roomId) && MIC_QUEUE.get(roomId).remove(to)) {
                    // An approved request leaves the mic queue (roomId, idx as the 31019 the client sends).
                    byte[] left = new Rec().i(roomId).i(to).array();
                    room(roomId, s -> s.onDefaultMessage(31019, left, left.length));
                }
                byte[] data = code != 31016
                        ? new Rec().i(ri(d, 0)).i(to).i(index).i(ri(d, 12)).i(1).s(rs(d, 20, 32), 32).s("", 4).array()
                        : new Rec().i(ri(d, 0)).i(to).i(index).i(ri(d, 12)).i(1).s(streamOf(to), 256).array();
                int reply = code != 31016 ? 30019 : 31017;
                room(roomId, s -> s.onDefaultMessage(reply, data, data.length));
                return;
            }
            case 30021:
            case 31018: {
                if (roomId == 0) {
                    return;
                }
                int to = ri(d, 4);
                int index = ri(d, 8);
                int[] seats = SEATS.get(roomId);
                if (seats != null && index >= 0 && index < seats.length && seats[index] == to) {
                    seats[index] = 0;
                }
                byte[] data = code == 30021
                        ? new Rec().i(ri(d, 0)).i(to).i(index).array()
                        : new Rec().i(ri(d, 0)).i(to).i(index).i(0).i(1).s("", 256).array();
                room(roomId, s -> s.onDefaultMessage(code, data, data.length));
                return;
            }
            case 30023:
            case 31006: {
                // Chat of multi-user rooms: from, to, type, code[32], text.
                if (roomId == 0 || muted()) {
                    return;
                }
                int to = ri(d, 4);
                byte[] json = chatJson(platformOf(idx), platformOf(to), rs(d, 44, d.length - 44));
                byte[] data = new Rec().i(idx).i(to).i(ri(d, 8)).s(rs(d, 12, 32), 32).raw(json).array();
                room(roomId, s -> s.onDefaultMessage(code, data, data.length));
                return;
            }
            case 30034:
            case 31024: {
                // Gift to several seats: from, giftId, count, giftType, url[256], n, idx[n].
                if (roomId == 0) {
                    return;
                }
                int giftId = ri(d, 4);
                int count = ri(d, 8);
                int giftType = ri(d, 12);
                String url = rs(d, 16, 256);
                int n = ri(d, 272);
                List<Integer> targets = new ArrayList<>();
                for (int i = 0; i < n && 276 + 4 * i + 4 <= d.length; i++) {
                    targets.add(ri(d, 276 + 4 * i));
                }
                if (targets.isEmpty() || !charge(giftId, (long) count * targets.size(), false)) {
                    return;
                }
                int reply = code == 30034 ? 30024 : 31023;
                for (int to : targets) {
                    byte[] gift = giftRecord(idx, to, giftId, count, giftType, platformOf(to), url);
                    room(roomId, s -> s.onDefaultMessage(reply, gift, gift.length));
                }
                return;
            }
            case 20910: {
                // Emoji: from, emojiId, type.
                if (roomId == 0) {
                    return;
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("fromIdx", idx);
                    json.put("emoId", ri(d, 4));
                    json.put("msgType", ri(d, 8));
                    json.put("nPayMedel", 0);
                    json.put("content", "");
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                byte[] data = text(json.toString());
                room(roomId, s -> s.onDefaultMessage(20910, data, data.length));
                return;
            }
            case 20911:
                createRedPacket(ri(d, 4), ri(d, 8), ri(d, 12), ri(d, 16), ri(d, 20));
                return;
            case 20913:
                grabRedPacket(rl(d, 0));
                return;
            case 20800:
                startLottery(d);
                return;
            case 1090: {
                // Blind-box draw: cardId, count. The reply: gifts won, cards left, then (giftId, num) per gift.
                Map<Integer, Integer> won = state().drawBlindBox(idx, ri(d, 0), ri(d, 4));
                if (won == null) {
                    toast("暂无盲盒");
                    return;
                }
                Rec reply = new Rec().i(won.size()).i(state().blindBoxCards(idx));
                won.forEach((giftId, num) -> reply.i(giftId).i(num));
                byte[] data = reply.array();
                deliver(this, s -> s.onDefaultMessage(1090, data, data.length));
                return;
            }
            default:
                // 1061/1063 (recommended anchors shown) and other reports need no answer.
                return;
        }
    }

    /**
     * Room lottery started by the anchor (DrawLotteryActivity): from, range, condition, subCondition,
     * rewardType, rewardAmount, rewardCount, giftId, giftNum, seconds, mode, name[64], chat[64].
     * The anchor gets 90001 (or error 99999 with code 205 bad parameters / 206 not enough coins);
     * the room gets the lottery (20801).
     */
    private void startLottery(byte[] d) {
        int range = ri(d, 4), condition = ri(d, 8), subCondition = ri(d, 12), rewardType = ri(d, 16);
        int rewardAmount = ri(d, 20), rewardCount = ri(d, 24), giftId = ri(d, 28), giftNum = ri(d, 32);
        int seconds = ri(d, 36), mode = ri(d, 40);
        String name = rs(d, 44, 64), chat = rs(d, 108, 64);
        if (roomId == 0 || rewardAmount <= 0 || rewardCount <= 0 || seconds <= 0) {
            lotteryError(205, "抽奖参数错误");
            return;
        }
        long lotId = state().createLottery(idx, roomId, name, rewardType, rewardAmount, rewardCount, condition, seconds);
        if (lotId < 0) {
            lotteryError(206, "余额不足");
            return;
        }
        if (rewardType == 1) {
            long balance = state().cash(idx);
            deliver(this, s -> s.onCashChanged(balance));
        }
        LOTTERIES.put(lotId, new int[]{roomId, condition, 0});
        LOTTERY_WORDS.put(lotId, chat);
        byte[] ok = new byte[0];
        deliver(this, s -> s.onDefaultMessage(90001, ok, 0));
        RoomServerState.Account me = state().account(idx);
        byte[] data = new Rec().i(range).i(seconds).i(rewardType).i(condition).i(subCondition).i(rewardCount)
                .i(rewardAmount).i(giftId).i(giftNum).i(idx).i(0).s(name, 64).s(chat, 64)
                .s(me == null ? "" : me.nickname, 64).s("", 64).l(lotId).i(mode).array();
        room(roomId, s -> s.onDefaultMessage(20801, data, data.length));
        SERVER.schedule(() -> serve(() -> drawLottery(lotId)), seconds, TimeUnit.SECONDS);
    }

    /**
     * The lottery's time is up: winners are drawn among the joiners (coin prizes paid) and the room
     * gets the result (20803: result 1, or 0 with nobody to draw; count, lotId, then idx and name[64]
     * per winner).
     */
    private static void drawLottery(long lotId) {
        int[] l = LOTTERIES.remove(lotId);
        LOTTERY_WORDS.remove(lotId);
        if (l == null) {
            return;
        }
        List<Integer> winners = state().drawLottery(lotId);
        Rec result = new Rec().i(winners.isEmpty() ? 0 : 1).i(winners.size()).l(lotId);
        for (int w : winners) {
            result.i(w).s(account(w).nickname, 64);
            long balance = state().cash(w);
            toUsers(s -> s.onCashChanged(balance), w);
        }
        byte[] data = result.array();
        room(l[0], s -> s.onDefaultMessage(20803, data, data.length));
    }

    /**
     * A public chat containing a running chat lottery's words (condition 1) joins it: the joiner gets
     * 20804 (lotId, its entries), the room 20802 (lotId, joined, all entries).
     */
    private void joinByChat(String content) {
        for (Map.Entry<Long, int[]> e : LOTTERIES.entrySet()) {
            int[] l = e.getValue();
            long lotId = e.getKey();
            if (l[0] != roomId || l[1] != 1 || !content.contains(LOTTERY_WORDS.get(lotId)) || !state().joinLottery(lotId, idx)) {
                continue;
            }
            int joined = ++l[2];
            byte[] mine = new Rec().i((int) lotId).i(0).i(1).array();
            deliver(this, s -> s.onDefaultMessage(20804, mine, mine.length));
            byte[] count = new Rec().l(lotId).i(joined).i(joined).array();
            room(roomId, s -> s.onDefaultMessage(20802, count, count.length));
        }
    }

    private void lotteryError(int code, String message) {
        byte[] data = new Rec().i(code).s(message, text(message).length + 1).array();
        deliver(this, s -> s.onDefaultMessage(99999, data, data.length));
    }

    /** A red packet of amount coins split into quantity parts, grabbable after duration seconds. */
    private void createRedPacket(int quantity, int amount, int duration, int condition, int anchorIdx) {
        if (roomId == 0 || quantity <= 0 || amount < quantity) {
            toast("红包参数错误");
            return;
        }
        long id = state().createRedPacket(idx, roomId, amount, quantity);
        if (id < 0) {
            byte[] data = new Rec().i(2).array();
            deliver(this, s -> s.onDefaultMessage(9999, data, data.length));
            return;
        }
        long balance = state().cash(idx);
        deliver(this, s -> s.onCashChanged(balance));
        RedPacket p = new RedPacket();
        p.id = id;
        p.senderIdx = idx;
        p.roomId = roomId;
        p.anchorIdx = anchorIdx;
        p.condition = condition;
        p.start = (int) (System.currentTimeMillis() / 1000);
        p.duration = duration;
        RED_PACKETS.put(p.id, p);
        RoomServerState.Account me = state().account(idx);
        // nTime is the countdown before it opens, nDuration the countdown plus the time it stays open.
        byte[] data = new Rec().l(p.id).i(idx).i(condition).i(anchorIdx).i(duration).i(duration + RED_PACKET_OPEN_SECONDS)
                .s(me == null ? "" : me.nickname, 64).s(me == null ? "" : me.photo, 256).array();
        room(roomId, s -> s.onDefaultMessage(20912, data, data.length));
    }

    private void grabRedPacket(long redId) {
        RedPacket p = RED_PACKETS.get(redId);
        if (p == null) {
            toast("红包不存在");
            return;
        }
        if ((int) (System.currentTimeMillis() / 1000) < p.start + p.duration) {
            toast("未到生效时间");
            return;
        }
        // A new share (credited by the state), or 0 for a second grab or an empty packet.
        long cash = state().grabRedPacket(redId, idx);
        RoomServerState.Account me = state().account(idx);
        String name = me == null ? "" : me.nickname;
        long got = cash;
        byte[] open = new Rec().l(redId).i(idx).i(p.anchorIdx).i((int) got).s(name, 64).array();
        deliver(this, s -> s.onDefaultMessage(20913, open, open.length));
        byte[] status = new Rec().l(redId).i(2).i((int) got).array();
        deliver(this, s -> s.onDefaultMessage(20914, status, status.length));
        if (got > 0) {
            long balance = state().cash(idx);
            deliver(this, s -> s.onCashChanged(balance));
            RoomServerState.Account sender = state().account(p.senderIdx);
            byte[] message = new Rec().i(1).i(p.anchorIdx).s(sender == null ? "" : sender.nickname, 64).s(name, 64)
                    .i((int) got).l(redId).array();
            room(p.roomId, s -> s.onDefaultMessage(20916, message, message.length));
        }
        if (state().redPacketSharesLeft(redId) == 0) {
            RED_PACKETS.remove(redId);
            byte[] closed = new Rec().i((int) redId).array();
            room(p.roomId, s -> s.onDefaultMessage(20915, closed, closed.length));
        }
    }

    private static int[] seats(RoomServerState.Room room) {
        return SEATS.computeIfAbsent(room.roomId, k -> new int[room.type == 2 ? 8 : 4]);
    }

    /** Stream address of the room the anchor broadcasts in, among the rooms in use. */
    private static String streamOf(int userIdx) {
        for (Integer roomId : LIVE_SINCE.keySet()) {
            RoomServerState.Room room = state().room(roomId);
            if (room != null && room.anchorIdx == userIdx) {
                return room.streamUrl;
            }
        }
        for (BaseJNISocket s : SESSIONS) {
            RoomServerState.Room room = s.roomId == 0 ? null : state().room(s.roomId);
            if (room != null && room.anchorIdx == userIdx) {
                return room.streamUrl;
            }
        }
        return "";
    }

    private static int platformOf(int userIdx) {
        RoomServerState.Account a = state().account(userIdx);
        return a == null ? 1 : a.platform;
    }

    private static byte[] chatJson(int fromPlatform, int toPlatform, String content) {
        JSONObject json = new JSONObject();
        try {
            json.put("fromPlat", fromPlatform);
            json.put("toPlat", toPlatform);
            json.put("content", content);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return text(json.toString());
    }

    /** Audience member as in onInitUserList / onNotifyUserEnterRoom (460 bytes). */
    private static byte[] userRecord(int userIdx) {
        RoomServerState.Account a = account(userIdx);
        return new Rec().i(a.idx).s(a.nickname, 64).i(a.level).s(a.sign, 128).i(a.fans).i(a.follows).s(a.photo, 200)
                .i(a.sex).i(0).i(0).i(a.grade).i(0).i(0).i(0).i(a.mount).i(0).i(0).i(a.platform).i(a.rareIdx).i(0).array();
    }

    /** Audience member of a multi-user room (452 bytes), with the user's role (led) in that room. */
    private static byte[] chatRoomUserRecord(int roomId, int userIdx) {
        RoomServerState.Account a = account(userIdx);
        return new Rec().i(a.idx).s(a.nickname, 64).i(a.level).s(a.sign, 128).i(a.fans).i(a.follows).s(a.photo, 200)
                .i(a.sex).i(1).i(state().role(roomId, userIdx)).i(a.grade).i(0).i(a.mount).i(0).i(0).i(a.platform).i(0).i(a.rareIdx).array();
    }

    /** The anchor of a live room as in onInitPhoneList (580 bytes). */
    private static byte[] anchorRecord(RoomServerState.Room room) {
        RoomServerState.Account a = account(room.anchorIdx);
        boolean online = room.live || LIVE_SINCE.containsKey(room.roomId);
        return new Rec().i(a.idx).i(a.level).s(a.photo, 200).i(1).i(0).s(a.nickname, 64).s(room.streamUrl, 256)
                .i(online ? 1 : 0).i(1).l(state().cash(a.idx)).i(0).i(a.starLevel).i(a.grade).i(0).i(0).i(0).i(a.platform).array();
    }

    /** A seat of a video room (576 bytes); user 0 is an empty seat. */
    private static byte[] videoSeatRecord(int index, int userIdx, RoomServerState.Room room) {
        RoomServerState.Account a = userIdx == 0 ? new RoomServerState.Account() : account(userIdx);
        String flv = userIdx == room.anchorIdx ? room.streamUrl : "";
        return new Rec().i(index).i(userIdx).i(a.level).s(a.photo, 200).s(a.nickname, 64).i(0).s(flv, 256)
                .i(userIdx == 0 ? 0 : 1).i(1).i(1).l(0).i(a.starLevel).i(a.grade).i(0).i(a.platform).i(0).array();
    }

    /** A seat of a voice room (776 bytes); user 0 is an empty seat. */
    private static byte[] voiceSeatRecord(int index, int userIdx, RoomServerState.Room room) {
        RoomServerState.Account a = userIdx == 0 ? new RoomServerState.Account() : account(userIdx);
        String flv = userIdx == room.anchorIdx ? room.streamUrl : "";
        return new Rec().i(index).i(userIdx).i(a.level).s(a.photo, 200).s(a.nickname, 64).i(0).s(flv, 256)
                .i(userIdx == 0 ? 0 : 1).i(1).i(0).s("", 200).i(0).l(0).i(a.starLevel).i(a.grade).i(0)
                .i(a.platform).array();
    }

    /** A gift as in onNotifyUserRecvGift (284 bytes). */
    private static byte[] giftRecord(int from, int to, int giftId, int count, int giftType, int toPlatform, String url) {
        return new Rec().i(from).i(to).i(giftId).i(count).i(giftType).i(platformOf(from)).i(toPlatform).s(url, 256).array();
    }

    private static RoomServerState.Account account(int userIdx) {
        RoomServerState.Account a = state().account(userIdx);
        if (a == null) {
            a = new RoomServerState.Account();
            a.idx = userIdx;
        }
        return a;
    }

    private static byte[] text(String s) {
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    private static String string(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) {
            end++;
        }
        return new String(bytes, 0, end, StandardCharsets.UTF_8);
    }

    private static int ri(byte[] d, int offset) {
        if (offset < 0 || offset + 4 > d.length) {
            return 0;
        }
        return (d[offset] & 0xFF) | (d[offset + 1] & 0xFF) << 8 | (d[offset + 2] & 0xFF) << 16 | (d[offset + 3] & 0xFF) << 24;
    }

    private static long rl(byte[] d, int offset) {
        return (ri(d, offset) & 0xFFFFFFFFL) | ((long) ri(d, offset + 4)) << 32;
    }

    private static String rs(byte[] d, int offset, int length) {
        if (offset < 0 || offset >= d.length || length <= 0) {
            return "";
        }
        byte[] part = new byte[Math.min(length, d.length - offset)];
        System.arraycopy(d, offset, part, 0, part.length);
        return string(part);
    }

    /** Little-endian record writer; strings are UTF-8, cut and zero-padded to their slot. */
    private static final class Rec {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();

        Rec i(int v) {
            out.write(v);
            out.write(v >> 8);
            out.write(v >> 16);
            out.write(v >> 24);
            return this;
        }

        Rec l(long v) {
            return i((int) v).i((int) (v >> 32));
        }

        Rec s(String v, int length) {
            byte[] bytes = text(v);
            int n = Math.min(bytes.length, length);
            if (n < bytes.length) {
                while (n > 0 && (bytes[n] & 0xC0) == 0x80) {
                    n--;
                }
            }
            out.write(bytes, 0, n);
            return pad(length - n);
        }

        Rec raw(byte[] bytes) {
            out.write(bytes, 0, bytes.length);
            return this;
        }

        Rec pad(int n) {
            for (int k = 0; k < n; k++) {
                out.write(0);
            }
            return this;
        }

        byte[] array() {
            return out.toByteArray();
        }
    }

    // endregion
}
