/*
 * Fills the voice-room list with two row types, room cards and an ad banner, and dispatches each
 * binding by its class. Room cards show a cover picture, the all-num count and the room name. The
 * banner is built from the item's ad list and hands a tapped ad to AdClickHelper.
 */
package com.zalveren.miaolive.ui.voiceroom.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.BannerBinding;
import com.zalveren.miaolive.databinding.RoomCardBinding;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.ui.view.banner.AdBannerAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.util.AdClickHelper;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class VoiceRoomAdapter extends MultiItemAdapter<VoiceItem> {
    /**
     * Its lifecycle is passed to the banner on every banner bind.
     */
    private Fragment fragment;

    public VoiceRoomAdapter(List<VoiceItem> list, Fragment fragment) {
        super(list);
        this.fragment = fragment;
        // Type 1 maps to the room card layout and type 0 to the banner layout.
        addItemType(1, R.layout.pussycat_item_voice_room);
        addItemType(0, R.layout.item_home_banner);
    }

    @Override
    protected void convert(ViewDataBinding binding, VoiceItem item, int position) {
        // A binding of neither class is left unbound.
        if (binding instanceof RoomCardBinding) {
            bindRoomItem((RoomCardBinding) binding, item, position);
        } else if (binding instanceof BannerBinding) {
            bindBannerItem((BannerBinding) binding, item, position);
        }
    }

    private void bindRoomItem(RoomCardBinding roomBinding, VoiceItem item, int position) {
        roomBinding.coverPhoto.setImage(item.getRoomPic());
        // Concatenating with an empty string turns the value into text, and a null becomes the
        // text null.
        roomBinding.subtitleText.setText("" + item.getAllNum());
        roomBinding.titleText.setText("" + item.getRoomName());
    }

    private void bindBannerItem(BannerBinding bannerBinding, VoiceItem item, int position) {
        // The banner is fully reconfigured and recreated with the item's ads each time this row
        // binds.
        Context context = bannerBinding.getRoot().getContext();
        // The page click listener captures this list, so taps resolve against the same ads given
        // to create.
        List<AdInfo> adInfoList = item.getAdInfoList();
        // Pages advance every 2000 ms with an 800 ms scroll animation.
        bannerBinding.bannerView.setAutoPlay(true)
                .setScrollDuration(800)
                .setLifecycleRegistry(fragment.getLifecycle())  //与activity和fragment生命周期同步
                .setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.dp_10))   //设置viewpager之间的间距
                .setRevealWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_10))  //设置隐藏界面的宽度（可以设置左右显示此宽度，更好的突出展示效果）
                .setPageStyle(8)
                .setIndicatorStyle(4)//设置指示器展示样式
                .setIndicatorSliderGap(context.getResources().getDimensionPixelOffset(R.dimen.dp_4))  //指示器点之间的间距
                .setIndicatorSliderWidth(context.getResources().getDimensionPixelOffset(R.dimen.dp_4), context.getResources().getDimensionPixelOffset(R.dimen.dp_10))
                .setIndicatorSliderColor(ContextCompat.getColor(context, R.color.white_50),
                        ContextCompat.getColor(context, R.color.banner_select_radio))//设置未选中和选中颜色
                .setOrientation(0)
                .setInterval(2000)
                .setOnPageClickListener(pageIndex -> openAdInfo(adInfoList, context, pageIndex))
                .setAdapter(new AdBannerAdapter())
                .create(adInfoList);
    }


    /**
     * Does nothing when ListUtil reports the list empty. Otherwise the entry at the tapped page
     * index is cast to AdInfo and handled along with that index.
     */
    private static void openAdInfo(List adInfoList, Context context, int position) {
        if (ListUtil.isNotEmpty(adInfoList)) {
            AdClickHelper.handleClick(context, (AdInfo) adInfoList.get(position), position);
        }
    }
}
