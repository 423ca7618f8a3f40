// Stands in for the data store of the app's REST backend (*.streamhost.example): users, rooms, gifts, follows,
// guards, red packets, lotteries and uploads, in memory, seeded at start and shared with the room-server stand-in.
package com.zalveren.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;

/**
 * The backend's state. All methods are synchronized on this object, so the HTTP handlers and the
 * room-server stand-in can share one instance ({@link #current()}).
 */
public class BackendState {

    /** Image host of the app (ApiUrls.liveImgHost); the wanfeng.backend rewrite sends it here. */
    public static final String IMG_HOST = "https://liveimg.streamhost.example";
    /** Coins a room barrage costs (served as the app's config switch 1). */
    public static final int BARRAGE_PRICE = 100;
    /** Coins a barrage to every room costs (config switch 4), and a delivery barrage (switch 6). */
    public static final int FULL_BARRAGE_PRICE = 500;
    public static final int TRANSFER_PRICE = 10;
    /** Stream host of the app (ApiUrls.liveHdlUrl). */
    public static final String FLV_HOST = "http://pili-live-hdl.mediahost.example";

    private static volatile BackendState current;

    /** The state of the last started server (or a fresh one when none was started). */
    public static BackendState current() {
        BackendState s = current;
        if (s == null) {
            synchronized (BackendState.class) {
                if (current == null) current = new BackendState();
                s = current;
            }
        }
        return s;
    }

    static void setCurrent(BackendState state) {
        current = state;
    }

    /** Thrown when a user's coins do not cover a price. */
    public static class NotEnoughCoinsException extends Exception {
        public NotEnoughCoinsException(long balance, long price) {
            super("balance " + balance + " < price " + price);
        }
    }

    public static class User {
        public int idx;
        public String userId;
        public String nickname;
        public String password;
        public String token;
        public String phone;
        public long coins;
        /** Coins received as gifts (shown as "catfood"). */
        public long income;
        /** Coins spent on gifts and guards. */
        public long spent;
        public int level;
        public int grade;
        public int gender;
        public String photo;
        public String bigPic;
        public String sign;
        public int areaId;
        public int starLevel;
        public int anchorLevel;
        /** The mount the user rides into rooms, 0 for none. */
        public int mount;
        /** 1 when the user's id is a beauty number (rooms show it on the user's entry, chat and card). */
        public int rareIdx;
        /** Album photos by slot (0..2). */
        public Map<Integer, String> photos = new TreeMap<>();
    }

    public static class Room {
        public int roomId;
        public int serverId;
        public int anchorIdx;
        /** Viewers counted besides the ones that entered through the room server. */
        public int baseOnline;
        public String cover;
        public boolean live;
        public boolean isNew;
        public String city;
        public double lat;
        public double lon;
        public final Set<Integer> audience = new LinkedHashSet<>();

        public int online() {
            return baseOnline + audience.size() - (audience.contains(anchorIdx) ? 1 : 0);
        }

        public String flv() {
            return FLV_HOST + "/live/" + roomId + ".flv";
        }
    }

    public static class Gift {
        public int giftId;
        public String name;
        public int price;
        public int tabId;
        /** 2: a full-screen gift, which plays its animation (cartoon, an .svga). */
        public int giftType;
        public String icon;
        public String cartoon = "";
    }

    public static class Guard {
        public int guardianIdx;
        public int anchorIdx;
        /** 1 silver, 2 gold, 30 extreme. */
        public int level;
        public long expireAt;
        public String contact = "";
    }

    public static class RedPacket {
        public long id;
        public int roomId;
        public int senderIdx;
        public int cash;
        public int count;
        /** Grabber idx to amount, in grab order. */
        public final Map<Integer, Integer> grabs = new LinkedHashMap<>();

        public int remainCash() {
            int sum = 0;
            for (int v : grabs.values()) sum += v;
            return cash - sum;
        }

        public int remainNum() {
            return count - grabs.size();
        }
    }

    public static class Lottery {
        public int id;
        public int roomId;
        public int anchorIdx;
        public String name;
        /** 1 = coins. */
        public int rewardType;
        public int rewardAmount;
        public int rewardCount;
        public int condition;
        public long createdAt;
        public long endAt;
        /** 0 drawing, 1 drawn. */
        public int status;
        public final Set<Integer> joiners = new LinkedHashSet<>();
        public final List<Integer> winners = new ArrayList<>();
    }

    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        public StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A 1x1 PNG, the bytes of every seeded picture. */
    private static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private final Random random;
    private final SecureRandom tokens = new SecureRandom();

