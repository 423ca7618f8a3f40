// Stand-in for SVGAPlayer-Android 2.5.x SVGADynamicEntity: images and texts that replace keyed layers.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.TextPaint;

import java.util.HashMap;

public class SVGADynamicEntity {

    final HashMap<String, Bitmap> dynamicImage = new HashMap<>();
    final HashMap<String, String> dynamicImageUrl = new HashMap<>();
    final HashMap<String, String> dynamicText = new HashMap<>();
    final HashMap<String, TextPaint> dynamicTextPaint = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    /** The real library downloads the url in the background; here it is only recorded. */
    public void setDynamicImage(String url, String forKey) {
        dynamicImageUrl.put(forKey, url);
    }

    public void setDynamicText(String text, TextPaint textPaint, String forKey) {
        dynamicText.put(forKey, text);
        dynamicTextPaint.put(forKey, textPaint);
    }
}
