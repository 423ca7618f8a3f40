/*
 * Holds a settable EndListener whose callbacks let subclasses ask the host to close the room,
 * upgrade the anchor or stay in the room for a given RoomUser.
 */
package com.zalveren.miaolive.ui.fragment;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.model.RoomUser;

public class EndFragment extends BaseFragment {

    protected EndListener listener;

    public void setListener(EndListener listener) {
        this.listener = listener;
    }

    public interface EndListener {

        void closeRoom();

        void upgradeAnchor();

        void stayInRoom(RoomUser roomUser);
    }

}
