/*
 * Builds the signed-in user's profile screen. It inflates a data-bound layout, fills it from the
 * cached User and from a user-center network call, and shows a four-column menu grid whose click
 * handler dispatches on each entry's numeric type. The shared menuItems list is rebuilt in place
 * whenever vipDay, anchor or kid-protection status changes, and the adapter is then told to
 * redraw. A KidManager listener hides the cash, photo and rank sections and blocks header clicks
 * while protection is on. Avatar changes run from the permission callbacks to the photo picker,
 * then through onActivityResult to an upload whose result updates User, the socket and the header
 * image.
 */
package com.zalveren.miaolive.majia.grape;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.databinding.UserProfileBaseBinding;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.UploadHead;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.activity.EditProfileActivity;
import com.zalveren.miaolive.ui.activity.LiveRoomManagerActivity;
import com.zalveren.miaolive.ui.activity.MeFansActivity;
import com.zalveren.miaolive.ui.activity.MeFollowActivity;
import com.zalveren.miaolive.ui.activity.MeGuardActivity;
import com.zalveren.miaolive.ui.activity.MyLotteryManagerActivity;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.SettingActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.MeAdapter;
import com.zalveren.miaolive.ui.fragment.ImageDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements Function1<Boolean, Unit> so KidManager can call invoke with the current protection
 * flag; the listener is added in onViewCreated and removed in onDestroyView.
 */
@SuppressWarnings("WeakerAccess")
public class GrapeMeFragment extends BaseMeFragment implements View.OnClickListener, PermissionRequest.PermissionCallback, Function1<Boolean, Unit> {

    private UserProfileBaseBinding binding;
    private UserInfo userInfo;
    /**
     * Holds the first unread system message with content type 10, found again on every visible
     * resume; it is reset to null before each search.
     */
    private MessageInfo unreadMessage;
    private MeAdapter adapter;
    /**
     * Switches the type-6 menu label to the anchor wording; the shown code only ever sets it to
     * true, inside updateUserInfo.
     */
    private boolean anchor;
    /**
     * Only receives values from 1 to 7, because updateVipDay ignores anything outside that range;
     * buildMenuItems reads it for the badge on the privilege item.
     */
    private int vipDay;
    /**
     * Holds the three guard avatars in display order; both playAvatarAnimations and
     * showGuardAvatars index into this array.
     */
    private CircleImageView[] avatarViews;
    /**
     * The same list instance is handed to MeAdapter, so buildMenuItems must mutate it rather than
     * replace it, or the adapter would keep showing the old entries.
     */
    private ArrayList<MeItem> menuItems = new ArrayList<>();


