/*
 * Steps through a list of guide views one at a time inside an undimmed dialog, and can point each
 * view at a target view on the screen underneath. The caller supplies the views before the dialog
 * is shown. onViewCreated shows the first step, each click on the root advances, and the listener
 * receives the zero-based step and the total. After the last step has been shown, the next click
 * dismisses the dialog.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.FrameBaseBinding;
import com.zalveren.miaolive.ui.view.InnerGuideFrameLayout;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class GuideSequenceFragment extends BaseDialogFragment {

    private int statusBarHeight;

    private FrameBaseBinding binding;

    public interface OnGuideProgressListener {
        void onGuideProgress(int step, int total);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.guide_sequence_view, container, false);
        binding.setClickListener(this::onNextClick);
        return binding.getRoot();
    }

    private int currentStep;
    private int totalSteps;
    private List<View> guideViews;
    private List<View> targetViews;
    private OnGuideProgressListener guideProgressListener;


    public void setGuideProgressListener(OnGuideProgressListener guideProgressListener) {
        this.guideProgressListener = guideProgressListener;
    }

    public void setGuideViews(List<View> guideViews) {
        setGuideViewsWithTargets(guideViews, null);
    }

    public void setGuideViewsWithTargets(List<View> guideViews, List<View> targetViews) {
        this.guideViews = guideViews;
        this.targetViews = targetViews;
        // A null or empty list leaves totalSteps unchanged (0 on a fresh instance), so no step is
        // shown.
        if (null != guideViews && guideViews.size() > 0) {
            totalSteps = guideViews.size();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setDimAmount(0f);
        // Removes the dim, centres the window and passes the inherited width value for both size
        // arguments.
        applyWindowLayout(Gravity.CENTER, width, width);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusBarHeight = DensityUtil.getStatusBarHeight(getActivity());
        showNextStep();
    }

    private void showNextStep() {
        // currentStep is the index of the next view to show and advances after each one is shown.
        // With 3 views, onViewCreated shows index 0, two clicks show 1 and 2, and the third click
        // dismisses.
        if (totalSteps > currentStep) {
            binding.frame.removeAllViews();
            binding.frame.addView(guideViews.get(currentStep));
            final FrameLayout innerFrameLayout = guideViews.get(currentStep).findViewById(R.id.frameLayout);
            // When targets are given, the list needs an entry at every index whose guide view
            // contains R.id.frameLayout, and that frame must be an InnerGuideFrameLayout.
            if (null != innerFrameLayout && targetViews != null) {
                final View targetView = targetViews.get(currentStep);
                // A target with zero height has not been laid out yet, so its geometry is applied
                // in a call posted to run after layout.
                if (targetView.getHeight() == 0) {
                    targetView.post(() -> applyTargetView(innerFrameLayout, targetView));
                } else {
                    applyTargetView(innerFrameLayout, targetView);
                }
            }
            if (this.guideProgressListener != null) {
                this.guideProgressListener.onGuideProgress(currentStep, totalSteps);
            }
            currentStep++;
        }
    }

    /**
     * Passes the target and the status bar height to the guide frame, then invalidates the frame
     * so it redraws around the target.
     */
    private void applyTargetView(FrameLayout innerFrameLayout, View targetView) {
        ((InnerGuideFrameLayout) innerFrameLayout).setTargetView(targetView, statusBarHeight);
        innerFrameLayout.invalidate();
    }

    public void onNextClick(View view) {
        // After dismiss, showNextStep still runs, but its guard makes it do nothing.
        if (currentStep >= totalSteps) {
            dismiss();
        }
        showNextStep();
    }
}
