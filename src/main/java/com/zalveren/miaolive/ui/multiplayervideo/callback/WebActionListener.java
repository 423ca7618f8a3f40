package com.zalveren.miaolive.ui.multiplayervideo.callback;

/**
 * Actions a room's web page (e.g. the ranking sheet) asks the room to perform.
 */
public interface WebActionListener {

    /** The page asks the user to go up the mic. */
    void onUpMicClick();

    /** The page asks to open the gift panel. */
    void onGiftClick();
}
