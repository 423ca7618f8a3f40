/*
 * Lets the anchor fill in and send a room lottery. onCreate builds a four-tab pager whose
 * fragments are kept in pages by position, and it wires the header's two reward-type cells. The
 * tab fragments call back into OpenGiftView to pick a gift, and into startDrawLottery with their
 * own DrawLottery model. startDrawLottery reads and checks the header, completes the model, keeps
 * it as pending and sends message 20800 over BaseSocket. The server's answer arrives on the
 * EventBus: success clears pending and closes the screen, while an error clears pending and shows
 * its text.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.databinding.ActivityLotteryBinding;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.model.DrawLottery;
import com.zalveren.miaolive.model.Gift;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventErrorMsg;
import com.zalveren.miaolive.model.event.EventLotteryMsg;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.fragment.drawlottery.FiveHundredLotteryFragment;
import com.zalveren.miaolive.ui.fragment.drawlottery.SendGiftLotteryFragment;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.struct.StringField;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The anchor starts a room lottery (from the room's "more" panel): the header holds the name,
 * the number of winners and the prize per winner; one tab per lottery kind (interaction, gift,
 * 500x win, recharge) sets the condition. Start sends the lottery to the room server, which
 * answers with EventLotteryMsg (started) or EventErrorMsg (codes 205/206).
 */
public class DrawLotteryActivity extends BaseActivity {

    /** Sub-condition of a gift lottery: a 500x lucky win. */
    public static final int CHILD_TYPE_500 = 1;
    /** Sub-condition of a gift lottery: a given number of gifts. */
    public static final int CHILD_TYPE_GIFT = 2;
    /** Room server message that starts a lottery. */
    public static final int MSG_START_LOTTERY = 20800;
    /**
     * Reward kinds kept in rewardType and sent as the lottery's reward type; the first header cell
     * selects REWARD_COIN and the second selects REWARD_CASH.
     */
    public static final int REWARD_COIN = 1;
    public static final int REWARD_CASH = 2;