    final Map<Integer, User> users = new LinkedHashMap<>();
    /** "platform:openid" of a third-party login to the user idx. */
    final Map<String, Integer> thirdAccounts = new HashMap<>();
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    /** Multi-user video rooms and voice rooms (apart from the live rooms above). */
    public ChatRooms chatRooms;
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    /** Blind-box gift id to the (gift id, weight) entries it draws from. */
    final Map<Integer, Map<Integer, Integer>> blindBoxes = new LinkedHashMap<>();
    /** idx to blind-box draws made. */
    final Map<Integer, Integer> blindBoxCards = new HashMap<>();
    /** Follower idx to followed idxs. */
    final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** Room managers: roomId -> user idxs appointed by the room's anchor. */
    final Map<Integer, Set<Integer>> managers = new HashMap<>();
    /** idx to package gifts (gift id to count). */
    final Map<Integer, Map<Integer, Integer>> packages = new HashMap<>();
    final List<Guard> guards = new ArrayList<>();
    final Map<Long, RedPacket> redPackets = new LinkedHashMap<>();
    final Map<Integer, Lottery> lotteries = new LinkedHashMap<>();
    /** Path (as the app requests it from the image host) to bytes. */
    final Map<String, StoredFile> files = new HashMap<>();
    /** Invite codes sent by new users (idx to code). */
    final Map<Integer, String> inviteCodes = new HashMap<>();

    private int nextIdx = 10100;
    private int nextRoomId = 20100;
    private long nextRedPacketId = 500;
    private int nextLotteryId = 700;
    private int nextUpload = 1;

    public BackendState() {
        this(new Random());
    }

    public BackendState(Random random) {
        this.random = random;
        seed();
    }

    // region seed
    private void seed() {
        long now = System.currentTimeMillis();
        addUser(10001, "alice", "Alice", "alice123", "13800000001", 5000, 12, 3, 2, "Singing every night");
        addUser(10002, "bob", "Bob", "bob123", "13800000002", 200, 5, 1, 1, "Guitar and games");
        addUser(10003, "carol", "Carol", "carol123", "13800000003", 0, 3, 1, 2, "Dance");
        addUser(10004, "dave", "Dave", "dave123", "13800000004", 100000, 30, 8, 1, "");
        addUser(10005, "erin", "Erin", "erin123", "13800000005", 50, 1, 0, 2, "");
        addUser(10006, "guest", "Guest10006", "guest123", "", 0, 1, 0, 0, "");
        tourists.add(10006);
        // An official account (user level 130): the app gives it the super kit on an anchor's user card.
        addUser(10007, "official", "Official", "official123", "", 0, 130, 0, 0, "");
        freeBarrages.put(10005, 1);
        gameCenterUsers.add(10001);
        users.get(10004).rareIdx = 1;
        users.get(10001).starLevel = 3;
        users.get(10001).anchorLevel = 10;
        users.get(10002).starLevel = 1;
        users.get(10002).anchorLevel = 4;
        users.get(10003).anchorLevel = 1;
        users.get(10004).mount = 1;
        // Pictures and animations of the mounts and the voice emoji (placeholders).
        for (String path : List.of("/pic/mount/1", "/pic/mount/2", "/pic/emoji/1", "/pic/emoji/2", "/pic/emoji/3")) {
            files.put(path + ".png", new StoredFile("image/png", PIXEL_PNG));
            files.put(path + ".svga", new StoredFile("application/octet-stream", PIXEL_PNG));
        }

        addRoom(20001, 1, 10001, 1200, true, false, "Shanghai", 31.23, 121.47);
        addRoom(20002, 1, 10002, 300, true, true, "Beijing", 39.90, 116.40);
        addRoom(20003, 2, 10003, 0, false, true, "Shanghai", 31.20, 121.50);

        addGift(1, "Rose", 1, 1, 0);
        addGift(2, "Heart", 10, 1, 0);
        addGift(3, "Kiss", 52, 1, 0);
        addGift(4, "Sports car", 1000, 2, 1);
        addGift(5, "Rocket", 5000, 2, 2);
        addGift(6, "Red packet", 1, 1, 5); // sending it opens the red-packet launcher (switch 144)
        addGift(100, "Blind box", 100, 1, 2);
        addGift(107, "Fireworks", 520, 1, 2); // GiftSender sends gift 107 as fireworks (sendFirework)
        Map<Integer, Integer> box = new LinkedHashMap<>();
        box.put(1, 60);
        box.put(2, 30);
        box.put(4, 9);
        box.put(5, 1);
        blindBoxes.put(100, box);

        follow(10004, 10001);
        follow(10005, 10001);
        follow(10001, 10002);
        lianMaiAnchors.add(10001);
        lianMaiAnchors.add(10002);
        packages.computeIfAbsent(10004, k -> new LinkedHashMap<>()).put(1, 5);
        packages.computeIfAbsent(10005, k -> new LinkedHashMap<>()).put(2, 1);
        blindBoxCards.put(10004, 3);

        Guard g = new Guard();
        g.guardianIdx = 10004;
        g.anchorIdx = 10001;
        g.level = 2;
        g.expireAt = now + 30L * 24 * 3600 * 1000;
        guards.add(g);

        Lottery lot = new Lottery();
        lot.id = nextLotteryId++;
        lot.roomId = 20001;
        lot.anchorIdx = 10001;
        lot.name = "Coins for the audience";
        lot.rewardType = 1;
        lot.rewardAmount = 100;
        lot.rewardCount = 1;
        lot.createdAt = now;
        lot.endAt = now + 10 * 60 * 1000;
        lot.joiners.add(10002);
        lot.joiners.add(10005);
        lotteries.put(lot.id, lot);
        chatRooms = new ChatRooms(this);
    }

