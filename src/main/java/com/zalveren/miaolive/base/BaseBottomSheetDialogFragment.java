/*
 * Turns a dialog fragment into a bottom sheet. onCreateDialog returns a BottomSheetDialog that
 * uses the fragment's theme. Once the activity is created, the fragment finds the sheet container,
 * which is the parent of its view. It applies the peek height from getPeekHeight, expands the
 * sheet and paints it with getBackgroundColor. Subclasses change the look by overriding those two
 * hooks.
 */
package com.zalveren.miaolive.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;

import com.zalveren.wanfenglive.R;

public class BaseBottomSheetDialogFragment extends BaseDialogFragment {

    protected View bottomSheet;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext(), getTheme());

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getView() == null) {
            return;
        }
        if (getView().getParent() == null) {
            return;
        }
        // The fragment's view sits inside the sheet container, so its parent is the view that
        // carries BottomSheetBehavior; the two checks above skip all setup while the view is not
        // attached.
        bottomSheet = (View) getView().getParent();
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        int peekHeight = getPeekHeight();
        behavior.setPeekHeight(peekHeight);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        bottomSheet.setBackgroundColor(getBackgroundColor());
    }

    protected int getBackgroundColor() {
        return getResources().getColor(R.color.transparent);
    }

    protected int getPeekHeight() {
        // -1 is the value of BottomSheetBehavior.PEEK_HEIGHT_AUTO, so by default the behavior
        // works out the peek height itself.
        return -1;
    }

}
