/*
 * Asks a yes/no question in a centred 270x180dp dialog and forwards the button clicks to a
 * listener. The message and both button labels are stored as arguments by newInstance, read back
 * in onCreate and written into the data-bound views once the view exists. Clicks themselves do not
 * dismiss the dialog; the listener decides what happens next.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.ConfirmDialogBinding;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class ConfirmDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    private ConfirmDialogBinding binding;

    private String message;
    private String negativeText;
    private String positiveText;
    private ConfirmListener listener;

    /**
     * Passing the texts as arguments lets them survive the fragment being recreated, unlike fields
     * set directly.
     */
    public static ConfirmDialogFragment newInstance(String message, String cancelText, String okText) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("negativeButton", cancelText);
        bundle.putString("positiveButton", okText);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments all three texts stay null and the views are set to empty text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            message = bundle.getString("message");
            negativeText = bundle.getString("negativeButton");
            positiveText = bundle.getString("positiveButton");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confirm_dialog, container, false);
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        bindTexts();
    }

    /**
     * Requires the binding, so it may only run after onCreateView.
     */
    public void bindTexts() {
        binding.hintText.setText(message);
        binding.negativeButton.setText(negativeText);
        binding.positiveButton.setText(positiveText);
    }

    @Override
    public void onStart() {
        super.onStart();

        applyWindowLayout(Gravity.CENTER, DensityUtil.dp2px(270), DensityUtil.dp2px(180));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set both buttons do nothing.
        switch (v.getId()) {
            case R.id.btn_negative:
                if (listener != null) {
                    listener.onNegativeClick();
                }
                break;
            case R.id.btn_position:
                if (listener != null) {
                    listener.onPositiveClick();
                }
                break;
        }
    }

    public interface ConfirmListener {
        void onNegativeClick();

        void onPositiveClick();
    }

}
