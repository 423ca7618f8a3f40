/*
 * Shows a notice dialog whose text comes from a string argument. The part between a fixed prefix
 * and a fixed marker is coloured, and a button opens the level web page. showIfNotShowing adds the
 * dialog, tagged with its class name, only when it is not already showing.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.databinding.NoticeDialogBinding;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.SpanUtil;
import com.zalveren.wanfenglive.R;

public class VipDF extends BaseDialogFragment {
    NoticeDialogBinding binding;
    private String json;

    /**
     * The text is stored under the "testJson" key that onViewCreated reads back.
     */
    public static VipDF newInstance(String json) {

        VipDF df = new VipDF();
        Bundle bundle = new Bundle();
        bundle.putString("testJson", json);
        df.setArguments(bundle);

        return df;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixed width of 275 dp; the height is the inherited height value.
        applyWindowLayout(Gravity.CENTER, DensityUtil.dpToPx(275.0F), height);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.vip_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle b = getArguments();
        if (b != null) {
            json = (String) b.getSerializable("testJson");
//在字符串中查找目标串  获取目标字符串的 起始index 和 终止index
            int start = json.indexOf("该礼物是") + 4;
            int end = json.indexOf("专属");
//将目标字符串匹配上指定颜色
            SpannableString spanString = SpanUtil.colorSpanFromHex(json, start, end, "#FF0000");
            binding.contentText.setText(spanString);
        }
        bindListeners();
    }

    private void bindListeners() {
        binding.closeIcon.setOnClickListener(this::onCloseClick);
        binding.detailButton.setOnClickListener(this::onLevelClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onLevelClick(View v) {
        Intent intent = new Intent(getActivity(), WebActivity.class);
        // Marks the web page as the level page, then closes the dialog.
        intent.putExtra("web_type", "web_level");
        startActivity(intent);
        dismiss();
    }

    /**
     * 已显示时不再重复添加,保证同一时间只会存在一个对话框
     **/
    @Override
    public void showIfNotShowing(FragmentManager fragmentManager) {
        if (isDialogShowing()) {
            return;
        }

        String tag = this.getClass().getSimpleName();

        // Uses commitAllowingStateLoss, so showing the dialog after the state is saved does not
        // throw.
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
