/*
 * Mutable holder whose defaults let any of the three fields be omitted.
 */
package com.zalveren.miaolive.model

class LuckyGuide(
        var guideType : Int = 0,
        var goToLink : String? = null,
        var tipNum : Int = 0
)
