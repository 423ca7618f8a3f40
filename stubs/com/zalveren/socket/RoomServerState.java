// Not part of the native socket library: the data that the room-server stand-in (BaseJNISocket) shares with the
// REST backend stand-in (accounts and tokens, coins, gift prices, rooms and their audience).
package com.zalveren.socket;

import java.util.List;

/**
 * Account, coin and room data behind the room-server stand-in. The backend stand-in installs its
 * own implementation with {@link #install}; until then an empty {@link InMemoryRoomServerState}
 * is used. Calls come from the socket's callback thread, so implementations must be thread-safe.
 */
public interface RoomServerState {

    /** A user as the room server sees it (a snapshot; changes go through the methods below). */
    class Account {
        public int idx;
        /** Login name for password logins (login type 0). */
        public String account = "";
        /** The bound phone number, empty when none is bound (told to the app after login, 10039). */
        public String phone = "";
        public String password = "";
        /** Session token: the credential of every other login type and the app's REST "token". */
        public String token = "";
        public String nickname = "";
        public String sign = "";
        public String photo = "";
        public String bigPhoto = "";
        public int level;
        public int grade = 1;
        /** 1 male; 0 (as the app's sex dialog sends it) or 2 female. */
        public int sex;
        public int fans;
        public int follows;
        public int platform = 1;
        public int region;
        public int starLevel;
        /** The mount the user rides into rooms (a /Mount/MountList id), 0 for none. */
        public int mount;
        /** 1 when the user's id is a beauty number. */
        public int rareIdx;
        public boolean realName;
        /** A tourist (guest) account: the server tells the app so after login (10035). */
        public boolean tourist;
        /** Non-zero when the account is frozen: the notice letter the app shows instead of logging in. */
        public int frozenLetter;
        /** The lottery mode the server reports after login (nLotteryMode): 1 shows the lottery center on the find tab. */
        public int lotteryMode;
        /** 1 when the user may start room lotteries (lotPrivilege), and where: 1 own room, 2 any room (lotRange). */
        public int lotteryPrivilege;
        public int lotteryRange;
        /** The role the login answers (User.led): 100 a live room's anchor, 50 a live room's admin, 0 none. */
        public int led;
    }

    /** A guard that ends within days the server reminds of, and its renewal (1039). */
    class ExpiringGuard {
        public int anchorIdx;
        public int level;
        public int daysLeft;
        /** The renewal offered: days and their price in coins. */
        public int days;
        public int price;
    }

    /** A room: type 0 live room, 1 multi-user video room, 2 voice room. */
    class Room {
        public int roomId;
        public int serverId;
        public int anchorIdx;
        public int type;
        public String name = "";
        public String password = "";
        public String streamUrl = "";
        public boolean live;
        /** Voice room setting autoPhone: 1 free mic, 0 a guest's request to go up waits in the mic queue. */
        public int autoPhone = 1;
    }

    /**
     * Checks a login. Type 0: account is the login name (or idx) and credential the password as the
     * app sends it (signed by SignUtil). Any other type: account is the user idx and credential a
     * token the backend issued. Returns the account with its session token, or null when refused.
     */
    Account login(String account, String credential, int loginType);

    Account account(int idx);

    /** field is one of "nickname", "sign", "sex", "photo". */
    void updateProfile(int idx, String field, String value);

    long cash(int idx);

    /** Takes amount coins; returns the new balance, or -1 (taking nothing) when the balance is short. */
    long spend(int idx, long amount);

    void credit(int idx, long amount);

    /** Price in coins of one gift, or -1 when there is no such gift. */
    int giftPrice(int giftId);

    /** Takes count of giftId from idx's package; the package after (gift id to count), or null (taking nothing) when it holds fewer. */
    default java.util.Map<Integer, Integer> takeFromPackage(int idx, int giftId, int count) {
        return null;
    }

    /** Seconds a PK's battle lasts (the remaining time of the PK start, 20613). */
    default int pkSeconds() {
        return 300;
    }

    /** Seconds of a PK's punishment phase once the result is out (20606), before the PK ends (20618). */
    default int pkPunishSeconds() {
        return 180;
    }

