/*
 * Decodes fixed-layout byte buffers into the room message models. For each type, a parseX(byte[])
 * creates a new object and hands it to parse(obj, buf), which fills an existing object and can
 * also be called on its own. Each int takes four bytes via ByteUtils.readInt, and each string is
 * read at a fixed offset and byte length via ByteUtils.readString. Offsets therefore add up field
 * by field in the same order as the models' @Struct indexes, and a field's offset is the sum of
 * the sizes before it.
 */
package com.zalveren.miaolive.ui.multiplayervideo.model;

import com.zalveren.struct.ByteUtils;

public final class ModelParseUtil {
    public static TgMrFreeUpPhone parseTgMrFreeUpPhone(byte[] buf) {
        TgMrFreeUpPhone tgMrFreeUpPhone = new TgMrFreeUpPhone();
        parse(tgMrFreeUpPhone, buf);
        return tgMrFreeUpPhone;
    }

    /**
     * Two ints at 0 and 4, so the record spans 8 bytes.
     */
    public static void parse(TgMrFreeUpPhone tgMrFreeUpPhone, byte[] buf) {
        tgMrFreeUpPhone.setNUseridx(ByteUtils.readInt(buf, 0));
        tgMrFreeUpPhone.setNCount(ByteUtils.readInt(buf, 4));
    }

    public static VideoChatSwitchAudio parseVideoChatSwitchAudio(byte[] buf) {
        VideoChatSwitchAudio videoChatSwitchAudio = new VideoChatSwitchAudio();
        parse(videoChatSwitchAudio, buf);
        return videoChatSwitchAudio;
    }

    /**
     * Index at 0 and status at 4, 8 bytes in all.
     */
    public static void parse(VideoChatSwitchAudio videoChatSwitchAudio, byte[] buf) {
        videoChatSwitchAudio.setIndex(ByteUtils.readInt(buf, 0));
        videoChatSwitchAudio.setStatus(ByteUtils.readInt(buf, 4));
    }

    public static VideoChatOperateAdmin parseVideoChatOperateAdmin(byte[] buf) {
        VideoChatOperateAdmin videoChatOperateAdmin = new VideoChatOperateAdmin();
        parse(videoChatOperateAdmin, buf);
        return videoChatOperateAdmin;
    }

    /**
     * Six consecutive ints at 0, 4, 8, 12, 16 and 20, so the record spans 24 bytes.
     */
    public static void parse(VideoChatOperateAdmin videoChatOperateAdmin, byte[] buf) {
        videoChatOperateAdmin.setRoomId(ByteUtils.readInt(buf, 0));
        videoChatOperateAdmin.setServerId(ByteUtils.readInt(buf, 4));
        videoChatOperateAdmin.setFromUserIDx(ByteUtils.readInt(buf, 8));
        videoChatOperateAdmin.setToUserIDx(ByteUtils.readInt(buf, 12));
        videoChatOperateAdmin.setOp(ByteUtils.readInt(buf, 16));
        videoChatOperateAdmin.setLed(ByteUtils.readInt(buf, 20));
    }

    public static VideoChatDownMic parseVideoChatDownMic(byte[] buf) {
        VideoChatDownMic videoChatDownMic = new VideoChatDownMic();
        parse(videoChatDownMic, buf);
        return videoChatDownMic;
    }

    /**
     * Three ints over 12 bytes, written straight into the public fields; the up flag is not in the
     * buffer and keeps its current value.
     */
    public static void parse(VideoChatDownMic videoChatDownMic, byte[] buf) {
        videoChatDownMic.fromIdx = ByteUtils.readInt(buf, 0);
        videoChatDownMic.toUseridx = ByteUtils.readInt(buf, 4);
        videoChatDownMic.index = ByteUtils.readInt(buf, 8);
    }

    public static MrSwitchVideo parseMrSwitchVideo(byte[] buf) {
        MrSwitchVideo mrSwitchVideo = new MrSwitchVideo();
        parse(mrSwitchVideo, buf);
        return mrSwitchVideo;
    }

    /**
     * Two ints over 8 bytes.
     */
    public static void parse(MrSwitchVideo mrSwitchVideo, byte[] buf) {
        mrSwitchVideo.setNIndex(ByteUtils.readInt(buf, 0));
        mrSwitchVideo.setStatus(ByteUtils.readInt(buf, 4));
    }

    public static TgMrUserCountdown parseTgMrUserCountdown(byte[] buf) {
        TgMrUserCountdown tgMrUserCountdown = new TgMrUserCountdown();
        parse(tgMrUserCountdown, buf);
        return tgMrUserCountdown;
    }

