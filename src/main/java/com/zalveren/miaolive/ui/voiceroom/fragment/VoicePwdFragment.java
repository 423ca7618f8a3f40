/*
 * Collects a room password and sends it to RoomActivity.enterRoom, along with the room id, server
 * id and room type held in the activity-scoped RoomViewModel. Cancelling hides the keyboard and
 * finishes the host activity. A soft-keyboard detector on the password view adds a 100dp bottom
 * margin to the password container while the keyboard is visible, and removes it when the keyboard
 * hides. VoicePwView reports its input length through onInputChanged.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.VoicePwDialogBinding;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.ui.voiceroom.view.VoicePwView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.SoftKeyboardDetector;
import com.zalveren.wanfenglive.R;

public class VoicePwdFragment extends BaseFragment implements View.OnClickListener, VoicePwView.EditStatusListener {

    private RoomViewModel viewModel;
    private VoicePwDialogBinding binding;
    private SoftKeyboardDetector keyboardHelper;

    public static VoicePwdFragment newInstance() {
        Bundle args = new Bundle();
        VoicePwdFragment fragment = new VoicePwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity-scoped, so the room fields read on confirm are whatever the host activity
        // stored in the shared model.
        viewModel = getActivityViewModel(RoomViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_password_verfy, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.rootLayout.setEnabled(false);
        binding.voicePwView.setEditStatusListener(this);
        keyboardHelper = new SoftKeyboardDetector(binding.voicePwView);
        keyboardHelper.setListener(this::onKeyboardHeightChanged);
    }

    /**
     * Only the bottom margin changes: 100dp converted to pixels while the keyboard is visible, and
     * 0 once it hides.
     */
    private void onKeyboardHeightChanged(boolean visible, int height) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.pwdContainer.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, visible ? DensityUtil.dp2px(100.0F) : 0);
        binding.pwdContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides the keyboard as the view is torn down, so it does not stay over the activity.
        KeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onClick(View v) {
        // The cast requires the fragment to be hosted by RoomActivity, and any other host throws
        // ClassCastException here.
        RoomActivity activity = (RoomActivity) getActivity();
        switch (v.getId()) {
            // Clicks on this view are consumed and do nothing.
            case R.id.constraint:
                break;
            case R.id.tv_sure:
                String inputPw = binding.voicePwView.getInputPw();
                // The typed password is passed exactly as read, with no length check in this
                // method.
                activity.enterRoom(viewModel.getRoomId(), viewModel.getServerId(), viewModel.roomType, inputPw);
                break;

            case R.id.tv_cancel:
                KeyboardUtils.hideKeyboard(getActivity());
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;

        }
    }

    @Override
    public void onInputChanged(int inputLength) {
        // cancelText is enabled only when exactly 4 characters have been entered.
        binding.cancelText.setEnabled(inputLength == 4);
    }
}
