/*
 * An input bar with two modes that checks the typed number on every edit and reports whether it is
 * legal. initView picks the labels and the mode. A TextWatcher reads the text as an Int and
 * applies that mode's limits. It updates the hint and sends the result to iInputChange. getValue
 * returns the raw text.
 */
package com.zalveren.miaolive.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.zalveren.miaolive.databinding.InputBarBinding
import com.zalveren.miaolive.util.ListUtil
import com.zalveren.wanfenglive.R

class RedActiveInputView : ConstraintLayout {

    private lateinit var binding: InputBarBinding
    /**
     * Defaults to 0, so before initView runs the type-0 limits apply.
     */
    private var currentType: Int = 0
    /**
     * Called on every edit; empty text always reports false.
     */
    var iInputChange: InputChangeListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context,
        attr,
        defStyle
    ) {
        // The other constructors delegate here, so every path inflates into this view and assigns
        // binding before addInputWatcher uses it.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_red_active_input,
            this,
            true
        )
        addInputWatcher()
    }

    fun initView(type: Int) {
        // Types other than 0 and 1 leave the labels unchanged, but currentType is still stored.
        // The watcher then matches neither branch and sends no callback for non-empty text.
        when (type) {
            1 -> {
                binding.tvLeft.text = context.getString(R.string.red_active_red_num)
                binding.tvRight.text = context.getString(R.string.unit_ge)
                binding.tvHintMsg.text = context.getString(R.string.red_active_draw_rule)
            }
            0 -> {
                binding.tvLeft.text = context.getString(R.string.red_active_red_gold)
                binding.tvRight.text = context.getString(R.string.user_cash)
                binding.tvHintMsg.text = context.getString(R.string.red_active_count_normal)
            }
        }
        currentType = type
    }

    // 校验输入的金额或个数，更新提示并通知是否合法
    private fun addInputWatcher() {
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun afterTextChanged(editable: Editable) {

                // Empty text skips parsing and reports false.
                if (ListUtil.isNotEmpty(binding.etInput.text)) {
                    // Text that does not parse as an Int, for example digits beyond 2147483647,
                    // counts as Int.MAX_VALUE and so lies above every limit.
                    val value = binding.etInput.text.toString().toIntOrNull() ?: Int.MAX_VALUE

                    if (currentType == 0) {
                        val isInputLegal: Boolean
                        // Type 0 ranges: below 10000 gives error_1, 10000..5000000 is legal, and
                        // anything higher gives error_2. E.g. 20000 is legal with the normal hint;
                        // "-5" parses to -5 and falls into the first branch.
                        isInputLegal = if (value < 10000) {
                            binding.tvHintMsg.text = context.getString(R.string.red_active_error_1)
                            false
                        } else if (value in 10000..5000000) {
                            // Within the legal range, values from 500000 up get the count hint
                            // instead of the normal one; e.g. 600000.
                            if (500000 <= value && 5_000_000 >= value) {
                                binding.tvHintMsg.text = context.getString(R.string.red_active_count_hint)
                            } else {
                                binding.tvHintMsg.text = context.getString(R.string.red_active_count_normal)
                            }
                            true
                        } else {
                            binding.tvHintMsg.text = context.getString(R.string.red_active_error_2)
                            false
                        }

                        iInputChange?.onInputChanged(isInputLegal)
                    }

                    if (currentType == 1) {
                        val isInputLegal: Boolean
                        // Type 1 is legal only from 10 to 50 inclusive; 9 gives the small error
                        // and 51 gives the big one.
                        if (value < 10) {
                            binding.tvHintMsg.text = context.getString(R.string.red_active_error_small)
                            isInputLegal = false
                        } else if (value > 50) {
                            binding.tvHintMsg.text = context.getString(R.string.red_active_error_big)
                            isInputLegal = false
                        } else {
                            binding.tvHintMsg.text = context.getString(R.string.red_active_draw_rule)
                            isInputLegal = true
                        }
                        iInputChange?.onInputChanged(isInputLegal)
                    }
                } else {
                    iInputChange?.onInputChanged(false)
                }
            }
        })
    }


    /**
     * Returns the raw text, which may be empty or illegal; legality is only reported through
     * iInputChange.
     */
    fun getValue(): String = binding.etInput.text.toString()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the text fires the watcher, which reports false to any listener still attached.
        binding.etInput.setText("")
    }

    interface InputChangeListener {
        fun onInputChanged(isInputLegal: Boolean)
    }
}
