/*
 * Shows a user's profile page: onCreate reads the user index and an optional RoomUser from the
 * intent, then fetches the profile through LiveApi and sends it to the header views and the single
 * AnchorBaseInfoFragment. Each onResume asks for the user's online status, and while one is held,
 * tapping the live badge opens RoomActivity for that room type. The follow button tracks
 * FansManager's live data and changes the follow state through LiveApi.setFollowing. The more menu
 * offers a report screen and a seal toggle backed by UserListManager. The handlers share the
 * userInfo, online, isSealed and anchorIdx fields, so each one checks what has already loaded.
 */
package com.zalveren.miaolive.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.MobileActivity;
import com.app.ui.view.StickyLayout;
import com.rxjava.rxlife.RxLife;
import com.tencent.tauth.Tencent;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.ShareResultListener;
import com.zalveren.miaolive.databinding.AnchorDetailBaseBinding;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.UserListManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.FamilyInfo;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserBase;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserOther;
import com.zalveren.miaolive.model.event.EventCash;
import com.zalveren.miaolive.model.event.EventShare;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.adapter.TabFragmentAdapter;
import com.zalveren.miaolive.ui.fragment.AnchorBaseInfoFragment;
import com.zalveren.miaolive.ui.fragment.SealDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.banner.PhotoBannerAdapter;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.StatusBarUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
      主播个人详情页
 */
public class UserCenterActivity extends MobileActivity implements View.OnClickListener, PermissionRequest.PermissionCallback {
    /**
     * Set in onCreate, after which every view method relies on it being non-null.
     */
    private AnchorDetailBaseBinding binding;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private TabFragmentAdapter pagerAdapter;
    /**
     * Last successful online-status result, or null when the fetch failed or has not returned yet;
     * the live badge click needs it.
     */
    private Online online;
    /**
     * Starts as the intent extra (0 when absent) and is replaced by the server's index once the
     * profile loads.
     */
    private int anchorIdx;
    /**
     * Starts from UserListManager membership and is flipped by toggleSeal, so the menu title and
     * the seal dialog always agree with the list.
     */
    private boolean isSealed;
    private PopupMenu moreMenu;
    private AlertDialog followDialog;
    private int shareState = 0;
    /**
     * Sent with the profile request; it stays 1 unless a RoomUser extra supplies its own platform.
     */
    private int platform = 1;
    private ShareBottomDialogFragment shareDialog;
    /**
     * Null until the first profile fetch succeeds; fillHeader, the live badge and sealing all read
     * it.
     */
    private UserInfo userInfo;


    /**
     * Builds a launch intent without room data, so the page always goes on to fetch the profile by
     * index.
     */
    public static Intent getIntent(Context context, int anchorIdx) {
        return  getIntent(context, anchorIdx, null);
    }

    /**
     * onCreate reads these two extras back under the same keys; a RoomUser also selects the
     * platform and the tourist shortcut.
     */
    public static Intent getIntent(Context context, int anchorIdx, RoomUser userModel) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        intent.putExtra("videoUserIdx", anchorIdx);
        if (userModel != null) {
            intent.putExtra("roomUser", userModel);
        }
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置全屏沉浸式
        setTranslucentStatus(getWindow());
        StatusBarUtil.setStatusBarStyle(getWindow());

        // Window styling is applied before super.onCreate and before the layout is inflated.
        super.onCreate(savedInstanceState);

        eventBusRegister();
        Intent intent = getIntent();
        anchorIdx = intent.getIntExtra("videoUserIdx", 0);
        final RoomUser roomUser = intent.getParcelableExtra("roomUser");

        if (roomUser != null) {
            platform = roomUser.getPlatform();
        }

        // Sealed state is read before the menu can be shown, so the first menu title is already
        // correct.
        isSealed = UserListManager.getInstance().containsUser(anchorIdx);
        binding = (AnchorDetailBaseBinding) DataBindingUtil.setContentView(this, R.layout.user_center_activity);
        binding.setClickListener(this);
        //关注状态
        FansManager.getInstance().getFansLiveData().observe(this, this::onFollowSetChanged);

