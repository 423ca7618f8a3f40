// Stand-in for the SenseTime SenseME effects module (sensetime.senseme.com.effects, vendor code, not served by Maven Central):
// a category of beauty settings.
package sensetime.senseme.com.effects.model;

public class BeautyOption {
    public String name;

    public BeautyOption(String name) {
        this.name = name;
    }
}
