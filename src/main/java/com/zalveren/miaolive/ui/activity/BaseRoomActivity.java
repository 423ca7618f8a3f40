package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;

import com.app.ui.activity.MobileActivity;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.event.AccountBind;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.PlatformAccountBind;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the room screens. It listens to the room server's messages (EventRoomMessage) and
 * hands each to the room being shown, switches rooms on EventChangeRoom, and reacts to account
 * changes (a tourist binding a platform account) made while in a room.
 */
public abstract class BaseRoomActivity extends MobileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBusRegister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventChangeRoom event) {
        if (event == null || event.getAnchor() == null) {
            return;
        }
        changeRoom(event.getAnchor());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        if (event == null || isFinishing()) {
            return;
        }
        onRoomMessage(event.getMsgType(), event.getMsgContent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlatformAccountBind event) {
        onBindAccountRequested();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Tourist event) {
        onAccountChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountBind event) {
        onAccountChanged();
    }

    /** A room server message for the room on screen (code, decoded payload). */
    protected abstract void onRoomMessage(int what, Object content);

    /** Leaves the current room and opens the given anchor's room. */
    protected abstract void changeRoom(Anchor anchor);

    /** A tourist asked to bind a platform account from inside the room. */
    protected abstract void onBindAccountRequested();

    /** The logged-in account changed (bound or tourist state); the room is entered again. */
    protected abstract void onAccountChanged();
}
