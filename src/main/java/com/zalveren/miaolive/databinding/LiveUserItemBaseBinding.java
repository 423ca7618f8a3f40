/*
 * Holds typed references to the seven views of a live-user list row, so subclasses and callers can
 * reach them without looking them up. The constructor passes the binding component, root and local
 * field count up to ViewDataBinding and stores each view exactly as given. Every field is final,
 * so the set of views is fixed once the binding is built.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LiveUserItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final com.zalveren.miaolive.ui.view.GradeLevelView gradeLevel;

  @NonNull
  public final android.widget.ImageView liveAnimation;

  @NonNull
  public final android.view.View liveType;

  @NonNull
  public final android.widget.TextView nick;

  @NonNull
  public final android.widget.ImageView sex;

  @NonNull
  public final android.widget.TextView sign;

  @NonNull
  public final com.zalveren.miaolive.ui.view.CircleImageView userHead;

  /**
   * Arguments are stored by position into the field of the same name, and none is checked for
   * null.
   */
  protected LiveUserItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.zalveren.miaolive.ui.view.GradeLevelView gradeLevel
      , android.widget.ImageView liveAnimation
      , android.view.View liveType
      , android.widget.TextView nick
      , android.widget.ImageView sex
      , android.widget.TextView sign
      , com.zalveren.miaolive.ui.view.CircleImageView userHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeLevel = gradeLevel;
    this.liveAnimation = liveAnimation;
    this.liveType = liveType;
    this.nick = nick;
    this.sex = sex;
    this.sign = sign;
    this.userHead = userHead;
  }
}
