/*
 * Holds one user as shown in room seats, user lists, mic requests and chat lists. It is filled
 * from fixed-offset byte buffers by several parse methods, each matching its own layout. Each fill
 * method overwrites only the fields in its layout and leaves the rest as they were, so one object
 * can be refilled in place. The object moves between Android components as a Parcelable, and the
 * reading constructor must take fields in exactly the order writeToParcel writes them. compare
 * gives a list ordering, while equals and hashCode identify a user by idx alone.
 */
package com.zalveren.miaolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.util.Date;

public class RoomUser implements Parcelable {
    /**
     * Seat or ordering position, read from offset 0 by the seat layouts and from offset 8 by mic
     * requests, and carried through the parcel.
     */
    public int nIndex; // 排序索引
    /**
     * Holds 0 or 1 when fillChatRoomBuffer derives it from videoOpen, while upMicQuestUser stores
     * the raw int instead. It is not parceled.
     */
    public int bShowVideo; // 是否显示视频
    /**
     * No parse method sets this and it is not parceled, so a user restored from a Parcel has it
     * false.
     */
    public boolean isHost = false; // 是否是该页主播
    /**
     * Only the seat-placeholder constructor and the setter assign this.
     */
    private int bossIndex; // 榜一大哥idx
    private int level;
    private int led;
    private int starLevel;
    /**
     * This is separate from idx: only the parcel and its own setter touch it, while equality,
     * hashing and compare all use idx.
     */
    private int userIdx;
    /**
     * Key for equals, hashCode and the last compare tie-break. Every parse method reads it at
     * offset 0 or 4.
     */
    private int idx;
    private String nickname;
    private String sign;
    private int fansNum;
    private int followNum;
    private String photo;
    private String topPhoto;
    private int sex;
    private boolean isPublicMic;
    private int dwtime;
    private String liveFlv;
    private int online;
    private boolean audioOn;
    private boolean videoOpen;
    private int phoneType;
    /**
     * Read as 8 bytes, so in each layout the field after it starts 8 bytes later.
     */
    private long cashCount;
    private int babyCount;
    private int platform;

    // 会话列表用到的显示
    private String recentContent;//最后一条通知内容
    private Date chatTime;//聊天时间
    private int unreadCount;//未读条数
    private boolean isSignedAnchor;//是否签约主播
    private String fromChannel;

    // 聊天用户显示
    private UserEnterInfo enterInfo;
    private GuardLevelList.GuardLevel guardLevelInfo;//守护信息
    private int nWeight;//该条数目越大等级越高

    // 聊天室语音
    private int grandLevel;
    private int guardlevel;
    private int carType;//汽车类型
    private int carsid;//汽车ID
    private int invisible;//是否是隐身用户1为隐身
    private int potential;//潜力值

    private boolean isLock; // 是否是锁麦状态
    private int bossStatus; // 是否是榜一大哥状态
    private int effectType; // 效果类型 有车的用户通知可以改变effectType
    private int rareIdx; // 萌新用户

    private String bossSvgaUrl;// 榜一大哥svga地址
    private boolean isTalk; // 是否在说话
    private boolean isSelectSendGift = false; // 麦上是否被选中

    public RoomUser() {

    }

    /**
     * Minimal user built from only a name and an id. The nickname is stored as given, without the
     * cleaning that setNickname applies.
     */
    public RoomUser(String nickName, int idx) {
        this.idx = idx;
        this.nickname = nickName;
    }

