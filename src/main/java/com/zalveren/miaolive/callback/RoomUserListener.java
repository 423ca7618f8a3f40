package com.zalveren.miaolive.callback;

import com.zalveren.miaolive.model.RoomUser;

public interface RoomUserListener {
    /** Called when a user is added to the list. */
    void onUserAdded(RoomUser user);

    /**
     * Called when a user is added at a specific position.
     *
     * @param position the position where the user was inserted
     */
    void onUserAddedAt(RoomUser user, int position);

    /** Called when a user is removed from the list. */
    void onUserRemoved(RoomUser user);

    /** Called when a user is muted. */
    void onUserMuted(RoomUser user);

    /** Called when a user is kicked out of the room. */
    void onUserKicked(RoomUser user);

    /** Called when the room user list is cleared. */
    void onListCleared();
}
