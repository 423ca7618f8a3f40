/*
 * An open base for discovery fragments that adds no behavior to BaseFragment.
 */
package com.zalveren.miaolive.majia.base

import com.app.ui.fragment.BaseFragment

/**
 * Describe:发现Fragment的基类
 */
open class BaseDiscoverFragment : BaseFragment() {
    override fun onDestroyView() {
        super.onDestroyView()
    }


}
