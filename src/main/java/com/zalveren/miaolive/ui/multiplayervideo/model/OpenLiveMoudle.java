package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;

import java.util.List;

/**
 * Reply of /Room/GetMyLiveRoom: the user's own live room and the voice and multi-user rooms they
 * run, for the "start live" choices.
 */
public class OpenLiveMoudle {

    /**
     * There are no setters or constructor, so these are only filled when the reply is
     * deserialised. The field names must match the reply's keys.
     */
    private MyRoom myRoom;
    private List<MyVoiceRoom> voiceRoom;
    private List<MyMultiRoom> multiRoom;

    public MyRoom getMyRoom() {
        return myRoom;
    }

    public List<MyVoiceRoom> getVoiceRoom() {
        return voiceRoom;
    }

    public List<MyMultiRoom> getMultiRoom() {
        return multiRoom;
    }

    public static class MyRoom {

        private int roomid;
        private int serverId;
        private int lianMaiStatus;

        public int getRoomid() {
            return roomid;
        }

        public int getServerId() {
            return serverId;
        }

        public int getLianMaiStatus() {
            return lianMaiStatus;
        }
    }
}
