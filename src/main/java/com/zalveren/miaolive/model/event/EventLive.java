/*
 * Event object naming a live-room switch action by one of the codes 0x110 through 0x114, with
 * extra state for the light and room-effects cases.
 */
package com.zalveren.miaolive.model.event;

public class EventLive {

    public static final int SWITCH_CAMERA = 0x110;  //切换摄像头
    public static final int SWITCH_AUDIO = 0x111;   //切换麦克风
    public static final int SWITCH_LIGHT = 0x112;   //切换闪光灯

    public static final int SWITCH_ROOM_EFFECTS = 0x113;   //切换礼物动画开关

    public static final int SWITCH_PK_AUDIO = 0x114;   //切换多人PK主播麦克风

    private int action;

    private boolean isSwitchLight;

    private boolean showRoomEffects;

    public EventLive(int action) {
        this.action = action;
    }


    /**
     * Only this constructor sets isSwitchLight; the one-argument form leaves it false.
     */
    public EventLive(int action, boolean isSwitchLight) {
        this.action = action;
        this.isSwitchLight = isSwitchLight;
    }

    public int getAction() {
        return action;
    }

    public boolean isSwitchLight() {
        return isSwitchLight;
    }

    public boolean isShowRoomEffects() {
        return showRoomEffects;
    }

    /**
     * showRoomEffects has no constructor parameter, so it must be set after construction. It
     * defaults to false.
     */
    public void setShowRoomEffects(boolean roomEffects) {
        this.showRoomEffects = roomEffects;
    }
}
