/*
 * Shows one image per HomeTab in a horizontal strip. The first and last images get a 10dp outer
 * margin, which pads both ends of the strip.
 */
package com.zalveren.miaolive.ui.adapter;

import android.widget.LinearLayout;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.ClassIconBinding;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class HotTabAdapter extends BindingAdapter<HomeTab, ClassIconBinding> {

    public HotTabAdapter(List<HomeTab> data) {
        super(data, R.layout.hot_tab_list_item);
    }

    @Override
    public void convert(ClassIconBinding binding, HomeTab homeTab, int position) {
        PhotoView appCompatImageView = binding.tabImage;
        binding.tabImage.setImage(homeTab.getTabImgNew());
        // The margin is written into the image's existing params, cast to
        // LinearLayout.LayoutParams, so the image's parent must be a LinearLayout.
        if (position == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) appCompatImageView.getLayoutParams();
            lp.leftMargin = DensityUtil.dp2px(10);
            appCompatImageView.setLayoutParams(lp);
        }
        // dataList is the inherited item list, so 5 tabs make position 4 the last. With a single
        // tab, both margins land on the same view.
        if (position == dataList.size() - 1) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) appCompatImageView.getLayoutParams();
            lp.rightMargin = DensityUtil.dp2px(10);
            appCompatImageView.setLayoutParams(lp);
        }
    }
}
