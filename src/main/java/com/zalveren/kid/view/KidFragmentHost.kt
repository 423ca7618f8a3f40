/*
 * Declares what a screen hosting kid-mode fragments must supply: a fragment manager, a layout, and
 * title controls.
 */
package com.zalveren.kid.view

import androidx.fragment.app.FragmentManager

/**
 * @desc KidFragment 宿主
 */

interface KidFragmentHost {

    /**
     * 获取FragmentManager
     */
    val kidFragmentManager: FragmentManager

    /** get 布局文件 */
    val kidFragmentLayout: Int

    fun titleChange(title:String?)

    fun showTitle(show:Boolean)



}
