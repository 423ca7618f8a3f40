/*
 * Shows a bottom panel of beauty and filter settings whose every change is pushed at once to a
 * listener. Saved settings are read as JSON from the key-value store when the view is created and
 * kept in one AnchorBeautyType object; each callback from the settings view mutates that object
 * and then hands the whole object to the listener. The listener should be set before the view is
 * created, so that it also receives the initial settings.
 */
package com.zalveren.miaolive.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.callback.BeautyFilterListener;
import com.zalveren.miaolive.callback.BeautyTypeListener;
import com.zalveren.miaolive.databinding.BeautyFilterSettingBinding;
import com.zalveren.miaolive.model.AnchorBeautyType;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

public class BeautyFragment extends BaseDialogFragment implements BeautyFilterListener {

    private BeautyFilterSettingBinding binding;

    private AnchorBeautyType beautyParams;
    private BeautyTypeListener paramsListener;

    @Override
    public void onStart() {
        super.onStart();

        // Full width, 250dp tall at the bottom; a dim amount of 0 leaves the content behind the
        // panel undimmed.
        applyWindowLayout(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(250));
        getDialog().getWindow().setDimAmount(0f);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.beauty_layout, container, false);
        // A missing or unparsable stored value yields null here and falls back to default settings
        // below.
        beautyParams = GsonUtils.fromJson2(KeyValueStore.getString("beauty_params", ""), AnchorBeautyType.class);
        if (beautyParams == null) {
            beautyParams = new AnchorBeautyType();
        }
        // Pushes the loaded settings immediately, so the receiver starts in sync with what the
        // panel shows.
        applyBeautyParams();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.beautyFilterSetting.show();
        binding.beautyFilterSetting.setSenceBeautyCallBack(this);
    }

    /**
     * Does nothing when no listener is set; the changes still accumulate in beautyParams.
     */
    private void applyBeautyParams() {
        if (paramsListener != null) {
            paramsListener.onBeautyTypeSelected(beautyParams);
        }
    }

    public void setParamsListener(BeautyTypeListener paramsListener) {
        this.paramsListener = paramsListener;
    }

    @Override
    public void setBeautyParam(int type, float value) {
        // Keyed by beauty type, so setting the same type again overwrites its previous value.
        beautyParams.getBeautyArray().put(type, value);
        applyBeautyParams();
    }

    @Override
    public void setFilterStrength(float value) {
        beautyParams.setFilterValue(value);
        applyBeautyParams();
    }

    @Override
    public void setFilterStyle(String filterName, String filterMode) {
        beautyParams.setFilterMode(filterMode);
        beautyParams.setFilterName(filterName);
        applyBeautyParams();
    }
}