    static byte[] pixelPng() {
        return PIXEL_PNG;
    }

    private void addUser(int idx, String userId, String nickname, String password, String phone, long coins,
                         int level, int grade, int gender, String sign) {
        User u = new User();
        u.idx = idx;
        u.userId = userId;
        u.nickname = nickname;
        u.password = password;
        u.token = newToken();
        u.phone = phone;
        u.coins = coins;
        u.level = level;
        u.grade = grade;
        u.gender = gender;
        u.sign = sign;
        u.areaId = 1;
        String path = "/pic/user/" + idx + ".png";
        files.put(path, new StoredFile("image/png", PIXEL_PNG));
        u.photo = IMG_HOST + path;
        u.bigPic = u.photo;
        u.photos.put(0, u.photo);
        users.put(idx, u);
        addSystemMessage(idx, "Welcome to WanFeng Live", "Hi " + nickname + ", welcome! Watch the live rooms on the home page,"
                + " follow the anchors you like and send them gifts, or go live yourself with the camera button.", 0);
    }

    private void addRoom(int roomId, int serverId, int anchorIdx, int baseOnline, boolean live, boolean isNew,
                         String city, double lat, double lon) {
        Room r = new Room();
        r.roomId = roomId;
        r.serverId = serverId;
        r.anchorIdx = anchorIdx;
        r.baseOnline = baseOnline;
        r.live = live;
        r.isNew = isNew;
        r.city = city;
        r.lat = lat;
        r.lon = lon;
        String path = "/pic/room/" + roomId + ".png";
        files.put(path, new StoredFile("image/png", PIXEL_PNG));
        r.cover = IMG_HOST + path;
        rooms.put(roomId, r);
    }

    private void addGift(int id, String name, int price, int tabId, int giftType) {
        Gift g = new Gift();
        g.giftId = id;
        g.name = name;
        g.price = price;
        g.tabId = tabId;
        g.giftType = giftType;
        String path = "/pic/gift/" + id;
        files.put(path + ".png", new StoredFile("image/png", PIXEL_PNG));
        g.icon = IMG_HOST + path + ".png";
        if (giftType == 2) {
            files.put(path + ".svga", new StoredFile("application/octet-stream", PIXEL_PNG));
            g.cartoon = IMG_HOST + path + ".svga";
        }
        gifts.put(id, g);
    }
    // endregion

