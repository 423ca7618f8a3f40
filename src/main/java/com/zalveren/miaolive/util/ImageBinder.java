/*
 * Thin static helpers that pass an image URL or a resource id to a view, so image binding goes
 * through one entry point.
 */
package com.zalveren.miaolive.util;

import android.widget.ImageView;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.view.PhotoView;

public class ImageBinder {

    public static void setCircleImage(CircleImageView imageView, String url) {
        imageView.setImage(url);
    }

    public static void setPhotoImage(PhotoView photoView, String url) {
        photoView.setImage(url);
    }

    public static void setImageRes(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }
}
