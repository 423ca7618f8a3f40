/*
 * A button whose opacity follows its enabled state.
 */
package com.zalveren.kid.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * The kid screens' main button: drawn half transparent while disabled.
 */
class KidButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only calls to setEnabled change the alpha: 0.5 while disabled, fully opaque while
        // enabled.
        alpha = if (enabled) 1f else 0.5f
    }
}
