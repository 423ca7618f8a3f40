/*
 * Caches pager fragments and their saved state by the id from getItemId instead of by list slot.
 * instantiateItem returns a cached fragment or creates one through the subclass's getItem, seeding
 * it with any state saved when that id was last destroyed. destroyItem saves that state and drops
 * the cache entry. All adds and removes go into one pending transaction that finishUpdate commits,
 * so the pager's startUpdate, instantiate/destroy, finishUpdate order is relied on. saveState and
 * restoreState carry both maps through a Bundle.
 */
package com.zalveren.miaolive.ui.view.loopviewpagers.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentStatePagerAdapterCompat extends PagerAdapter {

    private static final String TAG = FragmentStatePagerAdapterCompat.class.getSimpleName();
    private static final boolean DEBUG = false;

    private final FragmentManager mFragmentManager;
    /**
     * Opened lazily by the first instantiateItem or destroyItem of an update pass, then committed
     * and cleared in finishUpdate.
     */
    private FragmentTransaction mCurTransaction = null;
    // 保存每个页面Fragment的状态
    private SparseArray<Fragment.SavedState> mSavedState = new SparseArray<>();
    // 缓存已创建的Fragment
    private SparseArray<Fragment> mFragments = new SparseArray<>();
    // 当前主要显示的Fragment
    private Fragment mCurrentPrimaryItem = null;

    public FragmentStatePagerAdapterCompat(FragmentManager fm) {
        mFragmentManager = fm;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // The id is required because instantiateItem adds fragments to the container by its view
        // id.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Both maps are keyed by this id. With the default identity mapping it equals the
        // position. An override returning the same id for two positions makes them share one
        // cached fragment and one saved state.
        int indexId = getItemId(position);
        Fragment f = mFragments.get(indexId);
        // 先查找缓存
        if (f != null) {
            // A cached fragment was already added in an earlier transaction, so it is returned
            // without being added again.
            return f;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = getItem(position);
        Fragment.SavedState fss = mSavedState.get(indexId);
        if (fss != null) fragment.setInitialSavedState(fss);
        // Menu and visibility hint start off; setPrimaryItem turns them on only for the page in
        // front.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        // 缓存创建的Fragment
        mFragments.put(indexId, fragment);
        mCurTransaction.add(container.getId(), fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The lookup is by fragment instance because only the position is passed in. A fragment
        // missing from the cache is still removed below but keeps no state.
        int fragmentIndex = mFragments.indexOfValue(fragment);
        if (fragmentIndex >= 0) {
            int indexId = mFragments.keyAt(fragmentIndex);
            // A fragment that is not added stores null, which saveState skips, so its next
            // creation starts fresh.
            mSavedState.put(indexId, fragment.isAdded() ? mFragmentManager.saveFragmentInstanceState(fragment) : null);
            mFragments.remove(indexId);
        }
        mCurTransaction.remove(fragment);
    }

    /**
     * 当前显示的Fragment改变后的回调
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // The commit runs synchronously, so fragments are attached before the pager continues.
            // The state-loss variant does not throw if the host has already saved its state.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;

        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager matches a child view to its page object by comparing it with the fragment's
        // root view.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        if (mSavedState.size() > 0) {
            state = new Bundle();
            for (int i = 0; i < mSavedState.size(); i++) {
                int indexId = mSavedState.keyAt(i);
                Fragment.SavedState fss = mSavedState.get(indexId);
                if (fss != null) {
                    // Keys are a prefix plus the id; for example, id 3 is saved as "s3" here and
                    // as "f3" for a live fragment, and restoreState parses the number after the
                    // prefix.
                    state.putParcelable("s" + indexId, fss);
                }
            }
        }
        for (int i = 0; i < mFragments.size(); i++) {
            int indexId = mFragments.keyAt(i);
            Fragment fragment = mFragments.get(indexId);
            // Only added fragments are written, through the fragment manager, as references it can
            // resolve again with getFragment.
            if (fragment != null && fragment.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                String key = "f" + indexId;
                mFragmentManager.putFragment(state, key, fragment);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            // The loader must be set before any parcelable in the bundle is read.
            bundle.setClassLoader(loader);
            // Both maps are replaced wholesale; restored fragments get their menu hidden until
            // setPrimaryItem chooses one.
            mSavedState.clear();
            mFragments.clear();
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                if (key.startsWith("f")) {
                    int indexId = Integer.parseInt(key.substring(1));
                    Fragment f = mFragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        f.setMenuVisibility(false);
                        mFragments.put(indexId, f);
                    } else {
                        // An unresolved reference is logged and left out of the cache, so that id
                        // is rebuilt through getItem when next instantiated.
                        Log.w(TAG, "Bad fragment at key " + key);
                    }
                } else if (key.startsWith("s")) {
                    int indexId = Integer.parseInt(key.substring(1));
                    Parcelable fss = bundle.getParcelable(key);
                    if (fss instanceof Fragment.SavedState) {
                        mSavedState.put(indexId, (Fragment.SavedState) fss);
                    }
                }
            }
        }
    }

    /**
     * Called only on a cache miss for the position's id; the returned fragment is added to the
     * container.
     */
    public abstract Fragment getItem(int position);

    public int getItemId(int position) {
        return position;
    }
}
