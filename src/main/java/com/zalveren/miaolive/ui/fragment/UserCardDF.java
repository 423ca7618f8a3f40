/*
 * Shows a centered profile card dialog for one room user and lets the viewer follow, message,
 * gift, mention or moderate that user. Arguments from newInstance are read in onCreate, and the
 * matching RoomUser is looked up in the passed list. onViewCreated then picks which loads to
 * start: online position, guard, user info and guard list. Each async result writes into the
 * data-binding views and into shared fields such as userIdx, userInfo, flvUrl, guardUserIdx and
 * topGuardUserIdx. Clicks and context-menu items read those fields and hand actions to the
 * RoomUserActionListener, to other dialogs or to the socket.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.callback.RoomUserActionListener;
import com.zalveren.miaolive.databinding.UserCardBaseBinding;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.UserListManager;
import com.zalveren.miaolive.manager.WeekStarManager;
import com.zalveren.miaolive.model.FollowCode;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.UserCard;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.WeekStar;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.ReportActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.multiplayervideo.fragment.ChatRoomBottomDF;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class UserCardDF extends BaseDialogFragment {

  /**
   * Idx of the user shown; set from the arguments and overwritten by bindCard with the card's idx.
   */
  private int userIdx;
  private FragmentActivity activity;
  /**
   * Receives every user action from this card; it may be null, and each call site checks it first.
   */
  private RoomUserActionListener listener;
  private ArrayList<RoomUser> roomUserList;
  private RoomUser roomUser;
  private UserInfo userInfo;
  /**
   * Mirrors whether UserListManager holds this user; toggleSeal flips it and the seal menu title
   * reads it.
   */
  private boolean isSealed;
  private UserCardBaseBinding binding;
  /**
   * Stream address taken from the online lookup; the super-tool dialog receives it, and it stays
   * null until loadOnline succeeds.
   */
  private String flvUrl;
  private RoomViewModel viewModel;
  /**
   * First guard's idx from loadGuards; it is 0 until that load returns a non-empty list.
   */
  private int guardUserIdx;
  /**
   * When true, the kick, block and invite menu items stay hidden.
   */
  private boolean guardSeatDialog = false;
  /**
   * First entry of the guard list from loadGuardList; the guard-seat click opens a card for this
   * idx.
   */
  private int topGuardUserIdx = 0;
  /**
   * Decided once in onCreate from the found RoomUser's level and invisible flag; when true, the
   * nick, avatar, grade and several layouts are masked.
   */
  private boolean secretUser = false;
  /**
   * Defaults to 1 and is replaced by the RoomUser's platform before the user info request.
   */
  private int platform = 1;


  /**
   * Packs the idx, the guard-seat flag and the user list into arguments so the fragment can be
   * recreated; the room parameter is not stored.
   */
  public static UserCardDF newInstance(Room room, int userIdx,
      boolean guardSeatDialog, ArrayList<RoomUser> roomUserList) {

    UserCardDF userCardDF = new UserCardDF();
    Bundle bundle = new Bundle();
    bundle.putInt("dialog_idx", userIdx);
    bundle.putBoolean("rooom_guard_seat_dialog", guardSeatDialog);
    bundle.putParcelableArrayList("dialog_room_user_list", roomUserList);
    userCardDF.setArguments(bundle);
    return userCardDF;
  }


  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(getActivity());
    activity = activityWeakReference.get();

    Bundle bundle = getArguments();
    if (bundle != null) {
      // A missing key yields 0 for the idx and false for the flag.
      userIdx = bundle.getInt("dialog_idx");
      guardSeatDialog = bundle.getBoolean("rooom_guard_seat_dialog");
      roomUserList = bundle.getParcelableArrayList("dialog_room_user_list");
      viewModel = getViewModel(RoomViewModel.class);

      // Resolved once here; a null result means the user is not in the passed list, which later
      // switches onViewCreated to the online lookup path.
      roomUser = findRoomUser(userIdx);
      if (roomUser != null) {
        secretUser = SecretUserUtil.isSecretUser(roomUser.getLevel(), roomUser.getInvisible());
      }
    }

  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {

    binding = DataBindingUtil.inflate(inflater, R.layout.user_card_df, container, false);
    // One listener serves every clickable view, and handleClick dispatches on the view id.
    binding.setClickListener(this::handleClick);
    binding.idxText.setOnLongClickListener(this::onIdxLongClick);

    // Bound to the view lifecycle so the follow button is refreshed each time the fan set changes
    // while the view exists.
    FansManager.getInstance().getFansLiveData()
        .observe(getViewLifecycleOwner(), this::onFollowSetChanged);
    return binding.getRoot();
  }


  private void onFollowSetChanged(Set followSet) {
    refreshFollowState(userIdx);
  }


  @Override
  public void onStart() {
    super.onStart();
    // Fixes the dialog at 305dp wide and centered, using the base class's height; this runs on
    // each start, so it survives re-showing.
    applyWindowLayout(Gravity.CENTER, DensityUtil.dpToPx(305), height);
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // The seal state and the secret masking run before any data load, so async results land on
    // views that are already hidden or shown.
    initSealState();
    applySecretState();
    // Unknown user: fetch the online position and disable the gift, chat and mention buttons,
    // because they act on a RoomUser.
    if (roomUser == null) {
      loadOnline(userIdx);
      disableSeatButtons();
    } else {
      User user = User.get();
      // Level 0 for another user binds the card straight from the RoomUser and returns early, so
      // no guard load or user-info request is made. Level 0 for oneself only disables the operate
      // buttons and continues.
      if (roomUser.getLevel() == 0) {
        if (userIdx != user.getIdx()) {
          bindCard(new UserCard(roomUser));
          return;
        } else {
          disableOperateButtons();
        }
      } else {
        loadOnline(userIdx);
        if (userIdx == user.getIdx()) {
          disableOperateButtons();
        }
      }
    }
    // Reached by every path except the early return above.
    loadGuards(userIdx);

    if (null != roomUser) {
      platform = roomUser.getPlatform();
    }
    loadUserInfo(userIdx, platform);
  }


  private void applySecretState() {
    if (secretUser) {
      binding.secretLayout.setVisibility(View.VISIBLE);
      binding.guardLayout.setVisibility(View.GONE);
      binding.headDivider.setVisibility(View.GONE);
      binding.guardSeatLayout.setVisibility(View.GONE);
      binding.signDivider.setVisibility(View.GONE);
      binding.guardDivider.setVisibility(View.GONE);
      binding.signText.setVisibility(View.GONE);
      binding.levelLayout.setVisibility(View.GONE);
      binding.infoDivider.setVisibility(View.GONE);
      binding.infoLayout.setVisibility(View.GONE);

      // Colors characters 0 to 4 gray, 4 to 8 red and 8 to 17 gray; 17 is the string's full
      // length, so editing the text needs matching indexes.
      SpannableString spannableString = new SpannableString("该用户是九五至尊，隐藏了自己的身份");
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 4,
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F87065")), 4, 8,
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 8, 17,
          Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      binding.secretHint.setText(spannableString);
      binding.secretLevelLink.setOnClickListener(this::openLevelWeb);
    } else {
      binding.secretLayout.setVisibility(View.GONE);
    }
  }


  private void openLevelWeb(View view) {
    Intent intent = new Intent(getActivity(), WebActivity.class);
    intent.putExtra("web_type", "web_level");
    startActivity(intent);
  }


  /**
   * Used when viewing oneself: chat and mention are disabled and chat is tinted gray, while gift
   * stays enabled with the normal tint.
   */
  private void disableOperateButtons() {
    binding.privateChatButton.setEnabled(false);
    tintDrawable(binding.privateChatButton, R.color.black_40);
    binding.atButton.setEnabled(false);
    tintDrawable(binding.sendGiftButton, R.color.user_card_text);
    binding.sendGiftButton.setEnabled(true);
  }


  private void initSealState() {
    // Read once per view creation; toggleSeal keeps the field in step afterwards.
    isSealed = UserListManager.getInstance().containsUser(userIdx);
    // The week-star layout is enabled only when hosted by RoomActivity.
    if (activity instanceof RoomActivity) {
      binding.weekStarLayout.setEnabled(true);
    }
    tintDrawable(binding.sendGiftButton, R.color.user_card_text);
    tintDrawable(binding.privateChatButton, R.color.user_card_text);
  }


  public void handleClick(View view) {
    switch (view.getId()) {
      case R.id.iv_head:
        startActivity(UserCenterActivity.getIntent(getActivity(), userIdx, roomUser));
        break;

      // The gift button reports onUserFollowed to the listener; nothing happens without both a
      // listener and a RoomUser.
      case R.id.tv_send_gift:
        if (listener != null && roomUser != null) {
          listener.onUserFollowed(roomUser);
          dismissAllowingStateLoss();
        }
        break;

      case R.id.tv_private_chat:
        if (listener != null && roomUser != null) {
          // The flag is flipped before it is passed: a user already followed gives 1 ^ 1 = 0, and
          // one not followed gives 0 ^ 1 = 1.
          int type = FansManager.getInstance().hasFan(userIdx) ? 1 : 0;
          listener.onUserSelected(roomUser, type ^ 1);
          dismissAllowingStateLoss();
        }
        break;

      case R.id.iv_close:
        dismiss();
        break;

      case R.id.iv_police_seal:
        // Checked before any moderation UI opens, so an offline viewer only sees a toast.
        if (!NetworkUtils.isNetworkAvailable(AppHolder.getInstance())) {
          ToastUtil.showToastRes(R.string.network_error);
          return;
        }

        // Room types 1 and 2 open the bottom sheet instead of the context menu; closing that sheet
        // dismisses this card and asks the listener to refresh.
        if (viewModel.roomType == 1 || viewModel.roomType == 2) {
          ChatRoomBottomDF chatRoomBottomDF = ChatRoomBottomDF.newInstance(userIdx, userInfo, true);
          chatRoomBottomDF.setCloseListener(this::dismissAndNotify);
          chatRoomBottomDF.showIfNotShowing(getChildFragmentManager());
          return;
        }

        // The list is searched again at click time; a user no longer in it closes the card with a
        // toast instead of offering a menu for them.
        RoomUser user = findRoomUser(userIdx);
        if (user == null) {
          ToastUtil.showToastText("用户已经离开");
          dismissAllowingStateLoss();
          return;
        }

        // The menu is registered lazily and shown at once, and onCreateContextMenu builds its
        // items from the current levels.
        registerForContextMenu(binding.policeSeal);
        binding.policeSeal.showContextMenu();
        break;

      case R.id.tv_at:
        if (listener != null && roomUser != null) {
          listener.onUserBlocked(roomUser);
          dismissAllowingStateLoss();
        }
        break;

      case R.id.tv_follow:
        if (activity == null) {
          return;
        }
        // Level 0 users are marked followed locally without a request.
        if (roomUser != null && roomUser.getLevel() == 0) {
          binding.followButton.setText(R.string.followed);
          binding.followButton.setEnabled(false);
          return;
        }

        if (userIdx == User.get().getIdx()) {
          ToastUtil.showToastRes(R.string.no_follow_oneself);
        } else {
          followUser(userIdx);
        }
        break;

      case R.id.rl_guard_layout:
        // Both idxs at 0 means there is nothing to open.
        if (guardUserIdx == 0 && userIdx == 0) {
          return;
        }
        // A known guard replaces this card with a new card for the guard, reusing the same
        // listener and user list.
        if (guardUserIdx != 0) {
          UserCardDF tmpCardDf =
              UserCardDF.newInstance(viewModel, guardUserIdx, false, roomUserList);
          tmpCardDf.setListener(listener);
          tmpCardDf.showIfNotShowing(activity.getSupportFragmentManager());
          dismiss();
        } else {
          final Intent intent = new Intent(activity, WebActivity.class);
          final Bundle bundle = new Bundle();
          bundle.putInt("anchor_idx", userIdx);
          bundle.putInt("show_type", 2);
          intent.putExtras(bundle);
          intent.putExtra("web_type", "web_iron_fans");
        }
        break;

      // Opens a card for topGuardUserIdx, which is 0 until loadGuardList returns a non-empty
      // result.
      case R.id.fl_guard_seat:
        UserCardDF tmpCardDf = UserCardDF.newInstance(
            viewModel, topGuardUserIdx, false, roomUserList);
        tmpCardDf.setListener(listener);
        tmpCardDf.showIfNotShowing(activity.getSupportFragmentManager());
        dismiss();
        break;
      default:
        break;

    }
  }


  /**
   * Close callback for the bottom sheet: the card closes first, then the listener refreshes the
   * room.
   */
  private void dismissAndNotify() {
    dismissAllowingStateLoss();
    if (listener != null) {
      listener.onRefresh();
    }
  }


  public boolean onIdxLongClick(View view) {
    if (view.getId() == R.id.tv_idx) {
      // Copies only the numeric idx, without the "IDX : " prefix shown in the view.
      DensityUtil.copyToClipboard(getActivity(), String.valueOf(userIdx));
      ToastUtil.showToastRes(R.string.copy_idx_success);
    }
    // Returning false leaves the long press unconsumed.
    return false;
  }


  public void setListener(RoomUserActionListener listener) {
    this.listener = listener;
  }


  /**
   * An empty guard list is dropped by the filter, so showGuard never runs and the guard layout
   * keeps its visibility; results are delivered on the main thread and tied to this fragment's
   * lifecycle.
   */
  private void loadGuards(int userIdx) {
    LiveApi.fetchMyGuards(userIdx)
        .filter(UserCardDF::hasGuards)
        .map(UserCardDF::firstGuard)
        .as(RxLife.asOnMain(this))
        .subscribe(this::showGuard);
  }


  private static boolean hasGuards(List<Guard> guards) throws Exception {
    return guards.size() > 0;
  }


  private static Guard firstGuard(List<Guard> guards) throws Exception {
    return guards.get(0);
  }


  /**
   * Records the guard idx even when the guard has no picture; the icon and head are set only for a
   * non-empty picture url, and a secret user still hides the layout.
   */
  private void showGuard(Guard guard) throws Exception {
    String smallPic = guard.getSmallPic();
    guardUserIdx = guard.getUserIdx();
    if (ListUtil.isNotEmpty(smallPic)) {
      binding.guardIcon.setImageResource(R.drawable.user_guard);
      int px = DensityUtil.dpToPx(31);
      binding.guardHead.setImage(smallPic, px, px);
    }
    binding.guardLayout.setVisibility(secretUser ? View.GONE : View.VISIBLE);
  }


  /**
   * The result replaces any card bound earlier from the RoomUser and stores userInfo, which the
   * seal toggle and the bottom sheet need.
   */
  private void loadUserInfo(int userIdx, int platform) {
    addDisposable(LiveApi.fetchUserInfo(userIdx, platform)
        .as(RxLife.as(this))
        .subscribe(this::onUserInfoLoaded, UserCardDF::handleLoadErrorA));
  }

  /**
   * Errors are swallowed with no toast, so the card keeps whatever was bound before.
   */
  static boolean handleLoadErrorA(Throwable throwable) {
    return false;
  }


  private void onUserInfoLoaded(UserInfo userInfo) throws Exception {
    this.userInfo = userInfo;
    bindCard(new UserCard(userInfo));
  }


  /**
   * Sends follow state 1. The success handler ignores the code, so the button changes only when
   * the fan set reported to onFollowSetChanged changes.
   */
  private void followUser(int userIdx) {
    addDisposable(LiveApi.setFollowing(userIdx, 1)
        .as(RxLife.as(this))
        .subscribe(UserCardDF::onFollowSuccess, UserCardDF::handleLoadErrorB));
  }

  private static void onFollowSuccess(FollowCode code) throws Exception {
  }

  /**
   * Only a failed follow request shows a toast.
   */
  static boolean handleLoadErrorB(Throwable throwable) {
    return ToastUtil.showToastRes(R.string.followedError);
  }


  private void bindCard(final UserCard userCard) {
    // A local copy of the binding for the many lookups below.
    final UserCardBaseBinding binding = this.binding;

    // Later steps, such as the idx text, week star and guard list, use this reassigned idx.
    userIdx = userCard.getIdx();

    if (User.get().getIdx() != userIdx) {
      binding.policeSeal.setVisibility(View.VISIBLE);
    } else {
      binding.policeSeal.setVisibility(View.GONE);
    }

    if (userCard.getLevel() == 31) {
      binding.cardLayout.setBackgroundResource(R.drawable.pink_bg);
    }

    binding.fansCount.setText(getString(R.string.fans));
    binding.fansCount.setTextNum(String.valueOf(userCard.getFansNum()));

    // A positive anchor level switches the second counter from consumption to cat food. For
    // example, anchorLevel 3 shows the cat food count and sets the level text to "3".
    final int anchorLevel = userCard.getAnchorLevel();
    if (anchorLevel > 0) {
      binding.consumeCount.setText(getString(R.string.cat_food));
      binding.consumeCount.setTextNum(
          NumberFormatUtil.formatCountWithDecimals(getActivity(), userCard.getCatFood()));
    } else {
      binding.consumeCount.setText(getString(R.string.consume));
      binding.consumeCount.setTextNum(
          NumberFormatUtil.formatCountWithDecimals(getActivity(), userCard.getConsumption()));
    }

    final GradeLevelView gradeLevelView = binding.userInfoLayout.findViewById(R.id.user_grade_level);
    final TextView userNick = binding.userInfoLayout.findViewById(R.id.user_nick);
    final ImageView userSex = binding.userInfoLayout.findViewById(R.id.user_sex);

    // A secret user is drawn with grade 0 but keeps the real level.
    final int gradeLevel = secretUser ? 0 : userCard.getGradeLevel();
    gradeLevelView.initLevelRes(userCard.getLevel(), gradeLevel);

    if (!secretUser) {
      if (ListUtil.isNotEmpty(userCard.getImageUrl())) {
        final int px = DensityUtil.dpToPx(80);
        this.binding.headImage.setImage(userCard.getImageUrl(), px, px);
      }
    } else {
      this.binding.headImage.setImageResource(R.drawable.icon_secret_user);
    }


    if (roomUser != null && roomUser.getRareIdx() == 1) {
      binding.rareIdxIcon.setVisibility(View.VISIBLE);
    }

    userNick.setText(secretUser ? getString(R.string.user_secret) : userCard.getNick());

    if (secretUser) {
      userSex.setVisibility(View.GONE);
    }
    // The sex icon is set even when hidden, so unhiding it later shows a correct image.
    userSex.setImageResource(userCard.isMale() ? R.drawable.boy : R.drawable.girl);
    binding.signText.setText(
        TextUtils.isEmpty(userCard.getSign()) ? getString(R.string.default_sign)
            : userCard.getSign());
    binding.idxText.setText("IDX : " + userIdx);
    final Typeface typeFace = Typeface.createFromAsset(activity.getAssets(),
        "fonts/starLevelFont.ttf");
    binding.anchorLevelText.setTypeface(typeFace);

    // Non-anchors get a 28dp bottom margin under the guard layout.
    if (anchorLevel == 0) {
      final ConstraintLayout.LayoutParams constraintLayoutParams =
          (ConstraintLayout.LayoutParams) binding.guardLayout
              .getLayoutParams();
      constraintLayoutParams.bottomMargin = DensityUtil.dpToPx(28);
    }

    // Only users with a star level fetch the guard list that feeds the guard seat.
    if (userCard.getStarLevel() > 0) {
      loadGuardList();
    }

    if (!secretUser) {
      binding.userLevelBg.setBackgroundResource(LevelResUtil.vipIcon(userCard.getLevel()));
    }
    binding.anchorLevelBg.setBackgroundResource(LevelResUtil.anchorLevelIcon(anchorLevel));
    binding.anchorLevelText.setText(anchorLevel != 0 ? String.valueOf(anchorLevel) : "");

    // Title icon priority: signed first, then star level, then the plain title. Only the plain
    // case colors the label orange, and it hides both views when the label is empty.
    if (userCard.getIsSign() == 1) {
      binding.titleIcon.setImageResource(R.drawable.icon_signed);
    } else if (userCard.getStarLevel() > 0) {
      binding.titleIcon.setImageResource(R.drawable.dialog_auth);
    } else {
      binding.titleIcon.setImageResource(R.drawable.icon_card_usertitle);
      binding.userLabel.setTextColor(Color.parseColor("#FF9000"));

      if (TextUtils.isEmpty(userCard.getUserLabel())) {
        binding.titleIcon.setVisibility(View.GONE);
        binding.userLabel.setVisibility(View.GONE);
      }
    }

    final int userLevel = userCard.getLevel();

    // This runs after the branch above, so the official icon and green label override even the
    // signed or star icon.
    if (userLevel == 130 || userLevel == 36) {  // 这两个等级显示官方标识
      binding.titleIcon.setImageResource(R.drawable.icon_card_official);
      binding.userLabel.setTextColor(Color.parseColor("#1bc899"));
    }

    binding.userLabel.setText(userCard.getUserLabel());

    // The week-star views stay hidden when the manager has no entry for this idx.
    final WeekStar weekStar = WeekStarManager.getInstance().findWeekStar(userIdx);
    if (weekStar != null) {
      binding.weekStarLayout.setVisibility(View.VISIBLE);
      binding.weekStarGift.setVisibility(View.VISIBLE);
      showGiftIcon(weekStar.getGiftId());
    }

    if (ListUtil.isNotEmpty(userCard.getFamilyName())) {
      binding.familyName.setVisibility(View.VISIBLE);
      binding.familyName.setText(userCard.getFamilyName());
      binding.familyName.setBackgroundResource(LevelResUtil.vipTitleIcon(userCard.getLevel()));
    }

    // The area icon needs both a positive area id and an overseas build; otherwise it is hidden
    // again.
    if (userCard.getAreaId() > 0 && AppHolder.getInstance().isOverseas()) {
      binding.areaIcon.setVisibility(View.VISIBLE);
    } else {
      binding.areaIcon.setVisibility(View.GONE);
    }

  }


  /**
   * Calls for any other idx are ignored. A followed user gets a disabled "followed" button;
   * oneself gets a disabled "add follow"; anyone else gets an enabled one.
   */
  public void refreshFollowState(int adapterUserIdx) {

    if (userIdx != adapterUserIdx) {
      return;
    }

    final boolean isFan = FansManager.getInstance().hasFan(adapterUserIdx);
    final TextView txtFollow = binding.followButton;

    if (isFan) {
      txtFollow.setText(R.string.followed);
      txtFollow.setEnabled(false);
      return;
    }

    if (adapterUserIdx == User.get().getIdx()) {
      txtFollow.setEnabled(false);
      txtFollow.setText(R.string.addfollow);
    } else {
      txtFollow.setText(R.string.addfollow);
      txtFollow.setEnabled(true);
    }

  }


  /**
   * Used when no RoomUser exists: all three action buttons are disabled, and gift and chat are
   * tinted gray.
   */
  private void disableSeatButtons() {
    binding.sendGiftButton.setEnabled(false);
    tintDrawable(binding.sendGiftButton, R.color.black_40);
    binding.privateChatButton.setEnabled(false);
    tintDrawable(binding.privateChatButton, R.color.black_40);
    binding.atButton.setEnabled(false);
  }


  /**
   * The stream url is stored as a side effect of mapping. An empty position is filtered out, so no
   * text is set, but doFinally still makes the position view visible on success, empty result or
   * error.
   */
  private void loadOnline(int uIdx) {
    LiveApi.fetchOnlineUserInfo(uIdx)
        .map(this::applyOnline)
        .filter(ListUtil::isNotEmpty)
        .doFinally(this::showHint)
        .as(RxLife.as(this))
        .subscribe(this::setHintText);
  }

  private String applyOnline(Online online) throws Exception {
    flvUrl = online.getFlv();
    return online.getPosition();
  }

  private void showHint() throws Exception {
    binding.positionText.setVisibility(View.VISIBLE);
  }

  private void setHintText(String hint) throws Exception {
    binding.positionText.setText(hint);
  }

  private void showSealDialog() {
    SealDialogFragment sealDialog = new SealDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("seal_idx", userIdx);
    bundle.putBoolean("seal_is_seal", isSealed);
    sealDialog.setArguments(bundle);
    sealDialog.show(getChildFragmentManager(), "dialog_seal_fragment");
    // The callback runs only after the user confirms in the seal dialog.
    sealDialog.setCallback(this::toggleSeal);
  }


  /**
   * Unsealing needs only the idx, but sealing needs the loaded userInfo; without it the method
   * returns before flipping the flag or toasting.
   */
  private void toggleSeal() {
    if (isSealed) {
      UserListManager.getInstance().removeUser(userIdx);
    } else if (userInfo != null) {
      UserListManager.getInstance().addUser(userInfo);
    } else {
      return;
    }

    isSealed = !isSealed;
    ToastUtil.showToastRes(isSealed ? R.string.seal_success : R.string.already_dispelling);

  }

  @Override
  public void showIfNotShowing(FragmentManager manager) {
      // Avoids adding a second copy while one is showing. The tag is the class name, and
      // commitAllowingStateLoss lets this run after the host's state has been saved.
      if (isDialogShowing()) {
        return;
      }
      final String tag = this.getClass().getSimpleName();

      manager.beginTransaction()
          .add(this, tag)
          .commitAllowingStateLoss();
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View v,
      ContextMenu.ContextMenuInfo menuInfo) {
    super.onCreateContextMenu(menu, v, menuInfo);
    menu.setHeaderTitle(R.string.please_select_option);
    activity.getMenuInflater().inflate(R.menu.action_more, menu);

    final User user = User.get();
    // Every item is inflated and then shown by role. The viewer's led and level are compared
    // against the target's led, which is 0 when there is no RoomUser.
    final int level = user.getLevel();
    final int ledLevel = user.getLed();
    int selectedLedLevel = 0;

    if (roomUser != null) {
      selectedLedLevel = roomUser.getLed();
    }

    // Kick and block follow a strict rank order outside the guard-seat dialog. Led 100 may act on
    // anyone but itself; 60 on anyone below 60 and 100; 50 on anyone not 50, 60 or 100. For
    // example, viewer 60 on target 50 shows them, but viewer 50 on target 50 does not.
    if ((ledLevel == 100 && userIdx != user.getIdx() && !guardSeatDialog)
        || (ledLevel == 60 && selectedLedLevel != 100 && selectedLedLevel != 60
        && !guardSeatDialog)
        || (ledLevel == 50 && selectedLedLevel != 100 && selectedLedLevel != 60
        && selectedLedLevel != 50 && !guardSeatDialog)) {
      menu.findItem(R.id.kick_out).setVisible(true);
      menu.findItem(R.id.block).setVisible(true);
    }

    // The vice-owner item appears only for a led-100 viewer looking at another user whose led is
    // 50.
    if (ledLevel == 100 && userIdx != user.getIdx() && selectedLedLevel == 50) {
      menu.findItem(R.id.operate_vice_owner).setVisible(true);
    }

    if ((user.getLed() == 100 || user.getLed() == 60)
        && level != 130 && !guardSeatDialog) {
      menu.findItem(R.id.invite).setVisible(true);
    }

    // The super-tool item needs viewer level 130 and a target who is the current anchor.
    if (level == 130 && userIdx == AppHolder.getInstance().getCurrentAnchorIdx()) {
      menu.findItem(R.id.superkit).setVisible(true);
    }

    if (isSealed) {
      menu.findItem(R.id.seal).setTitle(R.string.dispelling);
    } else {
      menu.findItem(R.id.seal).setTitle(R.string.seal);
    }

    MenuItem.OnMenuItemClickListener listener = this::onMenuItemSelected;
    // Each item gets the same listener so a selection reaches onContextItemSelected directly.
    for (int i = 0; i < menu.size(); ++i) {
      final MenuItem item = menu.getItem(i);
      item.setOnMenuItemClickListener(listener);
    }

  }


  private boolean onMenuItemSelected(MenuItem item) {
    onContextItemSelected(item);
    // Returning true consumes the click, so the menu system does not dispatch it again.
    return true;
  }


  @Override
  public boolean onContextItemSelected(MenuItem item) {

    switch (item.getItemId()) {

      // The kick item calls onUserReported on the listener.
      case R.id.kick_out:
        if (listener != null && roomUser != null) {
          listener.onUserReported(roomUser);
        }
        break;

      case R.id.report:
        activity.startActivity(new Intent(activity, ReportActivity.class));
        break;

      case R.id.block:
        BaseSocket.getInstance().blockChat(userIdx);
        dismissAllowingStateLoss();
        break;

      case R.id.invite:
        if (roomUser != null && getActivity() != null) {
          // Posts an invite event with code 40018 carrying the RoomUser.
          EventRoomMessage messageInvite = new EventRoomMessage(40018, roomUser);
          EventBus.getDefault().post(messageInvite);
          dismissAllowingStateLoss();
        }
        break;

      case R.id.seal:
        showSealDialog();
        break;

      case R.id.operate_vice_owner:
        if (listener != null && roomUser != null) {
          listener.onUserMessaged(roomUser);
        }
        break;

      case R.id.superkit:

        SuperTubeKitDialogFragment superTubeKitDialogFragment = new SuperTubeKitDialogFragment();
        Bundle bundle = new Bundle();
        // Passes the stream url from loadOnline, which is null if that lookup never succeeded.
        bundle.putString("liveFlv", flvUrl);
        bundle.putInt("dialog_idx", userIdx);
        superTubeKitDialogFragment.setArguments(bundle);
        superTubeKitDialogFragment.showIfNotShowing(getChildFragmentManager());
        break;

      default:
        break;
    }
    return super.onContextItemSelected(item);
  }


  /**
   * Tints only the left compound drawable of a TextView; other views are left untouched.
   */
  private void tintDrawable(View button, @ColorRes int colorRes) {
    if (!(button instanceof TextView)) return;
    TextView view = (TextView) button;
    Drawable drawable = DrawableCompat.wrap(view.getCompoundDrawables()[0]);
    DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(activity, colorRes));
    view.setCompoundDrawables(drawable, null, null, null);
  }


  /**
   * Returns the first entry whose idx matches, or null when the list is absent or has no match.
   */
  private RoomUser findRoomUser(int userIdx) {

    if (roomUserList == null) {
      return null;
    }

    for (RoomUser roomUser : roomUserList) {

      if (roomUser.getIdx() != userIdx) {
        continue;
      }
      return roomUser;
    }
    return null;
  }


  /**
   * The tag appears only when the week-star gift id is found in the gift list; the icon view
   * itself was already made visible by bindCard.
   */
  private void showGiftIcon(int giftId) {
    final List<Gift> gifts = GiftManager.getInstance(getActivity()).getGifts();
    for (Gift gift : gifts) {
      if (gift.getGiftId() == giftId) {
        binding.weekStarGift.setImage(gift.getIcon());
        binding.weekStarTag.setVisibility(View.VISIBLE);
        break;
      }
    }
  }


  protected void loadGuardList() {
    // Reset before each request so an earlier result is not kept if the new list is empty or
    // fails.
    topGuardUserIdx = 0;
    RxHttp.get(ApiUrls.buildLiveUrl("/Guard/GetGuardList"))
        .add("type", 3)
        .add("useridx", userIdx)
        .asResponse(GuardListInfo.class)
        .observeOn(AndroidSchedulers.mainThread())
        .as(RxLife.as(this))
        .subscribe(this::onGuardListLoaded, this::onGuardListError);
  }

  private void onGuardListLoaded(GuardListInfo guardListInfo) throws Exception {
    if (guardListInfo == null
        || guardListInfo.getResult() == null
        || guardListInfo.getResult().size() <= 0) {
      // An empty or missing result shows the default head but leaves the seat layout's visibility
      // as it was.
      binding.guardSeatHead.setImageResource(R.drawable.guard_head_default);
    } else {
      topGuardUserIdx = guardListInfo.getResult().get(0).getUseridx();
      binding.guardSeatHead.setImage(guardListInfo.getResult().get(0).getSmallpic());
      // A secret user keeps the seat's space with INVISIBLE, unlike the GONE used elsewhere.
      binding.guardSeatLayout.setVisibility(secretUser ? View.INVISIBLE : View.VISIBLE);
    }
  }

  boolean onGuardListError(Throwable throwable) {
    // The error message is compared with the code 106. Only 106 resets the head to the default.
    if ("106".equals(throwable.getLocalizedMessage())) {
      binding.guardSeatHead.setImageResource(R.drawable.guard_head_default);
    }
    // Other error messages leave the seat head unchanged.
    return false;
  }


}