    // region users and login
    private String newToken() {
        byte[] b = new byte[16];
        tokens.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    public synchronized User user(int idx) {
        return users.get(idx);
    }

    public synchronized Collection<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Finds a user by idx (decimal text), user id or phone number. */
    public synchronized User findAccount(String account) {
        if (account == null) return null;
        for (User u : users.values()) {
            if (account.equals(String.valueOf(u.idx)) || account.equals(u.userId) || account.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) {
            if (token.equals(u.token)) return u;
        }
        return null;
    }

    /**
     * Password login: the account is an idx, user id or phone; the password is accepted as plain
     * text, as its MD5 hex, or as the app's SignUtil.sign of it (the app signs typed passwords). On success the user
     * gets a fresh token; null when the account is unknown or the password is wrong.
     */
    public synchronized User login(String account, String password) {
        User u = findAccount(account);
        if (u == null || password == null || !passwordMatches(u, password)) return null;
        u.token = newToken();
        return u;
    }

    /** Token login (a saved session): the user holding the token, which stays valid. */
    public synchronized User loginWithToken(String account, String token) {
        User u = findAccount(account);
        return u != null && token != null && token.equals(u.token) ? u : null;
    }

    public synchronized boolean passwordMatches(User u, String given) {
        return given.equals(u.password) || given.equalsIgnoreCase(md5(u.password)) || given.equals(appSigned(u.password));
    }

    /** The password as the app signs it (SignUtil.sign), when the app's SignUtil is on the class path. */
    private static String appSigned(String password) {
        try {
            return (String) Class.forName("com.zalveren.miaolive.crypto.SignUtil")
                    .getMethod("sign", String.class).invoke(null, password);
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            return null;
        }
    }

    public synchronized boolean changePassword(int idx, String oldPwd, String newPwd) {
        User u = users.get(idx);
        if (u == null || oldPwd == null || !passwordMatches(u, oldPwd)) return false;
        u.password = newPwd;
        return true;
    }

    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Third-party login: the account bound to platform and openid, created on first use
     * (the boolean in the result is true then). The user gets a fresh token.
     */
    public synchronized Map.Entry<User, Boolean> thirdLogin(String platform, String openid, String name) {
        String key = platform + ":" + openid;
        Integer idx = thirdAccounts.get(key);
        boolean created = false;
        if (idx == null) {
            int newIdx = nextIdx++;
            String nick = name == null || name.isEmpty() ? platform + newIdx : name;
            addUser(newIdx, platform.toLowerCase() + newIdx, nick, newToken(), "", 0, 1, 0, 1, "");
            thirdAccounts.put(key, newIdx);
            idx = newIdx;
            created = true;
        }
        User u = users.get(idx);
        u.token = newToken();
        return Map.entry(u, created);
    }

    /** SMS codes sent by /Account/CheckMobile, by phone number. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Users whose account deletion is pending review. */
    public final Set<Integer> deletionPending = new HashSet<>();
    /** Kid-mode guardian passwords by user idx, and the users whose kid mode is on. */
    public final Map<Integer, String> kidPasswords = new HashMap<>();
    public final Set<Integer> kidProtected = new HashSet<>();
    /** Protected users whose usage time is used up (timeLock 1). */
    public final Set<Integer> kidTimeLocked = new HashSet<>();
    /** Users whose manual real-name request (name, ID photos) awaits review. */
    public final Set<Integer> realNamePending = new HashSet<>();
    /** Anchors allowed to link up (lianMai) with other anchors, and so to PK. */
    public final Set<Integer> lianMaiAnchors = new HashSet<>();
    /** Tourist (guest) accounts, which the room server reports as such after login. */
    public final Set<Integer> tourists = new HashSet<>();
    /** Users on the second lottery mode (the room server's nLotteryMode 1). */
    public final Set<Integer> lotteryMode2 = new HashSet<>();
    /** Users who may start room lotteries, to their range (1 in their own room, 2 in any room). */
    public final Map<Integer, Integer> lotteryRange = new HashMap<>();
    /** Frozen accounts by idx, with the notice letter the room server sends instead of a login. */
    public final Map<Integer, Integer> frozen = new HashMap<>();
    /** Free room barrages left to a user (used before coins are taken). */
    public final Map<Integer, Integer> freeBarrages = new HashMap<>();

    /** A new account for a phone number and password; null when the phone is taken. */
    public synchronized User registerPhone(String phone, String password, String nickname, int gender) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return null;
        }
        int idx = nextIdx++;
        addUser(idx, "m" + idx, nickname, password, phone, 0, 1, 0, gender, "");
        return users.get(idx);
    }

