/*
 * Picks the home-screen fragment for a HomeTab by its tabid. Every tab except tab 1 receives the
 * HomeTab itself as a Parcelable argument. The key for that argument is HomeTab's simple class
 * name, so the receiving fragments must read it back under that same key.
 */
package com.zalveren.miaolive.manager

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.app.ui.fragment.BaseFragment
import com.zalveren.miaolive.majia.water.WaterHotAnchorFragment
import com.zalveren.miaolive.model.HomeTab
import com.zalveren.miaolive.ui.fragment.HotAnchorFragment
import com.zalveren.miaolive.ui.fragment.LocationListFragment
import com.zalveren.miaolive.ui.fragment.SameListFragment
import com.zalveren.miaolive.ui.multiplayervideo.fragment.MultiplayerVideoListFragment
import com.zalveren.miaolive.ui.voiceroom.fragment.VoiceListFragment
import com.zalveren.miaolive.util.AppFlavor

class HomeTabFragmentFactory {
    companion object

    fun createFragment(homeTab :HomeTab, manger: FragmentManager): BaseFragment {
        // Only ids 1, 2, 101 and 102 have their own fragment. Any other id, for example 5, falls
        // through to SameListFragment.
        return when (homeTab.tabid) {
            1 -> {
                // Tab 1 is the only case built without arguments. The app flavor decides which
                // hot-anchor fragment is shown.
                if (AppFlavor.isMultiwaterApp()) WaterHotAnchorFragment() else HotAnchorFragment()
            }
            2 -> {
                LocationListFragment().apply {
                    arguments =
                        Bundle().apply { putParcelable(HomeTab::class.java.simpleName, homeTab) }
                }
            }
            101 -> {
                MultiplayerVideoListFragment().apply {
                    arguments =
                        Bundle().apply { putParcelable(HomeTab::class.java.simpleName, homeTab) }
                }
            }
            102 -> {
                VoiceListFragment().apply {
                    arguments =
                        Bundle().apply { putParcelable(HomeTab::class.java.simpleName, homeTab) }
                }
            }
            else -> {
                SameListFragment().apply {
                    arguments =
                        Bundle().apply { putParcelable(HomeTab::class.java.simpleName, homeTab) }
                }
            }
        }
    }
}