    /**
     * Creates the binding first, because initViews and the network callbacks all write through it.
     * The nickname is capped at 5 ems on 1.5-density screens and at 6 ems otherwise.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_grape_me, container, false);
        binding.setClickListener(this);
        registerEventBus();
        float d = DensityUtil.getScreenDensity(getActivity());
        binding.nickText.setMaxEms(d == 1.5 ? 5 : 6);
        initViews();
        // Starts the user-center request while the view is being built; its result is delivered on
        // the main thread to updateUserInfo, which then finds binding set.
        requestUserInfo(User.get().getIdx());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the current protection state at once, so the screen is correct before any change
        // event arrives, and only then subscribes to changes.
        setExtraViewsVisible(KidManager.instance.isProtected());
        KidManager.instance.addListener(this);
    }

    private void initViews() {
        // The order of this array decides the animation stagger, because each offset is computed
        // from the array index.
        avatarViews = new CircleImageView[]{binding.guardOneAvatar, binding.guardTwoAvatar, binding.guardThreeAvatar};
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The menu must be built before the adapter is created, since the adapter is constructed
        // around this list.
        buildMenuItems();

        showPhotoWall();

        adapter = new MeAdapter(menuItems);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        binding.fansCountView.setTextNum(String.valueOf(User.get().getFansNum()));

        // The cases mirror the type numbers assigned in buildMenuItems; a type with no case, such
        // as 9, does nothing when tapped.
        adapter.setOnItemClickListener((parent, view, item, position) -> {
            switch (item.getType()) {
                case 5:
                    MobclickAgent.onEvent(getActivity(), "personal_gameCenter_click");
                    // Clears the stored flag each time the game center is opened from this menu.
                    KeyValueStore.putBoolean("show_game_event", false);
                    GameLauncher.openGameCenter(getActivity());
                    break;
                case 1:
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("web_type", "web_level");
                    startActivity(intent);
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), MeGuardActivity.class));
                    break;
                case 3:
                    WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                    break;
                case 4:
                    LinkOpener.openLink(getActivity(), ApiUrls.buildLiveGlUrl("/signApplyNew/index.aspx"), 0);
                    break;
                case 6:
                    // Before the user-center response arrives, userInfo is null, so the tap falls
                    // through to LiveRoomManagerActivity. Users with a star level or a signed
                    // status get the web management page instead.
                    if (userInfo != null && (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1)) {
                        intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("web_type", "live_room_manage");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LiveRoomManagerActivity.class));
                    }
                    break;
                case 7:
                    WebActivity.startIntent(getActivity(), "http://support.example/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0");
                    break;
                case 8:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case 10:
                    // A lottery state of 1 blocks the manager screen and shows a toast instead.
                    if (User.get().getLotState() == 1) {
                        ToastUtil.showToastText(getString(R.string.lottery_disable));
                    } else {
                        startActivity(new Intent(getActivity(), MyLotteryManagerActivity.class));
                    }
                    break;
            }
        });
    }

    /**
     * Appends one 66dp-wide PhotoView per mount string, each with a 2dp margin on every side; an
     * empty list adds nothing. It appends without clearing mountsLayout, and it is called once,
     * from initViews.
     */
    private void showPhotoWall() {
        List<String> mountList = ConfigManager.getInstance().getMyMountList();

        int dp2 = DensityUtil.dpToPx(2.0f);

        for (int i = 0; i < mountList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dpToPx(66.0f), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(dp2, dp2, dp2, dp2);
            PhotoView photoView = new PhotoView(getContext());
            photoView.setImage(mountList.get(i));
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            photoView.setLayoutParams(layoutParams);
            binding.mountsLayout.addView(photoView);
        }
    }


    /**
     * Clears the list first so repeated rebuilds do not duplicate entries. Under kid protection
     * only the settings entry (type 8) remains. Example: when vipDay is 3, the privilege item
     * shows a 3-day badge; when vipDay is 0 or 8, no badge is set.
     */
    private void buildMenuItems() {
        menuItems.clear();
        if (!KidManager.instance.isProtected()) {
            MeItem privilegeItem = new MeItem(getString(R.string.member_privilege),
                    R.drawable.member_privilege, 1);
            if (vipDay >= 1 && vipDay <= 7) {
                privilegeItem.setVipDay(vipDay);
            }
            menuItems.add(privilegeItem);
            menuItems.add(new MeItem(getString(R.string.me_guard_title), R.drawable.guard_small_icon, 2));
            menuItems.add(new MeItem(getString(R.string.my_level), R.drawable.my_level, 3));
            menuItems.add(new MeItem(getString(R.string.join_miaolive), R.drawable.join_miaolive_icon, 4));
            if (GameLauncher.isGameCenterShown()) {
                menuItems.add(new MeItem(getString(R.string.game_center), R.drawable.icon_me_game, 5));
            }
            // The label depends on anchor, which updateUserInfo may flip after the first build;
            // that is why it triggers a rebuild.
            menuItems.add(new MeItem(anchor ? getString(R.string.anchor_live_room_manager) : getString(R.string.live_room_manager), R.drawable.live_manager, 6));
            if (User.get().getLotPrivilege() != 0) {
                menuItems.add(new MeItem(getString(R.string.tv_lottery_manager), R.drawable.ic_lottery_me_icon, 10));
            }
            if (!AppFlavor.isMoreinApp()) {
                menuItems.add(new MeItem(getString(R.string.opinion), R.drawable.suggest, 7));
            }
        }

        menuItems.add(new MeItem(getString(R.string.setting), R.drawable.icon_me_setting, 8));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still receives onResume, so refreshing is skipped here;
        // onHiddenChanged does the refresh when the fragment becomes visible.
        if (isHidden()) {
            return;
        }
        bindUser(User.get());
        refreshMenu();
        findUnreadMessage();
    }

