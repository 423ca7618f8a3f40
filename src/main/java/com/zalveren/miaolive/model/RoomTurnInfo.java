/*
 * List item tagged by a type constant, LOTTERY or HOURS_TOP, which also serves as its multi-item
 * view type. It may carry a LotteryDrawModel.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.base.MultiItemType;

public class RoomTurnInfo implements MultiItemType {

    public static final int LOTTERY = 1; // 幸运字符
    public static final int HOURS_TOP = 2; // 时间排行
    private int type;
    private LotteryDrawModel model;

    public RoomTurnInfo() {
    }

    public RoomTurnInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The arguments are swapped so that larger types sort first: this HOURS_TOP (2) against
     * LOTTERY (1) gives Integer.compare(1, 2) = -1.
     */
    public int compare(RoomTurnInfo userInfo) {
        return Integer.compare(userInfo.getType(), this.type);
    }

    public LotteryDrawModel getModel() {
        return model;
    }

    public void setModel(LotteryDrawModel model) {
        this.model = model;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
