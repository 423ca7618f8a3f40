package com.zalveren.miaolive.ui.multiplayervideo;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

/**
 * Edits one text setting of a multi-user video room or voice room and hands it back as the result.
 * Extras in and out: "type" (0 room name, 1 notice of a video room, 2 voice room password, 3 notice
 * of a voice room with its title), "title" (name, password or notice title) and "content" (notice).
 */
public class RoomEditActivity extends BaseActivity {

    public static final int TYPE_NAME = 0;
    public static final int TYPE_NOTICE = 1;
    public static final int TYPE_PASSWORD = 2;
    public static final int TYPE_VOICE_NOTICE = 3;

    private int type;
    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_edit);
        Intent intent = getIntent();
        // A missing or unknown type edits the room name.
        type = intent.getIntExtra("type", TYPE_NAME);
        titleEdit = findViewById(R.id.et_room_title);
        contentEdit = findViewById(R.id.et_room_content);
        titleEdit.setText(intent.getStringExtra("title"));
        contentEdit.setText(intent.getStringExtra("content"));
        switch (type) {
            case TYPE_NOTICE:
                setTitle(R.string.room_edit_notice);
                titleEdit.setVisibility(View.GONE);
                break;
            case TYPE_PASSWORD:
                setTitle(R.string.room_edit_password);
                titleEdit.setHint(R.string.room_edit_password_hint);
                // The password takes digits only, to match the check in save().
                titleEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                contentEdit.setVisibility(View.GONE);
                break;
            case TYPE_VOICE_NOTICE:
                setTitle(R.string.room_edit_notice);
                break;
            default:
                setTitle(R.string.room_edit_name);
                contentEdit.setVisibility(View.GONE);
                break;
        }
        findViewById(R.id.btn_room_edit_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Both fields are trimmed, so input of only spaces counts as empty.
        String title = titleEdit.getText().toString().trim();
        String content = contentEdit.getText().toString().trim();
        if (type == TYPE_PASSWORD) {
            // An empty password removes it; otherwise it must fit the server's 8-byte slot.
            if (!title.isEmpty() && !title.matches("\\d{4,8}")) {
                ToastUtil.showToastRes(R.string.room_edit_password_invalid);
                return;
            }
        } else if ((type != TYPE_NOTICE && TextUtils.isEmpty(title))
                || (type != TYPE_NAME && TextUtils.isEmpty(content))) {
            ToastUtil.showToastRes(R.string.room_edit_empty);
            return;
        }
        // All three extras go back whatever the type. A hidden field returns its trimmed starting
        // text.
        Intent data = new Intent()
                .putExtra("type", type)
                .putExtra("title", title)
                .putExtra("content", content);
        setResult(RESULT_OK, data);
        finish();
    }
}
