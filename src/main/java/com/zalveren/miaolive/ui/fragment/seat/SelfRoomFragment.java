/*
 * Holds the hide settings and binds two switches to them. The RoomHideInfo comes from the
 * arguments, or is a fresh default one. Each toggle goes through post, which updates the shared
 * RoomHideInfo, marks it changed and posts an EventHideState carrying the index. Subclasses reuse
 * this flow by overriding roomIndex and the two state getters. A room-exit message with a nonzero
 * reason removes the fragment from its parent.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.databinding.SwitchSettingsBinding;
import com.zalveren.miaolive.model.RoomHideInfo;
import com.zalveren.miaolive.model.event.EventHideState;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hide settings for this room: hide me in this room's audience list (index 0) and hide my entry
 * notice in this room (index 1). Each switch posts an EventHideState the room applies. The
 * starting values come from the "event_hide_state" argument (a RoomHideInfo).
 */
public class SelfRoomFragment extends BaseFragment {

    protected SwitchSettingsBinding binding;
    /**
     * The same object can be reached by other code holding the argument Bundle; post changes it in
     * place.
     */
    protected RoomHideInfo hideInfo;

    public static SelfRoomFragment newInstance(Bundle bundle) {
        SelfRoomFragment fragment = new SelfRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key holds a RoomHideInfo even though its name mentions the event type.
            hideInfo = (RoomHideInfo) getArguments().getSerializable("event_hide_state");
        }
        // Without one in the arguments, the switches start from a default RoomHideInfo.
        if (hideInfo == null) {
            hideInfo = new RoomHideInfo();
        }
        registerEventBus();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_user_hide_setting, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The starting values are set before the listeners are attached, so restoring them posts
        // no events.
        binding.roomSwitch.setChecked(roomState());
        binding.enterSwitch.setChecked(enterState());
        // The room switch uses roomIndex() and the entry switch uses roomIndex() + 1. The base
        // class returns 0 and gives 0 and 1; a subclass returning 2 gives 2 and 3.
        binding.roomSwitch.setOnCheckedChangeListener((b, checked) -> post(roomIndex(), checked));
        binding.enterSwitch.setOnCheckedChangeListener((b, checked) -> post(roomIndex() + 1, checked));
    }

    /**
     * Subclasses override this to move both switches to another pair of indexes.
     */
    protected int roomIndex() {
        return 0;
    }

    protected boolean roomState() {
        return hideInfo.isSelfRoomState();
    }

    protected boolean enterState() {
        return hideInfo.isSelfEnterState();
    }

    private void post(int index, boolean checked) {
        EventHideState event = new EventHideState(index);
        // The index picks the one field changed in both the stored info and the event.
        switch (index) {
            case 0:
                hideInfo.setSelfRoomState(checked);
                event.setSelfRoomState(checked);
                break;
            case 1:
                hideInfo.setSelfEnterState(checked);
                event.setSelfEnterState(checked);
                break;
            case 2:
                hideInfo.setAllRoomState(checked);
                event.setAllRoomState(checked);
                break;
            // Index 3, and any other value not listed, is treated as the all-rooms entry setting.
            default:
                hideInfo.setAllEnterState(checked);
                event.setAllEnterState(checked);
                break;
        }
        // Every toggle marks the info as changed, even when it is switched back.
        hideInfo.setChanged(true);
        EventBus.getDefault().post(event);
    }

    /** Leaving the room (code 20003 with a reason, or a forced exit) closes the settings. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        // Only a 20003 message whose content is a nonzero Integer acts; a zero or non-Integer
        // content is ignored, as is a fragment with no parent.
        if (event.getMsgType() == 20003 && event.getMsgContent() instanceof Integer
                && (Integer) event.getMsgContent() != 0 && getParentFragment() != null) {
            // The fragment is removed through the parent's child manager without a state check, so
            // it works even after the parent's state was saved.
            getParentFragment().getChildFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
