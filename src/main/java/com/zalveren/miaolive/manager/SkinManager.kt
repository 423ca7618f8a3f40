/*
 * Holds the current tab-bar skin and builds image URLs for the tab icons. loadSkin fetches a Tab
 * from the server and stores it through setTab. getTabIconPath reads whatever Tab is stored at the
 * moment it is called and falls back to the default file names in TabType.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.net.HttpWrapper
import com.zalveren.miaolive.util.ApiUrls
import com.zalveren.miaolive.util.launchWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.rx2.awaitFirst
import kotlin.coroutines.CoroutineContext

class SkinManager : CoroutineScope {
    /**
     * Each value is a path that gets appended after "/appSkin" when the icon URL is built.
     */
    data class Tab(
        val tab_home: String,
        val tab_follow: String,
        val tab_live: String,
        val tab_find: String,
        val tab_me: String
    )

    // Default icon file for each tab, used when no skin has been loaded
    enum class TabType(val value: String) {
        HOME("/home_webp.webp"),
        FOLLOW("/follow_webp.webp"),
        LIVE("/live_webp.webp"),
        FIND("/find_webp.webp"),
        ME("/me_webp.webp")
    }

    /**
     * The getter reads scope at call time, so it is fine that scope is declared further down.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private val scope = MainScope()

    /**
     * Stays null until loadSkin succeeds or a caller sets it, and passing null to setTab brings
     * back the defaults.
     */
    private var tab: Tab? = null

    companion object {
        private val instanceLazy = lazy { SkinManager() }
        @JvmStatic
        fun getInstance(): SkinManager = instanceLazy.value
    }

    fun setTab(tab: Tab?) {
        this.tab = tab
    }

    fun loadSkin() {
        launchWithException(false) {
            val t = HttpWrapper.getSkin().awaitFirst()
            setTab(t)
        }
    }

    /**
     * With a stored tab whose tab_home is "/a.webp", HOME builds "/appSkin/a.webp". With no stored
     * tab, HOME builds "/appSkin/home_webp.webp".
     */
    fun getTabIconPath(type: TabType): String {
        val path =
            this.tab?.let {
                when (type) {
                    TabType.HOME -> ApiUrls.buildImgUrl("/appSkin${it.tab_home}")
                    TabType.FIND -> ApiUrls.buildImgUrl("/appSkin${it.tab_find}")
                    TabType.LIVE -> ApiUrls.buildImgUrl("/appSkin${it.tab_live}")
                    TabType.FOLLOW -> ApiUrls.buildImgUrl("/appSkin${it.tab_follow}")
                    TabType.ME -> ApiUrls.buildImgUrl("/appSkin${it.tab_me}")
                }
            }
        return path ?: ApiUrls.buildImgUrl("/appSkin${type.value}")
    }
}
