package com.zalveren.miaolive.third.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.tauth.Tencent;
import com.zalveren.miaolive.callback.ShareResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Shares to QQ friends or QZone through the QQ Connect SDK; the result is posted as an EventShare
 * of type "qq" by ShareResultListener.
 */
public class QqShare {

    static final String APP_ID = "YOUR_QQ_APP_ID";
    /** QQShare / QzoneShare bundle keys and values of the QQ Connect SDK. */
    private static final String KEY_TYPE = "req_type";
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TARGET_URL = "targetUrl";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_IMAGE_LOCAL_URL = "imageLocalUrl";
    private static final int TYPE_DEFAULT = 1;
    private static final int TYPE_IMAGE = 5;

    private final Activity activity;
    private final String title;
    private final String photo;
    private final String url;
    private final String desc;
    private final Bitmap bitmap;
    private final ShareResultListener listener = new ShareResultListener("qq");

    public QqShare(Activity activity, String title, String photo, String url, String desc) {
        this.activity = activity;
        this.title = title;
        this.photo = photo;
        this.url = url;
        this.desc = desc;
        this.bitmap = null;
    }

    public QqShare(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.title = null;
        this.photo = null;
        this.url = null;
        this.desc = null;
        this.bitmap = bitmap;
    }

    /**
     * @param target 0 QQ friend, 1 QZone with the page; 3 QQ friend, 4 QZone with the picture
     * @param kind   the page kind (1 tracked url, 2 plain url); ignored for pictures
     */
    public void share(int target, int kind) {
        Tencent tencent = Tencent.createInstance(APP_ID, activity);
        Bundle params = new Bundle();
        if (target == 3 || target == 4) {
            params.putInt(KEY_TYPE, TYPE_IMAGE);
            params.putString(KEY_IMAGE_LOCAL_URL, savePicture());
        } else {
            params.putInt(KEY_TYPE, TYPE_DEFAULT);
            params.putString(KEY_TITLE, title);
            params.putString(KEY_SUMMARY, desc);
            params.putString(KEY_TARGET_URL, url);
            if (target == 1) {
                ArrayList<String> images = new ArrayList<>();
                if (photo != null) {
                    images.add(photo);
                }
                params.putStringArrayList(KEY_IMAGE_URL, images);
            } else {
                params.putString(KEY_IMAGE_URL, photo);
            }
        }
        if (target == 1 || target == 4) {
            tencent.shareToQzone(activity, params, listener);
        } else {
            tencent.shareToQQ(activity, params, listener);
        }
    }

    /** The picture as a PNG file in the cache directory, as QQ shares local pictures by path. */
    private String savePicture() {
        if (bitmap == null) {
            return null;
        }
        File file = new File(activity.getCacheDir(), "qq_share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
