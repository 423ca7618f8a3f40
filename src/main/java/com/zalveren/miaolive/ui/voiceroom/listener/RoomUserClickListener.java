/*
 * Callback for a tap on a room user, with its list position.
 */
package com.zalveren.miaolive.ui.voiceroom.listener;

import com.zalveren.miaolive.model.RoomUser;

public interface RoomUserClickListener {

    void onUserClick(RoomUser roomUser, int position);

}
