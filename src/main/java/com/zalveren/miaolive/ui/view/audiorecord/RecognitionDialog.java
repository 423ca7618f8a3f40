/*
 * Shows the recording hint, volume icon and countdown for AudioRecordButton in a dialog fragment.
 * Its update methods return early unless the dialog is showing, so the view fields set in
 * onCreateView are only touched after show has added the fragment. dismissRecording closes it and
 * restores the default hint, icons and hidden countdown for the next session.
 */
package com.zalveren.miaolive.ui.view.audiorecord;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalveren.miaolive.util.StickerResources;
import com.zalveren.wanfenglive.R;

public class RecognitionDialog extends DialogFragment {

    private TextView countDownView;
    private TextView tipView;
    private ImageView recordIcon;
    private ImageView volumeIcon;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recognition_layout, container, false);
        tipView = (TextView) view.findViewById(R.id.tip);
        countDownView = (TextView) view.findViewById(R.id.tv_count_down);
        recordIcon = (ImageView) view.findViewById(R.id.record);
        volumeIcon = (ImageView) view.findViewById(R.id.sound);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.recordDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside touches cannot close it; only the recording
        // code dismisses it.
        this.setCancelable(false);
        return dialog;
    }


    public void showCountDown(long millisUntilFinished) {
        if (!isShowing()) return;

        countDownView.setVisibility(View.VISIBLE);
        // Integer division drops the remainder: 12300 ms left shows "12s" and 999 ms shows "0s".
        int second = (int) millisUntilFinished / 1000;
        countDownView.setText(second + "s");
    }

    public void showReleaseHint() {
        if (!isShowing())
            return;
        tipView.setText(R.string.slide_release);
        recordIcon.setImageResource(R.drawable.vol_microphone);
        volumeIcon.setVisibility(View.VISIBLE);

    }

    public void showCancelHint() {
        if (!isShowing())
            return;
        tipView.setText(R.string.release_cancel);
        recordIcon.setImageResource(R.drawable.vol_cancel);
        volumeIcon.setVisibility(View.GONE);
    }

    public void dismissRecording() {
        if (!isShowing())
            return;
        // The views are reset after dismissing, so the next show starts with the microphone icon,
        // the lowest volume image and the countdown hidden.
        dismissAllowingStateLoss();
        tipView.setText(R.string.slide_release);
        recordIcon.setImageResource(R.drawable.vol_microphone);
        countDownView.setVisibility(View.GONE);
        volumeIcon.setVisibility(View.VISIBLE);
        volumeIcon.setImageResource(R.drawable.vol1);
    }


    public void setVolumeLevel(int level) {
        if (!isShowing()) return;

        volumeIcon.setImageResource(StickerResources.getVolumeIconId(level));
    }

    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    public void show(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, "RecognitionDialog");
        // Committing while allowing state loss lets the dialog appear even after the activity has
        // saved its state, instead of throwing.
        transaction.commitAllowingStateLoss();
    }
}
