/*
 * Holds the signed-in account's profile, flags and balance in one process-wide instance reached
 * through get(). Login data arrives through init, which copies fields out of a PacketHeader.
 * setExInfo then overlays room, video and lottery settings from an EventExInfo, and individual
 * setters patch the rest. The balance lives in a MutableLiveData, so screens can observe it while
 * getCash reads it synchronously. Role checks such as isManager are computed from led and level
 * rather than stored. clear drops the shared instance, so the next get() starts over with idx -1
 * and every other field at its default.
 */
package com.zalveren.miaolive.model;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.HomeFloatWindow;
import com.zalveren.miaolive.net.PacketHeader;
import com.zalveren.miaolive.util.NumberFormatUtil;

import java.util.List;

/**
 * The constructor is private, so instances come only from get(). All callers share one mutable
 * object, and a write made by one screen is seen by every other.
 */
public class User {
    public static final int SHORT_IDX = 10000;

    /**
     * Assigned only in get(), which creates it lazily, and in clear(), which resets it to null.
     */
    private static User mUser;
    private int idx;
    private String uid;
    private String password;
    private String nickname;
    private String sign;
    private int fansNum;
    private int followNum;
    private String photo;
    private String bigPic;
    private int level;
    private int sex;
    private int led;//用户身份
    private int online;
    private int gradeLevel;//等级Level
    private int curExp;// 当前经验值
    private int nextExp;// 下一级经验值
    private int liveId; // 上次直播ID
    private String liveUrl;// 拉流地址
    private String liveKey;// 拉流key
    private int loginType;//登陆方式 0:帐号登陆 1~3：第三方登陆
    private int phoneType;//手机类型，0:非苹果手机，1:苹果手机
    private int oldIdx;//旧用户idx加密的idx
    private int newIdx;//新用户idx加密的idx
    private int nCheckHeadStatus;//检测头像是否过期
    private int nCanModGender;//是否可修改性别
    private String phoneNum;
    private boolean isStar;
    private int anchor1v1IsChecking;
    private boolean isAutoRenew;//自动续费是否可用
    private boolean isDistributeMode;//是否允许管理员开关分配模式
    //1v1私密视频通话
    private boolean isShow1v1;//是否显示1v1通话功能入口
    private boolean isShowMy1v1Video;//是否显示开启1v1功能
    public int registerCoin;//注册奖励猫粮
    /**
     * Seeded with 0 in the constructor; observers registered through getCashLiveData are notified
     * on each setCash.
     */
    private MutableLiveData<Long> cashLiveData = new MutableLiveData<>();//用户余额
    private boolean isBindPhone = true;//是否已经绑定过手机号，默认为true
    private boolean isNewUser = false; // 是否是新用户，默认都为false
    private boolean isTourist;
    private StarAnchor starAnchor;//星主身份
    private RealNameAuth realNameAuth;//实名认证相关
    private boolean isNotifyLive = false;//是否点击了通知打开了房间
    private int videoBitrate;
    private int videoFramerate;
    private int lowLatency;
    private String pkImgUrl;
    private HomeFloatWindow mHomeFloatWindow;//首页悬浮窗
    private String roomPopUrl;//房间弹窗广播
    private int lotPrivilege;//抽奖礼物权限   用于控制赠送抽奖礼物 0 没开通 1已开通
    private int lotState;//渠道活动状态   1 开通   0 关闭
    private int lotRange;//渠道活动范围  1 房间抽取 2 终端抽取
    private boolean roomShowPopup;//进房间是否显示弹窗
    private boolean isFreeUser;//是否是免费用户
    private boolean isSignAnchor;//是否是签约主播
    private int isPotential;//是否是潜力用户
    private VipSysChargeInfo chargeInfo;//VIP等级充值信息
    private boolean isVipChargeInfo;//是否展示vip充值数据
    private int nLotteryMode;//抽奖模式 0模式1  1模式2
    private int roomHideState;//房间隐身状态 0 关闭  1开启  2拒绝 (集成弹窗)
    private int enterHideState;//进入隐身状态 0 关闭  1开启  2拒绝 (亲友买了可进入隐身房间)
    private int nRegion;//用于设置是否显示省份
    private List<UserPhoto> userPhotoList;
    public boolean isChargedUser;

    /**
     * Setting idx to -1 keeps isLogin() false until login data supplies a positive idx. Cash
     * starts at 0 rather than null.
     */
    private User() {
        cashLiveData.setValue(0L);
        idx = -1;
    }

