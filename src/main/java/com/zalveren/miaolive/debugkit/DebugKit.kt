/*
 * Adds an entry to the DoraemonKit debug panel that shows the adb icon and the miao_debug label,
 * and opens MiaoDebugActivity when tapped.
 */
package com.zalveren.miaolive.debugkit

import android.content.Context
import android.content.Intent
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.zalveren.miaolive.ui.debug.MiaoDebugActivity
import com.zalveren.wanfenglive.R

/**Describe: 打开Debug页面     */
class DebugKit : AbstractKit() {
    override val icon: Int
        get() = R.drawable.ic_adb_24dp
    override val name: Int
        get() = R.string.miao_debug

    override fun onAppInit(context: Context?) {

    }

    override fun onClick(context: Context?) {
        // A null context is ignored, and then no page opens.
        context?.let { context.startActivity(Intent(context,MiaoDebugActivity::class.java)) }
    }
}
