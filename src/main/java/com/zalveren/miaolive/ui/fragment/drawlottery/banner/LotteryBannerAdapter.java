/*
 * Binds RoomTurnInfo entries of item type 1 to the lottery banner layout and shows their remaining
 * time as minutes and seconds. The bound lottery layout is tagged so that updateCountdown can
 * later find it inside the pager. That method then rewrites only the countdown text, reading the
 * time from LotteryDrawManager's current lottery instead of rebinding the page.
 */
package com.zalveren.miaolive.ui.fragment.drawlottery.banner;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.LotteryBannerItemBinding;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.RoomTurnInfo;
import com.zalveren.miaolive.ui.fragment.drawlottery.LotteryDrawManager;
import com.zalveren.wanfenglive.R;

import java.util.List;
import java.util.Locale;

public class LotteryBannerAdapter extends MultiItemAdapter<RoomTurnInfo> {
    public LotteryBannerAdapter(List<RoomTurnInfo> data) {
        super(data);
        // Only type 1 is registered with a layout here, so entries are shown through the lottery
        // item layout.
        addItemType(1, R.layout.item_banner_lottery);
    }

    @Override
    protected void convert(@NonNull ViewDataBinding binding, RoomTurnInfo item,int position) {

        // Bindings of any other type are left untouched.
        if (binding instanceof LotteryBannerItemBinding)
            bindLotteryItem((LotteryBannerItemBinding) binding, item);
    }

    private void bindLotteryItem(LotteryBannerItemBinding itemBinding, RoomTurnInfo item) {
        long count = item.getModel().getRemainTime();
        if (count > 0) {
            // Converts seconds to mm:ss, so 125 gives 2 and 5, shown as "02:05"; a count of zero
            // or less keeps the previous text.
            String time = String.format(Locale.getDefault(), "%02d:%02d", count / 60, count % 60);
            itemBinding.tvLotteryCount.setText(time);
        }

        // The tag is the key that updateCountdown looks for with findViewWithTag.
        itemBinding.layoutLottery.setTag("Lottery");
    }

    public void updateCountdown(ViewPager2 viewPager) {
        // Gives null when no tagged lottery page is attached to the pager, and then nothing is
        // updated.
        ViewGroup layout =  (ViewGroup) viewPager.findViewWithTag("Lottery");
        if (layout != null) {
            TextView textView = layout.findViewById(R.id.tv_lottery_count);
            LotteryDrawModel model = LotteryDrawManager.getInstance().getCurrentLottery();
            // With no current lottery, the text keeps its last value.
            if (model == null) return;
            long count = model.getRemainTime();
            if (count > 0) {
                String time = String.format(Locale.getDefault(), "%02d:%02d", count / 60, count % 60);
                textView.setText(time);
            }
        }
    }
}
