/*
 * Hosts the debug settings screen by setting the debug layout and placing a new MiaoDebugFragment
 * into frame_debug.
 */
package com.zalveren.miaolive.ui.debug

import android.os.Bundle
import com.zalveren.miaolive.ui.activity.BaseActivity
import com.zalveren.wanfenglive.R

class MiaoDebugActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_miao_debug)
        title = "喵!"
        val fragment = MiaoDebugFragment.newInstance()
        // Because this uses replace, a recreated activity swaps in a fresh fragment rather than
        // adding a second one.
        supportFragmentManager.beginTransaction().replace(R.id.frame_debug, fragment).commitAllowingStateLoss()
    }
}
