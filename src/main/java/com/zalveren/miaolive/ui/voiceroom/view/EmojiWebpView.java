/*
 * Plays emoji SVGA animations one at a time. addEmoji plays an emoji at once when the view is idle
 * and otherwise queues it. Each finished, failed or timed-out emoji hands off to playNext, which
 * hides the view and starts the next queued one. Emoji files are fetched by URL through one
 * SVGAParser, drawn with three number text layers taken from currentEmoji, and played once under a
 * six-second timer. playSvga and playNetSvga play outside this queue, with no timer and no
 * callback of their own.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.callback.SvgaCallbackAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.Emoji;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class EmojiWebpView extends SVGAImageView {
    /**
     * Emojis waiting while one plays, in arrival order: addEmoji appends and pollEmoji removes
     * from the head.
     */
    private List<Emoji> emojiQueue = new LinkedList<>();
    private EmojiAnimCallback callback;
    /**
     * Set in playEmoji and reset in playNext; while it is true, addEmoji queues instead of
     * playing.
     */
    private boolean playing;
    /**
     * Set before parsing starts, so the async parse callback builds the number layers from this
     * emoji.
     */
    private Emoji currentEmoji;
    /**
     * Pending six-second timer for the emoji on screen; null before the first emoji plays and
     * after cancelTimeout disposes it.
     */
    private Disposable timeoutDisposable;
    private SVGAParser svgaParser;
    private Typeface emojiTypeface;

    public EmojiWebpView(Context context) {
        this(context, null);
    }

    public EmojiWebpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiWebpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        svgaParser = new SVGAParser(getContext());
        emojiTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/font_emoji.ttf");
    }

    public void addEmoji(Emoji emoji) {
        if (emoji == null) {
            return;
        }

        // Example: adding A and then B while A plays starts A at once and keeps B queued until A
        // finishes, fails or times out.
        if (playing) {
            emojiQueue.add(emoji);
        } else {
            playEmoji(emoji);
        }

    }

    /**
     * Only drops waiting emojis; the one on screen still plays to its end.
     */
    public void clearEmoji() {
        emojiQueue.clear();
    }

    private void playEmoji(Emoji emoji) {
        // Set before the async parse, so emojis that arrive during the download are queued rather
        // than started.
        playing = true;
        setVisibility(VISIBLE);
        // playNext nulls the callback, so each emoji gets a fresh one.
        if (callback == null) {
            callback = new EmojiAnimCallback();
        }
        setCallback(callback);

        currentEmoji = emoji;

        setSvgaAnim(emoji.getEmojiSvga());
    }

    /**
     * An empty queue returns null, which ends the chain in playNext.
     */
    private Emoji pollEmoji() {
        if (emojiQueue != null && emojiQueue.size() > 0) {
            return emojiQueue.remove(0);
        } else {
            return null;
        }
    }

    private void setSvgaAnim(String svgaUrl) {
        URL url;
        try {
            url = new URL(svgaUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            url = null;
        }
        // A malformed URL skips this emoji and moves on to the next queued one, so one bad entry
        // does not stall the queue.
        if (url == null) {
            playNext();
            return;
        }

        svgaParser.parse(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                // The timer starts only after the file has loaded, so download time does not count
                // toward the six seconds.
                startTimeout();
                SVGADrawable drawable = new SVGADrawable(videoItem, getSVGADynamicEntity());
                setImageDrawable(drawable);
                // A single loop makes onFinished fire once, which chains to the next emoji.
                setLoops(1);
                startAnimation();
            }

            @Override
            public void onError() {
                cancelTimeout();
                playNext();
            }
        });
    }

    /**
     * Plays a file outside the emoji queue, with no timer and no handoff. With clearsAfterStop
     * false, the last frame stays shown after it stops. Parse errors are ignored.
     */
    public void playSvga(String url, int loops) {
        svgaParser.parse(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem, getSVGADynamicEntity());
                setImageDrawable(drawable);
                setLoops(loops <= 1 ? Integer.MAX_VALUE : 1);
                setClearsAfterStop(false);
                startAnimation();
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Shows one emoji outside the queue. An empty or malformed URL returns without touching the
     * drawable.
     */
    public void playNetSvga(Emoji emoji) {
        currentEmoji = emoji;
        URL url = null;

        try {
            if (emoji.getEmojiSvga().isEmpty())
                return;

            url = new URL(emoji.getEmojiSvga());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (url == null) {
            return;
        }

        svgaParser.parse(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem, getSVGADynamicEntity());
                setImageDrawable(drawable);
                // Type above 1 plays once. Type 1 or below loops Integer.MAX_VALUE times.
                setLoops(emoji.getType() > 1 ? 1 : Integer.MAX_VALUE);
                setClearsAfterStop(false);
                // An emoji already marked static jumps straight to its last frame, unless its type
                // is 1. Otherwise it animates and is then marked, so a later render of the same
                // emoji shows only the end frame.
                if (currentEmoji.isStatic() && currentEmoji.getType() != 1) {
                    stepToPercentage(100, false);
                } else {
                    startAnimation();
                    currentEmoji.setStatic(true); //是否为已播放过，防止动态更新
                }
            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Fills the text layers keyed number1 to number3 with the first three values of getNums(), so
     * that array needs at least three entries. With no current emoji the entity stays empty and
     * the file's own content shows.
     */
    private SVGADynamicEntity getSVGADynamicEntity() {
        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
        if (currentEmoji == null) {
            return dynamicEntity;
        }

        int[] nums = currentEmoji.getNums();
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(33f);
        textPaint.setTypeface(emojiTypeface);
        dynamicEntity.setDynamicText(String.valueOf(nums[0]), textPaint, "number1");
        dynamicEntity.setDynamicText(String.valueOf(nums[1]), textPaint, "number2");
        dynamicEntity.setDynamicText(String.valueOf(nums[2]), textPaint, "number3");

        return dynamicEntity;
    }

    /**
     * Clears the drawable, hides the view and resets playing and the callback, then plays the
     * queue head. With an empty queue the view stays gone.
     */
    private void playNext() {
        setImageDrawable(null);
        setVisibility(GONE);
        playing = false;
        callback = null;
        Emoji emoji = pollEmoji();
        if (emoji != null) {
            playEmoji(emoji);
        }
    }

    Runnable emojiRunnable = () -> playNext();

    private class EmojiAnimCallback extends SvgaCallbackAdapter {
        @Override
        public void onFinished() {
            cancelTimeout();
            // The timer is cancelled first so it cannot call playNext a second time. The view then
            // waits 500 ms before hiding and moving on.
            postDelayed(emojiRunnable, 500);
        }
    }

    private void startTimeout() {
        // Emits once after six seconds. It is observed on the main thread because onTimeout
        // changes the view.
        timeoutDisposable = Observable.timer(6, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeout);
    }

    /**
     * Runs when an emoji has not finished within six seconds: stops it and moves on as if it had
     * ended.
     */
    private void onTimeout(Long time) throws Exception {
        stopAnimation();
        playNext();
    }

    private void cancelTimeout() {
        // Does nothing when no timer exists or it has already been disposed.
        if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
            timeoutDisposable.dispose();
            timeoutDisposable = null;
        }
    }

}
