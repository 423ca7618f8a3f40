package com.zalveren.album;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads images into views through Glide with the album's default options.
 */
public class ImageLoader {

    /** A fresh set of default options (centre-cropped); callers may change it before a load. */
    public static RequestOptions defaultOptions() {
        // A new object per call, so one caller's changes never reach other loads.
        return new RequestOptions().centerCrop();
    }

    public static void load(String url, ImageView view, RequestOptions options) {
        // Glide ties the request to the view's lifecycle and replaces any earlier request on that
        // view.
        Glide.with(view).load(url).apply(options).into(view);
    }
}
