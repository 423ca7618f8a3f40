/*
 * Decodes fixed-layout binary records into model objects. Each record type has a factory that
 * creates an empty model and passes it to a parse overload, which fills the model through its
 * setters from ByteUtils reads at fixed byte offsets. A caller that already holds an instance can
 * call parse directly to refill it. Offsets grow by 4 for an int, 8 for a long and the given
 * length for a string, with no padding, so a long can start at an offset that is not a multiple of
 * 8. Changing one field's width means shifting every offset after it.
 */
package com.zalveren.miaolive.model;

import com.zalveren.struct.ByteUtils;

public final class ModelParseUtil {

    /**
     * Each factory returns a new object and has no try block, so any exception thrown by ByteUtils
     * reaches the caller.
     */
    public static SvgaPlayInfo parseSvgaPlayInfo(byte[] data) {
        SvgaPlayInfo svgaPlayInfo = new SvgaPlayInfo();
        parse(svgaPlayInfo, data);
        return svgaPlayInfo;
    }

    /**
     * Layout: an int at 0, a 128-byte string at 4, and a 256-byte string at 4 + 128 = 132 that
     * ends at 132 + 256 = 388, so data needs at least 388 bytes.
     */
    public static void parse(SvgaPlayInfo svgaPlayInfo, byte[] data) {
        svgaPlayInfo.setType(ByteUtils.readInt(data, 0));
        svgaPlayInfo.setSvgaurl(ByteUtils.readString(data, 4, 128));
        svgaPlayInfo.setContent(ByteUtils.readString(data, 132, 256));
    }

    public static RoomInvisible parseRoomInvisible(byte[] data) {
        RoomInvisible roomInvisible = new RoomInvisible();
        parse(roomInvisible, data);
        return roomInvisible;
    }

    /**
     * Five ints at offsets 0, 4, 8, 12 and 16, 20 bytes in all.
     */
    public static void parse(RoomInvisible roomInvisible, byte[] data) {
        roomInvisible.setUseridx(ByteUtils.readInt(data, 0));
        roomInvisible.setRoomid(ByteUtils.readInt(data, 4));
        roomInvisible.setVisType(ByteUtils.readInt(data, 8));
        roomInvisible.setEnterinvisible(ByteUtils.readInt(data, 12));
        roomInvisible.setRoominvisible(ByteUtils.readInt(data, 16));
    }

    public static EveryDayInfo parseEveryDayInfo(byte[] data) {
        EveryDayInfo everyDayInfo = new EveryDayInfo();
        parse(everyDayInfo, data);
        return everyDayInfo;
    }

    /**
     * Three ints fill bytes 0 to 11. The first string runs from 12 to 12 + 128 = 140 and the
     * second from 140 to 268.
     */
    public static void parse(EveryDayInfo everyDayInfo, byte[] data) {
        everyDayInfo.setNum(ByteUtils.readInt(data, 0));
        everyDayInfo.setSignState(ByteUtils.readInt(data, 4));
        everyDayInfo.setPrice(ByteUtils.readInt(data, 8));
        everyDayInfo.setInstrude(ByteUtils.readString(data, 12, 128));
        everyDayInfo.setIconUrl(ByteUtils.readString(data, 140, 128));
    }

    public static RedPacketProgress parseRedPacketProgress(byte[] data) {
        RedPacketProgress redPacketProgress = new RedPacketProgress();
        parse(redPacketProgress, data);
        return redPacketProgress;
    }

    /**
     * The long takes bytes 0 to 7 and five ints follow at 8 through 24, ending at 28. A 64-byte
     * string then ends at 92 and a 256-byte string at 92 + 256 = 348.
     */
    public static void parse(RedPacketProgress redPacketProgress, byte[] data) {
        redPacketProgress.setNRedId(ByteUtils.readLong(data, 0));
        redPacketProgress.setNUserIdx(ByteUtils.readInt(data, 8));
        redPacketProgress.setNCondition(ByteUtils.readInt(data, 12));
        redPacketProgress.setNAnChorIdx(ByteUtils.readInt(data, 16));
        redPacketProgress.setNTime(ByteUtils.readInt(data, 20));
        redPacketProgress.setNDuration(ByteUtils.readInt(data, 24));
        redPacketProgress.setNNickName(ByteUtils.readString(data, 28, 64));
        redPacketProgress.setNPhoto(ByteUtils.readString(data, 92, 256));
    }

    public static LotteryDrawNotifyBarrage parseLotteryDrawNotifyBarrage(byte[] data) {
        LotteryDrawNotifyBarrage lotteryDrawNotifyBarrage = new LotteryDrawNotifyBarrage();
        parse(lotteryDrawNotifyBarrage, data);
        return lotteryDrawNotifyBarrage;
    }

