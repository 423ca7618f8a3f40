package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * ImageView that loads its picture through Glide. Animated pictures (GIF) play with a loop count
 * and an end callback; a picture that cannot animate reports its end as soon as it is shown.
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * An empty url clears the picture.
     */
    public void setImage(String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(this).clear(this);
            setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url).into(this);
    }

    /**
     * Decodes at width x height pixels instead of the view's size.
     */
    public void setImage(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            setImage(url);
            return;
        }
        Glide.with(this).load(url).override(width, height).into(this);
    }

    /**
     * Plays an animated drawable resource in a loop.
     */
    public void setWebpAnim(int resId) {
        setWebpAnim(resId, GifDrawable.LOOP_FOREVER, null);
    }

    public void setWebpAnim(String url) {
        if (TextUtils.isEmpty(url)) {
            setImage(url);
            return;
        }
        playAnimated(Glide.with(this).load(url), GifDrawable.LOOP_FOREVER, null);
    }

    /**
     * Plays the resource loopCount times and then calls callback.onAnimationEnd.
     */
    public void setWebpAnim(int resId, int loopCount, @Nullable Animatable2Compat.AnimationCallback callback) {
        playAnimated(Glide.with(this).load(resId), loopCount, callback);
    }

    /**
     * True when the current picture is an animation.
     */
    public boolean isWebpDrawable() {
        return getDrawable() instanceof Animatable;
    }

    /**
     * Restarts the current animation, if the picture is one.
     */
    public void startWebAnim() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).start();
        }
    }

    /**
     * Stops a running animation; the current frame stays.
     */
    public void stopWebAnim() {
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }

    private void playAnimated(RequestBuilder<Drawable> request, int loopCount,
                              @Nullable Animatable2Compat.AnimationCallback callback) {
        request.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                           DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof GifDrawable) {
                    GifDrawable gif = (GifDrawable) resource;
                    gif.setLoopCount(loopCount);
                    if (callback != null) {
                        gif.registerAnimationCallback(callback);
                    }
                } else if (callback != null) {
                    post(() -> callback.onAnimationEnd(resource));
                }
                return false;
            }
        }).into(this);
    }
}
