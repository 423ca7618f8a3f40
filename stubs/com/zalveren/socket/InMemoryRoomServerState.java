// Not part of the native socket library: default in-memory data for the room-server stand-in (BaseJNISocket),
// used until the REST backend stand-in installs its own RoomServerState.
package com.zalveren.socket;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Thread-safe maps of accounts, balances, gift prices and rooms. Starts empty; fill it with
 * {@link #addAccount}, {@link #addRoom} and {@link #setGiftPrice}.
 */
public class InMemoryRoomServerState implements RoomServerState {

    private final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    private final Map<Integer, Long> balances = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> giftPrices = new ConcurrentHashMap<>();
    private final Map<Integer, Room> rooms = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> audiences = new ConcurrentHashMap<>();

    public void addAccount(Account account, long cash) {
        accounts.put(account.idx, account);
        balances.put(account.idx, cash);
    }

    public void addRoom(Room room) {
        rooms.put(room.roomId, room);
    }

    public void setGiftPrice(int giftId, int price) {
        giftPrices.put(giftId, price);
    }

    @Override
    public synchronized Account login(String account, String credential, int loginType) {
        Account found = null;
        for (Account a : accounts.values()) {
            if (a.account.equals(account) || String.valueOf(a.idx).equals(account)) {
                found = a;
                break;
            }
        }
        if (found == null || credential == null || credential.isEmpty()) {
            return null;
        }
        boolean ok;
        if (loginType == 0) {
            ok = credential.equals(found.password) || credential.equals(signed(found.password));
        } else {
            ok = credential.equals(found.token);
        }
        if (!ok) {
            return null;
        }
        if (found.token == null || found.token.isEmpty()) {
            found.token = UUID.randomUUID().toString().replace("-", "");
        }
        return found;
    }

    /** The password as the app sends it: SignUtil.sign(password), when the app's SignUtil is present. */
    private static String signed(String password) {
        try {
            Method sign = Class.forName("com.zalveren.miaolive.crypto.SignUtil").getMethod("sign", String.class);
            return (String) sign.invoke(null, password);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    @Override
    public Account account(int idx) {
        return accounts.get(idx);
    }

    @Override
    public synchronized void updateProfile(int idx, String field, String value) {
        Account a = accounts.get(idx);
        if (a == null) {
            return;
        }
        switch (field) {
            case "nickname":
                a.nickname = value;
                break;
            case "sign":
                a.sign = value;
                break;
            case "sex":
                a.sex = Integer.parseInt(value);
                break;
            case "photo":
                a.photo = value;
                break;
            default:
                break;
        }
    }

    @Override
    public long cash(int idx) {
        Long cash = balances.get(idx);
        return cash == null ? 0 : cash;
    }

    @Override
    public synchronized long spend(int idx, long amount) {
        long cash = cash(idx);
        if (amount < 0 || cash < amount) {
            return -1;
        }
        balances.put(idx, cash - amount);
        return cash - amount;
    }

    @Override
    public synchronized void credit(int idx, long amount) {
        balances.put(idx, cash(idx) + amount);
    }

    @Override
    public int giftPrice(int giftId) {
        Integer price = giftPrices.get(giftId);
        return price == null ? -1 : price;
    }

    @Override
    public Room room(int roomId) {
        return rooms.get(roomId);
    }

    @Override
    public synchronized void enterRoom(int roomId, int idx) {
        audiences.computeIfAbsent(roomId, k -> new LinkedHashSet<>()).add(idx);
    }

    @Override
    public synchronized void exitRoom(int roomId, int idx) {
        Set<Integer> audience = audiences.get(roomId);
        if (audience != null) {
            audience.remove(idx);
        }
    }

    @Override
    public synchronized List<Integer> audience(int roomId) {
        Set<Integer> audience = audiences.get(roomId);
        return audience == null ? new ArrayList<>() : new ArrayList<>(audience);
    }
}
