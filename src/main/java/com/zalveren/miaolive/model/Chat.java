/*
 * Represents one chat-list message and turns the payloads the room receives into a single object
 * whose type field holds one of the CHAT_* codes. Those payloads are gifts, firework transfers, PK
 * results, room adverts and raw binary chat packets. Each constructor copies the fields its source
 * carries and picks a type, and every other field keeps its Java default. getItemType later maps
 * the type, plus the sender's level and guard status, to one of the ITEM_CHAT_* view kinds and
 * keeps that answer in messageItemType.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.MultiItemType;
import com.zalveren.miaolive.manager.GuardLevelManager;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;
import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.wanfenglive.R;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Chat implements MultiItemType, Serializable {

    /**
     * Message kinds stored in type. The values run from 272 to 294 with gaps, and getItemType has
     * a case for each of these fifteen codes.
     */
    public static final int CHAT_PUBLIC = 272;
    public static final int CHAT_PRIVATE = 273;
    public static final int CHAT_SYSTEM = 274;
    public static final int CHAT_ENTER = 275;
    public static final int CHAT_LIKE = 276;
    public static final int CHAT_GIFT = 277;
    public static final int CHAT_REWARD = 278;
    public static final int CHAT_FIREWORK = 279;
    public static final int CHAT_ATTENTION = 280;
    public static final int CHAT_RED_PACKET = 281;
    public static final int CHAT_GUARD = 288;
    public static final int CHAT_ROOM_NOTICE = 289;
    public static final int CHAT_EMOJI = 290;
    public static final int CHAT_RED_PACKET_SEND = 292;
    public static final int CHAT_RED_PACKET_RECEIVE = 294;
    /**
     * View kinds 0 to 5 that getItemType returns in place of the CHAT_* code.
     */
    public static final int ITEM_CHAT_NORMAL = 2;//正常聊天
    public static final int ITEM_CHAT_VIP = 1;//靓号聊天
    public static final int ITEM_CHAT_GUARD = 0;//守护聊天
    public static final int ITEM_CHAT_ROOM_NOTICE = 3;//房间公告
    public static final int ITEM_CHAT_RED_GIVE = 4;//发红包
    public static final int ITEM_CHAT_RED_GRABBING = 5;//正在抢红包

    /**
     * Defaults to CHAT_PUBLIC, so the no-arg constructor, and the Gift constructor for a package
     * gift, yield a public chat.
     */
    private int type = CHAT_PUBLIC;
    private int fromUserIdx;
    private String fromUserName;
    private int toUserIdx;
    private String toUserName;
    private int fromLevel;
    private int fromGrandLevel;
    private String content;
    private int giftId;
    private int giftCount;
    private int giftType;
    private int starLevel;
    //房间用户ID
    private int userIdx;
    private String linkHint;
    //房间ID
    private int roomId;
    //服务器ID
    private int serverId;
    //跳转链接
    private String linkUrl;
    private String nickname;
    private Date time;
    private String fromHead;
    private String toHead;
    private String fromChannel;
    private int fromSex;
    private boolean isRareIdx;
    private int toLevel;
    private int toSex;
    private int unreadCount;
    private String giftName;
    private int redPacketIndex;

    //是否发生改变
    private boolean itemChanged;

    private int tab_time;
    private int potential;
    /**
     * Holds the last result of getItemType. It starts at ITEM_CHAT_NORMAL and is overwritten on
     * every getItemType call whose type matches a case, so a value given to setMessageItemType
     * lasts only until then.
     */
    private int messageItemType = ITEM_CHAT_NORMAL;
    private int invisible;
    private int fromPlat;
    private int toPlat;

    /**
     * A 32-byte string field read from the binary chat packet. Only the byte[] constructor fills
     * it, and no accessor exposes it.
     */
    private String szCode;

    private String giftUnit;

    /**
     * Java serialization of a Chat succeeds only while this field and redPacketMessage are null or
     * hold Serializable objects.
     */
    private Emoji mEmoji;

    private RedPacketMessage redPacketMessage;

    public Chat() {
    }

    public Chat(int type) {
        this.type = type;
    }

    /**
     * Copies sender, receiver and gift details from a Gift. Only a non-package gift becomes
     * CHAT_GIFT; a package gift keeps CHAT_PUBLIC but still carries the gift fields.
     */
    public Chat(Gift gift) {
        this.fromUserIdx = gift.getFromUserIdx();
        this.fromUserName = gift.getFromName();
        this.fromLevel = gift.getFromLevel();
        this.fromGrandLevel = gift.getFromGrandLevel();
        this.toUserIdx = gift.getToUserIdx();
        this.toUserName = gift.getToName();
        this.giftId = gift.getGiftId();
        this.giftCount = gift.getCount();
        this.giftType = gift.getGiftType();
        this.giftName = gift.getName();
        this.giftUnit = gift.getUnit();
        if (!gift.isPackageGift()) {
            this.type = Chat.CHAT_GIFT;
        }
    }

    /**
     * Builds a CHAT_FIREWORK message with a fixed gift type and id, whatever the transfer holds,
     * plus the sender, receiver and room copied from it. Gift count and name stay at their
     * defaults.
     */
    public Chat(FireworkTransfer transfer) {
        this.giftType = 2;
        this.giftId = 107;
        this.fromUserIdx = transfer.getFromIdx();
        this.fromUserName = transfer.getFromName();
        this.fromLevel = transfer.getFromLevel();
        this.fromGrandLevel = transfer.getFromGreadLevel();
        this.toUserIdx = transfer.getToIdx();
        this.toUserName = transfer.getToName();
        this.roomId = transfer.getRoomid();
        this.type = Chat.CHAT_FIREWORK;
    }

    /**
     * Formats the text from the pk_mvp_user string resource, with the nickname and the
     * contribution coins as arguments, so the AppHolder instance must exist. The result is a
     * CHAT_SYSTEM message.
     */
    public Chat(PkMvp pkMvp) {
        this.content = AppHolder.getInstance().getString(R.string.pk_mvp_user, pkMvp.getNickName(), String.valueOf(pkMvp.getnContributionCoin()));
        this.userIdx = pkMvp.getUserIdx();
        this.nickname = pkMvp.getNickName();
        this.type = Chat.CHAT_SYSTEM;
    }

    /**
     * An advert carrying a room, a server and a user alongside its text and link hint. Unlike the
     * RoomADHtml form, it leaves linkUrl null.
     */
    public Chat(RoomADScheme ad) {
        this.content = ad.getContent();
        this.linkHint = ad.getLinkHint();
        this.roomId = ad.getRoomId();
        this.serverId = ad.getServerId();
        this.userIdx = ad.getUserIdx();
        this.nickname = ad.getNickname();
        this.type = Chat.CHAT_SYSTEM;
    }

    //跳转url消息
    public Chat(RoomADHtml ad) {
        // Sets only content, link hint and linkUrl; roomId, serverId and userIdx stay 0.
        this.content = ad.getDesc();
        this.linkHint = ad.getLinkHint();
        this.linkUrl = ad.getUrl();
        this.type = Chat.CHAT_SYSTEM;
    }

    /**
     * Works like the Gift constructor, except the type is always CHAT_GIFT and giftUnit is not
     * copied, so it stays null.
     */
    public Chat(SVGAGift svgaGift) {
        this.fromUserIdx = svgaGift.getFromIdx();
        this.fromUserName = svgaGift.getFromName();
        this.fromLevel = svgaGift.getFromLevel();
        this.fromGrandLevel = svgaGift.getFromGrandLevel();
        this.toUserIdx = svgaGift.getToIdx();
        this.toUserName = svgaGift.getToName();
        this.giftId = svgaGift.getId();
        this.giftCount = svgaGift.getCount();
        this.giftType = svgaGift.getType();
        this.giftName = svgaGift.getName();
        this.type = Chat.CHAT_GIFT;
    }

    /**
     * Decodes a binary chat packet. Ints at offsets 0, 4 and 8 give sender, receiver and type, a
     * 32-byte szCode sits at 12, and JSON text fills the rest from offset 44.
     */
    public Chat(byte[] m2cLiveChat) {
        this.fromUserIdx = StructUtils.readInt(m2cLiveChat, 0);
        this.toUserIdx = StructUtils.readInt(m2cLiveChat, 4);
        this.type = StructUtils.readInt(m2cLiveChat, 8);
        // The packet codes 0 and 1 become CHAT_PUBLIC and CHAT_PRIVATE. Any other raw value is
        // kept as it is, and getItemType has no case for it unless it equals a CHAT_* code.
        if (type == 0) {
            type = CHAT_PUBLIC;
        } else if (type == 1) {
            type = CHAT_PRIVATE;
        }
        szCode = StructUtils.readString(m2cLiveChat, 12, 32);
        String json = StructUtils.readString(m2cLiveChat, 44, m2cLiveChat.length - 44);
        // Keys are read in order and a JSONException is only printed, so a failure keeps whatever
        // was read before it. For example, with "toPlat" absent, fromPlat is set while toPlat
        // stays 0 and content stays null.
        try {
            JSONObject jsonObject = new JSONObject(json);
            fromPlat = jsonObject.getInt("fromPlat");
            toPlat = jsonObject.getInt("toPlat");
            content = jsonObject.getString("content");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLinkHint() {
        return linkHint;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Static accessor for the CHAT_PUBLIC constant; it does not read any instance's type.
     */
    public static int getChatPublic() {
        return CHAT_PUBLIC;
    }

    public int getServerId() {
        return serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public int getGiftId() {
        return giftId;
    }


    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }


    public int getFromLevel() {
        return fromLevel;
    }


    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    /**
     * No constructor fills time, so it is null until setTime is called.
     */
    public Date getTime() {
        return time;
    }


    public void setTime(Date time) {
        this.time = time;
    }


    public int getUnreadCount() {
        return unreadCount;
    }


    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }


    public String getFromHead() {
        return fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
    }

    public String getToHead() {
        return toHead;
    }

    public void setToHead(String toHead) {
        this.toHead = toHead;
    }


    public int getFromSex() {
        return fromSex;
    }


    public void setFromSex(int fromSex) {
        this.fromSex = fromSex;
    }


    public int getToLevel() {
        return toLevel;
    }


    public void setToLevel(int toLevel) {
        this.toLevel = toLevel;
    }


    public int getToSex() {
        return toSex;
    }


    public void setToSex(int toSex) {
        this.toSex = toSex;
    }

    public int getGiftType() {
        return giftType;
    }

    public int getRedPacketIndex() {
        return redPacketIndex;
    }

    public void setRedPacketIndex(int redPacketIndex) {
        this.redPacketIndex = redPacketIndex;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * Only setItemChanged sets this flag; the class never changes it on its own.
     */
    public boolean isItemChanged() {
        return itemChanged;
    }

    public void setItemChanged(boolean itemChanged) {
        this.itemChanged = itemChanged;
    }

    public int getTab_time() {
        return tab_time;
    }

    public void setTab_time(int tab_time) {
        this.tab_time = tab_time;
    }

    public void setLinkHint(String linkHint) {
        this.linkHint = linkHint;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    public boolean isRareIdx() {
        return isRareIdx;
    }

    public void setRareIdx(boolean rareIdx) {
        isRareIdx = rareIdx;
    }

    /**
     * Maps type to a view kind and stores it in messageItemType before returning it, so this
     * getter has a side effect. Public, enter, like and emoji chats become ITEM_CHAT_VIP when
     * fromLevel is 35 or 39 and GuardLevelManager reports no guard level for the sender. If the
     * sender has a guard level, they stay normal. For example, CHAT_ENTER with fromLevel 39 and no
     * guard gives 1, and the same with a guard gives 2. A type with no case returns the value left
     * from earlier.
     */
    @Override
    public int getItemType() {
        switch (type) {
            case Chat.CHAT_LIKE:
            case Chat.CHAT_ENTER:
            case Chat.CHAT_PUBLIC:
            case Chat.CHAT_EMOJI:
                messageItemType = ITEM_CHAT_NORMAL;
                if ((fromLevel == 35 || fromLevel == 39) && !GuardLevelManager.getInstance().hasGuardLevel(fromUserIdx)) {
                    messageItemType = ITEM_CHAT_VIP;
                }
                break;
            case Chat.CHAT_GUARD:
                messageItemType = ITEM_CHAT_GUARD;
                break;
            case Chat.CHAT_PRIVATE:
            case Chat.CHAT_SYSTEM:
            case Chat.CHAT_GIFT:
            case Chat.CHAT_REWARD:
            case Chat.CHAT_FIREWORK:
            case Chat.CHAT_ATTENTION:
            case Chat.CHAT_RED_PACKET:
                // These kinds all use the normal layout, whatever the sender's level.
                messageItemType = ITEM_CHAT_NORMAL;
                break;
            case Chat.CHAT_ROOM_NOTICE:
                messageItemType = ITEM_CHAT_ROOM_NOTICE;
                break;
            case Chat.CHAT_RED_PACKET_RECEIVE:
                messageItemType = ITEM_CHAT_RED_GRABBING;
                break;
            case Chat.CHAT_RED_PACKET_SEND:
                messageItemType = ITEM_CHAT_RED_GIVE;
                break;
        }
        return messageItemType;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public int getMessageItemType() {
        return messageItemType;
    }

    public void setMessageItemType(int messageItemType) {
        this.messageItemType = messageItemType;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getFromPlat() {
        return fromPlat;
    }

    public void setFromPlat(int fromPlat) {
        this.fromPlat = fromPlat;
    }

    public int getToPlat() {
        return toPlat;
    }

    public void setToPlat(int toPlat) {
        this.toPlat = toPlat;
    }

    public String getGiftUnit() {
        return giftUnit;
    }

    public void setGiftUnit(String giftUnit) {
        this.giftUnit = giftUnit;
    }

    public Emoji getEmoji() {
        return mEmoji;
    }

    public void setEmoji(Emoji mEmoji) {
        this.mEmoji = mEmoji;
    }

    public RedPacketMessage getRedPacketMessage() {
        return redPacketMessage;
    }

    public void setRedPacketMessage(RedPacketMessage redPacketMessage) {
        this.redPacketMessage = redPacketMessage;
    }
}
