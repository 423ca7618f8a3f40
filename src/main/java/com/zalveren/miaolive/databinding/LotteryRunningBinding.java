/*
 * Holds the views of a running-lottery panel. These include ConstraintLayout groups for the
 * animation, lottery and no-person states, a bottom barrier and a user RecyclerView. There are
 * also a close button and texts and images for the draw result and the lucky person. The
 * constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores the twenty-two views in the order given. No bindable variables are declared, so what the
 * panel shows depends on writes to these views rather than on binding variables.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LotteryRunningBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout Group sets visibility on all the views it references, so hiding the group
   * hides the whole set.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group animGroup;

  @NonNull
  public final android.widget.TextView animText;

  /**
   * A Barrier places itself at the outer edge of the views it references, and other views can be
   * constrained to it.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier bottomBarrier;

  @NonNull
  public final android.widget.ImageView closeButton;

  @NonNull
  public final android.widget.ImageView ivLotteryAnim;

  @NonNull
  public final android.widget.ImageView tabTypeOne;

  @NonNull
  public final android.widget.ImageView ivLuckyPerson;

  @NonNull
  public final android.view.View invalidView;

  @NonNull
  public final androidx.constraintlayout.widget.Group lotteryGroup;

  @NonNull
  public final androidx.constraintlayout.widget.Group noPersonGroup;

  @NonNull
  public final android.widget.TextView noPersonText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView userList;

  @NonNull
  public final android.view.View tabTypeTwo;

  @NonNull
  public final android.view.View waitingView;

  @NonNull
  public final android.widget.TextView tvAllRoomTitle;

  @NonNull
  public final android.widget.TextView tvIdx;

  @NonNull
  public final android.widget.TextView resultTitle;

  @NonNull
  public final android.widget.TextView resultLayout;

  @NonNull
  public final android.widget.TextView resultTip;

  @NonNull
  public final android.widget.TextView tvLuckyPersonTitle;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.ImageView resultImage;

  /**
   * Many arguments share a type, such as Group, TextView or ImageView. Swapping two of them
   * compiles cleanly but binds the wrong view, so the order must match the callers.
   */
  protected LotteryRunningBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.Group animGroup
      , android.widget.TextView animText
      , androidx.constraintlayout.widget.Barrier bottomBarrier
      , android.widget.ImageView closeButton
      , android.widget.ImageView ivLotteryAnim
      , android.widget.ImageView tabTypeOne
      , android.widget.ImageView ivLuckyPerson
      , android.view.View invalidView
      , androidx.constraintlayout.widget.Group lotteryGroup
      , androidx.constraintlayout.widget.Group noPersonGroup
      , android.widget.TextView noPersonText
      , androidx.recyclerview.widget.RecyclerView userList
      , android.view.View tabTypeTwo
      , android.view.View waitingView
      , android.widget.TextView tvAllRoomTitle
      , android.widget.TextView tvIdx
      , android.widget.TextView resultTitle
      , android.widget.TextView resultLayout
      , android.widget.TextView resultTip
      , android.widget.TextView tvLuckyPersonTitle
      , android.widget.TextView tvName
      , android.widget.ImageView resultImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animGroup = animGroup;
    this.animText = animText;
    this.bottomBarrier = bottomBarrier;
    this.closeButton = closeButton;
    this.ivLotteryAnim = ivLotteryAnim;
    this.tabTypeOne = tabTypeOne;
    this.ivLuckyPerson = ivLuckyPerson;
    this.invalidView = invalidView;
    this.lotteryGroup = lotteryGroup;
    this.noPersonGroup = noPersonGroup;
    this.noPersonText = noPersonText;
    this.userList = userList;
    this.tabTypeTwo = tabTypeTwo;
    this.waitingView = waitingView;
    this.tvAllRoomTitle = tvAllRoomTitle;
    this.tvIdx = tvIdx;
    this.resultTitle = resultTitle;
    this.resultLayout = resultLayout;
    this.resultTip = resultTip;
    this.tvLuckyPersonTitle = tvLuckyPersonTitle;
    this.tvName = tvName;
    this.resultImage = resultImage;
  }
}
