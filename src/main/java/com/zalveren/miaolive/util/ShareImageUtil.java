package com.zalveren.miaolive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zalveren.miaolive.model.User;

import java.util.Locale;

/**
 * Draws the picture shared to WeChat: a 540 x 720 card with the picture, the app name and the
 * user's id; the red-packet card shows the picture as a round avatar above the amount.
 */
public class ShareImageUtil {

    private static final int WIDTH = 540;
    private static final int HEIGHT = 720;

    /**
     * The picture fills the card; a missing picture leaves a plain red card.
     */
    public static Bitmap createShareImage(Context context, Bitmap picture) {
        // Each call allocates a new 540 x 720 ARGB_8888 bitmap, 540 * 720 * 4 = 1,555,200 bytes,
        // which the caller owns.
        Bitmap card = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.parseColor("#E83A3A"));
        if (picture != null) {
            // A null source rect draws the whole picture, stretched to the card without keeping
            // its aspect ratio.
            canvas.drawBitmap(picture, null, new Rect(0, 0, WIDTH, HEIGHT), new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        drawFooter(context, canvas);
        return card;
    }

    /**
     * Red card with the picture as a round avatar and the amount, e.g. "¥12.50", below it.
     */
    public static Bitmap createShareImage(Context context, Bitmap avatar, float money) {
        Bitmap card = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(card);
        canvas.drawColor(Color.parseColor("#E83A3A"));
        int size = 168;
        // Centred: (540 - 168) / 2 = 186.
        float left = (WIDTH - size) / 2f;
        float top = 120;
        if (avatar != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas roundCanvas = new Canvas(round);
            // The opaque oval must be drawn first: SRC_IN then keeps avatar pixels only inside it,
            // leaving the corners transparent.
            roundCanvas.drawOval(new RectF(0, 0, size, size), paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            roundCanvas.drawBitmap(avatar, null, new Rect(0, 0, size, size), paint);
            canvas.drawBitmap(round, left, top, null);
        }
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.parseColor("#FFE7A1"));
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(72);
        // Baseline at 120 + 168 + 120 = 408. Locale.US keeps a point, e.g. 12.5f gives "¥12.50".
        canvas.drawText(String.format(Locale.US, "¥%.2f", money), WIDTH / 2f, top + size + 120, text);
        drawFooter(context, canvas);
        return card;
    }

    private static void drawFooter(Context context, Canvas canvas) {
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(28);
        String footer = MajiaUtil.getAppLabel(context) + "  ID:" + User.get().getIdx();
        // The baseline sits 40 px above the bottom edge.
        canvas.drawText(footer, WIDTH / 2f, HEIGHT - 40, text);
    }
}
