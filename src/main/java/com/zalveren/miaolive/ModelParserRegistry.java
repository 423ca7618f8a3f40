/*
 * Maps model classes to DecoderMethod entries, each naming a parse method and the utility class
 * that holds it, so callers can find a decoder for a class through the DecoderLocator interface.
 * The static block fills one shared static map through register when the class is initialized,
 * keyed by each entry's getTargetClass(). findDecoder then only reads that map. No entries are
 * added or removed after initialization, so every lookup sees the same fixed set.
 */
package com.zalveren.miaolive;

import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.EveryDayInfo;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.GuardChargeMessage;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.GuardFreeBarrage;
import com.zalveren.miaolive.model.GuardLevelList;
import com.zalveren.miaolive.model.LotteryDrawNotifyBarrage;
import com.zalveren.miaolive.model.ModelParseUtil;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PotentialInfo;
import com.zalveren.miaolive.model.RankInfo;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.RoomInvisible;
import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.model.SvgaPlayInfo;
import com.zalveren.miaolive.model.UserRoomHideInfo;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.VipSysChargeInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomNotice;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrJoinHands;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrReCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrSwitchVideo;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrTopPhotos;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrUpCountDown;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrFreeUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrRoomInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.TgMrUserCountdown;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatDownMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatUpMic;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.ui.voiceroom.model.BossSeatInfo;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceAdminInvite;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceGiftCount;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceGiftCountState;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomNotice;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;
import com.zalveren.struct.decoder.DecoderLocator;
import com.zalveren.struct.decoder.DecoderMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each model class to the parse method that decodes it.
 */
public final class ModelParserRegistry implements DecoderLocator {

    /**
     * Written only by the private register, which is called only from the static block, so after
     * class initialization the map is read-only. The JVM finishes a class's static initialization
     * before any thread can use the class, so later reads need no locking.
     */
    private static final Map<Class<?>, DecoderMethod> parsers = new HashMap<>();

