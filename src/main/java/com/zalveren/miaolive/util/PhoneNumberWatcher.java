/*
 * Regroups the digits of a phone field after each edit and ties a button's enabled state to
 * whether any text is left; subclasses override onInputValid to react.
 */
package com.zalveren.miaolive.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the digits of a phone number in groups of 3, 4 and 4 ("123 4567 8901"), enables the button
 * while any digit is entered and then calls onInputValid.
 */
public class PhoneNumberWatcher implements TextWatcher {

    private final EditText input;
    private final View button;
    /**
     * True only while afterTextChanged rewrites the text itself, so the nested callback that
     * rewrite fires returns at once.
     */
    private boolean formatting;

    public PhoneNumberWatcher(EditText input, View button) {
        this.input = input;
        this.button = button;
        button.setEnabled(input.getText().length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        // Spaces are dropped before regrouping, e.g. "123 45678" becomes "12345678" and then "123
        // 4567 8".
        String digits = s.toString().replace(" ", "");
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        // Writing only on a difference ends the recursion once the text is already in shape.
        if (!formatted.toString().equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            input.setSelection(s.length());
            formatting = false;
        }
        boolean valid = digits.length() > 0;
        button.setEnabled(valid);
        if (valid) {
            // Called after every edit that leaves any text, not once.
            onInputValid();
        }
    }

    public void onInputValid() {
    }
}
