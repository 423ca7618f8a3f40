/*
 * Dialog for changing the user's gender: it preselects the stored sex, tracks the radio choice in
 * selectedSex, and on OK sends a change request through BaseSocket. The reply arrives later as an
 * EventModifyGender on the EventBus, which is why onCreate registers for events. onEvent then
 * updates User, notifies the optional listener and closes the dialog. Sex codes are 1 for male, 0
 * for female and -1 for none chosen.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.GenderDialogBinding;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventModifyGender;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModifySexDialogFragment extends BaseDialogFragment {

    /**
     * Choice currently ticked in the dialog (1 male, 0 female, -1 nothing); it is compared with
     * currentSex when OK is tapped.
     */
    private int selectedSex = -1;
    /**
     * The user's sex when the view was created, used to detect an unchanged choice.
     */
    private int currentSex = -1;
    private OnModifyGenderListener listener;
    private GenderDialogBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_modify_sex_information, container, false);
        binding.setClickListener(this::onOptionClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a user the radios stay as inflated, the check listener is never attached, and
        // both fields remain -1.
        if (User.get() == null) return;
        currentSex = User.get().getSex();
        // Copies the stored sex into the radio pair; any value other than 1 or 0 leaves both
        // buttons unchecked.
        if (currentSex == 1) {
            binding.rbMale.setChecked(true);
            binding.rbFemale.setChecked(false);
            selectedSex = 1;
        } else if (currentSex == 0) {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(true);
            selectedSex = 0;
        } else {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(false);
            selectedSex = -1;
        }
        binding.rgSex.setOnCheckedChangeListener(this::onSexChecked);
    }

    /**
     * Any checked id other than the male button counts as female, so this handler only ever sets 1
     * or 0.
     */
    private void onSexChecked(RadioGroup group, int checkedId) {
        if (binding.rbMale.getId() == checkedId) {
            binding.rbMale.setChecked(true);
            binding.rbFemale.setChecked(false);
            selectedSex = 1;
        } else {
            binding.rbMale.setChecked(false);
            binding.rbFemale.setChecked(true);
            selectedSex = 0;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventModifyGender event) {
        if (event.getnStatus() == 1) {
            ToastUtil.showToastText(getActivity().getString(R.string.modify_success));
            // On success the user's sex is updated and setCanModGender(0) is applied together.
            User.get().setCanModGender(0);
            User.get().setSex(event.getnGender());
            if(null != listener){
                listener.modifyGender(event.getnGender());
            }
        } else {
            ToastUtil.showToastText(getActivity().getString(R.string.modify_failed));
        }
        // dismissAllowingStateLoss lets the close go through even if the event lands after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    public void onOptionClick(View v) {
        // Drops taps that ClickThrottle reports as repeats.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ok:
                // The network check runs first, so a tap while offline only shows an error and
                // leaves the dialog open.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.showToastRes(R.string.network_error);
                    return;
                }
                // Example: with a stored sex of 1 and male still ticked, the current-sex string is
                // shown and no request is sent.
                if (currentSex == selectedSex) {
                    Boolean status = selectedSex == 1;
                    String sex = status ? getActivity().getString(R.string.current_sex_boy) : getActivity().getString(R.string.current_sex_girl);
                    ToastUtil.showToastText(sex);
                } else if (selectedSex == -1) {
                    ToastUtil.showToastText(getActivity().getString(R.string.choose_sex));
                } else {
                    // The dialog stays open here; it closes in onEvent once the reply arrives.
                    BaseSocket.getInstance().changeUserGender(selectedSex);
                }
                break;
            case R.id.cancel:
                dismissAllowingStateLoss();
                break;
            default:
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // Fixes the dialog width at 295dp converted to pixels, with the height wrapping the
            // content.
            window.setLayout(DensityUtil.dpToPx(295f), WindowManager.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawableResource(R.drawable.shape_white_5dp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Callback for the caller, which receives the new gender code after a successful change.
     */
    public interface OnModifyGenderListener {
        void modifyGender(int iUserGender);
    }


    public void setModifyGenderListener(OnModifyGenderListener listener){
        this.listener=listener;
    }

}
