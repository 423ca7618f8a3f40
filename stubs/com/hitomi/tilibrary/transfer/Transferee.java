// Stand-in for Transferee (Hitomis, com.hitomi.tilibrary, not served by Maven Central): a full-screen
// viewer of the configured image, closed by a tap or Back (without the real zoom animations).
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    /** Opens the viewer; the listener hears when it is shown and when it is dismissed. */
    public void show(OnTransfereeStateChangeListener listener) {
        if (config == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        ImageView image = new ImageView(context);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(image);
        image.setOnClickListener(v -> dialog.dismiss());
        if (listener != null) {
            dialog.setOnShowListener(d -> listener.onShow());
            dialog.setOnDismissListener(d -> listener.onDismiss());
        }
        if (config.imageLoader != null) {
            config.imageLoader.showImage(config.sourceUrl, image,
                    config.imageView == null ? null : config.imageView.getDrawable());
        }
        dialog.show();
    }

    public interface OnTransfereeStateChangeListener {
        void onShow();

        void onDismiss();
    }
}