    /**
     * Scans the locally stored system messages in order and keeps only the first match, so later
     * unread messages of the same type are ignored.
     */
    private void findUnreadMessage() {
        unreadMessage = null;
        List<MessageInfo> systemMessages = LocalDbManager.getInstance(AppHolder.getInstance()).getSystemMessages();
        for (MessageInfo messageInfo : systemMessages) {
            if (messageInfo.getContentType() == 10
                    && messageInfo.getUnRead() == 1) {
                unreadMessage = messageInfo;
                break;
            }
        }
    }

    /**
     * When the fragment becomes visible, it rebinds the cached User at once for immediate display,
     * then refreshes user info and the guard list from the network. In the shown code the guard
     * list is loaded only from here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            return;
        }

        final User user = User.get();
        if (user == null) {
            return;
        }

        bindUser(user);
        requestUserInfo(user.getIdx());
        loadGuardList(user.getIdx());
    }

    /**
     * Counts below 100000 are shown as-is. For larger counts, integer division by 10000 runs
     * before formatting, so 123456 reaches formatOneDecimal as 12.
     */
    private String formatCount(int count) {
        if (count >= 100000) {
            return NumberFormatUtil.formatOneDecimal(count / 10000);
        } else {
            return String.valueOf(count);
        }
    }

    private void bindUser(User user) {
        if (user == null) {
            return;
        }
        // A fans count of 0 from FansManager is treated as "not loaded", so the value falls back
        // to User.getFollowNum.
        int fansNum = FansManager.getInstance().getFansCount() == 0 ? user.getFollowNum() : FansManager.getInstance().getFansCount();
        binding.followCountView.setTextNum(formatCount(fansNum));
        binding.gradeLevelView.initLevelRes(user.getLevel(), user.getGradeLevel());
        binding.userCashValueText.setText(getString(R.string.user_cash_num, user.getCash()));

        // The big picture is loaded only when a photo value exists; otherwise photoView keeps
        // whatever it showed before.
        if (ListUtil.isNotEmpty(user.getPhoto())) {
            binding.photoView.setImage(user.getBigPic());
        }

        binding.userIdxText.setText(String.valueOf(user.getIdx()));
        binding.nickText.setText(user.getNickname());
        String sign = user.getSign();
        binding.userSignText.setText(TextUtils.isEmpty(sign) ? getString(R.string.default_sign) : sign);

    }

    /**
     * Subscribes on the main thread through RxLife, tied to this fragment's lifecycle, and adds
     * the subscription to the base class's disposables. No error consumer is supplied.
     */
    @SuppressLint("CheckResult")
    public void requestUserInfo(int userIdx) {
        addDisposables(LiveApi.fetchUserCenter().as(RxLife.asOnMain(this))
                .subscribe(this::updateUserInfo));
    }


