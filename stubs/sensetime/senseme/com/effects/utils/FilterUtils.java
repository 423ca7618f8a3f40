// Stand-in for the SenseTime SenseME effects module (sensetime.senseme.com.effects, vendor code, not served by Maven Central):
// lists the filters of a group from the app's assets.
package sensetime.senseme.com.effects.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import sensetime.senseme.com.effects.model.FilterItem;

public final class FilterUtils {

    private FilterUtils() {
    }

    /**
     * The filters of group (an assets folder such as "filter_portrait"): first "original" (no
     * model), then one item per .model file, named after the file without "filter_style_" and its
     * extension, with the .png of the same name as its icon and the asset path as its model.
     */
    public static ArrayList<FilterItem> getFilterList(Context context, String group) {
        ArrayList<FilterItem> items = new ArrayList<>();
        items.add(new FilterItem("original", null, null));
        String[] files;
        try {
            files = context.getAssets().list(group);
        } catch (IOException e) {
            files = null;
        }
        if (files == null) {
            return items;
        }
        Arrays.sort(files);
        for (String file : files) {
            if (!file.endsWith(".model")) {
                continue;
            }
            String base = file.substring(0, file.length() - ".model".length());
            String name = base.startsWith("filter_style_") ? base.substring("filter_style_".length()) : base;
            items.add(new FilterItem(name, loadIcon(context, group + "/" + base + ".png"), group + "/" + file));
        }
        return items;
    }

    private static Bitmap loadIcon(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
