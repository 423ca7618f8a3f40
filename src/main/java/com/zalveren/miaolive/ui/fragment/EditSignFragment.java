/*
 * Lets the user edit their signature. The field is prefilled from User and limited to 30
 * characters, with a live count of characters left. The save item sends the text over BaseSocket
 * and pops back without waiting. EditProfileFragment applies the result when an EventEditSign
 * arrives.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class EditSignFragment extends Fragment {

    private TextInputEditText signEditor;
    /**
     * Shows 30 minus the current length, refreshed after every edit by the watcher below.
     */
    private TextView leftNumView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_edit_sign, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        signEditor = view.findViewById(R.id.sign_editor);
        leftNumView = view.findViewById(R.id.left_num);

        String sign = User.get().getSign();
        signEditor.setText(sign);
        // For example, a stored sign "hello" shows 25. This runs before the filters are set, so a
        // stored sign longer than 30 is not cut and the count shows a negative number.
        leftNumView.setText(String.valueOf(30 - sign.length()));
        // Filters run in array order: SpaceFilter first, then the 30 character limit.
        signEditor.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(30)});

        signEditor.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                leftNumView.setText(String.valueOf(30 - signEditor.getText().length()));
            }
        });

        // Editor actions that carry an Enter key event are reported as handled; all others return
        // false and fall through to the default handling.
        signEditor.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
    }

    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
    }

    class SpaceFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // When the inserted text equals a single space, a single space is returned as its
            // replacement. Any other input returns null, which keeps it as typed.
            if (" ".equals(source)) {
                return " ";
            }
            return null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.edit_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.save) {
            // Text made only of spaces counts as empty. Otherwise the untrimmed text is sent,
            // encoded with the platform default charset.
            if ("".equals(signEditor.getText().toString().trim())) {
                ToastUtil.showToastRes(R.string.sign_empty);
                return true;
            }

            KeyboardUtils.hideKeyboard(getActivity());
            BaseSocket.getInstance().modifySignature(signEditor.getText().toString().getBytes());
            getActivity().onBackPressed();
        }

        // Every menu item is reported as handled, not just save.
        return true;
    }

}
