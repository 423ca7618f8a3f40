/*
 * Binds suggested-follow entries into rows with a nickname and a photo.
 */
package com.zalveren.miaolive.ui.adapter;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.SelectHeadBaseBinding;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class SuggestFollowAdapter extends BindingAdapter<SuggestFollowBean, SelectHeadBaseBinding> {

    public SuggestFollowAdapter(List<SuggestFollowBean> list) {
        super(list, R.layout.item_suggest_follow);
    }

    @Override
    protected void convert(SelectHeadBaseBinding binding, SuggestFollowBean followBean, int i) {
        // The select image is enabled exactly when the entry is not selected, so its drawable
        // state shows the inverse of isSelect.
        binding.selectImage.setEnabled(!followBean.isSelect());
        binding.nickName.setText(followBean.getNickname());
        binding.headImage.setImage(followBean.getPhoto());
    }

}
