/*
 * Timed reward dialog that offers up to three reward gifts and sends the chosen one to an anchor.
 * onCreate gathers the gifts and the comma-separated count steps from the GIFT_NUM switch;
 * onCreateView fills the tiles and preselects a count for the first tile. A tap on a tile selects
 * it, and a repeat tap advances its count; the pay button sends the selected gift with the count
 * stored on it. show() schedules an automatic dismiss after DISMISS_TIME, which any tap cancels
 * and onDestroyView clears.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PayRewardDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Milliseconds before dismissRunnable closes the dialog, unless a tap cancels it first.
     */
    private static final int DISMISS_TIME = 5000;
    private int anchorIdx;
    private int anchorPlatform;
    private int winCoin;
    /**
     * Holds up to three gifts flagged isReward, in GiftManager order; slots stay null when fewer
     * such gifts exist.
     */
    private Gift[] rewardGifts = new Gift[3];
    private TextView giftCountView;
    private TextView firstPriceView, secondPriceView, thirdPriceView;
    /**
     * Allowed gift counts as strings from the GIFT_NUM switch. calcGiftCount treats the first
     * entry as the minimum and the last as the maximum, and the array is indexed 1-based through
     * selectedCount.
     */
    private String[] giftCounts;
    /**
     * 1-based position in giftCounts for the current tile, not the count itself.
     */
    private int selectedCount = 1;
    /**
     * 1-based tile number, from 1 to 3, of the selected gift; it starts at 1, so paying without
     * any tap sends the first gift.
     */
    private int selectedIndex = 1;
    private ImageView[] frameViews = new ImageView[rewardGifts.length];
    private Handler handler = new Handler();
    /**
     * Kept as one instance so that removeCallbacks in onClick cancels the same runnable that
     * show() posted.
     */
    Runnable dismissRunnable = this::dismissAllowingStateLoss;

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Gift> giftList = GiftManager.getInstance(getActivity()).getGifts();
        // i walks the whole list while index counts filled slots; the loop stops once three reward
        // gifts are found.
        for (int i = 0, size = giftList.size(), index = 0; i < size; i++) {
            Gift gift = giftList.get(i);
            if (gift.isReward()) {
                rewardGifts[index] = gift;
                if (++index == rewardGifts.length) {
                    break;
                }
            }
        }


        String status = ConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_NUM);
        giftCounts = status.split(",");

        Bundle arguments = getArguments();
        // Without arguments the anchor fields and winCoin stay 0.
        if (arguments == null) return;

        anchorIdx = arguments.getInt("anchorIdx");
        anchorPlatform = arguments.getInt("anchorPlatform");
        winCoin = arguments.getInt("winCoinCount");
    }


    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Removes the title and makes the window background transparent, so only the layout's own
        // background shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View view = inflater.inflate(R.layout.pay_reward_dialog_fragment, container, false);
        giftCountView = (TextView) view.findViewById(R.id.tv_giftNum);
        final TextView winCoinView = (TextView) view.findViewById(R.id.tv_win_coin_count);
        winCoinView.setText(getString(R.string.coin_num, winCoin));
        PhotoView firstImageView = (PhotoView) view.findViewById(R.id.sd_first_gift);
        PhotoView secondImageView = (PhotoView) view.findViewById(R.id.sd_second_gift);
        PhotoView thirdImageView = (PhotoView) view.findViewById(R.id.sd_third_gift);

        firstPriceView = (TextView) view.findViewById(R.id.tv_first_unit_price);
        secondPriceView = (TextView) view.findViewById(R.id.tv_second_unit_price);
        thirdPriceView = (TextView) view.findViewById(R.id.tv_third_unit_price);
        frameViews[0] = (ImageView) view.findViewById(R.id.iv_first_frame);
        frameViews[1] = (ImageView) view.findViewById(R.id.iv_second_frame);
        frameViews[2] = (ImageView) view.findViewById(R.id.iv_third_frame);
        if (rewardGifts[0] != null) {
            firstImageView.setImage(rewardGifts[0].getHotIcon());
            firstPriceView.setText(String.valueOf(rewardGifts[0].getPrice()));
        }
        if (rewardGifts[1] != null) {
            secondImageView.setImage(rewardGifts[1].getHotIcon());
            secondPriceView.setText(String.valueOf(rewardGifts[1].getPrice()));
        }
        if (rewardGifts[2] != null) {
            thirdImageView.setImage(rewardGifts[2].getHotIcon());
            thirdPriceView.setText(String.valueOf(rewardGifts[2].getPrice()));
        }


        View firstView = view.findViewById(R.id.rl_first_gift);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.iv_pay_reward).setOnClickListener(this);
        firstView.setOnClickListener(this);

        final View secondView = view.findViewById(R.id.rl_second_gift);
        secondView.setOnClickListener(this);
        final View thirdView = view.findViewById(R.id.rl_third_gift);
        thirdView.setOnClickListener(this);
        // The initial count is computed for the first tile, since selectedIndex starts at 1, and
        // the count label is placed on that tile.
        selectedCount = calcGiftCount(winCoin, rewardGifts);
        updateGiftCount(firstView, rewardGifts[0], selectedCount);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Any tap cancels the pending auto-dismiss and it is not posted again, so after the first
        // tap the dialog stays until it is closed.
        handler.removeCallbacks(dismissRunnable);
        //恢复默认状态
        firstPriceView.setTextColor(getResources().getColor(R.color.pay_reward_unselected_coin));
        secondPriceView.setTextColor(getResources().getColor(R.color.pay_reward_unselected_coin));
        thirdPriceView.setTextColor(getResources().getColor(R.color.pay_reward_unselected_coin));
        // All frames are hidden before the switch; the chosen tile's case shows its own frame
        // again.
        for (ImageView frameView : frameViews) {
            frameView.setVisibility(View.INVISIBLE);
        }
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;


            case R.id.iv_pay_reward:
                MobclickAgent.onEvent(getActivity(), "pay_reward_click");
                // selectedIndex is 1-based, so tile 3 reads rewardGifts[2]; an empty slot sends
                // nothing and keeps the dialog open.
                Gift gift = rewardGifts[selectedIndex - 1];
                if (gift == null) return;
                // The count comes from gift.getCount(), which updateGiftCount set; the value 2 is
                // passed for package gifts and 0 otherwise.
                BaseSocket.getInstance()
                        .sendGift(anchorIdx, gift.getGiftId(), gift.getCount(), gift.getGiftType(), gift.isPackageGift() ? 2 : 0, anchorPlatform);
                dismiss();
                AppsFlyerTracker.trackSendGift();
                break;


            case R.id.rl_first_gift:
                firstPriceView.setTextColor(getResources().getColor(R.color.pay_reward_selected_coin));
                frameViews[0].setVisibility(View.VISIBLE);
                // A repeat tap on the selected tile moves to the next count step, while switching
                // tiles recomputes the step from winCoin; the other two tiles follow the same
                // pattern.
                if (selectedIndex == 1) {
                    selectedCount++;
                } else {
                    selectedIndex = 1;
                    selectedCount = calcGiftCount(winCoin, rewardGifts);
                }
                updateGiftCount(v, rewardGifts[0], selectedCount);
                Animation scaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
                frameViews[0].startAnimation(scaleAnimation);
                break;


            case R.id.rl_second_gift:
                secondPriceView.setTextColor(getResources().getColor(R.color.pay_reward_selected_coin));
                frameViews[1].setVisibility(View.VISIBLE);
                if (selectedIndex == 2) {
                    selectedCount++;
                } else {
                    selectedIndex = 2;
                    selectedCount = calcGiftCount(winCoin, rewardGifts);
                }
                updateGiftCount(v, rewardGifts[1], selectedCount);
                scaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
                frameViews[1].startAnimation(scaleAnimation);
                break;


            case R.id.rl_third_gift:
                thirdPriceView.setTextColor(getResources().getColor(R.color.pay_reward_selected_coin));
                frameViews[2].setVisibility(View.VISIBLE);
                if (selectedIndex == 3) {
                    selectedCount++;
                } else {
                    selectedIndex = 3;
                    selectedCount = calcGiftCount(winCoin, rewardGifts);
                }
                updateGiftCount(v, rewardGifts[2], selectedCount);
                scaleAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_big);
                frameViews[2].startAnimation(scaleAnimation);
                break;
        }
    }

    /**
     * 返回应使用的礼物数量在giftCounts里的位置
     */
    private int calcGiftCount(final int winCoin, Gift[] giftList) {
        // Prices the steps on the gift in slot 1, the second tile, whichever tile is selected, and
        // uses half of winCoin. Example with steps "1,10,66,99" and a price of 10: winCoin 1000
        // gives a count of 50, the loop stops at i=2 because 50 <= 66, and 2 is returned, so
        // updateGiftCount shows giftCounts[1], x10. winCoin 4000 gives 200, which is above 99, so
        // 4 is returned and the label shows x99. Too few gifts, no gift in slot 1 or no steps fall
        // back to 1.
        if (winCoin < 0 || giftList == null || giftList.length < 2) return 1;
        Gift firstGift = giftList[1];
        if (firstGift == null) return 1;
        if (giftCounts == null) return 1;
        int count = winCoin / 2 / firstGift.getPrice();
        if (count < Integer.parseInt(giftCounts[0])) {//不满足最小值，用单个奖励
            return 1;
        } else if (count > Integer.parseInt(giftCounts[giftCounts.length - 1])) {//超过最大值的，用给的最大值
            return giftCounts.length;
        }

        for (int i = 1; i < giftCounts.length; i++) {
            if (count <= Integer.parseInt(giftCounts[i])) {
                return i;
            }
        }
        return 1;
    }


    /**
     * 更新礼物数量
     */
    private void updateGiftCount(View view, Gift gift, int giftCountIndex) {
        // A missing gift or missing steps leave the label and the gift unchanged.
        if (gift == null) return;

        if (giftCounts == null) return;

        // Wraps a position that ran past the last step back to the first, so repeated taps cycle;
        // with four steps, a selectedCount of 5 resets to 1.
        if (giftCountIndex > giftCounts.length) {
            selectedCount = 1;
            giftCountIndex = 1;
        }

        int giftCountValue = 1;

        // Only gift types below 2 take the step value; every other type gets a count of 1.
        if (gift.getGiftType() < 2) {
            giftCountValue = Integer.parseInt(giftCounts[giftCountIndex - 1]);

        }

        giftCountView.setText("x" + giftCountValue);
        // Storing the count on the gift is how the pay button learns it. The label is then aligned
        // to the right edge of the tapped tile.
        gift.setCount(giftCountValue);

        RelativeLayout.LayoutParams giftCountParams = (RelativeLayout.LayoutParams) giftCountView.getLayoutParams();
        giftCountParams.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
        giftCountView.setLayoutParams(giftCountParams);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The auto-dismiss timer starts when the dialog is shown, not when its view is built.
        handler.postDelayed(dismissRunnable, DISMISS_TIME);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears any pending dismiss so it cannot fire on a fragment whose view is already gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
