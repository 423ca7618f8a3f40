/*
 * Parses a PK invitation, reply or in-PK update out of a fixed-layout byte buffer into fields for
 * both the sending (active) and receiving (passive) side. The constructor picks one of two byte
 * layouts from the type argument; all later reads are plain getters, plus getPkChannelId and
 * isResetPk, which derive values from the parsed fields. The object is Serializable so it can be
 * passed around whole once built.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;

/**
 * PK邀请实体类
 */

public class PkInvite implements Serializable {


    /**
     * PK邀请
     */
    public final static int ROOM_PK_INVITE = 1;
    /**
     * PK回复信息
     */
    public final static int ROOM_PK_INVITE_RESPONSE = 2;
    /**
     * 进入PK房间
     */
    public final static int ROOM_IN_PK = 3;

    /**
     * Copied straight from the constructor argument, not from the byte buffer.
     */
    private int flag;//标识区间主动方还是被动方
    private int nFromUserIdx; // 发送方(主动方)UserIdx
    private int nToUserIdx; // 接收方(被动方)UserIdx
    private int nFromRoomId; // 发送方(主动方)RoomId
    private int nToRoomId; // 接收方(被动方)RoomId
    /**
     * Only filled for ROOM_IN_PK; for invite and reply messages it stays 0, as do the four coin
     * fields below.
     */
    private int nRemainTime; //电池剩余时间
    private long nFromCoin; // 发送方(主动方)pk分 即 电池分数
    private long nToCoin; // 接收方(被动方)pk分 即 电池分数
    private long nFromExCoin; // 发送方(主动方)的额外pk分 即 打call所得分数
    private long nToExCoin; // 接收方(被动方)的额外pk分 即 打call所得分数
    private int status; // 当前PK状态，0:无状态,1:PK邀请,2:PK应答,3:PK中,4:惩罚
    private String nFromNickName; // 发送方(主动方)昵称
    private String nToNickName; // 接收方(被动方)昵称
    private String nFromFamilyName; // 发送方(主动方)家族名
    private String nToFamilyName; // 接收方(被动方)家族名
    private String nFromPortrait; // 发送方(主动方)头像
    private String nToPortrait; // 接收方(被动方)头像
    /**
     * Read as an 8-byte long, after the two 256-byte portrait fields.
     */
    private long orderId;
    private int nFromServerId;
    private int nToServerId;
    /**
     * Only read for ROOM_IN_PK; other types leave it at 0, so isResetPk returns false for them.
     */
    private int resetPk; // 1重置PK 0不重置

