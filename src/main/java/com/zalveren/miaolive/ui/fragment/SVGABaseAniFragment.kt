/*
 * Provides helpers for SVGA animation fragments that put two circle-cropped avatar images into an
 * animation. loadHeadBitmaps fetches the right and then the left avatar through Glide on the IO
 * scheduler and delivers them on the main thread as one two-slot list. createDynamicEntity then
 * maps those bitmaps to the "righthead" and "lefthead" image keys.
 */
package com.zalveren.miaolive.ui.fragment

import android.graphics.Bitmap
import com.app.ui.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.rxjava.rxlife.lifeOnMain
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class SVGABaseAniFragment : BaseFragment() {

    protected val parser: SVGAParser by lazy { SVGAParser.shareParser() }

    protected fun loadHeadBitmaps(rightUrl: String?, leftUrl: String?, onNext: Consumer<MutableList<Bitmap?>>) {
        // concat keeps the order right then left and buffer(2) groups them into one list. An error
        // or a 3-second timeout becomes an empty list, which BitmapPadder fills to [null, null],
        // so onNext always receives two slots.
        Observable.concat(loadBitmap(rightUrl), loadBitmap(leftUrl))
                .buffer(2)
                .timeout(3, TimeUnit.SECONDS)
                .onErrorReturnItem(mutableListOf<Bitmap?>())
                .doOnNext(BitmapPadder as Consumer<in MutableList<Bitmap?>?>)
                .lifeOnMain(this).subscribe((onNext as Consumer<in MutableList<Bitmap?>?>))
    }

    protected fun loadBitmap(url: String?): Observable<Bitmap> {
        return Observable.fromFuture(
            Glide.with(this).asBitmap().load(url).apply(RequestOptions().circleCrop()).submit()
        ).subscribeOn(Schedulers.io())
    }

    protected fun createDynamicEntity(rightBitmap: Bitmap?, leftBitmap: Bitmap?): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        // A null bitmap is skipped, so no dynamic image is set for its key.
        rightBitmap?.let { entity.setDynamicImage(it, "righthead") }
        leftBitmap?.let { entity.setDynamicImage(it, "lefthead") }
        return entity
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
