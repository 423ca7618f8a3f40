// Stand-in for Genius-Android graphics' Blur (net.qiujuer.genius.graphics, not served by Maven
// Central), whose stack blur is native: the same stack blur (Mario Klingemann's) in plain Java.
package net.qiujuer.genius.graphics;

import android.graphics.Bitmap;

public final class Blur {

    private Blur() {
    }

    /**
     * Stack-blurs the bitmap with the radius (1 to 256) and returns it; a mutable bitmap is blurred
     * in place, an immutable one is copied first.
     */
    public static Bitmap onStackBlur(Bitmap original, int radius) {
        if (radius < 1 || radius > 256) {
            throw new RuntimeException("Blur bitmap radius must >= 1 and <=256.");
        }
        if (original == null) {
            throw new NullPointerException("Blur bitmap original isn't null.");
        }
        if (original.isRecycled()) {
            throw new RuntimeException("Blur bitmap can't blur a recycled bitmap.");
        }
        Bitmap bitmap = original.isMutable() ? original : original.copy(Bitmap.Config.ARGB_8888, true);
        if (radius == 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        stackBlur(pix, w, h, radius);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void stackBlur(int[] pix, int w, int h, int radius) {
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        int div = radius + radius + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] a = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        int divsum = (div + 1) >> 1;
        divsum *= divsum;
        int[] dv = new int[256 * divsum];
        for (int i = 0; i < dv.length; i++) {
            dv[i] = i / divsum;
        }
        int[][] stack = new int[div][4];
        int r1 = radius + 1;
        int yi = 0;
        int yw = 0;
        for (int y = 0; y < h; y++) {
            int rs = 0, gs = 0, bs = 0, as = 0, rin = 0, gin = 0, bin = 0, ain = 0, rout = 0, gout = 0, bout = 0, aout = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = pix[yi + Math.min(wm, Math.max(i, 0))];
                int[] sir = stack[i + radius];
                sir[0] = (p >> 16) & 0xff;
                sir[1] = (p >> 8) & 0xff;
                sir[2] = p & 0xff;
                sir[3] = (p >>> 24);
                int rbs = r1 - Math.abs(i);
                rs += sir[0] * rbs;
                gs += sir[1] * rbs;
                bs += sir[2] * rbs;
                as += sir[3] * rbs;
                if (i > 0) {
                    rin += sir[0]; gin += sir[1]; bin += sir[2]; ain += sir[3];
                } else {
                    rout += sir[0]; gout += sir[1]; bout += sir[2]; aout += sir[3];
                }
            }
            int stackpointer = radius;
            for (int x = 0; x < w; x++) {
                r[yi] = dv[rs];
                g[yi] = dv[gs];
                b[yi] = dv[bs];
                a[yi] = dv[as];
                rs -= rout; gs -= gout; bs -= bout; as -= aout;
                int[] sir = stack[(stackpointer - radius + div) % div];
                rout -= sir[0]; gout -= sir[1]; bout -= sir[2]; aout -= sir[3];
                if (y == 0) {
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p = pix[yw + vmin[x]];
                sir[0] = (p >> 16) & 0xff;
                sir[1] = (p >> 8) & 0xff;
                sir[2] = p & 0xff;
                sir[3] = (p >>> 24);
                rin += sir[0]; gin += sir[1]; bin += sir[2]; ain += sir[3];
                rs += rin; gs += gin; bs += bin; as += ain;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                rout += sir[0]; gout += sir[1]; bout += sir[2]; aout += sir[3];
                rin -= sir[0]; gin -= sir[1]; bin -= sir[2]; ain -= sir[3];
                yi++;
            }
            yw += w;
        }
        for (int x = 0; x < w; x++) {
            int rs = 0, gs = 0, bs = 0, as = 0, rin = 0, gin = 0, bin = 0, ain = 0, rout = 0, gout = 0, bout = 0, aout = 0;
            int yp = -radius * w;
            for (int i = -radius; i <= radius; i++) {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = r[yi];
                sir[1] = g[yi];
                sir[2] = b[yi];
                sir[3] = a[yi];
                int rbs = r1 - Math.abs(i);
                rs += r[yi] * rbs;
                gs += g[yi] * rbs;
                bs += b[yi] * rbs;
                as += a[yi] * rbs;
                if (i > 0) {
                    rin += sir[0]; gin += sir[1]; bin += sir[2]; ain += sir[3];
                } else {
                    rout += sir[0]; gout += sir[1]; bout += sir[2]; aout += sir[3];
                }
                if (i < hm) {
                    yp += w;
                }
            }
            yi = x;
            int stackpointer = radius;
            for (int y = 0; y < h; y++) {
                pix[yi] = (dv[as] << 24) | (dv[rs] << 16) | (dv[gs] << 8) | dv[bs];
                rs -= rout; gs -= gout; bs -= bout; as -= aout;
                int[] sir = stack[(stackpointer - radius + div) % div];
                rout -= sir[0]; gout -= sir[1]; bout -= sir[2]; aout -= sir[3];
                if (x == 0) {
                    vmin[y] = Math.min(y + r1, hm) * w;
                }
                int p = x + vmin[y];
                sir[0] = r[p];
                sir[1] = g[p];
                sir[2] = b[p];
                sir[3] = a[p];
                rin += sir[0]; gin += sir[1]; bin += sir[2]; ain += sir[3];
                rs += rin; gs += gin; bs += bin; as += ain;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                rout += sir[0]; gout += sir[1]; bout += sir[2]; aout += sir[3];
                rin -= sir[0]; gin -= sir[1]; bin -= sir[2]; ain -= sir[3];
                yi += w;
            }
        }
    }
}
