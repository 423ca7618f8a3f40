/*
 * Decodes fixed-layout voice-room packets from raw byte arrays into model objects. Each packet
 * type has a parseX factory that creates a new instance and hands it to an overloaded
 * parse(target, buffer), which fills an existing object field by field at hard-coded offsets. The
 * buffer must reach the last offset read, and strings occupy fixed-width slots unless a field runs
 * to the end of the buffer. Offsets must match the sender's layout exactly, since nothing in the
 * buffer marks where one field ends and the next begins.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.struct.ByteUtils;

public final class ModelParseUtil {

    /**
     * Builds a fresh VoiceAdminInvite. Use the two-argument parse overload to refill an object the
     * caller already holds.
     */
    public static VoiceAdminInvite parseVoiceAdminInvite(byte[] buffer) {
        VoiceAdminInvite voiceAdminInvite = new VoiceAdminInvite();
        parse(voiceAdminInvite, buffer);
        return voiceAdminInvite;
    }

    /**
     * The layout is two ints at 0 and 4, then two 64-byte strings at 8 and 72 (8 + 64 = 72, 72 +
     * 64 = 136), then ints at 136 and 140, so the buffer needs at least 144 bytes.
     */
    public static void parse(VoiceAdminInvite voiceAdminInvite, byte[] buffer) {
        voiceAdminInvite.setFromUserid(ByteUtils.readInt(buffer, 0));
        voiceAdminInvite.setToUserid(ByteUtils.readInt(buffer, 4));
        voiceAdminInvite.setFromNickName(ByteUtils.readString(buffer, 8, 64));
        voiceAdminInvite.setServerName(ByteUtils.readString(buffer, 72, 64));
        voiceAdminInvite.setLed(ByteUtils.readInt(buffer, 136));
        voiceAdminInvite.setOp(ByteUtils.readInt(buffer, 140));
    }

    public static BossSeatInfo parseBossSeatInfo(byte[] buffer) {
        BossSeatInfo bossSeatInfo = new BossSeatInfo();
        parse(bossSeatInfo, buffer);
        return bossSeatInfo;
    }

    /**
     * The header is a show-state int at 0 and an index int at 4, and the URL string starts right
     * after them.
     */
    public static void parse(BossSeatInfo bossSeatInfo, byte[] buffer) {
        bossSeatInfo.setShowState(ByteUtils.readInt(buffer, 0));
        bossSeatInfo.setIndex(ByteUtils.readInt(buffer, 4));
        // The string takes every byte after the 8-byte header, so this packet needs at least 8 bytes.
        bossSeatInfo.setSvgaUrl(ByteUtils.readString(buffer, 8, buffer.length - 8));

    }

    public static VoiceRoomNotice parseVoiceRoomNotice(byte[] buffer) {
        VoiceRoomNotice noticeInfo = new VoiceRoomNotice();
        parse(noticeInfo, buffer);
        return noticeInfo;
    }

    /**
     * The layout is two ints at 0 and 4, a 64-byte title at 8..71, a content-length int at 72, and
     * notice text from 76 onward.
     */
    public static void parse(VoiceRoomNotice noticeInfo, byte[] buffer){
        noticeInfo.roomId = ByteUtils.readInt(buffer, 0);
        noticeInfo.serverId = ByteUtils.readInt(buffer, 4);
        noticeInfo.setTitle(ByteUtils.readString(buffer, 8, 64));
        noticeInfo.setContentLength(ByteUtils.readInt(buffer, 72));
        // The notice length comes from the buffer size, not from the content-length field read
        // above. For example, a 100-byte buffer gives 100 - 76 = 24 bytes of notice text.
        noticeInfo.setNotice(ByteUtils.readString(buffer, 76, buffer.length - 76));
    }

    public static VoiceGiftCount parseVoiceGiftCount(byte[] buffer) {
        VoiceGiftCount voiceGiftCount = new VoiceGiftCount();
        parse(voiceGiftCount, buffer);

        return voiceGiftCount;
    }

    /**
     * There is no padding between fields: a 4-byte index at 0 is followed directly by an 8-byte
     * cash value at 4, so the packet is 12 bytes.
     */
    public static void parse(VoiceGiftCount voiceGiftCount, byte[] buffer) {
        voiceGiftCount.setUserIdx(ByteUtils.readInt(buffer, 0));
        // Cash is read as a long, so it may exceed the int range that the other fields use.
        voiceGiftCount.setCash(ByteUtils.readLong(buffer, 4));
    }

    /*
     *1074
     *
     */
    public static VrRoomSetting parseVrRoomSetting(byte[] buffer) {
        VrRoomSetting vrRoomSetting = new VrRoomSetting();
        parse(vrRoomSetting, buffer);
        return vrRoomSetting;
    }

    /**
     * The layout is four ints at 0, 4, 8 and 12, a 64-byte name at 16..79, an 8-byte password slot
     * at 80..87, then ints at 88, 92 and 96, so 100 bytes are needed.
     */
    public static void parse(VrRoomSetting vrRoomSetting, byte[] buffer) {
        vrRoomSetting.setRoomid(ByteUtils.readInt(buffer, 0));
        vrRoomSetting.setServerId(ByteUtils.readInt(buffer, 4));
        vrRoomSetting.setType(ByteUtils.readInt(buffer, 8));
        vrRoomSetting.setRet(ByteUtils.readInt(buffer, 12));
        vrRoomSetting.setRoomName(ByteUtils.readString(buffer, 16, 64));
        vrRoomSetting.setPwd(ByteUtils.readString(buffer, 80, 8));
        vrRoomSetting.setGuest(ByteUtils.readInt(buffer, 88));
        vrRoomSetting.setAutoPhone(ByteUtils.readInt(buffer, 92));
        vrRoomSetting.setGiftCounter(ByteUtils.readInt(buffer, 96));
    }

    public static VoiceGiftCountState parseVoiceGiftCountState(byte[] buffer) {
        VoiceGiftCountState voiceGiftCountState = new VoiceGiftCountState();
        parse(voiceGiftCountState, buffer);
        return voiceGiftCountState;
    }

    /**
     * Only the first 4 bytes are read, and anything after them is ignored.
     */
    public static void parse(VoiceGiftCountState voiceGiftCountState, byte[] buffer) {
        voiceGiftCountState.setShowState(ByteUtils.readInt(buffer, 0));

    }

}