        binding.stickyLayout.addOnScrollListener(new StickyLayout.ScrollListenerAdapter() {
            @Override
            public void onScrolled2(RecyclerView recyclerView, int top) {
                // The toolbar fades in over the second 100dp of scroll: with d = 300px (density
                // 3), dy = 450 gives rate 0.5 and alpha 127, and dy ≥ 600 gives full opacity.
                int dy = binding.stickyLayout.getScrollY();
                float d = DensityUtil.dp2px(100.0F);
                float rate = Math.min((dy - d) / d, 1.0f);
                // While rate ≤ 0 (scroll within the first 100dp), the bar stays transparent with
                // white icons and no title.
                if (rate > 0) {
                    binding.rootLayout.setBackgroundColor(Color.argb((int) (255 * rate), 255, 255, 255));
                    int a = Color.argb((int) (255 * rate), 128, 118, 108);
                    binding.imageCenter.setColorFilter(a);
                    binding.imageLeft.setColorFilter(a);
                    binding.imageRight.setColorFilter(a);
                    binding.titleText.setTextColor(a);
                    binding.titleText.setVisibility(View.VISIBLE);
                } else {
                    binding.rootLayout.setBackgroundColor(0);
                    binding.imageCenter.setColorFilter(Color.WHITE);
                    binding.imageLeft.setColorFilter(Color.WHITE);
                    binding.imageRight.setColorFilter(Color.WHITE);
                    binding.titleText.setVisibility(View.GONE);
                }
            }
        });


        fragments.add(new AnchorBaseInfoFragment());
        titles.add(getString(R.string.anchor_base_info));
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
        // Only one tab exists, so the tab strip stays hidden and the pager shows the info page
        // alone.
        binding.tabLayout.setVisibility(View.GONE);
        //游客直接填充数据页面
        if (roomUser != null && roomUser.getLevel() == 0) {
            // Level-0 users are filled only from the RoomUser extra: there is no fetch, no
            // pull-to-refresh and no hiding of the self follow button.
            binding.headBinding.photoImage.setImage(roomUser.getPhoto());
            binding.headBinding.nameText.setText(roomUser.getNickname());
            binding.titleText.setText(roomUser.getNickname());
            return;
        }
        //请求用户信息, 然后显示头部用户信息以及填充ViewPager
        if (anchorIdx == 0) {
            // 0 is also the default when no index extra was passed, so nothing is fetched in that
            // case.
            return;
        }

