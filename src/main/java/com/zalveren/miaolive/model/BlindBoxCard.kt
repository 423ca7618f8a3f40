/*
 * Mutable holder for useridx, cardId, cardNum and updateTime kept as text.
 */
package com.zalveren.miaolive.model

class BlindBoxCard(
        var useridx: Int, var cardId: Int, var cardNum: Int, var updateTime: String
)
