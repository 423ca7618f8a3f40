/*
 * Dialog that plays an SVGA animation fetched from a URL passed in its arguments, with a close
 * button. newInstance stores the URL under "svga_mountid" and onCreate reads it back into mountId.
 * onViewCreated then starts loading and playing the animation before wiring the close button.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.databinding.MountsBinding;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.net.URL;

public class MountsDF extends BaseDialogFragment {

    private String mountId;
    private MountsBinding binding;


    /**
     * Packs mountUrl into the argument bundle so the fragment gets it back when it is recreated.
     */
    public static MountsDF newInstance(int type, String mountUrl, int showadd) {
        MountsDF fragment = new MountsDF();
        Bundle args = new Bundle();
        args.putString("svga_mountid", mountUrl);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments mountId stays null. Building the URL from it in loadSvga then throws,
        // the catch there handles the exception, and the dialog is dismissed.
        if (arguments != null) {
            mountId = arguments.getString("svga_mountid");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.mounts_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated( View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadSvga();
        bindClickListener();
    }


    private void bindClickListener() {
        binding.close.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void loadSvga() {
        // Sizes the animation view to a square whose side is the value from
        // DensityUtil.getScreenSize, before parsing starts.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.svgaImageView.getLayoutParams();
        layoutParams.width = DensityUtil.getScreenSize(AppHolder.getInstance());
        layoutParams.height = DensityUtil.getScreenSize(AppHolder.getInstance());
        SVGAParser parser = SVGAParser.Companion.shareParser();
        URL url = null;
        // A malformed or missing URL is caught here; the error is logged and the dialog closes
        // instead of starting a download.
        try {
            url = new URL(mountId);
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
            return;
        }


        // Decoding goes through the shared parser and reports through this callback. On success
        // the view's current animation is cleared before the new item is set and started; on error
        // the view stays empty and the dialog stays open.
        parser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                binding.svgaImageView.clearAnimation();
                binding.svgaImageView.setVideoItem(videoItem);
                binding.svgaImageView.startAnimation();

            }

            @Override
            public void onError() {
            }
        });
    }

}
