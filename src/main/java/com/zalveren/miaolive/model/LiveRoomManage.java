/*
 * Groups a user's rooms by kind: lists of multi-person video rooms and voice rooms, plus two
 * single LiveRoom values, myRoom and myManageRoom. Only multiRoom carries Gson's @Expose, so under
 * a Gson set to require @Expose the other three fields are skipped when serializing and parsing.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.Expose;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;

import java.util.List;

public class LiveRoomManage {

    /***********视频房***********/

    @Expose
    private List<MyMultiRoom> multiRoom;

    public List<MyMultiRoom> getMultiRoom() {
        return multiRoom;
    }

    public void setMultiRoom(List<MyMultiRoom> multiRoom) {
        this.multiRoom = multiRoom;
    }

    /*************语音房*********/
    private List<MyVoiceRoom> voiceRoom;

    public List<MyVoiceRoom> getVoiceRoom() {
        return voiceRoom;
    }

    public void setVoiceRoom(List<MyVoiceRoom> voiceRoom) {
        this.voiceRoom = voiceRoom;
    }

    private LiveRoom myRoom;
    private LiveRoom myManageRoom;

    public LiveRoom getMyRoom() {
        return myRoom;
    }

    public void setMyRoom(LiveRoom liveRoom) {
        this.myRoom = liveRoom;
    }

    public LiveRoom getMyManageRoom() {
        return myManageRoom;
    }

    public void setMyManageRoom(LiveRoom myManageRoom) {
        this.myManageRoom = myManageRoom;
    }
}
