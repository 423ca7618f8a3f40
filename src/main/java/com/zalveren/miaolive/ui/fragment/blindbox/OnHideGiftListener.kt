/*
 * Single-method callback that asks its implementer to hide gifts.
 */
package com.zalveren.miaolive.ui.fragment.blindbox

interface OnHideGiftListener {

    /**
     * 隐藏礼物
     */
    fun onHideGift()
}
