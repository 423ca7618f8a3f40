/*
 * Creates the home, discovery and me fragments that match the current app flavor from AppFlavor,
 * and maps flavor and channel to a numeric channel code. The class is reached as a lazily created
 * singleton through getInstance.
 */
package com.zalveren.miaolive.majia.base

import com.zalveren.miaolive.majia.grape.GrapeDiscoveryFragment
import com.zalveren.miaolive.majia.grape.GrapeHomeFragment
import com.zalveren.miaolive.majia.grape.GrapeMeFragment
import com.zalveren.miaolive.majia.waist.WaistHomeFragment
import com.zalveren.miaolive.majia.water.WaterDiscoveryFragment
import com.zalveren.miaolive.majia.water.WaterHomeFragment
import com.zalveren.miaolive.ui.fragment.HomeFragment
import com.zalveren.miaolive.ui.fragment.MeFragment
import com.zalveren.miaolive.ui.fragment.MessageHomeFragment
import com.zalveren.miaolive.util.AppFlavor

/**
 * @desc Fragment工厂方法
 */
open class FragmentFactory {

    companion object {
        /**
         * The default lazy initializer is synchronized, so concurrent callers share one instance.
         */
        private val instanceHolder = lazy { FragmentFactory() }
        @JvmStatic
        fun getInstance(): FragmentFactory {
            return instanceHolder.value
        }
    }

    fun createHomeFragment(): BaseHomeFragment<*> {
        // Flavors are tested in order and the first match wins, and any unmatched flavor gets
        // HomeFragment.
        return when {
            AppFlavor.isMultiwaterApp() -> WaterHomeFragment()
            AppFlavor.isGrapeApp() -> GrapeHomeFragment()
            AppFlavor.isWaistApp() -> WaistHomeFragment()
            else -> HomeFragment()
        }
    }

    fun createDiscoveryFragment(): BaseDiscoverFragment {
        return when {
            AppFlavor.isMultiwaterApp() -> WaterDiscoveryFragment()
            AppFlavor.isGrapeApp() -> GrapeDiscoveryFragment()
            else -> MessageHomeFragment()
        }
    }

    /**
     * Only the grape flavor has its own me fragment, and every other flavor uses MeFragment.
     */
    fun createMeFragment(): BaseMeFragment {
        return when {
            AppFlavor.isGrapeApp() -> GrapeMeFragment()
            else -> MeFragment()
        }
    }

    /**
     * 获取渠道号
     */
    fun getChannelCode(): Int {
        // Returned when no branch below matches, whether that is an unlisted main-app channel or
        // an unlisted flavor.
        val code = 10
        if (AppFlavor.isMainApp()) {
            // In the main app the code depends on the channel string, for example "M10221" returns
            // 17 and any unlisted channel returns 10.
            return when (AppFlavor.getChannel()) {
                "Unicom" -> 1020
                "M00123" -> 13
                "M10003" -> 1010
                "M10221" -> 17
                "MGMoreIn", "MGMoreIn_OPPO", "MGMoreIn_huawei" -> 16
                else -> code
            }
        } else {
            if (AppFlavor.isMultiwaterApp()) {
                // For the multiwater flavor, "SD157" returns 1000 and every other channel returns
                // 12.
                return when (AppFlavor.getChannel()) {
                    "SD157" -> 1000
                    else -> 12
                }
            } else if (AppFlavor.isPearApp()) {
                // Pear, grape, waist and wanfeng each return a fixed code whatever the channel.
                return 18
            } else if (AppFlavor.isGrapeApp()) {
                return 13
            } else if (AppFlavor.isWaistApp()) {
                return 15
            } else if (AppFlavor.isWanfengApp()) {
                return 22
            }
            return code
        }
    }

}
