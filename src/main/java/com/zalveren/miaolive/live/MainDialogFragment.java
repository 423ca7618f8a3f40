/*
 * Hosts the room's main overlay: the header with the anchor idx and date, a drawer list of
 * anchors, a small preview player and a countdown view, with a TopLayerFragment added as a child.
 * All room state comes from the activity-scoped RoomViewModel. Room events come in through
 * handleRoomEvent, which updates the preview and list here and then passes the event to the top
 * layer. Slide callbacks from HorizontalSlideLayout hide or restore the header and preview as the
 * anchor drawer opens, and move an effects layer sideways. The countdown ends in onDone, which
 * starts the push and joins the room. Closing the room may first show a follow prompt, which a
 * delayed task arms after scheduleFollowRemind.
 */
package com.zalveren.miaolive.live;

import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.VoidCallback;
import com.zalveren.miaolive.databinding.BaseAnchorBinding;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.WeekStarManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.InviteLiveInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventExitRoom;
import com.zalveren.miaolive.model.event.PlatformAccountBind;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.RoomUserDrawerAdapter;
import com.zalveren.miaolive.ui.fragment.ExitFollowDF;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindBaseFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.view.AnchorView;
import com.zalveren.miaolive.ui.view.HorizontalSlideLayout;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.StreamUrlBuilder;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MainDialogFragment extends BaseFragment implements View.OnClickListener, VoidCallback,
        LiveBroadcastFragment.RoomUi {
    private BaseAnchorBinding binding;
    private RoomViewModel viewModel;

    /**
     * Drawer list built over the view model's anchor list; its current index follows the watched
     * anchor through events 4 and 40, switchAnchor and restoreRoomState.
     */
    private RoomUserDrawerAdapter anchorAdapter;

    /**
     * Main-thread handler used only for the delayed follow reminder; onDestroyView removes
     * everything still pending on it.
     */
    private Handler handler = new Handler();

    /**
     * User whose stream the preview player is showing, or null when the preview is stopped;
     * updateAnchorPreview compares it by reference so the same stream is not restarted.
     */
    private RoomUser playingUser;

    /**
     * Runs three minutes after scheduleFollowRemind posts it. It arms the close-button prompt only
     * if the watched anchor is still in the room and is not already followed.
     */
    protected Runnable followRemindTask = () -> {
        RoomUser roomUser = viewModel.findRoomUserById(viewModel.getWatchAnchorId());
        if (roomUser == null) {
            return;
        }
        if (FansManager.getInstance().hasFan(roomUser.getIdx())) {
            return;
        }
        needFollowPrompt = true;

    };

    /**
     * Found lazily in the parent view on the first FrameLayout slide, then cached for later
     * slides.
     */
    private View svgaLayout;
    /**
     * Cleared at every scheduleFollowRemind; while true, closing the room can show ExitFollowDF
     * instead of leaving at once.
     */
    private boolean needFollowPrompt;
    private TopLayerFragment topLayerFragment;
    private HorizontalSlideLayout slideLayout;

    /**
     * When true, the countdown's onDone finishes the activity instead of starting the broadcast.
     */
    private boolean finishOnExit;

    public MainDialogFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is taken from the activity scope so this fragment shares room state with
        // its siblings; it is only fetched when arguments were supplied.
        if (getArguments() == null) {
            return;
        }
        viewModel = getActivityViewModel(RoomViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.main_fragment, container, false);
        binding.setClickListener(this);

        // The adapter gets the anchor list and the watched id. A row click switches room, and the
        // vice-owner action asks the server to seat that user.
        anchorAdapter = new RoomUserDrawerAdapter(getActivity(), viewModel.getAnchorList(), viewModel.getWatchAnchorId(), viewModel);
        anchorAdapter.setItemClickListener(this::switchAnchor);
        anchorAdapter.setViceOwnerListener(this::applyViceOwner);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setVerticalFadingEdgeEnabled(true);
        binding.recyclerView.setFadingEdgeLength(100);
        binding.recyclerView.setAdapter(anchorAdapter);

        // On KitKat and later the header and the avatar are pushed down by the status bar height;
        // for example, a 10px top margin becomes 34px with a 24px bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.waterLayout.getLayoutParams();
            layoutParams.topMargin += statusBarHeight;
            binding.waterLayout.setLayoutParams(layoutParams);

            ViewGroup.MarginLayoutParams avatarParams = (ViewGroup.MarginLayoutParams) binding.avatarView.getLayoutParams();
            avatarParams.topMargin += statusBarHeight;
            binding.avatarView.setLayoutParams(avatarParams);
        }

        updateDateView();

        // The top layer receives this fragment's own arguments and is committed with state loss
        // allowed, so the commit does not throw after state was saved.
        TopLayerFragment topLayer = new TopLayerFragment();
        topLayer.setArguments(getArguments());

        topLayerFragment = topLayer;
        getChildFragmentManager().beginTransaction()
                .add(R.id.top_layer_layout, topLayer, TopLayerFragment.class.getSimpleName())
                .commitAllowingStateLoss();


        slideLayout = binding.getRoot().findViewById(R.id.main_root);
        slideLayout.setOnSlideListener(new HorizontalSlideLayout.OnSlideListener() {
            @Override
            public void onDragStateChanged(int state) {
            }

            // Two kinds of slide are handled. A RecyclerView target means the anchor drawer moved:
            // while it is open the header, avatar and preview are hidden and the top layer is
            // told. When it closes they return and the preview reloads the public anchor.
            @Override
            public void onScrolled(View target, int transitionX, int top, int dx, int dy) {
                if (target instanceof RecyclerView) {
                    TopLayerFragment layer = topLayerFragment;
                    if (isSlideMicOpen()) {
                        layer.setAnchorListOpen(true);
                        setHeaderVisibility(View.GONE);
                        setPreviewVisibility(View.GONE);
                        hideAnchorView();
                    } else {
                        layer.setAnchorListOpen(false);
                        setHeaderVisibility(View.VISIBLE);
                        setPreviewVisibility(View.VISIBLE);
                        updateAnchorPreview(viewModel.getPublicAnchor());

                    }
                } else if (target instanceof FrameLayout) {
                    if (svgaLayout == null) {
                        View view = getView();
                        if (view == null)
                            return;
                        svgaLayout = ((ViewGroup) view.getParent()).findViewById(R.id.rl_svga);
                    }

                    if (svgaLayout == null) {
                        return;
                    }
                    svgaLayout.setX(transitionX);
                }
            }
        });
        // The countdown reports back through onDone; it is shown and animated only when this
        // session is live.
        binding.countView.setListener(this);
        if (viewModel.isLive()) {
            binding.countView.setVisibility(View.VISIBLE);
            binding.countView.doAnimator();
        }

        // When the preview player is dragged off screen, the waiting animation takes its place.
        if (binding.previewLayout.anchorView != null) {
            binding.previewLayout.anchorView.setOnOutScreenListener(this::showAnimatedIcon);
        }

        scheduleFollowRemind();

        return binding.getRoot();
    }

    /**
     * The back view's drawable must be an AnimationDrawable, or the cast fails.
     */
    private void showAnimatedIcon() {
        if (binding.backView != null) {
            binding.backView.setVisibility(View.VISIBLE);
            AnimationDrawable waitDrawable = (AnimationDrawable) binding.backView.getDrawable();
            waitDrawable.start();
        }
    }

    public TopLayerFragment getTopLayerFragment() {
        return topLayerFragment;
    }

    /** A sticker template (type 1) or sticker text (type 2) was chosen: the top layer shows it. */
    @Override
    public void onStickerChanged(int type) {
        TopLayerFragment layer = topLayerFragment;
        if (layer == null || layer.getView() == null) return;
        if (type == 1) {
            layer.showSticker(true);
        } else {
            layer.setStickerText(true);
        }
    }

    /**
     * Returns early with no activity, otherwise forwards the event to the top layer when one
     * exists. Event 40 refreshes the preview and falls into 4, which marks the watched anchor in
     * the list and recounts online anchors when a preview is playing. Event 16 restores the room
     * UI, 33 hides the preview, and 34 clears the top layer's edit-input flag, hides its gift
     * panel and refreshes the preview.
     */
    public void handleRoomEvent(int event, Object obj) {
        TopLayerFragment layer = topLayerFragment;
        if (getActivity() == null) {
            return;
        }
        switch (event) {
            case 40:
                updateAnchorPreview(viewModel.getPublicAnchor());
                // 继续刷新列表中的当前主播
            case 4:
                anchorAdapter.setCurrentIdx(viewModel.getWatchAnchorId());
                if (playingUser != null) {
                    updateOnlineCount();
                }
                break;
            case 16:
                restoreRoomState();
                break;
            case 33:
                hideAnchorView();
                break;
            case 34:
                layer.hasEditInput = false;
                layer.hideGiftPanelCallback();
                updateAnchorPreview(viewModel.getPublicAnchor());
                break;
            default:
        }
        if (layer != null) layer.onEvent2(event, obj);
    }

    /**
     * 隐藏预览和封面图
     *
     * @param event 事件
     */
    public void resetAnchorView(int event) {
        hideAnchorView();
    }

    public void showPublicAnchorPreview() {
        updateAnchorPreview(viewModel.getPublicAnchor());
    }

    /**
     * Moves the viewer into another anchor's room. The idx is recorded in AppHolder and the list,
     * the top layer enters the room and clears PK layout and state, then the anchor's stickers
     * load. Picking the public-mic user stops the preview and resets its location, because that
     * user is now the one watched.
     */
    public void switchAnchor(RoomUser user) {
        if (user == null) {
            return;
        }
        // 切换房间
        AppHolder.getInstance().setCurrentAnchorIdx(user.getIdx());
        anchorAdapter.setCurrentIdx(user.getIdx());
        topLayerFragment.enterUserRoom(user);
        topLayerFragment.hidePkLayout();
        AppHolder.getInstance().setAnchorRoomIsPK(false);
        topLayerFragment.updateStickerForAnchor(user.getIdx());

        if (user.isPublicMic()) {
            playingUser = null;
            if (binding.previewLayout.anchorView != null) {
                binding.previewLayout.anchorView.stop();
                binding.previewLayout.anchorView.resetLocation();
            }
        }

        updateAnchorPreview(viewModel.getPublicAnchor());
        updateDateView();
        // Week-star anchors trigger event 26 through the normal event path, so it also reaches the
        // top layer.
        if (WeekStarManager.getInstance().containsWeekStar(user.getIdx())) {
            handleRoomEvent(26, null);
        }
    }


    /**
     * Checks that the user is still in the room before asking the socket for the vice-owner
     * operation with argument 1; a user who has left gets a toast instead.
     */
    public void applyViceOwner(RoomUser user) {
        //判断上麦时用户是否存在
        RoomUser roomUser = viewModel.findRoomUserById(user.getIdx());
        if (roomUser == null) {
            ToastUtil.showToastWithContext(getContext(), getResources().getString(R.string.user_leave));
            return;
        }

        BaseSocket.getInstance().operateViceOwner(user.getIdx(), 1);
    }

    /**
     * Chooses between a small live preview of roomUser and the waiting animation. Nothing changes
     * while the drawer is open, the top layer has an edit input, or the shared static panel mode
     * is not -1. While live, only the animation shows. The animation also replaces the preview
     * when there is no user, when the user is the anchor already watched, when the player is off
     * screen, or when AppFlavor.isCheckingFor returns true for the given code. Otherwise the
     * user's FLV stream plays.
     */
    public void updateAnchorPreview(RoomUser roomUser) {
        AnchorView anchorView = binding.previewLayout.anchorView;
        ImageView backView = this.binding.backView;
        if (isSlideMicOpen()) return;
        if (topLayerFragment.hasEditInput) return;
        if (TopLayerFragment.currentPanelMode != -1) return;

        if (viewModel.isLive()) {
            if (anchorView != null) anchorView.setVisibility(View.GONE);
            if (backView != null) {
                backView.setVisibility(View.VISIBLE);
                AnimationDrawable waitDrawable = (AnimationDrawable) backView.getDrawable();
                waitDrawable.start();
            }
            return;
        }
        if (roomUser == null || roomUser.getIdx() == viewModel.getWatchAnchorId() ||
                (anchorView != null && anchorView.isOutScreen()) ||
                AppFlavor.isCheckingFor("M10221")) {
            if (anchorView != null) {
                anchorView.stop();
                anchorView.setVisibility(View.GONE);
            }
            playingUser = null;

            if (backView != null) {
                backView.setVisibility(View.VISIBLE);
                AnimationDrawable waitDrawable = (AnimationDrawable) backView.getDrawable();
                waitDrawable.start();
            }
        } else {
            if (backView != null) {
                backView.setVisibility(View.GONE);
                AnimationDrawable waitDrawable = (AnimationDrawable) backView.getDrawable();
                waitDrawable.stop();
            }

            if (anchorView != null)
                anchorView.setVisibility(View.VISIBLE);
            // Same object already playing: the running stream is left alone.
            if (playingUser == roomUser) return;
            playingUser = roomUser;

            String url = StreamUrlBuilder.buildUrl(roomUser.getLiveFlv(), true);

            if (anchorView != null)
                anchorView.play(url, roomUser.getPhoto());
            // The online count beside the preview is refreshed only when a new stream starts.
            updateOnlineCount();
        }
    }

    /**
     * The count stops at the first offline entry. For example, online flags [1,1,0,1] give 2, a
     * list with no offline anchor gives its full size, and an empty list gives 0.
     */
    private void updateOnlineCount() {
        // 统计列表中第一个离线主播之前的人数
        ArrayList<RoomUser> dataList = viewModel.getAnchorList();
        int onlineCount = dataList.size();
        for (int i = 0, count = onlineCount; i < count; i++) {
            if (dataList.get(i).getOnline() == 0) {
                onlineCount = i;
                break;
            }
        }
        binding.previewLayout.onlineCountView.setText(getString(R.string.x_people_online, onlineCount));
    }

    public void hideAnchorView() {
        if (binding.previewLayout.anchorView != null) {
            binding.previewLayout.anchorView.setVisibility(View.GONE);
        }

        if (binding.backView != null) {
            binding.backView.setVisibility(View.GONE);
        }
    }

    /** A panel of the top layer opened (TopPopupFragment.switchPanelMode): the header and preview make room. */
    public void setPanelMode(int mode) {
        setHeaderVisibility(View.GONE);
        setPreviewVisibility(View.GONE);
    }

    /** The top layer's panels closed: the header and preview come back. */
    public void resetPanelMode() {
        setHeaderVisibility(View.VISIBLE);
        setPreviewVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the header already has the requested visibility. With no watched anchor
     * (id -1) the header is forced to GONE, even when VISIBLE is asked for.
     */
    public void setHeaderVisibility(int visibility) {
        View headerLayerLayout = binding.waterLayout;
        if (headerLayerLayout.getVisibility() == visibility) {
            return;
        }

        if (viewModel.getWatchAnchorId() == -1) {
            headerLayerLayout.setVisibility(View.GONE);
        } else {
            headerLayerLayout.setVisibility(visibility);
        }
    }

    /**
     * Only the avatar image is toggled; the no-anchor rule applies to the header alone.
     */
    public void setPreviewVisibility(int visibility) {
        ImageView preview = binding.avatarView;
        if (preview.getVisibility() == visibility) {
            return;
        }
        preview.setVisibility(visibility);
    }

    /**
     * Refreshes the idx title first. When live or for a live manager, only the date is hidden.
     * Otherwise the header follows the drawer state and shows today's date as yyyy.MM.dd.
     */
    public void updateDateView() {
        setUserIdxText(viewModel.getWatchAnchorId());
        TextView dateView = binding.waterLayout.findViewById(R.id.tv_date);
        View v = binding.waterLayout;

        if (viewModel.isLive() || viewModel.getAnchor().isLiveManager()) {
            dateView.setVisibility(View.GONE);
        } else {
            if (isSlideMicOpen()) {
                v.setVisibility(View.GONE);
            } else {
                v.setVisibility(View.VISIBLE);
            }
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(new SimpleDateFormat("yyyy.MM.dd").format(new Date(System.currentTimeMillis())));
        }

    }

    // 将界面数据还原
    private void restoreRoomState() {
        // Re-arms the follow reminder for the anchor now watched, closes the slide layout, and
        // hides, stops and resets the preview. The current anchor is then marked again in the list
        // with a notify.
        scheduleFollowRemind();
        slideLayout.restore();
        setUserIdxText(viewModel.getWatchAnchorId());
        hideAnchorView();
        if (binding.previewLayout.anchorView != null) {
            binding.previewLayout.anchorView.stop();
            binding.previewLayout.anchorView.resetLocation();
        }

        // 更新房间列表中当前在房间中的主播
        RoomUserDrawerAdapter adapter = anchorAdapter;
        if (adapter != null) {
            adapter.setCurrentIdxAndNotify(viewModel.getWatchAnchorId(), true);
        }
    }


    @Override
    public void onDetach() {
        // Hides the soft keyboard before the fragment leaves, while getActivity() still returns
        // the activity.
        KeyboardUtils.hideKeyboard(getActivity());
        super.onDetach();
    }

    public void dismissShareDialog() {
        if (topLayerFragment != null) {
            topLayerFragment.dismissShareDialog();
        }
    }

    public void pauseTopLayer() {
        if (topLayerFragment != null) {
            topLayerFragment.initActivityEntry();
        }
    }

    public TopLayerFragment getLiveTopLayer() {
        return topLayerFragment;
    }

    /**
     * Skipped when detached or without a title view; AppFlavor.isMoreinApp() selects which format
     * string receives the idx.
     */
    public void setUserIdxText(int userIdx) {
        if (getActivity() == null || binding.titleView == null) {
            return;
        }
        binding.titleView
                .setText(
                        AppFlavor.isMoreinApp() ?
                                getString(R.string.cat_idx_morein, userIdx)
                                : getString(R.string.cat_idx, userIdx)
                );
    }

    /**
     * 预览结束回调，若正常播放则推流、进直播间
     */
    @Override
    public void onDone() {
        // finishOnExit takes priority: the activity ends before anything is pushed. Otherwise the
        // sibling LiveBroadcastFragment must exist and start pushing successfully. Only then does
        // the socket join the anchor's room, or for live type 2 reply to the invite with argument
        // 1 and the live key's bytes. LiveFragment's preview then starts and an analytics event is
        // logged.
        if (finishOnExit && getActivity() != null) {
            getActivity().finish();
            return;
        }
        binding.countView.setVisibility(View.GONE);
        if (getActivity() == null) {
            return;
        }
        LiveBroadcastFragment fragment = (LiveBroadcastFragment) getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
        if (fragment == null) {
            return;
        }
        if (!fragment.pushLiveStream()) {
            return;
        }

        if (viewModel.getLiveType() != 2) {
            Anchor anchor = viewModel.getAnchor();
            BaseSocket.getInstance().enterRoom(anchor.getRoomId(), anchor.getServerId());
        } else {
            if (getActivity() == null) {
                return;
            }
            InviteLiveInfo info = fragment.getInviteLiveInfo();
            if (info == null) {
                return;
            }
            BaseSocket.getInstance().replyUpPhone(info.getInviteIdx(), info.getInviteType(), 1, info.getLiveId(), info.getLiveKey().getBytes());
        }

        LiveFragment liveFragment = (LiveFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LiveFragment.class.getSimpleName());
        if (liveFragment != null) {
            liveFragment.startPreview();
        }
        MobclickAgent.onEvent(getActivity(), "show_reciprocal_times");
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks inside ClickThrottle's window are dropped.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_close:
                // Leaving is refused with a toast while a PK is running and has not ended.
                if (AppHolder.getInstance().isPK() && !AppHolder.getInstance().isEndPK()) {
                    ToastUtil.showToastRes(R.string.connecting);
                    return;
                }
                // With the prompt armed, ExitFollowDF appears only if the fragment is added, the
                // anchor is not followed, and DateUtils.isSinceToday is false for the exit time
                // stored for that anchor; its exit action then calls exitRoom. Every other path
                // leaves at once.
                if (needFollowPrompt) {
                    RoomUser roomUser = viewModel.findRoomUserById(viewModel.getWatchAnchorId());
                    if (roomUser == null) { //主播离开房间了
                        exitRoom();
                        return;
                    }
                    boolean isAttention = FansManager.getInstance().hasFan(roomUser.getIdx());

                    long exitTime = LocalDbManager.getInstance(getContext())
                            .getExitRoomTime(roomUser.getIdx());

                    if (isAdded() && !isAttention && !DateUtils.isSinceToday(exitTime)) {
                        ExitFollowDF dialogFragment = ExitFollowDF.newInstance(roomUser);
                        dialogFragment.showIfNotShowing(getParentFragmentManager());
                        dialogFragment.setExitListener(this::exitRoom);
                    } else {
                        exitRoom();
                    }
                } else {
                    exitRoom();
                }
                break;
            // Both the online count and the private-anchor icon open the anchor drawer.
            case R.id.ll_online_count:
            case R.id.iv_private_anchor:
                slideLayout.openAnchorList();
                break;
            case R.id.layout_preview: { // 切到旁路
                MobclickAgent.onEvent(getActivity(), "room_mainMic_click");
                switchAnchor(viewModel.getPublicAnchor());
                break;
            }
            // Copies the watched anchor id as text; the toast appears only when the copy
            // succeeded.
            case R.id.tv_userIdx: {
                String text = String.valueOf(viewModel.getWatchAnchorId());
                if (DensityUtil.copyToClipboard(getActivity(), text)) {
                    ToastUtil.showToastRes(R.string.copy_idx_success);
                }
                break;
            }
            default:
        }
    }

    /**
     * The actual exit is done by subscribers to EventExitRoom on the EventBus; here the click is
     * only logged and the event posted.
     */
    private void exitRoom() {
        MobclickAgent.onEvent(getActivity(), "room_close_click");
        EventBus.getDefault().post(new EventExitRoom());
    }

    /**
     * Adds the bind dialog to the activity's fragment manager with flagRoom set to true. Its click
     * posts PlatformAccountBind on the EventBus, through a static method that holds no fragment
     * reference.
     */
    public void showTouristBindDialog() {
        TouristBindBaseFragment dialogFragment = new TouristBindDialogFragment();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("flagRoom", true);
        dialogFragment.setArguments(bundle);
        ft.add(dialogFragment, TouristBindDialogFragment.class.getSimpleName());
        ft.commitAllowingStateLoss();

        dialogFragment.setClickListener(MainDialogFragment::postPlatformAccountBind);
    }

    private static void postPlatformAccountBind(View v) {
        EventBus.getDefault().post(new PlatformAccountBind());

    }

    /**
     * False until the slide layout has been bound in onCreateView.
     */
    public boolean isSlideMicOpen() {
        return slideLayout != null && slideLayout.micIsOpen();
    }


    /**
     * Clears the prompt first. Scheduling is skipped when the user chose not to be reminded and
     * saved that choice today. Otherwise any pending reminder is cancelled, and a new one is
     * posted only when the watched id is neither the user's own nor -1, the anchor is not
     * followed, and the room guide flag is set.
     */
    protected void scheduleFollowRemind() {
        needFollowPrompt = false;
        boolean ignoreRemind = KeyValueStore.getBoolean("logout_not_remind_follow_anchor_today", false);

        boolean today = DateUtils.isSinceToday(KeyValueStore
                .getLong("logout_not_remind_follow_anchor_today_time", 0L));
        if (ignoreRemind && today) {
            return;
        }

        handler.removeCallbacks(followRemindTask);
        int watchAnchorId = viewModel.getWatchAnchorId();
        if (watchAnchorId != User.get().getIdx()
                && watchAnchorId != -1
                && !FansManager.getInstance().hasFan(watchAnchorId)
                && KeyValueStore.getBoolean("guide_room", false) // 新手提示
        ) {
            handler.postDelayed(followRemindTask, 3 * 60 * 1000); // 三分钟后提醒关注
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing all handler messages keeps a pending reminder from running after the view is
        // gone; the top layer then releases its resources.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        topLayerFragment.releaseResources();

    }

    /**
     * Setting the flag while the countdown is showing also calls setStop(true) on the countdown.
     */
    public void setFinishOnExit(boolean b) {
        finishOnExit = b;
        if (b && this.isPreviewShowing()) {
            binding.countView.setStop(true);
        }
    }


    /**
     * The countdown view counts as the preview here: true while it is bound and visible.
     */
    public boolean isPreviewShowing() {
        return binding.countView != null && binding.countView.getVisibility() == View.VISIBLE;
    }

}
