/*
 * Declares the view references for a room-information screen: an action button, a logo, several
 * constraint-layout rows, text labels and a group, plus a bindable click listener. The constructor
 * receives each view from a concrete subclass and stores it, then copies four of them into second
 * field names so that both names reach the same object. Concrete subclasses implement
 * setClickListener to store the listener and schedule a rebind. getClickListener only returns
 * whatever was last stored, which is null until a setter runs.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.ui.view.PhotoView;

public abstract class RoomInfoBinding extends ViewDataBinding {
  public final Button actionButton;

  public final Group ownerGroup;

  public final PhotoView roomLogo;

  public final ConstraintLayout nameLayout;

  public final ConstraintLayout noticeLayout;

  public final ConstraintLayout timeLayout;

  public final ConstraintLayout ownerLayout;

  public final ConstraintLayout logoLayout;

  public final TextView noticeTitle;

  public final TextView roomName;

  public final TextView roomNotice;

  public final TextView roomTime;
    /** Same view as {@link #ownerGroup}. */
    public final Group groupOwner;
    /** Same view as {@link #roomName}. */
    public final android.widget.TextView tvRoomName;
    /** Same view as {@link #roomNotice}. */
    public final android.widget.TextView tvRoomNotice;
    /** Same view as {@link #roomTime}. */
    public final android.widget.TextView tvRoomTime;

  /**
   * Marked bindable so observers can be told when a subclass setter replaces it; it stays null
   * until setClickListener assigns it.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  protected RoomInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, Group ownerGroup, PhotoView roomLogo, ConstraintLayout nameLayout,
      ConstraintLayout noticeLayout, ConstraintLayout timeLayout, ConstraintLayout ownerLayout,
      ConstraintLayout logoLayout, TextView noticeTitle, TextView roomName, TextView roomNotice,
      TextView roomTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.ownerGroup = ownerGroup;
    this.roomLogo = roomLogo;
    this.nameLayout = nameLayout;
    this.noticeLayout = noticeLayout;
    this.timeLayout = timeLayout;
    this.ownerLayout = ownerLayout;
    this.logoLayout = logoLayout;
    this.noticeTitle = noticeTitle;
    this.roomName = roomName;
    this.roomNotice = roomNotice;
    this.roomTime = roomTime;
        // Each alias is final and is assigned from the same argument as its twin, so the pair can
        // never point at different views.
        this.groupOwner = ownerGroup;
        this.tvRoomName = roomName;
        this.tvRoomNotice = roomNotice;
        this.tvRoomTime = roomTime;
  }

  /**
   * Implementations must store the listener and mark the binding dirty so the next binding pass
   * applies it to the views.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }
}