    /**
     * Three ints at 0, 4 and 8, 12 bytes in all.
     */
    public static void parse(TgMrUserCountdown tgMrUserCountdown, byte[] buf) {
        tgMrUserCountdown.setNUseridx(ByteUtils.readInt(buf, 0));
        tgMrUserCountdown.setNCountdown(ByteUtils.readInt(buf, 4));
        tgMrUserCountdown.setNShowCountdown(ByteUtils.readInt(buf, 8));
    }

    public static MrCancelUpPhone parseMrCancelUpPhone(byte[] buf) {
        MrCancelUpPhone mrCancelUpPhone = new MrCancelUpPhone();
        parse(mrCancelUpPhone, buf);
        return mrCancelUpPhone;
    }

    /**
     * Room id at 0 and user index at 4.
     */
    public static void parse(MrCancelUpPhone mrCancelUpPhone, byte[] buf) {
        mrCancelUpPhone.setNRoomId(ByteUtils.readInt(buf, 0));
        mrCancelUpPhone.setNUserIdx(ByteUtils.readInt(buf, 4));
    }

    public static MrReCountDown parseMrReCountDown(byte[] buf) {
        MrReCountDown mrReCountDown = new MrReCountDown();
        parse(mrReCountDown, buf);
        return mrReCountDown;
    }

    /**
     * A single int at offset 0.
     */
    public static void parse(MrReCountDown mrReCountDown, byte[] buf) {
        mrReCountDown.setNCountDown(ByteUtils.readInt(buf, 0));
    }

    public static MrRoomSetting parseMrRoomSetting(byte[] buf) {
        MrRoomSetting mrRoomSetting = new MrRoomSetting();
        parse(mrRoomSetting, buf);
        return mrRoomSetting;
    }

    /**
     * The title is a 100-byte string at 8, so the next int sits at 8 + 100 = 108; with two more
     * ints the record spans 120 bytes.
     */
    public static void parse(MrRoomSetting mrRoomSetting, byte[] buf) {
        mrRoomSetting.setRoomId(ByteUtils.readInt(buf, 0));
        mrRoomSetting.setServerId(ByteUtils.readInt(buf, 4));
        mrRoomSetting.setSzTitle(ByteUtils.readString(buf, 8, 100));
        mrRoomSetting.setNCountDown(ByteUtils.readInt(buf, 108));
        mrRoomSetting.setNRet(ByteUtils.readInt(buf, 112));
        mrRoomSetting.setUseridx(ByteUtils.readInt(buf, 116));
    }

    public static TgMrRoomInfo parseTgMrRoomInfo(byte[] buf) {
        TgMrRoomInfo tgMrRoomInfo = new TgMrRoomInfo();
        parse(tgMrRoomInfo, buf);
        return tgMrRoomInfo;
    }

    /**
     * Three ints over 12 bytes.
     */
    public static void parse(TgMrRoomInfo tgMrRoomInfo, byte[] buf) {
        tgMrRoomInfo.setNRoomId(ByteUtils.readInt(buf, 0));
        tgMrRoomInfo.setNRoomType(ByteUtils.readInt(buf, 4));
        tgMrRoomInfo.setNGiftId(ByteUtils.readInt(buf, 8));
    }

    public static ChatRoomNotice parseChatRoomNotice(byte[] buf) {
        ChatRoomNotice chatRoomNotice = new ChatRoomNotice();
        parse(chatRoomNotice, buf);
        return chatRoomNotice;
    }

    /**
     * The notice text runs from offset 12 to the end of the buffer, so its length comes from the
     * buffer size and not from the length field read at 8; a 40-byte buffer gives 28 bytes of
     * text.
     */
    public static void parse(ChatRoomNotice chatRoomNotice, byte[] buf) {
        chatRoomNotice.roomId = ByteUtils.readInt(buf, 0);
        chatRoomNotice.serverId = ByteUtils.readInt(buf, 4);
        chatRoomNotice.setNoticeLength(ByteUtils.readInt(buf, 8));
        chatRoomNotice.setNotice(ByteUtils.readString(buf, 12, buf.length - 12));
    }

    public static MrJoinHands parseMrJoinHands(byte[] buf) {
        MrJoinHands mrJoinHands = new MrJoinHands();
        parse(mrJoinHands, buf);
        return mrJoinHands;
    }

    /**
     * Strings of 200 and 64 bytes sit between the ints: 4 + 200 = 204, 204 + 64 = 268, 268 + 4 =
     * 272, 272 + 200 = 472 and 472 + 64 = 536. The final 200-byte string ends the record at 736.
     */
    public static void parse(MrJoinHands mrJoinHands, byte[] buf) {
        mrJoinHands.setAnchorIdx(ByteUtils.readInt(buf, 0));
        mrJoinHands.setAnchorPhoto(ByteUtils.readString(buf, 4, 200));
        mrJoinHands.setAnchorNickName(ByteUtils.readString(buf, 204, 64));
        mrJoinHands.setNUserIdx(ByteUtils.readInt(buf, 268));
        mrJoinHands.setPhoto(ByteUtils.readString(buf, 272, 200));
        mrJoinHands.setNickName(ByteUtils.readString(buf, 472, 64));
        mrJoinHands.setSvgaUrl(ByteUtils.readString(buf, 536, 200));
    }

