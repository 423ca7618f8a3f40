/*
 * Edits the sticker text stored per user in KeyValueStore. After inflation, the EditText is filled
 * with the stored text, or the default string if none is stored. The IME Done action, or a direct
 * call to saveText, stores non-empty input and posts a StickerEvent on the default EventBus.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.StickerEvent;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

public class StickerEditConstrainLayout extends ConstraintLayout {
    private EditText editText;


    public StickerEditConstrainLayout(Context context) {
        this(context, null);
    }

    public StickerEditConstrainLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerEditConstrainLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * 编辑框设置为上次输入内容
     */
    public void setEditText() {
        String sticker_text =
                KeyValueStore.getString(User.get().getIdx() + "sticker_text", getContext().getString(R.string.sticker_default_text));
        editText.setText(sticker_text);
        // Puts the cursor after the restored text.
        editText.setSelection(editText.getText().length());
    }

    private void bindViews() {
        editText = findViewById(R.id.et_text);

        // The field is filled once at inflation; setEditText can be called again to reload the
        // stored text.
        setEditText();
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            saveText();
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false;
    }

    /**
     * 保存输入文本
     */
    public void saveText() {
        if (editText == null) return;
        // Empty input only shows a toast, and nothing is stored or posted. Spaces count as text.
        if (TextUtils.isEmpty(editText.getText().toString())) {
            ToastUtil.showToastText(getContext().getString(R.string.sticker_input_hint));
            return;
        }
        KeyValueStore.putString(User.get().getIdx() + "sticker_text", editText.getText().toString());
        // The event is posted after the text is stored, so subscribers that read KeyValueStore see
        // the new value.
        EventBus.getDefault().post(new StickerEvent(-1, 2));
    }
}
