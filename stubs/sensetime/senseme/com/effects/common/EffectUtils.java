// Stand-in for the SenseTime SenseME effects module (sensetime.senseme.com.effects, vendor code, not served by Maven Central):
// conversions for the beauty sliders.
package sensetime.senseme.com.effects.common;

import android.content.Context;

public final class EffectUtils {

    private EffectUtils() {
    }

    /** A 0..100 slider position to a -100..100 strength (50 is 0). */
    public static int progressToValue(int progress) {
        return progress * 2 - 100;
    }

    /** A -100..100 strength back to its 0..100 slider position. */
    public static int valueToProgress(int value) {
        return (value + 100) / 2;
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
