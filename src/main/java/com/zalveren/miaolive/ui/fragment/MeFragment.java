/*
 * Renders the signed-in user's "me" page: a profile header, a follow and fans summary, a VIP
 * panel, guard avatars and a menu list. Data comes from the cached User singleton for quick
 * redraws and from LiveApi for the full user-center info, guard list and avatar uploads. onResume
 * and onHiddenChanged both redraw the header, but only the visible-again path refetches the server
 * data and guards. Kid-protection state from KidManager is applied when the view is created and
 * again on each listener callback, and it hides paid sections and trims the menu. Avatar changes
 * go through permission checks, a photo picker and an upload whose result updates User, the socket
 * and the header.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.rxjava.rxlife.RxLife;
import com.zalveren.album.PhotoListActivity;
import com.zalveren.album.entity.Crop;
import com.zalveren.album.entity.PhotoItem;
import com.zalveren.kid.KidManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.EventTracker;
import com.zalveren.miaolive.databinding.UserCenterBinding;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.majia.base.BaseMeFragment;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.MeItem;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.model.TgHTTPUserCharge;
import com.zalveren.miaolive.model.TouristLoginSuccess;
import com.zalveren.miaolive.model.UploadHead;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.VipInfo;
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
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.SpanUtil;
import com.zalveren.miaolive.util.StatusBarUtil;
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

public class MeFragment extends BaseMeFragment implements View.OnClickListener, PermissionRequest.PermissionCallback, Function1 {


    /**
     * Request code for a result whose return, with any result code, re-checks the storage and
     * camera permissions before the picker opens.
     */
    private static final int REQUEST_BIND = 16061;
    /**
     * Request code for the photo picker; onActivityResult only uploads a picked photo when it
     * comes back with RESULT_OK.
     */
    private static final int REQUEST_PICTURE_HEAD = 274;

    private UserCenterBinding binding;
    private MeAdapter adapter;

    /**
     * Backing list for MeAdapter. buildMenuItems refills it in place, and every refill is followed
     * by notifyDataSetChanged once the adapter exists.
     */
    private ArrayList<MeItem> menuItems = new ArrayList<>();
    /**
     * Holds the last value from 1 to 7 accepted by setSelectedType; values outside that range
     * never reach it.
     */
    private int selectedType;
    /**
     * Switches the live-room menu label. It is only set to true in bindUserInfo for non-signed
     * users with a star level, and no shown code resets it.
     */
    private boolean isAnchor;

    private MessageInfo messageInfo;
    /**
     * Latest user-center response. It stays null until the first fetch succeeds, so the menu click
     * handler and updateTouristView null-check it.
     */
    private UserInfo userInfo;
    /**
     * The three guard avatar views in display order, filled by showGuardAvatars and animated by
     * animateGuardAvatars.
     */
    private CircleImageView[] guardAvatars;

    /**
     * Kotlin Function1 entry point used as the KidManager listener. It casts the argument to
     * Boolean and forwards it to onBooleanChanged.
     */
    @Override
    public Object invoke(Object o) {
        return onBooleanChanged((Boolean) o);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to exist before registerEventBus, because a sticky TgHTTPUserCharge event
        // may be delivered during registration and its handler writes to binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_new, container, false);
        binding.setClickListener(this);
        registerEventBus();
        initViews();
        // Starts the first server fetch. Until it completes, the header shows only what the cached
        // User provides.
        loadUserInfo();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the current kid-protection state before the listener is added, so the first
        // render is correct even if no change event arrives. The listener is removed again in
        // onDestroyView.
        updateTouristView(KidManager.Companion.isProtected());
        KidManager.Companion.addListener(this);
    }

    private void initViews() {

        guardAvatars = new CircleImageView[]{binding.ivGuardFirst, binding.ivGuardSecond, binding.ivGuardThird};

        binding.rvMenu.setLayoutManager(new LinearLayoutManager(getActivity()));

        buildMenuItems();

        adapter = new MeAdapter(menuItems);
        binding.rvMenu.setAdapter(adapter);
        // Disabling nested scrolling lets the menu scroll together with the enclosing layout
        // instead of inside it.
        binding.rvMenu.setNestedScrollingEnabled(false);
        String fan = formatFansCount(User.get().getFansNum()) + "\n粉丝";
        // The span covers everything except the last two characters, so the count and the newline
        // get the 17dp dark style and the two-character label keeps the default style. For
        // "12\n粉丝" (length 5), that is range 0 to 3.
        SpannableString span = SpanUtil.sizeAndColorSpan(fan, 0, fan.length() - 2, "#333333",
                DensityUtil.dp2px(17f));
        binding.tvUserFans.setText(span);
        // Dispatches on MeItem type codes. buildMenuItems creates items of types 4, 5, 6, 7, 8 and
        // 10.
        adapter.setOnItemClickListener((viewGroup, view, meItem, i) -> {
            switch (meItem.getType()) {
                case 4:
                    LinkOpener.openUrl(getActivity(), ApiUrls.buildLiveGlUrl("/signApplyNew/index.aspx"), 0);
                    break;
                case 6:
                    // Users with a star level above zero or a signed flag get the web-based room
                    // management page. Everyone else, including the case where userInfo is still
                    // null, gets the native LiveRoomManagerActivity.
                    if (userInfo != null && (userInfo.getUserOther().getStarLevel() > 0 || userInfo.getUserOther().getIsSign() == 1)) {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("web_type", "live_room_manage");
                        startActivity(intent);
                    } else {
                        startActivity(new Intent(getActivity(), LiveRoomManagerActivity.class));
                    }
                    break;
                case 8:
                    startActivity(new Intent(getActivity(), SettingActivity.class));
                    break;
                case 7:
                    WebActivity.startIntent(getActivity(), "http://cs.service.example/client_phone.aspx?type=button&uid=all&all&siteid=117&style=default&cid=&name=&sex=0");
                    break;
                case 1:
                    // Tourists are sent to the bind dialog instead of the level page; the same
                    // check guards case 3.
                    if (User.get().isTourist()) {
                        TouristBindDialogFragment.show(getActivity());
                    } else {
                        Intent intent = new Intent(getActivity(), WebActivity.class);
                        intent.putExtra("web_type", "web_level");
                        startActivity(intent);
                    }
                    break;
                case 2:
                    startActivity(new Intent(getActivity(), MeGuardActivity.class));
                    break;
                case 3:
                    if (User.get().isTourist()) {
                        TouristBindDialogFragment.show(getActivity());
                    } else {
                        WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                    }
                    break;
                case 5:
                    MobclickAgent.onEvent(getActivity(), "personal_gameCenter_click");
                    // Clears the stored show_game_event flag before launching, after the click has
                    // been recorded with MobclickAgent.
                    KeyValueStore.putBoolean("show_game_event", false);
                    GameLauncher.openGameCenter(getActivity());
                    break;
                case 10:
                    // A lottery state of 1 shows the disabled toast and breaks out early, so the
                    // manager activity is not opened.
                    if (User.get().getLotState() == 1) {
                        ToastUtil.showToastText(getString(R.string.lottery_disable));
                        break;
                    }
                    startActivity(new Intent(getActivity(), MyLotteryManagerActivity.class));
                    break;
                default:
                    break;
            }
        });

    }

    private void buildMenuItems() {
        // Rebuilt from scratch on every call, so repeated calls never duplicate entries. In
        // kid-protected mode only the settings item remains.
        menuItems.clear();
        if (!KidManager.Companion.isProtected()) {
            if (GameLauncher.isGameCenterShown()) {
                // Game center comes first when GameLauncher reports it as shown, and is dropped
                // otherwise.
                menuItems.add(new MeItem(getString(R.string.game_center), R.drawable.icon_me_game, 5));
            }
            //主播直播间管理
            menuItems.add(new MeItem(isAnchor ? getString(R.string.anchor_live_room_manager) : getString(R.string.live_room_manager), R.drawable.live_manager, 6));
            // The lottery manager entry appears only for a non-zero lottery privilege. Its click
            // is still checked against getLotState in the handler.
            if (User.get().getLotPrivilege() != 0) {
                menuItems.add(new MeItem(getString(R.string.tv_lottery_manager), R.drawable.ic_lottery_me_icon, 10));
            }
            menuItems.add(new MeItem(getString(R.string.join_miaolive), R.drawable.join_miaolive_icon, 4));

            if (!AppFlavor.isMoreinApp()) {
                menuItems.add(new MeItem(getString(R.string.opinion), R.drawable.suggest, 7));
            }
        }

        // Settings is added unconditionally and always ends up as the last item.
        menuItems.add(new MeItem(getString(R.string.setting), R.drawable.icon_me_setting, 8));

    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while this fragment is hidden behind another; onHiddenChanged handles
        // the redraw when it becomes visible.
        if (isHidden()) {
            return;
        }
        Log.e("yy_team", "onResume: ");
        // Redraws from the cached User and rebuilds the menu. No server call is made here, unlike
        // onHiddenChanged.
        showUserInfo(User.get());
        refreshMenu();
        loadUnreadMessage();
    }


    private void loadUnreadMessage() {

        // Reset first, so a message that has since been read does not survive a reload. The loop
        // then keeps the first system message with content type 10 and an unread flag of 1, in the
        // order the database returns them.
        messageInfo = null;
        List<MessageInfo> messageInfos = LocalDbManager.getInstance(AppHolder.getInstance()).getSystemMessages();
        for (MessageInfo item : messageInfos) {
            if (item.getContentType() == 10 && item.getUnRead() == 1) {
                messageInfo = item;
                break;
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            return;
        }

        // Becoming visible redraws from cache, refetches user-center info and reloads the guards.
        // The guard list is loaded only on this path.
        User user = User.get();
        if (user == null) {
            return;
        }

        showUserInfo(user);
        loadUserInfo();
        loadGuardList(user.getIdx());

    }

    /**
     * 计算粉丝数
     */

    private String formatFansCount(int fans) {
        // Counts of 100000 or more are divided by 10000 with integer division before formatting,
        // so 123456 becomes 12 passed to formatOneDecimal. Smaller counts are printed as-is.
        if (fans >= 10 * 10000) {
            return NumberFormatUtil.formatOneDecimal((float) (fans / 10000));
        } else {
            return String.valueOf(fans);
        }
    }


    private void showUserInfo(User user) {

        if (user == null) {
            return;
        }

        Log.e("yy_team", "showInfo: " + user.getIdx());
        // The follow figure uses FansManager's count when it is non-zero and falls back to the
        // user's follow number when it is zero.
        int fanCount = FansManager.getInstance().getFansCount() == 0 ? user.getFollowNum() : FansManager.getInstance().getFansCount();
        String follows = formatFansCount(fanCount) + "\n关注";

        SpannableString span = SpanUtil.sizeAndColorSpan(follows, 0, follows.length() - 2,
                "#333333", DensityUtil.dp2px(17f));
        binding.tvUserFollow.setText(span);
        binding.levelView.initLevelRes(user.getLevel(), user.getGradeLevel());
        String grad = user.getGradeLevel() + "\n等级";
        SpannableString spanner = SpanUtil.sizeAndColorSpan(grad, 0, grad.length() - 2, "#333333",DensityUtil.dp2px(17f));
        binding.tvGrade.setText(spanner);
        binding.tvCash.setText(getString(R.string.user_cash_num, user.getCash()));
        // The avatar is only set when the user has photos, so an empty photo list leaves whatever
        // image the view already shows.
        if (ListUtil.isNotEmpty(user.getPhoto())) {
            binding.ivUserHead.setImage(user.getBigPic());
        }
        binding.tvIdx.setText("ID:" + user.getIdx());
        binding.tvNickname.setText(user.getNickname());
        binding.ivGender.setImageResource(user.isBoy() ? R.drawable.icon_info_boy : R.drawable.icon_info_girl);

    }

    public void loadUserInfo() {
        Log.e("yy_team", "getUserInfo: ");
        // Subscription is tied to this fragment's lifecycle through RxLife, with results delivered
        // on the main thread. No error consumer is passed to subscribe.
        addDisposables(LiveApi.fetchUserCenter()
                .as(RxLife.asOnMain(MeFragment.this))
                .subscribe(this::bindUserInfo));

    }

    private void bindUserInfo(UserInfo info) throws Exception {
        userInfo = info;
        // Pushes the fetched photo list into the cached User so other screens reading User.get()
        // see it.
        User.get().setUserPhotoList(info.getUserPhotos());


        if (info.getUserOther().isFirstPayState()) {
            binding.ivFirstPay.setVisibility(View.VISIBLE);
        } else {
            binding.ivFirstPay.setVisibility(View.GONE);
        }
        VipInfo vipInfo = info.getVipInfo();
        // The VIP panel stays hidden in kid-protected mode even when the server sends VIP info.
        // updateTouristView applies the same rule.
        if (vipInfo == null || KidManager.Companion.isProtected()) {
            binding.rlVipInfo.setVisibility(View.GONE);
        } else {
            binding.tvVipContent.setText(vipInfo.getContent());
            binding.rlVipInfo.setVisibility(View.VISIBLE);
            binding.tvRechargeAmount.setText(getString(R.string.vip_recharg_amount, vipInfo.getRechargeAmount()));
            binding.ivNextLevel.setImageResource(LevelResUtil.levelIcon(vipInfo.getNextLevel()));
            // The percent is scaled by 100 and truncated, so 0.456 becomes a progress value of 45.
            binding.vipProgress.setProgress((int) (vipInfo.getPercent() * 100.0f));
            binding.tvVipTime.setText(vipInfo.getTimeMsg());
        }
        setSelectedType(info.getUserOther().getVipExpirationDate());
        boolean isSigned = info.getUserOther().getIsSign() == 1;
        User.get().setSignAnchor(isSigned);
        binding.anchorLevelView.initLevelRes(info.getUserOther().getAnchorLevel());
        // Signed users get the signed badge. Star-level users get the auth badge and the anchor
        // wording in the menu. Other users get the plain title and hide the badge and label when
        // the label is empty.
        if (isSigned) {
            binding.ivUserTitle.setImageResource(R.drawable.icon_signed);
        } else if (info.getUserOther().getStarLevel() > 0 || info.getUserOther().getIsSign() == 1) {
            binding.ivUserTitle.setImageResource(R.drawable.dialog_auth);
            isAnchor = true;
            buildMenuItems();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            binding.ivUserTitle.setImageResource(R.drawable.icon_card_usertitle);
            binding.tvUserLabel.setTextColor(Color.parseColor("#FF9000"));
            if (TextUtils.isEmpty(info.getUserLabel())) {
                binding.ivUserTitle.setVisibility(View.GONE);
                binding.tvUserLabel.setVisibility(View.GONE);
            }

        }
        // For the two specific levels checked here, the official badge and green label color
        // override whatever the branch above chose.
        if (User.get().getLevel() == 130 || User.get().getLevel() == 36) {
            binding.ivUserTitle.setImageResource(R.drawable.icon_card_official);
            binding.tvUserLabel.setTextColor(Color.parseColor("#1bc899"));
        }
        // The label text is set last and unconditionally. An empty label for a plain user was
        // already hidden above, so empty text does not show there.
        binding.tvUserLabel.setText(info.getUserLabel());
    }


    private void setSelectedType(int selectedType) {
        // Values outside 1 to 7 are ignored. So is a call while detached, because buildMenuItems
        // needs getString from an attached activity.
        if (selectedType < 1 || selectedType > 7) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        this.selectedType = selectedType;
        buildMenuItems();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    private void refreshMenu() {
        // Does nothing before initViews has created the adapter.
        if (adapter != null) {
            buildMenuItems();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // In kid-protected mode every header click is blocked with a toast, before any view id is
        // checked.
        if (KidManager.Companion.isProtected()) {
            ToastUtil.showToastText("青少年模式暂不支持该功能哦");
            return;
        }

        switch (v.getId()) {
            case R.id.rl_edit_profile:
                startActivity(new Intent(getActivity(), EditProfileActivity.class));
                break;
            case R.id.tv_user_follow:
                startActivity(new Intent(getActivity(), MeFollowActivity.class));
                break;
            case R.id.tv_user_fans:
                startActivity(new Intent(getActivity(), MeFansActivity.class));
                break;
            case R.id.tv_id_copy:
                String idx = String.valueOf(User.get().getIdx());
                // The success toast is shown only when DensityUtil reports the copy succeeded.
                if (DensityUtil.copyToClipboard(getActivity(), idx)) {
                    ToastUtil.showToastRes(R.string.copy_idx_success);
                }
                break;
            case R.id.tv_level:
                WebActivity.startWebViewByWebType(getActivity(), "web_grade");
                break;
            case R.id.view_guard:
                startActivity(new Intent(getActivity(), MeGuardActivity.class));
                break;
            case R.id.user_guard_rank:
                MobclickAgent.onEvent(getActivity(), "personal_myGuard_click");
                Intent guardInt = new Intent(getActivity(), WebActivity.class);
                guardInt.putExtra("show_type", 1);
                guardInt.putExtra("web_type", "web_iron_fans");
                startActivity(guardInt);
                break;
            case R.id.view_mount:
                LinkOpener.openMountPage(getActivity());
                break;
            case R.id.view_very_vip:
                Intent webInt = new Intent(getActivity(), WebActivity.class);
                webInt.putExtra("web_type", "web_level");
                startActivity(webInt);
                break;
            case R.id.view_very_beauty:
                Intent beautyInt = new Intent(getActivity(), WebActivity.class);
                beautyInt.putExtra("web_type", "web_beauty");
                startActivity(beautyInt);
                break;
            case R.id.rl_vip_info:
                // Tourists opening the VIP panel or the wallet are sent to the bind dialog;
                // everyone else goes to the recharge page.
                if (isTourist3()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    startActivity(RechargeH5Activity.getIntent(getActivity(), true));
                }
                break;
            case R.id.user_cash_layout:
                if (isTourist3()) {
                    TouristBindDialogFragment.show(getActivity());
                } else {
                    MobclickAgent.onEvent(getActivity(), "personal_myMiaocoin_click");
                    EventTracker.trackMyMiaocoinClick();
                    startActivity(RechargeH5Activity.getIntent(getActivity()));
                }
                break;
            case R.id.user_head:
                // Opens a full-screen viewer bound to the header avatar and the user's photo.
                // Dismissing it restores the status bar.
                Transferee.getDefault(requireActivity()).apply(TransferConfig.build().setImageLoader(com.vansz.glideimageloader.GlideImageLoader.with(getContext()))
                        .bindImageView(binding.ivUserHead, User.get().getPhoto()))
                        .show(new Transferee.OnTransfereeStateChangeListener() {
                            @Override
                            public void onDismiss() {
                                StatusBarUtil.restoreStatusBar(getActivity().getWindow());
                            }

                            @Override
                            public void onShow() {

                            }
                        });
                break;
            default:
                break;
        }
    }

    private void loadGuardList(int userIdx) {

        // doFinally runs the entrance animation whether the fetch succeeds or fails, so the
        // avatars animate even with no data.
        addDisposables(LiveApi
                .fetchMyGuards(userIdx)
                .doFinally(this::animateGuardAvatars)
                .as(RxLife.as(this))
                .subscribe(this::showGuardAvatars));
    }

    private void animateGuardAvatars() throws Exception {
        for (int i = 0; i < guardAvatars.length; i++) {
            AnimationSet animationSet = createGuardAnimation();
            // The offset is (3 - i) × 100 ms, giving 300, 200 and 100 ms. The third avatar
            // therefore starts first and the first one last.
            animationSet.setStartOffset((guardAvatars.length - i) * 100);
            guardAvatars[i].startAnimation(animationSet);
        }
    }

    private void showGuardAvatars(List<Guard> guards) throws Exception {
        // At most three guards are shown. Extra guards are ignored, and with fewer guards the
        // remaining avatar views keep their previous images.
        for (int i = 0; i < guards.size(); i++) {
            if (i < guardAvatars.length) {
                guardAvatars[i].setImage(guards.get(i).getSmallPic());
            }
        }
    }

    /**
     * Builds a 500 ms fade-in that also slides in from five of its own widths to the left. Because
     * the set shares its interpolator, the overshoot with tension 2 applies to both parts.
     * fillAfter keeps the final visible state.
     */
    public AnimationSet createGuardAnimation() {
        AnimationSet animationSet = new AnimationSet(true);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500L);
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -5.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(500L);
        OvershootInterpolator interpolator = new OvershootInterpolator(2.0f);
        animationSet.addAnimation(alphaAnimation);
        animationSet.addAnimation(translateAnimation);
        animationSet.setInterpolator(interpolator);
        animationSet.setFillAfter(true);
        return animationSet;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE_HEAD && resultCode == Activity.RESULT_OK) {
            // With RESULT_OK this assumes data is non-null. Only the first selected photo is
            // uploaded.
            ArrayList<PhotoItem> itemList = data.getParcelableArrayListExtra("selectPhotoList");
            if (ListUtil.isNotEmpty(itemList)) {
                uploadHead(itemList.get(0).getPath());
            }
        } else if (requestCode == REQUEST_BIND) {
            // Re-checks both storage and camera permissions; only when both are granted does the
            // picker open.
            if (PermissionRequest.hasPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                openPhotoPicker();
            } else {
                ToastUtil.showToastRes(R.string.setting_permission_fail);
            }
        }
    }

    private void uploadHead(String filePath) {

        final File file = new File(filePath);

        // Only paths ending in "gif" are size-checked, against 2 × 1024 × 1024 = 2097152 bytes.
        // The comparison is case-sensitive, and other formats go straight to upload.
        if (filePath.endsWith("gif") && file.length() > 2 * 1024 * 1024) {
            ToastUtil.showToastText("图片太大了，请上传2M以内的图片");
            return;
        }

        addDisposables(LiveApi
                .uploadHead(file)
                .as(RxLife.as(this))
                .subscribe(this::onHeadUploaded, MeFragment::handleUploadError));

    }

    private void onHeadUploaded(UploadHead uploadHead) throws Exception {
        String photoSrc = uploadHead.getSmallPic();

        User selfUser = User.get();
        // The small picture becomes the user's photo and the big picture is stored separately.
        // Both are set before the socket and the header are updated.
        selfUser.setPhoto(photoSrc);
        selfUser.setBigPic(uploadHead.getBigPic());

        BaseSocket.getInstance().updateHeadPhoto(photoSrc);
        binding.ivUserHead.setImage(photoSrc);

        ToastUtil.showToastRes(R.string.upload_success);
    }

    static boolean handleUploadError(Throwable throwable) {
        String errorMsg = throwable.getLocalizedMessage();
        // A localized message of exactly "120" marks the user's head-check status as 1. Every
        // error, that one included, is also shown as a toast.
        if (TextUtils.equals(String.valueOf(120), errorMsg)) {
            User.get().setCheckHeadStatus(1);
        }
        ToastUtil.showToastText(throwable.getMessage());
        return false;
    }


    private void openPhotoPicker() {
        // The crop option is passed to the picker, and the result comes back under
        // REQUEST_PICTURE_HEAD.
        startActivityForResult(PhotoListActivity.getIntent(getActivity(), new Crop(720)), REQUEST_PICTURE_HEAD);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards the system result to PermissionRequest, which calls onPermissionGranted or
        // onPermissionDenied on this fragment.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public void onPermissionGranted(int requestCode, @NonNull List<String> perms) {
        openPhotoPicker();
    }

    @Override
    public void onPermissionDenied(int requestCode, @NonNull List<String> perms) {

        DialogInterface.OnClickListener listener = (dialog, which) -> onNoPermission(dialog, which);

        // Request code 104 gets the camera-specific rationale text; all other codes use the
        // general explanation. Both share the same buttons and listener.
        if (requestCode == 104) {
            PermissionRequest.showRationaleIfNeeded(this, getString(R.string.permission_camera),
                    R.string.setting, R.string.cancel, listener, perms);
        } else {
            PermissionRequest.showRationaleIfNeeded(this, getString(R.string.permission_explanation),
                    R.string.setting, R.string.cancel, listener, perms);
        }
    }

    /**
     * Dialog listener for the rationale prompt; it shows the no-permission toast.
     */
    private static void onNoPermission(DialogInterface dialog, int which) {
        ToastUtil.showToastRes(R.string.no_permission);
    }


    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(TgHTTPUserCharge o) {
        // Sticky charge events set the first-pay badge from the user's potential flag.
        // bindUserInfo also sets this badge from the server's first-pay state, so whichever runs
        // last decides.
        if (User.get().getIsPotential()) {
            binding.ivFirstPay.setVisibility(View.VISIBLE);
        } else {
            binding.ivFirstPay.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TouristLoginSuccess event) {
        // Redraws the header from the cached User after a tourist login; no server refetch happens
        // here.
        showUserInfo(User.get());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addListener call in onViewCreated, so KidManager does not keep calling
        // into a destroyed view.
        KidManager.Companion.removeListener(this);
    }

    /**
     * 当前用户是否为游客
     */
    private boolean isTourist3() {
        return User.get().isTourist();
    }

    public Unit onBooleanChanged(Boolean b) {
        // The listener can fire while the fragment is detached, so the view update is skipped
        // then. Null is returned for the Unit result.
        if (getActivity() != null) {
            updateTouristView(b);
        }
        return null;
    }

    private void updateTouristView(boolean b) {
        // A true flag hides five sections, VIP included. A false flag shows four of them again and
        // shows VIP only if cached userInfo has VIP info and protection is off.
        if (b) {
            binding.guardLayout.setVisibility(View.GONE);
            binding.walletLayout.setVisibility(View.GONE);
            binding.privilegeLayout.setVisibility(View.GONE);
            binding.beautyLayout.setVisibility(View.GONE);
            binding.rlVipInfo.setVisibility(View.GONE);
        } else {
            binding.guardLayout.setVisibility(View.VISIBLE);
            binding.walletLayout.setVisibility(View.VISIBLE);
            binding.privilegeLayout.setVisibility(View.VISIBLE);
            binding.beautyLayout.setVisibility(View.VISIBLE);
            if (userInfo != null) {
                if (userInfo.getVipInfo() != null && !KidManager.Companion.isProtected()) {
                    binding.tvVipContent.setText(userInfo.getVipInfo().getContent());
                    binding.rlVipInfo.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
