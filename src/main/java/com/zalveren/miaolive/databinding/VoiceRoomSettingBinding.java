/*
 * Declares the views of a voice-room settings layout, namely eight constraint-layout rows, a cover
 * image, three switches and three labels, together with three bindable values: a view model, a
 * mode index and a click listener. The constructor stores each view passed from the concrete
 * subclass, then copies the three switches and the name label into second field names that refer
 * to the same objects. Subclasses implement the three setters. The getters only return the last
 * stored value, which is null until a setter runs.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM;

public abstract class VoiceRoomSettingBinding extends ViewDataBinding {
  public final ConstraintLayout voiceModeRow;

  public final ConstraintLayout micRow;

  public final ConstraintLayout guestRow;

  public final ConstraintLayout roomNameRow;

  public final ConstraintLayout announceRow;

  public final ConstraintLayout lockRow;

  public final ConstraintLayout timeRow;

  public final ConstraintLayout ownerRow;

  public final PhotoView roomCover;

  public final SwitchCompat micSwitch;

  public final SwitchCompat guestSwitch;

  public final SwitchCompat lockSwitch;

  public final TextView nameLabel;

  public final TextView noticeLabel;

  public final TextView timeLabel;
    /** Same view as {@link #micSwitch}. */
    public final androidx.appcompat.widget.SwitchCompat switchAutoUp;
    /** Same view as {@link #guestSwitch} (the boss-seat row's switch, checked by isWheat8). */
    public final androidx.appcompat.widget.SwitchCompat switchBoss;
    /** Same view as {@link #lockSwitch} (the gift-counter row's switch, checked by isGiftSum). */
    public final androidx.appcompat.widget.SwitchCompat switchCounter;
    /** Same view as {@link #nameLabel}. */
    public final android.widget.TextView tvRoomName;

  /**
   * Bindable so that observers can be notified when a subclass setter replaces it.
   */
  @Bindable
  protected VoiceRoomSettingVM viewModel;

  /**
   * A boxed Integer, so it is null until setModeIndex runs; callers that unbox the result of
   * getModeIndex need to handle null first.
   */
  @Bindable
  protected Integer modeIndex;

  @Bindable
  protected View.OnClickListener clickListener;

  protected VoiceRoomSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout voiceModeRow, ConstraintLayout micRow, ConstraintLayout guestRow,
      ConstraintLayout roomNameRow, ConstraintLayout announceRow, ConstraintLayout lockRow,
      ConstraintLayout timeRow, ConstraintLayout ownerRow, PhotoView roomCover,
      SwitchCompat micSwitch, SwitchCompat guestSwitch, SwitchCompat lockSwitch, TextView nameLabel,
      TextView noticeLabel, TextView timeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voiceModeRow = voiceModeRow;
    this.micRow = micRow;
    this.guestRow = guestRow;
    this.roomNameRow = roomNameRow;
    this.announceRow = announceRow;
    this.lockRow = lockRow;
    this.timeRow = timeRow;
    this.ownerRow = ownerRow;
    this.roomCover = roomCover;
    this.micSwitch = micSwitch;
    this.guestSwitch = guestSwitch;
    this.lockSwitch = lockSwitch;
    this.nameLabel = nameLabel;
    this.noticeLabel = noticeLabel;
    this.timeLabel = timeLabel;
        // The alias fields are final and are set only in this constructor, so they can never later
        // diverge from the fields above.
        this.switchAutoUp = micSwitch;
        this.switchBoss = guestSwitch;
        this.switchCounter = lockSwitch;
        this.tvRoomName = nameLabel;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setViewModel(VoiceRoomSettingVM viewModel);

  /**
   * Declared abstract so each concrete binding decides how a new index is stored and when the
   * views are rebound.
   */
  public abstract void setModeIndex(Integer modeIndex);

    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

    public Integer getModeIndex() {
        return modeIndex;
    }

    public com.zalveren.miaolive.ui.voiceroom.model.VoiceRoomSettingVM getViewModel() {
        return viewModel;
    }
}
