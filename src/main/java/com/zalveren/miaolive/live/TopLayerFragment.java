/*
 * Runs the overlay that sits over a live room and keeps its header, user list, chat, gift
 * channels, PK, lottery banner, fireworks, red packets and stickers in step with room messages.
 * Socket messages arrive through onEvent2 as an integer code plus a payload, and a switch sends
 * each code to a small handler; EventBus subscriptions, registered in onCreate, cover mount
 * changes, hide states, task rewards, gift rain, lottery joins, follow events and the level-39
 * entrance. Room state such as user lists, chat and the watched anchor lives in the shared
 * RoomViewModel, which both paths read and change. onCreate must obtain the view model and the
 * entrance helper before onCreateView builds the lists, and onEvent2 ignores every code until
 * initChatList has run. onChangeAnchor resets the per-anchor state when the room switches, and
 * onDestroy and onDetach release timers, animations and caches.
 */
package com.zalveren.miaolive.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.BarrageFreeManager;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GiftCache;
import com.zalveren.miaolive.manager.GuardLevelManager;
import com.zalveren.miaolive.manager.MountManager;
import com.zalveren.miaolive.manager.SelectedGiftManager;
import com.zalveren.miaolive.manager.SendGiftByUserManager;
import com.zalveren.miaolive.manager.ShareTaskManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.Barrage;
import com.zalveren.miaolive.model.BarrageLimit;
import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.EndPk;
import com.zalveren.miaolive.model.Firework;
import com.zalveren.miaolive.model.FireworkFirecracker;
import com.zalveren.miaolive.model.FireworkTransfer;
import com.zalveren.miaolive.model.FreeShotBarrage;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.GiftRain;
import com.zalveren.miaolive.model.GuardChargeMessage;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.Like;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.LuckyWin;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.MountInfo;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkCrit;
import com.zalveren.miaolive.model.PkEnd;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.PkTimeOut;
import com.zalveren.miaolive.model.PkVictor;
import com.zalveren.miaolive.model.PotentialInfo;
import com.zalveren.miaolive.model.RedPacketOpen;
import com.zalveren.miaolive.model.RedPacketProgress;
import com.zalveren.miaolive.model.RedPacketStatus;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomInvisible;
import com.zalveren.miaolive.model.RoomNotice;
import com.zalveren.miaolive.model.RoomStickerInfo;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.ShareTask;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.WinBigPrize;
import com.zalveren.miaolive.model.event.ChatFollowEvent;
import com.zalveren.miaolive.model.event.EnterRoom39;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.mytask.Accomplish;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.prop.PropGift;
import com.zalveren.miaolive.model.prop.PropManager;
import com.zalveren.miaolive.model.prop.UpdateProp;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.RoomUserAdapter2;
import com.zalveren.miaolive.ui.chat.PublicChatController;
import com.zalveren.miaolive.ui.chat.RoomUserListController;
import com.zalveren.miaolive.ui.chat.UserEnterNotifier;
import com.zalveren.miaolive.ui.fragment.AutoFollowDF;
import com.zalveren.miaolive.ui.fragment.EndLiveFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.PkFollowAnchorDialogFragment;
import com.zalveren.miaolive.ui.fragment.RedPacketSplitDialogFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryDrawManager;
import com.zalveren.miaolive.ui.fragment.drawlottery.banner.LotteryBannerCallback;
import com.zalveren.miaolive.ui.fragment.redactive.RedPacketReceiveDF;
import com.zalveren.miaolive.ui.view.BarrageControlLayout;
import com.zalveren.miaolive.ui.view.FireworkView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftRainLayout;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.view.RoomNoticeView;
import com.zalveren.miaolive.ui.view.SbLayout;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.StickerConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerEditConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerUserShowConstrainLayout;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.miaolive.util.SoundPlayer;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements GiftChannelLayout.GiftActionListener, so the gift channel layout calls back here when
 * a gift card is tapped (onCardGiftClick) and when a big-win effect ends (onBigWinFinished). Most
 * of the views and helpers used below, such as nicknameView, giftControlLayout and lotteryBanner,
 * are inherited rather than declared in this class.
 */
public class TopLayerFragment extends TopLayerClickFragment implements GiftChannelLayout.GiftActionListener {

    /**
     * Header bar found in initViews. Its top margin is set to the status bar height, and
     * hideTopViews slides it up by its height plus that margin so it leaves the screen completely.
     */
    private View topLayout;

    /**
     * Two animation sets built lazily by getCashFloatAnimation, one for each cash float TextView
     * and indexed by cashFloatIndex, so the two labels can animate at the same time without
     * sharing one Animation object.
     */
    private AnimationSet[] cashFloatAnims;

    /**
     * Level-39 entrance overlay. It stays null until showEnterRoom39 inflates its ViewStub the
     * first time.
     */
    private RelativeLayout enterRoom39Layout;

    /**
     * Anchor cash count from the previous update, used as the baseline for the "+n" float. A value
     * of 0 means there is no baseline yet, so the first update only records a value and shows
     * nothing.
     */
    private long lastCashCount;

    private RoomUserAdapter2 roomUserAdapter2;

    private BarrageControlLayout barrageControlView;

    /**
     * Either 0 or 1, flipped after each cash increase that passes the filters, and picks which
     * float label and animation set comes next.
     */
    private int cashFloatIndex = 0;

    /**
     * Cleared by hideTopViews and set by showTopViews. Cash floats are shown only while this is
     * true, because the header they float over may be off screen.
     */
    private boolean topViewsShown = true;

    /**
     * Gift rain view, inflated from its ViewStub by the first gift-rain EventBus event.
     */
    private GiftRainLayout giftRainView;

    /**
     * View for the animation that follows a big win, inflated lazily by showSbLayout and cancelled
     * when the anchor changes or the fragment is destroyed.
     */
    private SbLayout sbLayout;

    /**
     * Clickable firework box, inflated on first use by showFireworkBox. While it is null,
     * playFireworkCoinAnim does nothing.
     */
    private RelativeLayout fireworkBoxView;

    /**
     * Inflated by the first firework transfer (onFireworkTransfer). Every firework code in
     * onEvent2 that touches it returns early while it is still null.
     */
    private FireworkView fireworkView;//魔道具view
    /**
     * Set as the first step of initChatList, which runs from onCreateView; onEvent2 drops every
     * message until then, since most handlers touch views or adapters.
     */
    private boolean messageListReady;//是否已经初始化好用户列表和聊天列表

    /**
     * Saved by code 20900 even when it cannot be shown yet, so showUserSticker can show it later,
     * for example after a PK ends.
     */
    private RoomStickerInfo stickerInfo;//头像挂饰共情信息


    private ImageView shareRemindView;//底部分享图标红点

    /**
     * Owns the public chat RecyclerView. It is also passed to the full-screen entrance helper and
     * to the barrage controller so they can add lines to the chat.
     */
    private PublicChatController publicChatAdapter;
    /**
     * Shows full-screen entrance effects (codes 13, 20037 and 20038). It is only created in
     * onCreate when the fragment has arguments.
     */
    private UserEnterNotifier fullEnterHelper;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        registerEventBus();
        TopPopupFragment.selectedPosition = -1;
        if (getArguments() == null) {
            return;
        }
        roomViewModel = getActivityViewModel(RoomViewModel.class);
        initRoomData();
        fullEnterHelper = new UserEnterNotifier(requireActivity(), roomViewModel, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = super.onCreateView(inflater, group, bundle);
        initRoomInfo();
        initChatList();
        initStickerState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLiveIndicator(roomViewModel.getWatchAnchorId());
    }

    /**
     * Fills the header from the view model. The room is entered over the socket only when an
     * anchor exists, the app has not entered a room yet and this user is not the broadcaster. The
     * broadcaster sees the go_live string in place of the anchor name. The people count is the
     * size of the room user list, and cash comes from the watched anchor's RoomUser if found. It
     * ends by saving a snapshot of the user's grade, level and cash.
     */
    private void initRoomInfo() {
        if (roomViewModel == null) {
            return;
        }
        loadMountList();
        Anchor anchor = roomViewModel.getAnchor();
        if (anchor != null && !AppHolder.getInstance().isEnterRoom() && !roomViewModel.isLive()) {
            BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
        }
        if (anchor != null) {
            String anchorName = anchor.getAnchorName();
            nicknameView.setText(roomViewModel.isLive() ? getString(R.string.go_live) : anchorName);
            anchorHeadView.setImage(anchor.getSmallPic());
            if (getActivity() != null) {
                followCountView.setText(getString(R.string.room_people,
                        NumberFormatUtil.formatCount(getActivity(), roomViewModel.getRoomUserList().size())));
            }
            RoomUser anchorUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
            if (anchorUser != null && getActivity() != null) {
                cashView.setText(getString(R.string.room_cash,
                        NumberFormatUtil.formatCount(getActivity(), anchorUser.getCashCount())));
            }
        }
        User user = User.get();
        selfGradeLevel = user.getGradeLevel();
        selfLevel = user.getLevel();
        selfCash = user.getCash();
    }

    private void loadMountList() {
        // RxLife ties the request to the fragment's lifecycle, so the result is not delivered
        // after the fragment is gone. The subscription is also kept through addDisposables.
        addDisposables(LiveApi.fetchMountList().as(com.rxjava.rxlife.RxLife.as(this))
                .subscribe(list -> onMountListLoaded(list)));
    }

    private void onMountListLoaded(List<MountInfo> list) {
        // Replaces the contents of mountList in place, then gives the same list object to
        // MountManager, so both hold the same list.
        mountList.clear();
        mountList.addAll(list);
        MountManager.getInstance().setMountList(mountList);
    }