    /**
     * Stores the response so later menu taps can check star level and signed status, then updates
     * the header badges from it.
     */
    private void updateUserInfo(UserInfo userInfo) throws Exception {
        this.userInfo = userInfo;

        if (userInfo.getUserOther().isFirstPayState()) {
            binding.potentialIcon.setVisibility(View.VISIBLE);
        } else {
            binding.potentialIcon.setVisibility(View.GONE);
        }

        if (userInfo.getVipInfo() != null) {
            binding.vipTitleText.setText("皇冠贵族："
                    + LevelResUtil.crownName(userInfo.getVipInfo().getVipLevel()));
            binding.vipDateText.setText(userInfo.getVipInfo().getContent());
            binding.guardLayout.setVisibility(View.VISIBLE);
            // The background comes from the cached User's level, not from the vip info just
            // received.
            binding.guardLayout.setBackgroundResource(LevelResUtil.chargeLevelIcon(User.get().getLevel()));
        } else {
            binding.guardLayout.setVisibility(View.GONE);
        }

        updateVipDay(userInfo.getUserOther().getVipExpirationDate());

        // Writes the signed status back to the shared User, so other readers of User see the
        // server value.
        boolean isSign = userInfo.getUserOther().getIsSign() == 1;
        User.get().setSignAnchor(isSign);

        binding.beautifyIcon.setVisibility(User.get().getIdx() >= 10000 ? View.GONE : View.VISIBLE);
        binding.anchorLevel.initLevelRes(userInfo.getUserOther().getAnchorLevel());

        // Signed users get the signed icon. Otherwise a positive star level gives the auth icon,
        // marks the user as anchor and rebuilds the menu so the type-6 label changes. Everyone
        // else gets the title icon with orange text, and both views are hidden when the label is
        // empty.
        if (isSign) {
            binding.signedIcon.setImageResource(R.drawable.icon_signed);
        } else if (userInfo.getUserOther().getStarLevel() > 0 || (userInfo.getUserOther().getIsSign() == 1)) {
            binding.signedIcon.setImageResource(R.drawable.dialog_auth);
            anchor = true;
            buildMenuItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            binding.signedIcon.setImageResource(R.drawable.icon_card_usertitle);
            binding.signText.setTextColor(Color.parseColor("#FF9000"));
            if (TextUtils.isEmpty(userInfo.getUserLabel())) {
                binding.signedIcon.setVisibility(View.GONE);
                binding.signText.setVisibility(View.GONE);
            }
        }

        // Runs after the branch above so it overrides whichever icon and colour were chosen there.
        if (User.get().getLevel() == 130 || User.get().getLevel() == 36) {
            binding.signedIcon.setImageResource(R.drawable.icon_card_official);
            binding.signText.setTextColor(Color.parseColor("#1bc899"));
        }
        // The label text is set in every case, even when its view was hidden just above.
        binding.signText.setText(userInfo.getUserLabel());
    }


    /**
     * Values outside 1 to 7 leave the previous vipDay in place. The activity check comes first
     * because buildMenuItems calls getString, which needs an attached context.
     */
    private void updateVipDay(int vipDay) {
        if (vipDay >= 1 && vipDay <= 7) {
            if (getActivity() == null) return;
            this.vipDay = vipDay;
            buildMenuItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Kid protection blocks every header click handled here, not only the views that
        // setExtraViewsVisible hides.
        if (KidManager.instance.isProtected()) {
            ToastUtil.showToastText("青少年模式暂不支持该功能哦");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_user_fans:
                startActivity(new Intent(getActivity(), MeFansActivity.class));
                break;

            case R.id.tv_user_follow:
                startActivity(new Intent(getActivity(), MeFollowActivity.class));
                break;
            case R.id.user_head:
                User user = User.get();
                if (user == null) return;

                ImageDialogFragment imageDialogFragment = new ImageDialogFragment();
                Bundle bundle = new Bundle();
                // Passes the small photo value under the "image" key; the dialog reads it from its
                // arguments.
                bundle.putString("image", user.getPhoto());
                imageDialogFragment.setArguments(bundle);
                imageDialogFragment.show(getChildFragmentManager(), "ImageDialogFragment");
                break;

            case R.id.iv_edit_profile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;

            case R.id.layout_user_idx:
                String idx = String.valueOf(User.get().getIdx());
                if (DensityUtil.copyText(getActivity(), idx)) {
                    ToastUtil.showToastRes(R.string.copy_idx_success);
                }
                break;

            case R.id.rl_vip_info:
                // Tourists are sent to the bind dialog instead of the recharge page. The
                // user_cash_layout case below does the same.
                if (isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    startActivity(RechargeH5Activity.getIntent(getActivity(), true));
                }
                break;

            case R.id.user_guard_rank:
                MobclickAgent.onEvent(getActivity(), "personal_myGuard_click");
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("show_type", 1);
                intent.putExtra("web_type", "web_iron_fans");
                startActivity(intent);

                break;

            case R.id.user_cash_layout:
                if (isTourist()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "personal_myMiaocoin_click");
                    AppsFlyerTracker.trackMyMiaocoinClick();
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                }

                break;

            case R.id.rl_mount:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_mount");
                intent.putExtra("mount_store_type", 1);
                startActivity(intent);
                break;

            default:

        }
    }


