/*
 * Deletes the app's cache directory and an external VideoCache folder on request, then reports the
 * space freed in a toast.
 */
package com.zalveren.miaolive.manager;

import android.content.Context;
import android.os.Environment;

import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.io.File;

public class CacheManager {

    private static CacheManager instance;
    private static Context appContext;

    private CacheManager() {
    }

    /**
     * The context is kept only from the first call, the one that creates the instance; contexts
     * passed later are ignored.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                    appContext = context;
                }
            }
        }
        return instance;
    }

    /**
     * Sizes are summed before deletion so the toast can report what was removed. Deletion and the
     * gift version reset run only when either folder is non-empty, while the toast shows in every
     * case.
     */
    public void clearCache() {
        long videoCacheSize = FileUtil.getFolderSize(new File(Environment.getExternalStorageDirectory() + "/VideoCache"));
        long appCacheSize = FileUtil.getFolderSize(FileUtil.getDirectory(appContext, "/"));
        String cacheString = FileUtil.formatFileSize(appCacheSize + videoCacheSize);
        if (appCacheSize > 0 || videoCacheSize > 0) {
            FileUtil.deleteFile(FileUtil.getDirectory(appContext, "/"));
            FileUtil.deleteFile(new File(Environment.getExternalStorageDirectory() + "/VideoCache"));
            GiftManager.getInstance(appContext).resetVersions();
        }
        ToastUtil.showToastText(appContext.getString(R.string.clear_success, cacheString));
    }

}