    /**
     * Flies the coin from the firework box to the gift button when a firework chat line arrives.
     * Offsets are the gaps between view edges; for example, a coin left of 600px and a gift left
     * of 100px with 7dp = 21px give a TranslationX of 100 + 21 - 600 = -479. Each axis runs 100ms
     * and repeats 11 more times with RESTART, so the coin jumps back to its start 12 times over
     * 1.2s.
     */
    private void playFireworkCoinAnim() {
        if (fireworkBoxView == null) {
            return;
        }
        View root = rootView;
        AnimationDrawable boxAnim = (AnimationDrawable) ((ImageView) fireworkBoxView.findViewById(R.id.iv_firework_box))
                .getDrawable();
        boxAnim.start();
        ImageView giftView = root.findViewById(R.id.iv_gift);
        View coinView = root.findViewById(R.id.iv_firework_coin);
        coinView.setVisibility(View.VISIBLE);
        float startX = coinView.getLeft();
        float endX = giftView.getLeft() + DensityUtil.dpToPx(7.0F);
        float startY = coinView.getTop();
        float endY = bottomButtonLayout.getTop() + DensityUtil.dpToPx(3.0F);
        ObjectAnimator animX = ObjectAnimator.ofFloat(coinView, "TranslationX", 0.0F, endX - startX);
        animX.setDuration(100L);
        animX.setRepeatMode(ValueAnimator.RESTART);
        animX.setRepeatCount(11);
        ObjectAnimator animY = ObjectAnimator.ofFloat(coinView, "TranslationY", 0.0F, endY - startY);
        animY.setDuration(100L);
        animY.setRepeatMode(ValueAnimator.RESTART);
        animY.setRepeatCount(11);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animX, animY);
        set.start();
        // The listener is added after start(), but the end callback still fires because the set
        // only ends after 1.2s. At the end, setVisible(true, true) resets the box's frame
        // animation to its first frame, and the coin and the box are hidden.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                boxAnim.setVisible(true, true);
                coinView.setVisibility(View.GONE);
                fireworkBoxView.setVisibility(View.GONE);
            }
        });
    }

    public void hideKeyboardAndPopup() {
        // The private chat popup is dismissed only when hasGiftData() is true and the popup is
        // showing; the keyboard is hidden in every case.
        KeyboardUtils.hideKeyboardView(atEditText);
        if (hasGiftData() && privateChatController.getPopup().isShowing()) {
            privateChatController.getPopup().dismiss();
        }
    }

    /**
     * Reverses hideTopViews. The side panels slide back over 300ms and the header over 140ms, and
     * the gift channel offset is measured again only after the header has settled. Both the
     * barrage view and the gift container are anchored below ll_food_baby again.
     */
    private void showTopViews() {
        topViewsShown = true;
        leftPanelView.animate().translationX(0.0F).setDuration(300L).start();
        lotteryBanner.animate().translationX(0.0F).setDuration(300L).start();
        leftWidePanelView.animate().translationX(0.0F).setDuration(300L).start();
        topLayout.animate().translationY(0.0F).setDuration(140L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                measureChannelOffset(giftChannelLayout);
            }
        }).start();
        if (barrageControlView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barrageControlView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_food_baby);
            barrageControlView.setLayoutParams(layoutParams);
        }
        if (giftControlLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftControlLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.ll_food_baby);
        giftControlLayout.setLayoutParams(layoutParams);
    }

    /**
     * Runs when the keyboard opens (code 33) and skips everything without an activity, to free the
     * screen. Example: a header 168px tall with a 72px status-bar margin moves by -240px. Passing
     * 0 to addRule(BELOW) removes the anchor, so the barrage and gift views move up. The gift
     * container's height is also set to MATCH_PARENT, and showTopViews does not set it back.
     */
    private void hideTopViews() {
        if (getActivity() == null) {
            return;
        }
        topViewsShown = false;
        float offset = DensityUtil.dpToPx(-150.0F);
        float wideOffset = DensityUtil.dpToPx(-250.0F);
        leftPanelView.animate().translationX(offset).setDuration(300L).start();
        lotteryBanner.animate().translationX(offset).setDuration(300L).start();
        leftWidePanelView.animate().translationX(wideOffset).setDuration(300L).start();
        float topOffset = topLayout.getHeight() + ((ViewGroup.MarginLayoutParams) topLayout.getLayoutParams()).topMargin;
        topLayout.animate().translationY(-topOffset).setDuration(140L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                measureChannelOffset(giftChannelLayout);
            }
        }).start();
        if (barrageControlView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barrageControlView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.BELOW, 0);
            barrageControlView.setLayoutParams(layoutParams);
        }
        if (giftControlLayout == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftControlLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, 0);
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        giftControlLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void initViews() {
        super.initViews();
        topLayout = rootView.findViewById(R.id.linearLayout_top);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.MarginLayoutParams topParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            topParams.topMargin = DensityUtil.getStatusBarHeight(getActivity());
            topLayout.setLayoutParams(topParams);
        }

        giftControlLayout = rootView.findViewById(R.id.rl_gift_container);
        boolean roomAnim = KeyValueStore.getBoolean("room_effects_switch", true);
        giftControlLayout.setAnim(roomAnim || !roomViewModel.isLive());
        giftControlLayout.setOnCurrentListener(this);

        shareRemindView = rootView.findViewById(R.id.iv_share_remind);
        updateShareRemind();
        leftPanelView = rootView.findViewById(R.id.left_panel);
        leftWidePanelView = rootView.findViewById(R.id.left_wide_panel);

        showGuide(2);
    }



    /**
     * The flag is set before the adapters exist. onEvent2 may call notifyAdapter with a null
     * adapter, which it skips. The room user list and the public chat list both read lists held by
     * the view model. roomUserAdapter is given the public chat adapter, which is why chat codes
     * refresh the chat by notifying roomUserAdapter.
     */
    private void initChatList() {
        messageListReady = true;

        RoomUserListController controller = new RoomUserListController(getActivity(), roomUserRecycler,
                roomViewModel.getRoomUserList());
        controller.setItemClickListener(this);
        roomUserAdapter2 = controller.getAdapter();

        messageRecyclerView = rootView.findViewById(R.id.recycler_message);
        publicChatAdapter = new PublicChatController(getActivity(), messageRecyclerView, countTextView,
                roomViewModel.getPublicChatList(), roomViewModel);
        publicChatAdapter.setItemClickListener((parent, view, data, position) -> onChatItemClick(parent, view, data, position));
        roomUserAdapter = publicChatAdapter.getAdapter();

    }

    /**
     * Only the position is used; the parent, view and data arguments are ignored.
     */
    private void onChatItemClick(ViewGroup parent, View view, Object data, int position) {
        onPublicChatItemClick(position);
    }

    /**
     * When this user is broadcasting, has no PK activity flag set and has a star level above 0,
     * their own sticker is shown straight away. The observer is tied to the view lifecycle, so it
     * stops when the view is destroyed.
     */
    private void initStickerState() {
        if (AppHolder.getInstance().isLive() && (actStateLiveData.getValue() == null || !actStateLiveData.getValue())
                && User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0) {
            showSticker(true);
        }
        actStateLiveData.observe(getViewLifecycleOwner(), this::onStickerStateChanged);
    }

    /**
     * Only a true value acts: the other user's sticker is hidden and the own sticker is told a PK
     * is starting. A false or null value does nothing here; code 20618 shows the stickers again
     * when the PK ends.
     */
    private void onStickerStateChanged(Boolean value) {
        if (value != null && value) {
            if (stickerUserShowLayout != null) {
                stickerUserShowLayout.setVisibility(View.GONE);
            }
            if (stickerLayout != null) {
                stickerLayout.pkToHide();
            }
        }
    }

    //监听坐骑改变的类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MountChangeInfo mountChangeInfo) {

        // Updates every user whose index matches, because there is no break, and it does not
        // refresh any adapter, so the new mount only shows the next time that user's entrance or
        // card is drawn.
        List<RoomUser> userList = roomViewModel.getRoomUserList();
        for (RoomUser user : userList) {
            if (user.getIdx() == mountChangeInfo.getUseridx()) {
                user.setCarsid(mountChangeInfo.getMountid());
                user.setCarType(mountChangeInfo.getType());
            }
        }
    }

    //监听隐身
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHideState event) {
        int index = event.getIndex();
        // 0=隐身   1=进场特效   2=全站隐身 3全站进场特效
        if (index == 0) {
            roomHideInfo.setSelfRoomState(event.isSelfRoomState());
        } else if (index == 1) {
            roomHideInfo.setSelfEnterState(event.isSelfEnterState());
        } else if (index == 2) {
            roomHideInfo.setAllRoomState(event.isAllRoomState());
        } else {
            // Any index other than 0, 1 or 2 ends up here and changes the site-wide entrance
            // state.
            roomHideInfo.setAllEnterState(event.isAllEnterState());
        }
    }


    /**
     * Kept so the next Reward event can dismiss a split dialog that is still open before showing
     * another.
     */
    private RedPacketSplitDialogFragment redPacketSplitDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Reward reward) {
        if (redPacketSplitDialog != null) {
            if (redPacketSplitDialog.getDialog() != null) {
                if (redPacketSplitDialog.getDialog().isShowing()) {
                    redPacketSplitDialog.dismiss();
                }
            }
        }

        switch (reward.getType()) {
            case 13:
            case 14:
            case 15:
                redPacketSplitDialog = new RedPacketSplitDialogFragment();
                Bundle redPacketBundle = new Bundle();
                redPacketBundle.putSerializable("redpack_info", 1);
                redPacketBundle.putInt("redpack_money", reward.getCoin());
                redPacketBundle.putString("redpack_message", "");
                redPacketBundle.putInt("redpack_cashtype", reward.getCashType());
                redPacketBundle.putInt("redpack_taskid", reward.getType());
                redPacketSplitDialog.setArguments(redPacketBundle);
                redPacketSplitDialog.showIfNotShowing(getActivity().getSupportFragmentManager());
                break;
            default:
                break;
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Accomplish accomplish) {
        // Only task types 13, 14 and 15 are handled here, the same types the Reward handler turns
        // into a split dialog. For them the reward is requested over the socket, and any other
        // type is ignored.
        switch (accomplish.getType()) {
            case 13:
            case 14:
            case 15:
                BaseSocket.getInstance().getTaskWard(accomplish.getType());
                break;
            default:
                break;
        }
    }


    @Override
    public void onDetach() {
        releaseResources();
        super.onDetach();
    }

    @Override
    public void onEvent2(int what, final Object object) {
        if (!messageListReady || getActivity() == null) {
            return;
        }

        // Loop index used only by code 20906.
        int index = 0;
        switch (what) {
            case 1:
                refreshWatchAnchorInfo();
                return;
            case 3:
                break;
            case 5:
                onChatMessage(object);
                return;
            case 7:
                if (!(object instanceof Chat)) {
                    return;
                }
                if (privateChatController != null) {
                    privateChatController.addChat((Chat) object);
                }
                return;
            case 8:
                if (!(object instanceof RoomUser)) {
                    return;
                }
                updateCatFoodFloat((RoomUser) object);
                return;
            case 11:
                if (!(object instanceof Chat)) {
                    return;
                }
                onShareResult(((Chat) object).getContent());
                return;
            case 13: {
                // Code 13 passes the entrance ViewStub to the helper, which inflates it when
                // needed, and then reads back the view the helper made so other handlers can clear
                // or stop it.
                RoomUser enterUser = (RoomUser) object;
                ViewStub fullEnterStub = rootView.findViewById(R.id.vs_full_enter);
                fullEnterHelper.showFullEnter(fullEnterStub, enterUser, publicChatAdapter);
                fullEnterView = fullEnterHelper.getFullEnterView();
                return;
            }
            case 15:
                if (!(object instanceof String)) {
                    return;
                }
                showPopupChat((String) object);
                return;
            case 16:
                if (!(object instanceof Anchor)) {
                    return;
                }
                onChangeAnchor((Anchor) object);
                return;
            case 17:
                closePublicChat();
                return;
            case 26:
                refreshDailyTask();
                return;
            case 33:
                // Code 33: the payload is the new bottom margin, an Integer, that keeps the
                // sticker edit box above the keyboard. While a sticker is being edited, the bottom
                // buttons are hidden so they do not cover it.
                keyboardShown = true;
                hideTopViews();
                if (stickerEditLayout != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) stickerEditLayout.getLayoutParams();
                    marginLayoutParams.bottomMargin = (Integer) object;
                    stickerEditLayout.setLayoutParams(marginLayoutParams);
                }

                if (stickerEditing) {
                    bottomButtonLayout.setVisibility(View.GONE);
                }
                return;
            case 34: {
                // Code 34: a negative margin is clamped to 0. Sticker editing ends here, so the
                // bottom buttons come back only if an edit was in progress.
                keyboardShown = false;
                showTopViews();
                int bottomMargin = (Integer) object;
                if (bottomMargin < 0) {
                    bottomMargin = 0;
                }
                if (stickerEditLayout != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) stickerEditLayout.getLayoutParams();
                    marginLayoutParams.bottomMargin = bottomMargin;
                    stickerEditLayout.setLayoutParams(marginLayoutParams);
                }

                if (stickerEditing) {
                    bottomButtonLayout.setVisibility(View.VISIBLE);
                    stickerEditing = false;
                }
                return;
            }
            case 40:
                refreshWatchAnchor();
                refreshAnchorGuard();
                return;
            case 275:
                // Code 275 toggles gift animation only while broadcasting. A viewer keeps the
                // value set in initViews.
                if (roomViewModel.isLive()) {
                    giftControlLayout.setAnim((Boolean) object);
                }
                return;
            case 3119:
                if (!(object instanceof PropGift.PropModel)) {
                    return;
                }
                onPropGiftUpdate((PropGift.PropModel) object);
                return;
            case 8000:
                refreshDailyTask();
                return;
            case 20003:
                // Code 20003 refreshes the public chat and clears the VIP queue of the full-screen
                // entrance view, if one exists.
                notifyAdapter((RecyclerView.Adapter) roomUserAdapter);
                if (fullEnterView != null) {
                    fullEnterView.clearVipList();
                }
                return;
            case 20004:
                refreshVipOnline();
                scheduleTouristGuide();
                // The anchor is among the room's users now: the auto-follow card waits for its delay.
                scheduleAnchorCard();
                // The online count is the VIP list size. The close icon is shown only when the
                // watched anchor is a platform account. The break then runs the shared RoomUser
                // tail with this payload.
                onlineNumView.setText(getString(R.string.vip_online, roomViewModel.getVipRoomUserList().size()));
                if (roomViewModel.isPlatform(roomViewModel.getWatchAnchorId())) {
                    closeIconView.setVisibility(View.VISIBLE);
                    break;
                }
                closeIconView.setVisibility(View.GONE);
                break;
            case 20011:
                if (!(object instanceof String)) {
                    return;
                }
                // Code 20011 carries cash as a String, and updateUserCash parses it.
                updateUserCash((String) object);
                return;
            case 20014: {
                LuckyWin luckyWin = (LuckyWin) object;
                giftControlLayout.addLuckyWin(luckyWin);
                return;
            }
            case 20020:
                if (!(object instanceof Like)) {
                    return;
                }
                // The like countdown runs under the same rule as the big-win effect: always for a
                // viewer, and for the broadcaster only when room effects are on.
                if (!roomViewModel.isLive() || KeyValueStore.getBoolean("room_effects_switch", true)) {
                    startLikeCountdown(((Like) object).getCount());
                }
                return;
            case 20023:
                // Code 20023 keeps this number and shows it as the people count. The shared tail
                // also passes it to updateUsers.
                roomTypeFlag = (Integer) object;
                followCountView.setText(getString(R.string.room_people, NumberFormatUtil.formatCount(getActivity(), roomTypeFlag)));
                return;
            case 20038:
                fullEnterHelper.onUserEnter(object);
                return;
            case 20037:
                fullEnterHelper.onChannelUserEnter(object);
                return;
            case 20039: {
                Barrage barrage = (Barrage) object;
                // The barrage control view is read back after the barrage is shown, so
                // showTopViews and hideTopViews can move it. It stays null until the first
                // barrage.
                barrageController.showBarrage(barrage, publicChatAdapter);
                barrageControlView = barrageController.getBarrageControl();
                return;
            }
            case 20078: {
                GiftRain giftRain = (GiftRain) object;
                giftControlLayout.addGiftRain(giftRain);
                return;
            }
            case 20079:
                // Code 20079 only stores the barrage limit for later use.
                barrageLimit = (BarrageLimit) object;
                return;
            case 20606: {
                PkEnd pkEnd = (PkEnd) object;
                if (pkEnd == null) {
                    return;
                }
                showPkResult2(pkEnd);
                return;
            }
            case 20608: {
                PkTimeOut pkTimeOut = (PkTimeOut) object;
                int userIdx = User.get().getIdx();
                // Code 20608 acts only when this user is one of the two PK parties, by index.
                if (pkTimeOut.getnMinorUserIdx() != userIdx && pkTimeOut.getnMajorUserIdx() != userIdx) {
                    return;
                }
                hideAgainPkView2(false);
                return;
            }
            case 20610:
                onPkUpdate(object);
                return;
            case 20613: {
                // Code 20613: the follow-anchor dialog and the banner are cleared first. Setting
                // the activity flag to true also hides the stickers through onStickerStateChanged.
                // A null invite returns only after these steps have run.
                Fragment followDF = getChildFragmentManager().findFragmentByTag(PkFollowAnchorDialogFragment.class.getSimpleName());
                if (followDF != null) {
                    ((DialogFragment) followDF).dismissAllowingStateLoss();
                }
                if (bannerView != null) {
                    bannerView.setVisibility(View.GONE);
                }

                actStateLiveData.setValue(Boolean.valueOf(true));
                PkInvite pkInvite = (PkInvite) object;
                if (pkInvite == null) {
                    return;
                }
                this.pkInvite = pkInvite;

                // Marks this room as the major side when the current anchor sent the invite. The
                // app-wide PK flag is set only when this user is a party and is broadcasting,
                // while the anchor-room PK flag is always set.
                boolean isMajor = AppHolder.getInstance().getCurrentAnchorIdx() == pkInvite.getnFromUserIdx();
                AppHolder.getInstance().setMajorAnchor(isMajor);
                int userIdx = User.get().getIdx();
                boolean isPk = userIdx == pkInvite.getnFromUserIdx() || userIdx == pkInvite.getnToUserIdx();
                AppHolder.getInstance().setPK(isPk && roomViewModel.isLive());
                AppHolder.getInstance().setAnchorRoomIsPK(true);
                AppHolder.getInstance().setEndPK(false);
                AppHolder.getInstance().setClickPkRandomJoin(false);

                remindIconView.setBackgroundResource(R.drawable.exit_pk);

                // The PK layout position comes from the live config: the string "1" selects 1, and
                // any other value selects 0.
                String location = ConfigManager.getInstance().getLiveConfig(SwitchId.PK_LOCATION).getData();
                showPkInvite(pkInvite, TextUtils.equals("1", location) ? 1 : 0);

                // For a reset PK involving this user, the popups are hidden and the again-PK view
                // is told to hide with true.
                if (this.pkInvite.getResetPk() == 1
                        && (this.pkInvite.getnToUserIdx() == userIdx || this.pkInvite.getnFromUserIdx() == userIdx)) {
                    hidePopupWithEvent(true);
                    hideAgainPkView2(true);
                }
                return;
            }
            case 20614:
                refreshPkContribution((PkContribution) object);
                return;
            case 20618: {
                // Code 20618: clearing the activity flag lets the stickers come back. The remind
                // icon goes back to "into PK" when the end message involves the current anchor or
                // when the message is null.
                actStateLiveData.setValue(Boolean.valueOf(false));
                EndPk endPk = (EndPk) object;
                if (endPk != null) {
                    int currentAnchorIdx = AppHolder.getInstance().getCurrentAnchorIdx();
                    if (endPk.getnFromUserIdx() == currentAnchorIdx || endPk.getnToUserIdx() == currentAnchorIdx) {
                        remindIconView.setBackgroundResource(R.drawable.into_pk);
                    }
                } else {
                    remindIconView.setBackgroundResource(R.drawable.into_pk);
                }
                resetPkState();
                if (stickerLayout != null) {
                    stickerLayout.endPkToShow();
                }
                showUserSticker();
                return;
            }
            case 20623:
                showPkVictor((PkVictor) object);
                return;
            case 20624:
                hidePopupWithEvent(false);
                return;
            case 20631: {
                final PkInvite invite = (PkInvite) object;
                int userIdx = User.get().getIdx();
                // Code 20631: either party's again-PK view is hidden, but only the invitee sees
                // the refusal toast.
                if (invite.getnToUserIdx() == userIdx || invite.getnFromUserIdx() == userIdx) {
                    hideAgainPkView2(false);
                }
                if (invite.getnToUserIdx() == userIdx) {
                    ToastUtil.showToastRes(R.string.pk_refuse);
                }
                return;
            }
            case 20638:
                showPkCrit((PkCrit) object);
                return;
            case 20700:
            // Codes 20700 and 20951 both carry a Gift, and both go into the gift channels.
            case 20951: {
                Gift gift = (Gift) object;
                giftControlLayout.addGift(gift);
                return;
            }
            case 20701:
                if (!(object instanceof UpdateProp)) {
                    return;
                }
                onPropUpdate((UpdateProp) object);
                return;
            case 20702:
                setPropRemindVisible(true);
                // Code 20702 shows the prop reminder dot and sets the shared PropManager.update
                // flag, which onPropGiftUpdate reads later.
                PropManager.update = true;
                return;
            case 20801: {
                LotteryDrawModel model = (LotteryDrawModel) object;
                // The lottery is registered with the manager before the banner is updated, because
                // updateLotteryTurn reads the manager's priority lottery.
                LotteryDrawManager.getInstance().addLottery(model);
                onLotteryDraw(model);
                return;
            }
            case 20802:
                LotteryDrawManager.getInstance().updateNum((UpdateLotteryNum) object);
                return;
            case 20803:
                // Code 20803 is ignored while an EndLiveFragment parent exists. Results are
                // cleared before the result for this lottery id is moved in, and a false return
                // from moveToResults leaves the UI unchanged.
                if (findParentFragmentByTag(EndLiveFragment.class.getSimpleName()) == null) {
                    LotteryDrawManager.getInstance().clearResults();
                    DrawLotteryResultModel resultModel = (DrawLotteryResultModel) object;
                    long id = resultModel.getLotId();
                    if (LotteryDrawManager.getInstance().moveToResults(id, resultModel)) {
                        if (joinLotteryDialog != null && joinLotteryDialog.isDialogShowing()) {
                            joinLotteryDialog.dismiss();
                        }
                        // If the broadcast fragment already shows its end screen, the result
                        // dialog is not shown and the banner is not reset.
                        LiveBroadcastFragment fragment = (LiveBroadcastFragment) getParentFragmentManager()
                                .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                        if (fragment != null && fragment.hasEndFragment()) {
                            return;
                        }
                        showDrawLottery();
                        resetLotteryBanner();
                        return;
                    }
                }
                return;
            case 20810:
                refreshLotteryState();
                return;
            case 20822: {
                FreeShotBarrage freeShotBarrage = (FreeShotBarrage) object;
                // Code 20822: type 1 stores the count in pendingType, type 2 sets the free barrage
                // count, and any other type sets the broadcast count. The hint text is refreshed
                // in every case.
                if (freeShotBarrage.getType() == 1) {
                    pendingType = freeShotBarrage.getFSBLeft();
                } else if (freeShotBarrage.getType() == 2) {
                    BarrageFreeManager.getInstance().setLeft(freeShotBarrage.getFSBLeft());
                } else {
                    BarrageFreeManager.getInstance().setBroadcastLeft(freeShotBarrage.getBroadcastFsbLeft());
                }

                if (bannerHelper != null) {
                    bannerHelper.refreshHintText();
                }
                return;
            }
            case 20840: {
                GuardChargeMessage guardChargeMessage = (GuardChargeMessage) object;
                // A guard charge by another user reloads the guard list, and one by this user does
                // not. The list is resorted by weight in every case, including a null message.
                if (guardChargeMessage != null && currentUserIdx != guardChargeMessage.getUseridx()) {
                    loadGuardList();
                }
                roomViewModel.resortUserListByWeight(guardChargeMessage);
                return;
            }
            case 20900: {
                RoomStickerInfo info = (RoomStickerInfo) object;
                // Code 20900: this user's own sticker and stickers of anchors other than the
                // watched one are ignored. The info is saved before the PK, live and activity
                // checks so it can be shown after they clear.
                if (info.getIdx() == User.get().getIdx()) {
                    return;
                }
                if (info.getIdx() != roomViewModel.getWatchAnchorId()) {
                    return;
                }
                this.stickerInfo = info;
                if (AppHolder.getInstance().isPK()) {
                    return;
                }
                if (AppHolder.getInstance().isLive()) {
                    return;
                }
                if (actStateLiveData.getValue() != null && actStateLiveData.getValue()) {
                    return;
                }
                showUserSticker();
                return;
            }
            case 20906: {
                RoomInvisible roomInvisible = (RoomInvisible) object;
                if (roomInvisible.getUseridx() != User.get().getIdx()) {
                    // Code 20906: only the first user with a matching index gets the merged
                    // invisibility. The list is redrawn only when the room invisibility value is
                    // not -1, and this user's own updates are skipped.
                    for (; index < roomViewModel.getRoomUserList().size(); index++) {
                        if (roomInvisible.getUseridx() == roomViewModel.getRoomUserList().get(index).getIdx()) {
                            roomViewModel.getRoomUserList().get(index).setInvisible(SecretUserUtil.mergeInvisible(
                                    roomViewModel.getRoomUserList().get(index).getInvisible(), roomInvisible));
                            if (roomInvisible.getRoominvisible() != -1) {
                                roomUserAdapter2.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                }
                return;
            }
            case 20907:
                if (roomUserAdapter2 != null) {
                    roomUserAdapter2.notifyDataSetChanged();
                }
                return;
            case 20908: {
                PotentialInfo potentialInfo = (PotentialInfo) object;
                List<RoomUser> roomUserList = roomViewModel.getRoomUserList();
                if (roomUserList == null) {
                    return;
                }
                // Code 20908: the first matching user is marked with potential 1 and no adapter
                // refresh follows.
                for (RoomUser curUser : roomUserList) {
                    if (potentialInfo.getUseridx() == curUser.getIdx()) {
                        curUser.setPotential(1);
                        return;
                    }
                }
                return;
            }
            case 20912: {
                RedPacketProgress progress = (RedPacketProgress) object;
                // Code 20912: progress is applied only for the watched anchor. The sender name is
                // stored so the open dialog (code 20913) can show it.
                if (giftHelper != null && progress.getNAnChorIdx() == roomViewModel.getWatchAnchorId()) {
                    giftHelper.setRedPacketProgress(progress);
                    giftHelper.showRedPacket();
                    giftHelper.getRedPacketStatus().setSenderName(progress.getNNickName());
                }
                return;
            }
            case 20913:
                if (giftHelper != null) {
                    RedPacketOpen redPacketOpen = (RedPacketOpen) object;
                    // Code 20913: the receive dialog is shown whenever the helper exists. The
                    // stored status becomes 2 with the new red id and cash only while the red
                    // packet view is visible.
                    RedPacketReceiveDF.newInstance(redPacketOpen, giftHelper.getRedPacketStatus().getSenderName())
                            .showIfNotShowing(getParentFragmentManager());
                    if (giftHelper.isRedPacketVisible()) {
                        giftHelper.getRedPacketStatus().setNStatus(2);
                        giftHelper.getRedPacketStatus().setNRedId(redPacketOpen.getNRedId());
                        giftHelper.getRedPacketStatus().setNCash(redPacketOpen.getNCash());
                        return;
                    }
                }
                return;
            case 20914:
                if (giftHelper != null) {
                    RedPacketStatus status = (RedPacketStatus) object;
                    giftHelper.getRedPacketStatus().setNCash(status.getNCash());
                    giftHelper.getRedPacketStatus().setNRedId(status.getNRedId());
                    giftHelper.getRedPacketStatus().setNStatus(status.getNStatus());
                }
                return;
            case 20915:
                // Code 20915: the red packet is hidden only when the id in the payload matches the
                // progress currently shown.
                if (giftHelper != null && ((Integer) object).intValue() == giftHelper.getRedPacketProgress().getNRedId()) {
                    giftHelper.hideRedPacket();
                }
                return;
            case 30000:
                updateShareRemind();
                return;
            case 40000:
                if (!(object instanceof FireworkTransfer)) {
                    return;
                }
                onFireworkTransfer((FireworkTransfer) object);
                return;
            case 40001:
                if (fireworkView == null) {
                    return;
                }
                fireworkView.closeTransfer();
                return;
            case 40002:
                if (!(object instanceof FireworkFirecracker)) {
                    return;
                }
                if (fireworkView == null) {
                    return;
                }
                fireworkView.startCountDown((FireworkFirecracker) object);
                return;
            case 40003:
                // Code 40003: the gift panel is hidden before the type and view checks, so it
                // closes even when the payload is not a Firework.
                hideGiftPanel();
                if (!(object instanceof Firework)) {
                    return;
                }
                if (fireworkView == null) {
                    return;
                }

                firework = (Firework) object;
                fireworkView.showFireworkDesc(firework);

                onFireworkEffect(firework);
                return;
            case 40004:
                if (fireworkView == null) {
                    return;
                }
                fireworkView.endCountDown();
                hideFireworkBox();
                return;
            case 40005:
                showFireworkBox();
                if (fireworkView == null) {
                    return;
                }
                fireworkView.closeFireworkDesc();
                return;
            case 40006:
                hideFireworkBox();
                return;
            case 40014:
                onWinBigPrize((WinBigPrize) object);
                return;
            case 40015: {
                if (object == null) {
                    return;
                }
                // Users whose led value is 100 get no room notice.
                if (User.get().getLed() == 100) {
                    return;
                }
                RoomNotice notice = (RoomNotice) object;
                ViewStub noticeStub = rootView.findViewById(R.id.vs_room_notice);
                // A ViewStub leaves the hierarchy once inflated, so after the first notice the
                // lookup returns null and the inflated view is reused.
                if (noticeStub != null) {
                    roomNoticeView = (RoomNoticeView) noticeStub.inflate();
                }
                if (roomNoticeView == null) {
                    return;
                }
                roomNoticeView.setRoomNoticeData(notice);
                roomNoticeView.startRoomNoticeAnimator();
                return;
            }
            case 40030:
                // Codes 40030 to 40033 only store the room values in fields.
                applyRoomFlag(((Integer) object).intValue());
                return;
            case 40031:
                applyRoomMode(((Integer) object).intValue());
                return;
            case 40032:
                applyRoomLevel(((Integer) object).intValue());
                return;
            case 40033:
                applyRoomLimit(((Integer) object).intValue());
                return;
            default:
                return;
        }

        // Shared tail for codes 3 and 20004. For this user's own entry, the list refresh is
        // delayed 300ms and runs on the main thread. For anyone else it runs at once with the
        // current roomTypeFlag. onChangeAnchor sends code 3 with null, which refreshes the list
        // and the count but shows no entrance.
        RoomUser user = (RoomUser) object;
        if (roomUserAdapter2 != null) {
            if (user != null && user.getIdx() == User.get().getIdx()) {
                addDisposables(io.reactivex.Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .as(com.rxjava.rxlife.RxLife.asOnMain(this)).subscribe(aLong -> refreshRoomUsers(aLong)));
            } else {
                roomUserAdapter2.updateUsers(roomViewModel.getRoomUserList(), roomTypeFlag);
            }
        }
        showUserEnter(user);
        if (roomViewModel.getVipRoomUserList() != null) {
            onlineNumView.setText(getString(R.string.vip_online, roomViewModel.getVipRoomUserList().size()));
        }
    }

    /**
     * Timer callback for the delayed list refresh of this user's own entry. The tick value is not
     * used.
     */
    private void refreshRoomUsers(Long aLong) throws Exception {
        roomUserAdapter2.updateUsers(roomViewModel.getRoomUserList(), roomTypeFlag);
    }

    /**
     * Users hidden by their level and invisibility settings get no mount entrance. The entrance
     * view is inflated on first use. Other users' entrances wait 3 seconds, while this user's own
     * shows at once, both relative to the anchor's user index.
     */
    private void showUserEnter(RoomUser user) {
        if (user == null) {
            return;
        }
        if (SecretUserUtil.isHidden(user.getLevel(), user.getInvisible())) {
            return;
        }
        if (mountsEnterView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_mounts_enter);
            if (viewStub != null) {
                mountsEnterView = (ShowMountsEnterView) viewStub.inflate();
            }
        }
        if (User.get().getIdx() != user.getIdx()) {
            //延迟3s展示坐骑进入信息
            addDisposables(io.reactivex.Observable.timer(3L, TimeUnit.SECONDS).as(com.rxjava.rxlife.RxLife.asOnMain(this))
                    .subscribe(aLong -> showMountsEnter(user, aLong)));
        } else {
            mountsEnterView.show(user, roomViewModel.getAnchor().getUserIdx());
        }
    }

    /**
     * Runs on the main thread after the 3-second delay. The tick value is not used.
     */
    private void showMountsEnter(RoomUser user, Long aLong) throws Exception {
        mountsEnterView.show(user, roomViewModel.getAnchor().getUserIdx());
    }

    /**
     * Does nothing until a sticker has been received. The user sticker view is inflated once and
     * then given the latest info.
     */
    private void showUserSticker() {

        if (stickerInfo != null) {
            if (stickerUserShowLayout == null) {
                ViewStub viewStub = rootView.findViewById(R.id.vs_sticker_user_show);
                if (viewStub != null) {
                    stickerUserShowLayout = (StickerUserShowConstrainLayout) viewStub.inflate();
                }
            }
            stickerUserShowLayout.setStickerInfo(stickerInfo);
        }
    }

    /**
     * Only a non-null model becomes a type-1 banner turn.
     */
    private void onLotteryDraw(LotteryDrawModel model) {
        if (model != null) {
            addLotteryTurn(1, model);
        }
    }

    /**
     * Protected so a subclass can route other turn types through the same banner update.
     */
    protected void addLotteryTurn(int type, LotteryDrawModel model) {
        updateLotteryTurn(type, model);
    }

    /**
     * The banner is made visible before any check. With no type-1 turn yet, the given model
     * becomes the current lottery and a new turn. With one already there, the turn is replaced
     * only when the current lottery's range is 1 and the manager has a priority lottery, which
     * then becomes current. In every other case the list is left as is.
     */
    private void updateLotteryTurn(int type, LotteryDrawModel model) {
        lotteryBanner.setVisibility(View.VISIBLE);
        if (type == 1) {
            RoomTurnInfo info = findTurnInfo(type);
            LotteryDrawModel nextModel = LotteryDrawManager.getInstance().getPriorityLottery();
            LotteryDrawModel currentModel = LotteryDrawManager.getInstance().getCurrentLottery();
            if (info == null) {
                RoomTurnInfo newInfo = new RoomTurnInfo(1);
                newInfo.setModel(model);
                newInfo.setType(1);
                registerLotteryBannerCallback();
                LotteryDrawManager.getInstance().setCurrentLottery(model);
                turnInfoList.add(newInfo);
                refreshLotteryBanner();
            } else if (currentModel != null && nextModel != null && currentModel.getLotteryRange() == 1) {
                // Finds the first type-1 turn; if the list has none, the method returns without
                // changes.
                Iterator<RoomTurnInfo> iterator = turnInfoList.iterator();
                RoomTurnInfo oldInfo;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    oldInfo = iterator.next();
                } while (oldInfo.getType() != 1);
                turnInfoList.remove(oldInfo);
                RoomTurnInfo newInfo = new RoomTurnInfo(1);
                newInfo.setModel(nextModel);
                newInfo.setType(1);
                turnInfoList.add(newInfo);
                registerLotteryBannerCallback();
                LotteryDrawManager.getInstance().setCurrentLottery(nextModel);
                refreshLotteryBanner();
            }
        }
    }

    /**
     * Lets the banner follow the manager's countdown: each tick redraws the lottery item, and
     * finishing removes it. Start and stop are ignored.
     */
    private void registerLotteryBannerCallback() {
        LotteryDrawManager.getInstance().setListener(new LotteryBannerCallback() {
            @Override
            public void onTurnStart() {
            }

            @Override
            public void onTurnStop() {
            }

            @Override
            public void onTick() {
                lotteryBanner.notifyLotteryItem();
            }

            @Override
            public void onFinish() {
                lotteryBanner.deletLotteryItem();
            }
        });
    }

    /**
     * Gives the turn list to the banner, sets its looping, and sets the click listener again each
     * time.
     */
    private void refreshLotteryBanner() {
        lotteryBanner.setMyData(turnInfoList);
        updateBannerLoop();
        lotteryBanner.setOnBannerClickListener(info -> onBannerClick(info));
    }

    /**
     * Only lottery turns (type 1) react. The gift panel is closed first so the join dialog is not
     * covered, the dialog opens for the current lottery's range, and an analytics event is logged.
     */
    private void onBannerClick(RoomTurnInfo info) {
        if (info.getType() == 1) {
            if (giftPanelView != null && giftPanelView.isShowing()) {
                giftPanelView.hide();
                roomViewModel.setGiftPanelShow(false);
            }
            LotteryDrawModel model = LotteryDrawManager.getInstance().getCurrentLottery();
            if (model != null) {
                showJoinLotteryDialog(model.getLotteryRange());
                MobclickAgent.onEvent(getActivity(), "room_enterLottery_click");
            }
        }
    }

    /**
     * With two or more turns the banner loops and shows page dots. With one or none it stops
     * turning. An empty list also hides the banner.
     */
    private void updateBannerLoop() {
        if (turnInfoList.size() > 1) {
            lotteryBanner.setCanLoop(true);
            lotteryBanner.startTurning(5L, turnInfoList.size());
            lotteryBanner.setPointViewVisible(true);
            lotteryBanner.setFirstItemPos(0);
        } else {
            lotteryBanner.setCanLoop(false);
            lotteryBanner.stopTurning();
            lotteryBanner.setPointViewVisible(false);
        }
        if (!ListUtil.isNotEmpty(turnInfoList)) {
            lotteryBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first turn of the given type, or null when there is none.
     */
    private RoomTurnInfo findTurnInfo(int type) {
        if (turnInfoList.size() == 0) {
            return null;
        }
        for (RoomTurnInfo info : turnInfoList) {
            if (type == info.getType()) {
                return info;
            }
        }
        return null;
    }

    /**
     * The first lookup passes a running lottery through onLotteryDraw while a type-1 turn may
     * still exist. The type-1 turn is then removed and the banner redrawn. The second lookup runs
     * after that removal, so a running lottery found then takes the info == null branch and is
     * added again as a fresh turn.
     */
    private void resetLotteryBanner() {
        LotteryDrawManager.getInstance().findRunningLottery(model -> onLotteryDraw(model));
        RoomTurnInfo info = findTurnInfo(1);
        if (info != null) {
            turnInfoList.remove(info);
            refreshLotteryBanner();
        }
        LotteryDrawManager.getInstance().findRunningLottery(model -> onLotteryDrawn(model));
    }

    private void onLotteryDrawn(LotteryDrawModel model) {
        onLotteryDraw(model);
    }

    /**
     * The firework view is inflated on first transfer, and tapping it opens the tapped user's seat
     * through onSeatChanged. A fromIdx of -1 adds no chat line. The chat is redrawn only when the
     * view model accepts the new line.
     */
    private void onFireworkTransfer(FireworkTransfer transfer) {
        if (fireworkView == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_firework_view);
            if (viewStub != null) {
                fireworkView = (FireworkView) viewStub.inflate();
                fireworkView.setOnFireworkClickListener(this::onSeatChanged);
            }
        }
        if (fireworkView == null) {
            return;
        }
        if (transfer.getFromIdx() != -1) {
            Chat chat = new Chat(transfer);
            if (roomViewModel.addChat(chat)) {
                notifyAdapter((RecyclerView.Adapter) roomUserAdapter);
            }
        }
        fireworkView.openTransfer(transfer);
    }

    /**
     * Adds the text to the private chat popup as a new chat line, with 1 as the second argument,
     * and does nothing when hasGiftData() is false.
     */
    private void showPopupChat(String content) {
        if (hasGiftData()) {
            Chat chat = new Chat();
            chat.setContent(content);
            privateChatController.getPopup().addChat(chat, 1);
        }
    }

    /**
     * The cash string must be a decimal number; anything else makes Long.parseLong throw
     * NumberFormatException out of onEvent2. The gift panel gets the parsed value, while the
     * listener gets the original string.
     */
    private void updateUserCash(String cash) {
        long cashValue = Long.parseLong(cash);
        if (giftPanelView != null) {
            giftPanelView.updateCash(cashValue);
        }
        if (cashChangeListener != null) {
            cashChangeListener.onCashChanged(cash);
        }
    }

    /**
     * The shared prop list is updated first. The reminder dot then follows PropManager.update, and
     * the gift panel, if built, refreshes that item.
     */
    private void onPropGiftUpdate(PropGift.PropModel model) {
        PropManager.getPropManager(getActivity()).updatePropItem(model);
        setPropRemindVisible(PropManager.update);
        if (giftPanelView != null) {
            giftPanelView.updatePropItem(model);
        }
    }

    private void onPropUpdate(UpdateProp prop) {
        PropManager.getPropManager(getActivity()).updateProp(prop);
        if (giftPanelView != null) {
            giftPanelView.updatePropNum(prop);
        }
    }

    /**
     * Example: with a baseline of 1000 and a new count of 1250, "+250" floats on the label chosen
     * by cashFloatIndex. An increase below 1 returns before the baseline moves, so a drop is not
     * recorded. A baseline of 0 is only replaced. The index flips even while the header is hidden.
     */
    private void updateCatFoodFloat(RoomUser user) {
        View root = rootView;
        if (root != null && getActivity() != null) {
            cashView.setText(getString(R.string.room_cash, NumberFormatUtil.formatCount(getActivity(), user.getCashCount())));
            TextView floatView1 = root.findViewById(R.id.tv_catFoodFloat1);
            TextView floatView2 = root.findViewById(R.id.tv_catFoodFloat2);
            long cashCount = user.getCashCount();
            long lastCash = this.lastCashCount;
            long increase = cashCount - lastCash;
            if (increase < 1L) {
                return;
            }
            this.lastCashCount = user.getCashCount();
            if (lastCash == 0L) {
                return;
            }
            if (topViewsShown) {
                // two float views alternate so consecutive increases don't overwrite each other
                if (cashFloatIndex == 0) {
                    floatView1.setText("+" + increase);
                    floatView1.startAnimation(getCashFloatAnimation());
                } else {
                    floatView2.setText("+" + increase);
                    floatView2.startAnimation(getCashFloatAnimation());
                }
            }
            cashFloatIndex = (cashFloatIndex + 1) % 2;
        }
    }

    /**
     * A chat of type 274 whose text contains the fireworks string also plays the coin animation.
     * Every chat code ends with a redraw of the public chat.
     */
    private void onChatMessage(Object object) {
        if (object instanceof Chat) {
            Chat chat = (Chat) object;
            if (chat.getType() == 274
                    && chat.getContent().contains(getString(R.string.fireworks))) {
                playFireworkCoinAnim();
            }
        }
        notifyAdapter((RecyclerView.Adapter) roomUserAdapter);
    }

    /**
     * Looks up the watched anchor among room users. If the anchor is not present, the header keeps
     * its current name and photo.
     */
    private void refreshWatchAnchorInfo() {
        RoomUser user = roomViewModel.findRoomUserById(roomViewModel.getWatchAnchorId());
        if (user == null) {
            return;
        }
        nicknameView.setText(roomViewModel.isLive() ? getString(R.string.go_live) : user.getNickname());
        anchorHeadView.setImage(user.getPhoto());
    }

    /**
     * Scans the anchor list for the watched anchor. Setting lastCashCount here makes the next cash
     * float measure from the shown value, not from the previous anchor's.
     */
    private void refreshWatchAnchor() {
        for (RoomUser user : roomViewModel.getAnchorList()) {
            if (user.getIdx() != roomViewModel.getWatchAnchorId()) {
                continue;
            }
            anchorHeadView.setImage(user.getPhoto());
            nicknameView.setText(roomViewModel.isLive() ? getString(R.string.go_live) : user.getNickname());
            cashView.setText(getString(R.string.room_cash, NumberFormatUtil.formatCount(getActivity(), user.getCashCount())));
            lastCashCount = user.getCashCount();
            break;
        }
    }

    /**
     * Restores the chat icon and turns gift animation back on, then closes input, overlays,
     * pending anchor-card callbacks, child dialogs and the private chat popup.
     */
    private void closePublicChat() {
        publicTalkView.setImageResource(R.drawable.room_public_chat);
        giftControlLayout.setAnim(true);
        hideSoftInput();
        dismissGuide();
        hideFireworkEffect();
        mainHandler.removeCallbacks(showAnchorRunnable);
        dismissChildDialogs();
        if (privateChatController != null) {
            dismissPopupWindows(privateChatController.getPopup());
            privateChatController.resetPopup();
        }
        updateLiveIndicator(roomViewModel.getWatchAnchorId());
    }

    /**
     * Resets all per-anchor state before the new anchor's data arrives. The activity flag is
     * cleared, pending anchor cards and auto-follow dialogs are dropped, and the lottery banner
     * and manager are reset. Calling onEvent2(3, null) redraws the user list through the shared
     * tail without showing an entrance. The rest stops entrances, rewards, gift rain and firework
     * views, blanks the header texts, sets the default avatar and pendingType, and ends with the
     * sticker check for the new anchor.
     */
    private void onChangeAnchor(Anchor anchor) {
        if (anchor == null) {
            return;
        }
        actStateLiveData.setValue(Boolean.valueOf(false));

        mainHandler.removeCallbacks(showAnchorRunnable);
        dismissChildDialog(AutoFollowDF.class.getSimpleName());

        if (sbLayout != null) {
            sbLayout.cancelAnim();
        }

        roomTypeFlag = 0;
        stopLotteryTurning();

        onEvent2(3, null);
        dismissGuide();
        hideFireworkEffect();
        notifyAdapter((RecyclerView.Adapter) roomUserAdapter);

        if (fullEnterView != null) {
            fullEnterView.clearVipList();
            if (fullEnterView.isShowFull()) {
                fullEnterView.stopAnim();
                fullEnterView.setVisibility(View.GONE);
            }
        }

        if (mountsEnterView != null) {
            mountsEnterView.stopAnim(roomViewModel.getAnchor().getUserIdx(), true);
        }
        showAutoFollowDialog();

        dismissUserCard();

        SendGiftByUserManager.getInstance().getSendUsers().clear();

        if (roomWatchRewardView != null) {
            roomWatchRewardView.setVisibility(View.GONE);
            roomWatchRewardView.removeCallbacks(hideRewardRunnable);
        }

        if (transferView != null && transferView.getVisibility() == View.VISIBLE) {
            transferView.setVisibility(View.GONE);
            if (bannerHelper != null) {
                bannerHelper.removeFirstTip();
            }
        }

        if (linearContainer != null && linearContainer.getVisibility() == View.VISIBLE) {
            linearContainer.setVisibility(View.GONE);
            bottomButtonLayout.setVisibility(View.VISIBLE);
            if (atEditText != null) {
                atEditText.setText("");
                hideSoftInput();
            }
        }

        if (unreadCount > 0 && countTextView != null) {
            unreadCount = 0;
            countTextView.setVisibility(View.GONE);
        }

        hintTextView.setVisibility(View.GONE);

        if (quickSendGift != null && quickSendGift.getCurrentProgress() > 0) {
            quickSendGift.reset();
        }
        hideWeekStar();

        if (giftRainView != null) {
            giftRainView.stopRain();
        }

        hideFireworkBox();
        if (fireworkView != null) {
            fireworkView.closeTransfer();
            fireworkView.endCountDown();
            fireworkView.closeFireworkDesc();
        }

        if (giftControlLayout != null) {
            giftControlLayout.switchRoom();
        }

        anchorHeadView.setImageResource(R.drawable.default_head);

        pendingType = 0;

        if (bannerHelper != null) {
            bannerHelper.refreshHintText();
        }
        roomViewModel.setChangeMicPhoneType(false);
        GuardLevelManager.getInstance().clearGuardLevels();
        updateEditVisibility(roomViewModel.getWatchAnchorId());
        refreshAnchorGuard();
        followCountView.setText(getString(R.string.room_people, "0"));
        nicknameView.setText("");
        cashView.setText("");

        hideGiftPanel();

        if (barrageControlView != null) {
            barrageControlView.switchAnchor(anchor.getUserIdx());
        }

        if (followSendGift != null) {
            followSendGift.hide();
        }
        if (interceptSendGift != null) {
            interceptSendGift.hide();
        }

        if (pkLayout != null) {
            pkLayout.hide(false);
        }

        updateStickerForAnchor(anchor.getUserIdx());
    }

    /**
     * A sticker from another user who is the watched anchor stays only when it belongs to the
     * given anchor; otherwise it is hidden and its drag offset reset. Any other stored sticker
     * hides a visible sticker view. With no stored sticker, nothing changes.
     */
    public void updateStickerForAnchor(int anchorIdx) {
        if (stickerInfo == null) {
            return;
        }
        if (stickerInfo.getIdx() != User.get().getIdx() && roomViewModel.getWatchAnchorId() == stickerInfo.getIdx()) {
            if (stickerUserShowLayout != null) {
                if (stickerInfo.getIdx() == anchorIdx) {
                    stickerUserShowLayout.setStickerInfo(stickerInfo);
                } else {
                    stickerUserShowLayout.setVisibility(View.GONE);
                    stickerUserShowLayout.setTranslationX(0.0F);
                    stickerUserShowLayout.setTranslationY(0.0F);
                }
            }
            return;
        }
        if (stickerUserShowLayout != null && stickerUserShowLayout.getVisibility() == View.VISIBLE) {
            stickerUserShowLayout.setVisibility(View.GONE);
            stickerUserShowLayout.setTranslationX(0.0F);
            stickerUserShowLayout.setTranslationY(0.0F);
        }
    }

    /**
     * The turn list is cleared in a posted task, after work the banner has already queued, not in
     * the middle of the current call. The lottery manager is reset even when the banner view does
     * not exist.
     */
    private void stopLotteryTurning() {
        if (lotteryBanner != null) {
            lotteryBanner.stopTurning();
            lotteryBanner.post(() -> clearTurnInfoList());
            lotteryBanner.setVisibility(View.GONE);
        }
        LotteryDrawManager.getInstance().reset();
    }

    private void clearTurnInfoList() {
        turnInfoList.clear();
    }

    /**
     * Places the box at a random spot on screen. Example at 1080x1920 with 3x density: minTop =
     * 300, maxTop = 1920 - 840 = 1080 and maxLeft = 1080 - 510 = 570, so left falls in [0, 570)
     * and top in [300, 1080). The coin sits 29dp right of and 16dp below the box corner and stays
     * invisible until playFireworkCoinAnim.
     */
    private void showFireworkBox() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        int minTop = DensityUtil.dpToPx(100.0F);
        int maxTop = DensityUtil.getScreenHeight(activity) - DensityUtil.dpToPx(280.0F);
        int maxLeft = DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(170.0F);
        // random position within the visible area
        int left = (int) (Math.random() * maxLeft);
        int top = (int) (Math.random() * (maxTop - minTop)) + minTop;
        View root = rootView;
        if (fireworkBoxView == null) {
            ViewStub viewStub = root.findViewById(R.id.vs_firework_box);
            if (viewStub != null) {
                fireworkBoxView = (RelativeLayout) viewStub.inflate();
            }
        }
        if (fireworkBoxView == null) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fireworkBoxView.getLayoutParams();
        layoutParams.setMargins(left, top, 0, 0);
        fireworkBoxView.setLayoutParams(layoutParams);
        fireworkBoxView.setVisibility(View.VISIBLE);
        fireworkBoxView.setOnClickListener(this);
        View coinView = root.findViewById(R.id.iv_firework_coin);
        RelativeLayout.LayoutParams coinParams = (RelativeLayout.LayoutParams) coinView.getLayoutParams();
        coinParams.setMargins(left + DensityUtil.dpToPx(29.0F), top + DensityUtil.dpToPx(16.0F), 0, 0);
        coinView.setLayoutParams(coinParams);
        coinView.setVisibility(View.INVISIBLE);
    }

    private void hideFireworkBox() {
        if (fireworkBoxView != null) {
            fireworkBoxView.setVisibility(View.GONE);
        }
    }

    /**
     * The red dot shows while the share task has fewer shares than its total, and hides when there
     * is no task. An open share dialog updates its own reminder too.
     */
    private void updateShareRemind() {
        ShareTask task = ShareTaskManager.getInstance().getShareTask();
        if (task != null && task.getSharedCount() < task.getTotalCount()) {
            shareRemindView.setVisibility(View.VISIBLE);
        } else {
            shareRemindView.setVisibility(View.GONE);
        }
        if (shareDialog != null) {
            shareDialog.updateShareTaskRemind();
        }
    }

    /**
     * Each set fades from 1 to 0 while moving up by 1.5 times its own height over 1s, slowing with
     * a factor of 2. fillAfter keeps the faded state, so the label stays hidden until its next
     * start.
     */
    private AnimationSet getCashFloatAnimation() {
        if (cashFloatAnims == null) {
            cashFloatAnims = new AnimationSet[2];
            for (int i = 0; i < 2; i++) {
                cashFloatAnims[i] = new AnimationSet(true);
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                alphaAnimation.setDuration(1000L);
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
                        Animation.RELATIVE_TO_SELF, -1.5F);
                translateAnimation.setDuration(1000L);
                DecelerateInterpolator interpolator = new DecelerateInterpolator(2.0F);
                cashFloatAnims[i].addAnimation(alphaAnimation);
                cashFloatAnims[i].addAnimation(translateAnimation);
                cashFloatAnims[i].setInterpolator(interpolator);
                cashFloatAnims[i].setFillAfter(true);
            }
        }
        return cashFloatAnims[cashFloatIndex];
    }

    /**
     * Skips a null adapter, which is the case before initChatList has built the chat.
     */
    private void notifyAdapter(RecyclerView.Adapter adapter) {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCardGiftClick(Gift gift) {
        RoomUser roomUser = roomViewModel.findRoomUserById(gift.getFromUserIdx());
        if (roomUser == null) {
            ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
        } else {
            onSeatChanged(roomUser.getIdx());
        }
    }

    @Override
    public void onBigWinFinished(GiftChannelLayout channelLayout) {
        this.giftChannelLayout = channelLayout;
        if (!roomViewModel.isLive() || KeyValueStore.getBoolean("room_effects_switch", true)) {
            measureChannelOffset(channelLayout);
            showSbLayout();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Map<String, Object> data) {

        if (data.containsKey(Room.ShowGiftRain)) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_gift_rain);
            if (viewStub != null) {
                giftRainView = (GiftRainLayout) viewStub.inflate();
            }
            if (giftRainView == null) {
                return;
            }

            GiftRain giftRain = (GiftRain) data.get(Room.ShowGiftRain);
            String pathGift = FileUtil.getDir(getActivity(), "gift").getAbsolutePath();

            String imageName = giftRain.getGiftId() + ".png";
            String filePath = pathGift + File.separator + imageName;

            giftRainView.setGiftIcon(filePath);
            giftRainView.startRain();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinLotterySuccess success) {
        LotteryDrawManager.getInstance().updateJoin(success);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatFollowEvent event) {
        titleView.setVisibility(View.GONE);
        refreshAnchorGuard();
    }

    /**
     * Longest like animation in milliseconds, used once the like count reaches 5.
     */
    private static final int COUNT_DOWN = 5000;

    /**
     * Current like timer; a new like message cancels it before starting another.
     */
    private TopLayerClickFragment.HeartTimer likeCountdown;

    /**
     * Examples: count 3 gives 3000ms with a 1000ms step, then 3500ms after the extra 500. Count 10
     * gives 5000ms with a 500ms step, then 5500ms. Count 0 gives 0ms with a 1000ms step, then
     * 500ms.
     */
    private void startLikeCountdown(int count) {
        // 计时多加500ms
        int durationLength = count < 5 ? count * 1000 : COUNT_DOWN;
        long countLength = count < 5 ? 1000 : durationLength / count;
        durationLength = durationLength + 500;

        if (likeCountdown != null) {
            likeCountdown.cancel();
        }
        likeCountdown = new TopLayerClickFragment.HeartTimer(durationLength, countLength);
        likeCountdown.start();
    }

    /**
     * Inflates the view on first use, when the ViewStub is still in the tree, and starts its
     * animation with the current sourceType.
     */
    private void showSbLayout() {
        ViewStub viewStub = rootView.findViewById(R.id.vs_sb_layout);
        if (viewStub != null) {
            sbLayout = (SbLayout) viewStub.inflate();
        }
        if (sbLayout == null) {
            return;
        }

        sbLayout.startSbAnim(sourceType);
    }

    /**
     * Reward message view, inflated on the first share result.
     */
    private LinearLayout roomWatchRewardView;

    /**
     * Removing the pending hide before posting it again gives each new message a full 10 seconds
     * on screen.
     */
    public void onShareResult(String message) {
        ViewStub viewStub = rootView.findViewById(R.id.vs_room_watch_reward);
        if (viewStub != null) {
            roomWatchRewardView = (LinearLayout) viewStub.inflate();
        }
        if (roomWatchRewardView == null) {
            return;
        }
        roomWatchRewardView.setVisibility(View.VISIBLE);
        TextView tv_reward = roomWatchRewardView.findViewById(R.id.tv_reward);
        tv_reward.setText(message);
        roomWatchRewardView.removeCallbacks(hideRewardRunnable);
        roomWatchRewardView.postDelayed(hideRewardRunnable, 10 * 1000);
    }

    /**
     * Hides the reward view if it was ever inflated.
     */
    private Runnable hideRewardRunnable = new Runnable() {
        @Override
        public void run() {
            if (roomWatchRewardView == null) {
                return;
            }
            roomWatchRewardView.setVisibility(View.GONE);
        }
    };
    /**
     * Delayed hide for the big-prize animation, kept in a field so the same instance can be
     * removed later.
     */
    private Runnable hideWinBigPrizeTask = this::dismissGuide;

    /**
     * A new prize stops any animation still showing and cancels its pending hide. A null prize
     * returns after that, leaving the view as it is. A local file in the big_gift folder is used
     * when present, otherwise the prize's URL. The view is hidden again 2400ms later.
     */
    public void onWinBigPrize(WinBigPrize bigPrize) {
        if (photoView == null) {
            photoView = rootView.findViewById(R.id.sd_win_big_prize);
        }
        if (photoView.getVisibility() == View.VISIBLE) {
            photoView.stopWebAnim();
            photoView.removeCallbacks(hideWinBigPrizeTask);
        }
        if (bigPrize == null) {
            return;
        }

        File fireWorksFile = FileUtil.getDir(getActivity(), "big_gift");
        File fireWorks = new File(fireWorksFile, "10311.webp");
        String fireWorksFileName;
        if (fireWorks.exists() && fireWorks.isFile()) {
            fireWorksFileName = "file://" + fireWorks.getAbsolutePath();
        } else {
            fireWorksFileName = bigPrize.getAnimUrl();
        }

        photoView.setImage(fireWorksFileName);
        photoView.setVisibility(View.VISIBLE);
        photoView.startWebAnim();
        photoView.postDelayed(hideWinBigPrizeTask, 10 * 240);
    }

    /**
     * Looks up the big-prize view when needed and hides it only if it is visible, stopping its
     * animation first.
     */
    public void dismissGuide() {
        if (photoView == null) {
            photoView = rootView.findViewById(R.id.sd_win_big_prize);
        }
        photoView.getDrawable();
        if (photoView.getVisibility() == View.VISIBLE) {
            photoView.stopWebAnim();
            photoView.setVisibility(View.GONE);
        }
    }


    /**
     * The local file in big_gift is used when present, otherwise the firework image URL.
     * onEvent2(40004) ends the countdown and hides the box. When the sound finishes, the
     * full-screen view is hidden and onEvent2(40005) shows the box again. Both calls pass the
     * messageListReady gate.
     */
    private void onFireworkEffect(Object object) {
        PhotoView fireworkFullView = rootView.findViewById(R.id.iv_firework_effect);
        fireworkFullView.setVisibility(View.VISIBLE);

        String fireWorksFileName;
        File fireWorksFile = FileUtil.getDir(getActivity(), "big_gift");
        File fireWorks = new File(fireWorksFile, "10107.webp");

        if (fireWorks.exists() && fireWorks.isFile()) {
            fireWorksFileName = "file://" + fireWorks.getAbsolutePath();
        } else {
            fireWorksFileName = ApiUrls.buildImgUrl("/Gift/firework_anim.webp");
        }
        fireworkFullView.setImage(fireWorksFileName);

        onEvent2(40004, object);

        SoundPlayer.play(getActivity(), false, R.raw.yanhua, () -> onFireworkEffectEnd(fireworkFullView));

    }

    private void onFireworkEffectEnd(PhotoView fireworkFullView) {
        fireworkFullView.setVisibility(View.GONE);
        onEvent2(40005, null);
    }

    /**
     * Stops any playing sound and clears the full-screen image, so a firework from the old room
     * does not carry over.
     */
    private void hideFireworkEffect() {
        SoundPlayer.stop();
        PhotoView fireworkFullView = rootView.findViewById(R.id.iv_firework_effect);
        fireworkFullView.setImageDrawable(null);
        fireworkFullView.setVisibility(View.GONE);
    }

    /**
     * Built once, on the first level-39 entrance, from that call's animators.
     */
    private AnimatorSet enterRoomAnimSet;
    /**
     * Left, top, right and bottom entrance images, filled in when the layout is inflated.
     */
    private ImageView[] enterRoomImages = new ImageView[4];

    /**
     * Hides the own sticker after the PK victory display closes.
     */
    public void onPkVictorDismiss() {
        if (stickerLayout != null) {
            if (stickerLayout.getVisibility() == View.VISIBLE) {
                stickerLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * No sticker during a PK. The sticker background is read from a key made of the user index and
     * "sticker_id_bg", and -1 means none is set. Selecting the sticker opens the text editor;
     * closing it hides the sticker and the keyboard.
     */
    public void showSticker(boolean show) {
        if (AppHolder.getInstance().isPK()) {
            return;
        }
        int res = KeyValueStore.getInt(User.get().getIdx() + "sticker_id_bg", -1);
        if (res == -1) {
            return;
        }
        if (stickerLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_sticker);
            if (viewStub != null) {
                stickerLayout = (StickerConstrainLayout) viewStub.inflate();
            }
        }
        stickerLayout.setVisibility(View.VISIBLE);

        stickerLayout.setBgAndText(res, show);
        stickerLayout.setOnStickerClickListener(new StickerConstrainLayout.StickerClickListener() {
            @Override
            public void onStickerSelected() {
                showTouristGuide();
            }

            @Override
            public void onStickerClosed() {
                stickerLayout.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboardView(inputEditText);
            }
        });
    }

    /**
     * Passes the text-visibility setting to the sticker if it exists.
     */
    public void setStickerText(boolean show) {
        if (stickerLayout != null) {
            stickerLayout.setStickerText(show);
        }
    }

    /**
     * Saves the sticker text and hides its editor when the gift panel closes. The bottom buttons
     * come back only when the chat input container is not showing.
     */
    public void hideGiftPanelCallback() {

        if (stickerEditLayout != null) {
            stickerEditLayout.saveText();
            stickerEditLayout.setVisibility(View.GONE);
            if (stickerLayout != null) {
                stickerLayout.setIvStickerCloseShow(View.GONE);
            }

            if (linearContainer != null && (linearContainer.getVisibility() != View.VISIBLE)) {
                bottomButtonLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set by showTouristGuide and cleared when the keyboard closes (code 34), so the bottom
     * buttons hide and reappear around an edit.
     */
    private boolean stickerEditing;
    /** The left-side panels moved off screen while the keyboard is up (the wide one by 250dp, the other by 150dp). */
    private View leftPanelView;
    private View leftWidePanelView;
    /** This user; guard charges by anyone else reload the anchor's guard list (20840). */
    private final int currentUserIdx = User.get().getIdx();
    /** Told of the user's new cash (20011); not set in the live room. */
    private OnCashChangeListener cashChangeListener;
    /** The room's settings from the room server (codes 40030 to 40033). */
    private int roomFlag;
    private int roomMode;
    private int roomLevel;
    private int roomLimit;

    /**
     * Callback that receives the cash string from code 20011 unchanged.
     */
    public interface OnCashChangeListener {
        void onCashChanged(String cash);
    }

    /** The room user list arrived (20004): the online users list shows it. */
    private void refreshVipOnline() {
        if (roomUserAdapter2 != null) {
            roomUserAdapter2.updateUsers(roomViewModel.getRoomUserList(), roomTypeFlag);
        }
    }

    /** The PK is over (20618): the PK layout goes away. */
    private void resetPkState() {
        hidePkLayout();
    }

    /** This user opened a guard (20810): the anchor's guard list and badge are reloaded. */
    private void refreshLotteryState() {
        refreshAnchorGuard();
    }

    /**
     * Codes 40030 to 40033 store these values and nothing here reads them back.
     */
    private void applyRoomFlag(int flag) {
        roomFlag = flag;
    }

    private void applyRoomMode(int mode) {
        roomMode = mode;
    }

    private void applyRoomLevel(int level) {
        roomLevel = level;
    }

    private void applyRoomLimit(int limit) {
        roomLimit = limit;
    }
    /** Whether the soft keyboard is up (events 33 and 34). */
    private boolean keyboardShown;
    /** The user's own grade, level and cash when the room view was created. */
    private int selfGradeLevel;
    private int selfLevel;
    private long selfCash;

    /**
     * The first call inflates the editor and finds its text field. Later calls reset the text
     * through setEditText. The keyboard opens 100ms after focus is requested.
     */
    public void showTouristGuide() {
        stickerEditing = true;
        if (stickerEditLayout == null) {
            ViewStub viewStub = rootView.findViewById(R.id.vs_sticker_input);
            if (viewStub != null) {
                stickerEditLayout = (StickerEditConstrainLayout) viewStub.inflate();
                inputEditText = rootView.findViewById(R.id.et_text);
            }
        } else {
            stickerEditLayout.setEditText();
        }
        stickerEditLayout.setVisibility(View.VISIBLE);
        inputEditText.requestFocus();
        KeyboardUtils.showKeyboardDelayed(inputEditText, 100);

    }

    /**
     * Inflated by the first room notice (code 40015).
     */
    private RoomNoticeView roomNoticeView;

    /**
     * Clears and hides the room notice if one exists. It is called when the anchor changes and
     * when the fragment is destroyed.
     */
    protected void showAutoFollowDialog() {
        if (roomNoticeView == null) {
            return;
        }
        roomNoticeView.clearRoomNoticeAnimator();
        roomNoticeView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {

        dismissGuide();
        hideFireworkEffect();

        if (photoView != null) {
            photoView.removeCallbacks(hideWinBigPrizeTask);
        }
        if (roomWatchRewardView != null) {
            roomWatchRewardView.removeCallbacks(hideRewardRunnable);
        }
        if (bannerHelper != null) {
            bannerHelper.removeFirstTip();
        }

        mainHandler.removeCallbacksAndMessages(null);

        if (mountsEnterView != null) {
            mountsEnterView.destroy();
            mountsEnterView.removeAllViews();
        }

        if (sbLayout != null) {
            sbLayout.cancelAnim();
        }

        if (giftRainView != null) {
            giftRainView.stopRain();
        }

        if (audioRecordButton != null) {
            audioRecordButton.release();
        }
        GiftCache.getInstance().clearGifts();
        SelectedGiftManager.getInstance().clearGifts();
        showAutoFollowDialog();
        stopLotteryTurning();

        super.onDestroy();
    }

    //控制坐骑入场动画
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterRoom39 enterRoom39) {
        // Only level 39 is handled: a stop message cancels and hides the entrance, and any other
        // message plays it.
        if (enterRoom39.getLevel() == 39) {
            if (enterRoom39.isStop()) {
                //停止动画
                showGuardSeatDialog();

            } else {
                showEnterRoom39();
            }
        }

    }

    /**
     * Any running entrance is cancelled first. The layout is inflated only while its ViewStub is
     * still there. The animation is posted so the message list has been measured when its height
     * is read.
     */
    private void showEnterRoom39() {
        showGuardSeatDialog();

        ViewStub viewStub = rootView.findViewById(R.id.enter_room_39);
        if (viewStub != null) {
            enterRoom39Layout = (RelativeLayout) viewStub.inflate();
            enterRoomImages[0] = enterRoom39Layout.findViewById(R.id.enter_room_left);
            enterRoomImages[1] = enterRoom39Layout.findViewById(R.id.enter_room_top);
            enterRoomImages[2] = enterRoom39Layout.findViewById(R.id.enter_room_right);
            enterRoomImages[3] = enterRoom39Layout.findViewById(R.id.enter_room_bottom);
        }
        messageRecyclerView.post(() -> startEnterRoom39Anim());

    }

    /**
     * Example: a message list 600px tall plus 30dp (90px) on a 1920px screen gives a ratio of 690
     * / 1920 ≈ 0.36.
     */
    private void startEnterRoom39Anim() {
        for (ImageView img : enterRoomImages) {
            img.setVisibility(View.GONE);
        }

        enterRoom39Layout.setVisibility(View.VISIBLE);

        long duration = 500;
        float ratio = (float) (messageRecyclerView.getHeight() + DensityUtil.dpToPx(30.0F)) / screenHeight;
        playEnterRoomAnim(duration, ratio);
    }

    /**
     * Plays five moves one after another. The first and last steps split one duration by the
     * ratio, so with 500ms and 0.36 they take 320ms and 180ms. The whole sequence therefore lasts
     * 4 x 500 = 2000ms. Each listener shows its image when its step starts and hides it when the
     * step ends.
     */
    private void playEnterRoomAnim(long duration, float ratio) {
        ImageView img_left = enterRoomImages[0];
        ObjectAnimator anim_left = ObjectAnimator.ofFloat(img_left, "translationY", -screenHeight * ratio, -screenHeight * (1 - ratio) - 100);
        anim_left.setDuration((long) (duration * (1 - ratio)));
        anim_left.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[0].setVisibility(View.GONE);
            }


        });


        ImageView img_top = enterRoomImages[1];
        ObjectAnimator anim_top = ObjectAnimator.ofFloat(img_top, "translationX", -200, screenWidth + 100);
        anim_top.setDuration(duration);
        anim_top.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[1].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[1].setVisibility(View.GONE);
            }
        });

        ImageView img_right = enterRoomImages[2];
        ObjectAnimator anim_right = ObjectAnimator.ofFloat(img_right, "translationY", -200, screenHeight + 100);
        anim_right.setDuration(duration);
        anim_right.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[2].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[2].setVisibility(View.GONE);
            }


        });


        ImageView img_bottom = enterRoomImages[3];
        ObjectAnimator anim_bottom = ObjectAnimator.ofFloat(img_bottom, "translationX", 200, -screenWidth - 100);
        anim_bottom.setDuration(duration);
        anim_bottom.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[3].setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[3].setVisibility(View.GONE);
            }


        });

        ImageView img_end_left = enterRoomImages[0];
        ObjectAnimator anim_end = ObjectAnimator.ofFloat(img_end_left, "translationY", 200, -screenHeight * ratio + 200);
        anim_end.setDuration((long) (duration * ratio));
        anim_end.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                enterRoomImages[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                enterRoomImages[0].setVisibility(View.GONE);
            }
        });

        // The set keeps the animators from its first run, so later calls replay the first run's
        // ratio and positions.
        if (enterRoomAnimSet == null) {
            enterRoomAnimSet = new AnimatorSet();
            enterRoomAnimSet.playSequentially(anim_left, anim_top, anim_right, anim_bottom, anim_end);
        }
        enterRoomAnimSet.start();
    }

    /**
     * Cancels the level-39 entrance set and hides its layout if it is showing.
     */
    public void showGuardSeatDialog() {
        if (enterRoomAnimSet != null) {
            enterRoomAnimSet.cancel();
        }
        if (enterRoom39Layout != null) {
            if (enterRoom39Layout.getVisibility() == View.VISIBLE) {
                enterRoom39Layout.setVisibility(View.GONE);
            }
        }

    }

}
