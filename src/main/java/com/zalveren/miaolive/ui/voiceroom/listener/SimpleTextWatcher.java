/*
 * Gives all three TextWatcher callbacks empty default bodies, so implementers override only the
 * ones they need.
 */
package com.zalveren.miaolive.ui.voiceroom.listener;

import android.text.Editable;
import android.text.TextWatcher;

public interface SimpleTextWatcher extends TextWatcher {

    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    default void afterTextChanged(Editable s) {

    }
}
