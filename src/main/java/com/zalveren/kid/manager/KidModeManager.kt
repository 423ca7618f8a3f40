package com.zalveren.kid.manager

import com.zalveren.kid.KidManager

/**
 * Static view of the kid-mode state for Java callers.
 */
object KidModeManager {

    /** True while the teen mode is switched on (protected) for the logged-in account. */
    @JvmStatic
    fun isKidModeOn(): Boolean = KidManager.isProtected
}