    /**
     * Does nothing before initViews has created the adapter. onResume relies on that guard if it
     * runs before the view is ready.
     */
    private void refreshMenu() {
        if (adapter != null) {
            buildMenuItems();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * doFinally runs after either success or error, so the avatars animate even when the request
     * fails. The result goes to showGuardAvatars.
     */
    @SuppressLint("CheckResult")
    private void loadGuardList(int userIdx) {
        addDisposables(LiveApi.fetchMyGuards(userIdx)
                .doFinally(this::playAvatarAnimations)
                .as(RxLife.as(this))
                .subscribe(this::showGuardAvatars));
    }

    /**
     * The offset is (3 - i) * 100 ms: index 0 waits 300 ms, index 1 waits 200 ms and index 2 waits
     * 100 ms, so the last avatar appears first.
     */
    private void playAvatarAnimations() throws Exception {
        for (int i = 0; i < avatarViews.length; i++) {
            AnimationSet animationSet = createAvatarAnimation();
            animationSet.setStartOffset((avatarViews.length - i) * 100);
            avatarViews[i].startAnimation(animationSet);
        }
    }

    /**
     * Fills at most three avatars. Extra guards are ignored, and when fewer arrive the remaining
     * views keep their old images.
     */
    private void showGuardAvatars(List<Guard> guards) throws Exception {
        for (int i = 0; i < guards.size(); i++) {
            if (i < avatarViews.length) {
                avatarViews[i].setImage(guards.get(i).getSmallPic());
            }
        }
    }


    /**
     * 创建守护头像动画
     */
    public AnimationSet createAvatarAnimation() {
        // The set fades from 0 to 1 alpha while sliding in from five of its own widths to the
        // left, over 500 ms. Overshoot tension 2 carries it past the resting point before it
        // settles back, and fillAfter keeps the final state after the animation ends.
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(500);
        TranslateAnimation mytans = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                -5.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mytans.setDuration(500);
        OvershootInterpolator interpolator = new OvershootInterpolator(2.0f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(mytans);
        animationSet.setInterpolator(interpolator);
        animationSet.setFillAfter(true);
        return animationSet;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 274 is the request code openPhotoPicker uses; only the first selected photo's path is
        // uploaded.
        if (requestCode == 274 && resultCode == Activity.RESULT_OK) {
            ArrayList<PhotoItem> photoItems = data.getParcelableArrayListExtra("selectPhotoList");
            if (ListUtil.isNotEmpty(photoItems)) {
                uploadAvatar(photoItems.get(0).getPath());
            }
        } else if (requestCode == 16061) {
            // After returning with code 16061, the storage and camera permissions are checked
            // again. The picker opens only if both are granted; otherwise a failure toast is
            // shown.
            if (PermissionRequest.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                openPhotoPicker();
            } else {
                ToastUtil.showToastRes(R.string.setting_permission_fail);
            }
        }
    }

    /**
     * The 2 MiB (2097152-byte) limit applies only to paths ending in "gif"; other formats are
     * uploaded without a size check. Failures go to handleUploadError.
     */
    @SuppressLint("CheckResult")
    private void uploadAvatar(String path) {
        File avatarFile = new File(path);
        if (path.endsWith("gif") && avatarFile.length() > 1024 * 1024 * 2) {
            ToastUtil.showToastText("图片太大了，请上传2M以内的图片");
            return;
        }
        addDisposables(LiveApi.uploadHead(avatarFile)
                .as(RxLife.as(this))
                .subscribe(this::applyUploadedHead,
                        e -> handleUploadError(e)));

    }

    /**
     * Updates both picture fields on the shared User, sends the small picture to the socket, and
     * shows the small picture in the header.
     */
    private void applyUploadedHead(UploadHead uploadHead) throws Exception {
        String smallPic = uploadHead.getSmallPic();
        User user = User.get();
        user.setPhoto(smallPic);
        user.setBigPic(uploadHead.getBigPic());
        BaseSocket.getInstance().updateHeadPhoto(smallPic);
        binding.photoView.setImage(smallPic);
        ToastUtil.showToastRes(R.string.upload_success);
    }

    /**
     * When the error's localized message is exactly "120", the User's head-check status is set to
     * 1. The message is always shown as a toast, and the boolean result is discarded by the lambda
     * in uploadAvatar.
     */
    static boolean handleUploadError(Throwable e) {
        String errorInfo = e.getLocalizedMessage();
        String failCode = String.valueOf(120);

        if (TextUtils.equals(failCode, errorInfo)) {
            User.get().setCheckHeadStatus(1);
        }

        ToastUtil.showToastText(e.getMessage());
        return false;
    }

    private void openPhotoPicker() {
        // Requests a 720 crop from the picker and reuses request code 274, so the result lands in
        // onActivityResult's first branch.
        Crop crop = new Crop(720);
        Intent intent = PhotoListActivity.getIntent(getActivity(), crop);
        startActivityForResult(intent, 274);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Delegates to PermissionRequest, which routes the outcome back to onPermissionGranted or
        // onPermissionDenied on this fragment.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        openPhotoPicker();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // The listener passed as the cancel action only shows a no-permission toast.
        DialogInterface.OnClickListener listener = GrapeMeFragment::showNoPermissionToast;

       // Request code 104 gets the camera-specific explanation; all other codes get the general
       // one.
       if(requestCode== 104){
           PermissionRequest.showRationaleIfNeeded(this,getString(R.string.permission_camera),R.string.setting, R.string.cancel, listener,perms);
       }else{
           PermissionRequest.showRationaleIfNeeded(this, getString(R.string.permission_explanation),
                   R.string.setting, R.string.cancel, listener, perms);
       }
    }

    private static void showNoPermissionToast(DialogInterface dialog, int which) {
        ToastUtil.showToastRes(R.string.no_permission);
    }

    /**
     * Because the subscription is sticky, the last posted charge event is delivered even if it was
     * posted before registration. The event's own content is not read; the potential badge follows
     * User.getIsPotential.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TgHTTPUserCharge tgHTTPUserCharge) {
        if (User.get().getIsPotential()) {
            binding.potentialIcon.setVisibility(View.VISIBLE);
        } else {
            binding.potentialIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener added in onViewCreated, so KidManager does not call back into a
        // fragment whose binding belongs to a destroyed view.
        KidManager.instance.removeListener(this);
    }

    private boolean isTourist() {
        return User.get().isTourist();
    }

    /**
     * KidManager calls this with the new protection flag. The activity check skips the update
     * while the fragment is detached.
     */
    @Override
    public Unit invoke(Boolean aBoolean) {
        if (getActivity() != null) {
            setExtraViewsVisible(aBoolean);
        }
        return null;
    }

    /**
     * Toggles all four extra sections together: true hides them and false shows them. The menu
     * grid is handled separately by buildMenuItems.
     */
    private void setExtraViewsVisible(boolean isPluckKidMode) {
        if (isPluckKidMode) {
            binding.photoLayout.setVisibility(View.GONE);
            binding.userCashLayout.setVisibility(View.GONE);
            binding.rankLayout.setVisibility(View.GONE);
            binding.kidDividerView.setVisibility(View.GONE);
        } else {
            binding.photoLayout.setVisibility(View.VISIBLE);
            binding.userCashLayout.setVisibility(View.VISIBLE);
            binding.rankLayout.setVisibility(View.VISIBLE);
            binding.kidDividerView.setVisibility(View.VISIBLE);
        }
    }

}
