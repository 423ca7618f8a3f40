/*
 * Shows a non-cancelable dialog to a tourist on the home screen with a login button and a cancel
 * button. Login dismisses the dialog and logs out through LoginController. Cancel records the
 * choice on HomeActivity and dismisses. The window is centred, 250 dp wide, and uses a drawable
 * background.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.zalveren.miaolive.manager.LoginController;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class HomeTouristDF extends BaseDialogFragment implements View.OnClickListener{

    public static HomeTouristDF newInstance(){

        Bundle args = new Bundle();

        HomeTouristDF fragment = new HomeTouristDF();
        // Not cancelable, so the back key and outside taps do not close it; only the two buttons
        // do.
        fragment.setCancelable(false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_tourist, container, false);
        ((TextView)view.findViewById(R.id.home_tourist_desc)).setText(Html.fromHtml(getString(R.string.home_tourist_desc)));
        view.findViewById(R.id.home_tourist_login).setOnClickListener(this);
        view.findViewById(R.id.home_tourist_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRepeatClick()){
            return;
        }

        switch (v.getId()){
            case R.id.home_tourist_login:
                if (getActivity() == null){
                    return;
                }
                dismiss();
                // Dismisses first, then ends the current session through LoginController.
                LoginController.getInstance(getActivity()).logout();
                break;

            case R.id.home_tourist_cancel:
                ((HomeActivity)getActivity()).setAlreadyToTouristAgree(true);
                dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null){
            window.setBackgroundDrawableResource(R.drawable.shape_white_5dp);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The width is 250 dp converted to pixels, and the height comes from the inherited field.
        applyWindowLayout(Gravity.CENTER, DensityUtil.dp2px(250.0F), height);
    }
}
