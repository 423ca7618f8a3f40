/*
 * Builds its view in code, with no layout: newInstance stores the url in the arguments, and
 * onCreateView makes a full-screen ImageView that closes the dialog on tap and has Glide load the
 * url into it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

/**
 * Shows one image (argument "image", a url) full size; a tap closes it.
 */
public class ImageDialogFragment extends BaseDialogFragment {

    public static ImageDialogFragment newInstance(String url) {
        ImageDialogFragment fragment = new ImageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("image", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView imageView = new ImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // dismissAllowingStateLoss does not throw when the tap comes after the activity has saved
        // its state, which plain dismiss would do.
        imageView.setOnClickListener(v -> dismissAllowingStateLoss());
        // A missing argument bundle or url leaves the ImageView empty instead of starting a load.
        String url = getArguments() != null ? getArguments().getString("image") : null;
        if (url != null) {
            // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops
            // when the dialog goes away.
            Glide.with(this).load(url).into(imageView);
        }
        return imageView;
    }
}
