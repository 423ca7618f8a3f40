package com.zalveren.miaolive;

import com.zalveren.wanfenglive.R;

/**
 * Attribute sets (styleables) of the app's custom views, read with obtainStyledAttributes; each
 * view reads its values by index in the order listed here.
 */
public final class AppStyleables {

    /**
     * Holder for the styleable arrays only; never instantiated.
     */
    private AppStyleables() {
    }

    /**
     * TypedArray indexes follow each array's order, so TwoLineTextView index 3 is margin and
     * RoundProgressBar index 7 is style. Reordering, inserting or removing an entry shifts every
     * later index the views read.
     */
    public static final class AttrStyleables {

        /**
         * Only static arrays live here.
         */
        private AttrStyleables() {
        }

        /** numText, numColor, numTextSize, margin, text, textColor, textSize. */
        public static final int[] TwoLineTextView = {R.attr.twoLineNumText, R.attr.twoLineNumColor,
                R.attr.twoLineNumSize, R.attr.twoLineMargin, R.attr.twoLineText, R.attr.twoLineTextColor,
                R.attr.twoLineTextSize};

        /** showHighlight, max, roundColor, progressColor, textColor, textSize, roundWidth, style, showText. */
        public static final int[] RoundProgressBar = {R.attr.rpbShowHighlight, R.attr.rpbMax, R.attr.rpbRoundColor,
                R.attr.rpbProgressColor, R.attr.rpbTextColor, R.attr.rpbTextSize, R.attr.rpbRoundWidth,
                R.attr.rpbStyle, R.attr.rpbShowText};

        /** thumbColor, thumbRadius. */
        public static final int[] SeekBar = {R.attr.seekThumbColor, R.attr.seekThumbRadius};

        /** indicator position ("left", "center", "right"), dot icon, selected dot icon. */
        public static final int[] LoopViewPage = {R.attr.loopIndicatorPosition, R.attr.loopIndicatorIcon,
                R.attr.loopIndicatorSelectedIcon};
    }
}