    /** Price in coins of a room barrage (the app's config switch 1, BARRAGE_PRICE); 0 when not kept. */
    default int barragePrice() {
        return 0;
    }

    /** Price in coins of a barrage to every room (config switch 4); 0 when not kept. */
    default int fullServerBarragePrice() {
        return 0;
    }

    /** Price in coins of a delivery barrage (config switch 6); 0 when not kept. */
    default int transferBarragePrice() {
        return 0;
    }

    /** Free room barrages idx has left; 0 when not kept. */
    default int freeBarrages(int idx) {
        return 0;
    }

    /** Uses one of idx's free room barrages; false (using nothing) when none is left. */
    default boolean useFreeBarrage(int idx) {
        return false;
    }

    /** Guards idx holds that end soon, each offered for renewal at login; none when not kept. */
    default List<ExpiringGuard> expiringGuards(int guardianIdx) {
        return new java.util.ArrayList<>();
    }

    /** A system message the server holds for a user until it sends it (11003). */
    class SystemMessage {
        public String title = "";
        public String content = "";
        /** When it was written, as the app shows it. */
        public String time = "";
        /** The user it is about (a new follower), 0 for none. */
        public int aboutIdx;
    }

    /** The system messages held for idx, which are then no longer held (each is sent once); none when not kept. */
    default List<SystemMessage> takeSystemMessages(int idx) {
        return new java.util.ArrayList<>();
    }

    /** listener gets the idx of each user a system message is added for; never called when none are kept. */
    default void onSystemMessageAdded(java.util.function.IntConsumer listener) {
    }

    Room room(int roomId);

    /**
     * Applies a settings or admin command of a multi-user/voice room (BaseSocket.sendMsg code and record) from
     * fromIdx: 1 applied, 2 no permission, 0 unknown room or command. Without a store nothing is kept.
     */
    default int applyRoomSetting(int code, byte[] data, int fromIdx) {
        return 1;
    }

    /** idx's role in a multi-user/voice room (led: 100 owner, 90 vice owner, 50 admin, 0 none). */
    default int role(int roomId, int idx) {
        return 0;
    }

    void enterRoom(int roomId, int idx);

    void exitRoom(int roomId, int idx);

    /** Users in the room other than its anchor, in order of arrival. */
    List<Integer> audience(int roomId);

    /**
     * Starts a room lottery of the anchor, paying coin rewards (rewardType 1) up front; returns
     * its id, or -1 when the anchor has not enough coins or lotteries are not kept.
     */
    default long createLottery(int anchorIdx, int roomId, String name, int rewardType, int rewardAmount,
                               int rewardCount, int condition, int seconds) {
        return -1;
    }

    /** Joins idx to the room lottery; false when it is unknown, drawn or already joined. */
    default boolean joinLottery(long lotId, int idx) {
        return false;
    }

    /** Draws the room lottery's winners among its joiners (coin prizes paid); none when it is unknown. */
    default List<Integer> drawLottery(long lotId) {
        return new java.util.ArrayList<>();
    }

    /**
     * A red packet of cash coins in count shares, paid by senderIdx; returns its id, or -1 when the
     * balance is short or packets are not kept.
     */
    default long createRedPacket(int senderIdx, int roomId, int cash, int count) {
        return -1;
    }

    /** idx's share of the packet, credited to idx; 0 when idx already had one or nothing is left. */
    default int grabRedPacket(long id, int idx) {
        return 0;
    }

    /** Shares of the packet not yet taken. */
    default int redPacketSharesLeft(long id) {
        return 0;
    }

    /**
     * Spends count of idx's blind-box cards on draws from the box cardId; returns gift id to number
     * won, or null when idx has too few cards or boxes are not kept.
     */
    default java.util.Map<Integer, Integer> drawBlindBox(int idx, int cardId, int count) {
        return null;
    }

    /** idx's blind-box cards. */
    default int blindBoxCards(int idx) {
        return 0;
    }

    static RoomServerState get() {
        return Holder.state;
    }

    static void install(RoomServerState state) {
        Holder.state = state;
    }

    final class Holder {
        static volatile RoomServerState state = new InMemoryRoomServerState();

        private Holder() {
        }
    }
}
