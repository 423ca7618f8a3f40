/*
 * Holds the views of a lottery send form: an anchor id input, text views, a time list, a send
 * icon, a send button and two layouts included from the same type layout. The protected
 * constructor stores each view and registers each included binding as contained, so that rebind
 * requests from either include pass through this binding. No data variables are declared here.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LotterySendBinding extends ViewDataBinding {
  public final Button sendButton;

  public final AppCompatEditText anchorIdInput;

  /**
   * typeOneLayout and typeTwoLayout share the binding class IncludeLotteryType2Binding but are
   * separate instances bound to two separate included views.
   */
  public final IncludeLotteryType2Binding typeOneLayout;

  public final IncludeLotteryType2Binding typeTwoLayout;

  public final NestedScrollView scrollView;

  public final RecyclerView timeRecycler;

  public final ImageView sendIcon;

  public final TextView anchorNameText;

  public final TextView contentText;

  public final TextView giftNameText;

  protected LotterySendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sendButton, AppCompatEditText anchorIdInput, IncludeLotteryType2Binding typeOneLayout,
      IncludeLotteryType2Binding typeTwoLayout, NestedScrollView scrollView,
      RecyclerView timeRecycler, ImageView sendIcon, TextView anchorNameText, TextView contentText,
      TextView giftNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.anchorIdInput = anchorIdInput;
    this.typeOneLayout = typeOneLayout;
    // Each included binding is registered right after its field is assigned, so the field is never
    // null when it is registered.
    setContainedBinding(this.typeOneLayout);
    this.typeTwoLayout = typeTwoLayout;
    setContainedBinding(this.typeTwoLayout);
    this.scrollView = scrollView;
    this.timeRecycler = timeRecycler;
    this.sendIcon = sendIcon;
    this.anchorNameText = anchorNameText;
    this.contentText = contentText;
    this.giftNameText = giftNameText;
  }
}
