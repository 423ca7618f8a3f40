/*
 * Binds a ranking fragment layout that has no variables. It maps twelve views by id into slots 1
 * to 12, puts the root LinearLayout in slot 0, and passes them all to
 * FragmentWaterDiscoveryBinding. Since nothing is bound, executeBindings only consumes the dirty
 * flags, setVariable rejects every id and field changes are ignored. The flag bookkeeping still
 * runs, so hasPendingBindings reports true from construction until the first executeBindings pass.
 */
package com.zalveren.miaolive.databinding;

import android.view.View;

import com.zalveren.wanfenglive.R;

public class RankFragmentBinding extends FragmentWaterDiscoveryBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Every slot except the root comes from a view id, so only the root carries a binding tag.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.swipe_layout, 2);
    sViewsWithIds.put(R.id.stickyLayout, 3);
    sViewsWithIds.put(R.id.top_bg, 4);
    sViewsWithIds.put(R.id.tv_count_l, 5);
    sViewsWithIds.put(R.id.right_bg, 6);
    sViewsWithIds.put(R.id.wind_rank, 7);
    sViewsWithIds.put(R.id.rv_rank, 8);
    sViewsWithIds.put(R.id.last_line, 9);
    sViewsWithIds.put(R.id.rl_activity, 10);
    sViewsWithIds.put(R.id.activity_line, 11);
    sViewsWithIds.put(R.id.recycler_view, 12);
  }

  // views
  private final android.widget.LinearLayout rootLayout;

  public RankFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent,
      View root) {
    // 13 slots: the root at 0 plus the twelve mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private RankFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // localFieldCount 0, because no observable fields are tracked.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[11]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.view.View) bindings[9]
        , (com.app.ui.view.StickyRecyclerView) bindings[12]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
    );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2, the invalidate-all marker, is the only bit in use.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Clearing the flags is the only work here. It ends the pending state that invalidateAll
    // started.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // No variable ids belong to this layout, so every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