    /**
     * Double-checked lazy creation: the unlocked null test skips the lock once the instance
     * exists, and the second test inside the lock stops two threads that both saw null from each
     * building an instance.
     */
    public static User get() {
        if (mUser == null) {
            synchronized (User.class) {
                if (mUser == null)
                    mUser = new User();
            }
        }
        return mUser;
    }

    /**
     * Copies the login reply header into the profile. The header's generic slots map onto user
     * fields by position: nickName becomes uid, status becomes fansNum, subStatus becomes
     * followNum and targetId becomes level. Nickname and signature go through setNick and setSign
     * so they are cleaned, while photo URLs and numeric fields are stored as received. A positive
     * sourceId makes isLogin() true. header must not be null.
     */
    public void init(PacketHeader header) {
        idx = header.sourceId;
        uid = header.nickName;
        fansNum = header.status;
        followNum = header.subStatus;
        level = header.targetId;
        setNick(header.sourceName);
        led = header.extraCode3;
        photo = header.extraText;
        bigPic = header.extraText2;
        phoneType = header.extraCode2;
        sex = header.extraCode1;
        setSign(header.targetName);
    }

    /**
     * 获取用户名
     */
    public String getUid() {
        return uid;
    }

    /**
     * 登录密码
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 昵称
     */
    public String getNickname() {
        return nickname;
    }

    public int getLevel() {
        return level;
    }

