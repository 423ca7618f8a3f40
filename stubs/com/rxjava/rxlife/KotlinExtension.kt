// Stand-in for RxLife's Kotlin extensions (file class KotlinExtensionKt, rxjava2 flavour): Observable.life / lifeOnMain.
package com.rxjava.rxlife

import android.view.View
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

fun <T> Observable<T>.life(owner: LifecycleOwner): ObservableLife<T> =
    this.`as`(RxLife.`as`<T>(owner))

fun <T> Observable<T>.life(view: View): ObservableLife<T> =
    this.`as`(RxLife.`as`<T>(view))

fun <T> Observable<T>.lifeOnMain(owner: LifecycleOwner): ObservableLife<T> =
    this.`as`(RxLife.asOnMain<T>(owner))
