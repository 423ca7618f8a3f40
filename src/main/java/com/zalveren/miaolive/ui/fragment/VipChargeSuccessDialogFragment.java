/*
 * Shows a centred dialog that confirms a VIP charge, with the title and message chosen by the type
 * of a VipChargePopup passed in the arguments. The close button dismisses the dialog, and the link
 * button opens the VIP page in WebActivity.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalveren.miaolive.model.VipChargePopup;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

public class VipChargeSuccessDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * The bundle must carry the popup under the "vip_charge_success" key that onViewCreated reads.
     */
    public static VipChargeSuccessDialogFragment newInstance(Bundle bundle) {
        VipChargeSuccessDialogFragment fragment = new VipChargeSuccessDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vip_charge_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        TextView tvClose = view.findViewById(R.id.tv_close);
        TextView tvMessage = view.findViewById(R.id.tv_message);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvVipLink = view.findViewById(R.id.tv_vip_link);
        if (bundle != null) {
            VipChargePopup chargePopup = (VipChargePopup) bundle.getSerializable("vip_charge_success");
            // Type 1 shows a fixed message, type 2 shows the charge info sent with the popup, and
            // type 3 shows only the link; for other types the message and link stay as the layout
            // defines them.
            if (chargePopup.getType() == 1) {
                tvTitle.setText(R.string.vip_level_charge_suc);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(R.string.vip_level_info_day);
            } else if (chargePopup.getType() == 2) {
                tvTitle.setText(R.string.vip_level_pay_suc);
                tvMessage.setVisibility(View.VISIBLE);
                tvMessage.setText(chargePopup.getChargeinfo());
            } else if (chargePopup.getType() == 3) {
                tvTitle.setText(R.string.vip_level_pay_suc);
                tvVipLink.setVisibility(View.VISIBLE);
            }

        }
        // Both listeners go through onClick, which tells the views apart by id.
        tvVipLink.setOnClickListener(this::onClick);
        tvClose.setOnClickListener(this::onClick);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width and height are both 65% of the screen width, so the window is square; a 1080 px
        // screen gives 702 x 702.
        applyWindowLayout(Gravity.CENTER, (int) (DensityUtil.getScreenWidth(getActivity()) * 0.65), (int) (DensityUtil.getScreenWidth(getActivity()) * 0.65));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_vip_link:
                // Opens the VIP content page built by ApiUrls with a fixed title; the dialog stays
                // open.
                WebActivity.startIntent(getActivity(), ApiUrls.buildPayUrl("/vip/vipcontent.html"), "晚风直播VIP");
                break;
        }
    }
}
