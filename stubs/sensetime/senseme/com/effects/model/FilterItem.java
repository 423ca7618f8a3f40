// Stand-in for the SenseTime SenseME effects module (sensetime.senseme.com.effects, vendor code, not served by Maven Central):
// a colour filter: its name, icon and model file.
package sensetime.senseme.com.effects.model;

import android.graphics.Bitmap;

public class FilterItem {
    public String name;
    public Bitmap icon;
    public String model;

    public FilterItem(String name, Bitmap icon, String model) {
        this.name = name;
        this.icon = icon;
        this.model = model;
    }
}
