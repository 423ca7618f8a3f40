/*
 * Shows a lottery the viewer can join, with up to two tabs keyed 1 and 2. It also runs a countdown
 * that closes the dialog when time runs out. onViewCreated registers for events, prepares the
 * timer and gift list, and hands the "data" map to showLotteries. showLottery renders one entry
 * into currentLottery and restarts the countdown. For gift conditions it also loads currentGift
 * through showGiftDescription and loadGift. The join button routes by the lottery's condition and
 * mode to the JoinLotteryListener. Two EventBus handlers update the shared lotteries map and the
 * visible counts. onDestroyView cancels the countdown.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zalveren.miaolive.databinding.LotteryJoinBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.JoinLotterySuccess;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.model.UpdateLotteryNum;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.CountDownHelper;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JoinLotteryDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    LotteryJoinBinding binding;

    /**
     * Lotteries keyed by tab type, as passed in the arguments. They stay null when no non-empty
     * map was given, and the event handlers edit these same model objects in place.
     */
    private HashMap<Integer, LotteryDrawModel> lotteries;


    /**
     * The weak reference points at the countDownCallback field, which the fragment holds strongly.
     * get() therefore returns the callback while the fragment exists.
     */
    private WeakReference<CountDownHelper> timerRef;
    CountDownHelper countDownCallback = new CountDownHelper() {
        @Override
        public void onTimeUpdate(boolean counting, long time) {
            super.onTimeUpdate(counting, time);
            // time is in seconds. For example, 125 is shown as "还有02分05秒结束".
            if (counting) {
                String tipTime = String.format(Locale.getDefault(), "还有%02d分%02d秒结束", time / 60, time % 60);
                if (binding != null) {
                    binding.countdownText.setText(tipTime);
                }
            } else {
                dismiss();
            }
        }
    };


    private LotteryDrawModel currentLottery;
    private Gift currentGift;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_lottery, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        registerEventBus();
        timerRef = new WeakReference<>(countDownCallback);

        GiftManager giftManager = GiftManager.getInstance(getActivity());
        // When the gift list has not been loaded yet, a refresh is requested. This lets later
        // findGiftById lookups in loadGift find the lottery's gift.
        if (giftManager.getGifts() == null) {
            giftManager.refreshGifts();
        }

        Bundle bundle = getArguments();
        // The lotteries are shown only when there are arguments with a non-empty map under "data".
        // Otherwise nothing is rendered and lotteries stays null.
        if (bundle != null && bundle.getSerializable("data") != null && ((HashMap<Integer, LotteryDrawModel>) bundle.getSerializable("data")).size() > 0) {
            showLotteries((HashMap<Integer, LotteryDrawModel>) bundle.getSerializable("data"));
        }
    }

    private void bindClickListeners() {
        binding.tabTypeTwo.setOnClickListener(this);
        binding.tabTypeOne.setOnClickListener(this);
    }


    private void showLotteries(HashMap<Integer, LotteryDrawModel> models) {
        lotteries = models;
        for (Map.Entry<Integer, LotteryDrawModel> entry : models.entrySet()) {
            if (entry.getKey() == 2) {
                binding.tabTypeTwo.setVisibility(View.VISIBLE);
            } else if (entry.getKey() == 1) {
                binding.tabTypeOne.setVisibility(View.VISIBLE);
            }
        }

        // The "tab" argument defaults to 2. Any value other than 2 selects key 1. If the chosen
        // key is missing, showLottery returns false and the content stays empty even though the
        // tab states are set.
        int tab = getArguments().getInt("tab", 2);
        if (tab == 2) {
            binding.tabTypeOne.setEnabled(true);
            binding.tabTypeTwo.setEnabled(false);
            showLottery(models.get(2));
        } else {
            binding.tabTypeTwo.setEnabled(true);
            binding.tabTypeOne.setEnabled(false);
            showLottery(models.get(1));
        }
    }

    /**
     * Each present key is shown and disabled here. onClick then re-enables one tab based on
     * whether showLottery succeeded.
     */
    private void updateTabVisibility() {
        // 更新 tab 可见性
        if (lotteries.containsKey(2)) {
            binding.tabTypeTwo.setVisibility(View.VISIBLE);
            binding.tabTypeTwo.setEnabled(false);
        } else {
            binding.tabTypeTwo.setVisibility(View.GONE);
        }

        if (lotteries.containsKey(1)) {
            binding.tabTypeOne.setVisibility(View.VISIBLE);
            binding.tabTypeOne.setEnabled(false);
        } else {
            binding.tabTypeOne.setVisibility(View.GONE);
        }


    }


    /**
     * Returns false only for a null model, which leaves the previous content and currentLottery
     * untouched. currentLottery is assigned before showGiftDescription runs, because that method
     * reads the progress values from it.
     */
    private boolean showLottery(LotteryDrawModel model) {
        if (model == null) {
            return false;
        }

        currentLottery = model;
        if (timerRef.get() != null) {
            // Remaining time is taken as seconds and converted to milliseconds, with one tick per
            // second. For example, 90 starts a 90000 ms countdown. Restarting on each call keeps
            // the timer matched to the tab shown.
            timerRef.get().startCountDown(model.getRemainTime() * 1000L, 1000L);
        }
        binding.lotteryName.setText(model.getLotteryName());

        // 奖品
        String unit = getString(model.getRewardType() == 1 ? R.string.coin : R.string.rmb_money);
        String amount = NumberFormatUtil.formatCountForActivity(getActivity(), model.getRewardAmount());
        // Mode 1 always advertises one share. Other modes use the reward count, e.g. amount 100
        // with count 3 shows "*3份".
        if (model.getnMode() == 1) {
            binding.rewardText.setText(amount + unit + "*1份");
        } else {
            binding.rewardText.setText(amount + unit + "*" + model.getRewardCount() + "份");
        }

        // 一键参与
        binding.closeButton.setOnClickListener(this);
        binding.joinButton.setOnClickListener(this);
        binding.joinButton.setBackgroundResource(R.drawable.bg_join_lottery);
        // The gift progress panel is hidden on every render. Only the mode-2 branch of
        // showGiftDescription shows it again, so it never lingers after switching tabs.
        binding.giftProgress.container.setVisibility(View.GONE);

        if (model.isJoin()) {//已经参与了
            // In mode 2 the button stays enabled after joining so the user can give more gifts,
            // and it shows how many they have given so far. Other modes lock the button once the
            // user has joined.
            if (currentLottery.getnMode() == 2) {
                binding.joinButton.setText("一键参与\n(已参与赠送" + model.getMyJoinNum() + "个" + currentLottery.getGiftName() + ")");
                binding.joinButton.setEnabled(true);
                binding.joinedView.setVisibility(View.VISIBLE);
            } else {

                binding.joinButton.setText("已参与");
                binding.joinButton.setEnabled(false);
                binding.joinedView.setVisibility(View.VISIBLE);
            }
        } else {
            binding.joinButton.setText("一键参与");

            binding.joinButton.setEnabled(true);
            binding.joinedView.setVisibility(View.GONE);
        }

        // Condition values outside 1 to 4 leave conditionText as it was from the previous render.
        switch (model.getCondition()) {
            case 1:
                binding.conditionText.setText("公聊发言：" + model.getChatContent());
                break;
            case 2:
                switch (model.getnMode()) {
                    case 0:
                        showGiftDescription(0, model);

                        break;
                    case 1:
                        showGiftDescription(1, model);

                        break;
                    case 2:
                        showGiftDescription(2, model);
                        break;
                }
                break;
            case 3:
                binding.conditionText.setText("充值：" + model.getDepositCoin() + "元以上");
                break;
            case 4:
                binding.conditionText.setText("关注当前主播并分享直播间");
                break;
        }

        binding.joinCountText.setText("已有 " + model.getJoinNum() + " 人参与抽奖");
        // currentGift comes from the most recent loadGift call. Only condition 2 reaches loadGift
        // through showGiftDescription.
        if (currentGift != null) {
            binding.giftProgress.giftIcon.setImage(currentGift.getIcon());

        }
        return true;
    }

    private void showGiftDescription(int nMode, LotteryDrawModel model) {
        int subCondition = model.getSubCondition();
        StringBuilder description = new StringBuilder();
        loadGift(model.getGiftId());
        // The mode is checked before the sub-condition. Mode 0 uses the sub-condition: 2 lists
        // gift name and count, 5 the big-win wording. Any other combination gets only the bare
        // label.
        if (nMode == 1) {
            description.append("竞速：" + model.getGiftName() + " 中500倍及以上大奖");
        } else if (nMode == 2) {
            description.append("众筹：" + model.getGiftName());

            binding.giftProgress.container.setVisibility(View.VISIBLE);
            binding.giftProgress.progressBar.setMax(currentLottery.getGiftNum());
            binding.giftProgress.progressBar.setProgress(currentLottery.getAllnum());

            String s = currentLottery.getAllnum() + "/" + currentLottery.getGiftNum();

            // Only the current count before the slash is coloured. For example, allnum 37 with
            // giftNum 100 gives "37/100" with its first two characters highlighted.
            binding.giftProgress.progressText.setText(highlightNumber(s, String.valueOf(currentLottery.getAllnum()).length()));
        } else if (nMode == 0 && subCondition == 2) {
            description.append("送礼：" + model.getGiftName() + "*" + model.getGiftNum());
        } else if (nMode == 0 && subCondition == 5) {
            description.append("送礼：" + model.getGiftName() + " 中500倍以上大奖");
        } else {
            description.append("送礼：");
        }

        // A named recipient wins. With no nickname, a lottery range of 1 targets any anchor in the
        // room, and any other range is unrestricted.
        if (TextUtils.isEmpty(model.getNickName())) {
            if (model.getLotteryRange() == 1) {
                description.append("\n送礼对象：房间任意主播");
            } else {
                description.append("\n送礼对象：不限");
            }

        } else {
            description.append("\n送礼对象：" + model.getNickName());
        }

        binding.conditionText.setText(description);
    }

    /**
     * 加载礼物
     */
    private void loadGift(int giftId) {
        GiftManager giftManager = GiftManager.getInstance(getActivity());
        currentGift = giftManager.findGiftById(giftId);
    }


    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout(Gravity.CENTER, width, height);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tabTypeOne) {
            updateTabVisibility();
            // Example: with both keys present, clicking tab one first disables both. A successful
            // showLottery(1) then re-enables tab two. If key 1 is missing, tab one is re-enabled
            // and tab two stays disabled instead.
            boolean success = showLottery(lotteries.get(1));

            if (success) {
                binding.tabTypeOne.setEnabled(false);
                binding.tabTypeTwo.setEnabled(true);
            } else {
                binding.tabTypeOne.setEnabled(true);
                binding.tabTypeTwo.setEnabled(false);
            }
        } else if (v == binding.tabTypeTwo) {
            updateTabVisibility();
            boolean success = showLottery(lotteries.get(2));

            if (success) {
                binding.tabTypeOne.setEnabled(true);
                binding.tabTypeTwo.setEnabled(false);
            } else {
                binding.tabTypeOne.setEnabled(false);
                binding.tabTypeTwo.setEnabled(true);

            }
        } else if (v == binding.joinButton) {
            // Condition 1 posts the required chat text and condition 3 passes the deposit amount
            // to onRemainTime, and neither closes the dialog. Condition 4 closes it after the
            // follow-and-share callback.
            int condition = currentLottery.getCondition();
            switch (condition) {
                case 1://发言
                    listener.sendChatMessage(currentLottery.getChatContent());
                    break;
                case 2:
                    int nMode = currentLottery.getnMode();
                    switch (nMode) {
                        case 0:
                            // In mode 0, sub-conditions other than 5 or 2 do nothing on click.
                            if (currentLottery.getSubCondition() == 5) {//送礼中大奖
                                sendGiftBroadcast();
                            } else if (currentLottery.getSubCondition() == 2) {//送礼给xxx
                                confirmSendGift();
                            }
                            break;
                        case 2:
                            sendGiftToAnchor();
                            break;
                        case 1:
                            sendGiftBroadcast();
                            break;
                    }
                    break;
                case 3://充值
                    listener.onRemainTime(currentLottery.getDepositCoin());
                    break;
                case 4://关注主播并分享直播间
                    listener.onFollowAndShare();
                    dismiss();
                    break;
            }
        } else {
            // Every other registered view, such as the close button, just closes the dialog.
            dismiss();
        }
    }

    private void sendGiftToAnchor() {
        // The second argument passed to each listener gift method is the lottery's anchor index.
        listener.sendGiftToAnchor(currentGift, currentLottery.getAnchorIdx());
        dismiss();
    }

    private void sendGiftBroadcast() {
        listener.sendGiftRandom(currentGift, currentLottery.getAnchorIdx());
        dismiss();
    }


    private void confirmSendGift() {
        // A missing currentGift is looked up again; without one nothing is sent. For example,
        // price 10 with gift number 5 gives a total of 50.
        if (currentGift == null) {
            loadGift(currentLottery.getGiftId());
        }
        if (currentGift == null) {
            return;
        }
        long totalPrice = currentGift.getPrice() * currentLottery.getGiftNum();
        String title;
        if (TextUtils.isEmpty(currentLottery.getNickName())) {
            title = "确定花费" + totalPrice + "喵币，赠送" + currentLottery.getGiftName() + "*" + currentLottery.getGiftNum();

        } else {
            title = "确定花费" + totalPrice + "喵币，送礼给" + currentLottery.getNickName() + ":" + currentLottery.getGiftName()
                    + "*" + currentLottery.getGiftNum();
        }
        new AlertDialog.Builder(getActivity()).setTitle(title).setNegativeButton(R.string.cancel, null)

                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    // The gift's count is set to the required number before it is handed to the
                    // listener, so the count shown in the title is the count sent.
                    currentGift.setCount(currentLottery.getGiftNum());
                    listener.sendGiftConfirmed(currentGift, currentLottery.getAnchorIdx());
                }).show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateLotteryNum event) {
        // Only the first entry whose lottery id matches is updated. The screen is redrawn only
        // when that lottery is the current one, and the progress bar only in mode 2. For example,
        // nAllNum 45 with giftNum 100 shows "45/100".
        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteries.entrySet()) {
            if (entry.getValue().getLotId() == event.getLotId()) {
                entry.getValue().setJoinNum(event.getNum());
                entry.getValue().setAllnum(event.getnAllNum());
                if (currentLottery.getLotId() == event.getLotId()) {
                    binding.joinCountText.setText("已有 " + entry.getValue().getJoinNum() + " 人参与抽奖");
                }

                if (currentLottery.getLotId() == event.getLotId() && currentLottery.getnMode() == 2) {
                    binding.giftProgress.progressBar.setMax(currentLottery.getGiftNum());
                    binding.giftProgress.progressBar.setProgress(event.getnAllNum());

                    String s = event.getnAllNum() + "/" + currentLottery.getGiftNum();
                    binding.giftProgress.progressText.setText(highlightNumber(s, String.valueOf(event.getnAllNum()).length()));
                }
                break;
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JoinLotterySuccess event) {
        for (Map.Entry<Integer, LotteryDrawModel> entry : lotteries.entrySet()) {
            // Unlike showLottery, this disables the join button in every mode. A mode-2 lottery
            // becomes clickable again only when showLottery renders it anew.
            if (entry.getValue().getLotId() == event.getLotId()) {
                entry.getValue().setJoin(true);
                if (currentLottery.getLotId() == event.getLotId()) {
                    if (currentLottery.getnMode() == 2) {
                        binding.joinButton.setText("一键参与\n(已参与赠送" + event.getNum() + "个" + currentLottery.getGiftName() + ")");
                    } else {
                        binding.joinButton.setText("已参与");
                    }
                    binding.joinedView.setVisibility(View.VISIBLE);
                    binding.joinButton.setEnabled(false);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks, so the callback no longer updates text or dismisses the
        // dialog after its view is gone.
        if (timerRef.get() != null) {
            timerRef.get().cancelCountDown();
        }
    }

    /**
     * Colours characters 0 up to length of the source with a foreground span. length must not
     * exceed source.length().
     */
    private SpannableString highlightNumber(String source, int length) {
        SpannableString spannableString = new SpannableString(source);
        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#FF5B44"));
        spannableString.setSpan(whiteSpan, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }


    /**
     * Actions the host performs for the join button. All gift methods here receive the anchor
     * index as their second argument.
     */
    public interface JoinLotteryListener {
        void sendGiftToAnchor(Gift gift, int toIdx);

        void sendGiftRandom(Gift gift, int toIdx);

        void sendChatMessage(String message);

        void onRemainTime(long needCharge);

        void sendGiftConfirmed(Gift gift, int lotId);

        void onFollowAndShare();

    }


    private JoinLotteryListener listener;

    /**
     * The listener is called without a null check, so setListener must be called before the join
     * button can be clicked.
     */
    public void setListener(JoinLotteryListener listener) {
        this.listener = listener;
    }



}