    private ActivityLotteryBinding binding;
    /** The tabs' fragments, by class name; created when their page is first shown. */
    private static final String[] PAGE_CLASSES = {
            "com.zalveren.miaolive.ui.fragment.drawlottery.SendGiftLotteryFragment",
            "com.zalveren.miaolive.ui.fragment.drawlottery.FiveHundredLotteryFragment",
            "com.zalveren.miaolive.ui.fragment.drawlottery.InteractionLotteryFragment",
            "com.zalveren.miaolive.ui.fragment.drawlottery.RechargeLotteryFragment"};
    /**
     * Holds the fragment at each pager position once it is created or restored, so onGiftChosen
     * can reach the gift tabs; a slot stays null until its page is instantiated.
     */
    private final Fragment[] pages = new Fragment[PAGE_CLASSES.length];
    /**
     * Starts as REWARD_COIN; onCreate also calls selectRewardType so that the header's selected
     * cell matches this field.
     */
    private int rewardType = REWARD_COIN;
    /**
     * Set by startDrawLottery just before sending and cleared by either server answer.
     */
    private DrawLottery pending;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.lottery_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.activity_draw_lottery);
        eventBusRegister();
        // Tab titles, in the same order as PAGE_CLASSES; getPageTitle and getItem both index by
        // position, so the two arrays must stay aligned.
        int[] titles = {R.string.lottery_tab_gift, R.string.lottery_tab_500, R.string.lottery_tab_interaction,
                R.string.lottery_tab_recharge};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible tab's fragment is resumed.
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Called only when the fragment manager has no fragment for this position; the
                // fragment is built from its class name through the manager's FragmentFactory.
                pages[position] = getSupportFragmentManager().getFragmentFactory()
                        .instantiate(getClassLoader(), PAGE_CLASSES[position]);
                return pages[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation the super call hands back the fragment the manager restored and
                // does not call getItem, so pages is filled here as well; without this the slots
                // would stay null and gift choices would be dropped.
                pages[position] = (Fragment) super.instantiateItem(container, position);
                return pages[position];
            }

            @Override
            public int getCount() {
                // The page count is the size of pages, which is PAGE_CLASSES.length, so 4.
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // The tab labels come from getPageTitle.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.includeBinding.firstLottery.getRoot().setOnClickListener(v -> selectRewardType(REWARD_COIN));
        binding.includeBinding.secondLottery.getRoot().setOnClickListener(v -> selectRewardType(REWARD_CASH));
        selectRewardType(REWARD_COIN);
    }

    /**
     * Records the type and marks exactly one header cell as selected; any value other than the two
     * constants deselects both cells.
     */
    private void selectRewardType(int type) {
        rewardType = type;
        binding.includeBinding.firstLottery.getRoot().setSelected(type == REWARD_COIN);
        binding.includeBinding.secondLottery.getRoot().setSelected(type == REWARD_CASH);
    }

    /**
     * Opens the gift list for a gift lottery: kind 0 for the gift-count tab, 1 for the 500x tab.
     * The chosen gift is shown in that tab.
     */
    public void OpenGiftView(View anchor, int kind) {
        List<Gift> gifts = GiftManager.getInstance(this).getGifts();
        // When no gifts are loaded yet, the list is asked to refresh and the user is told to pick
        // a gift; the dialog is not shown this time.
        if (gifts.isEmpty()) {
            GiftManager.getInstance(this).refreshGifts();
            ToastUtil.showToastRes(R.string.lottery_select_gift);
            return;
        }
        String[] names = new String[gifts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = gifts.get(i).getName();
        }
        // Dialog rows are in the same order as gifts, so which indexes straight into the list.
        new AlertDialog.Builder(this)
                .setItems(names, (dialog, which) -> onGiftChosen(kind, gifts.get(which)))
                .show();
    }

    private void onGiftChosen(int kind, Gift gift) {
        // kind 0 goes to the gift-count tab at position 0 and kind 1 to the 500x tab at position
        // 1; any other kind, or a tab that has not been created yet, drops the choice silently.
        if (kind == 0 && pages[0] instanceof SendGiftLotteryFragment) {
            ((SendGiftLotteryFragment) pages[0]).showGift(gift.getName(), gift);
        } else if (kind == 1 && pages[1] instanceof FiveHundredLotteryFragment) {
            ((FiveHundredLotteryFragment) pages[1]).showGift(gift.getName(), gift);
        }
    }

    /** Completes the tab's model with the header fields and sends it to the room server. */
    public void startDrawLottery(DrawLottery model) {
        // A null or blank name becomes an empty string after trimming.
        String name = text(binding.includeBinding.etDrawlotteryName.getText());
        // number() turns empty, non-numeric or out-of-int-range text into 0: "12" gives 12, and
        // "abc" gives 0, which then fails the check below.
        int count = number(binding.includeBinding.etDrawlotteryNumber.getText());
        int amount = number(binding.includeBinding.etDrawlotteryPrice.getText());
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToastRes(R.string.lottery_input_name);
            return;
        }
        if (count <= 0 || amount <= 0) {
            ToastUtil.showToastRes(R.string.lottery_input_reward);
            return;
        }
        // Only the two gift kinds need a chosen gift; its id is copied into the model before
        // sending.
        if (model.type == DrawLottery.SENDGIFT_LOTTERY || model.type == DrawLottery.FIVEHUNDRED_LOTTERY) {
            if (model.getCurrentGift() == null) {
                ToastUtil.showToastRes(R.string.lottery_select_gift);
                return;
            }
            model.setGiftId(model.getCurrentGift().getGiftId());
        }
        model.setLotteryName(name);
        model.setRewardCount(count);
        model.setRewardAmount(amount);
        model.setRewardType(rewardType);
        // The lottery's range is the user's (1 own room, 2 any room): the room files and shows a lottery by it.
        model.setLotteryRange(User.get().getLotRange());
        // Kept before the send, so getPending returns this request while the answer is
        // outstanding.
        pending = model;
        // Fields follow the user idx in this fixed order; the name and the chat text each go as a
        // 64-sized string field, and a null chat content is sent as an empty string.
        BaseSocket.getInstance().sendMsg(MSG_START_LOTTERY, User.get().getIdx(), model.getLotteryRange(), model.getCondition(),
                model.getSubCondition(), model.getRewardType(), model.getRewardAmount(), model.getRewardCount(),
                model.getGiftId(), model.getGiftNum(), model.getLotteryDuration(), model.getnMode(),
                new StringField(name, 64), new StringField(model.getChatContent() == null ? "" : model.getChatContent(), 64));
    }

    private static String text(CharSequence s) {
        return s == null ? "" : s.toString().trim();
    }

    /**
     * Any text that Integer.parseInt rejects gives 0, which callers treat as missing input.
     */
    private static int number(CharSequence s) {
        try {
            return Integer.parseInt(text(s));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public ActivityLotteryBinding getBinding() {
        return binding;
    }

    /** The lottery last sent, until the server answers. */
    public DrawLottery getPending() {
        return pending;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLotteryMsg msg) {
        // Only the exact text MESSAGE_SUCCESS counts; any other lottery message leaves pending and
        // the screen unchanged.
        if ("MESSAGE_SUCCESS".equals(msg.getMsg())) {
            pending = null;
            ToastUtil.showToastRes(R.string.lottery_create_success);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventErrorMsg msg) {
        // Any error message clears the pending lottery and shows the server's text.
        pending = null;
        ToastUtil.showToastText(msg.getMsg());
    }

    /** Request errors get the default toast. */
    public static boolean onRequestError(DrawLotteryActivity activity, Throwable throwable) {
        // Returns false for every error.
        return false;
    }
}
