/*
 * Puts a blurred copy of a head image behind a view by setting it as the view's background.
 * loadHeadBlur picks the source. With an empty URL it decodes the launcher icon on the spot.
 * Otherwise Glide loads the bitmap and hands it back later through BlurTarget. Both paths end in
 * applyBlurTo, which scales the bitmap, stack-blurs it and assigns the result.
 */
package com.zalveren.miaolive.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.zalveren.wanfenglive.R
import net.qiujuer.genius.graphics.Blur

object BlurUtil {

    fun loadHeadBlur(headUrl: String, rootView: View, scale: Double) {
        if (rootView.context == null) return

        if (headUrl.isEmpty()) {
            val bitmap = BitmapFactory.decodeResource(
                rootView.context.resources,
                R.mipmap.ic_launcher
            )
            bitmap.applyBlurTo(rootView, scale)
        } else {
            Glide.with(rootView.context)
                    .asBitmap()
                    .load(headUrl)
                    .apply(RequestOptions.overrideOf(scale.toInt(), scale.toInt()).centerCrop())
                    .into(BlurTarget(rootView, scale, rootView))
        }
    }

    private fun Bitmap.applyBlurTo(view: View, scale: Double) {
        val small = BitmapUtil.scaleBitmap(this, scale, scale)
        val newImg = Blur.onStackBlur(small, 10)
        view.background = BitmapDrawable(view.context.resources, newImg)
    }

    private class BlurTarget(private val targetView: View, private val scale: Double, view: View) : CustomViewTarget<View, Bitmap>(view) {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            resource.applyBlurTo(targetView, scale)
        }

        /**
         * Clearing or a failed load leaves the view's existing background untouched.
         */
        override fun onResourceCleared(placeholder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) = Unit
    }
}