    public synchronized void setInviteCode(int idx, String code) {
        inviteCodes.put(idx, code);
    }
    // endregion

    // region coins
    public synchronized long coins(int idx) {
        User u = users.get(idx);
        return u == null ? 0 : u.coins;
    }

    /** Takes price coins from idx; the balance is unchanged when it is short. */
    public synchronized long spend(int idx, long price) throws NotEnoughCoinsException {
        User u = users.get(idx);
        long balance = u == null ? 0 : u.coins;
        if (u == null || price < 0 || balance < price) throw new NotEnoughCoinsException(balance, price);
        u.coins -= price;
        u.spent += price;
        return u.coins;
    }

    public synchronized long addCoins(int idx, long amount) {
        User u = users.get(idx);
        if (u == null) return 0;
        u.coins += amount;
        return u.coins;
    }
    // endregion

    // region follows
    public synchronized boolean isFollowing(int fromIdx, int toIdx) {
        Set<Integer> s = follows.get(fromIdx);
        return s != null && s.contains(toIdx);
    }

    /** False when already following (or following oneself). */
    public synchronized boolean follow(int fromIdx, int toIdx) {
        if (fromIdx == toIdx) return false;
        boolean added = follows.computeIfAbsent(fromIdx, k -> new LinkedHashSet<>()).add(toIdx);
        User from = users.get(fromIdx);
        if (added && from != null) {
            addSystemMessage(toIdx, "New follower", from.nickname + " now follows you. Fans get word when you go live.", fromIdx);
        }
        return added;
    }

    public synchronized boolean unfollow(int fromIdx, int toIdx) {
        Set<Integer> s = follows.get(fromIdx);
        return s != null && s.remove(toIdx);
    }

    public synchronized List<Integer> following(int idx) {
        return new ArrayList<>(follows.getOrDefault(idx, new HashSet<>()));
    }

    public synchronized void addManager(int roomId, int idx) {
        managers.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(idx);
    }

    /** False when idx did not manage the room. */
    public synchronized boolean removeManager(int roomId, int idx) {
        Set<Integer> set = managers.get(roomId);
        return set != null && set.remove(idx);
    }

