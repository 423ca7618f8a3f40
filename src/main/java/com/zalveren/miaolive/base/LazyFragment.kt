/*
 * Defers data loading until the first onResume of each fragment instance, and calls loadData once
 * per instance.
 */
package com.zalveren.miaolive.base

import com.app.ui.fragment.BaseFragment

/**
 * @desc 懒加载，首次onResume时加载数据
 */
abstract class LazyFragment : BaseFragment() {

    private var isFirstLoad = true

    fun isFirstLoad() = isFirstLoad

    override fun onResume() {
        super.onResume()
        if (isFirstLoad) {
            loadData()
            // Cleared after loadData, so an exception in loadData leaves it set for the next
            // resume.
            isFirstLoad = false
        }
    }

    abstract fun loadData()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
