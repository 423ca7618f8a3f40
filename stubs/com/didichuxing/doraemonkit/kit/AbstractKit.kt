// Stand-in for DoKit's AbstractKit (com.didichuxing.doraemonkit, debug-only tool panel, not used
// here): a tool entry with its icon, name, start-up hook and click action.
package com.didichuxing.doraemonkit.kit

import android.content.Context

abstract class AbstractKit {
    abstract val icon: Int
    abstract val name: Int

    abstract fun onAppInit(context: Context?)

    abstract fun onClick(context: Context?)
}