    /**
     * Three ints end at 12. The 64-byte string reaches 76 and the 128-byte string reaches 204.
     */
    public static void parse(LotteryDrawNotifyBarrage lotteryDrawNotifyBarrage, byte[] data) {
        lotteryDrawNotifyBarrage.setRoomId(ByteUtils.readInt(data, 0));
        lotteryDrawNotifyBarrage.setAnchorIdx(ByteUtils.readInt(data, 4));
        lotteryDrawNotifyBarrage.setServerId(ByteUtils.readInt(data, 8));
        lotteryDrawNotifyBarrage.setName(ByteUtils.readString(data, 12, 64));
        lotteryDrawNotifyBarrage.setLotteryInfo(ByteUtils.readString(data, 76, 128));
    }

    public static GuardLevelList.GuardLevel parseGuardLevel(byte[] data) {
        GuardLevelList.GuardLevel guardLevel = new GuardLevelList.GuardLevel();
        parse(guardLevel, data);
        return guardLevel;
    }

    /**
     * Three ints, 12 bytes in all.
     */
    public static void parse(GuardLevelList.GuardLevel guardLevel, byte[] data) {
        guardLevel.setUseridx(ByteUtils.readInt(data, 0));
        guardLevel.setGuardLevel(ByteUtils.readInt(data, 4));
        guardLevel.setRemainhours(ByteUtils.readInt(data, 8));
    }

    public static GuardChargeMessage parseGuardChargeMessage(byte[] data) {
        GuardChargeMessage guardChargeMessage = new GuardChargeMessage();
        parse(guardChargeMessage, data);
        return guardChargeMessage;
    }

    /**
     * Seven ints fill bytes 0 to 27. The three strings take 64, 64 and 128 bytes starting at 28,
     * 92 and 156, and end at 284.
     */
    public static void parse(GuardChargeMessage guardChargeMessage, byte[] data) {
        guardChargeMessage.setRoomid(ByteUtils.readInt(data, 0));
        guardChargeMessage.setUseridx(ByteUtils.readInt(data, 4));
        guardChargeMessage.setDaynum(ByteUtils.readInt(data, 8));
        guardChargeMessage.setOpenbyte(ByteUtils.readInt(data, 12));
        guardChargeMessage.setLevel(ByteUtils.readInt(data, 16));
        guardChargeMessage.setToUserIdx(ByteUtils.readInt(data, 20));
        guardChargeMessage.setWeight(ByteUtils.readInt(data, 24));
        guardChargeMessage.setFromUserNickname(ByteUtils.readString(data, 28, 64));
        guardChargeMessage.setToUserNickname(ByteUtils.readString(data, 92, 64));
        guardChargeMessage.setChargeInfo(ByteUtils.readString(data, 156, 128));
    }

    public static UserRoomHideInfo parseUserRoomHideInfo(byte[] data) {
        UserRoomHideInfo userRoomHideInfo = new UserRoomHideInfo();
        parse(userRoomHideInfo, data);
        return userRoomHideInfo;
    }

    public static void parse(UserRoomHideInfo userRoomHideInfo, byte[] data) {
        userRoomHideInfo.setIdx(ByteUtils.readInt(data, 0));
        userRoomHideInfo.setRoomState(ByteUtils.readInt(data, 4));
        userRoomHideInfo.setEnterState(ByteUtils.readInt(data, 8));
    }

    public static RedPacketStatus parseRedPacketStatus(byte[] data) {
        RedPacketStatus redPacketStatus = new RedPacketStatus();
        parse(redPacketStatus, data);
        return redPacketStatus;
    }

    /**
     * A long at 0, then ints at 8 and 12, 16 bytes in all.
     */
    public static void parse(RedPacketStatus redPacketStatus, byte[] data) {
        redPacketStatus.setNRedId(ByteUtils.readLong(data, 0));
        redPacketStatus.setNStatus(ByteUtils.readInt(data, 8));
        redPacketStatus.setNCash(ByteUtils.readInt(data, 12));
    }

    public static RedPacketOpen parseRedPacketOpen(byte[] data) {
        RedPacketOpen redPacketOpen = new RedPacketOpen();
        parse(redPacketOpen, data);
        return redPacketOpen;
    }

    /**
     * A long at 0, ints at 8, 12 and 16, and a 64-byte string from 20 to 84.
     */
    public static void parse(RedPacketOpen redPacketOpen, byte[] data) {
        redPacketOpen.setNRedId(ByteUtils.readLong(data, 0));
        redPacketOpen.setNUserIdx(ByteUtils.readInt(data, 8));
        redPacketOpen.setNAnchorIdx(ByteUtils.readInt(data, 12));
        redPacketOpen.setNCash(ByteUtils.readInt(data, 16));
        redPacketOpen.setCNickName(ByteUtils.readString(data, 20, 64));
    }

