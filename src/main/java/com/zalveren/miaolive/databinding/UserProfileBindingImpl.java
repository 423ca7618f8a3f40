/*
 * Binds the user profile layout to UserInfoBinding4: a NestedScrollView root with an account row
 * that includes a banner layout. It has no variables of its own. Its dirty bits only record a full
 * invalidate (0x2) or a change reported by the banner (0x1). invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each pass through to the banner, so the banner is
 * refreshed whenever this binding is.
 */
package com.zalveren.miaolive.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.GradeLevelView;
import com.zalveren.wanfenglive.R;

@SuppressLint("RestrictedApi")
public class UserProfileBindingImpl extends UserInfoBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayoutCompat accountLayout;
    private long mDirtyFlags;

    static {
        // Slot 1, the account LinearLayoutCompat, includes layout_banner_in into slot 2. The eight
        // id lookups fill slots 3 to 10, which gives the 11 slots allocated.
        sIncludes = new IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[]{"layout_banner_in"}, new int[]{2}, new int[]{R.layout.layout_banner_in});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_head, 3);
        sViewsWithIds.put(R.id.account_left, 4);
        sViewsWithIds.put(R.id.coin, 5);
        sViewsWithIds.put(R.id.coin_num, 6);
        sViewsWithIds.put(R.id.member_sign, 7);
        sViewsWithIds.put(R.id.level_txt, 8);
        sViewsWithIds.put(R.id.level, 9);
        sViewsWithIds.put(R.id.moneyRecyclerView, 10);
    }

    public UserProfileBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root) {
        // 0xb is that slot count of 11.
        this(component, root, mapBindings(component, root, 0xb, sIncludes, sViewsWithIds));
    }

    private UserProfileBindingImpl(androidx.databinding.DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // Fields receive slots as passed: accountText gets slot 4 (account_left), accountIcon gets
        // 5 (coin), coinNumText gets 6 (coin_num), levelView gets 9 (level), levelText gets 8
        // (level_txt) and memberSignIcon gets 7 (member_sign).
        super(component, root, 1, (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (GradeLevelView) bindings[9], (TextView) bindings[8], (ImageView) bindings[7], (RecyclerView) bindings[10], (ActivityBannerBinding) bindings[2], (CircleImageView) bindings[3]);
        // invalidateAll just below replaces this with 0x2.
        mDirtyFlags = -1;
        // Slot 0, the scroll view root, and slot 1, the account row, are held only as private
        // fields here, and their binding tags are cleared.
        scrollView = (NestedScrollView) bindings[0];
        scrollView.setTag(null);
        accountLayout = (LinearLayoutCompat) bindings[1];
        accountLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, which discards a pending banner bit 0x1. It then invalidates the banner
            // itself, because the banner keeps its own dirty state.
            mDirtyFlags = 2;
        }
        banner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the banner counts as pending here, even when this binding's own bits are
        // clear.
        if (banner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        banner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The banner is the one observed local field, at id 0, matching the count of 1 in the
        // constructor. Any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeBanner((ActivityBannerBinding) object, fieldId);
    }

    private boolean onChangeBanner(ActivityBannerBinding activityBannerBinding, int fieldId) {
        // Only fieldId 0 sets 0x1 and returns true, which requests a rebind. Other field ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // This binding sets nothing on its own views, so each pass only flushes the banner.
        executeBindingsOn(banner);
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // With no variables declared, every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
