/*
 * Binds GloalRoam entries into rows showing a name and a number.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.RoamItemBinding;
import com.zalveren.miaolive.model.GloalRoam;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class RoamAdapter extends BindingAdapter<GloalRoam, RoamItemBinding> {

    public RoamAdapter(List<GloalRoam> list) {
        super(list, R.layout.item_list_roam);
    }

    @Override
    protected void convert(RoamItemBinding binding, GloalRoam roam, int position) {
        // A null entry returns early and binds nothing, so a recycled row keeps the text it last
        // showed.
        if (roam == null) {
            return;
        } else {
            binding.nameText.setText(roam.getGloalName());
            binding.numText.setText(roam.getGloalNum());
        }
    }

}
