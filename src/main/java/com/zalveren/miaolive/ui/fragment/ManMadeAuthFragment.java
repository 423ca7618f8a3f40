/*
 * Collects the real name, phone and, for China, an ID card number, then opens
 * ManMadeAuthFinishActivity with these as intent extras. The country is picked from a context menu
 * on the country row, which calls setNation to toggle the ID field and label. Validation depends
 * on nation: 0 adds ID card and mobile format checks, and 1 only requires non-empty name and
 * phone. An EventBus subscription closes the host activity when a successful HuManAuthSuccessInfo
 * event arrives.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.HuManAuthSuccessInfo;
import com.zalveren.miaolive.ui.activity.ManMadeAuthFinishActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.IdCardValidator;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ManMadeAuthFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout countryLayout;
    private RelativeLayout idCardLayout;
    private TextView countryText;
    private EditText realNameEdit;
    private EditText idCardEdit;
    private EditText phoneEdit;
    /**
     * 0 selects China and shows the ID card row; 1 selects abroad and hides it.
     */
    private int nation = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_man_made_auth, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerEventBus();
        countryLayout = view.findViewById(R.id.rl_country);
        idCardLayout = view.findViewById(R.id.rl_idcard);
        countryText = view.findViewById(R.id.tv_country);
        realNameEdit = view.findViewById(R.id.edit_realName);
        idCardEdit = view.findViewById(R.id.edit_idcard);
        phoneEdit = view.findViewById(R.id.edit_phone);
        Button mNextBtn = view.findViewById(R.id.nextStep);
        countryLayout.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        registerForContextMenu(countryLayout);

        // Overseas installs start with "abroad" selected. Otherwise the layout's initial state and
        // nation 0 stand.
        if (AppHolder.getInstance().isOverseas()) {
            setNation(1);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_country:
                countryLayout.showContextMenu();
                break;

            case R.id.nextStep:
                String realName = realNameEdit.getText().toString();
                // Spaces are stripped before validation and sending, so "138 0000 0000" becomes
                // "13800000000".
                String phoneNum = phoneEdit.getText().toString().replace(" ", "");
                String idCard = idCardEdit.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    ToastUtil.showToastRes(R.string.input_name2);
                    return;
                }
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.showToastRes(R.string.input_phone);
                    return;
                }
                // Checks run in order: name, phone, then for China the ID card presence,
                // IdCardValidator and mobile format. IdCardValidator failing returns with no toast
                // from this code.
                if (nation == 0) {
                    if (TextUtils.isEmpty(idCard)) {
                        ToastUtil.showToastRes(R.string.input_idcard);
                        return;
                    }
                    boolean b = IdCardValidator.validate(getActivity(), idCard);
                    if (!b) {
                        return;
                    }

                    if (!NumberFormatUtil.isMobileNumber(phoneNum)) {
                        ToastUtil.showToastRes(R.string.phone_format_error);
                        return;
                    }
                }
                Intent intent = new Intent(getActivity(), ManMadeAuthFinishActivity.class);
                boolean cn = nation == 0;
                intent.putExtra("nation", nation);
                intent.putExtra("realName", realName);
                intent.putExtra("phoneNum", phoneNum);
                // When abroad, an empty string is sent even if the hidden ID field still holds
                // text.
                intent.putExtra("idCardNum", cn ? idCard : "");
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.action_country, menu);
        MenuItem.OnMenuItemClickListener listener = this::onCountryMenuItem;
        // Each item gets a listener that sends it through onContextItemSelected and returns true,
        // marking the click as handled.
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(listener);
        }
    }

    private boolean onCountryMenuItem(MenuItem item) {
        onContextItemSelected(item);
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.china:
                setNation(0);
                break;

            case R.id.abroad:
                setNation(1);
                break;
        }
        return super.onContextItemSelected(item);
    }

    private void setNation(int nation) {
        // Any value other than 0 is shown as abroad, and nation ends up equal to the argument;
        // callers here pass only 0 or 1.
        if (nation == 0) {
            idCardLayout.setVisibility(View.VISIBLE);
            countryText.setText(R.string.china);
            this.nation = 0;
        } else {
            idCardLayout.setVisibility(View.GONE);
            countryText.setText(R.string.abroad);
            this.nation = 1;
        }

        this.nation = nation;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HuManAuthSuccessInfo info) {
        // Runs on the main thread, and only a true flag closes the host activity.
        if (info.isFlag()) {
            getActivity().finish();
        }
    }
}
