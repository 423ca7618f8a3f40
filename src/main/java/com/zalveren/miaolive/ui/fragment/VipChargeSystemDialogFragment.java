/*
 * Shows a centred system recharge dialog built from a VipSysChargeInfo in the arguments. Type 1
 * shows a day count, a level message and a saving line, with the current user's level icon. Every
 * other type shows an amount and a crown name, with the icon of the level in para2. Parts of the
 * two headline lines are coloured by fixed character offsets, and the charge button opens
 * RechargeH5Activity with values picked by the same type.
 */
package com.zalveren.miaolive.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VipSysChargeInfo;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.LevelResUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 系统充值
 */
public class VipChargeSystemDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Kept after onViewCreated because onClick needs the type and parameters to build the recharge
     * intent.
     */
    private VipSysChargeInfo chargeInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_vip_charge_sys, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tv_money = view.findViewById(R.id.tv_money);
        TextView tv_date = view.findViewById(R.id.tv_date);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_charge = view.findViewById(R.id.tv_charge);
        ImageView iv_level = view.findViewById(R.id.iv_level);
        TextView level_msg = view.findViewById(R.id.tv_level_message);
        Bundle bundle = getArguments();
        if (bundle != null) {
            chargeInfo = (VipSysChargeInfo) bundle.getSerializable("vip_charge_info");
            // In this branch para1 is the day count, para2 the level value and para3 the saving,
            // and the level icon and seat text come from the signed-in user.
            if (chargeInfo.getType() == 1) {
                String day = String.format(getResources().getString(R.string.vip_level_day), chargeInfo.getPara1());
                SpannableString spanString1 = new SpannableString(day);
                // The first 8 characters and the text after the number get one colour and the
                // number itself another; the offsets assume the resource text puts the number at
                // index 8, so para1 = 30 highlights indexes 8 and 9.
                spanString1.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FADFA1")), 8, String.valueOf(chargeInfo.getPara1()).length() + 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString1.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), String.valueOf(chargeInfo.getPara1()).length() + 8, day.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                String level = String.format(getResources().getString(R.string.vip_level_info_msg), chargeInfo.getPara2());
                SpannableString spanString2 = new SpannableString(level);
                // Same scheme with the number at index 7; para2 = 5 highlights index 7 only.
                spanString2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FADFA1")), 7, String.valueOf(chargeInfo.getPara2()).length() + 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), String.valueOf(chargeInfo.getPara2()).length() + 7, level.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                String save = String.format(getResources().getString(R.string.vip_charge_save), chargeInfo.getPara3());

                tv_money.setText(spanString1);
                tv_date.setText(spanString2);
                tv_charge.setText(save);

                iv_level.setImageResource(LevelResUtil.levelIcon(User.get().getLevel()));
                level_msg.setText(String.format(getResources().getString(R.string.vip_level_info_seat), LevelResUtil.crownLevelCode(User.get().getLevel())));
            } else {
                // Here para1 is the amount, highlighted from index 5, and para2 picks the crown
                // whose short name is highlighted from index 3.
                String money = String.format(getString(R.string.vip_level_info_money), chargeInfo.getPara1());
                SpannableString spanString1 = new SpannableString(money);
                spanString1.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString1.setSpan(new ForegroundColorSpan(Color.parseColor("#FADFA1")), 5, String.valueOf(chargeInfo.getPara1()).length() + 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString1.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), String.valueOf(chargeInfo.getPara1()).length() + 5, money.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                String seat = LevelResUtil.crownShortName(chargeInfo.getPara2());
                String date = String.format(getResources().getString(R.string.vip_level_info_month), seat);
                SpannableString spanString2 = new SpannableString(date);
                spanString2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // The highlight covers the whole short name, so the name's length sets the end; a
                // three-character name covers indexes 3 to 5.
                spanString2.setSpan(new ForegroundColorSpan(Color.parseColor("#FADFA1")), 3, seat.length() + 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spanString2.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), seat.length() + 3, date.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                String charge = getResources().getString(R.string.vip_goto_charge);

                tv_money.setText(spanString1);
                tv_date.setText(spanString2);
                tv_charge.setText(charge);

                // The icon and message follow the level in para2, not the user's own level.
                iv_level.setImageResource(LevelResUtil.levelIcon(chargeInfo.getPara2()));
                level_msg.setText(String.format(getResources().getString(R.string.vip_level_msg), LevelResUtil.crownLevelCode(chargeInfo.getPara2())));
            }
        }
        iv_close.setOnClickListener(this);
        tv_charge.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is 90% and height 80% of the screen width; on a 1080 px screen that gives 972 x
        // 864.
        applyWindowLayout(Gravity.CENTER, (int) (0.9 * DensityUtil.getScreenWidth(getActivity())), (int) (DensityUtil.getScreenWidth(getActivity()) * 0.8));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                // Dismisses even if the state has already been saved.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_charge:
                // Logs a click event whose name depends on the type, before leaving the dialog.
                MobclickAgent.onEvent(getActivity(), chargeInfo.getType() == 1 ? "recharge_stay_click" : "recharge_storage_click");
                // Type 1 sends para3 and the user's own level; other types send para1 and the
                // level in para2, matching what the dialog displayed.
                int para = chargeInfo.getType() == 1 ? chargeInfo.getPara3() : chargeInfo.getPara1();
                int level = chargeInfo.getType() == 1 ? User.get().getLevel() : chargeInfo.getPara2();
                startActivity(RechargeH5Activity.getIntent(getActivity(), chargeInfo.getType(), para, level, false));
                break;
        }

    }
}
