// Stand-in for the SenseTime SenseME effects module (sensetime.senseme.com.effects, vendor code, not served by Maven Central):
// one beauty setting with its label, icons and strength.
package sensetime.senseme.com.effects.model;

import android.graphics.Bitmap;

public class BeautyItem {
    private final String text;
    private final Bitmap unselectedIcon;
    private final Bitmap selectedIcon;
    private int progress;

    public BeautyItem(String text, Bitmap unselectedIcon, Bitmap selectedIcon) {
        this.text = text;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    public String getText() {
        return text;
    }

    public Bitmap getUnselectedIcon() {
        return unselectedIcon;
    }

    public Bitmap getSelectedIcon() {
        return selectedIcon;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
