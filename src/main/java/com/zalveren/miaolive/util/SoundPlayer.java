package com.zalveren.miaolive.util;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time; a new play stops the previous one.
 */
public class SoundPlayer {

    private static MediaPlayer player;

    /**
     * onComplete runs on the main thread when a non-looping sound ends; it is not called after
     * stop(). Nothing plays when the resource cannot be opened.
     */
    public static synchronized void play(Context context, boolean loop, int rawRes, Runnable onComplete) {
        // Stopping first keeps a single player alive, the one held in player.
        stop();
        MediaPlayer mediaPlayer = MediaPlayer.create(context, rawRes);
        if (mediaPlayer == null) {
            return;
        }
        player = mediaPlayer;
        mediaPlayer.setLooping(loop);
        // On completion the player is released; player is cleared only if it is still this one, so
        // a newer sound is kept.
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onComplete != null) {
                onComplete.run();
            }
            release(mp);
        });
        mediaPlayer.start();
    }

    public static synchronized void stop() {
        if (player != null) {
            MediaPlayer current = player;
            // Cleared first so that a stopped sound never runs onComplete.
            current.setOnCompletionListener(null);
            if (current.isPlaying()) {
                current.stop();
            }
            release(current);
        }
    }

    private static synchronized void release(MediaPlayer mp) {
        mp.release();
        // A newer player may already have replaced mp; only the current one is forgotten.
        if (player == mp) {
            player = null;
        }
    }
}
