/*
 * A callback with no arguments and no result, for notifying a listener.
 */
package com.zalveren.miaolive.callback

/**
 * Describe:    回调接口监听
 */
interface CallBackListener {
    fun callBack()
}
