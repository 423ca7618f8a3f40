/*
 * Builds, once at class load, a lookup table that tells EventBus three things for each listed
 * class: which of its methods receive which event types, on what thread, and whether sticky events
 * are replayed. With this table, registration does not have to scan those classes by reflection.
 * The static block fills one map keyed by subscriber class through putIndex, and getSubscriberInfo
 * is the only read path, returning the entry for an exact class or null. EventBus consults it only
 * when an instance is passed to its builder via addIndex. Each entry's method name and event type
 * must match a method declared on that class taking exactly that parameter type, or EventBus
 * throws when the class registers.
 */
package com.zalveren.miaolive;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalveren.miaolive.googleRecharge.GoogleRechargeActivity;
import com.zalveren.miaolive.live.TopLayerFragment;
import com.zalveren.miaolive.majia.grape.GrapeDiscoveryFragment;
import com.zalveren.miaolive.majia.grape.GrapeHomeFragment;
import com.zalveren.miaolive.majia.grape.GrapeMeFragment;
import com.zalveren.miaolive.majia.waist.WaistHomeFragment;
import com.zalveren.miaolive.majia.water.WaterDiscoveryFragment;
import com.zalveren.miaolive.majia.water.WaterHomeFragment;
import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.model.Action;
import com.zalveren.miaolive.model.AnchorSendPushInfo;
import com.zalveren.miaolive.model.BlindBoxDraw;
import com.zalveren.miaolive.model.ChangeCdnInfo;
import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.EventLogin;
import com.zalveren.miaolive.model.FollowedUpPhone;
import com.zalveren.miaolive.model.GuardExpireInfo;
import com.zalveren.miaolive.model.HomeBarrageData;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.PhoneAction;
import com.zalveren.miaolive.model.RealNameAuth;
import com.zalveren.miaolive.model.RecvAlterRtmpInfo;
import com.zalveren.miaolive.model.SplitPackInviteRedInfo;
import com.zalveren.miaolive.model.SuperGetAnchorPushInfo;
import com.zalveren.miaolive.model.SuperTubeKitInfo;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.Tourist;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.UpdatePropTask;
import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.model.event.AccountBind;
import com.zalveren.miaolive.model.event.ChatFollowEvent;
import com.zalveren.miaolive.model.event.EnterRoom39;
import com.zalveren.miaolive.model.event.EventBindPhone;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.model.event.EventChangeRoom;
import com.zalveren.miaolive.model.event.EventCloseRoom;
import com.zalveren.miaolive.model.event.EventDismiss;
import com.zalveren.miaolive.model.event.EventEditNick;
import com.zalveren.miaolive.model.event.EventEditSign;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventExInfo;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.model.event.EventLoginCash;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.model.event.EventModifyGender;
import com.zalveren.miaolive.model.event.EventOrder;
import com.zalveren.miaolive.model.event.EventPayResult;
import com.zalveren.miaolive.model.event.EventRedPacketCash;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.model.event.HomeAdEvent;
import com.zalveren.miaolive.model.event.HomeFloatWindow;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.model.event.PhoneBindInfo;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.model.event.RandomPkJoin;
import com.zalveren.miaolive.model.event.RedDot;
import com.zalveren.miaolive.model.event.StickerEvent;
import com.zalveren.miaolive.model.mytask.Accomplish;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.third.auth.WeChatLogin;
import com.zalveren.miaolive.ui.activity.BaseRoomActivity;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.LotteryCenterActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.ui.activity.PhoneActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingManagerActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.fragment.AccountSafeFragment;
import com.zalveren.miaolive.ui.fragment.DiscoveryFragment;
import com.zalveren.miaolive.ui.fragment.EditProfileFragment;
import com.zalveren.miaolive.ui.fragment.HomeFragment;
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.ManMadeAuthFragment;
import com.zalveren.miaolive.ui.fragment.MeFragment;
import com.zalveren.miaolive.ui.fragment.ModifySexDialogFragment;
import com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketSplitDialogFragment;
import com.zalveren.miaolive.ui.fragment.RoomTaskDialogFragment;
import com.zalveren.miaolive.ui.fragment.SelectChatDF;
import com.zalveren.miaolive.ui.fragment.SuperTubeKitDialogFragment;
import com.zalveren.miaolive.ui.fragment.VideoFragment;
import com.zalveren.miaolive.ui.fragment.WebRechargeDialogFragment;
import com.zalveren.miaolive.ui.fragment.blindbox.BlindBoxDF;
import com.zalveren.miaolive.ui.fragment.guard.GuardSeatDialogFragment;
import com.zalveren.miaolive.ui.fragment.guard.MeGuardFragment;
import com.zalveren.miaolive.ui.fragment.lottery.JoinLotteryDialogFragment;
import com.zalveren.miaolive.ui.fragment.lottery.LotteryDetailFragment;
import com.zalveren.miaolive.ui.fragment.seat.AudienceFragment;
import com.zalveren.miaolive.ui.fragment.seat.SelfRoomFragment;
import com.zalveren.miaolive.ui.fragment.seat.VipSeatFragment;
import com.zalveren.miaolive.ui.lottery.LotteryListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.ChatRoomManagerListActivity;
import com.zalveren.miaolive.ui.multiplayervideo.RoomSettingActivity;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomFragment;
import com.zalveren.miaolive.ui.multiplayervideo.model.MrRoomSetting;
import com.zalveren.miaolive.ui.view.ShareDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceRoomFragment;
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceTalkFragment;
import com.zalveren.miaolive.ui.voiceroom.manager.VoiceRoomSettingActivity;
import com.zalveren.miaolive.ui.voiceroom.model.TakeEvent;
import com.zalveren.miaolive.ui.voiceroom.model.VrRoomSetting;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus index mapping each subscriber class to its subscriber methods.
 */
