/*
 * Declares a lazily loaded fragment whose subclasses must implement refreshData.
 */
package com.zalveren.miaolive.ui.fragment;

import com.zalveren.miaolive.base.LazyFragment;

public abstract class BaseFollowFragment extends LazyFragment {
    public abstract void refreshData();
}
