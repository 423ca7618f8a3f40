/*
 * Base view model for a live room screen. It keeps the room type and three UI flags (keyboard
 * open, gift panel shown, input typed) as plain fields with getters and setters, and declares
 * abstract accessors that subclasses fill in for chat, room users, anchors, the watched anchor id
 * and live state. The flags are ordinary fields with no LiveData behind them, so a change is not
 * pushed to observers and readers have to check the current value.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.RoomUser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseRoomViewModel extends AndroidViewModel implements Serializable {


    /**
     * Public and read directly by subclasses; VideoChatRoom branches on the values 1 and 2 when
     * choosing its follow requests.
     */
    public int roomType;
    public boolean isOpenKeyBoard;
    public boolean isGiftPanelShow;
    public boolean isTalkInput;

    public BaseRoomViewModel(Application application) {
        super(application);
    }


    /**
     * 键盘是否打开
     */
    public boolean isOpenKeyBoard() {
        return isOpenKeyBoard;
    }

    public void setOpenKeyBoard(boolean openKeyBoard) {
        isOpenKeyBoard = openKeyBoard;
    }

    public boolean isGiftPanelShow() {
        return isGiftPanelShow;
    }

    public void setGiftPanelShow(boolean giftPanelShow) {
        isGiftPanelShow = giftPanelShow;
    }

    /**
     * 输入框是否被输入
     */
    public boolean isTalkInput() {
        return isTalkInput;
    }

    public void setTalkInput(boolean talkInput) {
        isTalkInput = talkInput;
    }

    public abstract List<Chat> getPublicChatList();

    public abstract boolean addChat(Chat chat);

    public abstract RoomUser findRoomUserById(int userIdx);

    public abstract RoomUser findAnchorById(int userIdx);

    public abstract int getWatchAnchorId();

    public abstract Anchor getAnchor();

    public abstract ArrayList<RoomUser> getAnchorList();

    public abstract ArrayList<RoomUser> getRoomUserList();

    public abstract boolean isChangeMicPhoneType();

    public abstract boolean isLive();
}
