/*
 * Four-box numeric code entry. Focus listeners always send the cursor to the first empty box, so
 * typing fills the boxes left to right, and delete clears the rightmost filled box. getInputPw
 * joins the non-empty boxes, and EditStatusListener receives that length whenever the fourth box's
 * text changes. initView fills the box list before initListeners walks it, so the constructor must
 * call them in that order.
 */
package com.zalveren.miaolive.ui.voiceroom.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.PasswordInputBinding;
import com.zalveren.miaolive.ui.voiceroom.listener.SimpleTextWatcher;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置密码控件
 */
public class VoicePwView extends ConstraintLayout implements View.OnClickListener {
    private PasswordInputBinding binding;
    /**
     * Boxes in left-to-right order; focusNextEmpty and clearLastInput depend on this order.
     */
    private List<EditText> editTexts = new ArrayList<>(4);
    private EditStatusListener editStatusListener;

    public interface EditStatusListener {
        /**
         * Receives the joined code length each time the fourth box's text changes.
         */
        void onInputChanged(int count);
    }

    public VoicePwView(Context context) {
        this(context, null);
    }

    public VoicePwView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoicePwView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initListeners();
        KeyboardUtils.showKeyboardDelayed(binding.inputCode1, 100);
    }

    private void initListeners() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Only the last box reports. Example: the listener hears 4 when the code is
                    // complete and 3 after the fourth box is cleared.
                    if (editText == binding.inputCode4) {
                        editStatusListener.onInputChanged(getInputPw().length());
                    }

                    // A filled box moves focus to the first empty one. When all four are filled,
                    // focusNextEmpty finds none and focus stays where it is.
                    if (s.length() > 0) {
                        focusNextEmpty();
                    }
                }
            });
            // Focusing any box sends focus on to the first empty box, so boxes cannot be filled
            // out of order.
            editText.setOnFocusChangeListener((v, hasFocus) -> onFocusChange(v, hasFocus));
        }
        for (int i = 0; i < editTexts.size(); i++) {
            editTexts.get(i).setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));
        }
    }

    private void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            focusNextEmpty();
        }
    }

    private boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of delete acts, so one press clears one box. Returning false lets the
        // EditText handle the key too.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            clearLastInput();
        }
        return false;
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.voice_pw_view, this, true);
        binding.setClickListener(this);
        binding.inputCode1.requestFocus();
        editTexts.add(binding.inputCode1);
        editTexts.add(binding.inputCode2);
        editTexts.add(binding.inputCode3);
        editTexts.add(binding.inputCode4);
    }

    /**
     * 选中未输入完成的文本框，得到焦点
     */
    private void focusNextEmpty() {
        // Example: with boxes 1 and 2 filled, box 3 asks for focus 50 ms later rather than inside
        // the current callback.
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (editText.getText().length() <= 0) {
                editText.postDelayed(editText::requestFocus, 50);
                return;
            }
        }
    }

    /**
     * 清空最后一个已输入的文本框
     */
    private void clearLastInput() {
        // Scans from the last box backwards. Example: with boxes 1 to 3 filled, box 3 is focused
        // and emptied, whichever box the delete came from.
        for (int i = editTexts.size() - 1; i >= 0; i--) {
            EditText editText = editTexts.get(i);
            if (editText.getText().length() >= 1) {
                editText.postDelayed(editText::requestFocus, 50);
                editText.setText("");
                return;
            }
        }
    }

    /**
     * 得到输入的密码，只拼接已输入的文本框内容
     *
     * @return 密码
     */
    public String getInputPw() {
        // Example: boxes "1", "", "3", "" give "13", so the length counts filled boxes, not
        // positions.
        StringBuffer stringBuffer = new StringBuffer();
        for (EditText editText : editTexts) {
            String pwText = editText.getText().toString();
            if (!pwText.isEmpty()) {
                stringBuffer.append(pwText);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * 设置输入框输入类型为密码
     */
    public void inputPwdType() {
        for (EditText editText : editTexts) {
            // Numeric keypad with masked characters.
            editText.setInputType(InputType.TYPE_NUMBER_VARIATION_PASSWORD | InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ed_pw1:
            case R.id.ed_pw2:
            case R.id.ed_pw3:
            case R.id.ed_pw4:
                // 当输入框被触摸时，选中第一个未输入的输入框，并弹出键盘
                focusNextEmpty();
                // The keyboard is shown through the first box, whichever box was tapped.
                KeyboardUtils.showKeyboardDelayed(binding.inputCode1, 100);
                break;
        }
    }

    public void setEditStatusListener(EditStatusListener editStatusListener) {
        this.editStatusListener = editStatusListener;
    }
}
