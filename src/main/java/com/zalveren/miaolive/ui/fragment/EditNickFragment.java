/*
 * Lets the user edit their nickname. The field is prefilled from the shared User and limited to 15
 * characters. The toolbar save item checks the text, sends it over BaseSocket and pops back at
 * once without waiting for a reply.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.util.KeyboardUtils;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

public class EditNickFragment extends Fragment {

    private AppCompatEditText nickEditor;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu below is never invoked and the save item would
        // not appear.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_edit_nick, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        nickEditor = view.findViewById(R.id.nick_editor);

        nickEditor.setText(User.get().getNickname());
        // LengthFilter counts UTF-16 chars and only acts on later edits, so a stored name longer
        // than 15 that was set just above is not cut.
        nickEditor.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.edit_profile, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.save) {
            String nick = nickEditor.getText().toString();
            // A name made only of spaces counts as empty, but the untrimmed text is what the scan
            // below checks.
            if ("".equals(nickEditor.getText().toString().trim())) {
                ToastUtil.showToastRes(R.string.nick_empty);
                return true;
            }

            // reject right-to-left / left-to-right override characters
            char[] c_s = nick.toCharArray();
            boolean noPermit = false;
            // The loop does not stop at the first hit; it only records whether either character
            // occurs anywhere in the text.
            for (char c : c_s) {
                if (c == '\u202e' || c == '\u202d') {
                    noPermit = true;
                }
            }

            if (noPermit) {
                ToastUtil.showToastRes(R.string.nick_invalid);
                return true;
            }

            KeyboardUtils.hideKeyboard(getActivity());

            // getBytes() uses the platform default charset. The outcome is not handled here;
            // EditProfileFragment updates the shown name when an EventEditNick arrives.
            byte[] nickBytes = NumberFormatUtil.trimString(nickEditor.getText().toString()).getBytes();
            BaseSocket.getInstance().modifyNickName(nickBytes);
            getActivity().onBackPressed();
        }
        // Every menu item is reported as handled, not just save.
        return true;
    }

}
