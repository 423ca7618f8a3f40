/*
 * Downloads an APK through the system DownloadManager into an "update" directory, then installs it
 * once that download has finished. download removes any old file with the same name, registers the
 * completion receiver, builds and enqueues the request, and stores the returned id. The receiver
 * ignores other ids, checks the row's status, passes the file to MajiaUtil.installApk and then
 * unregisters itself. apkFile and downloadId are shared between enqueue and the receiver, and each
 * call replaces both, so only the latest download is tracked.
 */
package com.zalveren.miaolive.manager;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.util.FileUtil;
import com.zalveren.miaolive.util.MajiaUtil;

import java.io.File;

public class ApkDownloader {

    private File apkFile;
    /**
     * A value of -1 means nothing has been enqueued, and the receiver rejects broadcasts that
     * carry -1 or any other id.
     */
    private long downloadId = -1;

    public void download(Activity activity, String url, String desc, String fileName) {
        prepareDestination(fileName);
        IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // The receiver is registered before enqueue so the completion broadcast cannot be missed,
        // and on the same context it is later unregistered from.
        AppHolder.getInstance().registerReceiver(downloadReceiver, downloadFilter);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setAllowedNetworkTypes(
                DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(true);
        setNotification(request, desc);
        setDestination(request, fileName);
        request.setVisibleInDownloadsUi(true);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = dm.enqueue(request);
    }

    private void setNotification(DownloadManager.Request request, String desc) {
        request.setTitle(desc);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
    }

    private void setDestination(DownloadManager.Request request, String fileName) {
        // This sets the field the receiver installs from, and it resolves to the same path that
        // prepareDestination cleared.
        apkFile = new File(FileUtil.getDirectory(AppHolder.getInstance(), "update"), fileName);
        request.setDestinationUri(Uri.fromFile(apkFile));
    }

    private void prepareDestination(String fileName) {
        Context context = AppHolder.getInstance();
        File destDir = FileUtil.getDirectory(context, "update");
        destDir.mkdirs();
        File apkFile = new File(destDir, fileName);
        // Only a regular file is deleted; a directory with that name is left in place.
        if (apkFile.exists() && apkFile.isFile()) {
            apkFile.delete();
        }
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                long completedId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (completedId == -1 || completedId != downloadId) {
                    return;
                }
                // This stays true if the query returns a null cursor, so nothing is installed in
                // that case.
                boolean failed = true;
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(completedId));
                if (cursor != null) {
                    try {
                        // A failed download sends the same broadcast; a removed one has no row.
                        failed = !cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(
                                DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED;
                    } finally {
                        cursor.close();
                    }
                }
                if (!failed) {
                    MajiaUtil.installApk(context, apkFile);
                }
                // Broadcasts with other ids return early above, so the receiver stays registered
                // until its own download completes.
                AppHolder.getInstance().unregisterReceiver(this);
            }
        }
    };

}
