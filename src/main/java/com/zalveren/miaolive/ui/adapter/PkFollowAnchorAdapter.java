/*
 * Lists PkFollowAnchor items with an avatar and a name on each row. A tap on a row reports the
 * anchor to the AnchorSelectListener, but only after a network check and a repeat-click check both
 * pass.
 */
package com.zalveren.miaolive.ui.adapter;

import androidx.fragment.app.FragmentActivity;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.PlayerInfoBinding;
import com.zalveren.miaolive.model.PkFollowAnchor;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.NetworkUtils;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class PkFollowAnchorAdapter extends BindingAdapter<PkFollowAnchor, PlayerInfoBinding> {

    private AnchorSelectListener listener = null;
    private FragmentActivity activity;
    private int imageSize;

    public PkFollowAnchorAdapter(FragmentActivity activity, List<PkFollowAnchor> list) {
        super(list, R.layout.pk_follow_anchor_item_layout);
        this.activity = activity;
        // The avatar size is 33dp converted to pixels once and reused for every row.
        imageSize = DensityUtil.dpToPx(33f);

    }

    public void setListener(AnchorSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(PlayerInfoBinding binding, PkFollowAnchor item, int position) {

        binding.ivPlayerHead.setImage(item.getSmallPic(), imageSize, imageSize);

        binding.tvAnchorName.setText(item.getAnchorName());
        // Selection is what a TextView with marquee ellipsizing needs before it scrolls long text.
        binding.tvAnchorName.setSelected(true);

        // The network check comes first, so an offline tap always shows its toast, while a
        // repeated tap is dropped silently.
        binding.getRoot().setOnClickListener(view -> {
            if (checkNetworkError()) {
                return;
            }

            if (ClickThrottle.isRepeatClick()) {
                return;
            }

            if (listener != null) {
                listener.onAnchorSelected(item);

            }

        });
    }


    /**
     * Returns true and shows the network_error toast when no network is available, otherwise
     * false.
     */
    public boolean checkNetworkError() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToastRes(R.string.network_error);
            return true;
        }
        return false;
    }

    public interface AnchorSelectListener {

        void onAnchorSelected(PkFollowAnchor pkFollowAnchor);
    }
}
