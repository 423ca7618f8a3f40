package com.zalveren.miaolive.net;

import android.net.Uri;

import com.android.billingclient.api.Purchase;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.crypto.SignUtil;
import com.zalveren.miaolive.googleRecharge.RechargeOrder;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.SkinManager;
import com.zalveren.miaolive.model.AppConfig;
import com.zalveren.miaolive.model.BlindBox;
import com.zalveren.miaolive.model.BsPush;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.Custom;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.GameCenterInfo;
import com.zalveren.miaolive.model.GiftList;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.LotteryCenterModel;
import com.zalveren.miaolive.model.LotteryParamsModel;
import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.miaolive.model.MountInfo;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.model.PasswordInfo;
import com.zalveren.miaolive.model.Popup;
import com.zalveren.miaolive.model.RedPacketLuck;
import com.zalveren.miaolive.model.Share;
import com.zalveren.miaolive.model.Update;
import com.zalveren.miaolive.model.UploadHead;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserPhoto;
import com.zalveren.miaolive.net.cache.FriendCache;
import com.zalveren.miaolive.net.parser.TypeToken;
import com.zalveren.miaolive.third.pay.PayType;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.OpenLiveMoudle;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.d.r;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Static helpers, one per server endpoint, each returning an Observable. Values read from
 * User.get() or BaseSocket are taken when the helper is called, not later, so a user switch after
 * the call does not change a request that is already built.
 */
public class LiveApi {

    //  直播站
    public static Observable<String> fetchAddress(String baseDomain) {
        String url = "https://live." + baseDomain + "/About/GetAddress";
        return r.a(url)
                .d(String.class);
    }

    //  APP 版本更新
    public static Observable<Update> checkAppVersion() {
        AppFlavor.isChannelIn("alpha");
        return r.a(ApiUrls.buildLiveUrl("/About/getAppVersion"))
                .a("curVersion", "1.0.0")
                .a("id", AppFlavor.getMajiaType())
                .a("devType", "android")
                .d(Update.class);
    }

    public static <T> Observable<T> fetchAdList(Class<T> tClass) {
        return r.a(ApiUrls.buildLiveUrl("/Living/GetAdList"))
                .a("useridx", User.get().getIdx())
                .d(tClass);
    }

    /**
     * Only page 1 is requested. The same current-user idx goes out as both operid and userIdx.
     */
    public static Observable<PageList<Fans>> fetchMyFriends() {
        int useridx = User.get().getIdx();
        return r.d(ApiUrls.buildLiveUrl("/Fans/GetMyAllFriendsList"))
                .a("operid", useridx)
                .a("userIdx", useridx)
                .a("page", 1)
                .a("apiVersion", 1)
                .c(Fans.class)
                .c(LiveApi::cacheFriends)
                .a(AndroidSchedulers.mainThread());
    }

    /**
     * Stores the list only; the paging data in pageList is not kept.
     */
    private static void cacheFriends(PageList<Fans> pageList) throws Exception {
        FriendCache.save(pageList.getList());
    }