    public static MrTopPhotos parseMrTopPhotos(byte[] buf) {
        MrTopPhotos mrTopPhotos = new MrTopPhotos();
        parse(mrTopPhotos, buf);
        return mrTopPhotos;
    }

    /**
     * Four 200-byte slots at 0, 200, 400 and 600, 800 bytes in all.
     */
    public static void parse(MrTopPhotos mrTopPhotos, byte[] buf) {
        mrTopPhotos.setSzPhoto0(ByteUtils.readString(buf, 0, 200));
        mrTopPhotos.setSzPhoto1(ByteUtils.readString(buf, 200, 200));
        mrTopPhotos.setSzPhoto2(ByteUtils.readString(buf, 400, 200));
        mrTopPhotos.setSzPhoto3(ByteUtils.readString(buf, 600, 200));
    }

    public static MrUpCountDown parseMrUpCountDown(byte[] buf) {
        MrUpCountDown mrUpCountDown = new MrUpCountDown();
        parse(mrUpCountDown, buf);
        return mrUpCountDown;
    }

    /**
     * Five ints at 0 to 16, 20 bytes in all.
     */
    public static void parse(MrUpCountDown mrUpCountDown, byte[] buf) {
        mrUpCountDown.setNCountDown(ByteUtils.readInt(buf, 0));
        mrUpCountDown.setNCash0(ByteUtils.readInt(buf, 4));
        mrUpCountDown.setNCash1(ByteUtils.readInt(buf, 8));
        mrUpCountDown.setNCash2(ByteUtils.readInt(buf, 12));
        mrUpCountDown.setNCash3(ByteUtils.readInt(buf, 16));
    }

    public static VideoChatUpMic parseVideoChatUpMic(byte[] buf) {
        VideoChatUpMic videoChatUpMic = new VideoChatUpMic();
        parse(videoChatUpMic, buf);
        return videoChatUpMic;
    }

    /**
     * The first three ints share the down-mic layout. After them come showVideo at 12 and ret at
     * 16, the 32-byte key at 20, and the 4-byte pid at 20 + 32 = 52, for 56 bytes in all.
     */
    public static void parse(VideoChatUpMic videoChatUpMic, byte[] buf) {
        videoChatUpMic.fromIdx = ByteUtils.readInt(buf, 0);
        videoChatUpMic.toUseridx = ByteUtils.readInt(buf, 4);
        videoChatUpMic.index = ByteUtils.readInt(buf, 8);
        videoChatUpMic.setShowVideo(ByteUtils.readInt(buf, 12));
        videoChatUpMic.setRet(ByteUtils.readInt(buf, 16));
        videoChatUpMic.setRTMP_key(ByteUtils.readString(buf, 20, 32));
        videoChatUpMic.setRTMP_pid(ByteUtils.readString(buf, 52, 4));
    }

    public static VoiceUpMic parseVoiceUpMic(byte[] buf) {
        VoiceUpMic voiceUpMic = new VoiceUpMic();
        parse(voiceUpMic, buf);
        return voiceUpMic;
    }

    /**
     * Same leading 20 bytes as the video up-mic record, followed by a 256-byte string at 20, for
     * 276 bytes in all.
     */
    public static void parse(VoiceUpMic voiceUpMic, byte[] buf) {
        voiceUpMic.fromIdx = ByteUtils.readInt(buf, 0);
        voiceUpMic.toUseridx = ByteUtils.readInt(buf, 4);
        voiceUpMic.index = ByteUtils.readInt(buf, 8);
        voiceUpMic.setIsAudioOpen(ByteUtils.readInt(buf, 12));
        voiceUpMic.setRet(ByteUtils.readInt(buf, 16));
        voiceUpMic.setRtmp_flv(ByteUtils.readString(buf, 20, 256));
    }

    public static EnterRoomResult parseEnterRoomResult(byte[] buf) {
        EnterRoomResult enterRoomResult = new EnterRoomResult();
        parse(enterRoomResult, buf);
        return enterRoomResult;
    }

    /**
     * Two ints followed by a 64-byte text at 8, so the record spans 72 bytes.
     */
    public static void parse(EnterRoomResult enterRoomResult, byte[] buf) {
        enterRoomResult.setRet(ByteUtils.readInt(buf, 0));
        enterRoomResult.setIndex(ByteUtils.readInt(buf, 4));
        enterRoomResult.szError =  ByteUtils.readString(buf, 8, 64);
    }
}
