package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.BindingAdapter;

/** Binding adapter the home bindings call with an unboxed visibility value. */
public class VisibilityBindingAdapter {

    @BindingAdapter("visibility")
    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }
}
