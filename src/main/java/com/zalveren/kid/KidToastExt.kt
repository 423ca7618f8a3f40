package com.zalveren.kid

import android.content.Context

/**
 * Receiver form of showToast(context, text); a null context shows nothing.
 */
fun Context?.showToast(text: CharSequence) {
    // Passes the receiver on as is, null included, to the two-argument form.
    showToast(this, text)
}
