// Stand-in for Transferee (Hitomis, com.hitomi.tilibrary, not served by Maven Central): what the viewer
// shows (one image bound to its thumbnail view) and how it loads it.
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import com.hitomi.tilibrary.loader.ImageLoader;

public class TransferConfig {
    final ImageLoader imageLoader;
    final ImageView imageView;
    final String sourceUrl;

    private TransferConfig(ImageLoader imageLoader, ImageView imageView, String sourceUrl) {
        this.imageLoader = imageLoader;
        this.imageView = imageView;
        this.sourceUrl = sourceUrl;
    }

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        private ImageLoader imageLoader;

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        /** Finishes the config for one image: its thumbnail view and full-size URL. */
        public TransferConfig bindImageView(ImageView imageView, String sourceUrl) {
            return new TransferConfig(imageLoader, imageView, sourceUrl);
        }
    }
}