    public static VipSysChargeInfo parseVipSysChargeInfo(byte[] data) {
        VipSysChargeInfo vipSysChargeInfo = new VipSysChargeInfo();
        parse(vipSysChargeInfo, data);
        return vipSysChargeInfo;
    }

    /**
     * Four ints, 16 bytes in all.
     */
    public static void parse(VipSysChargeInfo vipSysChargeInfo, byte[] data) {
        vipSysChargeInfo.setType(ByteUtils.readInt(data, 0));
        vipSysChargeInfo.setPara1(ByteUtils.readInt(data, 4));
        vipSysChargeInfo.setPara2(ByteUtils.readInt(data, 8));
        vipSysChargeInfo.setPara3(ByteUtils.readInt(data, 12));
    }

    public static GuardExpireInfo parseGuardExpireInfo(byte[] data) {
        GuardExpireInfo guardExpireInfo = new GuardExpireInfo();
        parse(guardExpireInfo, data);
        return guardExpireInfo;
    }

    /**
     * Seven ints fill bytes 0 to 27. Strings of 64, 128 and 128 bytes start at 28, 92 and 220 and
     * end at 348.
     */
    public static void parse(GuardExpireInfo guardExpireInfo, byte[] data) {
        guardExpireInfo.setFromUseridx(ByteUtils.readInt(data, 0));
        guardExpireInfo.setToUseridx(ByteUtils.readInt(data, 4));
        guardExpireInfo.setGuardlevel(ByteUtils.readInt(data, 8));
        guardExpireInfo.setDiscount(ByteUtils.readInt(data, 12));
        guardExpireInfo.setPrice(ByteUtils.readInt(data, 16));
        guardExpireInfo.setDaynum(ByteUtils.readInt(data, 20));
        guardExpireInfo.setGoodsid(ByteUtils.readInt(data, 24));
        guardExpireInfo.setToUserNickname(ByteUtils.readString(data, 28, 64));
        guardExpireInfo.setPhoto(ByteUtils.readString(data, 92, 128));
        guardExpireInfo.setInfo(ByteUtils.readString(data, 220, 128));
    }

    public static VipChargePopup parseVipChargePopup(byte[] data) {
        VipChargePopup vipChargePopup = new VipChargePopup();
        parse(vipChargePopup, data);
        return vipChargePopup;
    }

    /**
     * An int, then a 128-byte string from 4 to 132.
     */
    public static void parse(VipChargePopup vipChargePopup, byte[] data) {
        vipChargePopup.setType(ByteUtils.readInt(data, 0));
        vipChargePopup.setChargeinfo(ByteUtils.readString(data, 4, 128));
    }

    public static RedPacketMessage parseRedPacketMessage(byte[] data) {
        RedPacketMessage redPacketMessage = new RedPacketMessage();
        parse(redPacketMessage, data);
        return redPacketMessage;
    }

    /**
     * Two ints, then two 64-byte strings from 8 to 72 and from 72 to 136. An int follows at 136
     * and a long from 140 to 148, so here the numeric fields come after the strings.
     */
    public static void parse(RedPacketMessage redPacketMessage, byte[] data) {
        redPacketMessage.setMsgType(ByteUtils.readInt(data, 0));
        redPacketMessage.setAnchorId(ByteUtils.readInt(data, 4));
        redPacketMessage.setFromName(ByteUtils.readString(data, 8, 64));
        redPacketMessage.setWinName(ByteUtils.readString(data, 72, 64));
        redPacketMessage.setCash(ByteUtils.readInt(data, 136));
        redPacketMessage.setRedId(ByteUtils.readLong(data, 140));
    }

    public static PkCrit parsePkCrit(byte[] data) {
        PkCrit pkCrit = new PkCrit();
        parse(pkCrit, data);
        return pkCrit;
    }

    /**
     * Two ints, 8 bytes in all.
     */
    public static void parse(PkCrit pkCrit, byte[] data) {
        pkCrit.setAnchorIdx(ByteUtils.readInt(data, 0));
        pkCrit.setSecond(ByteUtils.readInt(data, 4));
    }

    public static FreeShotBarrage parseFreeShotBarrage(byte[] data) {
        FreeShotBarrage freeShotBarrage = new FreeShotBarrage();
        parse(freeShotBarrage, data);
        return freeShotBarrage;
    }

