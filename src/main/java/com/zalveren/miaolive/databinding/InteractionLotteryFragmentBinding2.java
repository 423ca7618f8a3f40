/*
 * Concrete binding for the lottery fragment. It maps seven slots, two of which are nested
 * option-row bindings built from the include table, and it coordinates them with its own state.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding first and then on
 * chatLayout and followLayout, so the fragment and its two children are invalidated, queried and
 * rebound together.
 */
package com.zalveren.miaolive.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.BR;
import com.zalveren.wanfenglive.R;

public class InteractionLotteryFragmentBinding2 extends InteractionLotteryFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The two include_lottery_type2 layouts (chat and follow options) sit in the root, slots 2 and 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(0,
        new String[] {"include_lottery_type2", "include_lottery_type2"},
        new int[] {2, 4},
        new int[] {R.layout.include_lottery_type2, R.layout.include_lottery_type2});
    sViewsWithIds = null;
  }

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1;

  public InteractionLotteryFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots: 0 is the root, 1 chatContentEdit, 2 the chat include, 3 contentText, 4 the
    // follow include, 5 sendButton and 6 timeList.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private InteractionLotteryFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 2 and 4 hold binding objects built from the include table rather than views, which is
    // why they are cast to IncludeLotteryType2Binding.
    super(bindingComponent, root, 2
        , (android.widget.EditText) bindings[1]
        , (IncludeLotteryType2Binding) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (IncludeLotteryType2Binding) bindings[4]
        , (android.widget.Button) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.chatContentEdit.setTag(null);
    this.contentText.setTag(null);
    this.sendButton.setTag(null);
    // The include slots hold bindings, not views, so no tags are cleared for them here.
    this.timeList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated before this binding's requestRebind, so the one scheduled pass
    // finds them dirty as well.
    chatLayout.invalidateAll();
    followLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work if this binding or either child has any; the children are only asked
    // once this binding's own flags are zero.
    return chatLayout.hasPendingBindings() || followLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    variableSet = false;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Runs each child's pending bindings in the same pass, chat first and then follow, after this
    // binding's own flags have been cleared.
    executeBindingsOn(chatLayout);
    executeBindingsOn(followLayout);
  }
}