    /**
     * The type value is used only to choose a layout and is not kept; for any type other than 1, 2
     * or 3, only the first four ints are read and every other field keeps its Java default of 0 or
     * null.
     */
    public PkInvite(int flag, int type, byte[] data) {
        this.flag = flag;
        // The first 16 bytes, four 4-byte ints, are the same for every type: from and to user idx,
        // then from and to room id.
        nFromUserIdx = StructUtils.readInt(data, 0);
        nToUserIdx = StructUtils.readInt(data, 4);
        nFromRoomId = StructUtils.readInt(data, 8);
        nToRoomId = StructUtils.readInt(data, 12);
        // Invites and replies share one layout: status at 16, then four 64-byte name fields
        // starting at 20, 84, 148 and 212, and two 256-byte portraits at 276 and 532.
        if (type == ROOM_PK_INVITE || type == ROOM_PK_INVITE_RESPONSE) {
            status = StructUtils.readInt(data, 16);
            // Each string is read as a fixed-width block, and the result is passed through
            // removeAllSpaces before it is stored.
            nFromNickName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 20, 64));
            nToNickName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 84, 64));
            nFromFamilyName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 148, 64));
            nToFamilyName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 212, 64));
            nFromPortrait = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 276, 256));
            nToPortrait = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 532, 256));
            // 788 is 532 + 256, the byte right after the receiver portrait; the two server ids
            // follow as 4-byte ints at 796 and 800.
            orderId = StructUtils.readLong(data, 788);
            nFromServerId = StructUtils.readInt(data, 796);
            nToServerId = StructUtils.readInt(data, 800);
        } else if (type == ROOM_IN_PK) {
            nRemainTime = StructUtils.readInt(data, 16);
            nFromCoin = StructUtils.readLong(data, 20);
            nToCoin = StructUtils.readLong(data, 28);
            nFromExCoin = StructUtils.readLong(data, 36);
            nToExCoin = StructUtils.readLong(data, 44);
            status = StructUtils.readInt(data, 52);
            nFromNickName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 56, 64));
            nToNickName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 120, 64));
            nFromFamilyName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 184, 64));
            nToFamilyName = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 248, 64));
            nFromPortrait = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 312, 256));
            nToPortrait = NumberFormatUtil.removeAllSpaces(StructUtils.readString(data, 568, 256));
            orderId = StructUtils.readLong(data, 824);
            nFromServerId = StructUtils.readInt(data, 832);
            nToServerId = StructUtils.readInt(data, 836);
            // 840 is 836 + 4, so this layout needs at least 844 bytes.
            resetPk = StructUtils.readInt(data, 840);
        }
    }

    public int getnFromUserIdx() {
        return nFromUserIdx;
    }

    public void setnFromUserIdx(int nFromUserIdx) {
        this.nFromUserIdx = nFromUserIdx;
    }

    public int getnToUserIdx() {
        return nToUserIdx;
    }

    public void setnToUserIdx(int nToUserIdx) {
        this.nToUserIdx = nToUserIdx;
    }

    public int getnFromRoomId() {
        return nFromRoomId;
    }

    public void setnFromRoomId(int nFromRoomId) {
        this.nFromRoomId = nFromRoomId;
    }

    public int getnToRoomId() {
        return nToRoomId;
    }

    public void setnToRoomId(int nToRoomId) {
        this.nToRoomId = nToRoomId;
    }

    public int getnRemainTime() {
        return nRemainTime;
    }

    public void setnRemainTime(int nRemainTime) {
        this.nRemainTime = nRemainTime;
    }

    public long getnFromCoin() {
        return nFromCoin;
    }

    public void setnFromCoin(long nFromCoin) {
        this.nFromCoin = nFromCoin;
    }

    public long getnToCoin() {
        return nToCoin;
    }

    public void setnToCoin(long nToCoin) {
        this.nToCoin = nToCoin;
    }

    public long getnFromExCoin() {
        return nFromExCoin;
    }

    public void setnFromExCoin(long nFromExCoin) {
        this.nFromExCoin = nFromExCoin;
    }

    public long getnToExCoin() {
        return nToExCoin;
    }

    public void setnToExCoin(long nToExCoin) {
        this.nToExCoin = nToExCoin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getnFromNickName() {
        return nFromNickName;
    }

    public void setnFromNickName(String nFromNickName) {
        this.nFromNickName = nFromNickName;
    }

    public String getnToNickName() {
        return nToNickName;
    }

    public void setnToNickName(String nToNickName) {
        this.nToNickName = nToNickName;
    }

    public String getnFromFamilyName() {
        return nFromFamilyName;
    }

    public void setnFromFamilyName(String nFromFamilyName) {
        this.nFromFamilyName = nFromFamilyName;
    }

    public String getnToFamilyName() {
        return nToFamilyName;
    }

    public void setnToFamilyName(String nToFamilyName) {
        this.nToFamilyName = nToFamilyName;
    }

    public String getnFromPortrait() {
        return nFromPortrait;
    }

    public void setnFromPortrait(String nFromPortrait) {
        this.nFromPortrait = nFromPortrait;
    }

    public String getnToPortrait() {
        return nToPortrait;
    }

    public void setnToPortrait(String nToPortrait) {
        this.nToPortrait = nToPortrait;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public int getnFromServerId() {
        return nFromServerId;
    }

    public void setnFromServerId(int nFromServerId) {
        this.nFromServerId = nFromServerId;
    }

    public int getnToServerId() {
        return nToServerId;
    }

    public void setnToServerId(int nToServerId) {
        this.nToServerId = nToServerId;
    }

    /**
     * Joins the two user idx values as decimal text with no separator, receiver first; to idx 12
     * and from idx 34 give "1234".
     */
    public String getPkChannelId() {
        return nToUserIdx + "" + nFromUserIdx;
    }

    /**
     * Only the value 1 counts as reset; any other value, including the 0 left for non-ROOM_IN_PK
     * types, returns false.
     */
    public boolean isResetPk() {
        return resetPk == 1;
    }

    public int getResetPk() {
        return resetPk;
    }

    public void setResetPk(int resetPk) {
        this.resetPk = resetPk;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
