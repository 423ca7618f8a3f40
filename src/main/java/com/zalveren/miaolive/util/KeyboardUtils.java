/*
 * Shows and hides the soft keyboard through InputMethodManager, either at once or after a delay
 * posted to the EditText, and can block text selection on a field. The delayed variants run on the
 * view's message queue, so the keyboard call happens on the UI thread after the given
 * milliseconds.
 */
package com.zalveren.miaolive.util;

import android.app.Activity;
import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * 关闭键盘
     */
    public static void hideKeyboard(Activity mContext) {
        try {
            InputMethodManager manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // With no focused view there is no window token to hide from, so the call returns
            // without doing anything.
            if (mContext.getCurrentFocus() == null) return;
            manager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭键盘
     */
    public static void hideKeyboardDelayed(final EditText input, int delay) {
        // A null input is ignored here and in the other EditText helpers, but not in
        // disableTextSelection.
        if (input == null) {
            return;
        }
        input.postDelayed(() -> hideKeyboardNow(input), delay);
    }


    private static void hideKeyboardNow(final EditText input) {
        hideKeyboardView(input);
    }

    /**
     * Hides by the field's own window token rather than by the activity's current focus.
     */
    public static void hideKeyboardView(final EditText input) {
        if (input == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboardDelayed(final EditText input, int delay) {
        if (input == null) {
            return;
        }
        input.postDelayed(() -> showKeyboardNow(input), delay);
    }

    private static void showKeyboardNow(final EditText input) {
        showKeyboard(input);
    }

    public static void showKeyboard(final EditText input) {
        if (input == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT makes this a request that is not forced.
        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Returning false from onCreateActionMode stops the selection action mode from starting, so no
     * copy or paste menu appears, and turning off long clicks removes the usual way to start it.
     * setImeOptions replaces any IME options set earlier, and IME_FLAG_NO_EXTRACT_UI keeps the
     * keyboard from opening a full-screen editor with its own selection controls.
     */
    public static void disableTextSelection(EditText editText) {
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        editText.setLongClickable(false);
    }
}
