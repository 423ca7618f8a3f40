/*
 * Callback contract for a video chat host. Three methods must be implemented: room type, seat
 * count and current user. Every other hook has an empty default, so an implementer overrides only
 * the lifecycle, dialog, seat-change, voice-recording or generic event hooks it needs.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.content.DialogInterface;

import com.zalveren.miaolive.model.RoomUser;

public interface VideoChatCallback {

    /**
     * 获取房间类型
     */
    int getRoomType();

    /*获取座位数量*/
    int getSeatCount();

    /**
     * 获取当前用户
     */
    RoomUser getCurrentUser();

    /**
     * 播放器初始化完成
     */
    default void onPlayerReady() {}

    default void onPause2() {}

    default void onDismiss2() {}

    default void onResume2() {}

    /**
     * Generic hook that receives an event code and a payload; the default ignores both.
     */
    default void onEvent2(int what, Object any) {}

    /***
     * 展示确认弹框
     * @param message 文本内容
     * @param listener 点击事件回调
     *
     * */
    default void showConfirmDialog(String message, DialogInterface.OnClickListener listener) {}

    /**
     * 主播座位切换
     * @param index 座位索引
     */
    default void onSeatChanged(int index) {}

    default void onVoiceRecordStart() {}

    default void onVoiceRecordFinish() {}

}