    /**
     * Six ints, 24 bytes in all.
     */
    public static void parse(FreeShotBarrage freeShotBarrage, byte[] data) {
        freeShotBarrage.setUseridx(ByteUtils.readInt(data, 0));
        freeShotBarrage.setRoomid(ByteUtils.readInt(data, 4));
        freeShotBarrage.setFSBLeft(ByteUtils.readInt(data, 8));
        freeShotBarrage.setRet(ByteUtils.readInt(data, 12));
        freeShotBarrage.setType(ByteUtils.readInt(data, 16));
        freeShotBarrage.setBroadcastFsbLeft(ByteUtils.readInt(data, 20));
    }

    public static RoomStickerInfo parseRoomStickerInfo(byte[] data) {
        RoomStickerInfo roomStickerInfo = new RoomStickerInfo();
        parse(roomStickerInfo, data);
        return roomStickerInfo;
    }

    /**
     * Seven ints fill bytes 0 to 27, and a 64-byte string runs from 28 to 92.
     */
    public static void parse(RoomStickerInfo roomStickerInfo, byte[] data) {
        roomStickerInfo.setIdx(ByteUtils.readInt(data, 0));
        roomStickerInfo.setType(ByteUtils.readInt(data, 4));
        roomStickerInfo.setX(ByteUtils.readInt(data, 8));
        roomStickerInfo.setY(ByteUtils.readInt(data, 12));
        roomStickerInfo.setDx(ByteUtils.readInt(data, 16));
        roomStickerInfo.setDy(ByteUtils.readInt(data, 20));
        roomStickerInfo.setImageID(ByteUtils.readInt(data, 24));
        roomStickerInfo.setContent(ByteUtils.readString(data, 28, 64));
    }

    public static GuardFreeBarrage parseGuardFreeBarrage(byte[] data) {
        GuardFreeBarrage guardFreeBarrage = new GuardFreeBarrage();
        parse(guardFreeBarrage, data);
        return guardFreeBarrage;
    }

    /**
     * Four ints at the same offsets as the first four of the FreeShotBarrage layout, which adds
     * two more.
     */
    public static void parse(GuardFreeBarrage guardFreeBarrage, byte[] data) {
        guardFreeBarrage.setUseridx(ByteUtils.readInt(data, 0));
        guardFreeBarrage.setRoomid(ByteUtils.readInt(data, 4));
        guardFreeBarrage.setFSBLeft(ByteUtils.readInt(data, 8));
        guardFreeBarrage.setRet(ByteUtils.readInt(data, 12));
    }

    public static PotentialInfo parsePotentialInfo(byte[] data) {
        PotentialInfo potentialInfo = new PotentialInfo();
        parse(potentialInfo, data);
        return potentialInfo;
    }

    /**
     * Only the first 4 bytes are read; anything after them is ignored.
     */
    public static void parse(PotentialInfo potentialInfo, byte[] data) {
        potentialInfo.setUseridx(ByteUtils.readInt(data, 0));
    }

    public static MountChangeInfo parseMountChangeInfo(byte[] data) {
        MountChangeInfo mountChangeInfo = new MountChangeInfo();
        parse(mountChangeInfo, data);
        return mountChangeInfo;
    }

    /**
     * Three ints at 0, 4 and 8, in the same order as the Struct indices 0 to 2 on
     * MountChangeInfo's fields.
     */
    public static void parse(MountChangeInfo mountChangeInfo, byte[] data) {
        mountChangeInfo.setUseridx(ByteUtils.readInt(data, 0));
        mountChangeInfo.setMountid(ByteUtils.readInt(data, 4));
        mountChangeInfo.setType(ByteUtils.readInt(data, 8));
    }

    public static DrawLotReward parseDrawLotReward(byte[] data) {
        DrawLotReward lotReward = new DrawLotReward();
        parse(lotReward, data);
        return lotReward;
    }

    /**
     * The long starts at 4, right after the first int, so it spans bytes 4 to 11. The last int
     * sits at 12, 16 bytes in all.
     */
    public static void parse(DrawLotReward lotReward, byte[] data) {
        lotReward.setUserIdx(ByteUtils.readInt(data, 0));
        lotReward.setLotId(ByteUtils.readLong(data, 4));
        lotReward.setStatus(ByteUtils.readInt(data, 12));
    }

    public static RankInfo parseRankInfo(byte[] data) {
        RankInfo rankInfo = new RankInfo();
        parse(rankInfo, data);
        return rankInfo;
    }

    /**
     * Four ints, 16 bytes in all.
     */
    public static void parse(RankInfo rankInfo, byte[] data) {
        rankInfo.setUseridx(ByteUtils.readInt(data, 0));
        rankInfo.setRoomid(ByteUtils.readInt(data, 4));
        rankInfo.setCurrentrank(ByteUtils.readInt(data, 8));
        rankInfo.setVisible(ByteUtils.readInt(data, 12));
    }
}