    // region parser registrations
    static {

        // Each entry gives three things: the parse method name as a string, the model class used
        // as the key, and the utility class that owns the method. The compiler does not check that
        // a method with that name exists in the given utility class, so a misspelled name or the
        // wrong owner class still builds.
        register(new DecoderMethod("parseRedPacketMessage", RedPacketMessage.class, ModelParseUtil.class));
        // Three utility classes share the simple name ModelParseUtil. The unqualified one is the
        // com.zalveren.miaolive.model class, and the multiplayer-video and voice-room ones must stay
        // fully qualified.
        register(new DecoderMethod("parseChatRoomNotice", ChatRoomNotice.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        // The order of these registrations makes no difference unless two entries share a target
        // class. In that case register keeps only the later one, because HashMap.put replaces the
        // earlier value.
        register(new DecoderMethod("parseTgMrUserCountdown", TgMrUserCountdown.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseRedPacketOpen", RedPacketOpen.class, ModelParseUtil.class));
        register(new DecoderMethod("parseVideoChatDownMic", VideoChatDownMic.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVideoChatUpMic", VideoChatUpMic.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseEnterRoomResult", EnterRoomResult.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseTgMrRoomInfo", TgMrRoomInfo.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseRankInfo", RankInfo.class, ModelParseUtil.class));
        register(new DecoderMethod("parseMrJoinHands", MrJoinHands.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseMrReCountDown", MrReCountDown.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseMrUpCountDown", MrUpCountDown.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVoiceUpMic", VoiceUpMic.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseMountChangeInfo", MountChangeInfo.class, ModelParseUtil.class));
        register(new DecoderMethod("parseGuardFreeBarrage", GuardFreeBarrage.class, ModelParseUtil.class));
        register(new DecoderMethod("parseSvgaPlayInfo", SvgaPlayInfo.class, ModelParseUtil.class));
        // Voice-room models such as this one use the voice-room ModelParseUtil, and the
        // multiplayer-video models use their own. Picking the wrong one of the three same-named
        // classes still compiles, because the name is only checked as a string.
        register(new DecoderMethod("parseVoiceRoomNotice", VoiceRoomNotice.class, com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVideoChatOperateAdmin", VideoChatOperateAdmin.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVrRoomSetting", VrRoomSetting.class, com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
        register(new DecoderMethod("parseTgMrFreeUpPhone", TgMrFreeUpPhone.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVipSysChargeInfo", VipSysChargeInfo.class, ModelParseUtil.class));
        register(new DecoderMethod("parseRoomStickerInfo", RoomStickerInfo.class, ModelParseUtil.class));
        register(new DecoderMethod("parseMrSwitchVideo", MrSwitchVideo.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVoiceGiftCountState", VoiceGiftCountState.class, com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVoiceAdminInvite", VoiceAdminInvite.class, com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
        register(new DecoderMethod("parseDrawLotReward", DrawLotReward.class, ModelParseUtil.class));
        register(new DecoderMethod("parseRoomInvisible", RoomInvisible.class, ModelParseUtil.class));
        register(new DecoderMethod("parseRedPacketProgress", RedPacketProgress.class, ModelParseUtil.class));
        // The key is the nested class GuardLevelList.GuardLevel, not GuardLevelList. A lookup for
        // GuardLevelList.class finds no entry in this table and returns null.
        register(new DecoderMethod("parseGuardLevel", GuardLevelList.GuardLevel.class, ModelParseUtil.class));
        register(new DecoderMethod("parseEveryDayInfo", EveryDayInfo.class, ModelParseUtil.class));
        register(new DecoderMethod("parseBossSeatInfo", BossSeatInfo.class, com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVoiceGiftCount", VoiceGiftCount.class, com.zalveren.miaolive.ui.voiceroom.model.ModelParseUtil.class));
        register(new DecoderMethod("parseFreeShotBarrage", FreeShotBarrage.class, ModelParseUtil.class));
        register(new DecoderMethod("parsePkCrit", PkCrit.class, ModelParseUtil.class));
        register(new DecoderMethod("parseMrCancelUpPhone", MrCancelUpPhone.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parsePotentialInfo", PotentialInfo.class, ModelParseUtil.class));
        register(new DecoderMethod("parseLotteryDrawNotifyBarrage", LotteryDrawNotifyBarrage.class, ModelParseUtil.class));
        register(new DecoderMethod("parseVideoChatSwitchAudio", VideoChatSwitchAudio.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseGuardExpireInfo", GuardExpireInfo.class, ModelParseUtil.class));
        register(new DecoderMethod("parseUserRoomHideInfo", UserRoomHideInfo.class, ModelParseUtil.class));
        register(new DecoderMethod("parseMrTopPhotos", MrTopPhotos.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseRedPacketStatus", RedPacketStatus.class, ModelParseUtil.class));
        register(new DecoderMethod("parseMrRoomSetting", MrRoomSetting.class, com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.class));
        register(new DecoderMethod("parseVipChargePopup", VipChargePopup.class, ModelParseUtil.class));
        register(new DecoderMethod("parseGuardChargeMessage", GuardChargeMessage.class, ModelParseUtil.class));

    }

    /**
     * The key comes from the entry's own getTargetClass(), not from a separate argument, so the
     * class inside the DecoderMethod decides where it is stored. A second entry for the same key
     * silently replaces the first.
     */
    private static void register(DecoderMethod decoderMethod) {
        parsers.put(decoderMethod.getTargetClass(), decoderMethod);
    }
    // endregion

    @Override
    public DecoderMethod findDecoder(Class<?> clazz) {
        // Lookup is by exact Class key: a subclass or superclass of a registered model does not
        // match. An unregistered class, or null, returns null, because HashMap.get(null) finds no
        // null key here.
        return parsers.get(clazz);
    }


}
