package com.kid.resources;

import com.zalveren.wanfenglive.R;

/**
 * Resource ids of the kid-mode module, which shares the app's resources.
 */
public final class AppResourceIds {

    private AppResourceIds() {
    }

    /**
     * Copies of R ids, so kid-mode code reads them without importing the app's R class.
     */
    public static final class StyleIds {
        public static final int Animation_CustomPopup = R.style.Animation_CustomPopup;
    }

    public static final class DrawableIds {
        public static final int kid_shape_white_5dp = R.drawable.kid_shape_white_5dp;
    }
}
