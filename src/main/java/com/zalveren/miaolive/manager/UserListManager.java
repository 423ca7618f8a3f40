/*
 * Mirrors the local database's blacklist in memory. loadUsers replaces the list with the stored
 * entries, while adds and removals write to the database and then update the list. containsUser
 * checks only the in-memory list, so it reflects stored entries once loadUsers has run.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserListManager {

    private static UserListManager instance;

    public static UserListManager getInstance() {
        if (instance == null) {
            synchronized (UserListManager.class) {
                if (instance == null) {
                    instance = new UserListManager();
                }
            }
        }
        return instance;
    }

    private List<UserInfo> userList = new ArrayList<>();

    public void loadUsers() {
        userList.clear();
        userList.addAll(LocalDbManager.getInstance(AppHolder.getInstance()).getBlackList());
    }

    public void clearUsers() {
        userList.clear();
    }

    public void addUser(UserInfo info) {
        LocalDbManager.getInstance(AppHolder.getInstance()).addBlackUser(info);
        userList.add(info);
    }

    /**
     * The database row is removed even when the user is not in memory. Only the first in-memory
     * match is dropped, and the break avoids ConcurrentModificationException from the for-each
     * after remove.
     */
    public void removeUser(int userId) {
        LocalDbManager.getInstance(AppHolder.getInstance()).removeBlackUser(userId);
        for (UserInfo info : userList) {
            if (info.getUserBase().getUserIdx() == userId) {
                userList.remove(info);
                break;
            }
        }
    }

    public boolean containsUser(int userId) {
        for (UserInfo user : userList) {
            if (user.getUserBase().getUserIdx() == userId) {
                return true;
            }
        }
        return false;
    }
}
