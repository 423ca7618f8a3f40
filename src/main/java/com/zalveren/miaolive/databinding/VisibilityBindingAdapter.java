package com.zalveren.miaolive.databinding;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter the home bindings call on their collapsing root. HomeFragment passes the status
 * bar height, which the root keeps as its top padding so the page starts below the status bar.
 */
public class VisibilityBindingAdapter {

    @BindingAdapter("visibility")
    public static void setVisibility(View view, int visibility) {
        // The bound value becomes the top padding in pixels. Left, right and bottom padding keep
        // their current values.
        view.setPadding(view.getPaddingLeft(), visibility, view.getPaddingRight(), view.getPaddingBottom());
    }
}
