package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Who the next gift goes to. sendMode: 0 = any anchors on the mics (all-mic allowed),
 * 1 = several chosen anchors (package gifts), 2 = one user. sendType is the room kind whose gift
 * tabs are shown: 0 = live room, 1 = multi-user video room, 2 = voice room. With no user chosen,
 * gifts go to the current anchor.
 */
public class SendGiftByUserManager {

    /** Told when the chosen receivers change. */
    public interface SendGiftListener {
        void onSendUserChanged();
    }

    /**
     * Each room gets a fresh instance after release. Code still holding the old instance keeps
     * using it.
     */
    private static SendGiftByUserManager instance;

    private final ArrayList<RoomUser> users = new ArrayList<>();
    private final List<SendGiftListener> listeners = new ArrayList<>();
    private int sendMode;
    private int sendType;
    private int anchorCount;

    public static synchronized SendGiftByUserManager getInstance() {
        if (instance == null) {
            instance = new SendGiftByUserManager();
        }
        return instance;
    }

    /** Drops the state of the room that was left. */
    public static synchronized void release() {
        // The next getInstance starts from no receivers, mode 0, sendType 0 and no listeners.
        instance = null;
    }

    public void addSendGiftListener(SendGiftListener listener) {
        listeners.add(listener);
    }

    private void notifyChanged() {
        // Iterating a copy lets a listener add listeners while being notified without a
        // ConcurrentModificationException.
        for (SendGiftListener listener : new ArrayList<>(listeners)) {
            listener.onSendUserChanged();
        }
    }

    /** Makes this user the only receiver. */
    public void setSendUser(RoomUser user) {
        // Listeners are told even when the receiver is the same. Passing null leaves no receiver,
        // so getSendUserIdx falls back to the anchor.
        users.clear();
        if (user != null) {
            users.add(user);
        }
        notifyChanged();
    }

    /**
     * Same as setSendUser. sendMode is left as it is.
     */
    public void setUser(RoomUser user) {
        setSendUser(user);
    }

    public void setSelectedUser(RoomUser user) {
        setSendUser(user);
    }

    /** Switches to single-user mode with this user. */
    public void setSingleSendUser(RoomUser user) {
        // The mode is set before notifying, so listeners already see mode 2.
        sendMode = 2;
        setSendUser(user);
    }

    /** In modes 0 and 1 a tap adds or removes the user; in mode 2 it replaces the receiver. */
    public void selectUser(RoomUser user) {
        // A null user is ignored and nobody is notified.
        if (user == null) return;
        if (sendMode == 2) {
            setSendUser(user);
            return;
        }
        // Users are compared by idx, not by object. Tapping a different RoomUser with the same idx
        // removes the chosen one.
        int index = indexOf(user.getIdx());
        if (index >= 0) {
            users.remove(index);
        } else {
            users.add(user);
        }
        notifyChanged();
    }

    /** Adds the user unless already chosen. */
    public void addSendUser(RoomUser user) {
        // Nobody is notified when the user is already chosen.
        if (user != null && indexOf(user.getIdx()) < 0) {
            users.add(user);
            notifyChanged();
        }
    }

    private int indexOf(int idx) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getIdx() == idx) return i;
        }
        return -1;
    }

    /** The first receiver's idx, or the current anchor's when nobody is chosen. */
    public int getSendUserIdx() {
        // Only the first receiver counts here, even in modes 0 and 1. The anchor is used when the
        // list is empty or entry 0 is null.
        if (!users.isEmpty() && users.get(0) != null) {
            return users.get(0).getIdx();
        }
        return AppHolder.getInstance().getCurrentAnchorIdx();
    }

    public ArrayList<RoomUser> getSendUsers() {
        // Every list getter returns this same live list. Changes made through it notify no
        // listener.
        return users;
    }

    public ArrayList<RoomUser> getSelectedUsers() {
        return users;
    }

    public ArrayList<RoomUser> getUsers() {
        return users;
    }

    public ArrayList<RoomUser> getGiftUsers() {
        return users;
    }

    public ArrayList<RoomUser> getGiftToUser() {
        return users;
    }

    public ArrayList<RoomUser> getSengSingUser() {
        return users;
    }

    public ArrayList<RoomUser> getSendUserList() {
        return users;
    }

    /** The receivers the gift is to be sent to (the send button needs at least one). */
    public ArrayList<RoomUser> getSelectedGifts() {
        return users;
    }

    public int getSendMode() {
        return sendMode;
    }

    public void setSendMode(int sendMode) {
        // Receivers are kept. Going from mode 0 to 2 leaves several users chosen until the next
        // selection.
        this.sendMode = sendMode;
        notifyChanged();
    }

    public int getSelectType() {
        return sendMode;
    }

    public int getSendType() {
        return sendType;
    }

    public void setRoomType(int type) {
        // setRoomType and setSourceType both write sendType and notify nobody.
        sendType = type;
    }

    public void setSourceType(int type) {
        sendType = type;
    }

    public int getAnchorCount() {
        return anchorCount;
    }

    public void setAnchorCount(int anchorCount) {
        this.anchorCount = anchorCount;
    }

    /** Forgets the receivers and goes back to mode 0. */
    public void clear() {
        // Listeners are not told. sendType, anchorCount and the listeners survive clear, unlike
        // release.
        users.clear();
        sendMode = 0;
    }
}
