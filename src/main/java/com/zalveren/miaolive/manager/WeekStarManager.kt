/*
 * A single shared holder for the week-star list that callers fill in themselves, searched by user
 * id.
 */
package com.zalveren.miaolive.manager

import com.zalveren.miaolive.model.WeekStar

class WeekStarManager private constructor() {
    companion object {
        private val instanceLazy = lazy { WeekStarManager() }
        @JvmStatic
        val instance: WeekStarManager by instanceLazy
    }

    var weekStars: MutableList<WeekStar> = ArrayList()

    fun containsWeekStar(userId: Int): Boolean {
        return findWeekStar(userId) != null
    }

    /**
     * Returns the first entry whose userId matches, or null if there is none.
     */
    fun findWeekStar(userId: Int): WeekStar? {
        return weekStars.find { it.userId == userId }
    }
}