        loadUserInfo();
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.color_primary);
        // Pull-to-refresh reruns the same fetch; the spinner is stopped by doFinally in
        // loadUserInfo.
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadUserInfo);

        // On one's own page there is no follow button and no left icon.
        if (anchorIdx == User.get().getIdx()) {
            binding.imageLeft.setVisibility(View.GONE);
            binding.headBinding.followText.setVisibility(View.GONE);
        }
    }

    /**
     * The set's contents are ignored; any change re-asks FansManager about this one user.
     */
    private void onFollowSetChanged(Set<?> fans) {
        refreshFollowButton();
    }

    private void refreshFollowButton() {
        final TextView followButton = binding.headBinding.followText;

        if (anchorIdx == User.get().getIdx()) {
            // Own profile: the button is only disabled and keeps its layout text.
            followButton.setEnabled(false);
        } else {
            boolean hasFan = FansManager.getInstance().hasFan(anchorIdx);
            followButton.setText(hasFan ? R.string.followed : R.string.addfollow);
            followButton.setBackgroundResource(hasFan ? R.drawable.shape_stroke_white : R.drawable.shape_me_btn_bg);
            followButton.setSelected(hasFan);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadOnlineStatus();
    }

    /**
     * 加载主播信息
     */
    private void loadUserInfo() {
        // doFinally stops the refresh spinner on success and on error alike, and RxLife ties the
        // subscription to this activity's lifecycle; only success values reach bindUserInfo.
        LiveApi.fetchUserInfo(anchorIdx, platform)
                .doFinally(() -> binding.swipeRefreshLayout.setRefreshing(false))
                .as(RxLife.as(this))
                .subscribe(this::bindUserInfo);
    }


    private void bindUserInfo(UserInfo userInfo) throws Exception {
        // Stored before fillHeader because fillHeader reads the photo list from this field rather
        // than from a parameter.
        this.userInfo = userInfo;
        // get user base
        UserBase userBase = userInfo.getUserBase();
        anchorIdx = userBase.getUserIdx();
        fillHeader(userBase, userInfo.getUserOther(), userInfo.getFamilyInfo(), userInfo.getUserLabel());
        refreshViews();

        // The profile goes to the first AnchorBaseInfoFragment in the list, which is the only
        // fragment added in onCreate.
        for (Fragment fragment : fragments) {
            if (fragment instanceof AnchorBaseInfoFragment) {
                AnchorBaseInfoFragment userBaseInfoFragment = (AnchorBaseInfoFragment) fragment;
                userBaseInfoFragment.setUserInfo(userInfo);
                break;
            }
        }
    }

    /**
     * 刷新ViewPager与头部视图
     */
    private void refreshViews() {
        pagerAdapter.notifyDataSetChanged();
        binding.tabLayout.notifyDataSetChanged();
        // Hidden again after notifying because the strip still holds a single tab.
        binding.tabLayout.setVisibility(View.GONE);
        binding.headBinding.photoImage.setVisibility(View.VISIBLE);
        binding.imageRight.setVisibility(View.GONE);
        // A 20dp bottom margin is applied to the follow button each time the profile binds.
        setBottomMargin(20);
    }

    /**
     * 开播相关参数(离线状态, 直播状态 flv rtmp等)
     */
    private void loadOnlineStatus() {
        LiveApi.fetchOnlineUserInfo(anchorIdx)
                .as(RxLife.as(this))
                .subscribe(this::showLiveStatus, this::hideLiveStatus);
    }

    /**
     * 显示Online
     * @param online 在线状态
     */
    private void showLiveStatus(Online online) throws Exception {
        // Kept so the live badge click can choose the room type and ids later.
        this.online = online;
        binding.headBinding.livingLayout.setVisibility(View.VISIBLE);
        // The badge image is expected to be an AnimationDrawable; start begins its frame loop.
        AnimationDrawable drawable = (AnimationDrawable) binding.headBinding.livingAnimImage.getDrawable();
        drawable.start();
    }

    /**
     * Any failure of the status request counts as offline: the badge is hidden and online is
     * cleared so clicks on it do nothing.
     */
    private void hideLiveStatus(Throwable throwable) throws Exception {
        binding.headBinding.livingLayout.setVisibility(View.GONE);
        online = null;
    }

    /**
     * 显示头部信息
     * @param userBase 基本信息
     * @param userOther 其他信息(签约、星级、地区等)
     * @param familyInfo 家族信息
     * @param label 用户标签
     */
    private void fillHeader(UserBase userBase, UserOther userOther, FamilyInfo familyInfo, String label) {
        // show user photos
        if (userInfo.getUserPhotos() != null && userInfo.getUserPhotos().size() > 1) {
            binding.headBinding.photoImage.setVisibility(View.GONE);
            binding.headBinding.photoBanner.setVisibility(View.VISIBLE);

            binding.headBinding.photoBanner.setAutoPlay(true)
                    .setScrollDuration(1500)
                    .setLifecycleRegistry(getLifecycle())
                    .setPageStyle(0)
                    .setIndicatorStyle(4)
                    .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.dp_4))
                    .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.dp_4), getResources().getDimensionPixelOffset(R.dimen.dp_10))
                    .setIndicatorSliderColor(ContextCompat.getColor(this, R.color.white_50), ContextCompat.getColor(this, R.color.color_04CFFB))
                    .setOrientation(0)
                    .setInterval(3200)
                    .setAdapter(new PhotoBannerAdapter())
                    .create(userInfo.getUserPhotos());
        } else {
            binding.headBinding.photoImage.setVisibility(View.VISIBLE);
            binding.headBinding.photoBanner.setVisibility(View.GONE);
            binding.headBinding.photoImage.setImage(userBase.getBigPic());
        }

        binding.headBinding.nameText.setText(userBase.getAnchorName());
        //标题(艺名)
        binding.titleText.setText(userBase.getAnchorName());
        binding.headBinding.nameText.setSelected(true);
        //是否签约
        if (userOther.getIsSign() == 1) {
            binding.headBinding.badgeImage.setImageResource(R.drawable.icon_signed);
            //星级主播
        } else if (userOther.getStarLevel() > 0) {
            binding.headBinding.badgeImage.setImageResource(R.drawable.dialog_auth);
            // 其他显示用户标签, 无标签时隐藏
        } else {
            binding.headBinding.badgeImage.setImageResource(R.drawable.icon_card_usertitle);
            binding.headBinding.labelText.setTextColor(Color.parseColor("#FF9000"));
            if (TextUtils.isEmpty(label)) {
                binding.headBinding.badgeImage.setVisibility(View.GONE);
                binding.headBinding.labelText.setVisibility(View.GONE);
            }
        }
        //官方主播
        if (userBase.getLevel() == 130 || userBase.getLevel() == 36) {
            binding.headBinding.badgeImage.setImageResource(R.drawable.icon_card_official);
            binding.headBinding.labelText.setTextColor(Color.parseColor("#1bc899"));
        }

        // Set in every branch, so signed and starred users also show their label text.
        binding.headBinding.labelText.setText(label);

        //海外版显示国旗
        if (userOther.getAreaId() > 0 && AppHolder.getInstance().isOverseas()) {
            binding.headBinding.flagImage.setVisibility(View.VISIBLE);
        }else {
            binding.headBinding.flagImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the throttle window are dropped before any branch runs.
        if (ClickThrottle.isRepeatClick()) return;
        switch (v.getId()) {
            case R.id.iv_video_exit:
                finish();
                break;
            case R.id.ll_living:
                // Both the online status and the profile must have loaded, since the room intent
                // mixes fields from each.
                if (online == null || userInfo == null) {
                    return;
                }

                final UserBase userBase = userInfo.getUserBase();
                final UserOther userOther = userInfo.getUserOther();
                final Anchor anchor = new Anchor();


                if (userBase == null || userOther == null) {
                    return;
                }
                Intent intent = null;
                //直播？ 语音？ 音频？
                switch (online.getRoomType()) {
                    case 0:
                        anchor.setAnchorName(userBase.getAnchorName());
                        anchor.setBigPic(userBase.getBigPic());
                        anchor.setFamilyName(userBase.getAnchorName());
                        anchor.setGender(userBase.getGender());
                        anchor.setSign(userBase.getSign());
                        anchor.setSmallPic(userBase.getSmallPic());
                        anchor.setStarLevel(userOther.getStarLevel());
                        anchor.setUserId(userBase.getUserId());
                        anchor.setFlv(online.getFlv());
                        anchor.setRoomId(online.getRoomId());
                        anchor.setUserIdx(online.getUserIdx());
                        anchor.setServerId(online.getServerId());
                        intent = RoomActivity.getIntent(this, anchor);
                        break;
                    case 1:
                        intent = RoomActivity.getIntent(this, online.getRoomId(), online.getServerId(), userBase.getAnchorName(), userBase.getBigPic());
                        break;
                    case 2:
                        intent = RoomActivity.getVoiceIntent(this, online.getRoomId(), online.getServerId(), userBase.getAnchorName(), userBase.getBigPic());
                        break;
                }
                if (intent != null) {
                    startActivity(intent);
                }

                break;
            case R.id.tv_follow:
                toggleFollow();
                break;
            case R.id.img_more:
                showMoreMenu(v);
                break;
        }
    }

    /***
     * 处理关注
     */
    private void toggleFollow() {
        boolean hasFan = FansManager.getInstance().hasFan(anchorIdx);
        if (hasFan) {
            // The confirm dialog is built once and reused; unfollowing happens only from its
            // positive button.
            if (followDialog != null) {
                if (!followDialog.isShowing()) {
                    followDialog.show();
                }
            } else {
                followDialog = new AlertDialog.Builder(this)
                        .setMessage(getString(R.string.cancel_follow_user))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.ok, (dialog, which) -> {
                            requestFollow(2);
                        })
                        .create();
                followDialog.setCanceledOnTouchOutside(false);
                followDialog.show();
            }
        } else {
            // Following needs no confirmation; type 1 follows and type 2 (from the dialog)
            // unfollows.
            requestFollow(1);
        }
    }

    private void requestFollow(int followType) {
        LiveApi.setFollowing(anchorIdx, followType)
                .as(RxLife.as(this))
                .subscribe(code -> handleFollowCode(code), throwable -> showFollowError(followType, throwable));
    }

    static boolean showFollowError(int followType, Throwable throwable) {
        // Only failed follow requests (type 1) show a toast; a failed unfollow returns false
        // silently.
        if (followType == 1) {
            return ToastUtil.showToastRes(R.string.followedError);
        }
        return false;
    }

    /***
     * 主播详情页封停 解封
     */
    private void showSealDialog() {
        SealDialogFragment sealDialog = new SealDialogFragment();
        Bundle args = new Bundle();
        // The dialog gets the user index and current state under these keys; toggleSeal runs
        // through the callback registered right after show.
        args.putInt("seal_idx", anchorIdx);
        args.putBoolean("seal_is_seal", isSealed);
        sealDialog.setArguments(args);
        sealDialog.show(getSupportFragmentManager(), "dialog_seal_fragment");
        sealDialog.setCallback(this::toggleSeal);
    }


    private void toggleSeal() {
        if (isSealed) {
            UserListManager.getInstance().removeUser(anchorIdx);
        } else {
            // Sealing needs the loaded profile; without it the method returns before the flag or
            // the toast change.
            if (userInfo == null) {
                return;
            }
            UserListManager.getInstance().addUser(userInfo);
        }
        // The flag flips once the list was changed.
        isSealed = !isSealed;
        ToastUtil.showToastRes(isSealed ? R.string.seal_success : R.string.already_dispelling);
    }

    /***
     * 右上角举报与封停/解封
     */
    private void showMoreMenu(View anchor) {
        // The popup is built once, anchored to the first view that opened it, and reused.
        if (moreMenu == null) {
            moreMenu = new PopupMenu(this, anchor);
            moreMenu.inflate(R.menu.action_more);
            moreMenu.setOnMenuItemClickListener(this::onMoreMenuItemSelected);
        }

        // The seal item's title is reset on each show so it reads unseal while sealed and seal
        // otherwise.
        if (isSealed) {
            moreMenu.getMenu().findItem(R.id.seal).setTitle(R.string.dispelling);
        } else {
            moreMenu.getMenu().findItem(R.id.seal).setTitle(R.string.seal);
        }

        moreMenu.show();
    }


    private boolean onMoreMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.report:
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.seal:
                showSealDialog();
                break;
        }
        // Returning false reports the click as not consumed.
        return false;
    }

    private void setBottomMargin(int dp) {
        // dp is converted with the display density, e.g. 20dp at density 2.0 gives 40px; the
        // follow button's params are assumed to be ConstraintLayout params.
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());

        ConstraintLayout.LayoutParams layoutParams_button = (ConstraintLayout.LayoutParams) binding.headBinding.followText.getLayoutParams();
        layoutParams_button.bottomMargin = marginPx;
        binding.headBinding.followText.setLayoutParams(layoutParams_button);
    }

    /**
     * 分享页相关操作
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEvent(EventShare event) {
        // A share event closes any open share sheet and resets a pending share state of 1 to 0.
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
        if (shareState == 1) {
            shareState = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCash event) {
        // Delivered on the main thread, so the dialog can be built directly.
        showRechargeOffer(this);
    }

    /** The coins don't cover a gift or barrage (EventCash): here and in the room, the recharge page is offered. */
    static void showRechargeOffer(android.app.Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getString(R.string.live_no_enough_currency))
                .setNegativeButton(R.string.live_no_money, null)
                .setPositiveButton(R.string.live_go_charge, (dialog, which) -> {
                    // The positive button opens the H5 recharge page from the given activity; the
                    // negative button only dismisses.
                    activity.startActivity(RechargeH5Activity.getIntent(activity));
                })
                .show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Request code 10102 reaches both listeners, the zone one and the session one; codes
            // 10104 and 10103 each reach one.
            if (requestCode == 10104 || requestCode == 10102) {
                Tencent.onActivityResultData(requestCode, resultCode, data, new ShareResultListener("qq_zone"));
            }
            if (requestCode == 10103 || requestCode == 10102) {
                Tencent.onActivityResultData(requestCode, resultCode, data, new ShareResultListener("qq_session"));
            }
            // The tourist-bind dialog is found by its simple class name tag and gets the same
            // result to handle.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TouristBindDialogFragment.class.getSimpleName());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Checked even when data is null; 16061 is the code passed to the settings dialog in
        // onPermissionDenied, so returning from settings rechecks camera and microphone.
        if (requestCode == 16061) {
            if (PermissionRequest.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                onCameraPermissionGranted();
            } else {
                ToastUtil.showToastRes(R.string.setting_permission_fail);
            }
        }
    }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                // Results are handed to PermissionRequest with this activity as the
                // PermissionCallback.
                PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            }

            @Override
            public void onPermissionGranted(int requestCode, List<String> perms) {
                onCameraPermissionGranted();
            }

            @Override
            public void onPermissionDenied(int requestCode, List<String> perms) {
                // On denial, a dialog offers the settings screen under request code 16061; its
                // negative button shows the no-permission toast.
                PermissionRequest.showSettingsDialog(this, R.string.phone_state_explanation, R.string.setting, R.string.cancel, UserCenterActivity::showNoPermissionToast, 16061);
            }

            private static void showNoPermissionToast(DialogInterface dialog, int which) {
                ToastUtil.showToastRes(R.string.no_permission);
            }

    private static void handleFollowCode(FollowCode code) throws Exception {
    }

    private void onCameraPermissionGranted() {

    }
}
