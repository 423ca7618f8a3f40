/*
 * Shows an agreement dialog that can only be closed with its buttons, because touches outside do
 * not cancel it. The isAnchor argument picks the text: the user version has two tappable ranges,
 * opening the user agreement page and the privacy policy, and the anchor version has one, opening
 * the anchor agreement. Tapping OK runs the optional callback and then dismisses; cancel only
 * dismisses.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalveren.miaolive.callback.CallBackListener;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

/**
 * 用户协议-弹窗
 */
public class AgreeDF extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Stays false when the fragment has no arguments, so the user agreement text is the default.
     */
    private boolean isAnchor = false;
    /**
     * Set through setCallback rather than arguments, so a recreated instance has none until
     * setCallback is called again, and OK then only dismisses.
     */
    private CallBackListener callback;

    public static AgreeDF newInstance(boolean isAnchor) {
        Bundle bundle = new Bundle();
        AgreeDF agreeDF = new AgreeDF();
        bundle.putBoolean("isAnchor", isAnchor);
        agreeDF.setArguments(bundle);
        return agreeDF;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_agree, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isAnchor = bundle.getBoolean("isAnchor");
        }
        TextView agreeDesc = view.findViewById(R.id.agree_desc);
        agreeDesc.setText(isAnchor ? buildAnchorAgreementText() : buildUserAgreementText());
        //使用后，点击中间范围才会有效
        agreeDesc.setMovementMethod(LinkMovementMethod.getInstance());

        view.findViewById(R.id.agree_cancel).setOnClickListener(this);
        view.findViewById(R.id.agree_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // There is deliberately no break: after the callback runs, control falls through to
            // the cancel case and the dialog is dismissed either way.
            case R.id.agree_ok:
                if (callback != null) {
                    callback.callBack();
                }
            case R.id.agree_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Outside touches are ignored, so the user must choose one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_white_5dp);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 250dp converted to pixels; the height uses the inherited defaultSize.
        applyWindowLayout(Gravity.CENTER, DensityUtil.dp2px(250.0F), defaultSize);
    }

    /**
     * 用户协议
     */
    private SpannableString buildUserAgreementText() {
        String text = getString(R.string.login_agree_sign);

        SpannableString spannableString = new SpannableString(text);
        // The spans use fixed character offsets into login_agree_sign, with the end exclusive: 9
        // to 15 covers six characters and 16 to 26 covers ten. Editing or translating that string
        // means moving these offsets, and an end past the string's length makes setSpan throw
        // IndexOutOfBoundsException.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_user_agreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Each span draws in the accent colour with no underline; the colour is looked up
                // from the activity at draw time.
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        }, 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                LinkOpener.openPrivacyPolicy(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        }, 16, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * 主播协议
     */
    private SpannableString buildAnchorAgreementText() {
        String agree = getString(R.string.anchor_agree);

        SpannableString spanAnchorAgree = new SpannableString(agree);
        // Offsets 8 to 16 (eight characters, end exclusive) are tied to the anchor_agree text in
        // the same way as the user agreement spans.
        spanAnchorAgree.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LinkOpener.openAnchorAgreement(getActivity());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
                ds.setUnderlineText(false);
            }
        }, 8, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanAnchorAgree;
    }

    public void setCallback(CallBackListener callback) {
        this.callback = callback;
    }
}
