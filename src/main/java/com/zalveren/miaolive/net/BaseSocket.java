/*
 * Turns each server callback of the BaseJNISocket base into app objects and spreads them over
 * EventBus, so screens react by subscribing instead of holding the socket. Most handlers decode a
 * byte array into a model, wrap it in an EventRoomMessage with a numeric code, or in an EventLogin
 * with a 100-series code, and post it. A few handlers only update shared singletons such as User,
 * TaskManager, GuardLevelManager, WeekStarManager or AppHolder without posting. onDefaultMessage
 * switches on the raw message code for everything without a dedicated callback and hands unlisted
 * codes to the multi-video and voice-room parsers. One lazily created instance from getInstance
 * serves the whole app and also offers small enterRoom, exitRoom and sendMsg overloads.
 */
package com.zalveren.miaolive.net;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.GuardLevelManager;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.manager.WeekStarManager;
import com.zalveren.miaolive.model.AnchorSendPushInfo;
import com.zalveren.miaolive.model.AnchorUpInfo;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.BlindBoxInfo;
import com.zalveren.miaolive.model.ChangeCdnInfo;
import com.zalveren.miaolive.model.ChannelUserEnter;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.EndPk;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.EveryDayInfo;
import com.zalveren.miaolive.model.ExperienceInfo;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FollowedUpPhone;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.GuardChargeMessage;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.GuardLevelList;
import com.zalveren.miaolive.model.GuardNotifyBarrage;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.model.IP;
import com.zalveren.miaolive.model.InviteInfo;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LeaveInfo;
import com.zalveren.miaolive.model.Like;
import com.zalveren.miaolive.model.LiveChange;
import com.zalveren.miaolive.model.LiveParameter;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.LotteryDrawNotifyBarrage;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.ModelParseUtil;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.OperateViceOwner;
import com.zalveren.miaolive.model.PkCoin;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkMvp;
import com.zalveren.miaolive.model.PkTimeOut;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.PotentialInfo;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.RecvAlterRtmpInfo;
import com.zalveren.miaolive.model.RedPacketMessage;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketRank;
import com.zalveren.miaolive.model.RedPacketRanks;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.RoomADHtml;
import com.zalveren.miaolive.model.RoomADScheme;
import com.zalveren.miaolive.model.RoomGame;
import com.zalveren.miaolive.model.RoomInvisible;
import com.zalveren.miaolive.model.RoomNotice;
import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.StarAnchor;
import com.zalveren.miaolive.model.SuperGetAnchorPushInfo;
import com.zalveren.miaolive.model.SuperTubeKitInfo;
import com.zalveren.miaolive.model.SvgaPlayInfo;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.UpdatePropTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserEnterInfo;
import com.zalveren.miaolive.model.UserRoomHideInfo;
import com.zalveren.miaolive.model.VIPExpired;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.VipSysChargeInfo;
import com.zalveren.miaolive.model.WeekStar;
import com.zalveren.miaolive.model.WinBigPrize;
import com.zalveren.miaolive.model.event.EventBindPhone;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.model.event.EventDismiss;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventEditSign;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.model.event.EventLoginFail;
import com.zalveren.miaolive.model.event.EventLoginNotifyLive;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.model.event.EventModifyGender;
import com.zalveren.miaolive.model.event.EventRedPacket;
import com.zalveren.miaolive.model.event.EventRedPacketCash;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.EventRtmpInfo;
import com.zalveren.miaolive.model.event.EventSharRedPkg;
import com.zalveren.miaolive.model.event.HomeFloatWindow;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.model.event.Parameter;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.model.event.RandomPkJoin;
import com.zalveren.miaolive.model.event.RedDot;
import com.zalveren.miaolive.model.mytask.Accomplish;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.TaskType;
import com.zalveren.miaolive.model.prop.PropGift;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.ui.fragment.AlertDialogFragment;
import com.zalveren.miaolive.ui.multiplayervideo.viewmodel.MultiplayVideoMessageDispatcher;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSession;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DialogUtil;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.socket.BaseJNISocket;
import com.zalveren.struct.StructCodec;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseSocket extends BaseJNISocket {

    /**
     * The single shared instance; it stays null until the first getInstance call creates it.
     */
    private static BaseSocket instance;

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private BaseSocket() {

    }

    /**
     * The first null check skips the lock once the instance exists. The second check runs under
     * the class lock, so a thread that waited there finds the object the first thread built and
     * does not create another.
     */
    public static BaseSocket getInstance() {
        if (instance == null) {
            synchronized (BaseSocket.class) {
                if (instance == null) {
                    instance = new BaseSocket();
                }
            }
        }
        return instance;
    }

    /**
     * Delegates to the four-argument enterRoom with flag 0 and an empty last argument, and returns
     * its int result unchanged.
     */
    public int enterRoom(int roomIdx, int userIdx) {
        return enterRoom(roomIdx, userIdx, 0, "");
    }

    /**
     * Same as the two-argument form but passes the caller's flag through.
     */
    public int enterRoom(int roomIdx, int userIdx, int flag) {
        return enterRoom(roomIdx, userIdx, flag, "");
    }

    /**
     * Calls the one-argument exitRoom with 0 and returns its result.
     */
    public int exitRoom() {
        return exitRoom(0);
    }

    /**
     * Packs the given values into one byte array with StructCodec.encode and sends it through the
     * sendMsg overload that takes a code and bytes. The layout the server receives is whatever
     * that encoder produces for these arguments.
     */
    public void sendMsg(int msgCode, Object... bytes) {
        sendMsg(msgCode, StructCodec.encode(bytes));
    }

    /**
     * Parses the login reply into a PacketHeader and posts it as EventLogin code 100. Codes 100 to
     * 107 each mark a different login-stage result in this class, so EventLogin subscribers must
     * switch on the code before casting the payload.
     */
    @Override
    public void onLoginSuccess(byte[] data, int extra) {
        PacketHeader packetHeader = new PacketHeader();
        packetHeader.parse(data);
        EventBus.getDefault().post(new EventLogin(100, packetHeader));
    }

    /**
     * The failure goes out as EventLogin 101 with the error number and the reply text after
     * bytesToTrimmedString, so subscribers get both the code and the server's message.
     */
    @Override
    public void onLoginFailed(int errorNum, byte[] data) {
        EventLoginFail eventLoginFail = new EventLoginFail();
        eventLoginFail.setErrNum(errorNum);
        eventLoginFail.setContent(NumberFormatUtil.bytesToTrimmedString(data));
        EventBus.getDefault().post(new EventLogin(101, eventLoginFail));
    }


    /**
     * The initial balance is posted as a bare EventLoginCash, the same event onCashChanged posts,
     * so one subscriber covers both the first value and later changes.
     */
    @Override
    public void onInitCash(long nCash) {
        EventLoginCash eventLoginCash = new EventLoginCash();
        eventLoginCash.setCash(nCash);
        EventBus.getDefault().post(eventLoginCash);
    }

    /**
     * The availability int is posted as EventLogin 104 without being interpreted here.
     */
    @Override
    public void onSetPresideOnline(int available) {
        EventBus.getDefault().post(new EventLogin(104, available));
    }

    @Override
    public void onSetNotifyLiveStatus(boolean isNotify) {
        EventLoginNotifyLive notifyLive = new EventLoginNotifyLive();
        notifyLive.setIsNotifyLive(isNotify);
        EventBus.getDefault().post(new EventLogin(105, notifyLive));
    }

    /**
     * The port is stored through setLiveId and the host through setLiveUrl of EventRtmpInfo, then
     * posted as EventLogin 107; subscribers must read them back from those two fields.
     */
    @Override
    public void onSetRTMPServer(int serverPort, String host) {
        EventRtmpInfo rtmpInfo = new EventRtmpInfo();
        rtmpInfo.setLiveId(serverPort);
        rtmpInfo.setLiveUrl(host);
        EventBus.getDefault().post(new EventLogin(107, rtmpInfo));
    }

    /**
     * Posted whether or not the change succeeded; the trimmed bytes become the signature text
     * beside the success flag.
     */
    @Override
    public void onFeedback4ModifySignature(boolean isSuccessful, byte[] data) {
        EventEditSign eventEditSign = new EventEditSign();
        eventEditSign.setIsSuccess(isSuccessful);
        eventEditSign.setSign(NumberFormatUtil.bytesToTrimmedString(data));
        EventBus.getDefault().post(eventEditSign);
    }

    /**
     * Posted whether or not the change succeeded; the trimmed bytes become the nickname beside the
     * success flag.
     */
    @Override
    public void onFeedback4ModifyNickName(boolean isSuccessful, byte[] data) {
        EventEditNick eventEditNick = new EventEditNick();
        eventEditNick.setIsSuccess(isSuccessful);
        eventEditNick.setNick(NumberFormatUtil.bytesToTrimmedString(data));
        EventBus.getDefault().post(eventEditNick);
    }

    /**
     * Posted as room code 20029 with a Parameter holding the user index and the contribution
     * value.
     */
    @Override
    public void onNotifyDismissManager2Room(int userIdx, int contribution) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20029, new Parameter(userIdx, contribution));
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Unlike the room-side variant, this one posts a bare EventDismiss carrying the flag and the
     * server's message.
     */
    @Override
    public void onNotifyDismissManager2Lobby(boolean isSuccessful, String msg) {
        EventDismiss eventDismiss = new EventDismiss();
        eventDismiss.setIsSuccess(isSuccessful);
        eventDismiss.setErrMsg(msg);
        EventBus.getDefault().post(eventDismiss);
    }

    /**
     * Success and failure share room code 20003. Success sends 0 and onEnterRoomFailed sends the
     * server's reason, so subscribers tell them apart only by that int.
     */
    @Override
    public void onEnterRoomSuccess() {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20003, 0);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Reuses code 20003 with the server's reason in place of the 0 that marks success.
     */
    @Override
    public void onEnterRoomFailed(int reason) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20003, reason);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Splits the buffer into count equal records of length / count bytes and builds a RoomUser
     * from at most the first 460 bytes of each. For example, count 3 and length 1500 give 500-byte
     * records read at offsets 0, 500 and 1000, each cut to 460 bytes. Count 200 and length 1500
     * give 7-byte records, used whole. A user is skipped when userList.contains finds an equal
     * one, and the list is posted as 20004.
     */
    @Override
    public void onInitUserList(int count, byte[] data, int length) {
        List<RoomUser> userList = new ArrayList<>();
        // A zero or negative count yields 0 here, and the loop condition oneLength > 0 then skips
        // parsing, so an empty list is still posted.
        int oneLength = count > 0 ? length / count : 0;
        int subLength = 460 > oneLength ? oneLength : 460;
        for (int i = 0; i < count && oneLength > 0; i++) {
            byte[] bytes = new byte[subLength];
            // Only records for which matchBytes returns true become a RoomUser; the others are
            // left out of the list.
            if (StructUtils.matchBytes(data, oneLength * i, bytes, 0, subLength)) {
                RoomUser user = new RoomUser(bytes);
                if (!userList.contains(user))
                    userList.add(user);
            }
        }
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20004, userList);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Uses the same equal split as onInitUserList, but each record is used at full length and
     * filled through fillBuffer. Duplicates are kept, and the list is posted as 20016.
     */
    @Override
    public void onInitPhoneList(int count, byte[] data, int length) {
        List<RoomUser> userList = new ArrayList<>();
        int oneLength = count > 0 ? length / count : 0;
        for (int i = 0; i < count && oneLength > 0; i++) {
            byte[] bytes = new byte[oneLength];
            if (StructUtils.matchBytes(data, oneLength * i, bytes, 0, oneLength)) {
                RoomUser user = new RoomUser();
                user.fillBuffer(bytes);
                userList.add(user);
            }
        }
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20016, userList);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The online count is posted as a plain int under 20023.
     */
    @Override
    public void onRecvOnlineNum(int onlineNum) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20023, onlineNum);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyUserEnterRoom(byte[] data, int contribution) {
        // The whole buffer becomes one RoomUser, posted as 20005; leaving users arrive separately
        // as a bare index under 20006.
        RoomUser user = new RoomUser(data);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20005, user);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyUserLeaveRoom(int userIdx) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20006, userIdx);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The gift is built from the raw buffer and posted as 20951. This code is separate from the
     * 20043 used for full-server gifts.
     */
    @Override
    public void onNotifyUserRecvGift(byte[] data, int contribution) {
        Gift gift = new Gift(data);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20951, gift);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The buffer holds JSON text with int fields fromPlat and toPlat and a string field content,
     * and the content goes through removeSpecialChars before use. An nReserved of 0 makes the chat
     * type 272 and any other value makes it 273. If the text is not valid JSON or any of the three
     * fields is missing, JSONException is caught, its trace is printed and nothing is posted.
     */
    @Override
    public void onChat(int nFromUserIdx, int nToUserIdx, int nReserved, byte[] buffer, int contribution) {
        try {
            JSONObject jsonObject = new JSONObject(NumberFormatUtil.bytesToTrimmedString(buffer));
            Chat chat = new Chat();
            chat.setFromUserIdx(nFromUserIdx);
            chat.setFromPlat(jsonObject.getInt("fromPlat"));
            chat.setToPlat(jsonObject.getInt("toPlat"));
            String content = jsonObject.getString("content");
            chat.setToUserIdx(nToUserIdx);
            chat.setType(nReserved == 0 ? 272 : 273);
            chat.setContent(NumberFormatUtil.removeSpecialChars(content));
            EventRoomMessage eventRoomMessage = new EventRoomMessage(20007, chat);
            EventBus.getDefault().post(eventRoomMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRecvUpMicRequest(byte[] data, int contribution) {
        InviteInfo inviteInfo = new InviteInfo(data);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20017, inviteInfo);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyUpMicSuccess(byte[] data, int contribution) {
        AnchorUpInfo anchorUpInfo = new AnchorUpInfo(data);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20010, anchorUpInfo);
        EventBus.getDefault().post(eventRoomMessage);

    }

    @Override
    public void onNotifyDownMicSuccess(byte[] data, int contribution) {
        LeaveInfo info = new LeaveInfo(data);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20015, info);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * msgType 102 becomes chat type 278 and any type other than 102 or 200 becomes 274; both are
     * posted as 20013. Type 200 becomes 273 and is posted as 20007, the same code and type onChat
     * uses for non-zero nReserved. It then returns early so it is not posted a second time as
     * 20013.
     */
    @Override
    public void onNotifySystemMsg(int msgType, byte[] notice, int contribution) {
        Chat chat = new Chat();
        chat.setContent(NumberFormatUtil.bytesToTrimmedString(notice));
        if (msgType == 102) {
            chat.setType(278);
        } else if (msgType == 200) {
            chat.setType(273);
            EventRoomMessage eventRoomMessage = new EventRoomMessage(20007, chat);
            EventBus.getDefault().post(eventRoomMessage);
            return;
        } else {
            chat.setType(274);
        }
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20013, chat);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The trimmed error text is posted as room code 20012 first. Then the raw bytes and length
     * also go to MultiplayVideoMessageDispatcher, so both the room and the multi-video side see
     * every error.
     */
    @Override
    public void onNotifyErrorMsg(int code, byte[] msg, int length) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20012, new Parameter(code, NumberFormatUtil.bytesToTrimmedString(msg)));
        EventBus.getDefault().post(eventRoomMessage);

        MultiplayVideoMessageDispatcher.dispatchMessage(code, msg, length);
    }

    @Override
    public void onLuckyWin(byte[] bytes, int length) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20014, new LuckyWin(bytes));
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Reads three 4-byte ints at offsets 0, 4 and 8 as sender, receiver and count. A like whose
     * sender equals User.get().getIdx() returns before posting, so only other users' likes reach
     * code 20020.
     */
    @Override
    public void onLike(byte[] data, int length) {
        Like like = new Like();
        like.setFromUserIdx(StructUtils.readInt(data, 0));
        like.setToUserIdx(StructUtils.readInt(data, 4));
        like.setCount(StructUtils.readInt(data, 8));

        if (like.getFromUserIdx() == User.get().getIdx())
            return;

        EventRoomMessage eventRoomMessage = new EventRoomMessage(20020, like);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onLightPreside(int userCount, int flag) {
        // The user count is posted as a plain int under 20026.
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20026, userCount);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Posts code 20022 with a null payload; subscribers act on the code alone.
     */
    @Override
    public void onRemoteLogin() {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20022, null);
        EventBus.getDefault().post(eventRoomMessage);

    }

    /**
     * The new balance is posted twice: as EventLoginCash for balance listeners and as room code
     * 20011, where it is turned into a decimal string. Room subscribers must parse it back if they
     * need a number.
     */
    @Override
    public void onCashChanged(long cash) {
        EventLoginCash eventLoginCash = new EventLoginCash();
        eventLoginCash.setCash(cash);
        EventBus.getDefault().post(eventLoginCash);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20011, cash + "");
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * KickOut, holding the user index and position, is posted both bare and inside room code
     * 20027. Bare KickOut subscribers and room-message subscribers therefore each receive it.
     */
    @Override
    public void onNotifyKickOutUser(int userIdx, int position, int duration) {
        KickOut kickOut = new KickOut(userIdx, position);
        EventBus.getDefault().post(kickOut);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20027, kickOut);
        EventBus.getDefault().post(eventRoomMessage);
    }


    /**
     * Pause and resume share code 20031 and differ only in the second Parameter value: 1 here and
     * 0 in onNotifyResumeLive.
     */
    @Override
    public void onNotifyPauseLive(int userIdx) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20031, new Parameter(userIdx, 1));
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyResumeLive(int userIdx) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20031, new Parameter(userIdx, 0));
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The open flag travels as the second Parameter value under 20030, beside the user index.
     */
    @Override
    public void onNotifyAudioStatusChanged(int userIdx, boolean open) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20030, new Parameter(userIdx, open));
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * An empty first part takes its text from the bl_title string resource. Otherwise both parts
     * are trimmed and joined in order, and the result is posted as 10021.
     */
    @Override
    public void onNotifyBlockUser(byte[] words1, byte[] words2) {
        String content = words1.length == 0 ? AppHolder.getInstance().getString(R.string.bl_title) : NumberFormatUtil.bytesToTrimmedString(words1) + NumberFormatUtil.bytesToTrimmedString(words2);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(10021, content);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyAttentionPreside(int userIdx, int nOper) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20035, new Parameter(userIdx, nOper));
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The cost is a long, carried in the Parameter under 20032; the baby degree change below uses
     * 20033.
     */
    @Override
    public void onNotifyPresideFoodChanged(int userIdx, long cost) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20032, new Parameter(userIdx, cost));
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyPresideBabyChanged(int userIdx, int babyDegree) {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20033, new Parameter(userIdx, babyDegree));
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * UserEnterInfo is filled through fillBuffer rather than a constructor and posted as 20038.
     */
    @Override
    public void onNotifyUserEnterLiveRoomEx(byte[] data, int length) {
        UserEnterInfo userEnterInfo = new UserEnterInfo();
        userEnterInfo.fillBuffer(data);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20038, userEnterInfo);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyChangeMajorMic(int userIdx, int microphone) {
        // Only the microphone value is posted, as 20036.
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20036, microphone);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The type argument is stored through setToIdx, so a subscriber reading the target index of
     * this Barrage gets the type value. It is posted as 20039, the code every barrage kind in this
     * class shares.
     */
    @Override
    public void onNotifyShotBarrage(int userIdx, int type, byte[] content) {
        Barrage barrage = new Barrage();
        barrage.setFromIdx(userIdx);
        barrage.setToIdx(type);
        barrage.setContent(NumberFormatUtil.bytesToTrimmedString(content));
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * eventStatus goes into setIdx and nReserved into setIndex, the red-packet flag is set to
     * true, and the result is posted as 20040.
     */
    @Override
    public void onNotifySendRedPackage(int eventStatus, int nReserved) {
        EventRedPacket eventRedPacket = new EventRedPacket();
        eventRedPacket.setIdx(eventStatus);
        eventRedPacket.setIndex(nReserved);
        eventRedPacket.setRedPacket(true);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20040, eventRedPacket);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * The user's own red-package count is posted as the cash value of EventRedPacketCash, outside
     * the room-message channel.
     */
    @Override
    public void onNotifyUnpackRedPackage(int nOwnRedPackageCount) {
        EventRedPacketCash eventRedPacketCash = new EventRedPacketCash();
        eventRedPacketCash.setCash(nOwnRedPackageCount);
        EventBus.getDefault().post(eventRedPacketCash);
    }

    /**
     * Cuts notice into count ranks of contribution / count bytes each and parses at most
     * RedPacketRank.bufferLen bytes of every record. For example, contribution 300 and count 3
     * read 100-byte records at offsets 0, 100 and 200. When either value is zero or less, no ranks
     * are parsed, but RedPacketRanks with the index and own cash is still posted as 30001 with an
     * empty list.
     */
    @Override
    public void onNotifyRedPackageResult(int nOwnRedPackageCount, int nReserved, int count, byte[] notice, int contribution) {

        ArrayList<RedPacketRank> rankList = new ArrayList<>();

        if (contribution > 0 && count > 0) {
            int lenPerUnit = contribution / count;
            int bufferLen = RedPacketRank.bufferLen > lenPerUnit ? lenPerUnit : RedPacketRank.bufferLen;

            for (int i = 0; i < count; i++) {
                byte[] bytes = new byte[bufferLen];
                if (StructUtils.matchBytes(notice, lenPerUnit * i, bytes, 0, bufferLen)) {
                    rankList.add(new RedPacketRank(bytes));
                }
            }
        }

        RedPacketRanks rank = new RedPacketRanks();
        rank.setIndex(nReserved);
        rank.setOwnCash(nOwnRedPackageCount);
        rank.setRanks(rankList);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(30001, rank);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyFullServerMsg(byte[] data, int length) {
        // Text that is empty after trimming is dropped. Otherwise it becomes a string-built
        // Barrage that shares code 20039 with the other barrages.
        String content = NumberFormatUtil.bytesToTrimmedString(data);
        if (TextUtils.isEmpty(content)) return;
        Barrage barrage = new Barrage(content);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyFullServerGift(byte[] bytes, int length) {
        // Follows the same empty-text check as onNotifyFullServerMsg, but the text builds a Gift
        // posted as 20043.
        String content = NumberFormatUtil.bytesToTrimmedString(bytes);
        if (TextUtils.isEmpty(content)) return;
        Gift gift = new Gift(content);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20043, gift);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyVideoInfo(byte[] bytes, int length) {
        // Only fills the LiveParameter singleton from the bytes and posts no event, so readers
        // must query LiveParameter after this callback has run.
        LiveParameter.getInstance().init(bytes);
    }

    @Override
    public void onNotifyChangeStar(int userStar) {
        // The star value is posted as a decimal string, not an int, under 20045.
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20045, String.valueOf(userStar));
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyUpdateUserExp(byte[] bytes, int length) {
        // ExperienceInfo is built from the bytes and posted as 20047.
        ExperienceInfo experienceInfo = new ExperienceInfo(bytes);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20047, experienceInfo);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyExtraLoginInfo(byte[] data, int length) {
        // The extra login data is posted as a bare EventExInfo, outside both the EventLogin and
        // the room channels.
        EventExInfo eventExInfo = new EventExInfo(data);
        EventBus.getDefault().post(eventExInfo);

    }

    @Override
    public void onNotifyInviteRedPkgEntry(byte[] bytes, int length) {


    }

    @Override
    public void onNotifyRecvInviteRedPkg(int pulldown, byte[] bytes, int length) {

    }

    @Override
    public void onNotifyUnpackInviteRedPkg(byte[] bytes, int length) {

    }

    /**
     * Reads four 4-byte ints at offsets 0, 4, 8 and 12 into the shared count, total count, next
     * share time and result. The manager is updated before the 30000 event is posted, so a
     * subscriber that reads ShareTaskManager sees the new values.
     */
    @Override
    public void onNotifyWeiXinShareInfo(byte[] bytes, int length) {
        ShareTask shareTask = new ShareTask();
        shareTask.setSharedCount(StructUtils.readInt(bytes, 0));
        shareTask.setTotalCount(StructUtils.readInt(bytes, 4));
        shareTask.setNextShareTime(StructUtils.readInt(bytes, 8));
        shareTask.setResult(StructUtils.readInt(bytes, 12));
        ShareTaskManager.getInstance().updateShareTask(shareTask);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(30000, shareTask);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyRoomADHtml(byte[] data, int length) {
        // Drops text that is empty after trimming, and JSON for which GsonUtils.fromJson2 returns
        // null. A parsed RoomADHtml is shown as a Chat under 20013, the code system notices also
        // use.
        String html = NumberFormatUtil.bytesToTrimmedString(data);
        if (TextUtils.isEmpty(html)) return;
        RoomADHtml roomADHtml = GsonUtils.fromJson2(html, RoomADHtml.class);
        if (roomADHtml == null) return;
        Chat chat = new Chat(roomADHtml);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20013, chat);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyRoomADScheme(byte[] data, int length) {
        // Handles the scheme variant the same way as onNotifyRoomADHtml: an empty or unparsable
        // payload is dropped, and the rest becomes a Chat under 20013.
        String scheme = NumberFormatUtil.bytesToTrimmedString(data);
        if (TextUtils.isEmpty(scheme)) return;
        RoomADScheme roomADScheme = GsonUtils.fromJson2(scheme, RoomADScheme.class);
        if (roomADScheme == null) return;
        Chat chat = new Chat(roomADScheme);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20013, chat);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyEnterRoomEffect(int nameLen, byte[] data, int length) {
        new Parameter(nameLen, NumberFormatUtil.bytesToTrimmedString(data));
    }

    @Override
    public void onNotifyLookupRTMPInfo(int Level) {
        // The level argument is stored through setSuperIdx on AnchorSendPushInfo, which is posted
        // bare.
        AnchorSendPushInfo anchorSendPushInfo = new AnchorSendPushInfo();
        anchorSendPushInfo.setSuperIdx(Level);
        EventBus.getDefault().post(anchorSendPushInfo);
    }

    @Override
    public void onNotifyRecvRTMPInfo(int result, byte[] Rtmpinfo, int length) {
        // Only the trimmed text reaches SuperGetAnchorPushInfo.setResult, and the object is posted
        // bare rather than as a room message.
        SuperGetAnchorPushInfo superGetAnchorPushInfo = new SuperGetAnchorPushInfo();
        superGetAnchorPushInfo.setResult(NumberFormatUtil.bytesToTrimmedString(Rtmpinfo));
        EventBus.getDefault().post(superGetAnchorPushInfo);
    }

    @Override
    public void onNotifyRecvAlterRTMPLine(int udpport, byte[] szSessionID, int tmpStamp) {
        // The port, trimmed session id and stamp go into RecvAlterRtmpInfo in that order, and the
        // object is posted bare.
        RecvAlterRtmpInfo recvAlterRtmpInfo = new RecvAlterRtmpInfo(udpport, NumberFormatUtil.bytesToTrimmedString(szSessionID), tmpStamp);
        EventBus.getDefault().post(recvAlterRtmpInfo);
    }

    /**
     * No event is posted. The VIPExpired is stored in AppHolder with its notify flag set, for code
     * that reads it later. onNotifyVipOverdue stores the same shape with level and days both 0.
     */
    @Override
    public void onNotifyVipDeadline(int dayLeft, int vipLevel) {
        VIPExpired vipExpired = new VIPExpired();
        vipExpired.setLevel(vipLevel);
        vipExpired.setDay(dayLeft);
        vipExpired.setNotify(true);
        AppHolder.getInstance().setVipExpired(vipExpired);
    }

    /**
     * Game-lucky text uses the Barrage(String, boolean) constructor with true, while
     * onNotifyUpgradeTip passes false; both share code 20039 and drop empty text.
     */
    @Override
    public void onNotifyGameLucky(byte[] bytes, int length) {
        String content = NumberFormatUtil.bytesToTrimmedString(bytes);
        if (TextUtils.isEmpty(content)) return;
        Barrage barrage = new Barrage(content, true);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyVipOverdue() {
        VIPExpired vipExpired = new VIPExpired();
        vipExpired.setLevel(0);
        vipExpired.setDay(0);
        vipExpired.setNotify(true);
        AppHolder.getInstance().setVipExpired(vipExpired);
    }

    /**
     * Task id 0 sets the sign state in TaskManager to 1 before the Reward is posted, so a
     * subscriber that reads the task state already sees the update.
     */
    @Override
    public void onNotifyTaskReward(int taskID, int taskInit, int taskTarget) {
        if (taskID == 0) {
            TaskManager.getInstance().getTask().getSignInfo().setSignState(1);
        }

        Reward reward = new Reward(taskID, taskInit, taskTarget);
        EventBus.getDefault().post(reward);
    }

    /**
     * Ids 13, 14 and 15 first get an Accomplish event. Then each list in the task map is searched
     * for the first entry with the same id, which receives the status, progress and target. Code
     * 8000 is posted once with no payload and the method returns, so later entries sharing that id
     * are not updated. When no entry matches, no 8000 event is posted.
     */
    @Override
    public void onNotifyTaskCompleted(int taskID, int taskInit, int taskTarget, int result) {
        if (taskID == 13 || taskID == 14 || taskID == 15) {
            Accomplish accomplish = new Accomplish(taskID, taskInit, taskTarget, result);
            EventBus.getDefault().post(accomplish);
        }

        for (Map.Entry<String, List<MyTask.EveryDayTask>> entry : TaskManager.getInstance().getTask().getTaskMap().entrySet()) {
            List<MyTask.EveryDayTask> list = entry.getValue();
            for (MyTask.EveryDayTask everyDayTask : list) {
                if (everyDayTask.getId() == taskID) {
                    everyDayTask.setTaskStatus(result);
                    everyDayTask.setCompletion(taskInit);
                    everyDayTask.setAllCpt(taskTarget);

                    EventRoomMessage eventRoomMessage = new EventRoomMessage(8000, null);
                    EventBus.getDefault().post(eventRoomMessage);
                    return;
                }
            }
        }
    }

    @Override
    public void onNotifyCertification(int nToUserIdx, int stateCode, byte[] tips, int length) {
        // A recipient index of exactly 1 sets the flag passed to the RealNameAuth constructor.
        // Status and tip bytes are filled in afterwards, and the object is posted bare.
        RealNameAuth realNameAuth = new RealNameAuth(nToUserIdx == 1);
        realNameAuth.setStatus(stateCode);
        realNameAuth.fillBuffer(tips);

        EventBus.getDefault().post(realNameAuth);
    }

    @Override
    public void onNotifyUpgradeTip(byte[] strMsg, int length) {
        String content = NumberFormatUtil.bytesToTrimmedString(strMsg);
        if (TextUtils.isEmpty(content)) return;
        // Empty tips are dropped, and the rest become a full-server style Barrage under 20039 with
        // false as the second constructor argument.
        Barrage barrage = new Barrage(content, false);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyStarLiveInfo(int validDuration, int totalDuration) {
        // The valid and total durations are posted bare in SuperTubeKitInfo.
        SuperTubeKitInfo superTubeKitInfo = new SuperTubeKitInfo();
        superTubeKitInfo.setValidDuration(validDuration);
        superTubeKitInfo.setTotalDuration(totalDuration);
        EventBus.getDefault().post(superTubeKitInfo);
    }

    @Override
    public void onSetBindPhoneStatus(boolean bindPhone) {

    }

    @Override
    public void onNotifyUpdateHeadPhoto(int status, int headImg, byte[] largeImgUrl, int length) {
        // Only headImg reaches subscribers, posted as EventLogin 106.
        EventBus.getDefault().post(new EventLogin(106, headImg));
    }

    @Override
    public void onNotifyAccountFreezed(int isFreeze) {
        // The raw freeze flag is posted as EventLogin 103.
        EventBus.getDefault().post(new EventLogin(103, isFreeze));
    }


    /**
     * Firework events use the 40000 range. This callback posts 40003, the broadcast firecracker
     * posts 40002, the wormhole transfer posts 40000, and the wormhole fade posts 40001 with no
     * payload.
     */
    @Override
    public void onNotifyRecvFirework(byte[] bytes, int length) {
        Firework firework = new Firework();
        firework.fillBuffer(bytes);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(40003, firework);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyRecvFireworkBroadcast(byte[] bytes, int length) {
        FireworkFirecracker firecracker = new FireworkFirecracker();
        firecracker.fillBuffer(bytes);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(40002, firecracker);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyRecvFireworkWormhole(byte[] bytes, int length) {
        FireworkTransfer firecracker = new FireworkTransfer();
        firecracker.fillBuffer(bytes);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(40000, firecracker);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyFadeFireworkWormhole() {
        EventRoomMessage eventRoomMessage = new EventRoomMessage(40001, null);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifySysModuleMsg(int module, byte[] strMsg, int length) {


    }

    @Override
    public void onNotifySignSuccess(int starVer, int signDesc, int length) {

    }

    @Override
    public void onSystemNotice(byte[] strMsg) {

    }

    @Override
    public void onNotifyBlockChat(int type, int length) {

    }

    /**
     * 发送广播消息Tips
     *
     * @param bytes 消息
     * @param length 消息长度
     */
    @Override
    public void onNotifySendBroadcastLimit(byte[] bytes, int length) {
        // Drops text that is empty after trimming, and JSON that does not parse to a BarrageLimit.
        // The parsed limit is posted as 20079.
        String content = NumberFormatUtil.bytesToTrimmedString(bytes);
        if (TextUtils.isEmpty(content)) return;
        BarrageLimit barrageLimit = GsonUtils.fromJson2(content, BarrageLimit.class);
        if (barrageLimit == null) return;
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20079, barrageLimit);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * 礼物雨
     * @param bytes 消息
     * @param length 消息长度
     */
    @Override
    public void onNotifyGiftRain(byte[] bytes, int length) {
        // GiftRain is filled through fillBuffer and posted as 20078.
        GiftRain giftRain = new GiftRain();
        giftRain.fillBuffer(bytes);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20078, giftRain);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyStarHotRank(byte[] bytes, int length) {

    }

    @Override
    public void onNotifyCancelStarHotRank(byte[] bytes, int length) {

    }

    @Override
    public void onNotifyShareLive(byte[] bytes, int length) {
        // Reads two 4-byte ints at offsets 0 and 4, the user index and share star, into a
        // Parameter posted as 20052.
        int idx = StructUtils.readInt(bytes, 0);
        int shareStar = StructUtils.readInt(bytes, 4);
        Parameter parameter = new Parameter(idx, shareStar);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(20052, parameter);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * 关注的明星开播了
     * @param bytes 明星信息
     * @param length 长度
     */
    @Override
    public void onNotifyFollowedStarUpPhone(byte[] bytes, int length) {
        // FollowedUpPhone is filled from the bytes and posted bare rather than as a room message.
        FollowedUpPhone followedUpPhone = new FollowedUpPhone();
        followedUpPhone.fillBuffer(bytes);
        EventBus.getDefault().post(followedUpPhone);
    }

    @Override
    public void onNotifyRoomGameShotbarrage(byte[] bytes, int length) {

    }

    @Override
    public void onNotifyPrepareChangeVideoLine(byte[] bytes, int length) {

    }

    /**
     * 周星榜信息
     *
     * @param starCount 榜单个数
     * @param bytes     传过来的数组
     * @param length    总长度
     */
    @Override
    public void onNotifyWeekStars(int starCount, byte[] bytes, int length) {
        // Splits the buffer into starCount equal records of length / starCount bytes; for example,
        // 4 stars in 400 bytes give 100-byte records at offsets 0, 100, 200 and 300. The finished
        // list goes to WeekStarManager through setWeekStars and no event is posted. A zero count
        // stores an empty list.
        List<WeekStar> weekStars = new ArrayList<>();
        int len = starCount > 0 ? length / starCount : 0;
        for (int i = 0; i < starCount && len > 0; i++) {
            byte[] subBytes = new byte[len];
            if (StructUtils.matchBytes(bytes, len * i, subBytes, 0, len)) {
                WeekStar weekStar = new WeekStar();
                weekStar.fillBuffer(subBytes);
                weekStars.add(weekStar);
            }
        }
        WeekStarManager.getInstance().setWeekStars(weekStars);
    }

    @Override
    public void onNotifyReadyChangeVideoLine(byte[] bytes, int length) {

    }

    @Override
    public void onNotifyRoomWatchTaskTime(int taskTime) {

    }

    /**
     * 房间游戏ID
     * @param bytes 消息
     * @param length 消息长度
     */
    @Override
    public void onNotifyRoomGameID(byte[] bytes, int length) {
        // Returns without posting when AppFlavor.isCheckingFor reports true for the two given
        // flavor codes, or when isLowGrade is true. Otherwise a RoomGame is built from the bytes
        // and posted as 40012.
        if (AppFlavor.isCheckingFor("M00156", "M00123")) return;
        if (AppFlavor.isLowGrade()) return;
        RoomGame roomGame = new RoomGame(bytes);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(40012, roomGame);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyRoomCaptureVideoWhiteList(byte[] bytes, int length) {

    }

    @Override
    public void onNotifyRoomActive(byte[] bytes, int length) {

    }

    @Override
    public void onNotifyRoomGameChampion(byte[] bytes, int length) {

    }

    @Override
    public void onNotifyFireworkSuccessed(int code, int value, int extra) {

    }

    @Override
    public void onNotifyUserEnterLiveRoom(int userIdx, int roomId, int flag) {

    }

    /**
     * ID 更改
     * @param oldIdx 旧ID
     * @param newIdx 新ID
     */
    @Override
    public void onNotifyChangeIDx(int oldIdx, int newIdx) {
        // Both indices are stored on the shared User, the new one first, and no event is posted.
        User.get().setNewIdx(newIdx);
        User.get().setOldIdx(oldIdx);
    }

    /**
     *
     * @param bytes 消息
     * @param length 消息长度
     */
    @Override
    public void onNotifyLiveChangeLine(byte[] bytes, int length) {
        // LiveChange is built from the bytes and posted as 40013.
        LiveChange liveChange = new LiveChange(bytes);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(40013, liveChange);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     *
     * @param bytes 消息
     * @param length 消息长度
     */
    @Override
    public void onNotifyLuckyWinAnimation(byte[] bytes, int length) {
        // WinBigPrize is built from the bytes and posted as 40014.
        WinBigPrize winBigPrize = new WinBigPrize(bytes);
        EventRoomMessage eventRoomMessage = new EventRoomMessage(40014, winBigPrize);
        EventBus.getDefault().post(eventRoomMessage);
    }

    @Override
    public void onNotifyMiaoPaiMsg(byte[] bytes, int length) {
        // Reads the 4-byte ints at offsets 0 and 4. The red-dot count posted is the unread value
        // plus 1, so 2 unread give RedDot(3).
        int type = StructUtils.readInt(bytes, 0);
        int unRead = StructUtils.readInt(bytes, 4);
        RedDot miaoPaiMsg = new RedDot(unRead + 1);
        EventBus.getDefault().post(miaoPaiMsg);
    }

    /**
     * 星秀额外消息
     * @param bytes 消息
     * @param length 消息长度
     */
    @Override
    public void onNotifyStarExtraInfo(byte[] bytes, int length) {
        // StarAnchor goes out as EventLogin 102, alongside the other login-stage results rather
        // than on the room channel.
        StarAnchor starAnchor = new StarAnchor(bytes);
        EventBus.getDefault().post(new EventLogin(102, starAnchor));
    }

    /**
     *
     * @param bytes 通知
     * @param length 长度
     */
    @Override
    public void onNotifyRoomNotice(byte[] bytes, int length) {
        // Drops text that is empty after trimming, JSON that parses to null, and notices whose
        // content is empty after trimming. The rest are posted as 40015.
        String content = NumberFormatUtil.bytesToTrimmedString(bytes);
        if (TextUtils.isEmpty(content)) return;
        RoomNotice roomNotice = GsonUtils.fromJson2(content, RoomNotice.class);
        if (roomNotice == null || TextUtils.isEmpty(roomNotice.getContent().trim())) return;
        EventRoomMessage eventRoomMessage = new EventRoomMessage(40015, roomNotice);
        EventBus.getDefault().post(eventRoomMessage);
    }

    /**
     * Handles each message code that has no dedicated callback. Most cases parse the bytes into a
     * model and post it, some under a different room code than the incoming one, and a few only
     * update User or a manager. Unlisted codes fall to default, which hands them to
     * MultiplayVideoMessageDispatcher and then to VoiceRoomSession.parse, so both parsers see
     * every unmatched code.
     */
    @Override
    public void onDefaultMessage(int msgCode, byte[] data, int length) {
        Log.d("jni", "onDefaultMessage: " + msgCode);
        switch (msgCode) {
            // 9999 and 51101 both go through handleServerToast, which picks a toast or EventCash
            // from the leading type int.
            case 9999:
                handleServerToast(data);
                break;
            case 3018: {
                // The sign state, count, price and icon URL from EveryDayInfo are stored in
                // TaskManager; no event is posted.
                EveryDayInfo everyDayInfo = ModelParseUtil.parseEveryDayInfo(data);
                TaskManager.getInstance().setSignInfo(everyDayInfo.getSignState(), everyDayInfo.getNum(), everyDayInfo.getPrice(), everyDayInfo.getIconUrl());
            }
            break;
            case 3019:
                // The trimmed text is wrapped in EventBindPhone and posted bare.
                EventBus.getDefault().post(new EventBindPhone(NumberFormatUtil.bytesToTrimmedString(data)));
                break;
            case 10038: {
                EventModifyGender eventModifyGender = new EventModifyGender(data);
                EventBus.getDefault().post(eventModifyGender);
            }
            break;
            case 51101: {
                handleServerToast(data);
            }
            break;
            case 3032: {
                EventBus.getDefault().post(new EventSharRedPkg(data));
            }
            break;
            case 10039: {
                PhoneBindInfo info = new PhoneBindInfo(data);
                EventBus.getDefault().post(info);
            }
            break;
            case 5001: {
                // Acts only when the current user is a tourist, posting a Tourist with both the
                // bind and tourist flags true. Code 10035 below posts a Tourist with only the
                // tourist flag set, whatever the user type.
                if (User.get().isTourist()) {
                    Tourist tourist = new Tourist();
                    tourist.setBind(true);
                    tourist.setTourist(true);
                    EventBus.getDefault().post(tourist);
                }
            }
            break;
            case 10035: {
                Tourist tourist = new Tourist();
                tourist.setTourist(true);
                EventBus.getDefault().post(tourist);
            }
            break;
            case 125: {
                TgHTTPUserCharge charge = new TgHTTPUserCharge(data);
                // Stores the potential flag on User before posting. postSticky keeps the event, so
                // a subscriber registered later still receives the most recent charge info.
                User.get().setIsPotential(charge.getIsPotential());
                EventBus.getDefault().postSticky(charge);
            }
            break;
            case 1034:
                // Posted sticky as well, so a later subscriber receives the last LotteryCount.
                EventBus.getDefault().postSticky(new LotteryCount(data));
                break;
            case 3052: {
                handleTaskInfo(data);
            }
            break;
            case 3157: {
                // TaskManager parses the package-task bytes itself.
                TaskManager.getInstance().loadPackageTasks(data);
            }
            break;
            case 3118: {
                // Every package task with the same id gets the new description and finish status,
                // not only the first match. The UpdatePropTask is posted afterwards in every case.
                UpdatePropTask updatePropTask = new UpdatePropTask(data);
                List<MyTask.PackageTask> list = TaskManager.getInstance().getTask().getPackageTasks();
                for (int i = 0; i < list.size(); i++) {
                    MyTask.PackageTask packageTask = list.get(i);
                    if (packageTask.getId() == updatePropTask.getId()) {
                        packageTask.setDes(updatePropTask.getDesc());
                        packageTask.setStatus(updatePropTask.getFinish());
                    }
                }
                EventBus.getDefault().post(updatePropTask);
            }
            break;
            case 3119: {
                PropGift.PropModel gift = new PropGift.PropModel(data);
                // PropModel is built from the bytes and posted under the incoming code 3119.
                EventRoomMessage eventRoomMessage = new EventRoomMessage(3119, gift);
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 90001: {
                EventBus.getDefault().post(new EventLotteryMsg("MESSAGE_SUCCESS"));
            }
            break;
            // Error codes 205 and 206 are posted as EventErrorMsg for a subscriber to handle; any
            // other code only shows its message as a toast.
            case 99999://通用错误返回
                EventErrorMsg msg = new EventErrorMsg(data);
                if (msg.getCode() == 205 || msg.getCode() == 206) {
                    EventBus.getDefault().post(msg);
                } else {
                    ToastUtil.showToastText(msg.getMsg());
                }
                break;
            case 11001: {
                // Reads the user index, checking flag and state as 4-byte ints at offsets 0, 4 and
                // 8. The checking flag is stored on User for every such message. The dialog
                // appears only when the message is for the current user, state is 0 and checking
                // is 1.
                int userIdx = StructUtils.readInt(data, 0);
                int checking = StructUtils.readInt(data, 4);
                int state = StructUtils.readInt(data, 8);
                User.get().setAnchor1v1IsChecking(checking);
                if (userIdx == User.get().getIdx() && state == 0 && checking == 1) {
                    // Casts the current activity to FragmentActivity to host the dialog. The
                    // dialog is not cancelable, so it closes only through its button, which goes
                    // to onExitConfirmed.
                    FragmentActivity activity = (FragmentActivity) AppHolder.getInstance().getCurrentActivity();
                    AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance(activity.getString(R.string.approve_need_relogin));
                    dialogFragment.setButtonClickListener((dialog, which) -> onExitConfirmed(activity, dialog, which));
                    dialogFragment.setCancelable(false);
                    dialogFragment.showIfNotShowing(activity.getSupportFragmentManager());
                }
            }
            break;
            case 11002: {
                // Passes the bytes on to the onSystemNotice override.
                onSystemNotice(data);
            }
            break;
            case 11003: {
                new MessageInfo(data);
            }
            break;
            case 20912: {
                // 20912, 20913 and 20914 are parsed by ModelParseUtil and posted under the same
                // code they arrived with.
                RedPacketProgress redPacketProgress = ModelParseUtil.parseRedPacketProgress(data);
                EventRoomMessage message = new EventRoomMessage(20912, redPacketProgress);
                EventBus.getDefault().post(message);
            }
            break;
            case 20913: {
                RedPacketOpen redPacketOpen = ModelParseUtil.parseRedPacketOpen(data);
                EventRoomMessage message = new EventRoomMessage(20913, redPacketOpen);
                EventBus.getDefault().post(message);
            }
            break;
            case 20914: {
                RedPacketStatus redPacketStatus = ModelParseUtil.parseRedPacketStatus(data);
                EventRoomMessage message = new EventRoomMessage(20914, redPacketStatus);
                EventBus.getDefault().post(message);
            }
            break;
            case 20915: {
                // Only the 4-byte int at offset 0 is posted, as 20915.
                int redSentIdx = StructUtils.readInt(data, 0);
                EventRoomMessage message = new EventRoomMessage(20915, redSentIdx);
                EventBus.getDefault().post(message);
            }
            break;
            case 20916: {
                RedPacketMessage redPacketMessage = ModelParseUtil.parseRedPacketMessage(data);
                Chat chat = new Chat();
                // A message type of 1 becomes chat type 292 and any other value 294. The anchor id
                // is set as the sender, and the chat joins ordinary chat under 20007.
                chat.setType(redPacketMessage.getMsgType() == 1 ? 292 : 294);
                chat.setRedPacketMessage(redPacketMessage);
                chat.setFromUserIdx(redPacketMessage.getAnchorId());
                EventRoomMessage message = new EventRoomMessage(20007, chat);
                EventBus.getDefault().post(message);
            }
            break;
            case 20900: {
                // Sticker info is posted under the incoming code 20900.
                RoomStickerInfo roomStickerInfo = ModelParseUtil.parseRoomStickerInfo(data);
                EventRoomMessage message = new EventRoomMessage(20900, roomStickerInfo);
                EventBus.getDefault().post(message);
            }
            break;
            case 20901: {
                // The parsed guard levels go to GuardLevelManager through setGuardLevels, and no
                // event is posted.
                GuardLevelList guardLevelList = new GuardLevelList(data);
                List<GuardLevelList.GuardLevel> guardLevelList1 = guardLevelList.getGuardLevels();
                GuardLevelManager.getInstance().setGuardLevels(guardLevelList1);
            }
            break;
            case 20902: {
                // Received as 20902 but posted as 20822, so subscribers must listen for 20822.
                FreeShotBarrage shotBarrage = ModelParseUtil.parseFreeShotBarrage(data);
                EventRoomMessage message = new EventRoomMessage(20822, shotBarrage);
                EventBus.getDefault().post(message);
            }
            break;
            case 20903: {
                GuardChargeMessage guardChargeMessage = ModelParseUtil.parseGuardChargeMessage(data);
                // A null parse returns from onDefaultMessage entirely; nothing follows the switch,
                // so this ends the handling just as break would.
                if (guardChargeMessage == null) return;
                // A type 11 full-server Barrage carries the charge text, the sender and a
                // GuardNotifyBarrage for the level, and shares 20039 with the other barrages.
                Barrage barrage = new Barrage();
                barrage.setType(11);
                barrage.setFromIdx(guardChargeMessage.getUseridx());
                barrage.setContent(guardChargeMessage.getChargeInfo());
                barrage.setIsFullServer(true);
                barrage.setGuardNotifyBarrage(new GuardNotifyBarrage(guardChargeMessage.getLevel()));

                EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
                EventBus.getDefault().post(eventRoomMessage);

                // The charging user's level is passed to addOrUpdateGuardLevel, so the manager
                // holds it without a new 20901 list.
                GuardLevelList.GuardLevel guardLevel = new GuardLevelList.GuardLevel();
                guardLevel.setGuardLevel(guardChargeMessage.getLevel());
                guardLevel.setUseridx(guardChargeMessage.getUseridx());
                GuardLevelManager.getInstance().addOrUpdateGuardLevel(guardLevel);

                // For the current user the room_guard_open_record flag is stored as true and the
                // message is posted as 20810; for any other user it is posted as 20840.
                if (User.get().getIdx() == guardChargeMessage.getUseridx()) {
                    KeyValueStore.putBoolean("room_guard_open_record", true);

                    EventRoomMessage eventRoomMessage1 = new EventRoomMessage(20810, guardChargeMessage);
                    EventBus.getDefault().post(eventRoomMessage1);
                } else {
                    EventRoomMessage eventRoomMessage1 = new EventRoomMessage(20840, guardChargeMessage);
                    EventBus.getDefault().post(eventRoomMessage1);
                }
            }
            break;
            case 1039: {
                GuardExpireInfo guardExpireInfo = ModelParseUtil.parseGuardExpireInfo(data);
                // Posted sticky so a subscriber registered later still gets the last expiry info.
                EventBus.getDefault().postSticky(guardExpireInfo);
            }
            break;
            case 20904: {
                RoomInvisible roomInvisible = ModelParseUtil.parseRoomInvisible(data);
                // Received as 20904 but posted as 20906.
                EventRoomMessage message = new EventRoomMessage(20906, roomInvisible);
                EventBus.getDefault().post(message);
            }
            break;
            case 1081: {
                UserRoomHideInfo userRoomHideInfo = ModelParseUtil.parseUserRoomHideInfo(data);
                // The room and enter hide states go onto User only; nothing is posted.
                User.get().setRoomHideState(userRoomHideInfo.getRoomState());
                User.get().setEnterHideState(userRoomHideInfo.getEnterState());
            }
            break;
            case 1042: {
                MountChangeInfo mountChangeInfo = ModelParseUtil.parseMountChangeInfo(data);
                EventBus.getDefault().post(mountChangeInfo);
            }
            break;
            case 1037: {
                // Two 4-byte ints at offsets 0 and 4 build HomeFloatWindow. A stop-pop value of 1
                // turns off room popups on User, and a stop-float value of 1 sets the home float
                // window type to 0. The event is posted in every case.
                HomeFloatWindow floatWindow = new HomeFloatWindow(StructUtils.readInt(data, 0), StructUtils.readInt(data, 4));
                if (floatWindow.getStopPopWindow() == 1) {
                    User.get().setRoomShowPopup(false);
                }
                if (floatWindow.getStopFloatWindow() == 1) {
                    User.get().getHomeFloatWindow().setType(0);
                }
                EventBus.getDefault().post(floatWindow);
            }
            break;
            case 1067: {
                DrawLotReward drawLotReward = ModelParseUtil.parseDrawLotReward(data);
                // DrawLotReward is parsed and posted bare.
                EventBus.getDefault().post(drawLotReward);
            }
            break;
            case 1065: {
                VipSysChargeInfo vipSysChargeInfo = ModelParseUtil.parseVipSysChargeInfo(data);
                // The charge info is stored on User with the VIP charge flag set to true, and no
                // event is posted.
                User.get().setChargeInfo(vipSysChargeInfo);
                User.get().setVipChargeInfo(true);
            }
            break;
            case 1066: {
                VipChargePopup vipChargePopup = ModelParseUtil.parseVipChargePopup(data);
                EventBus.getDefault().post(vipChargePopup);
            }
            break;
            case 1063: {
                SvgaPlayInfo playInfo = ModelParseUtil.parseSvgaPlayInfo(data);
                // Received as 1063 but posted as 20909; 1060 below is posted as 20908.
                EventRoomMessage message = new EventRoomMessage(20909, playInfo);
                EventBus.getDefault().post(message);
            }
            break;
            case 1060: {
                PotentialInfo potentialInfo = ModelParseUtil.parsePotentialInfo(data);
                EventRoomMessage message = new EventRoomMessage(20908, potentialInfo);
                EventBus.getDefault().post(message);
            }
            break;
            case 20821: {
                LotteryDrawNotifyBarrage drawNotifyBarrage = ModelParseUtil.parseLotteryDrawNotifyBarrage(data);
                // A type 12 full-server Barrage carries the anchor, room, server id, name and
                // lottery text, and is posted under 20039.
                Barrage barrage = new Barrage();
                barrage.setType(12);
                barrage.setFromIdx(drawNotifyBarrage.getAnchorIdx());
                barrage.setRoomId(drawNotifyBarrage.getRoomId());
                barrage.setFromName(drawNotifyBarrage.getName());
                barrage.setAnchorId(drawNotifyBarrage.getAnchorIdx());
                barrage.setServerId(drawNotifyBarrage.getServerId());
                barrage.setContent(drawNotifyBarrage.getLotteryInfo());
                barrage.setIsFullServer(true);
                EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 1090: {
                handleBlindBoxDraw(data);
            }
            break;
            case 1050: {
                // Shows a dialog on the current activity with the 4-byte int at offset 0 and a
                // string read from offset 4, with 128 as the length argument of readString.
                FragmentActivity activity = (FragmentActivity) AppHolder.getInstance().getCurrentActivity();
                DialogUtil.showDialog(activity.getSupportFragmentManager(),
                        StructUtils.readInt(data, 0), StructUtils.readString(data, 4, 128));
                break;
            }
            case 20506: {
                // Barrage(data, 1) here and Barrage(data, 2) in 20510 parse different win
                // barrages. When the matching getter returns null, the method returns without
                // posting.
                Barrage barrage = new Barrage(data, 1);
                if (barrage.getFollowWinBarrage() == null) return;
                EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 20510: {
                Barrage barrage = new Barrage(data, 2);
                if (barrage.getInterceptWinBarrage() == null) return;
                EventRoomMessage eventRoomMessage = new EventRoomMessage(20039, barrage);
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 20503:
                // eventRoomMessage is declared without braces, which puts it in scope for every
                // later case, and those cases assign it before posting. Adding braces here or
                // moving this case below them would stop the later cases from compiling. 20503,
                // 20504, 20507 and 20508 each post the int at offset 0, as 40030 to 40033 in that
                // order.
                EventRoomMessage eventRoomMessage = new EventRoomMessage(40030, StructUtils.readInt(data, 0));
                EventBus.getDefault().post(eventRoomMessage);
                break;
            case 20504: {
                eventRoomMessage = new EventRoomMessage(40031, StructUtils.readInt(data, 0));
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 20507: {
                eventRoomMessage = new EventRoomMessage(40032, StructUtils.readInt(data, 0));
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 20508: {
                eventRoomMessage = new EventRoomMessage(40033, StructUtils.readInt(data, 0));
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 20600: {//连线发起邀请
                // PkInvite(0, 1, data) parses a two-party invite. It is posted as 20600 only when
                // the current user is the target and not the sender; if AppHolder's random-join
                // flag was set, resetRandomPkJoin then clears it. When the current user is the
                // sender, a sent-successfully toast is shown instead.
                PkInvite pkInvite = new PkInvite(0, 1, data);
                int userIdx = User.get().getIdx();
                if (pkInvite.getnFromUserIdx() != userIdx && pkInvite.getnToUserIdx() == userIdx) {
                    eventRoomMessage = new EventRoomMessage(20600, pkInvite);
                    EventBus.getDefault().post(eventRoomMessage);
                    if (AppHolder.getInstance().isClickPkRandomJoin()) {
                        resetRandomPkJoin();
                    }
                }
                if (pkInvite.getnFromUserIdx() == userIdx) {
                    ToastUtil.showToastRes(R.string.pk_invite_send_success);
                }

            }
            break;
            case 20613: {
                PkInvite pkInvite = new PkInvite(0, 3, data);
                // Posted only when the anchor AppHolder currently holds is one of the two parties.
                // 20610, 20614, 20618 and 20606 apply the same filter with their own index fields,
                // and 20624 checks a single anchor index.
                int curIdx = AppHolder.getInstance().getCurrentAnchorIdx();
                if (curIdx == pkInvite.getnFromUserIdx() || curIdx == pkInvite.getnToUserIdx()) {
                    eventRoomMessage = new EventRoomMessage(20613, pkInvite);
                    EventBus.getDefault().post(eventRoomMessage);
                }
            }
            break;
            case 20602: {//邀请回复
                PkInvite pkInvite = new PkInvite(0, 2, data);
                int userIdx = User.get().getIdx();
                // Status 1 is posted as 20602 when the current user is either party. Any other
                // status shows a refusal toast when the current user is the to-index, and clears a
                // set random-join flag either way.
                if (pkInvite.getStatus() == 1) {
                    if (pkInvite.getnToUserIdx() == userIdx || pkInvite.getnFromUserIdx() == userIdx) {
                        eventRoomMessage = new EventRoomMessage(20602, pkInvite);
                        EventBus.getDefault().post(eventRoomMessage);
                    }
                } else {
                    if (pkInvite.getnToUserIdx() == userIdx) {
                        ToastUtil.showToastRes(R.string.pk_refuse);
                    }
                    if (AppHolder.getInstance().isClickPkRandomJoin()) {
                        resetRandomPkJoin();
                    }
                }
            }
            break;
            case 20608: {//连线倒计时结束
                // Posted to every listener without an anchor filter, as is 20623 below.
                PkTimeOut pkTimeOut = new PkTimeOut(data);
                eventRoomMessage = new EventRoomMessage(20608, pkTimeOut);
                EventBus.getDefault().post(eventRoomMessage);

            }
            break;
            case 20610: {//连线个人对战信息
                PkCoin pkCoin = new PkCoin(data);
                int curIdx = AppHolder.getInstance().getCurrentAnchorIdx();
                if (curIdx == pkCoin.getnMajorIdx() || curIdx == pkCoin.getnMinorIdx()) {
                    eventRoomMessage = new EventRoomMessage(20610, pkCoin);
                    EventBus.getDefault().post(eventRoomMessage);
                }
            }
            break;
            case 20614: {//连线星豆对战信息
                PkContribution pkContribution = new PkContribution(data);
                int curIdx = AppHolder.getInstance().getCurrentAnchorIdx();
                if (curIdx == pkContribution.getMajorIdx() || curIdx == pkContribution.getMinorIdx()) {
                    eventRoomMessage = new EventRoomMessage(20614, pkContribution);
                    EventBus.getDefault().post(eventRoomMessage);
                }
            }
            break;
            case 20638: { //连线当前局中奖用户信息
                // The output of ModelParseUtil.parsePkCrit is posted unfiltered under 20638.
                EventRoomMessage eventRoomMessage1 = new EventRoomMessage(20638, ModelParseUtil.parsePkCrit(data));
                EventBus.getDefault().post(eventRoomMessage1);
            }
            break;
            case 20618: {//PK结算信息
                EndPk endPk = new EndPk(data);
                int curIdx = AppHolder.getInstance().getCurrentAnchorIdx();
                if (curIdx == endPk.getnFromUserIdx() || curIdx == endPk.getnToUserIdx()) {
                    eventRoomMessage = new EventRoomMessage(20618, endPk);
                    EventBus.getDefault().post(eventRoomMessage);
                }
            }
            break;
            case 20606: {//连线总结束
                PkEnd pkEnd = new PkEnd(data);
                int curIdx = AppHolder.getInstance().getCurrentAnchorIdx();
                if (curIdx == pkEnd.getnMajorIdx() || curIdx == pkEnd.getnMinorIdx()) {
                    eventRoomMessage = new EventRoomMessage(20606, pkEnd);
                    EventBus.getDefault().post(eventRoomMessage);
                }
            }
            break;
            case 20623: {//连线胜利方
                PkVictor pkVictor = new PkVictor(data);
                eventRoomMessage = new EventRoomMessage(20623, pkVictor);
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 20624: {//MVP
                PkMvp pkMvp = new PkMvp(data);
                // The Chat is built from PkMvp in every case but is posted as 20013 only when the
                // MVP's anchor is the current anchor.
                Chat chat = new Chat(pkMvp);
                int curIdx = AppHolder.getInstance().getCurrentAnchorIdx();
                if (curIdx == pkMvp.getAnchorIdx()) {
                    eventRoomMessage = new EventRoomMessage(20013, chat);
                    EventBus.getDefault().post(eventRoomMessage);
                }
            }
            break;
            case 20629: {//多人对战
                // The multi-party invite uses the same target and sender checks as 20600, but is
                // posted as 20629 and leaves the random-join flag alone.
                PkInvite pkInvite = new PkInvite(1, 1, data);
                int userIdx = User.get().getIdx();
                if (pkInvite.getnFromUserIdx() != userIdx && pkInvite.getnToUserIdx() == userIdx) {
                    eventRoomMessage = new EventRoomMessage(20629, pkInvite);
                    EventBus.getDefault().post(eventRoomMessage);
                }
                if (pkInvite.getnFromUserIdx() == userIdx) {
                    ToastUtil.showToastRes(R.string.pk_invite_send_success);
                }
            }
            break;
            case 20631: {
                PkInvite pkInvite = new PkInvite(1, 2, data);
                eventRoomMessage = new EventRoomMessage(20631, pkInvite);
                EventBus.getDefault().post(eventRoomMessage);
            }
            break;
            case 20635: {
                // Posts RandomPkJoin and changes nothing else; 20636 below shows a toast and then
                // also clears the AppHolder flag through resetRandomPkJoin.
                EventBus.getDefault().post(new RandomPkJoin());
            }
            break;
            case 20636: {
                ToastUtil.showToastText(AppHolder.getInstance().getString(R.string.no_pk_user_tip));
                resetRandomPkJoin();
            }
            break;
            case 20700: {
                // Gift(data, true) is parsed and posted as 20700, and 20701 posts UpdateProp the
                // same way.
                Gift gift = new Gift(data, true);
                EventRoomMessage message = new EventRoomMessage(20700, gift);
                EventBus.getDefault().post(message);
            }
            break;
            case 20701: {
                UpdateProp updateProp = new UpdateProp(data);
                EventRoomMessage message = new EventRoomMessage(20701, updateProp);
                EventBus.getDefault().post(message);
            }
            break;
            case 20081: {
                List<IP> ips = new ArrayList<>();
                // The first 4-byte int is the declared count, followed by 28-byte records. The
                // count is capped by how many whole records fit: data.length 88 with a declared
                // count of 5 gives (88 - 4) / 28 = 3 records, read at offsets 4, 32 and 60. The
                // list is posted as a plain List, so subscribers receive it by that type.
                int len = StructUtils.readInt(data, 0);
                int available = data.length > 4 ? (data.length - 4) / 28 : 0;
                int ipCount = Math.min(len, available);
                for (int i = 0; i < ipCount; i++) {
                    byte[] bytes = new byte[28];
                    if (StructUtils.matchBytes(data, bytes.length * i + 4, bytes, 0, bytes.length)) {
                        IP ip = new IP(bytes);
                        ips.add(ip);
                    }
                }
                EventBus.getDefault().post(ips);
            }
            break;
            case 20801: { //主播发起抽奖活动
                LotteryDrawModel lotteryDraw = new LotteryDrawModel(data);
                EventRoomMessage message = new EventRoomMessage(20801, lotteryDraw);
                EventBus.getDefault().post(message);
            }
            break;
            case 20802: { //更新抽奖活动参数
                UpdateLotteryNum updateLotteryNum = new UpdateLotteryNum(data);
                EventRoomMessage message = new EventRoomMessage(20802, updateLotteryNum);
                EventBus.getDefault().post(message);
                // Posted twice: wrapped as 20802 for room-message subscribers and bare for direct
                // UpdateLotteryNum subscribers.
                EventBus.getDefault().post(updateLotteryNum);
            }
            break;
            case 20803: { //抽奖活动结束结果
                DrawLotteryResultModel drawLotteryResult = new DrawLotteryResultModel(data);
                EventRoomMessage message = new EventRoomMessage(20803, drawLotteryResult);
                EventBus.getDefault().post(message);
            }
            break;
            case 20804: {
                JoinLotterySuccess joinLotterySuccess = new JoinLotterySuccess(data);
                // JoinLotterySuccess is posted bare rather than as a room message.
                EventBus.getDefault().post(joinLotterySuccess);
            }
            break;
            case 20065: {
                // OperateViceOwner is posted under the incoming code 20065.
                OperateViceOwner viceOwner = new OperateViceOwner(data);
                EventRoomMessage viceOwnerMessage = new EventRoomMessage(20065, viceOwner);
                EventBus.getDefault().post(viceOwnerMessage);
            }
            break;
            case 20414: {
                // ChangeCdnInfo is posted bare.
                ChangeCdnInfo info = new ChangeCdnInfo(data);
                EventBus.getDefault().post(info);
            }
            break;
            case 20502: {
                ChannelUserEnter enter = new ChannelUserEnter(data);
                // Received as 20502 but posted as 20037.
                EventRoomMessage message = new EventRoomMessage(20037, enter);
                EventBus.getDefault().post(message);
            }
            break;
            case 1062: {
                // HomeBarrageData also receives the length argument and is posted bare.
                HomeBarrageData barrage = new HomeBarrageData(data, length);
                EventBus.getDefault().post(barrage);
            }
            break;
            default:
                // Unlisted codes go to both parsers in this order, each with the same bytes and
                // length.
                MultiplayVideoMessageDispatcher.dispatchMessage(msgCode, data, length);
                VoiceRoomSession.parse(msgCode,data,length);
                break;
        }
    }

    /**
     * 抽盲盒的
     */
    private void handleBlindBoxDraw(byte[] data) {
        // The first two 4-byte ints are the gift count and card number, followed by giftListSize
        // equal records filling the rest of data. For example, 208 bytes with 4 gifts give (208 -
        // 8) / 4 = 50-byte records at offsets 8, 58, 108 and 158. A zero count skips parsing, and
        // the BlindBoxDraw is posted bare with an empty list.
        int giftListSize = StructUtils.readInt(data, 0);
        int cardNum = StructUtils.readInt(data, 4);
        int blindBoxInfoLen = giftListSize > 0 ? (data.length - 8) / giftListSize : 0;
        BlindBoxDraw blindBoxDraw = new BlindBoxDraw();
        List<BlindBoxInfo> blindBoxInfoList = new ArrayList<>();
        blindBoxDraw.setCardNum(cardNum);
        for (int i = 0; i < giftListSize && blindBoxInfoLen > 0; i++) {
            byte[] bytes = new byte[blindBoxInfoLen];
            if (StructUtils.matchBytes(data, blindBoxInfoLen * i + 8,
                    bytes, 0, bytes.length)) {
                blindBoxInfoList.add(new BlindBoxInfo(bytes));
            }
        }
        blindBoxDraw.setGiftList(blindBoxInfoList);
        EventBus.getDefault().post(blindBoxDraw);
    }

    /**
     * 任务信息
     */
    private void handleTaskInfo(byte[] data) {
        //任务类型个数、任务数量、任务类型列表、任务列表
        int taskTypeLen = StructUtils.readInt(data, 0);
        // The header is two 4-byte ints, the task-type count and the task count, followed by the
        // type records and then the task records.
        int taskLen = StructUtils.readInt(data, 4);
        // Each task-type record is 40 bytes when at least one type is present; with none, no type
        // area is reserved.
        int typeLen = taskTypeLen != 0 ? 40 : 0;
        Log.e("yy_team", "handlerTaskInfo: " + typeLen);
        // The task records share what remains after the header and types. For example, 488 bytes
        // with 2 types and 4 tasks give (488 - 8 - 80) / 4 = 100 bytes each: types at offsets 8
        // and 48, tasks at 88, 188, 288 and 388.
        int everyDayTaskLen = taskLen > 0 ? (data.length - 8 - typeLen * taskTypeLen) / taskLen : 0;
        // The loop also stops once a whole 40-byte record would run past the end of data, and each
        // parsed type sets its title in TaskManager.
        for (int i = 0; i < taskTypeLen && typeLen * (i + 1) + 8 <= data.length; i++) {
            byte[] bytes = new byte[typeLen];
            if (StructUtils.matchBytes(data, typeLen * i + 8, bytes, 0, bytes.length)) {
                TaskType taskType = new TaskType(bytes);
                TaskManager.getInstance().setTaskTitle(taskType.getType(), taskType.getTitle());
            }
        }
        for (int i = 0; i < taskLen && everyDayTaskLen > 0; i++) {
            byte[] bytes = new byte[everyDayTaskLen];
            if (StructUtils.matchBytes(data, typeLen * taskTypeLen + 8 + everyDayTaskLen * i, bytes, 0, bytes.length)) {
                MyTask.EveryDayTask everyDayTask = new MyTask.EveryDayTask();
                everyDayTask.fillBuffer(bytes);
                // The last task gets a start time of 100 and every other task 0, so the final
                // entry of the list can be told apart.
                if (i == taskLen - 1) {
                    everyDayTask.setStartTime(100);
                } else {
                    everyDayTask.setStartTime(0);
                }
                // Tasks are added to the existing TaskManager state, and the whole task object is
                // posted only after both loops finish.
                TaskManager.getInstance().addEveryDayTask(everyDayTask);
            }
        }
        EventBus.getDefault().post(TaskManager.getInstance().getTask());
    }

    /**
     * Clears the random-PK join flag in AppHolder, then posts RandomPkJoin.
     */
    private void resetRandomPkJoin() {
        AppHolder.getInstance().setClickPkRandomJoin(false);
        EventBus.getDefault().post(new RandomPkJoin());
    }

    /**
     * Acts only on the positive button and returns without doing anything while AppHolder reports
     * live or talking. Otherwise EventExitRoom is posted before LoginController logs out.
     */
    private static void onExitConfirmed(FragmentActivity activity, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (AppHolder.getInstance().isLive() || AppHolder.getInstance().isTalking()) return;
            EventBus.getDefault().post(new EventExitRoom());
            LoginController.getInstance(activity).logout();
        }
    }

    /**
     * 处理服务端下发的提示
     */
    private void handleServerToast(byte[] data) {
        // The first 4-byte int selects the action. Types 0 and 1 show the remaining bytes as a
        // toast, type 2 posts EventCash, and any other type is ignored.
        int type = StructUtils.readInt(data, 0);
        if (type == 0 || type == 1) {
            // The text is everything after the 4-byte type; text that is empty after trimming
            // shows no toast.
            byte[] destination = new byte[data.length - 4];
            if (StructUtils.matchBytes(data, 4, destination, 0, destination.length)) {
                String tips = NumberFormatUtil.bytesToTrimmedString(destination);
                if (TextUtils.isEmpty(tips)) return;

                ToastUtil.showToastText(tips);
            }
        } else if (type == 2) {
            EventBus.getDefault().post(new EventCash());
        }
    }
}