public class SubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class, not by event type. When EventBus registers a subclass
     * it asks again for each superclass in turn, so an entry such as BaseRoomActivity's is reused
     * for its subclasses. Written only from the static initializer through putIndex, and only read
     * afterwards.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // A plain HashMap is enough here because every put happens inside this static initializer,
        // and the JVM completes class initialization before any thread can call getSubscriberInfo,
        // so readers always see the finished map.
        SUBSCRIBER_INDEX = new HashMap<>();

        // The three-argument SubscriberMethodInfo uses priority 0 and non-sticky. ThreadMode.MAIN
        // makes EventBus invoke onEvent on the Android main thread, directly if the post came from
        // that thread, otherwise queued to it. The true flag is the library's
        // shouldCheckSuperclass argument and is passed the same way in every entry.
        putIndex(new SimpleSubscriberInfo(WebRechargeDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventPayResult.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority and sticky. Priority 0 equals the default, and true
        // marks GuardExpireInfo and RedDot as sticky, so on registration HomeActivity immediately
        // receives the last event of each type posted with postSticky, if there is one.
        // FollowedUpPhone and VipChargePopup arrive only when posted after registration.
        putIndex(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", FollowedUpPhone.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEventGuard", GuardExpireInfo.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", RedDot.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", VipChargePopup.class, ThreadMode.MAIN),
        }));

        // With no thread mode given, SubscriberMethodInfo defaults to ThreadMode.POSTING, so
        // onEvent runs synchronously on whichever thread posts the EventShare, which need not be
        // the main thread.
        putIndex(new SimpleSubscriberInfo(ShareDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventShare.class),
        }));

        // Several overloads share the name onEvent; EventBus resolves each one by the name
        // together with the event type in its entry. Renaming a method or changing its parameter
        // type without updating the matching entry breaks registration of this class.
        putIndex(new SimpleSubscriberInfo(WaterHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", RedDot.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", HomeFloatWindow.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", HomeAdEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ChatRoomManagerListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // AnchorSendPushInfo uses ThreadMode.BACKGROUND. When posted from the main thread it is
        // handed to EventBus's background thread; when posted from another thread it runs on that
        // thread. EventShare has no mode and so runs on the posting thread. Every other handler
        // here runs on the main thread.
        putIndex(new SimpleSubscriberInfo(LiveBroadcastFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventCloseRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventExitRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ChangeCdnInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RecvAlterRtmpInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", AnchorSendPushInfo.class, ThreadMode.BACKGROUND),
                new SubscriberMethodInfo("onEvent", AccountBind.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventShare.class),
                new SubscriberMethodInfo("onEvent", EventLive.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onStickerEvent", StickerEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(UserCenterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventShare.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventCash.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ModifySexDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventModifyGender.class, ThreadMode.MAIN),
        }));
        putIndex(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventShare.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(HotAnchorFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", HomeBarrageData.class, ThreadMode.MAIN),
        }));

        // EventLoginCash has no mode here, so this handler runs on the posting thread, while
        // LoginController receives the same event type on the main thread; one post reaches every
        // registered instance of both classes.
        putIndex(new SimpleSubscriberInfo(GoogleRechargeActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventLoginCash.class),
        }));

        putIndex(new SimpleSubscriberInfo(VoiceRoomSettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", VrRoomSetting.class, ThreadMode.MAIN),
        }));

        // Map.class is a raw interface type. With EventBus's default event inheritance, any posted
        // object implementing Map, such as a HashMap, is delivered here whatever its contents. It
        // is delivered equally to TopLayerFragment and ChatRoomFragment, which declare the same
        // type.
        putIndex(new SimpleSubscriberInfo(VoiceRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VoiceTalkFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", TakeEvent.class, ThreadMode.MAIN),
        }));

        // TgHTTPUserCharge is sticky here and in MeFragment, so each fragment receives the most
        // recent instance posted with postSticky as soon as it registers, not only later posts.
        putIndex(new SimpleSubscriberInfo(GrapeMeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(PhoneActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", PhoneAction.class, ThreadMode.MAIN),
        }));

        // List.class, like Map elsewhere, matches any posted List implementation, so every list
        // posted on the bus while this dialog is registered reaches its List handler.
        putIndex(new SimpleSubscriberInfo(SuperTubeKitDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", SuperTubeKitInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", List.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", SuperGetAnchorPushInfo.class, ThreadMode.MAIN),
        }));

        // These five methods are declared on BaseRoomActivity itself. When a subclass registers,
        // EventBus queries this index for each class up the hierarchy, so it finds these methods
        // through this entry. Methods the subclass declares itself are found by reflection unless
        // the subclass has an entry of its own.
        putIndex(new SimpleSubscriberInfo(BaseRoomActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventChangeRoom.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PlatformAccountBind.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Tourist.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", AccountBind.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RedPacketSplitDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", SplitPackInviteRedInfo.class, ThreadMode.MAIN),
        }));

        // Tourist is also handled by BaseRoomActivity, and EventRoomMessage by many room classes.
        // One post of either type therefore reaches every registered instance of each listed
        // class. All priorities are 0, so EventBus delivers to them in registration order.
        putIndex(new SimpleSubscriberInfo(LoginController.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventLoginCash.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", RealNameAuth.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventExInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Tourist.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        // LotteryCount is sticky for each of its five subscribers: this fragment,
        // LotteryListActivity, GrapeDiscoveryFragment, MyLotteryManagerActivity and
        // DiscoveryFragment. Each picks up the latest sticky count when it registers rather than
        // waiting for the next post.
        putIndex(new SimpleSubscriberInfo(WaterDiscoveryFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(ManMadeAuthFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", HuManAuthSuccessInfo.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LotteryListActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(BlindBoxDF.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", BlindBoxDraw.class, ThreadMode.MAIN),
        }));

        // Eight onEvent overloads, all on the main thread. Reward is also handled by
        // RoomTaskDialogFragment, MountChangeInfo by VipSeatFragment, and JoinLotterySuccess by
        // JoinLotteryDialogFragment. EventHideState and Map are also handled by VoiceRoomFragment
        // and ChatRoomFragment. A single post reaches every one of them registered at that moment.
        putIndex(new SimpleSubscriberInfo(TopLayerFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", MountChangeInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Reward.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Accomplish.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", ChatFollowEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EnterRoom39.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", JoinLotterySuccess.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VideoFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", Action.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PkFollowAnchorDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", RandomPkJoin.class, ThreadMode.MAIN),
        }));

        // SendAuth.Resp is a nested class from the imported SDK, used directly as the event type.
        // With no mode given, onEvent runs on whichever thread posts the response.
        putIndex(new SimpleSubscriberInfo(WeChatLogin.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", SendAuth.Resp.class),
        }));

        putIndex(new SimpleSubscriberInfo(EditProfileFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventEditNick.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventEditSign.class, ThreadMode.MAIN),
        }));

        // HomeFloatWindow is sticky here and in WaterHomeFragment, while HomeAdEvent is not. A
        // float-window event posted with postSticky before this fragment registers still reaches
        // it, but a HomeAdEvent posted before registration is not delivered to it.
        putIndex(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", HomeFloatWindow.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", HomeAdEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", TgHTTPUserCharge.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo("onEvent", TouristLoginSuccess.class, ThreadMode.MAIN),
        }));

        // These match VoiceRoomFragment's two registrations exactly. If the Map handler's
        // parameter type changes in the class, this entry must change with it, or registration
        // fails.
        putIndex(new SimpleSubscriberInfo(ChatRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventHideState.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", Map.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RoomSettingActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", MrRoomSetting.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LotteryDetailFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", UpdateLotteryNum.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RoomTaskDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", Reward.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventBindPhone.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", UpdatePropTask.class, ThreadMode.MAIN),
        }));

        // UpdateLotteryNum is shared with LotteryDetailFragment and JoinLotterySuccess with
        // TopLayerFragment. None of these are sticky, so each subscriber receives only events
        // posted while it is registered.
        putIndex(new SimpleSubscriberInfo(JoinLotteryDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", UpdateLotteryNum.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", JoinLotterySuccess.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MeGuardFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(RedPacketDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRedPacketCash.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(VipSeatFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", MountChangeInfo.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GrapeDiscoveryFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(GuardSeatDialogFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SettingManagerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventDismiss.class, ThreadMode.MAIN),
        }));

        // RealNameAuth and PhoneBindInfo also reach LoginController, and PhoneBindInfo reaches
        // EditProfileFragment too, all on the main thread, so one post updates each registered
        // instance.
        putIndex(new SimpleSubscriberInfo(AccountSafeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", RealNameAuth.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", PhoneBindInfo.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SelfRoomFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(DrawLotteryActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventLotteryMsg.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventErrorMsg.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(SelectChatDF.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", KickOut.class, ThreadMode.MAIN),
        }));

        // RedDot is sticky for all four of its subscribers: HomeActivity, WaterHomeFragment, this
        // fragment and GrapeHomeFragment. Each receives the latest RedDot posted with postSticky
        // as soon as it registers.
        putIndex(new SimpleSubscriberInfo(WaistHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", RedDot.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(GrapeHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", RedDot.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(AudienceFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(LotteryCenterActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", DrawLotReward.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyLotteryManagerActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(DiscoveryFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", LotteryCount.class, ThreadMode.MAIN, 0, true),
        }));

        // EventPayResult is also handled by WebRechargeDialogFragment, so a single payment-result
        // post reaches both classes when both are registered.
        putIndex(new SimpleSubscriberInfo(RechargeH5Activity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", EventOrder.class, ThreadMode.MAIN),
                new SubscriberMethodInfo("onEvent", EventPayResult.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys each entry by the class the info itself reports, so key and entry always agree. A
     * second call for the same class would overwrite the first, so each class needs one call
     * listing all its methods together; every class here appears exactly once.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this during register, first for the subscriber's own class and then for each
     * superclass in turn, stopping at platform classes.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // HashMap.get matches the Class object exactly, so neither a subclass nor a superclass of
        // a listed class finds that class's entry.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            // Null for a class with no entry tells EventBus to find that class's subscriber
            // methods by reflection instead.
            return null;
        }
    }
}
