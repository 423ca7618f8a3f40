/*
 * Shows the lottery screen: a header for the current station draw with a live countdown, and a
 * list of rooms running draws. Each resume and each LotteryCount event calls loadData, which
 * requests rooms and station independently. showRooms refills the list shared with the adapter and
 * toggles topGroup, while showStation fills emptyGroup, restarts the countdown and picks the
 * condition text. The two callbacks share the loading flag: each turns it off only when the
 * other's group is not shown. Tapping a room fetches its online info and opens RoomActivity.
 */
package com.zalveren.miaolive.ui.lottery;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.LotteryItemBinding;
import com.zalveren.miaolive.databinding.LoadMoreListBinding;
import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LotteryRoomModel;
import com.zalveren.miaolive.model.LotteryStationModel;
import com.zalveren.miaolive.model.Online;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.net.callback.ErrorFallbackFunction;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryListActivity extends BaseActivity {

    private LotteryRoomAdapter roomAdapter;
    /**
     * This is the adapter's backing list; showRooms changes it in place and then notifies the
     * adapter.
     */
    private List<LotteryRoomModel> rooms;
    /**
     * At most one countdown runs at a time; startCountdown disposes the old one first.
     */
    private Disposable countdownTimer;
    private LoadMoreListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (LoadMoreListBinding) bindingInflate(R.layout.activity_lottery_list);
        // Registration is needed for the sticky LotteryCount subscriber below.
        eventBusRegister();
        setTitle(getString(R.string.title_lottery_list));
        rooms = new ArrayList<>();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        roomAdapter = new LotteryRoomAdapter(rooms);
        roomAdapter.setOnItemClickListener(this::onRoomClick);
        binding.recyclerView.setAdapter(roomAdapter);
    }

    private void onRoomClick(ViewGroup parent, View itemView, LotteryRoomModel model,
                             int position) {
        enterRoom(model.getUseridx(), model.getRoomid());
    }

    private void startCountdown(long time) {
        // Without disposing the old timer, repeated loadData calls would leave several timers
        // writing to nameText.
        if (countdownTimer != null) {
            countdownTimer.dispose();
        }
        // ticks once per second until the remaining time runs out
        countdownTimer = Observable.intervalRange(0L, time + 1, 0L, 1L, TimeUnit.SECONDS)
                .as(RxLife.asOnMain(this))
                .subscribe(aLong -> {
                    long remainderTime = time - aLong;
                    if (remainderTime > 0) {
                        // Whole minutes and seconds: 309 gives "05分09秒", 3725 gives "62分05秒".
                        String str = String.format(Locale.getDefault(), "%02d分%02d秒",
                                remainderTime / 60, remainderTime % 60);
                        if (binding != null) {
                            SpannableString se = new SpannableString(str);
                            // For two-digit minutes, the spans enlarge characters 0 to 2 (minutes)
                            // and 3 up to the final "秒" (seconds), e.g. "05分09秒" enlarges "05" and
                            // "09".
                            se.setSpan(new RelativeSizeSpan(1.8f), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            se.setSpan(new RelativeSizeSpan(1.8f), 3, str.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            binding.nameText.setText(se);
                        }
                    } else {
                        // At zero the station header is hidden, and loading is turned off only if
                        // the room list is not showing.
                        binding.emptyGroup.setVisibility(View.GONE);
                        if (!binding.topGroup.isShown()) {
                            binding.setLoading(false);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void loadData() {
        // Rooms and station are requested independently, so their callbacks may arrive in either
        // order; hence the cross-checks on group visibility.
        loadRooms();
        RxHttp.get(ApiUrls.buildLiveUrl("/Prize/GetDrawingPrizeStation"))
                .add("useridx", Integer.valueOf(User.get().getIdx()))
                .asResponse(LotteryStationModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new ErrorFallbackFunction<>(new LotteryStationModel(true)))
                .subscribe(this::showStation);
    }

    private void loadRooms() {
        RxHttp.get(ApiUrls.buildLiveUrl("/Prize/GetDrawingPrizeRoom"))
                .add("useridx", Integer.valueOf(User.get().getIdx()))
                .asResponseList(LotteryRoomModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new ErrorFallbackFunction<>(new ArrayList<>()))
                .subscribe(this::showRooms);
    }

    private void showStation(LotteryStationModel model) {
        if (model == null || model.isError()) {
            if (!binding.topGroup.isShown()) {
                binding.setLoading(false);
            }
            binding.emptyGroup.setVisibility(View.GONE);
        } else {
            // Loading is set true whenever either group gets content.
            binding.setLoading(true);
            binding.emptyGroup.setVisibility(View.VISIBLE);
            startCountdown(model.getCountdown());
            binding.hintText.setText(model.getLotName());
            // Reward type 1 uses the coin unit and any other type uses the money unit; the text
            // reads amount, unit, "x", count, then "份".
            String lotUnit = model.getRewardType() == 1 ? getResources().getString(R.string
                    .coin) : getResources().getString(R.string.rmb_money);
            String amount = NumberFormatUtil.formatCountForActivity(this,
                    model.getRewardAmount());
            binding.actionText.setText(amount + lotUnit + "x" + model.getRewardCount() + "份");
            binding.titleText.setText("公聊发言：" + model.getChatContent());
        }

        // The condition overwrites the chat text set above: 1 repeats the chat text, 2 shows the
        // gift and count when subCondition is 2 and the big-prize text otherwise, 3 shows
        // recharge, and any other value keeps the earlier text.
        switch (model.getCondition()) {
            case 1:
                binding.titleText.setText("公聊发言：" + model.getChatContent());
                break;
            case 2:
                if (model.getSubCondition() == 2) {
                    binding.titleText.setText("送礼：" + model.getGiftName() + "*" + model.getGiftNum());
                } else {
                    binding.titleText.setText("送礼：" + model.getGiftName() + "中500倍以上大奖");
                }
                break;
            case 3:
                binding.titleText.setText("充值：喵币");
                break;
            default:
                break;
        }
    }

    private void showRooms(List<LotteryRoomModel> rooms) {
        // An empty result hides topGroup but leaves the previous rows in the adapter's list.
        if (rooms.size() > 0) {
            binding.topGroup.setVisibility(View.VISIBLE);
            binding.setLoading(true);
            this.rooms.clear();
            this.rooms.addAll(rooms);
            roomAdapter.notifyDataSetChanged();
        } else {
            if (!binding.emptyGroup.isShown()) {
                binding.setLoading(false);
            }
            binding.topGroup.setVisibility(View.GONE);
        }
    }

    private void enterRoom(int useridx, int roomId) {
        addDisposable(LiveApi.fetchOnlineUserInfoInRoom(useridx, roomId)
                .subscribe(this::openRoom, LotteryListActivity::handleEnterError));
    }

    private void openRoom(Online online) throws Exception {
        Anchor anchor = new Anchor();
        anchor.setFlv(online.getFlv());
        anchor.setRoomId(online.getRoomId());
        anchor.setUserIdx(online.getUserIdx());
        anchor.setServerId(online.getServerId());
        startActivity(RoomActivity.getIntent(this, anchor));
    }

    private static void handleEnterError(Throwable throwable) throws Exception {
        // The error message is read as a numeric code; only 106 shows the anchor-offline toast,
        // and other codes are silent.
        int code = Integer.parseInt(throwable.getLocalizedMessage());
        switch (code) {
            case 106:
                ToastUtil.showToastText("主播已下线，无法进入房间");
                break;
            default:
                break;
        }
    }

    /**
     * Being sticky, an event posted before registration is delivered on registration too, so
     * loadData can run on top of the onResume call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount count) {
        loadData();
    }

    private class LotteryRoomAdapter extends BindingAdapter<LotteryRoomModel, LotteryItemBinding> {

        LotteryRoomAdapter(List<LotteryRoomModel> models) {
            super(models, R.layout.item_lottery_list);
        }

        @Override
        protected void convert(LotteryItemBinding binding, LotteryRoomModel lotteryRoomModel, int position) {

            // joinStatus 1 disables the button and shows the second status text; any other value
            // enables it with the first.
            if (lotteryRoomModel.getJoinStatus() == 1) {
                binding.joinButton.setEnabled(false);
                binding.joinButton.setText(R.string.lottery_status_2);
            } else {
                binding.joinButton.setEnabled(true);
                binding.joinButton.setText(R.string.lottery_status_1);
            }
            // A countdown below 60 shows the urgent badge; recycled rows hide it again otherwise.
            if (lotteryRoomModel.getCountdown() < 60) {
                binding.urgentBadge.setVisibility(View.VISIBLE);
            } else {
                binding.urgentBadge.setVisibility(View.GONE);
            }
            binding.giftNumText.setText(getString(R.string.lottery_gift_num, lotteryRoomModel.getRewardCount()));
            binding.setModel(lotteryRoomModel);
            // executePendingBindings applies the model now instead of on the next frame, so the
            // recycled row never shows stale data.
            binding.executePendingBindings();
        }
    }
}
