/*
 * Turns raw room packets into typed models and broadcasts them on the default EventBus.
 * dispatchMessage switches on the message id and parses the byte payload with ModelParseUtil,
 * StructUtils, StructCodec, Gson or a model constructor. It then wraps the result in an
 * EventRoomMessage and posts it, and subscribers tell events apart by the id inside. The private
 * helpers decode payloads made of a header followed by repeated user records. No state is kept
 * between calls, so each packet is handled on its own.
 */
package com.zalveren.miaolive.ui.multiplayervideo.viewmodel;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomNotice;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatVideoInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.LuckyBag;
import com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil;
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
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.struct.StructCodec;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MultiplayVideoMessageDispatcher {

    /**
     * Routes one packet by msgId; an id with no case reaches default and is dropped without any
     * event. Most cases post EventRoomMessage(msgId, model), so subscribers see the incoming id.
     * The exceptions are 30004, 30007 and 30038, whose helpers post extra events or use a
     * different id.
     */
    public static void dispatchMessage(int msgId, byte[] data, int varintSize) {
        switch (msgId) {
            case 30003:
                dispatchEnterRoom(data, msgId);
                break;
            case 30004:
                dispatchVideoInfo(data);
                break;
            case 30007:
                dispatchUserLeft(data, msgId);
                break;
            case 30008: {
                // Ids 30008, 30026 and 30033 each carry a single int at offset 0, and that int
                // becomes the event payload directly.
                int value = StructUtils.readInt(data, 0);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, value);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30011:
                dispatchParameter(data);
                break;
            case 30016:
                dispatchUserList(data, msgId);
                break;
            case 30017: {
                MrCancelUpPhone cancelUpPhone = ModelParseUtil.parseMrCancelUpPhone(data);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, cancelUpPhone);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30027: {
                // The whole payload is one user record, filled by upMicQuestUser, the same filler
                // dispatchUserList applies to each record of a list.
                RoomUser roomUser = new RoomUser();
                roomUser.upMicQuestUser(data);
                EventBus.getDefault().post(new EventRoomMessage(msgId, roomUser));
                break;
            }
            case 30018: {
                VideoChatUpMic videoChatUpMic = ModelParseUtil.parseVideoChatUpMic(data);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, videoChatUpMic);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30019: {
                VideoChatUpMic videoChatUpMic = ModelParseUtil.parseVideoChatUpMic(data);
                // 30019 differs from 30018 only in setting the up flag to true after the shared
                // parse.
                videoChatUpMic.setUp(true);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, videoChatUpMic);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30020: {
                VideoChatSwitchAudio audio = ModelParseUtil.parseVideoChatSwitchAudio(data);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, audio);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30021: {
                VideoChatDownMic videoChatDownMic = ModelParseUtil.parseVideoChatDownMic(data);
                // The down-mic model has its up flag forced to false before posting.
                videoChatDownMic.setUp(false);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, videoChatDownMic);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30022: {
                MrUpCountDown mrUpCountDown = ModelParseUtil.parseMrUpCountDown(data);
                EventBus.getDefault().post(new EventRoomMessage(msgId, mrUpCountDown));
                break;
            }
            case 30023: {
                Chat chat = new Chat(data);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, chat);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30024: {
                Gift gift = new Gift(data);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, gift);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30025: {
                MrReCountDown mrReCountDown = ModelParseUtil.parseMrReCountDown(data);
                EventBus.getDefault().post(new EventRoomMessage(msgId, mrReCountDown));
                break;
            }
            case 30026: {
                int speakCount = StructUtils.readInt(data, 0);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, speakCount);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 30032: {
                MrTopPhotos topPhotos = ModelParseUtil.parseMrTopPhotos(data);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, topPhotos);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 1070: {
                VideoChatOperateAdmin operateAdmin = ModelParseUtil.parseVideoChatOperateAdmin(data);
                EventBus.getDefault().post(new EventRoomMessage(msgId, operateAdmin));
                break;
            }
            case 1071: {
                ChatRoomNotice notice = ModelParseUtil.parseChatRoomNotice(data);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, notice);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            }
            case 1072: {
                MrRoomSetting roomSetting = ModelParseUtil.parseMrRoomSetting(data);
                EventBus.getDefault().post(new EventRoomMessage(msgId, roomSetting));
                // Room settings are posted twice, first wrapped with the id and then as the bare
                // MrRoomSetting, so subscribers to either event type receive them.
                EventBus.getDefault().post(roomSetting);
                break;
            }
            case 30031: {
                MrJoinHands joinHands = ModelParseUtil.parseMrJoinHands(data);
                EventBus.getDefault().post(new EventRoomMessage(msgId, joinHands));
                break;
            }
            case 30029: {
                MrSwitchVideo switchVideo = ModelParseUtil.parseMrSwitchVideo(data);
                EventRoomMessage videoSwitch = new EventRoomMessage(msgId, switchVideo);
                EventBus.getDefault().post(videoSwitch);
                break;
            }
            case 30033: {
                int queueSize = StructUtils.readInt(data, 0);
                EventRoomMessage roomQueue = new EventRoomMessage(msgId, queueSize);
                EventBus.getDefault().post(roomQueue);
                break;
            }
            case 30030: {
                // The entire payload is read as a string and parsed as JSON into LuckyBag, unlike
                // the binary layouts used by the other cases.
                String json = StructUtils.readString(data, 0, data.length);
                LuckyBag bagShow = GsonUtils.fromJson2(json, LuckyBag.class);
                EventRoomMessage luckBag = new EventRoomMessage(msgId, bagShow);
                EventBus.getDefault().post(luckBag);
                break;
            }
            // This case has no braces, so roomInfo and mrRoomInfo stay in scope for the rest of
            // the switch body; declaring either name again in a later case would not compile.
            case 30035:
                TgMrRoomInfo roomInfo = StructCodec.decode(data, TgMrRoomInfo.class);
                EventRoomMessage mrRoomInfo = new EventRoomMessage(msgId, roomInfo);
                EventBus.getDefault().post(mrRoomInfo);
                break;
            case 30036: {
                TgMrFreeUpPhone freeUpPhone = StructCodec.decode(data, TgMrFreeUpPhone.class);
                EventRoomMessage freeUp = new EventRoomMessage(msgId, freeUpPhone);
                EventBus.getDefault().post(freeUp);
                break;
            }
            case 30037: {
                TgMrUserCountdown usCountdown = StructCodec.decode(data, TgMrUserCountdown.class);
                EventRoomMessage userCountdown = new EventRoomMessage(msgId, usCountdown);
                EventBus.getDefault().post(userCountdown);
                break;
            }
            case 30038:
                dispatchUserListWithCount(data);
                break;
            default:
                break;
        }
    }

    /**
     * Payload layout is an int id at offset 0, an int length at 4, then length bytes of name
     * starting at 8. The event id is the literal 30011, which matches the only case that calls
     * this helper.
     */
    private static void dispatchParameter(byte[] data) {
        int id = StructUtils.readInt(data, 0);
        int length = StructUtils.readInt(data, 4);
        String name = StructUtils.readString(data, 8, length);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(30011, new Parameter(id, name));
        EventBus.getDefault().post(eventRoomMessage);
    }

    private static void dispatchEnterRoom(byte[] data, int msgId) {
        EnterRoomResult enterRoomResult = ModelParseUtil.parseEnterRoomResult(data);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, enterRoomResult);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Decodes an 8-byte header whose int at offset 4 is the record count, followed by that many
     * equal-sized records. Each record is parsed with upMicQuestUser, and the de-duplicated list
     * is posted under the caller's msgId.
     */
    private static void dispatchUserList(byte[] data, int msgId) {
        List<RoomUser> roomUsers = new ArrayList<>();
        StructUtils.readInt(data, 0);
        int count = StructUtils.readInt(data, 4);
        // A zero count returns before the division below, which would otherwise throw
        // ArithmeticException; in that case no event is posted, not even an empty list.
        if (count == 0) {
            return;
        }
        // 8-byte header, then fixed-size user records
        int playerSize = (data.length - 8) / count;
        // Record size is inferred from the payload length: 128 bytes with count 3 gives (128 - 8)
        // / 3 = 40, so records start at 8, 48 and 88. Bytes left over by the integer division are
        // ignored. A negative count, or one larger than the body, gives a size of 0 or less and
        // returns without posting.
        if (playerSize <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int offset = i * playerSize;
            byte[] playerByte = new byte[playerSize];
            // A record is parsed only when matchBytes returns true; otherwise it is skipped and
            // the list ends up shorter than count.
            if (StructUtils.matchBytes(data, 8 + offset, playerByte, 0, playerSize)) {
                RoomUser roomUser = new RoomUser();
                roomUser.upMicQuestUser(playerByte);
                // Duplicates, as judged by RoomUser.equals, keep only their first occurrence.
                if (!roomUsers.contains(roomUser)) {
                    roomUsers.add(roomUser);
                }
            }
        }
        EventRoomMessage eventRoomMessage = new EventRoomMessage(msgId, roomUsers);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Uses the same header and record layout as dispatchUserList, but parses each record with
     * fillChatRoomUserBuffer and posts under 30005000 instead of the incoming 30038. The early
     * returns post nothing, as they do there.
     */
    private static void dispatchUserListWithCount(byte[] data) {
        List<RoomUser> roomUsers = new ArrayList<>();
        StructUtils.readInt(data, 0);
        int count = StructUtils.readInt(data, 4);
        if (count == 0) {
            return;
        }
        int playerSize = (data.length - 8) / count;
        if (playerSize <= 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int offset = i * playerSize;
            byte[] playerByte = new byte[playerSize];
            if (StructUtils.matchBytes(data, 8 + offset, playerByte, 0, playerSize)) {
                RoomUser roomUser = new RoomUser();
                roomUser.fillChatRoomUserBuffer(playerByte);
                if (!roomUsers.contains(roomUser)) {
                    roomUsers.add(roomUser);
                }
            }
        }
        EventRoomMessage eventRoomMessage = new EventRoomMessage(30005000, roomUsers);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The 272-byte header holds a 256-byte session id string at 0, then ints for duration at 256,
     * main anchor idx at 260, room idx at 264 and record count at 268. Records after the header
     * are filled with fillChatRoomBuffer and kept in order without de-duplication.
     */
    private static void dispatchVideoInfo(byte[] data) {
        List<RoomUser> roomUsers = new ArrayList<>();
        String sessionId = StructUtils.readString(data, 0, 256);
        int duration = StructUtils.readInt(data, 256);
        int mainAnchorIdx = StructUtils.readInt(data, 260);
        int roomIdx = StructUtils.readInt(data, 264);
        int num = StructUtils.readInt(data, 268);
        // 272-byte header, then fixed-size user records
        int playerSize = num <= 0 ? 0 : (data.length - 272) / num;
        // Unlike the list helpers, this does not return early on a zero or negative count or on a
        // body too small for the records. recordCount becomes 0 and an event with an empty user
        // list is still posted. Example: 672 bytes with num 4 gives (672 - 272) / 4 = 100-byte
        // records at 272, 372, 472 and 572.
        int recordCount = playerSize > 0 ? num : 0;
        for (int i = 0; i < recordCount; i++) {
            int offset = i * playerSize;
            byte[] playerByte = new byte[playerSize];
            // Records for which matchBytes returns false are left out, which shifts the list
            // positions used for the first four users below.
            if (StructUtils.matchBytes(data, 272 + offset, playerByte, 0, playerSize)) {
                RoomUser user = new RoomUser();
                user.fillChatRoomBuffer(playerByte);
                roomUsers.add(user);
            }
        }
        // duration is not part of ChatVideoInfo; it reaches subscribers only through the follow-up
        // event below.
        ChatVideoInfo chatVideoInfo = new ChatVideoInfo(mainAnchorIdx, roomIdx, sessionId, roomUsers);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(30004, chatVideoInfo);
        EventBus.getDefault().post(eventRoomMessage);

        // With at least four parsed users, a second event under 10001000 carries duration and the
        // cash counts at list positions 0 to 3, each cast to int. With fewer than four users no
        // such event is sent, and users beyond the fourth are never included.
        if (roomUsers.size() >= 4) {
            EventRoomMessage eventRoomMessage1 = new EventRoomMessage(10001000,
                    new MrUpCountDown(duration, (int) roomUsers.get(0).getCashCount(),
                            (int) roomUsers.get(1).getCashCount(),
                            (int) roomUsers.get(2).getCashCount(),
                            (int) roomUsers.get(3).getCashCount()));
            EventBus.getDefault().post(eventRoomMessage1);
        }
    }

    /**
     * The whole payload is one user record. The same RoomUser instance is posted twice, first
     * under 30006 and then under the incoming id.
     */
    private static void dispatchUserLeft(byte[] data, int msgId) {
        RoomUser roomUser = new RoomUser();
        roomUser.fillChatRoomUserBuffer(data);
        EventBus.getDefault().post(new EventRoomMessage(30006, roomUser));
        EventBus.getDefault().post(new EventRoomMessage(msgId, roomUser));
    }
}
