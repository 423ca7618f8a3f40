package com.zalveren.miaolive.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Enables the button only while the first input, and the second one when given, hold text.
 * onInputChanged runs after every edit, after the button state is updated.
 */
public class ButtonStateWatcher implements TextWatcher {

    private final TextView first;
    private final TextView second;
    private final View button;

    /**
     * second may be null; then only first decides.
     */
    public ButtonStateWatcher(TextView first, TextView second, View button) {
        this.first = first;
        this.second = second;
        this.button = button;
        // Only sets the starting state; the caller must add this watcher to the inputs.
        updateButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateButton();
        onInputChanged();
    }

    /**
     * Hook for subclasses; the button is already updated when it runs.
     */
    public void onInputChanged() {
    }

    private void updateButton() {
        // Null or empty text disables the button; whitespace counts as text.
        boolean filled = !TextUtils.isEmpty(first.getText())
                && (second == null || !TextUtils.isEmpty(second.getText()));
        button.setEnabled(filled);
    }
}
