package com.app.ui.activity;

import androidx.annotation.StringRes;

/**
 * What a screen shows in its toolbar: the title text.
 */
public class TitleConfig {

    /**
     * A string resource id; getTitleRes gives the id, not the text.
     */
    @StringRes
    private final int titleRes;

    public TitleConfig(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