    /** The rooms idx manages. */
    public synchronized List<Room> managedRooms(int idx) {
        List<Room> out = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : managers.entrySet()) {
            if (e.getValue().contains(idx) && room(e.getKey()) != null) out.add(room(e.getKey()));
        }
        return out;
    }

    public synchronized List<Integer> fans(int idx) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, Set<Integer>> e : follows.entrySet()) {
            if (e.getValue().contains(idx)) out.add(e.getKey());
        }
        return out;
    }
    // endregion

    // region rooms and audience
    public synchronized Room room(int roomId) {
        return rooms.get(roomId);
    }

    /** A live room or, failing that, a chat room (multi-user video or voice room). */
    public synchronized Room anyRoom(int roomId) {
        Room r = rooms.get(roomId);
        return r != null || chatRooms == null ? r : chatRooms.get(roomId);
    }

    public synchronized Room roomOfAnchor(int anchorIdx) {
        for (Room r : rooms.values()) {
            if (r.anchorIdx == anchorIdx) return r;
        }
        return null;
    }

    /** Live rooms, most viewers first. */
    public synchronized List<Room> liveRooms() {
        List<Room> out = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.live) out.add(r);
        }
        out.sort((a, b) -> Integer.compare(b.online(), a.online()));
        return out;
    }

    /** The anchor's room, created when the user opens a room for the first time. */
    public synchronized Room openRoom(int anchorIdx) {
        Room r = roomOfAnchor(anchorIdx);
        if (r == null) {
            addRoom(nextRoomId++, 1, anchorIdx, 0, false, true, "Shanghai", 31.23, 121.47);
            r = roomOfAnchor(anchorIdx);
        }
        return r;
    }

    public synchronized void setLive(int roomId, boolean live) {
        Room r = rooms.get(roomId);
        if (r != null) r.live = live;
    }

    public synchronized boolean enterRoom(int roomId, int idx) {
        Room r = anyRoom(roomId);
        return r != null && r.audience.add(idx);
    }

    public synchronized boolean exitRoom(int roomId, int idx) {
        Room r = anyRoom(roomId);
        return r != null && r.audience.remove(idx);
    }

    public synchronized List<Integer> audience(int roomId) {
        Room r = anyRoom(roomId);
        return r == null ? new ArrayList<>() : new ArrayList<>(r.audience);
    }
    // endregion

    // region gifts, packages, blind boxes
    public synchronized Gift gift(int giftId) {
        return gifts.get(giftId);
    }

    public synchronized List<Gift> gifts() {
        return new ArrayList<>(gifts.values());
    }

    public synchronized Map<Integer, Integer> packageOf(int idx) {
        return new LinkedHashMap<>(packages.getOrDefault(idx, new HashMap<>()));
    }

    /**
     * Sends count gifts: the price is taken from the sender's coins (or from the sender's package
     * when fromPackage) and credited to the receiver's income. Returns the sender's coins after.
     */
    public synchronized long sendGift(int fromIdx, int toIdx, int giftId, int count, boolean fromPackage)
            throws NotEnoughCoinsException {
        Gift g = gifts.get(giftId);
        if (g == null || count <= 0) throw new IllegalArgumentException("no gift " + giftId);
        long price = (long) g.price * count;
        if (fromPackage) {
            Map<Integer, Integer> p = packages.getOrDefault(fromIdx, new HashMap<>());
            int have = p.getOrDefault(giftId, 0);
            if (have < count) throw new NotEnoughCoinsException(have, count);
            if (have == count) p.remove(giftId); else p.put(giftId, have - count);
        } else {
            spend(fromIdx, price);
        }
        User to = users.get(toIdx);
        if (to != null) to.income += price;
        return coins(fromIdx);
    }

    /** Pays the blind box's price and draws one of its gifts by weight, which goes to the package. */
    public synchronized Gift drawBlindBox(int idx, int boxGiftId) throws NotEnoughCoinsException {
        Map<Integer, Integer> entries = blindBoxes.get(boxGiftId);
        if (entries == null) throw new IllegalArgumentException("no blind box " + boxGiftId);
        spend(idx, gifts.get(boxGiftId).price);
        int total = 0;
        for (int w : entries.values()) total += w;
        int pick = random.nextInt(total);
        int won = entries.keySet().iterator().next();
        for (Map.Entry<Integer, Integer> e : entries.entrySet()) {
            pick -= e.getValue();
            if (pick < 0) {
                won = e.getKey();
                break;
            }
        }
        packages.computeIfAbsent(idx, k -> new LinkedHashMap<>()).merge(won, 1, Integer::sum);
        blindBoxCards.merge(idx, 1, Integer::sum);
        return gifts.get(won);
    }
    /**
     * Spends count of idx's blind-box cards on draws from the box by weight; the gifts won go to
     * the package. Returns gift id to number won, or null when idx has fewer cards than count.
     */
    public synchronized Map<Integer, Integer> drawBlindBoxWithCards(int idx, int boxGiftId, int count) {
        Map<Integer, Integer> entries = blindBoxes.get(boxGiftId);
        int cards = blindBoxCards.getOrDefault(idx, 0);
        if (entries == null || count <= 0 || cards < count) return null;
        blindBoxCards.put(idx, cards - count);
        int total = 0;
        for (int w : entries.values()) total += w;
        Map<Integer, Integer> won = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            int pick = random.nextInt(total);
            for (Map.Entry<Integer, Integer> e : entries.entrySet()) {
                pick -= e.getValue();
                if (pick < 0) {
                    won.merge(e.getKey(), 1, Integer::sum);
                    break;
                }
            }
        }
        Map<Integer, Integer> bag = packages.computeIfAbsent(idx, k -> new LinkedHashMap<>());
        won.forEach((id, n) -> bag.merge(id, n, Integer::sum));
        return won;
    }
    // endregion

    // region guards
    /** Coins per day of a guard level. */
    public static int guardPricePerDay(int level) {
        switch (level) {
            case 2:
                return 50;
            case 30:
                return 500;
            default:
                return 10;
        }
    }

    /** Buys or extends a guard; returns the buyer's coins after. */
    public synchronized long buyGuard(int guardianIdx, int anchorIdx, int level, int days) throws NotEnoughCoinsException {
        if (days <= 0) days = 30;
        long left = spend(guardianIdx, (long) guardPricePerDay(level) * days);
        User anchor = users.get(anchorIdx);
        if (anchor != null) anchor.income += (long) guardPricePerDay(level) * days;
        long now = System.currentTimeMillis();
        for (Guard g : guards) {
            if (g.guardianIdx == guardianIdx && g.anchorIdx == anchorIdx) {
                g.level = Math.max(g.level, level);
                g.expireAt = Math.max(g.expireAt, now) + days * 24L * 3600 * 1000;
                return left;
            }
        }
        Guard g = new Guard();
        g.guardianIdx = guardianIdx;
        g.anchorIdx = anchorIdx;
        g.level = level;
        g.expireAt = now + days * 24L * 3600 * 1000;
        guards.add(g);
        return left;
    }

    /** Unexpired guards whose guardian (byGuardian) or anchor is idx, highest level first. */
    public synchronized List<Guard> guards(int idx, boolean byGuardian) {
        long now = System.currentTimeMillis();
        List<Guard> out = new ArrayList<>();
        for (Guard g : guards) {
            if (g.expireAt > now && (byGuardian ? g.guardianIdx : g.anchorIdx) == idx) out.add(g);
        }
        out.sort((a, b) -> Integer.compare(b.level, a.level));
        return out;
    }

    public synchronized boolean setGuardContact(int guardianIdx, int anchorIdx, String contact) {
        for (Guard g : guards) {
            if (g.guardianIdx == guardianIdx && g.anchorIdx == anchorIdx) {
                g.contact = contact;
                return true;
            }
        }
        return false;
    }
    // endregion

    // region red packets
    /** The sender pays cash coins for a packet of count shares. */
    public synchronized RedPacket createRedPacket(int senderIdx, int roomId, int cash, int count) throws NotEnoughCoinsException {
        if (count <= 0 || cash < count) throw new IllegalArgumentException("bad red packet");
        spend(senderIdx, cash);
        RedPacket p = new RedPacket();
        p.id = nextRedPacketId++;
        p.roomId = roomId;
        p.senderIdx = senderIdx;
        p.cash = cash;
        p.count = count;
        redPackets.put(p.id, p);
        return p;
    }

    public synchronized RedPacket redPacket(long id) {
        return redPackets.get(id);
    }

    /**
     * idx grabs a share: a random amount between 1 and twice the average of what is left (the
     * last share takes the rest), credited to idx. Returns the amount, the earlier amount for a
     * second grab, or 0 when the packet is empty.
     */
    public synchronized int grabRedPacket(long id, int idx) {
        RedPacket p = redPackets.get(id);
        if (p == null) return 0;
        Integer had = p.grabs.get(idx);
        if (had != null) return had;
        int remainNum = p.remainNum();
        if (remainNum <= 0) return 0;
        int remainCash = p.remainCash();
        int amount;
        if (remainNum == 1) {
            amount = remainCash;
        } else {
            int max = Math.max(1, Math.min(remainCash - (remainNum - 1), 2 * remainCash / remainNum));
            amount = 1 + random.nextInt(max);
        }
        p.grabs.put(idx, amount);
        addCoins(idx, amount);
        return amount;
    }
    // endregion

    // region lotteries
    public synchronized Lottery createLottery(int anchorIdx, int roomId, String name, int rewardType, int rewardAmount,
                                              int rewardCount, int condition, int seconds) throws NotEnoughCoinsException {
        if (rewardType == 1) spend(anchorIdx, (long) rewardAmount * rewardCount);
        Lottery l = new Lottery();
        l.id = nextLotteryId++;
        l.anchorIdx = anchorIdx;
        l.roomId = roomId;
        l.name = name;
        l.rewardType = rewardType;
        l.rewardAmount = rewardAmount;
        l.rewardCount = rewardCount;
        l.condition = condition;
        l.createdAt = System.currentTimeMillis();
        l.endAt = l.createdAt + seconds * 1000L;
        lotteries.put(l.id, l);
        return l;
    }

    public synchronized Lottery lottery(int id) {
        return lotteries.get(id);
    }

    public synchronized List<Lottery> lotteries() {
        return new ArrayList<>(lotteries.values());
    }

    /** False when the lottery is unknown, drawn, or already joined. */
    public synchronized boolean joinLottery(int id, int idx) {
        Lottery l = lotteries.get(id);
        return l != null && l.status == 0 && l.joiners.add(idx);
    }

    /** Draws up to rewardCount winners at random among the joiners; coin rewards are paid out. */
    public synchronized List<Integer> drawLottery(int id) {
        Lottery l = lotteries.get(id);
        if (l == null) return new ArrayList<>();
        if (l.status == 0) {
            List<Integer> pool = new ArrayList<>(l.joiners);
            while (l.winners.size() < l.rewardCount && !pool.isEmpty()) {
                int w = pool.remove(random.nextInt(pool.size()));
                l.winners.add(w);
                if (l.rewardType == 1) addCoins(w, l.rewardAmount);
            }
            l.status = 1;
        }
        return new ArrayList<>(l.winners);
    }
    // endregion

    // region uploads
    /** Stores the bytes and returns their URL on the image host. */
    public synchronized String storeUpload(String kind, String fileName, String contentType, byte[] bytes) {
        String ext = ".jpg";
        if (fileName != null && fileName.lastIndexOf('.') > 0) ext = fileName.substring(fileName.lastIndexOf('.'));
        String path = "/upload/" + kind + "/" + (nextUpload++) + ext;
        files.put(path, new StoredFile(contentType == null ? "application/octet-stream" : contentType, bytes));
        return IMG_HOST + path;
    }

    public synchronized StoredFile file(String path) {
        return files.get(path);
    }
    // endregion

    // region app version, recharge orders
    /** The newest app version; /About/getAppVersion offers it to an app that sends an older one. */
    public volatile String latestAppVersion = "1.0.0";
    /** The link of the splash screen's startup ad (null: no startup ad). */
    public volatile String startupAdLink;

    /** Home start: the popup's link (null: no popup), the home poster ad's link (null: none), the lucky guide's link (null: none). */
    public volatile String popupLink;
    public volatile String homePosterLink;
    public volatile String luckyGuideLink;
    /** Users the game center is open to (/userinfo/goinggmflag isshow). */
    public final Set<Integer> gameCenterUsers = new HashSet<>();
    /** Seconds of a PK's battle and of its punishment phase (the room server's PK timers). */
    public volatile int pkSeconds = 300;
    public volatile int pkPunishSeconds = 180;

    /** A recharge order: money in the payment currency, credited as money * 100 coins once paid. */
    public static class Order {
        public String orderId;
        public int userIdx;
        public int money;
        public String channel;
        public boolean paid;
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextOrderId = 100001;

    public synchronized Order createOrder(int userIdx, int money, String channel) {
        Order o = new Order();
        o.orderId = String.valueOf(nextOrderId++);
        o.userIdx = userIdx;
        o.money = money;
        o.channel = channel;
        orders.put(o.orderId, o);
        return o;
    }

    public synchronized Order order(String orderId) {
        return orders.get(orderId);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    /** Marks the order paid and credits its coins; false if unknown or already paid. */
    public synchronized boolean payOrder(String orderId) {
        Order o = orders.get(orderId);
        if (o == null || o.paid) return false;
        o.paid = true;
        addCoins(o.userIdx, o.money * 100L);
        return true;
    }
    // endregion

    // region system messages
    /** A system message held for a user until the room server sends it (11003). */
    public static class SystemMessage {
        public String title;
        public String content;
        /** When it was written, as the app shows it. */
        public String time;
        /** The user it is about (a new follower), 0 for none. */
        public int aboutIdx;
    }

    final Map<Integer, List<SystemMessage>> systemMessages = new HashMap<>();
    private final List<java.util.function.IntConsumer> systemMessageListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Holds a system message for idx and tells the listeners (the room server, which sends it while idx is online). */
    public void addSystemMessage(int idx, String title, String content, int aboutIdx) {
        SystemMessage m = new SystemMessage();
        m.title = title;
        m.content = content;
        m.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date());
        m.aboutIdx = aboutIdx;
        synchronized (this) {
            systemMessages.computeIfAbsent(idx, k -> new ArrayList<>()).add(m);
        }
        for (java.util.function.IntConsumer listener : systemMessageListeners) listener.accept(idx);
    }

    /** The system messages held for idx, oldest first; they are no longer held (each is sent once). */
    public synchronized List<SystemMessage> takeSystemMessages(int idx) {
        List<SystemMessage> held = systemMessages.remove(idx);
        return held == null ? new ArrayList<>() : held;
    }

    /** listener gets the idx of each user a system message is added for. */
    public void onSystemMessageAdded(java.util.function.IntConsumer listener) {
        systemMessageListeners.add(listener);
    }
    // endregion
}
