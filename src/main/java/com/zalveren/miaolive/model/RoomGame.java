/*
 * Decodes a room's game slot from a byte buffer: who set it, which game, and the game's link when
 * a game is set. The load-success flag is not part of the buffer; it starts false and only
 * setLoadSuccess changes it.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

//直播间游戏
public class RoomGame {
    private int fromIdx;//1 主播 2神豪
    private int gameId;//0 未设置 1大师 2运势 3密室 4塔罗 新增强制横屏游戏，正值表示,负值-1（金花），-2（极速炸金花）；

    private String url;//游戏链接
    private boolean isLoadSuccess; //游戏地址是否H5加载成功

    /**
     * Reads 4-byte ints at offsets 0 and 4, then a 128-byte string at 8 only when gameId is
     * nonzero, so with gameId 0 the url stays null.
     */
    public RoomGame(byte[] buf) {
        this.fromIdx = StructUtils.readInt(buf, 0);
        this.gameId = StructUtils.readInt(buf, 4);
        if (this.gameId != 0) {
            url = StructUtils.readString(buf, 8, 128);
        }
    }

    public int getFromIdx() {
        return fromIdx;
    }

    public int getGameId() {
        return gameId;
    }

    // 是否为H5游戏房间
    public boolean isGameRoom() {
        // Only positive ids count; 0 and the negative ids from the gameId comment both give false.
        return gameId > 0;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLoadSuccess() {
        return isLoadSuccess;
    }

    public void setLoadSuccess(boolean loadSuccess) {
        isLoadSuccess = loadSuccess;
    }

    /**
     * Equality looks only at fromIdx and gameId, so two slots that differ in url or load flag
     * still compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoomGame roomGame = (RoomGame) o;
        return roomGame.getFromIdx() == getFromIdx() &&
                roomGame.getGameId() == getGameId();
    }
}
