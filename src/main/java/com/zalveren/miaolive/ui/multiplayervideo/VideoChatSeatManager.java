/*
 * Process-wide holder for a video chat room's seat list. getInstance creates the single instance
 * together with its LiveData. Callers publish a whole list with setSeatList or change one seat
 * with setSeatUser. release clears the list and drops the instance, so the next getInstance starts
 * fresh.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSeatInfo;

import java.util.List;

/**
 * videochat房间座位实时数据存储与管理
 */
public class VideoChatSeatManager {

    private static VideoChatSeatManager instance;
    private MutableLiveData<List<VideoChatSeatInfo>> seatLiveData = null;

    public static VideoChatSeatManager getInstance() {

        if (instance == null) {
            instance = new VideoChatSeatManager();
            instance.seatLiveData = new MutableLiveData<>();
        }
        return instance;
    }

    /**
     * 设置Livedata
     *
     */
    public void setSeatList(List<VideoChatSeatInfo> list){
        // setValue must be called on the main thread.
        seatLiveData.setValue(list);
    }

    /**
     * 根据座位号设置相应的座位的用户信息
     *
     * @param index index
     * @param user     user
     */
    public void setSeatUser(int index, RoomUser user) {
        List<VideoChatSeatInfo> value = seatLiveData.getValue();
        if (value != null) {
            // Changes the seat object inside the held list, then reposts the same list. Does
            // nothing before a list is set, and index must lie within the list.
            value.get(index).setUser(user);
            seatLiveData.postValue(value);
        }
    }

    public MutableLiveData<List<VideoChatSeatInfo>> getSeatLiveData() {
        return seatLiveData;
    }

    public void release() {
        if(seatLiveData.getValue() != null){
            // Clearing in place also empties the list object any observer still holds.
            seatLiveData.getValue().clear();
        }
        if(instance != null){
            instance = null;
        }
    }
}
