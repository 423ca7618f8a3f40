package com.zalveren.miaolive.majia.base

import com.app.ui.fragment.BaseFragment

/**
 * Describe:    Me Fragment父类
 */
open class BaseMeFragment : BaseFragment() {

    /**
     * A shared supertype, so FragmentFactory can return any flavor's Me page.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }


}
