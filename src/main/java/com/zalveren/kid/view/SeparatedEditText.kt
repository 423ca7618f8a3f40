/*
 * Limits an edit text to a fixed number of masked digits and reports, after every change, whether
 * that count has been reached.
 */
package com.zalveren.kid.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Digit input of a fixed length (the kid-mode password, 4 digits). The listener hears when every
 * digit is filled in and when the input becomes incomplete again.
 */
class SeparatedEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface TextChangedListener {
        fun onInputComplete(text: CharSequence?)
        fun onInputIncomplete(text: CharSequence?)
    }

    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in order,
     * so moving it below would give the filter 0.
     */
    var maxLength = 4
        private set
    private var listener: TextChangedListener? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        filters = arrayOf(InputFilter.LengthFilter(maxLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val l = listener ?: return
                // The filter caps the text at maxLength, so >= acts as equality: a 3-digit text
                // reports incomplete and a 4-digit text reports complete.
                if ((s?.length ?: 0) >= maxLength) l.onInputComplete(s) else l.onInputIncomplete(s)
            }
        })
    }

    fun setTextChangedListener(listener: TextChangedListener?) {
        this.listener = listener
    }

    fun clearText() {
        // Clearing fires the watcher too, so the listener gets onInputIncomplete with empty text.
        setText("")
    }
}
