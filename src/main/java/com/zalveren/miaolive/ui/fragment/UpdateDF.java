/*
 * Non-cancelable alert that offers an app update described by an Update passed in the arguments.
 * The download button starts the APK download, shows a tip toast and tells the listener whether
 * the update is forced. A "next time" button is offered only for optional updates and reports
 * false. The listener hears only about button taps.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zalveren.miaolive.manager.ApkDownloader;
import com.zalveren.miaolive.model.Update;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class UpdateDF extends BaseDialogFragment {

    /**
     * Read from the arguments in onCreate, so it survives recreation. onCreateDialog expects it to
     * be set, as newInstance does.
     */
    private Update update;
    OnUpdateListener updateListener;

    public static UpdateDF newInstance(Update update) {
        Bundle args = new Bundle();
        args.putParcelable(Update.class.getSimpleName(), update);
        UpdateDF fragment = new UpdateDF();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            update = args.getParcelable(Update.class.getSimpleName());
        }
        // Together with setCanceledOnTouchOutside(false), this leaves the buttons as the only way
        // to close the dialog.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Update update = this.update;

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.have_update)
                .setMessage(update.getUpdateInfo())
                .setPositiveButton(R.string.download_update, (dialog, i) -> onDownloadClicked(update, dialog, i))
                .setCancelable(false);
        // A forced update gets no negative button, so download is the only choice.
        if (!update.isForceUpdate()) {
            builder.setNegativeButton(R.string.next_time, (dialog, i) -> onNextTimeClicked(dialog, i));
        }

        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void onDownloadClicked(Update update, DialogInterface dialog, int which) {
        // Saved under a fixed file name, with the app name as the download title.
        downloadApk(getActivity(), update.getAndroidUrl(), getString(R.string.app_name),
                "miaolive.apk");
        ToastUtil.showToastRes(R.string.download_tip);
        // Reports true for a forced update and false for an optional one.
        notifyUpdate(update.isForceUpdate());
    }

    private void onNextTimeClicked(DialogInterface dialog, int which) {
        notifyUpdate(false);
    }

    private void notifyUpdate(boolean force) {
        if (updateListener != null) {
            updateListener.onUpdate(force);
        }
    }

    public void setOnUpdateListener(OnUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Builds a new downloader for each call.
     */
    public void downloadApk(Activity activity, String url, String title, String fileName) {
        ApkDownloader downloader = new ApkDownloader();
        downloader.download(activity, url, title, fileName);
    }

    public interface OnUpdateListener {
        void onUpdate(boolean isForced);
    }
}
