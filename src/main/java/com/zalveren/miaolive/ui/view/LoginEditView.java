package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

/**
 * Input row of the login screens: the text field, a clear icon (delete) and an action icon
 * (loginImg2), e.g. the account list arrow or the password visibility toggle. Each tap on the
 * action icon flips its checked state and reports it to the listener.
 */
public class LoginEditView extends LinearLayout {

    public interface OnImgClickListener {
        void onImgClick(boolean checked);
    }

    public final EditText editText;
    public final ImageView delete;
    public final ImageView loginImg2;
    private boolean checked;
    private OnImgClickListener listener;

    public LoginEditView(Context context) {
        this(context, null);
    }

    public LoginEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int iconSize = DensityUtil.dp2px(24);
        int padding = DensityUtil.dp2px(8);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        delete = new ImageView(context);
        delete.setImageResource(R.drawable.abc_ic_clear_material);
        delete.setPadding(padding, 0, padding, 0);
        delete.setVisibility(GONE);
        addView(delete, new LayoutParams(iconSize + 2 * padding, iconSize));

        loginImg2 = new ImageView(context);
        loginImg2.setPadding(padding, 0, padding, 0);
        addView(loginImg2, new LayoutParams(iconSize + 2 * padding, iconSize));
        loginImg2.setOnClickListener(v -> {
            checked = !checked;
            if (listener != null) {
                listener.onImgClick(checked);
            }
        });
    }

    public void initImgRes(int resId) {
        loginImg2.setImageResource(resId);
    }

    /**
     * 0 marks the field as a user name and 1 as a password for autofill (Android 8 and later).
     */
    public void setAutoFillHints(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setAutofillHints(type == 1 ? View.AUTOFILL_HINT_PASSWORD : View.AUTOFILL_HINT_USERNAME);
        }
    }

    public void setListener(OnImgClickListener listener) {
        this.listener = listener;
    }
}
