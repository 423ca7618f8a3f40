/*
 * Pre-broadcast dialog where the host picks a share target, toggles local sharing, switches
 * camera, opens beauty settings, exits or starts the live. The chosen target is an id 1..7, or 0
 * for none, held in selectedShare; minus one, it indexes three parallel arrays (shareIcons,
 * disabledShareIcons, enabledShareIcons), so all three and the click ids must keep the same order.
 * Start and exit go to the StateListener from setListener, while a camera switch posts an
 * EventLive on the default EventBus. When isOverseas or isMoreinApp is true, QQ, Qzone and Weibo
 * are hidden and Facebook (6) is preselected; otherwise Facebook and Line are hidden and Moments
 * (2) is preselected.
 */
package com.zalveren.miaolive.live;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.DismissListener;
import com.zalveren.miaolive.callback.StateListener;
import com.zalveren.miaolive.databinding.LiveShareBinding;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.fragment.BeautyFragment;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.miaolive.util.StatusBarUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class LiveDialogFragment extends DialogFragment implements View.OnClickListener, DismissListener {

    private LiveShareBinding binding;
    private ImageView[] shareIcons;
    private StateListener listener;

    /**
     * 0 means no target selected; 1..7 follow the click ids in onClick.
     */
    private int selectedShare = 0;
    private int[] disabledShareIcons;
    private int[] enabledShareIcons;
    /**
     * Starts on and is flipped by each tap on the local button.
     */
    private boolean localShareOn = true;
    /**
     * True for the 500 ms after a camera tap; further taps are ignored meanwhile.
     */
    private boolean cameraSwitching;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Order is WeChat, Moments, QQ, Qzone, Weibo, Facebook, Line, matching shareIcons and
        // share ids 1..7.
        disabledShareIcons = new int[]{R.drawable.start_share_weixin_disable, R.drawable.start_share_friend_disable,
                R.drawable.start_share_qq_disable, R.drawable.start_share_qzone_disable, R.drawable.start_share_weibo_disable,
                R.drawable.start_share_facebook_disable, R.drawable.line_enable};
        enabledShareIcons = new int[]{R.drawable.start_share_weixin, R.drawable.start_share_friend,
                R.drawable.start_share_qq, R.drawable.start_share_qzone, R.drawable.start_share_weibo,
                R.drawable.start_share_facebook, R.drawable.line_enable2};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_preview, container, false);
        binding.setListener(this);
        // Views are listed in share-id order, not in the numeric order of their binding names.
        shareIcons = new ImageView[]{binding.shareImageEight, binding.shareImageSix, binding.shareImageSeven, binding.shareImageTen,
                binding.shareImageNine, binding.shareImageThree, binding.shareImageFour};

        // Must run after shareIcons is built, since it hides entries by index.
        updateShareVisibility();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so shareIcons exists; selectedShare is still 0, so no icon is
        // reset first.
        selectShare(AppHolder.getInstance().isOverseas() || AppFlavor.isMoreinApp() ? 6 : 2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wechat:
                selectShare(1);
                break;
            case R.id.moments:
                selectShare(2);
                break;
            case R.id.qq:
                selectShare(3);
                break;
            case R.id.zone:
                selectShare(4);
                break;
            case R.id.weibo:
                selectShare(5);
                break;
            case R.id.facebook:
                selectShare(6);
                break;
            case R.id.line:
                selectShare(7);
                break;
            case R.id.local:
                // Each tap flips the flag and swaps the icon to match.
                localShareOn = !localShareOn;
                binding.shareImageFive.setImageResource(localShareOn ? R.drawable.share_local : R.drawable.share_local_no);
                break;
            case R.id.exit:
                exitLive();
                break;
            case R.id.camera:
                switchCamera();
                break;
            case com.zalveren.wanfenglive.R.id.start:
                MobclickAgent.onEvent(getActivity(), "show_start_click");
                startLive();
                break;
            case R.id.btn_beauty_face:
                // Looks up the broadcast fragment by its simple class name in the parent manager;
                // if none is found, the tap does nothing.
                LiveBroadcastFragment broadcastFragment = (LiveBroadcastFragment) getParentFragmentManager().findFragmentByTag(LiveBroadcastFragment.class.getSimpleName());
                if (broadcastFragment != null) {
                    broadcastFragment.showBeautyDialog();
                }
                break;
        }
    }

    /**
     * Resets the current icon, then toggles: with 2 selected, tapping 2 leaves 0 selected, while
     * tapping 5 resets 2's icon and lights 5. shareId must be 1..7.
     */
    private void selectShare(int shareId) {
        if (selectedShare != 0) {
            shareIcons[selectedShare - 1].setImageResource(disabledShareIcons[selectedShare - 1]);
        }
        if (shareId == selectedShare) {
            selectedShare = 0;
            return;
        }
        selectedShare = shareId;
        shareIcons[selectedShare - 1].setImageResource(enabledShareIcons[selectedShare - 1]);

    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    private void exitLive() {
        // Requires setListener to have been called before exit is tapped.
        listener.onStateReset();
    }

    private void startLive() {
        // Sends the current share id, 0 if none, and the local-share flag.
        listener.onSelectionChanged(selectedShare, localShareOn);
    }

    //切换摄像头时先换成切换中的图标，500ms 后恢复
    private void switchCamera() {
        if (cameraSwitching) {
            return;
        }
        cameraSwitching = true;

        if (binding.shareImageOne != null) {
            binding.shareImageOne.setImageResource(R.drawable.icon_change_camering);
            // resetCameraIcon restores the icon and clears cameraSwitching after 500 ms.
            binding.shareImageOne.postDelayed(this::resetCameraIcon, 500);
        }

        // The event is posted even when the camera icon view is absent.
        postLiveEvent(new EventLive(272));
    }

    private void resetCameraIcon() {
        if (binding.shareImageOne != null) {
            binding.shareImageOne.setImageResource(R.drawable.icon_change_camera);
        }
        cameraSwitching = false;
    }

    public void postLiveEvent(EventLive liveEvent) {
        EventBus.getDefault().post(liveEvent);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Back press finishes the hosting activity before the dialog's own back handling runs.
        Dialog dialog = new Dialog(getActivity(), R.style.ActivityDialog_Transparent) {
            @Override
            public void onBackPressed() {
                LiveDialogFragment.this.getActivity().finish();
                super.onBackPressed();
            }
        };
        StatusBarUtil.applyStyle(dialog.getWindow());
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void updateShareVisibility() {
        if (AppHolder.getInstance().isOverseas() || AppFlavor.isMoreinApp()) {
            // Indices 2..4 are QQ, Qzone and Weibo, leaving WeChat, Moments, Facebook and Line
            // visible.
            for (int i = 2; i <= 4; i++) {
                shareIcons[i].setVisibility(View.GONE);
            }
        } else {
            shareIcons[5].setVisibility(View.GONE);
            shareIcons[6].setVisibility(View.GONE);
        }
    }


    @Override
    public void onDismiss(String tag) {
        // Only the beauty fragment's dismissal brings the share group back, undoing
        // hideBeautyButton.
        if (BeautyFragment.class.getSimpleName().equals(tag)) {
            if (binding.shareGroup != null)
                binding.shareGroup.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs the binding, so it must not be called before onCreateView.
     */
    public void hideBeautyButton() {
        binding.shareGroup.setVisibility(View.GONE);
    }
}
