/*
 * Input filter that rejects an edit whose inserted text is exactly one space by returning "" for
 * it, and returns null to accept everything else, so pasted text that contains spaces still
 * passes.
 */
package com.zalveren.miaolive.util;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (" ".equals(source)) return "";
        return null;
    }
}