    public String getSign() {
        return sign;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getFollowNum() {
        return followNum;
    }

    public String getPhoto() {
        return photo;
    }

    public String getBigPic() {
        return bigPic;
    }

    public int getSex() {
        return sex;
    }

     /**
     * 是否是男
     */
    public boolean isBoy() {
        // Only sex 1 counts; 0, 2 or any other value returns false.
        return sex == 1;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }


    /**
     * loginType defaults to 0, so this is true until setLoginType stores a non-zero value.
     */
    public boolean isLoginType() {
        //0为帐号登陆
        return loginType == 0;
    }

    /**
     * 手机类型
     *
     * @return phoneType =1为苹果手机
     */
    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    /**
     * 用户身份
     */
    public int getLed() {
        return led;
    }

    /**
     * 用户的钱
     */
    public long getCash() {
        // getValue can return null for a LiveData that holds no value, and mapping null to 0
        // avoids unboxing null. For example, a fresh instance returns 0 because the constructor
        // stored 0L.
        Long cashValue = cashLiveData.getValue();
        return cashValue == null ? 0 : cashValue;
    }

    public void setCash(long cash) {
        // MutableLiveData.setValue throws when called off the main thread, so this setter is for
        // main-thread callers.
        this.cashLiveData.setValue(cash);
    }

    /**
     * 用户的在线人数
     */
    public int getOnline() {
        return online;
    }

    /**
     * 是否绑定了手机
     */
    public boolean isBindPhone() {
        return isBindPhone;
    }

    /**
     * 是否允许关注用户开播通知
     */
    public boolean isNotifyLive() {
        return isNotifyLive;
    }

    public int getGradeLevel() {
        return gradeLevel;
    }

    public int getCurExp() {
        return curExp;
    }

    public int getNextExp() {
        return nextExp;
    }

    public int getLiveId() {
        return liveId;
    }


    public String getLiveUrl() {
        // A null URL becomes an empty string, so callers can concatenate or compare it without a
        // null check; liveKey has no such guard.
        if (liveUrl == null) {
            return "";
        }
        return liveUrl;
    }

    public String getLiveKey() {
        return liveKey;
    }


    /**
     * 是否是新用户
     */
    public boolean isNewUser() {
        return isNewUser;
    }

    public int getOldIdx() {
        return oldIdx;
    }


    public int getNewIdx() {
        return newIdx;
    }

    public synchronized void setNewIdx(int newIdx) {
        this.newIdx = newIdx;
    }

    /**
     * @return 是否过期状态   true过期  false 未过期
     */
    public boolean isCheckHeadStatus() {
        // Only the value 1 reads as expired; any other value, including the default 0, reads as
        // not expired.
        return nCheckHeadStatus == 1;
    }
    public void setCheckHeadStatus(int checkHeadStatus) {
        this.nCheckHeadStatus = checkHeadStatus;
    }

    /**
     * True only when the stored flag is exactly 1.
     */
    public boolean isCanModGender() {
        return nCanModGender == 1;
    }

    public void setCanModGender(int nCanModGender) {
        this.nCanModGender = nCanModGender;
    }

    public RealNameAuth getRealNameAuth() {
        return realNameAuth;
    }

    public void setRealNameAuth(RealNameAuth realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public StarAnchor getStarAnchor() {
        return starAnchor;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        this.isStar = star;
    }

    public boolean isDistributeMode() {
        return isDistributeMode;
    }

    public boolean isAutoRenew() {
        return isAutoRenew;
    }

    public boolean isShow1v1() {
        return isShow1v1;
    }

    public void setShow1v1(boolean show1v1) {
        isShow1v1 = show1v1;
    }

    public boolean isShowMy1v1Video() {
        return isShowMy1v1Video;
    }

    public void setShowMy1v1Video(boolean showMy1v1Video) {
        isShowMy1v1Video = showMy1v1Video;
    }

    /**
     * 0:开播、1：申请中、2：通过、4：拒绝
     */
    public int getAnchor1v1IsChecking() {
        return anchor1v1IsChecking;
    }


    public synchronized void setOldIdx(int oldIdx) {
        this.oldIdx = oldIdx;
    }

    /**
     * 赋值用户性别
     */
    public void setSex(int sex) {
        this.sex = sex;
    }


    public void setRegion(int nRegion) {
        this.nRegion = nRegion;
    }

    public int getRegion() {
        return nRegion;
    }

    public int getIdx() {
        return idx;
    }


    public boolean isTourist() {
        return isTourist;
    }

    public void setTourist(boolean tourist) {
        isTourist = tourist;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    public void setStarAnchor(StarAnchor starAnchor) {
        this.starAnchor = starAnchor;
    }

    /**
     * Writes the same realNameAuth field as setRealNameAuth, so the two setters have the same
     * effect.
     */
    public void setRealNameAuto(RealNameAuth realNameAuth) {
        this.realNameAuth = realNameAuth;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public void setNotifyLive(boolean notifyLive) {
        isNotifyLive = notifyLive;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public int getRegisterCoin() {
        return registerCoin;
    }

    public void setRegisterCoin(int registerCoin) {
        this.registerCoin = registerCoin;
    }

    /**
     * 昵称
     */
    public void setNick(String nickname) {
        // Both cleaning passes run before the assignment, so the field never holds the raw text.
        // The sign setter applies only the first pass.
        nickname = NumberFormatUtil.removeSpecialChars(nickname);
        nickname = NumberFormatUtil.removeNewlineAndIdeographicSpace(nickname);
        this.nickname = nickname;
    }

    public void setSign(String sign) {
        sign = NumberFormatUtil.removeSpecialChars(sign);
        this.sign = sign;
    }


    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setBigPic(String bigPic) {
        this.bigPic = bigPic;
    }

    public void setLed(int led) {
        this.led = led;
    }


    public void setGradeLevel(int level) {
        this.gradeLevel = level;
    }


    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }


    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setLiveKey(String liveKey) {
        this.liveKey = liveKey;
    }

    public void setCurExp(int curExp) {
        this.curExp = curExp;
    }

    public void setNextExp(int nextExp) {
        this.nextExp = nextExp;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    /**
     * Same effect as setStar: both write isStar.
     */
    public void setStart(boolean star) {
        isStar = star;
    }

    public void setAutoRenew(boolean autoRenew) {
        isAutoRenew = autoRenew;
    }

    public void setDistributeMode(boolean distributeMode) {
        isDistributeMode = distributeMode;
    }

    public synchronized void setAnchor1v1IsChecking(int anchor1v1IsChecking) {
        this.anchor1v1IsChecking = anchor1v1IsChecking;
    }

    /**
     * Overwrites fifteen fields directly from the event and derives roomShowPopup from one of
     * them. Values stored earlier through setStar, setShow1v1, setRoomPopUrl and similar setters
     * are replaced. eventExInfo must not be null.
     */
    public void setExInfo(EventExInfo eventExInfo) {
        this.isStar = eventExInfo.isStar();
        this.isAutoRenew = eventExInfo.isAutoRenew();
        this.isDistributeMode = eventExInfo.isDistributeMode();
        this.isShow1v1 = eventExInfo.isShow1v1();
        this.isShowMy1v1Video = eventExInfo.getIsShowMy1v1Video();
        this.anchor1v1IsChecking = eventExInfo.getAnchor1v1IsChecking();
        this.videoBitrate = eventExInfo.getVideoBitrate();
        this.videoFramerate = eventExInfo.getVideoFramerate();
        this.lowLatency = eventExInfo.getLowLatency();
        this.pkImgUrl = eventExInfo.getPkImgUrl();
        this.lotPrivilege = eventExInfo.getLotPrivilege();
        this.roomPopUrl = eventExInfo.getPopupUrl();
        // TextUtils.isEmpty is true for null or a zero-length string, so a popup URL of null or ""
        // gives false and any non-empty URL gives true. The flag is computed only here and does
        // not change with later setRoomPopUrl calls.
        this.roomShowPopup = !TextUtils.isEmpty(roomPopUrl);
        this.mHomeFloatWindow = eventExInfo.getHomeFloatWindow();
        this.lotState = eventExInfo.getLotState();
        this.lotRange = eventExInfo.getLotRange();
    }

    /**
     * True when led is 100, 50 or 90, or when level is 130. For example, led 0 with level 130 is
     * true here but false in isManagerNoSuper, which needs one of those led values and excludes
     * level 130.
     */
    public boolean isManager() {
        return getLed() == 100 || getLed() == 50 || getLed() == 90 || getLevel() == 130;
    }

    public boolean isManagerNoSuper() {
        return (getLed() == 100 || getLed() == 50 || getLed() == 90) && getLevel() != 130;
    }

    /**
     * Narrower than isManagerNoSuper because led 50 is not accepted. For example, led 90 with
     * level 10 gives true, while led 50 gives false.
     */
    public boolean isManagerVoiceNoSuper() {
        return (getLed() == 100 || getLed() == 90) && getLevel() != 130;
    }

    /**
     * Accepts led 100 or 90, or level 130 on its own; led 50 alone gives false, unlike isManager.
     */
    public boolean isManagerVoice() {
        return (getLed() == 100 || getLed() == 90) || getLevel() == 130;
    }

    public MutableLiveData<Long> getCashLiveData() {
        return cashLiveData;
    }

    public boolean isLogin() {
        // idx is -1 in a new instance and becomes the header's sourceId after init, so zero and
        // negative values both count as signed out.
        return idx > 0;
    }

    public void clear() {
        // Only the static reference is dropped. Any object a caller already obtained from get()
        // keeps its data, and the next get() builds a fresh one with idx -1 and cash 0.
        mUser = null;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoFramerate() {
        return videoFramerate;
    }

    public int getLowLatency() {
        return lowLatency;
    }

    public String getPkImgUrl() {
        return pkImgUrl;
    }

    public boolean isFreeUser() {
        return isFreeUser;
    }

    public void setFreeUser(boolean freeUser) {
        isFreeUser = freeUser;
    }

    public HomeFloatWindow getHomeFloatWindow() {
        return mHomeFloatWindow;
    }

    public String getRoomPopUrl() {
        return roomPopUrl;
    }

    public void setRoomPopUrl(String roomPopUrl) {
        this.roomPopUrl = roomPopUrl;
    }

    public int getLotPrivilege() {
        return lotPrivilege;
    }

    public int getLotState() {
        return lotState;
    }

    public int getLotRange() {
        return lotRange;
    }

    public boolean isRoomShowPopup() {
        return roomShowPopup;
    }

    public void setRoomShowPopup(boolean roomShowPopup) {
        this.roomShowPopup = roomShowPopup;
    }

    public boolean getIsSignAnchor() {
        return isSignAnchor;
    }

    public void setSignAnchor(boolean signAnchor) {
        isSignAnchor = signAnchor;
    }

    public boolean getIsPotential() {
        // Stored as an int; only 1 maps to true.
        return isPotential == 1;
    }

    public void setIsPotential(int isPotential) {
        this.isPotential = isPotential;
    }

    public VipSysChargeInfo getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(VipSysChargeInfo chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public boolean isVipChargeInfo() {
        return isVipChargeInfo;
    }

    public void setVipChargeInfo(boolean vipChargeInfo) {
        isVipChargeInfo = vipChargeInfo;
    }

    public int getnLotteryMode() {
        return nLotteryMode;
    }

    public void setnLotteryMode(int nLotteryMode) {
        this.nLotteryMode = nLotteryMode;
    }

    public int getRoomHideState() {
        return roomHideState;
    }

    public void setRoomHideState(int roomHideState) {
        this.roomHideState = roomHideState;
    }

    public int getEnterHideState() {
        return enterHideState;
    }

    public void setEnterHideState(int enterHideState) {
        this.enterHideState = enterHideState;
    }

    public List<UserPhoto> getUserPhotoList() {
        return userPhotoList;
    }

    /**
     * The caller's list is stored as is, not copied, so later changes to it show through
     * getUserPhotoList.
     */
    public void setUserPhotoList(List<UserPhoto> userPhotos) {
        this.userPhotoList = userPhotos;
    }

    public boolean isChargedUser() {
        return isChargedUser;
    }

    public void setChargedUser(boolean chargedUser) {
        isChargedUser = chargedUser;
    }
}