    /**
     * The AppsFlyer follow event is recorded right away, before the request runs, so it is logged
     * even when the request later fails.
     */
    public static Observable<FollowCode> setFollowing(int userIdx, int type) {
        AppsFlyerTracker.trackFollow(userIdx, type);
        int useridx = User.get().getIdx();
        r request = r.d(ApiUrls.buildLiveUrl("/Fans/SetFollowing"))
                .a("fuserIdx", useridx)
                .a("userIdx", userIdx)
                .a("type", type);

        // The request object is built here, but it is only executed inside applyFollow when the
        // lambda runs.
        return Observable.b(() -> applyFollow(request, type, userIdx))
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread());

    }

    /**
     * type 1 means follow; any other value is handled as unfollow. All local updates come after
     * the request returns. If it throws, FansManager, the refresh flag and the socket are left
     * untouched.
     */
    private static FollowCode applyFollow(r request, int type, int userIdx) throws Exception {
        FollowCode code = request.a(new TypeToken<FollowCode>() {
        });
        FansManager fm = FansManager.getInstance();
        if (type == 1) {
            // The short idx comes from the server response, so the fan is only added after the
            // call succeeds.
            fm.addFan(userIdx, code.getShortidx());
        } else {
            fm.removeFan(userIdx);
        }
        // Marks the follow list stale so it is reloaded. The socket is then told about the new
        // follow state.
        AppHolder.getInstance().setRefreshFollowList(true);
        BaseSocket.getInstance().attentionUser(userIdx, type == 1);
        return code;
    }

    public static Observable<GiftList> fetchGiftList() {
        return r.a(ApiUrls.buildLiveUrl("/living/getGiftListv2"))
                .a("type", "4")
                .d(GiftList.class)
                .a(2L)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<GiftList> fetchMyPackage() {
        return r.a(ApiUrls.buildLiveUrl("/living/MyPackage"))
                .a("token", BaseSocket.getInstance().getToken())
                .a("useridx", User.get().getIdx())
                .d(GiftList.class)
                .a(2L)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<LotteryParamsModel> fetchPrizeConfig(int roomId) {
        return r.a(ApiUrls.buildLiveUrl("/Prize/PrizeConfig"))
                .a("useridx", User.get().getIdx())
                .a("roomid", roomId)
                .d(LotteryParamsModel.class)
                .a(AndroidSchedulers.mainThread());
    }

    /**
     * Fire-and-forget call that returns nothing. Both outcomes are reported to Umeng together with
     * the caller's message.
     */
    public static void reportNoNetwork(String message) {
        String url = ApiUrls.buildLiveUrl("/Home/noNetwork");
        r.a(url)
                .d(String.class)
                .a(AndroidSchedulers.mainThread())
                .a(resp -> reportNoNetworkResult(message, resp),
                        throwable -> reportNoNetworkError(message, throwable));
    }

    private static void reportNoNetworkResult(String message, String resp) throws Exception {
        // Result looks like "[ok]-timeout" for resp "ok" and message "timeout".
        MobclickAgent.reportError(AppHolder.getInstance(), "[" + resp + "]" + "-" + message);
    }

    private static void reportNoNetworkError(String message, Throwable throwable) throws Exception {
        // The trailing newline keeps repeated reports on separate lines.
        MobclickAgent.reportError(AppHolder.getInstance(), message + ":" + throwable.getMessage() + "\n");
    }

    public static Observable<UserInfo> fetchUserCenter() {
        return r.a(ApiUrls.buildLiveUrl("/UserInfo/UserCenter"))
                .a("useridx", User.get().getIdx())
                .a("v", 3)
                .d(UserInfo.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<UserInfo> fetchUserInfo(int userIdx, int source) {
        // Seconds, not milliseconds. The same value is signed and sent as "timestamp", so the two
        // must come from this one variable.
        long timeStamp = DateUtils.toMillis(new Date(System.currentTimeMillis())) / 1000;
        String payKey = "YOUR_SIGN_KEY";
        // Signed text is the lowercase path, then the timestamp, then the target idx, then the
        // key, with no separators. For timeStamp 1234 and userIdx 42 it starts
        // "/userinfo/getuserinfo123442". Only touseridx is covered; curuseridx and token are not.
        String signature = SignUtil.sign("/userinfo/getuserinfo" + timeStamp + userIdx + payKey);

        return r.a(ApiUrls.buildLiveUrl("/UserInfo/GetUserInfo"))
                .a("platform", source)
                .a("curuseridx", User.get().getIdx())
                .a("touseridx", userIdx)
                .a("version", "1.0.0")
                .a("devicetype", "android")
                .a("token", BaseSocket.getInstance().getToken())
                .a("deviceid", DensityUtil.getDeviceId(AppHolder.getInstance()))
                .a("signature", signature)
                .a("timestamp", String.valueOf(timeStamp))
                .d(UserInfo.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<AppConfig> fetchAppConfig() {
        String url = ApiUrls.buildLiveUrl("/about/AppConfig");
        return r.a(url)
                .a("v", 1)
                .d(AppConfig.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<List<Guard>> fetchMyGuards(int userIdx) {
        return r.a(ApiUrls.buildLiveUrl("/UserInfo/MyWard"))
                .a("useridx", userIdx)
                .b(Guard.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<CheckRoom> checkRoomExist(int userIdx) {
        return r.d(ApiUrls.buildLiveUrl("/living/CheckRoomExist"))
                .a("userIdx", userIdx)
                .d(CheckRoom.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<OpenLiveMoudle> fetchMyLiveRoom() {
        return r.a(ApiUrls.buildLiveUrl("/Room/GetMyLiveRoom/2"))
                .a("useridx", User.get().getIdx())
                .d(OpenLiveMoudle.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<Share> fetchShareIndex(int type, int userIdx) {
        String url = ApiUrls.buildLiveUrl("/share/index");
        return r.a(url)
                .a("idx", type)
                .a("useridx", userIdx)
                .d(Share.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<Share> fetchRoomShareInfo(int roomId, int userIndex) {
        return r.a(ApiUrls.buildLiveUrl("/MultiRoom/ShareInfo"))
                .a("roomid", roomId)
                .a("useridx", userIndex)
                .d(Share.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<UploadHead> uploadHead(File file) {
        return r.b(ApiUrls.buildLiveUrl("/UserInfo/Upload"))
                .a("userIdx", User.get().getIdx())
                .a("picture", file)
                .d(UploadHead.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<List<UserPhoto>> uploadUserPhoto(int pos, File file) {
        return r.b(ApiUrls.buildLiveUrl("/Upload/UserPhoto"))
                .a("token", BaseSocket.getInstance().getToken())
                .a("useridx", User.get().getIdx())
                .a("position", pos)
                .a("picture", file)
                .b(UserPhoto.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<Custom> fetchOfficialInfo(int userIdx) {
        return r.a(ApiUrls.buildLiveUrl("/about/OfficialInfo"))
                .a("useridx", userIdx)
                .a("devicetype", "android")
                .a("version", "1.0.0")
                .d(Custom.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<String> fetchPayAdviceRoom() {
        return r.a(ApiUrls.buildLiveUrl("/room/GetPayAdviceRoom"))
                .d(String.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<Online> fetchOnlineUserInfo(int useridx) {
        return r.a(ApiUrls.buildLiveUrl("/Room/GetOnlineUserInfo"))
                .a("useridx", useridx)
                .d(Online.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<Online> fetchOnlineUserInfoInRoom(int useridx, int roomId) {
        return r.a(ApiUrls.buildLiveUrl("/Room/GetOnlineUserInfo"))
                .a("roomid", roomId)
                .a("useridx", useridx)
                .d(Online.class)
                .a(AndroidSchedulers.mainThread());
    }

    /**
     * Non-Google orders ignore param, so an empty string is passed.
     */
    public static <T> Observable<T> createOrder(int moneyOrdinal, int total, PayType payType, Class<T> clazz) {
        return createOrder(moneyOrdinal, total, payType, "", clazz);
    }

    public static <T> Observable<T> createOrder(int moneyOrdinal, int total, PayType payType, String param, Class<T> clazz) {
        String url = "";
        // The endpoint depends on payType, so parameters are added first and url is chosen below.
        r request = r.d("")
                .a("userIdx", moneyOrdinal)
                .a("moneys", total)
                .a("type", 1)
                .a("introducer", "com.zalveren.wanfenglive.android");
        if (payType == PayType.ALIPAY) {
            url = ApiUrls.buildLiveApiUrl("/Pay/CreateOrderByZFBAndroid");
        } else if (payType == PayType.WEIXIN) {
            url = ApiUrls.buildLiveApiUrl("/Pay/CreateOrderbyWxNew");
        } else if (payType == PayType.HEEPAY) {
            url = ApiUrls.buildLiveApiUrl("/Pay/CreateWxOrderByHeePayMobile");
        } else if (payType == PayType.GOOGLE) {
            // google支付参数
            url = ApiUrls.buildPayUrl("/Pay/CreateOrderByGooglePayNew.aspx");
            request.a("goodsId", 10);
            request.a("price", total);
            request.a("content", param);
            request.a("introducer", "com.zalveren.wanfenglive_TW.anzhuo");
        }
        request.e(url);
        return request.d(clazz);
    }

    public static Observable<String> submitGooglePurchase(Purchase purchase, int count) {
        // The current user idx as text, e.g. idx 42 gives "42".
        String productId = User.get().getIdx() + "";
        String productName = purchase.a();

        RechargeOrder order = new RechargeOrder();
        order.setProductId(productId);
        order.setProductName(productName);
        order.setPrice(purchase.e());
        order.setCurrency(purchase.f());
        order.setCount(count);
        // The order number field holds the app package name.
        order.setOrderNo(AppHolder.getInstance().getPackageName());
        // The signature input is productId, productName, "&" and the salt joined in that order.
        // For "42" and name "gems" it begins "42gems&". The order fields below must hold the same
        // values that were signed.
        String signMsg = productId + productName + "&YOUR_PAY_SIGN_SALT";
        String skuId = SignUtil.sign(signMsg);
        order.setSkuId(skuId);
        return notifyGooglePay(order);
    }

    /**
     * mykey carries the signature built in submitGooglePurchase, so it only matches when the other
     * order fields are unchanged.
     */
    public static Observable<String> notifyGooglePay(RechargeOrder order) {
        return r.c(ApiUrls.buildPayUrl("/Pay/GooglePaynotifyNew.aspx"))
                .a("acc_code", order.getProductId())
                .a("gg_data", order.getPrice())
                .a("orderid", order.getCount())
                .a("gg_sign", order.getCurrency())
                .a("tid", order.getProductName())
                .a("mykey", order.getSkuId())
                .a("curVersion", "1.0.0")
                .a("deviceId", DensityUtil.getDeviceId(AppHolder.getInstance()))
                .a("deviceType", "android")
                .d(String.class);
    }

    public static Observable<String> checkLogOut(int type, String captcha) {
        return r.d(ApiUrls.buildLiveUrl("/Account/CheckLogOut"))
                .a("useridx", User.get().getIdx())
                .a("step", type)
                .a("telNo", User.get().getPhoneNum())
                .a("captcha", captcha)
                .d(String.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<GuardListInfo> fetchGuardList(int userIdx, int type) {
        return r.a(ApiUrls.buildLiveUrl("/Guard/GetGuardList"))
                .a("type", type)
                .a("useridx", userIdx)
                .d(GuardListInfo.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<List<MountInfo>> fetchMountList() {
        return r.a(ApiUrls.buildLiveUrl("/Mount/MountList"))
                .b(MountInfo.class);
    }

    public static Observable<String> forgetPassword(String telPhone, String verifyCode, String newPwd, String telAreaNo) {
        return r.d(ApiUrls.buildLiveUrl("/Passport/ForgetPwd"))
                .a("telNo", telPhone)
                .a("telAreaNo", telAreaNo)
                .a("captcha", verifyCode)
                .a("newPwd", newPwd)
                .d(String.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<PasswordInfo> changePassword(int idx, String oldPwd, String newPwd, String confirmPwd) {
        return r.d(ApiUrls.buildLiveUrl("/Passport/ChangePwd"))
                .a("useridx", idx)
                .a("oldPwd", oldPwd)
                .a("newPwd", newPwd)
                .a("confirmPwd", confirmPwd)
                .d(PasswordInfo.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<LotteryRecordModel> fetchPrizeRecord(int useridx, int page) {
        return r.a(ApiUrls.buildLiveUrl("/Prize/GetPrizeRecord"))
                .a("useridx", useridx)
                .a("page", page)
                .d(LotteryRecordModel.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<LotteryCenterModel> fetchAwardRecord(int useIdx) {
        return r.a(ApiUrls.buildLiveUrl("/Prize/GetAwardRecord"))
                .a("useridx", useIdx)
                .d(LotteryCenterModel.class)
                .a(AndroidSchedulers.mainThread());
    }

    /**
     * Popups come from the Tw1 host, not the live host. new Popup(false) is the value given to the
     * chain when no popup can be produced.
     */
    public static Observable<Popup> fetchPopupList() {
        return r.a(ApiUrls.buildTw1Url("/About/GetPopupList"))
                .a("useridx", User.get().getIdx())
                .b(Popup.class)
                .c(LiveApi::firstPopup)
                .b(new Popup(false))
                .a(AndroidSchedulers.mainThread());
    }

    /**
     * Only the first popup is used; an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    private static Popup firstPopup(List<Popup> popups) throws Exception {
        return popups.get(0);
    }

    public static Observable<String> uploadRoomPic(int roomId, File file) {
        return r.b(ApiUrls.buildLiveUrl(ApiUrls.roomPicUploadPath))
                .a("userIdx", User.get().getIdx())
                .a("roomid", roomId)
                .a("picture", file)
                .d(String.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<String> uploadVoiceRoomPic(int roomId, File file) {
        return r.b(ApiUrls.buildLiveUrl("/VoiceRoom/VoiceRoomPicUpload"))
                .a("userIdx", User.get().getIdx())
                .a("roomid", roomId)
                .a("picture", file)
                .d(String.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<List<EmojiBean>> fetchVoiceExpressions() {
        return r.a(ApiUrls.buildLiveUrl("/VoiceRoom/VoiceExpression"))
                .b(EmojiBean.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<List<ChatRoomManagerInfo>> fetchRoomManagers(int roomId, int type) {
        // type 0 selects the room-admin path; every other value selects the voice-room path.
        if (type == 0) {
            return r.a(ApiUrls.buildLiveUrl(ApiUrls.roomAdminPath))
                    .a("roomid", roomId)
                    .b(ChatRoomManagerInfo.class);
        } else {
            return r.a(ApiUrls.buildLiveUrl(ApiUrls.voiceRoomAdminPath))
                    .a("roomid", roomId)
                    .b(ChatRoomManagerInfo.class);
        }
    }

    public static Observable<Object> updateRoomType(int type, int roomId) {
        return r.d(ApiUrls.buildLiveUrl(ApiUrls.multiRoomFollowPath))
                .a("type", type)
                .a("roomid", roomId)
                .a("useridx", User.get().getIdx())
                .d(Object.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> updateRoomOption(int type, int roomId) {
        return r.d(ApiUrls.buildLiveUrl(ApiUrls.voiceRoomFollowPath))
                .a("type", type)
                .a("roomid", roomId)
                .a("useridx", User.get().getIdx())
                .d(Object.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<ChatRoomFollowInfo> fetchRoomInfo(int roomId) {
        return r.a(ApiUrls.buildLiveUrl("/MultiRoom/GetRoomInfo"))
                .a("roomid", roomId)
                .a("useridx", User.get().getIdx())
                .a("type", 1)
                .d(ChatRoomFollowInfo.class);
    }

    public static Observable<ChatRoomFollowInfo> fetchVoiceRoomInfo(int roomId, int type) {
        return r.a(ApiUrls.buildLiveUrl("/VoiceRoom/GetRoomInfo"))
                .a("type", type)
                .a("useridx", User.get().getIdx())
                .a("roomid", roomId)
                .d(ChatRoomFollowInfo.class);
    }

    public static Observable<Share> fetchVoiceRoomShare(int roomId, int userIndex) {
        return r.a(ApiUrls.buildLiveUrl("/VoiceRoom/ShareInfo"))
                .a("roomid", roomId)
                .a("useridx", userIndex)
                .d(Share.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<SkinManager.Tab> fetchSkin() {
        return r.a(ApiUrls.buildImgUrl("/appSkin/skin.json"))
                .a(SkinManager.Tab.class)
                .a(AndroidSchedulers.mainThread());
    }

    public static Observable<GameCenterInfo> fetchGoingGmFlag() {
        return r.d(ApiUrls.buildLiveUrl("/UserInfo/GoingGMFlag"))
                .a("useridx", User.get().getIdx())
                .d(GameCenterInfo.class)
                .a(AndroidSchedulers.mainThread());
    }

    /**
     * Matching uses contains, so the host anywhere in the URL, even in the path or query, triggers
     * resolution.
     */
    public static Observable<List<String>> resolveIps(String originUrl) {
        String bsHost = "push.stream.example";
        if (!originUrl.contains(bsHost)) {
            // URLs that do not contain the push host are returned unchanged as a one-item list.
            return Observable.a(Collections.singletonList(originUrl));
        }
        // Resolves the push host through Baishan's DNS-over-HTTPS endpoint. If that fails, the
        // fallback list holds just the original URL.
        String resolveUrl = "https://doh.api.baishan.com/bsc_v1?dn=" + bsHost;
        return r.a(resolveUrl)
                .a(BsPush.class)
                .c(push -> buildUrlList(bsHost, originUrl, push))
                .b(Collections.singletonList(originUrl))
                .a(AndroidSchedulers.mainThread());
    }

    private static List buildUrlList(String bsHost, String originUrl, BsPush push) throws Exception {
        List<String> items = new ArrayList<>();
        for (String ip : push.getIps(bsHost)) {
            // authority replaces host, port and user info together. Because the host name is gone
            // from the URL, it travels in vhost.
            String temp = Uri.parse(originUrl)
                    .buildUpon()
                    .authority(ip)
                    .appendQueryParameter("vhost", bsHost)
                    .toString();
            items.add(temp);
        }
        // The original URL is always added last. With no IPs returned, the list holds only it.
        items.add(originUrl);
        return items;
    }

    public static Observable<RedPacketLuck> fetchRedPacketList(Long id) {
        return r.a(ApiUrls.buildLiveUrl("/prize/GetRedPacketList"))
                .a("id", id)
                .d(RedPacketLuck.class);
    }

    public static Observable<BlindBox> fetchBlindBoxGift() {
        return r.a(ApiUrls.buildLiveUrl("/Living/GetBlindBoxGift"))
                .a("useridx", User.get().getIdx())
                .d(BlindBox.class)
                .a(AndroidSchedulers.mainThread());
    }
}
