/*
 * Shows a full-screen guide picture or panel chosen by an integer type passed in the arguments,
 * and closes on any tap on its root. onCreate reads the type, onCreateView inflates the layout,
 * and bindGuideViews sets which guide views are visible. onCreateDialog supplies a window with a
 * transparent dialog style.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class GuideDialogFragment extends DialogFragment {

    private int guideType;
    private LinearLayout mainLayout, mainLayout2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set before creation and carry a "dialog_type" int; a missing key
        // yields 0, which falls to the default case.
        guideType = getArguments().getInt("dialog_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_guide, container, false);
        bindGuideViews(view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // DensityUtil configures the window, and the soft keyboard resizes the layout instead of
        // covering it.
        Dialog dialog = new Dialog(getActivity(),R.style.ActivityDialog_Transparent);
        Window window = dialog.getWindow();
        if (window != null) {
            DensityUtil.setupWindow(window);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return dialog;
    }

    private void bindGuideViews(View view) {
        ImageView cover = view.findViewById(R.id.iv_cover);
        mainLayout = view.findViewById(R.id.ll_main);
        mainLayout2 = view.findViewById(R.id.ll_main2);

        ImageView iv_privateGuide = view.findViewById(R.id.iv_privateGuide);
        ImageView iv_rechargeGuide = view.findViewById(R.id.iv_rechargeGuide);
        ImageView iv_touristSendGiftGuide = view.findViewById(R.id.iv_touristSendGiftGuide);

        // Types 2, 4, 5, 6 and 7 each set all six views explicitly. Type 2 shows the cover with
        // the private guide image, 4 the recharge image, 5 the first panel, 6 the tourist gift
        // image and 7 the second panel. Any other value keeps the visibilities from the layout
        // file.
        switch (guideType) {
            case 2:
                iv_rechargeGuide.setVisibility(View.GONE);

                cover.setVisibility(View.VISIBLE);
                iv_privateGuide.setVisibility(View.VISIBLE);

                mainLayout.setVisibility(View.GONE);
                mainLayout2.setVisibility(View.GONE);

                iv_touristSendGiftGuide.setVisibility(View.GONE);
                break;
            case 4:
                cover.setVisibility(View.GONE);
                iv_rechargeGuide.setVisibility(View.VISIBLE);
                iv_privateGuide.setVisibility(View.GONE);

                mainLayout.setVisibility(View.GONE);
                mainLayout2.setVisibility(View.GONE);

                iv_touristSendGiftGuide.setVisibility(View.GONE);
                break;
            case 5:
                iv_rechargeGuide.setVisibility(View.GONE);

                cover.setVisibility(View.GONE);
                iv_privateGuide.setVisibility(View.GONE);

                mainLayout.setVisibility(View.VISIBLE);
                mainLayout2.setVisibility(View.GONE);

                iv_touristSendGiftGuide.setVisibility(View.GONE);
                break;

            case 6:
                iv_rechargeGuide.setVisibility(View.GONE);

                cover.setVisibility(View.GONE);
                iv_privateGuide.setVisibility(View.GONE);

                mainLayout.setVisibility(View.GONE);
                mainLayout2.setVisibility(View.GONE);

                iv_touristSendGiftGuide.setVisibility(View.VISIBLE);
                break;
            case 7:
                iv_rechargeGuide.setVisibility(View.GONE);

                cover.setVisibility(View.GONE);
                iv_privateGuide.setVisibility(View.GONE);

                mainLayout.setVisibility(View.GONE);
                mainLayout2.setVisibility(View.VISIBLE);

                iv_touristSendGiftGuide.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // The listener sits on the whole root, so a tap anywhere ends the guide.
        view.findViewById(R.id.guide_root).setOnClickListener(new DismissClickListener());
    }

    /**
     * An inner, non-static class, so it can call the enclosing fragment's dismiss.
     */
    class DismissClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

}
