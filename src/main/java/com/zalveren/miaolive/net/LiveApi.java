/*
 * Wraps the live-streaming backend's HTTP endpoints as RxJava Observables built with RxHttp. Most
 * methods read the current user's idx from User.get(), attach query or form fields, parse the
 * reply with asResponse or asResponseList, and move delivery to the Android main thread. A few
 * chains also change local state: the friend list is written to FriendCache, and follow changes
 * update FansManager, AppHolder's refresh flag and the socket. reportNoNetwork subscribes to its
 * own request, and the Google purchase path builds a signed RechargeOrder that notifyGooglePay
 * sends.
 */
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

import httpsender.wrapper.param.RxHttp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LiveApi {

    //  直播站
    public static Observable<String> fetchAddress(String baseDomain) {
        String url = "https://live." + baseDomain + "/About/GetAddress";
        return RxHttp.get(url)
                .asResponse(String.class);
    }

    //  APP 版本更新
    public static Observable<Update> checkAppVersion() {
        AppFlavor.isChannelIn("alpha");
        // curVersion and devType are fixed literals, and id comes from AppFlavor.getMajiaType().
        return RxHttp.get(ApiUrls.buildLiveUrl("/About/getAppVersion"))
                .add("curVersion", "1.0.0")
                .add("id", AppFlavor.getMajiaType())
                .add("devType", "android")
                .asResponse(Update.class);
    }

    /**
     * The caller picks the model class that the reply is parsed into. There is no observeOn, so
     * callers that touch views must switch to the main thread themselves.
     */
    public static <T> Observable<T> fetchAdList(Class<T> tClass) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/Living/GetAdList"))
                .add("useridx", User.get().getIdx())
                .asResponse(tClass);
    }

    public static Observable<PageList<Fans>> fetchMyFriends() {
        // The same idx is sent as both operid and userIdx, and only page 1 is requested.
        int useridx = User.get().getIdx();
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/Fans/GetMyAllFriendsList"))
                .add("operid", useridx)
                .add("userIdx", useridx)
                .add("page", 1)
                .add("apiVersion", 1)
                .asResponsePageList(Fans.class)
                .doOnNext(LiveApi::cacheFriends)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This runs in doOnNext, which comes before observeOn, so the cache write happens on the
     * response thread and not on the main thread. If save throws, the error replaces the emission
     * and reaches the subscriber.
     */
    private static void cacheFriends(PageList<Fans> pageList) throws Exception {
        FriendCache.save(pageList.getList());
    }

    public static Observable<FollowCode> setFollowing(int userIdx, int type) {
        // The tracking event fires when the Observable is built, before any request is sent. It is
        // recorded even if the caller never subscribes or the request fails.
        AppsFlyerTracker.trackFollow(userIdx, type);
        int useridx = User.get().getIdx();
        // The request is only built here. It is executed later inside fromCallable, once a
        // subscriber arrives.
        RxHttp request = RxHttp.postForm(ApiUrls.buildLiveUrl("/Fans/SetFollowing"))
                .add("fuserIdx", useridx)
                .add("userIdx", userIdx)
                .add("type", type);

        // fromCallable with subscribeOn(io) runs the blocking execute call and the local
        // bookkeeping on an io thread. Only the returned FollowCode is delivered on the main
        // thread.
        return Observable.fromCallable(() -> applyFollow(request, type, userIdx))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * execute runs first. If it throws, none of the FansManager, AppHolder or socket updates
     * happen, and the error goes to the subscriber. Type 1 means follow and adds the fan with the
     * short idx from the reply; any other type removes the fan.
     */
    private static FollowCode applyFollow(RxHttp request, int type, int userIdx) throws Exception {
        FollowCode code = request.execute(new TypeToken<FollowCode>() {
        });
        FansManager fm = FansManager.getInstance();
        if (type == 1) {
            fm.addFan(userIdx, code.getShortidx());
        } else {
            fm.removeFan(userIdx);
        }
        // The follow list is flagged for refresh whichever way the follow changed.
        AppHolder.getInstance().setRefreshFollowList(true);
        // The socket receives a boolean built from the same type == 1 test used above, so local
        // state and the socket stay in agreement.
        BaseSocket.getInstance().attentionUser(userIdx, type == 1);
        return code;
    }

    public static Observable<GiftList> fetchGiftList() {
        // retry(2L) resubscribes up to twice on error, so the request is tried at most three times
        // before the error reaches the caller.
        return RxHttp.get(ApiUrls.buildLiveUrl("/living/getGiftListv2"))
                .add("type", "4")
                .asResponse(GiftList.class)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<GiftList> fetchMyPackage() {
        // The socket token travels with the user idx. The same three-attempt retry applies as for
        // the gift list.
        return RxHttp.get(ApiUrls.buildLiveUrl("/living/MyPackage"))
                .add("token", BaseSocket.getInstance().getToken())
                .add("useridx", User.get().getIdx())
                .asResponse(GiftList.class)
                .retry(2L)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<LotteryParamsModel> fetchPrizeConfig(int roomId) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/Prize/PrizeConfig"))
                .add("useridx", User.get().getIdx())
                .add("roomid", roomId)
                .asResponse(LotteryParamsModel.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The method subscribes to its own request and returns nothing, so no Disposable is kept.
     * Success and failure both end in a MobclickAgent error report that carries the caller's
     * message.
     */
    public static void reportNoNetwork(String message) {
        String url = ApiUrls.buildLiveUrl("/Home/noNetwork");
        RxHttp.get(url)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> reportNoNetworkResult(message, resp),
                        throwable -> reportNoNetworkError(message, throwable));
    }

    private static void reportNoNetworkResult(String message, String resp) throws Exception {
        // For a reply "ok" and message "timeout", the reported text is "[ok]-timeout".
        MobclickAgent.reportError(AppHolder.getInstance(), "[" + resp + "]" + "-" + message);
    }

    private static void reportNoNetworkError(String message, Throwable throwable) throws Exception {
        // The throwable's message is placed after the caller's message and a colon, and a newline
        // ends the text.
        MobclickAgent.reportError(AppHolder.getInstance(), message + ":" + throwable.getMessage() + "\n");
    }

    public static Observable<UserInfo> fetchUserCenter() {
        return RxHttp.get(ApiUrls.buildLiveUrl("/UserInfo/UserCenter"))
                .add("useridx", User.get().getIdx())
                .add("v", 3)
                .asResponse(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<UserInfo> fetchUserInfo(int userIdx, int source) {
        // The result of DateUtils.toMillis is divided by 1000, which truncates it to whole
        // seconds. The same value is sent as the timestamp field, so the server can rebuild the
        // signed string.
        long timeStamp = DateUtils.toMillis(new Date(System.currentTimeMillis())) / 1000;
        String payKey = "YOUR_SIGN_KEY";
        // The signed string joins the lower-case path, the timestamp, the target idx and the key,
        // with no separators. For timestamp 1000 and userIdx 42 it begins
        // "/userinfo/getuserinfo100042", followed by the key.
        String signature = SignUtil.sign("/userinfo/getuserinfo" + timeStamp + userIdx + payKey);

        return RxHttp.get(ApiUrls.buildLiveUrl("/UserInfo/GetUserInfo"))
                .add("platform", source)
                .add("curuseridx", User.get().getIdx())
                .add("touseridx", userIdx)
                .add("version", "1.0.0")
                .add("devicetype", "android")
                .add("token", BaseSocket.getInstance().getToken())
                .add("deviceid", DensityUtil.getDeviceId(AppHolder.getInstance()))
                .add("signature", signature)
                .add("timestamp", String.valueOf(timeStamp))
                .asResponse(UserInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<AppConfig> fetchAppConfig() {
        String url = ApiUrls.buildLiveUrl("/about/AppConfig");
        return RxHttp.get(url)
                .add("v", 1)
                .asResponse(AppConfig.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The user idx is a parameter here, so this can list another user's guards, not only the
     * current user's.
     */
    public static Observable<List<Guard>> fetchMyGuards(int userIdx) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/UserInfo/MyWard"))
                .add("useridx", userIdx)
                .asResponseList(Guard.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<CheckRoom> checkRoomExist(int userIdx) {
        // This is sent as a POST form, while most lookups in this class use GET.
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/living/CheckRoomExist"))
                .add("userIdx", userIdx)
                .asResponse(CheckRoom.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<OpenLiveMoudle> fetchMyLiveRoom() {
        // The trailing "/2" is part of the path and is not a query parameter.
        return RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetMyLiveRoom/2"))
                .add("useridx", User.get().getIdx())
                .asResponse(OpenLiveMoudle.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type argument is sent under the field name idx.
     */
    public static Observable<Share> fetchShareIndex(int type, int userIdx) {
        String url = ApiUrls.buildLiveUrl("/share/index");
        return RxHttp.get(url)
                .add("idx", type)
                .add("useridx", userIdx)
                .asResponse(Share.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Share> fetchRoomShareInfo(int roomId, int userIndex) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/MultiRoom/ShareInfo"))
                .add("roomid", roomId)
                .add("useridx", userIndex)
                .asResponse(Share.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The file is sent as the form field picture, together with the current user's idx.
     */
    public static Observable<UploadHead> uploadHead(File file) {
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/UserInfo/Upload"))
                .add("userIdx", User.get().getIdx())
                .add("picture", file)
                .asResponse(UploadHead.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * pos is sent as position to choose the photo slot, and the reply is the user's photo list.
     */
    public static Observable<List<UserPhoto>> uploadUserPhoto(int pos, File file) {
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/Upload/UserPhoto"))
                .add("token", BaseSocket.getInstance().getToken())
                .add("useridx", User.get().getIdx())
                .add("position", pos)
                .add("picture", file)
                .asResponseList(UserPhoto.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Custom> fetchOfficialInfo(int userIdx) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/about/OfficialInfo"))
                .add("useridx", userIdx)
                .add("devicetype", "android")
                .add("version", "1.0.0")
                .asResponse(Custom.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> fetchPayAdviceRoom() {
        return RxHttp.get(ApiUrls.buildLiveUrl("/room/GetPayAdviceRoom"))
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Online> fetchOnlineUserInfo(int useridx) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetOnlineUserInfo"))
                .add("useridx", useridx)
                .asResponse(Online.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This uses the same endpoint as fetchOnlineUserInfo and adds roomid.
     */
    public static Observable<Online> fetchOnlineUserInfoInRoom(int useridx, int roomId) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetOnlineUserInfo"))
                .add("roomid", roomId)
                .add("useridx", useridx)
                .asResponse(Online.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable<T> createOrder(int moneyOrdinal, int total, PayType payType, Class<T> clazz) {
        // The empty param is only ever sent in the Google branch, so other pay types are not
        // affected by it.
        return createOrder(moneyOrdinal, total, payType, "", clazz);
    }

    public static <T> Observable<T> createOrder(int moneyOrdinal, int total, PayType payType, String param, Class<T> clazz) {
        String url = "";
        // The fields common to all pay types are added first. The URL is chosen by the branches
        // below and applied with setUrl before the request is sent. For a PayType outside the four
        // branches, url stays the empty string.
        RxHttp request = RxHttp.postForm("")
                .add("userIdx", moneyOrdinal)
                .add("moneys", total)
                .add("type", 1)
                .add("introducer", "com.zalveren.wanfenglive.android");
        if (payType == PayType.ALIPAY) {
            url = ApiUrls.buildLiveApiUrl("/Pay/CreateOrderByZFBAndroid");
        } else if (payType == PayType.WEIXIN) {
            url = ApiUrls.buildLiveApiUrl("/Pay/CreateOrderbyWxNew");
        } else if (payType == PayType.HEEPAY) {
            url = ApiUrls.buildLiveApiUrl("/Pay/CreateWxOrderByHeePayMobile");
        } else if (payType == PayType.GOOGLE) {
            // google支付参数
            url = ApiUrls.buildPayUrl("/Pay/CreateOrderByGooglePayNew.aspx");
            // goodsId is fixed at 10, and price repeats total.
            request.add("goodsId", 10);
            request.add("price", total);
            request.add("content", param);
            request.add("introducer", "com.zalveren.wanfenglive_TW.anzhuo");
        }
        request.setUrl(url);
        // There is no observeOn here, so the caller chooses the thread that receives the order
        // reply.
        return request.asResponse(clazz);
    }

    public static Observable<String> submitGooglePurchase(Purchase purchase, int count) {
        // RechargeOrder fields carry different data than their names suggest: productId holds the
        // user idx, price holds the purchase JSON, currency holds the purchase signature, and
        // orderNo holds the package name. notifyGooglePay reads them back under its own field
        // names, so both methods must change together.
        String productId = User.get().getIdx() + "";
        // Only the first SKU is used. A purchase with an empty SKU list would make get(0) throw
        // before any request is built.
        String productName = purchase.getSkus().get(0);

        RechargeOrder order = new RechargeOrder();
        order.setProductId(productId);
        order.setProductName(productName);
        order.setPrice(purchase.getOriginalJson());
        order.setCurrency(purchase.getSignature());
        order.setCount(count);
        order.setOrderNo(AppHolder.getInstance().getPackageName());
        // The signed text is the user idx, the SKU, "&" and the salt joined together. For idx 42
        // and SKU "coins_100" it begins "42coins_100&".
        String signMsg = productId + productName + "&YOUR_PAY_SIGN_SALT";
        String skuId = SignUtil.sign(signMsg);
        order.setSkuId(skuId);
        return notifyGooglePay(order);
    }

    public static Observable<String> notifyGooglePay(RechargeOrder order) {
        // The mapping is acc_code to user idx, gg_data to purchase JSON, orderid to count, gg_sign
        // to purchase signature, tid to SKU, and mykey to the signed key.
        return RxHttp.postForm(ApiUrls.buildPayUrl("/Pay/GooglePaynotifyNew.aspx"))
                .add("acc_code", order.getProductId())
                .add("gg_data", order.getPrice())
                .add("orderid", order.getCount())
                .add("gg_sign", order.getCurrency())
                .add("tid", order.getProductName())
                .add("mykey", order.getSkuId())
                .add("curVersion", "1.0.0")
                .add("deviceId", DensityUtil.getDeviceId(AppHolder.getInstance()))
                .add("deviceType", "android")
                .asResponse(String.class);
    }

    public static Observable<String> checkLogOut(int type, String captcha) {
        // step takes the type argument, and the phone number comes from the stored User rather
        // than from the caller.
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/Account/CheckLogOut"))
                .add("useridx", User.get().getIdx())
                .add("step", type)
                .add("telNo", User.get().getPhoneNum())
                .add("captcha", captcha)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<GuardListInfo> fetchGuardList(int userIdx, int type) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/Guard/GetGuardList"))
                .add("type", type)
                .add("useridx", userIdx)
                .asResponse(GuardListInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<MountInfo>> fetchMountList() {
        // The mount list needs no user fields. There is no observeOn, so delivery stays on
        // RxHttp's thread.
        return RxHttp.get(ApiUrls.buildLiveUrl("/Mount/MountList"))
                .asResponseList(MountInfo.class);
    }

    public static Observable<String> forgetPassword(String telPhone, String verifyCode, String newPwd, String telAreaNo) {
        // The area code is sent apart from the phone number, and captcha carries the verification
        // code.
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/Passport/ForgetPwd"))
                .add("telNo", telPhone)
                .add("telAreaNo", telAreaNo)
                .add("captcha", verifyCode)
                .add("newPwd", newPwd)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<PasswordInfo> changePassword(int idx, String oldPwd, String newPwd, String confirmPwd) {
        // The idx comes from the caller rather than User.get(). Both new and confirm passwords are
        // sent, so any check that they match is left to the server.
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/Passport/ChangePwd"))
                .add("useridx", idx)
                .add("oldPwd", oldPwd)
                .add("newPwd", newPwd)
                .add("confirmPwd", confirmPwd)
                .asResponse(PasswordInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<LotteryRecordModel> fetchPrizeRecord(int useridx, int page) {
        // page is passed through unchanged, so callers do their own paging.
        return RxHttp.get(ApiUrls.buildLiveUrl("/Prize/GetPrizeRecord"))
                .add("useridx", useridx)
                .add("page", page)
                .asResponse(LotteryRecordModel.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<LotteryCenterModel> fetchAwardRecord(int useIdx) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/Prize/GetAwardRecord"))
                .add("useridx", useIdx)
                .asResponse(LotteryCenterModel.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Popup> fetchPopupList() {
        // This is served from the host built by buildTw1Url, not the live host. Only the first
        // popup is kept. A network error or an empty list ends as new Popup(false), so subscribers
        // never see an error.
        return RxHttp.get(ApiUrls.buildTw1Url("/About/GetPopupList"))
                .add("useridx", User.get().getIdx())
                .asResponseList(Popup.class)
                .map(LiveApi::firstPopup)
                .onErrorReturnItem(new Popup(false))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Popup firstPopup(List<Popup> popups) throws Exception {
        // On an empty list, get(0) throws IndexOutOfBoundsException, and the onErrorReturnItem in
        // the chain turns that into the fallback Popup.
        return popups.get(0);
    }

    public static Observable<String> uploadRoomPic(int roomId, File file) {
        // The upload path comes from ApiUrls.roomPicUploadPath, and the reply is taken as plain
        // String data.
        return RxHttp.postForm(ApiUrls.buildLiveUrl(ApiUrls.roomPicUploadPath))
                .add("userIdx", User.get().getIdx())
                .add("roomid", roomId)
                .add("picture", file)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> uploadVoiceRoomPic(int roomId, File file) {
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/VoiceRoom/VoiceRoomPicUpload"))
                .add("userIdx", User.get().getIdx())
                .add("roomid", roomId)
                .add("picture", file)
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no parameters, and the reply is parsed as a list of EmojiBean.
     */
    public static Observable<List<EmojiBean>> fetchVoiceExpressions() {
        return RxHttp.get(ApiUrls.buildLiveUrl("/VoiceRoom/VoiceExpression"))
                .asResponseList(EmojiBean.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<ChatRoomManagerInfo>> fetchRoomManagers(int roomId, int type) {
        // Type 0 selects the room admin path, and any other value selects the voice room admin
        // path. Neither branch has observeOn.
        if (type == 0) {
            return RxHttp.get(ApiUrls.buildLiveUrl(ApiUrls.roomAdminPath))
                    .add("roomid", roomId)
                    .asResponseList(ChatRoomManagerInfo.class);
        } else {
            return RxHttp.get(ApiUrls.buildLiveUrl(ApiUrls.voiceRoomAdminPath))
                    .add("roomid", roomId)
                    .asResponseList(ChatRoomManagerInfo.class);
        }
    }

    public static Observable<Object> updateRoomType(int type, int roomId) {
        // The reply is parsed as Object, so only success or failure matters to callers.
        return RxHttp.postForm(ApiUrls.buildLiveUrl(ApiUrls.multiRoomFollowPath))
                .add("type", type)
                .add("roomid", roomId)
                .add("useridx", User.get().getIdx())
                .asResponse(Object.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Object> updateRoomOption(int type, int roomId) {
        // This matches updateRoomType except that the path comes from ApiUrls.voiceRoomFollowPath.
        return RxHttp.postForm(ApiUrls.buildLiveUrl(ApiUrls.voiceRoomFollowPath))
                .add("type", type)
                .add("roomid", roomId)
                .add("useridx", User.get().getIdx())
                .asResponse(Object.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<ChatRoomFollowInfo> fetchRoomInfo(int roomId) {
        // type is fixed at 1 here, while the voice room variant takes it from the caller. Neither
        // has observeOn.
        return RxHttp.get(ApiUrls.buildLiveUrl("/MultiRoom/GetRoomInfo"))
                .add("roomid", roomId)
                .add("useridx", User.get().getIdx())
                .add("type", 1)
                .asResponse(ChatRoomFollowInfo.class);
    }

    public static Observable<ChatRoomFollowInfo> fetchVoiceRoomInfo(int roomId, int type) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/VoiceRoom/GetRoomInfo"))
                .add("type", type)
                .add("useridx", User.get().getIdx())
                .add("roomid", roomId)
                .asResponse(ChatRoomFollowInfo.class);
    }

    public static Observable<Share> fetchVoiceRoomShare(int roomId, int userIndex) {
        return RxHttp.get(ApiUrls.buildLiveUrl("/VoiceRoom/ShareInfo"))
                .add("roomid", roomId)
                .add("useridx", userIndex)
                .asResponse(Share.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<SkinManager.Tab> fetchSkin() {
        // asObject parses the raw JSON file from the image host without the response envelope that
        // asResponse expects.
        return RxHttp.get(ApiUrls.buildImgUrl("/appSkin/skin.json"))
                .asObject(SkinManager.Tab.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<GameCenterInfo> fetchGoingGmFlag() {
        return RxHttp.postForm(ApiUrls.buildLiveUrl("/UserInfo/GoingGMFlag"))
                .add("useridx", User.get().getIdx())
                .asResponse(GameCenterInfo.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<List<String>> resolveIps(String originUrl) {
        // The host name is both the substring that triggers a lookup and the vhost value added to
        // rewritten URLs.
        String bsHost = "push.stream.example";
        // A URL that does not contain the push host is passed through as a one-item list with no
        // network call.
        if (!originUrl.contains(bsHost)) {
            return Observable.just(Collections.singletonList(originUrl));
        }
        String resolveUrl = "https://doh.api.baishan.com/bsc_v1?dn=" + bsHost;
        // The push host is looked up over DNS-over-HTTPS. Any failure falls back to a list holding
        // only the original URL.
        return RxHttp.get(resolveUrl)
                .asObject(BsPush.class)
                .map(push -> buildUrlList(bsHost, originUrl, push))
                .onErrorReturnItem(Collections.singletonList(originUrl))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static List<String> buildUrlList(String bsHost, String originUrl, BsPush push) throws Exception {
        List<String> items = new ArrayList<>();
        for (String ip : push.getIps(bsHost)) {
            String temp = Uri.parse(originUrl)
                    .buildUpon()
                    .authority(ip)
                    .appendQueryParameter("vhost", bsHost)
                    .toString();
            items.add(temp);
        }
        items.add(originUrl);
        return items;
    }

    public static Observable<RedPacketLuck> fetchRedPacketList(Long id) {
        // The boxed Long id is passed straight through as the id field. There is no observeOn.
        return RxHttp.get(ApiUrls.buildLiveUrl("/prize/GetRedPacketList"))
                .add("id", id)
                .asResponse(RedPacketLuck.class);
    }

    /**
     * The rooms of the service agents that JsInjection.enterAgentRoom picks one from at random:
     * data is a JSON array text of {roomid, serverid, useridx}.
     */
    public static Observable<String> getInstance() {
        return RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetAgentRoom"))
                .add("useridx", User.get().getIdx())
                .asResponse(String.class)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BlindBox> fetchBlindBoxGift() {
        // Only the current user's idx is sent, and the reply is parsed into BlindBox.
        return RxHttp.get(ApiUrls.buildLiveUrl("/Living/GetBlindBoxGift"))
                .add("useridx", User.get().getIdx())
                .asResponse(BlindBox.class)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
