/*
 * Delivers a loaded RoomUser list together with a separate total count.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

import java.util.ArrayList;

public interface RoomUsersCallback {
    void onUsersLoaded(int totalCount, ArrayList<RoomUser> userList);
}
