/*
 * Base fragment for a live room screen that inflates the room layout, binds a subset of its
 * declared views and lays out shared helpers for subclasses. onCreate records the screen size,
 * then onCreateView inflates the layout and calls initViews, which sets up the blind box entry,
 * two remind dots and the activity banner. Runtime permission results are forwarded to
 * PermissionRequest, and a rationale dialog is shown only for request code 105. Other helpers
 * dismiss child dialogs and popups and drive the daily task icon animation. actStateLiveData is
 * read both when the activity banner is built and in setAnchorListOpen.
 */
package com.zalveren.miaolive.live;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.manager.WeekStarManager;
import com.zalveren.miaolive.model.PkInvite;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.WeekStar;
import com.zalveren.miaolive.model.prop.PropManager;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.adapter.ChatAdapter2;
import com.zalveren.miaolive.ui.chat.BlindBoxEntryController;
import com.zalveren.miaolive.ui.chat.ChatInputController;
import com.zalveren.miaolive.ui.chat.GiftSender;
import com.zalveren.miaolive.ui.chat.PrivateChatController;
import com.zalveren.miaolive.ui.chat.RedPacketController;
import com.zalveren.miaolive.ui.chat.RoomActivityBanner;
import com.zalveren.miaolive.ui.view.AtEditText;
import com.zalveren.miaolive.ui.view.ChatSoftInputLayout;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GiftChannelLayout;
import com.zalveren.miaolive.ui.view.GiftControlLayout;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.view.PublicMessageRecyclerView;
import com.zalveren.miaolive.ui.view.ShareBottomDialogFragment;
import com.zalveren.miaolive.ui.view.ShowFullEnterView;
import com.zalveren.miaolive.ui.view.ShowMountsEnterView;
import com.zalveren.miaolive.ui.view.StickerConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerEditConstrainLayout;
import com.zalveren.miaolive.ui.view.StickerUserShowConstrainLayout;
import com.zalveren.miaolive.ui.view.audiorecord.AudioRecordButton;
import com.zalveren.miaolive.ui.view.viewpager2banner.ViewPager2Banner;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class TopBaseFragment extends BaseFragment implements PermissionRequest.PermissionCallback {

    protected View rootView;
    protected ChatSoftInputLayout softInputLayout;
    protected TextView titleView;
    protected ImageView avatarIconView;
    protected FrameLayout topLayout;
    protected CircleImageView avatarView;
    protected RecyclerView roomUserRecycler;
    protected ChatAdapter2 roomUserAdapter;
    protected FrameLayout bottomLayout;
    protected ConstraintLayout bottomButtonLayout;
    protected StickerConstrainLayout stickerLayout;
    protected StickerUserShowConstrainLayout stickerUserShowLayout;
    protected LinearLayout linearContainer;
    protected StickerEditConstrainLayout stickerEditLayout;
    protected EditText inputEditText;
    protected AtEditText atEditText;
    protected ShowMountsEnterView mountsEnterView;
    protected AudioRecordButton audioRecordButton;
    protected ShowFullEnterView fullEnterView;
    protected PublicMessageRecyclerView messageRecyclerView;
    protected TextView countTextView;
    protected ImageView remindIconView;
    protected ImageView closeIconView;
    protected TextView hintTextView;
    protected ImageView propRemindView;
    protected ImageView maoliaoRemindView;
    protected ViewPager2Banner bannerView;
    protected ImageView blindBoxView;
    protected BlindBoxEntryController blindBoxHelper;
    private PhotoView weekStarView;
    public ImageView taskIconView;
    public AnimationDrawable taskAnimation;
    protected GiftControlLayout giftControlLayout;
    protected GiftChannelLayout giftChannelLayout;
    protected int screenHeight;
    protected int screenWidth;
    protected boolean hasEditInput;
    protected RoomUser roomUser;
    protected PkInvite pkInvite;
    protected PhotoView photoView;
    protected ShareBottomDialogFragment shareDialog;
    protected RedPacketController giftHelper;
    protected GiftSender giftSender;
    protected PrivateChatController privateChatController;
    protected ChatInputController bannerHelper;
    protected int roomTypeFlag;
    protected int sourceType;
    protected RoomViewModel roomViewModel;
    protected boolean inPictureInPicture = false;
    protected MutableLiveData<Boolean> actStateLiveData = new MutableLiveData<>();
    protected Handler mainHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the fragment manager attaches the returned view;
        // rootView must be set before initViews, which looks up every view through it.
        rootView = inflater.inflate(R.layout.layout_room, container, false);
        initViews();
        return rootView;
    }

    /**
     * The order matters here: propRemindView must be found before setPropRemindVisible runs, or
     * that call throws on a null view.
     */
    protected void initViews() {
        softInputLayout = rootView.findViewById(R.id.soft_inputLayout);
        roomUserRecycler = rootView.findViewById(R.id.recycler_room_user);
        bottomLayout = rootView.findViewById(R.id.layout_bottom);
        bottomButtonLayout = rootView.findViewById(R.id.rl_bottom_button);
        weekStarView = rootView.findViewById(R.id.week_star);
        propRemindView = rootView.findViewById(R.id.iv_prop_remind);
        maoliaoRemindView = rootView.findViewById(R.id.iv_maoliao_sd_remind);
        blindBoxView = rootView.findViewById(R.id.iv_blind_box);

        // requireActivity throws if the fragment is detached, but this runs from onCreateView
        // while it is attached.
        blindBoxHelper = new BlindBoxEntryController(requireActivity(), blindBoxView);
        // PropManager.update is read once when the view is built; a later change shows only if
        // setPropRemindVisible is called again.
        setPropRemindVisible(PropManager.update);

        // The dot shows until the stored flag is true; with no stored value the default false
        // shows it.
        if (!KeyValueStore.getBoolean("ROOM_MAOLIAO_RED_REMIND", false)) {
            maoliaoRemindView.setVisibility(View.VISIBLE);
        } else {
            maoliaoRemindView.setVisibility(View.GONE);
        }
        // Runs last so the banner is built after the other views are bound.
        initActivityEntry();
    }

    private void initActivityEntry() {
        ViewStub viewStub = rootView.findViewById(R.id.room_act_new);
        // The activity flag is passed as a one-time boolean, with null counted as false, and
        // roomViewModel is whatever the field holds at this moment, since this class never assigns
        // it. The banner is kept only as a local.
        RoomActivityBanner banner = new RoomActivityBanner(viewStub, roomViewModel,
                getActivity(), actStateLiveData.getValue() != null && actStateLiveData.getValue());
        banner.loadRoomActive();
    }

    /**
     * 隐藏整个输入栏
     */
    public void hideSoftInput() {
        // The keyboard view is always hidden; the two text fields are touched only when
        // hasEditInput is set, because neither field is bound in this class.
        softInputLayout.hideKeyBoardView();
        if (hasEditInput) {
            KeyboardUtils.hideKeyboardView(atEditText);
            KeyboardUtils.hideKeyboardView(inputEditText);
        }
    }

    /**
     * No action on grant; subclasses can override this to react.
     */
    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        // -1 marks "no rationale message"; only code 105 maps to the audio record text, so any
        // other denied request returns without a dialog.
        int rationaleMsgRes = -1;

        switch (requestCode) {
            case 105:
                rationaleMsgRes = R.string.permission_audio_record;
                break;
            default:
                break;
        }

        if (rationaleMsgRes == -1) {
            return;
        }

        // The dialog uses the setting and cancel labels; the listener shows a no-permission toast
        // and ignores its dialog and which arguments.
        PermissionRequest.showRationaleIfNeeded(this,
                getString(rationaleMsgRes),
                R.string.setting,
                R.string.cancel,
                (dialog, which) -> showNoPermissionToast(dialog, which),
                perms);
    }

    private static void showNoPermissionToast(DialogInterface dialog, int which) {
        ToastUtil.showToastRes(R.string.no_permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the raw system result to PermissionRequest with this fragment; super is not called
        // here.
        PermissionRequest.onRequestPermissionsResult(
                this, requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 16061, fine location is checked again on return: if it is held, the gift
        // list is refreshed, otherwise a failure toast is shown. super runs after this for every
        // request code.
        if (requestCode == 16061) {
            if (PermissionRequest.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                GiftManager.getInstance(getActivity()).refreshGifts();
            } else {
                ToastUtil.showToastRes(R.string.setting_permission_fail);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public MainDialogFragment getMainFragment() {
        // A parent of another type throws ClassCastException; with no parent fragment this returns
        // null.
        return (MainDialogFragment) getParentFragment();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null-checked because this class never binds audioRecordButton; a recording in progress
        // is released and then reset so it does not continue while paused.
        if (audioRecordButton != null && audioRecordButton.isRecording()) {
            audioRecordButton.release();
            audioRecordButton.reset();
        }
    }

    public void setAnchorListOpen(boolean open) {
        // An open anchor list hides the user list and the banner. While the activity flag is
        // true, only the user list changes here and the banner's visibility is left to the
        // activity entry. A null flag counts as false.
        roomUserRecycler.setVisibility(open ? View.GONE : View.VISIBLE);
        if (actStateLiveData.getValue() != null && actStateLiveData.getValue()) {
            // banner被act控制
            return;
        }
        if (bannerView != null) {
            bannerView.setVisibility(open ? View.GONE : View.VISIBLE);
        }
    }

    public void hideWeekStar() {
        // weekStarView is bound in initViews, so calling this before the view exists throws.
        weekStarView.setVisibility(View.GONE);
    }

    protected void updateWeekStar() {
        // Needs a non-null roomViewModel. A found week star shows its icon, but a missing one
        // leaves the view as it was, so a star shown earlier is not hidden here.
        WeekStar weekStar = WeekStarManager.getInstance().findWeekStar(roomViewModel.getWatchAnchorId());
        if (weekStar != null) {
            weekStarView.setVisibility(View.VISIBLE);
            weekStarView.setImage(weekStar.getIconUrl());
        }
    }

    /**
     * 关闭指定tag的子dialog
     *
     * @return true: 找到并dismiss  false: 未找到dialog
     */
    protected boolean dismissChildDialog(String tag) {
        // A null tag returns false without a lookup.
        if (tag == null) return false;

        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        // A fragment found by the tag that is not a DialogFragment also yields false.
        // dismissAllowingStateLoss lets this work even after state has been saved.
        if (fragment != null && fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    protected void dismissChildDialogs() {
        // Only dialog children are dismissed; other child fragments stay.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    protected void dismissPopupWindows(PopupWindow... popupWindow) {
        // A null or empty argument list returns at once; null entries and hidden windows are
        // skipped.
        if (popupWindow == null || popupWindow.length <= 0) return;
        for (PopupWindow window : popupWindow) {
            if (window != null && window.isShowing()) {
                window.dismiss();
            }
        }
    }

    /**
     * 刷新每日任务
     */
    public void refreshDailyTask() {
        // When the daily task is complete, the static icon replaces the animation and the
        // reference is cleared, so a later startTaskAnimation loads the drawable again. Otherwise
        // the animation starts.
        if (TaskManager.getInstance().getTask().isDailyTaskWhole()) {
            taskIconView.setImageResource(R.drawable.room_my_task);
            if (taskAnimation != null) {
                stopAnimations(taskAnimation);
                taskAnimation = null;
            }
        } else {
            startTaskAnimation();
        }
    }

    /**
     * 启动任务动画效果
     */
    public void startTaskAnimation() {
        // Loads the animation drawable once and reuses it, so repeated calls restart the same
        // instance. The cast requires the resource to be an animation list, and taskIconView must
        // already be set because this class never assigns it.
        if (taskAnimation == null) {
            taskIconView.setImageResource(R.drawable.animation_task);
            taskAnimation = (AnimationDrawable) taskIconView.getDrawable();
        }
        taskAnimation.start();
    }

    public void stopAnimations(AnimationDrawable... animation) {
        // Null entries are skipped, so callers can pass fields that were never created.
        for (AnimationDrawable drawable : animation) {
            if (drawable != null) {
                drawable.stop();
            }
        }
    }

    public void stopTaskAnimation() {
        // Clearing the reference makes the next startTaskAnimation reset the icon image rather
        // than restart a stopped drawable.
        if (taskAnimation == null) return;
        taskAnimation.stop();
        taskAnimation = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Measured in onCreate, before any view exists, so the sizes are ready when subclasses
        // build their views.
        screenWidth = DensityUtil.getScreenWidth(requireActivity());
        screenHeight = DensityUtil.getScreenHeight(requireActivity());
    }

    protected void setPropRemindVisible(boolean update) {
        // true shows the dot and false removes it from layout with GONE.
        propRemindView.setVisibility(update ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPip) {
        super.onPictureInPictureModeChanged(inPip);
        // Only the picture-in-picture state is recorded here; no view changes, and subclasses can
        // read the flag.
        this.inPictureInPicture = inPip;
    }

}
