/*
 * Binds the voice room settings screen. It maps sixteen view slots, attaches one numbered click
 * callback to each of eight setting rows, and fills the cover image, room name and three switches
 * from the view model's room info. The three setters and the observed room info LiveData each
 * raise their own dirty bit and schedule a rebind. executeBindings reads the bits once, recomputes
 * only the groups whose bits are set, and derives row visibility from the mode index. Row clicks
 * come back through onItemClick, which forwards them to the listener that is current at click
 * time.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.zalveren.miaolive.events.PositionClickListener;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM;
import com.zalveren.miaolive.util.ImageBinder;
import com.zalveren.wanfenglive.R;

public class RoomSettingBindingImpl extends VoiceRoomSettingBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the two views with ids take slots 14 and 15. Slots 0 to 13 are the root and the
        // views carrying binding expressions, which are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_room_pic, 14);
        sViewsWithIds.put(R.id.tv_room_pwd, 15);
    }

    private final LinearLayout layoutRoot;
    /**
     * One listener per row, each built with this binding and a distinct number that matches a case
     * in onItemClick. They are final and attached once.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;

    public RoomSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private RoomSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed as localFieldCount reserves one observed slot, which the room info LiveData
        // uses at index 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[10]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[12]
            , (PhotoView) bindings[4]
            , (SwitchCompat) bindings[11]
            , (SwitchCompat) bindings[9]
            , (SwitchCompat) bindings[13]
            , (TextView) bindings[2]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            );
        this.announceRow.setTag(null);
        this.guestRow.setTag(null);
        this.lockRow.setTag(null);
        this.micRow.setTag(null);
        this.roomNameRow.setTag(null);
        this.ownerRow.setTag(null);
        this.voiceModeRow.setTag(null);
        this.timeRow.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.roomCover.setTag(null);
        this.micSwitch.setTag(null);
        this.guestSwitch.setTag(null);
        this.lockSwitch.setTag(null);
        this.nameLabel.setTag(null);
        setRootTag(root);
        mCallback4 = new PositionClickListener(this, 4);
        mCallback7 = new PositionClickListener(this, 7);
        mCallback5 = new PositionClickListener(this, 5);
        mCallback1 = new PositionClickListener(this, 1);
        mCallback8 = new PositionClickListener(this, 8);
        mCallback2 = new PositionClickListener(this, 2);
        mCallback6 = new PositionClickListener(this, 6);
        mCallback3 = new PositionClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 means the room info value changed, 0x2 the view model was set,
                // 0x4 the mode index was set, 0x8 the click listener was set, and 0x10 requests a
                // full refresh. Assigning 0x10 replaces any pending bits, but it passes every mask
                // in executeBindings (0x10, 0x13 and 0x14), so nothing is skipped.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(VoiceRoomSettingVM ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 is in mask 0x13, so a new view model makes the next pass fetch its room info
            // LiveData and move the observation to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setModeIndex(Integer ModeIndex) {
        this.modeIndex = ModeIndex;
        synchronized(this) {
            // 0x4 is in mask 0x14, which recomputes the row visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // No mask in executeBindings tests 0x8. The row callbacks read this field when
            // clicked, so a new listener takes effect without rewiring any view.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the room info LiveData, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onRoomInfoChange((MutableLiveData<ChatRoomFollowInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onRoomInfoChange(MutableLiveData<ChatRoomFollowInfo> Object, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the LiveData value itself changing, and returning true makes the base
            // class schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps any bits raised by setters during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceRoomSettingVM viewModel = this.viewModel;
        Integer modeIndex = this.modeIndex;
        View.OnClickListener clickListener = this.clickListener;
        String roomInfoRoomName = null;
        int guestRowVisibility = 0;
        String roomInfoRoomPic = null;
        boolean isSilent = false;
        boolean isWheat8 = false;
        boolean isGiftSum = false;

        // Runs when the LiveData value, the view model or a full refresh is dirty. With a null
        // view model, null is registered, which drops any earlier observation, every switch ends
        // unchecked, and the name and picture are null.
        if ((dirtyFlags & 0x13L) != 0) {
            MutableLiveData<ChatRoomFollowInfo> roomInfo = null;
            if (viewModel != null) {
                roomInfo = viewModel.getRoomInfo();
            }
            // Registering on each pass keeps slot 0 pointed at the current LiveData. Its changes
            // arrive only while the binding has a lifecycle owner.
            updateLiveDataRegistration(0, roomInfo);

            ChatRoomFollowInfo roomInfoGetValue = null;
            if (roomInfo != null) {
                roomInfoGetValue = roomInfo.getValue();
            }

            int roomInfoIsWheat8 = 0;
            int roomInfoIsGiftSum = 0;
            int roomInfoIsAuto = 0;
            if (roomInfoGetValue != null) {
                roomInfoIsWheat8 = roomInfoGetValue.getIsWheat8();
                roomInfoRoomName = roomInfoGetValue.getRoomName();
                roomInfoIsGiftSum = roomInfoGetValue.getIsGiftSum();
                roomInfoRoomPic = roomInfoGetValue.getRoomPic();
                roomInfoIsAuto = roomInfoGetValue.getIsAuto();
            }
            // Only the value 1 counts as on. 0, 2 or any other value turns the switch off, and so
            // does a missing room info value.
            isWheat8 = roomInfoIsWheat8 == 1;
            isGiftSum = roomInfoIsGiftSum == 1;
            isSilent = roomInfoIsAuto == 1;
        }

        // Mode 100 shows the guest rows; modes 100 and 90 show the announce and timing rows.
        int modeIndexValue;
        // Outside mask 0x14 these defaults are never applied, because visibility is set only under
        // the same mask.
        boolean isMode100;
        if ((dirtyFlags & 0x14L) != 0) {
            // A null mode index unboxes to 0, which matches neither mode and hides all five rows.
            modeIndexValue = ViewDataBinding.safeUnbox(modeIndex);
            isMode100 = modeIndexValue == 100;
            if (isMode100) {
                    // The 0x80 to 0x400 bits exist only in this local copy and steer the checks
                    // below. 0x200 is set only when the mode is not 100.
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            guestRowVisibility = isMode100 ? View.VISIBLE : View.GONE;
        } else {
            modeIndexValue = 0;
            isMode100 = false;
        }

        // Mode 90 sets 0x200, so this is true: the announce and time rows show while the guest,
        // mic and room name rows hide. Mode 100 leaves 0x200 clear, so this starts false and is
        // forced true below. Mode 50 gives false, and all five rows hide.
        boolean showAnnounceRow = (dirtyFlags & 0x200L) != 0 && modeIndexValue == 90;
        int announceRowVisibility;
        if ((dirtyFlags & 0x14L) != 0) {
            if (isMode100) {
                showAnnounceRow = true;
            }
            if (showAnnounceRow) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
            announceRowVisibility = showAnnounceRow ? View.VISIBLE : View.GONE;
        } else {
            announceRowVisibility = 0;
        }

        if ((dirtyFlags & 0x10L) != 0) {
                // Listeners are attached only on a full refresh, since the callbacks never change.
                // The callback number for each row is 1 guestRow, 2 micRow, 3 announceRow, 4
                // roomNameRow, 5 lockRow, 6 voiceModeRow, 7 ownerRow and 8 timeRow.
                this.announceRow.setOnClickListener(mCallback3);

                this.guestRow.setOnClickListener(mCallback1);

                this.lockRow.setOnClickListener(mCallback5);

                this.micRow.setOnClickListener(mCallback2);

                this.roomNameRow.setOnClickListener(mCallback4);

                this.ownerRow.setOnClickListener(mCallback7);

                this.voiceModeRow.setOnClickListener(mCallback6);

                this.timeRow.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // Only these five rows change visibility, and timeRow follows the announce row.
            // lockRow, ownerRow and voiceModeRow keep whatever the layout gave them.
            this.announceRow.setVisibility(announceRowVisibility);
            this.guestRow.setVisibility(guestRowVisibility);
            this.micRow.setVisibility(guestRowVisibility);
            this.roomNameRow.setVisibility(guestRowVisibility);
            this.timeRow.setVisibility(announceRowVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The mic switch follows isAuto, the guest switch isWheat8 and the lock switch
            // isGiftSum. The switch and text adapters skip a view whose current value already
            // matches.
            ImageBinder.setPhotoImage(this.roomCover, roomInfoRoomPic);
            CompoundButtonBindingAdapter.setChecked(this.micSwitch, isSilent);
            CompoundButtonBindingAdapter.setChecked(this.guestSwitch, isWheat8);
            CompoundButtonBindingAdapter.setChecked(this.lockSwitch, isGiftSum);
            TextViewBindingAdapter.setText(this.nameLabel, roomInfoRoomName);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 2: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 1: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 6: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 4: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 3: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 7: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
            case 8: {
                View.OnClickListener clickListener = this.clickListener;
                if (clickListener != null) {
                    clickListener.onClick(callbackArg_0);
                }
            }
            break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Returns true for clickListener, modeIndex and viewModel and false for any other id. A
        // value of the wrong type fails its cast.
        if (com.zalveren.miaolive.BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (com.zalveren.miaolive.BR.modeIndex == variableId) {
            setModeIndex((Integer) variable);
        }
        else if (com.zalveren.miaolive.BR.viewModel == variableId) {
            setViewModel((com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
