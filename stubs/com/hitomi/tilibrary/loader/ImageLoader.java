// Stand-in for Transferee (Hitomis, com.hitomi.tilibrary, not served by Maven Central): loads the
// full-size image into the viewer.
package com.hitomi.tilibrary.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows imageUrl in imageView, with placeholder until it has loaded. */
    void showImage(String imageUrl, ImageView imageView, Drawable placeholder);
}
