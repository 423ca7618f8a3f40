package com.zalveren.miaolive;

import com.zalveren.wanfenglive.R;

/**
 * Resources of the app's view module looked up by the views themselves.
 */
public final class ModuleResources {

    /**
     * Holder only; never instantiated.
     */
    private ModuleResources() {
    }

    /**
     * Shares its name with the top-level AppStyleables, so callers pick one by import.
     */
    public static final class AppStyleables {
        /**
         * Indexes here follow the generated R.styleable order, not a hand-listed one.
         */
        public static final int[] ImageTextButton = R.styleable.ImageTextButton;

        private AppStyleables() {
        }
    }
}
