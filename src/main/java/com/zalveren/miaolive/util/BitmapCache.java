/*
 * A lazily created singleton around an LruCache whose limit and entry sizes are both counted in
 * kilobytes.
 */
package com.zalveren.miaolive.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Process-wide bitmap cache keyed by path, limited to an eighth of the heap.
 */
public class BitmapCache {

    private static volatile BitmapCache instance;

    private final LruCache<String, Bitmap> cache;

    private BitmapCache() {
        // Example: a 256 MB maximum heap is 262144 KB, and an eighth gives a 32768 KB budget.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        cache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Integer division makes bitmaps under 1 KB weigh 0 against the budget.
                return value.getByteCount() / 1024;
            }
        };
    }

    public static BitmapCache getInstance() {
        // Double-checked locking: the volatile field lets other threads see the fully built cache
        // once it is published.
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    public Bitmap get(String key) {
        return key == null ? null : cache.get(key);
    }

    /**
     * A null key or bitmap is not stored.
     */
    public void put(String key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