    /**
     * Builds a voice-seat entry without a user from the values fillVoiceRoomBuffer would otherwise
     * read: position, lock, audio and the boss fields.
     */
    public RoomUser(int nIndex, boolean isLock, boolean audioOn, int bossStatus, String bossSvgaUrl, int bossIndex) {
        this.nIndex = nIndex;
        this.isLock = isLock;
        this.audioOn = audioOn;
        this.bossStatus = bossStatus;
        this.bossSvgaUrl = bossSvgaUrl;
        this.bossIndex = bossIndex;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so any change on one side must
     * be made on the other, or every later field shifts. Fields not written there come back at
     * their defaults: isHost, bossIndex, bShowVideo, phoneType, topPhoto, rareIdx, effectType,
     * bossStatus, bossSvgaUrl and isSelectSendGift.
     */
    protected RoomUser(Parcel in) {
        this.userIdx = in.readInt();
        this.idx = in.readInt();
        this.nickname = in.readString();
        this.starLevel = in.readInt();
        this.level = in.readInt();
        this.grandLevel = in.readInt();
        this.sign = in.readString();
        this.fansNum = in.readInt();
        this.followNum = in.readInt();
        this.photo = in.readString();
        this.sex = in.readInt();
        this.isPublicMic = in.readByte() != 0;
        this.led = in.readInt();
        this.dwtime = in.readInt();
        this.liveFlv = in.readString();
        this.online = in.readInt();
        this.audioOn = in.readByte() != 0;
        this.cashCount = in.readLong();
        this.babyCount = in.readInt();
        this.isSignedAnchor = in.readByte() != 0;
        this.recentContent = in.readString();

        // -1 is the marker that writeToParcel uses for a null chatTime.
        long tempChatTime = in.readLong();
        this.chatTime = tempChatTime == -1 ? null : new Date(tempChatTime);

        this.unreadCount = in.readInt();
        this.fromChannel = in.readString();
        this.enterInfo = (UserEnterInfo) in.readSerializable();
        this.guardLevelInfo = (GuardLevelList.GuardLevel) in.readSerializable();
        this.nWeight = in.readInt();
        this.guardlevel = in.readInt();
        this.carType = in.readInt();
        this.carsid = in.readInt();
        this.invisible = in.readInt();
        this.potential = in.readInt();
        this.platform = in.readInt();
        this.nIndex = in.readInt();
        this.videoOpen = in.readByte() != 0;
        // isLock and isTalk are sent as ints, not as bytes like the other booleans, so they must
        // be read back with readInt.
        this.isLock = in.readInt() != 0;
        this.isTalk = in.readInt() != 0;
    }

    public static final Creator<RoomUser> CREATOR = new Creator<RoomUser>() {
        @Override
        public RoomUser createFromParcel(Parcel in) {
            return new RoomUser(in);
        }

        @Override
        public RoomUser[] newArray(int size) {
            return new RoomUser[size];
        }
    };

    /**
     * User-info layout: a 64-byte nickname at 4, a 128-byte sign at 72, a 200-byte photo at 208,
     * then ints from 408 to 456, so the buffer must hold at least 460 bytes. Spaces are removed
     * before special characters here, the reverse of the order the fill methods use.
     */
    public RoomUser(byte[] buf) {
        this.idx = StructUtils.readInt(buf, 0);
        this.nickname = StructUtils.readString(buf, 4, 64);
        this.nickname = NumberFormatUtil.removeAllSpaces(this.nickname);
        this.nickname = NumberFormatUtil.removeSpecialChars(this.nickname);
        this.level = StructUtils.readInt(buf, 68);
        this.sign = StructUtils.readString(buf, 72, 128);
        this.fansNum = StructUtils.readInt(buf, 200);
        this.followNum = StructUtils.readInt(buf, 204);
        this.photo = StructUtils.readString(buf, 208, 200);
        this.sex = StructUtils.readInt(buf, 408);
        // The wire value is 0 for public, so isPublicMic is true only when the int at 412 is 0; a
        // 1, for example, gives false.
        this.isPublicMic = StructUtils.readInt(buf, 412) == 0; // 0公聊 1私聊
        this.led = StructUtils.readInt(buf, 416);
        this.grandLevel = StructUtils.readInt(buf, 420);
        // A zero grand level is raised to 1, so raw 0 becomes 1 and raw 4 stays 4.
        // fillChatRoomUserBuffer does the same, but the other fill methods keep 0 as read.
        this.grandLevel = this.grandLevel == 0 ? 1 : this.grandLevel;
        this.nWeight = StructUtils.readInt(buf, 424);
        this.guardlevel = StructUtils.readInt(buf, 428);
        this.carType = StructUtils.readInt(buf, 432);
        this.carsid = StructUtils.readInt(buf, 436);
        this.invisible = StructUtils.readInt(buf, 440);
        this.potential = StructUtils.readInt(buf, 444);
        this.platform = StructUtils.readInt(buf, 448);
        this.rareIdx = StructUtils.readInt(buf, 452);
        this.effectType = StructUtils.readInt(buf, 456);
    }

    /**
     * Fills an anchor entry in place from a different layout, in which photo and nickname sit
     * after a few leading ints. Fields outside this layout, such as sign, fansNum and sex, keep
     * their earlier values.
     */
    public void fillBuffer(byte[] buf) {
        this.idx = StructUtils.readInt(buf, 0);
        this.level = StructUtils.readInt(buf, 4);
        this.photo = StructUtils.readString(buf, 8, 200);
        this.phoneType = StructUtils.readInt(buf, 208); // 0:PC 1:Android 2:IOS
        this.dwtime = StructUtils.readInt(buf, 212);
        this.nickname = StructUtils.readString(buf, 216, 64);
        this.nickname = NumberFormatUtil.removeSpecialChars(this.nickname);
        this.nickname = NumberFormatUtil.removeAllSpaces(this.nickname);
        this.liveFlv = StructUtils.readString(buf, 280, 256);
        this.online = StructUtils.readInt(buf, 536);
        this.audioOn = StructUtils.readInt(buf, 540) == 1;
        this.cashCount = StructUtils.readLong(buf, 544);
        this.babyCount = StructUtils.readInt(buf, 552);
        this.starLevel = StructUtils.readInt(buf, 556);
        this.grandLevel = StructUtils.readInt(buf, 560);
        StructUtils.readInt(buf, 564);
        this.isSignedAnchor = StructUtils.readInt(buf, 568) == 1;
        this.platform = StructUtils.readInt(buf, 576);
        // Derived rather than read: true only when phoneType is 0 and online is 1. phoneType 1
        // with online 1, or phoneType 0 with online 0, gives false.
        this.isPublicMic = this.phoneType == 0 && this.online == 1;
    }

    /**
     * Chat-room seat layout: position at 0, idx at 4, then fields up to audioOn at 540. videoOpen
     * at 544 also sets bShowVideo to 1 or 0, and the 8-byte cashCount at 548 puts starLevel at 556
     * and platform at 568.
     */
    public void fillChatRoomBuffer(byte[] buf) {
        this.nIndex = StructUtils.readInt(buf, 0);
        this.idx = StructUtils.readInt(buf, 4);
        this.level = StructUtils.readInt(buf, 8);
        this.photo = StructUtils.readString(buf, 12, 200);
        this.nickname = StructUtils.readString(buf, 212, 64);
        this.nickname = NumberFormatUtil.removeSpecialChars(this.nickname);
        this.nickname = NumberFormatUtil.removeAllSpaces(this.nickname);
        this.dwtime = StructUtils.readInt(buf, 276);
        this.liveFlv = StructUtils.readString(buf, 280, 256);
        this.online = StructUtils.readInt(buf, 536);
        this.audioOn = StructUtils.readInt(buf, 540) == 1;
        this.videoOpen = StructUtils.readInt(buf, 544) == 1;
        this.bShowVideo = this.videoOpen ? 1 : 0;
        this.cashCount = StructUtils.readLong(buf, 548);
        this.starLevel = StructUtils.readInt(buf, 556);
        this.grandLevel = StructUtils.readInt(buf, 560);
        this.isSignedAnchor = StructUtils.readInt(buf, 564) == 1;
        this.platform = StructUtils.readInt(buf, 568);
        // Only a positive idx touches isTalk, turning it on. For an empty seat (idx 0 or less) the
        // value left by an earlier fill or setter remains.
        if (this.idx > 0) {
            this.isTalk = true;
        }
    }

    /**
     * Voice seat layout: the same as fillChatRoomBuffer through offset 540. Then come a lock flag
     * at 544 and a 200-byte bossSvgaUrl at 548, which push bossStatus to 748 and the 8-byte
     * cashCount to 752. The last read is platform at 772.
     */
    public void fillVoiceRoomBuffer(byte[] buf) {
        this.nIndex = StructUtils.readInt(buf, 0);
        this.idx = StructUtils.readInt(buf, 4);
        this.level = StructUtils.readInt(buf, 8);
        this.photo = StructUtils.readString(buf, 12, 200);
        this.nickname = StructUtils.readString(buf, 212, 64);
        this.nickname = NumberFormatUtil.removeSpecialChars(this.nickname);
        this.nickname = NumberFormatUtil.removeAllSpaces(this.nickname);
        this.dwtime = StructUtils.readInt(buf, 276);
        this.liveFlv = StructUtils.readString(buf, 280, 256);
        this.online = StructUtils.readInt(buf, 536);
        this.audioOn = StructUtils.readInt(buf, 540) == 1;
        this.isLock = StructUtils.readInt(buf, 544) == 1;
        this.bossSvgaUrl= StructUtils.readString(buf,548,200);
        this.bossStatus=StructUtils.readInt(buf,748);
        this.cashCount = StructUtils.readLong(buf, 752);
        this.starLevel = StructUtils.readInt(buf, 760);
        // Unlike the user-info constructor, a zero grandLevel is kept as 0 here.
        this.grandLevel = StructUtils.readInt(buf, 764);
        this.isSignedAnchor = StructUtils.readInt(buf, 768) == 1;
        this.platform = StructUtils.readInt(buf, 772);
        if (this.idx > 0) {
            this.isTalk = true;
        }
    }

    /**
     * Chat-room user layout, with the same offsets as the byte constructor through 420, except
     * that the int at 412 goes to phoneType as read and isPublicMic is left untouched. After that
     * come carType, carsid, invisible, nWeight, platform, potential and rareIdx at 424 to 448.
     * guardlevel and effectType are not in this layout and keep their old values.
     */
    public void fillChatRoomUserBuffer(byte[] buf) {
        this.idx = StructUtils.readInt(buf, 0);
        this.nickname = StructUtils.readString(buf, 4, 64);
        this.nickname = NumberFormatUtil.removeSpecialChars(this.nickname);
        this.nickname = NumberFormatUtil.removeAllSpaces(this.nickname);
        this.level = StructUtils.readInt(buf, 68);
        this.sign = StructUtils.readString(buf, 72, 128);
        this.fansNum = StructUtils.readInt(buf, 200);
        this.followNum = StructUtils.readInt(buf, 204);
        this.photo = StructUtils.readString(buf, 208, 200);
        this.sex = StructUtils.readInt(buf, 408);
        this.phoneType = StructUtils.readInt(buf, 412); // 0公聊 1私聊
        this.led = StructUtils.readInt(buf, 416);
        this.grandLevel = StructUtils.readInt(buf, 420);
        this.grandLevel = this.grandLevel == 0 ? 1 : this.grandLevel;
        this.carType = StructUtils.readInt(buf, 424);
        this.carsid = StructUtils.readInt(buf, 428);
        this.invisible = StructUtils.readInt(buf, 432);
        this.nWeight = StructUtils.readInt(buf, 436);
        this.platform = StructUtils.readInt(buf, 440);
        this.potential = StructUtils.readInt(buf, 444);
        this.rareIdx = StructUtils.readInt(buf, 448);
    }

    /**
     * Mic-request layout: idx, bShowVideo as a raw int, position, level and grand level as ints at
     * 0 to 16, a 64-byte nickname at 20, a 256-byte photo at 84 (wider than the 200 bytes in the
     * other layouts) and sex at 340.
     */
    public void upMicQuestUser(byte[] buf) {
        this.idx = StructUtils.readInt(buf, 0);
        this.bShowVideo = StructUtils.readInt(buf, 4);
        this.nIndex = StructUtils.readInt(buf, 8);
        this.level = StructUtils.readInt(buf, 12);
        this.grandLevel = StructUtils.readInt(buf, 16);
        this.nickname = StructUtils.readString(buf, 20, 64);
        this.nickname = NumberFormatUtil.removeSpecialChars(this.nickname);
        this.nickname = NumberFormatUtil.removeAllSpaces(this.nickname);
        this.photo = StructUtils.readString(buf, 84, 256);
        this.sex = StructUtils.readInt(buf, 340);
    }

    /**
     * Same layout as upMicQuestUser, except that the int at 4 sets audioOn (true only for 1)
     * instead of bShowVideo.
     */
    public void upMicVoiceQuestUser(byte[] buf) {
        this.idx = StructUtils.readInt(buf, 0);
        this.audioOn = StructUtils.readInt(buf, 4) == 1;
        this.nIndex = StructUtils.readInt(buf, 8);
        this.level = StructUtils.readInt(buf, 12);
        this.grandLevel = StructUtils.readInt(buf, 16);
        this.nickname = StructUtils.readString(buf, 20, 64);
        this.nickname = NumberFormatUtil.removeSpecialChars(this.nickname);
        this.nickname = NumberFormatUtil.removeAllSpaces(this.nickname);
        this.photo = StructUtils.readString(buf, 84, 256);
        this.sex = StructUtils.readInt(buf, 340);
    }

    public int getPlatform() {
        return platform;
    }

    public int getUserIdx() {
        return userIdx;
    }

    /**
     * True only for platform 1; any other value, including the default 0, gives false.
     */
    public boolean isMiaoliveAnchor() {
        return this.platform == 1;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(int starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * Removes spaces on every read, so a name stored with spaces by a constructor or setter is
     * still returned without them.
     */
    public String getNickname() {
        return NumberFormatUtil.removeAllSpaces(nickname);
    }

    /**
     * Removes special characters but not spaces; getNickname removes the spaces when the name is
     * read.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
        this.nickname = NumberFormatUtil.removeSpecialChars(this.nickname);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public boolean isPublicMic() {
        return isPublicMic;
    }

    public void setPublicMic(boolean publicMic) {
        isPublicMic = publicMic;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getDwtime() {
        return dwtime;
    }

    public void setDwtime(int dwtime) {
        this.dwtime = dwtime;
    }

    public String getLiveFlv() {
        return liveFlv;
    }

    public void setLiveFlv(String liveFlv) {
        this.liveFlv = liveFlv;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public boolean isAudioOn() {
        return audioOn;
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public String getRecentContent() {
        return recentContent;
    }

    public void setRecentContent(String recentContent) {
        this.recentContent = recentContent;
    }

    public Date getChatTime() {
        return chatTime;
    }

    public void setChatTime(Date chatTime) {
        this.chatTime = chatTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public long getCashCount() {
        return cashCount;
    }

    public void setCashCount(long cashCount) {
        this.cashCount = cashCount;
    }

    public int getBabyCount() {
        return babyCount;
    }

    public void setBabyCount(int babyCount) {
        this.babyCount = babyCount;
    }

    public int getGrandLevel() {
        return grandLevel;
    }

    public void setGrandLevel(int grandLevel) {
        this.grandLevel = grandLevel;
    }

    public boolean isSignedAnchor() {
        return isSignedAnchor;
    }

    public String getFromChannel() {
        return fromChannel;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public GuardLevelList.GuardLevel getGuardLevelInfo() {
        return guardLevelInfo;
    }

    public void setGuardLevelInfo(GuardLevelList.GuardLevel guardLevelInfo) {
        this.guardLevelInfo = guardLevelInfo;
    }

    public int getnWeight() {
        return nWeight;
    }

    public void setnWeight(int nWeight) {
        this.nWeight = nWeight;
    }

    public UserEnterInfo getEnterInfo() {
        return enterInfo;
    }

    public void setEnterInfo(UserEnterInfo enterInfo) {
        this.enterInfo = enterInfo;
    }

    public int getGuardlevel() {
        return guardlevel;
    }

    public void setGuardlevel(int guardlevel) {
        this.guardlevel = guardlevel;
    }

    public int getCarType() {
        return carType;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public int getCarsid() {
        return carsid;
    }

    public void setCarsid(int carsid) {
        this.carsid = carsid;
    }

    public int getInvisible() {
        return invisible;
    }

    public void setInvisible(int invisible) {
        this.invisible = invisible;
    }

    public int getPotential() {
        return potential;
    }

    public void setPotential(int potential) {
        this.potential = potential;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public boolean isVideoOpen() {
        return videoOpen;
    }

    public int getnIndex() {
        return nIndex;
    }

    public void setnIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    public int getbShowVideo() {
        return bShowVideo;
    }

    public void setbShowVideo(int bShowVideo) {
        this.bShowVideo = bShowVideo;
    }

    public String getTopPhoto() {
        return topPhoto;
    }

    public void setTopPhoto(String topPhoto) {
        this.topPhoto = topPhoto;
    }

    public boolean isLock() {
        return isLock;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public boolean isTalk() {
        return isTalk;
    }

    public void setTalk(boolean talk) {
        isTalk = talk;
    }

    public boolean isSelectSendGift() {
        return isSelectSendGift;
    }

    public void setSelectSendGift(boolean selectSendGift) {
        isSelectSendGift = selectSendGift;
    }

    public int getRareIdx() {
        return rareIdx;
    }

    public void setRareIdx(int rareIdx) {
        this.rareIdx = rareIdx;
    }

    public int getBossStatus() {
        return bossStatus;
    }

    public void setBossStatus(int bossStatus) {
        this.bossStatus = bossStatus;
    }

    public String getBossSvgaUrl() {
        return bossSvgaUrl;
    }

    public void setBossSvgaUrl(String bossSvgaUrl) {
        this.bossSvgaUrl = bossSvgaUrl;
    }

    public int getBossIndex() {
        return bossIndex;
    }

    public void setBossIndex(int bossIndex) {
        this.bossIndex = bossIndex;
    }

    public int getEffectType() {
        return effectType;
    }

    public void setEffectType(int effectType) {
        this.effectType = effectType;
    }

    /**
     * Orders users for a list: online (any nonzero online value) before offline, then public mic
     * before not, then starLevel, level and grandLevel each descending, and finally idx ascending.
     * For example, if both are online and public with starLevels 3 (this) and 5,
     * Integer.compare(5, 3) = 1, so this user sorts after the other.
     */
    public int compare(RoomUser userInfo) {
        int aPublic = this.online != 0 ? 1 : 0;
        int bPublic = userInfo.getOnline() != 0 ? 1 : 0;
        // Gives -1 when only this user is online, 1 when only the other is, and 0 when both or
        // neither are.
        int onlineFlag = aPublic != 0 && bPublic == 0 ? -1 : (aPublic == 0 && bPublic != 0 ? 1 : 0);
        if (onlineFlag != 0) {
            return onlineFlag;
        }

        int publicFlag = this.isPublicMic && !userInfo.isPublicMic ? -1 : (!this.isPublicMic && userInfo.isPublicMic ? 1 : 0);
        if (publicFlag != 0) {
            return publicFlag;
        }

        // The arguments are swapped here and for the next two levels, so higher values come first.
        int lvCompare = Integer.compare(userInfo.getStarLevel(), starLevel);
        if (lvCompare != 0) {
            return lvCompare;
        }

        lvCompare = Integer.compare(userInfo.getLevel(), level);
        if (lvCompare != 0) {
            return lvCompare;
        }

        lvCompare = Integer.compare(userInfo.getGrandLevel(), grandLevel);
        if (lvCompare != 0) {
            return lvCompare;
        }

        // idx ascending is the last key, so two users tie only when their idx values match, which
        // is also when equals holds.
        return Integer.compare(idx, userInfo.getIdx());
    }

    /**
     * Identity is idx alone, matching hashCode, so sets and list lookups treat refills of the same
     * user as one entry whatever their other fields hold.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RoomUser roomUser = (RoomUser) o;
        return roomUser.getIdx() == getIdx();
    }

    @Override
    public int hashCode() {
        return getIdx();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. Most booleans are written as
     * one byte, but isLock and isTalk as ints. enterInfo and guardLevelInfo go through
     * writeSerializable and are cast back when read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.userIdx);
        dest.writeInt(this.idx);
        dest.writeString(this.nickname);
        dest.writeInt(this.starLevel);
        dest.writeInt(this.level);
        dest.writeInt(this.grandLevel);
        dest.writeString(this.sign);
        dest.writeInt(this.fansNum);
        dest.writeInt(this.followNum);
        dest.writeString(this.photo);
        dest.writeInt(this.sex);
        dest.writeByte(this.isPublicMic ? (byte) 1 : (byte) 0);
        dest.writeInt(this.led);
        dest.writeInt(this.dwtime);
        dest.writeString(this.liveFlv);
        dest.writeInt(this.online);
        dest.writeByte(this.audioOn ? (byte) 1 : (byte) 0);
        dest.writeLong(this.cashCount);
        dest.writeInt(this.babyCount);
        dest.writeByte(this.isSignedAnchor ? (byte) 1 : (byte) 0);
        dest.writeString(this.recentContent);
        // A null chatTime is written as -1 so the reader can restore it as null.
        dest.writeLong(this.chatTime != null ? this.chatTime.getTime() : -1);
        dest.writeInt(this.unreadCount);
        dest.writeString(this.fromChannel);
        dest.writeSerializable(this.enterInfo);
        dest.writeSerializable(this.guardLevelInfo);
        dest.writeInt(this.nWeight);
        dest.writeInt(this.guardlevel);
        dest.writeInt(this.carType);
        dest.writeInt(this.carsid);
        dest.writeInt(this.invisible);
        dest.writeInt(this.potential);
        dest.writeInt(this.platform);
        dest.writeInt(this.nIndex);
        dest.writeByte(this.videoOpen ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isLock ? 1 : 0);
        dest.writeInt(this.isTalk ? 1 : 0);
    }

}
