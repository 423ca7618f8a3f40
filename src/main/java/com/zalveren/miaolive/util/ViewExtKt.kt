/*
 * Adds extension helpers for toggling view visibility, loading images through ImageLoader,
 * converting dp to px, and launching coroutines that catch their own exceptions.
 */
package com.zalveren.miaolive.util

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.zalveren.album.ImageLoader
import com.zalveren.wanfenglive.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 扩展常用方法
 * */
/**
 * 设置View的Visibility
 */
fun View.setVisible(visible: Boolean) {
    // Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun ImageView.setImage(
    url: String,
    holder: Boolean = true,// show default img
    defaultImg: Int = R.drawable.default_head,
    option: RequestOptions.() -> Unit = {}
) {
    ImageLoader.defaultOptions().let {
        option(it)
        // option edits the default options first, and the placeholder is applied after it: 0 when
        // holder is false, defaultImg otherwise.
        ImageLoader.load(url, this, it.placeholder(if (!holder) 0 else defaultImg))
    }
}


/**
 * 协程try catch封装
 * @receiver CoroutineScope
 * @param toastException 是否toast错误, true: toast  false :打印异常信息
 * @param message Int? toast 的资源ID
 * @param block 协程体
 */
fun CoroutineScope.launchWithException(
    toastException: Boolean = true,
    message: Int? = null,
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
) {
    launch(context, start) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            if (toastException) {
                // A given message resource takes priority over the exception's own message text.
                message?.run {
                    ToastUtil.showToastRes(this)
                } ?: ToastUtil.showToastText(e.message)
            } else
                e.printStackTrace()
        }
    }
}

/**
 * Any Number is converted to Float first, so both 8.dp2px() and 8.5.dp2px() work.
 */
fun Number.dp2px(): Int = DensityUtil.dp2px(toFloat())
