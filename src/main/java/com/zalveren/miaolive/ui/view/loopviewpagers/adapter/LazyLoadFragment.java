/*
 * Calls onLazyLoad whenever the fragment is marked visible to the user and its view exists, and
 * calls onLazyUnload when it is hidden after a load. Both onCreateView and setUserVisibleHint
 * route through dispatchVisibility, so a hint that arrives before the view exists takes effect
 * once inflation finishes. onDestroyView resets both flags.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadFragment extends Fragment {
    private View mRootView;
    // 基本视图显示完成后为true
    protected boolean mViewCreated = false;
    // Fragment切换后是否显示到用户眼前
    protected boolean mLoaded = false;
    protected final String mTag = "LazyLoadFragment";

    protected abstract int getLayoutId();

    protected abstract void onLazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mViewCreated = true;
        // Covers a hint that was already set to true before the view was inflated.
        dispatchVisibility();
        return mRootView;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility();
    }

    private void dispatchVisibility() {
        if (!mViewCreated) {
            return;
        }
        // onLazyLoad runs on every visible hint, not only the first one.
        if (getUserVisibleHint()) {
            // 可见
            onLazyLoad();
            mLoaded = true;
        } else if (mLoaded) {
            // 到达预加载的下一个状态，调用懒加载的销毁方法
            onLazyUnload();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        // A recreated view then starts unloaded, so no unload fires before its next load.
        mLoaded = false;

    }

    protected void onLazyUnload() {
    }
}
