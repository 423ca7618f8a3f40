/*
 * Callbacks for actions on a RoomUser; selection also carries its position, and onRefresh is
 * optional with an empty default.
 */
package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

public interface RoomUserActionListener {
    void onUserSelected(RoomUser user, int position);

    void onUserFollowed(RoomUser user);

    void onUserBlocked(RoomUser user);

    void onUserReported(RoomUser user);

    void onUserMessaged(RoomUser user);

    default void onRefresh() {
    }
}
