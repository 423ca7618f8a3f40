/*
 * Routes incoming room packets by numeric type to a decoder and posts the result on the default
 * EventBus. Most results are wrapped in an EventRoomMessage tagged with the packet type, though
 * some use a different tag or are posted twice. List packets share one scheme: a header holds a
 * record count, and the bytes after the header are split into that many equal-size records. Each
 * record's size is the remaining length divided by the count, so it is never read from the packet.
 * Types with no case are dropped silently.
 */
package com.zalveren.miaolive.ui.voiceroom.model;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.ui.multiplayervideo.model.EnterRoomResult;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrCancelUpPhone;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatSwitchAudio;
import com.zalveren.miaolive.ui.multiplayervideo.model.VoiceUpMic;
import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.struct.StructCodec;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VoiceRoomSession {
    /**
     * Runs synchronously on the caller's thread. EventBus subscribers are delivered according to
     * their own thread modes.
     */
    public static void parse(int type, byte[] bytes, int size) {
        switch (type) {

            case 1073:
                // Unlike most cases, this one decodes through the reflective StructCodec rather
                // than a hand-written offset parser.
                VoiceRoomNotice voiceRoomNotice = StructCodec.decode(bytes, VoiceRoomNotice.class);
                EventRoomMessage eventVoiceNotice = new EventRoomMessage(type, voiceRoomNotice);
                EventBus.getDefault().post(eventVoiceNotice);
                break;
            case 1074:
                VrRoomSetting vr = StructCodec.decode(bytes, VrRoomSetting.class);
                // The setting is posted twice: once as the bare object for subscribers of that
                // type, then wrapped with type 1074.
                EventBus.getDefault().post(vr);
                EventRoomMessage msg = new EventRoomMessage(type, vr);
                EventBus.getDefault().post(msg);
                break;
            case 1075: //1075
                // This decoder comes from the multiplayervideo ModelParseUtil, not the voice-room
                // one in this package.
                VideoChatOperateAdmin videoChatOperateAdmin = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVideoChatOperateAdmin(bytes);
                EventRoomMessage eventMsg = new EventRoomMessage(type, videoChatOperateAdmin);
                EventBus.getDefault().post(eventMsg);
                break;
            case 31003:
                EnterRoomResult enterRoomResult = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseEnterRoomResult(bytes);
                EventRoomMessage message = new EventRoomMessage(type, enterRoomResult);
                EventBus.getDefault().post(message);
                break;
            case 31004://room info
                initAnchorList(bytes);
                break;
            case 31005://room user
                initRoomUserList(bytes);
                break;
            case 31006://chat
                Chat chat = new Chat(bytes);

                EventRoomMessage eventRoomMessage = new EventRoomMessage(type, chat);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            case 31009:
                RoomUser sr = new RoomUser();
                sr.fillChatRoomUserBuffer(bytes);
                // The same RoomUser object is posted first under the tag 31009000 and then under
                // 31009, so both subscribers share one instance.
                EventBus.getDefault().post(new EventRoomMessage(31009000, sr));

                EventRoomMessage eventRoomNotify = new EventRoomMessage(type, sr);
                EventBus.getDefault().post(eventRoomNotify);
                break;
            case 31010:
                // Only the first int is read, and any following bytes are ignored.
                int cash = StructUtils.readInt(bytes, 0);

                EventBus.getDefault().post(new EventRoomMessage(type, cash));
                break;
            case 31011://notify
                handleNotify(bytes);
                break;
            case 31013: // boss
                BossSeatInfo bossSeatInfo = ModelParseUtil.parseBossSeatInfo(bytes);
                EventRoomMessage eventMs = new EventRoomMessage(type, bossSeatInfo);
                EventBus.getDefault().post(eventMs);
                break;
            case 31014: // gift count
                VoiceGiftCountState voiceGiftCountState = ModelParseUtil.parseVoiceGiftCountState(bytes);
                // A showState of exactly 1 stores true. Any other value, including 0 or 2, stores
                // false.
                boolean value = voiceGiftCountState.getShowState() == 1;
                // The flag is saved before the event is posted, so subscribers that read the store
                // see the new value.
                KeyValueStore.putBoolean("voice_gift_count", value);
                EventRoomMessage eventMesg = new EventRoomMessage(type, voiceGiftCountState);
                EventBus.getDefault().post(eventMesg);
                break;
            case 31015:// gift count
                VoiceGiftCount voiceGiftCount = ModelParseUtil.parseVoiceGiftCount(bytes);
                EventRoomMessage msm = new EventRoomMessage(type, voiceGiftCount);
                EventBus.getDefault().post(msm);
                break;
            case 31017://up mic
                VoiceUpMic voiceUpMic = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVoiceUpMic(bytes);
                // Up-mic and down-mic packets share one layout and decoder. Only this flag tells
                // them apart.
                voiceUpMic.setUp(true);
                eventRoomMessage = new EventRoomMessage(type, voiceUpMic);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            case 31018://down mic
                voiceUpMic = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVoiceUpMic(bytes);
                voiceUpMic.setUp(false);
                eventRoomMessage = new EventRoomMessage(type, voiceUpMic);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            case 31019:
                MrCancelUpPhone mrCancelUpPhone = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseMrCancelUpPhone(bytes);
                EventRoomMessage msgSwitch = new EventRoomMessage(type, mrCancelUpPhone);
                EventBus.getDefault().post(msgSwitch);
                break;
            case 31020://get list user with  up to phone
                initUpPhoneList(bytes, type);
                break;
            case 31021:
                RoomUser roomUser = new RoomUser();
                roomUser.upMicVoiceQuestUser(bytes);
                EventBus.getDefault().post(new EventRoomMessage(type, roomUser));
                break;
            case 31022:
                VoiceAdminInvite voiceAdminInvite = ModelParseUtil.parseVoiceAdminInvite(bytes);
                EventBus.getDefault().post(new EventRoomMessage(type, voiceAdminInvite));
                break;
            case 31023://gift
                Gift gift = new Gift(bytes);
                EventRoomMessage eventRoomGiftMessage = new EventRoomMessage(type, gift);
                EventBus.getDefault().post(eventRoomGiftMessage);
                break;
            case 31025:
                VideoChatSwitchAudio videoChatSwitchAudio = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVideoChatSwitchAudio(bytes);
                // The literal 31025 equals type in this branch, so the tag matches the other
                // cases.
                eventRoomMessage = new EventRoomMessage(31025, videoChatSwitchAudio);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            case 31026:
                int number = StructUtils.readInt(bytes, 0);
                EventRoomMessage numberMessage = new EventRoomMessage(type, number);
                EventBus.getDefault().post(numberMessage);
                break;
            case 31027:
                VideoChatSwitchAudio videoChatSwitchAudio1 = com.zalveren.miaolive.ui.multiplayervideo.model.ModelParseUtil.parseVideoChatSwitchAudio(bytes);
                eventRoomMessage = new EventRoomMessage(type, videoChatSwitchAudio1);
                EventBus.getDefault().post(eventRoomMessage);
                break;
            case 31029:
                // Same form as 31026: the first int is posted directly as the payload.
                EventBus.getDefault().post(new EventRoomMessage(type, StructUtils.readInt(bytes, 0)));
                break;
            case 20910://emoji
                // The whole payload is read as one string, with no length field.
                String content = StructUtils.readString(bytes, 0, bytes.length);
                Emoji emoji = new Emoji(content);

                EventRoomMessage eventMessage = new EventRoomMessage(type, emoji);
                EventBus.getDefault().post(eventMessage);
                break;
        }
    }

    /**
     * The layout is a code int at 0, a string length at 4, and the string at 8. For example,
     * strLen 10 reads bytes 8 through 17.
     */
    private static void handleNotify(byte[] bytes) {
        int code = StructUtils.readInt(bytes, 0);
        int strLen = StructUtils.readInt(bytes, 4);
        String notify = StructUtils.readString(bytes, 8, strLen);

        EventRoomMessage eventRoomMessage = new EventRoomMessage(31011, new Parameter(code, notify));
        EventBus.getDefault().post(eventRoomMessage);

    }

    /**
     * The layout is a room id at 0 and a record count at 4, then records from offset 8. The event
     * is tagged with the caller's type.
     */
    private static void initUpPhoneList(byte[] data, int type) {

        List<RoomUser> users = new ArrayList<>();
        int roomID = StructUtils.readInt(data, 0);
        int userLen = StructUtils.readInt(data, 4);
        // The count must be at least 1 and no more than the bytes after the header, so each record
        // gets at least one byte. Otherwise the method returns without posting anything.
        if (userLen <= 0 || userLen > data.length - 8) return;
        // Integer division decides the record size. For example, 208 bytes with count 4 gives (208
        // - 8) / 4 = 50, so records start at 8, 58, 108 and 158, and any leftover bytes are
        // ignored.
        int itemlen = (data.length - 8) / userLen;
        for (int i = 0; i < userLen; i++) {
            byte[] result = new byte[itemlen];
            boolean b = StructUtils.matchBytes(data, i * itemlen + 8, result, 0, itemlen);
            // Records for which matchBytes returns false are skipped, so the list can be shorter
            // than the count.
            if (b) {
                RoomUser sr = new RoomUser();
                sr.upMicVoiceQuestUser(result);
                // List.contains relies on RoomUser.equals, so duplicates are dropped according to
                // that method's rules.
                if (!users.contains(sr)) {
                    users.add(sr);
                }
            }
        }

        EventRoomMessage eventRoomNotify = new EventRoomMessage(type, users);
        EventBus.getDefault().post(eventRoomNotify);
    }


    /**
     * The layout is 256 bytes of text, a count int at 256, then records from 260. An invalid count
     * is forced to 0 rather than aborting, so the event is always posted, possibly with an empty
     * list.
     */
    private static void initAnchorList(byte[] data) {

        List<RoomUser> users = new ArrayList<>();
        String psTxt = StructUtils.readString(data, 0, 256);
        int userLen = StructUtils.readInt(data, 256);
        if (userLen < 0 || userLen > data.length - 260) {
            userLen = 0;
        }

        int itemlen = 0;
        // The zero check prevents dividing by zero. With a count of 0 the loop never runs, so
        // itemlen is never used.
        if (userLen != 0)
            itemlen = (data.length - 260) / userLen;

        for (int i = 0; i < userLen; i++) {
            byte[] res = new byte[itemlen];
            boolean b = StructUtils.matchBytes(data, i * itemlen + 260, res, 0, itemlen);
            if (b) {
                RoomUser sr = new RoomUser();
                sr.fillVoiceRoomBuffer(res);
                // The boss index is the record's position in the packet, not in the users list.
                // The two can differ when earlier records were skipped.
                if (sr.getBossStatus() == 1) {
                    sr.setBossIndex(i);
                }
                // Unlike the other list builders, this one adds records without a duplicate check.
                users.add(sr);
            }
        }

        VoiceStreamInfo vsi = new VoiceStreamInfo(psTxt, users);


        EventRoomMessage eventRoomNotify = new EventRoomMessage(31004, vsi);
        EventBus.getDefault().post(eventRoomNotify);
    }

    /**
     * Uses the same header and record split as initUpPhoneList, but fills each record as a
     * chat-room user. An invalid count returns without posting.
     */
    private static void initRoomUserList(byte[] data) {

        List<RoomUser> users = new ArrayList<>();
        int roomID = StructUtils.readInt(data, 0);
        int userLen = StructUtils.readInt(data, 4);
        if (userLen <= 0 || userLen > data.length - 8) return;
        int itemlen = (data.length - 8) / userLen;
        for (int i = 0; i < userLen; i++) {
            byte[] res = new byte[itemlen];
            boolean b = StructUtils.matchBytes(data, i * itemlen + 8, res, 0, itemlen);
            if (b) {
                RoomUser sr = new RoomUser();
                sr.fillChatRoomUserBuffer(res);
                if (!users.contains(sr)) {
                    users.add(sr);
                }
            }
        }

        // This is posted under 31005000, not the packet type 31005, so subscribers must match that
        // tag.
        EventRoomMessage eventRoomNotify = new EventRoomMessage(31005000, users);
        EventBus.getDefault().post(eventRoomNotify);
    }
}
