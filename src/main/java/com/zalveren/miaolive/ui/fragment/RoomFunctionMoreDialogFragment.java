/*
 * Builds the room's "more functions" bottom sheet, a four-column grid of feature entries, each
 * carrying a read flag from KeyValueStore. onCreate pulls room and anchor data from RoomViewModel.
 * onViewCreated works out which features are enabled and their flags, then asks LiveApi which room
 * the user is in. The lottery decision depends on that answer, and buildFunctionList runs
 * afterwards, on the error path too, to fill the functionList shared with the adapter. Hidden
 * features have their key marked read. Tapping an entry marks its key, opens the feature,
 * dismisses the sheet and tells the listener once every key is read.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.GameLauncher;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.CheckRoom;
import com.zalveren.miaolive.model.RoomFunctionInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.DrawLotteryActivity;
import com.zalveren.miaolive.ui.adapter.RoomFunctionAdapter;
import com.zalveren.miaolive.ui.fragment.guard.WebGuardDialogFragment;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间功能更多弹窗
 */
public class RoomFunctionMoreDialogFragment extends BaseBottomSheetDialogFragment {

    // 是否在直播中
    private boolean isLive;

    // 观看的主播ID
    private int watchAnchorId;

    // 房间ID
    private int roomId;
    /**
     * Star level of the watched anchor; it stays 0 when the anchor isn't found, which turns off
     * the guard entry.
     */
    private int starLevel;

    private boolean gameEnabled = false;
    private boolean magicEnabled = false;
    private boolean lotteryEnabled = false;
    private boolean guardEnabled = false;
    private boolean magicBoxEnabled = false;
    private boolean redActiveEnabled = false;

    /**
     * These hold the stored read flags: true once the feature has been opened or was hidden in an
     * earlier build, and false shows the dot.
     */
    private boolean gameDot = false;
    private boolean magicDot = false;
    private boolean lotteryDot = false;
    private boolean guardDot = false;
    private boolean magicBoxDot = false;
    private boolean redActiveDot = false;

    private RoomViewModel roomViewModel;
    private RoomFunctionAdapter adapter;
    /**
     * Shared with the adapter by reference, so entries appended in buildFunctionList appear after
     * notifyDataSetChanged.
     */
    private List<RoomFunctionInfo> functionList = new ArrayList<>();

    private OnFunctionListener listener;
    private BaseConfig magicGameConfig;

    public static RoomFunctionMoreDialogFragment newInstance() {
        return new RoomFunctionMoreDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        roomViewModel = getViewModel(RoomViewModel.class);
        // Assumes the view model already holds an anchor when the sheet is created.
        roomId = roomViewModel.getAnchor().getRoomId();
        watchAnchorId = roomViewModel.getWatchAnchorId();
        isLive = roomViewModel.isLive();
        RoomUser roomUser = roomViewModel.findAnchorById(roomViewModel.getWatchAnchorId());
        if (roomUser != null) {
            starLevel = roomUser.getStarLevel();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_room_function_more, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        // Four entries per row; with all six features enabled this gives two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoomFunctionAdapter(functionList, R.layout.item_room_function, getActivity());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onItemClick);

        // 魔法游戏
        magicEnabled = GameLauncher.isMagicGameEnabled();
        // 魔法游戏入口
        magicGameConfig = ConfigManager.getInstance().getLiveConfig(SwitchId.MAGIC_GAME_BOX);
        // 魔法游戏入口开关
        magicBoxEnabled = magicGameConfig != null && (ListUtil.isNotEmpty(magicGameConfig.getData())) && isAnchorOnPlatform();
        // 守护可用
        guardEnabled = !isLive && starLevel > 0 && isAnchorOnPlatform();
        // 游戏中心的开关
        gameEnabled = GameLauncher.isGameCenterShown();
        // The switch value is parsed as an integer, and any positive value enables the red
        // activity entry; for example, "0" hides it.
        Integer value = Integer.valueOf(ConfigManager.getInstance().getSwitchValue(SwitchId.GIFT_SEND));
        redActiveEnabled = value > 0;
        // The default false means the key was never set, so the dot shows.
        magicBoxDot = KeyValueStore.getBoolean("room_magic_box", false);
        magicDot = KeyValueStore.getBoolean("room_magic", false);
        gameDot = KeyValueStore.getBoolean("room_game", false);
        lotteryDot = KeyValueStore.getBoolean("room_lottery", false);
        guardDot = KeyValueStore.getBoolean("room_guard", false);
        redActiveDot = KeyValueStore.getBoolean("room_red_active", false);
        // The list is filled only after the room check answers, because the lottery entry depends
        // on it.
        requestRoomInfo();
    }

    private void onItemClick(ViewGroup parent, View itemView, RoomFunctionInfo info, int position) {
        onFunctionClick(info);
    }

    private boolean isAnchorOnPlatform() {
        RoomUser roomUser = roomViewModel.findRoomUserById(watchAnchorId);
        // Only platform 1 counts, and an anchor not found in the room's users counts as not on the
        // platform.
        if (roomUser == null || 1 != roomUser.getPlatform()) {
            return false;
        }
        return true;
    }

    // 查询用户所在房间，再构建功能列表
    private void requestRoomInfo() {
        LiveApi.checkRoomExist(User.get().getIdx())
                .as(RxLife.as(this))
                .subscribe(this::onRoomChecked, throwable -> {
                    shouldIgnoreError(throwable);
                    buildFunctionList();
                });
    }

    private void onRoomChecked(CheckRoom checkRoom) throws Exception {
        int lotRange = User.get().getLotRange();
        // With no privilege the lottery is hidden. Range 0 hides it, range 1 shows it only when
        // the user's room equals this room, and any other range shows it. For example, with range
        // 1, this room 100 and the user's room 200, it stays hidden.
        if (User.get().getLotPrivilege() == 0) {
            //无抽奖权限，不出现抽奖按钮
            lotteryEnabled = false;
        } else {
            switch (lotRange) {
                case 0:
                    lotteryEnabled = false;
                    break;
                case 1:
                    if (roomId == checkRoom.getRoomId()) {
                        lotteryEnabled = true;
                    } else {
                        lotteryEnabled = false;
                    }
                    break;
                default:
                    lotteryEnabled = true;
                    break;
            }
        }
        buildFunctionList();
    }

    // 类型：1 魔法盒子，2 魔法游戏，3 守护，4 游戏中心，5 抽奖，6 红包活动
    private void buildFunctionList() {
        // The platform check is applied again here, so even an unrestricted range shows no lottery
        // for an anchor off platform 1.
        lotteryEnabled = isAnchorOnPlatform() && lotteryEnabled;
        // Entries are appended in the order of types 1, 2, 3, 5, 4 and 6, so the lottery comes
        // before the game center in the grid.
        if (magicBoxEnabled) {
            functionList.add(new RoomFunctionInfo(1, magicBoxDot));
        } else {
            // Marking hidden features as read keeps them from blocking the all-read check in
            // checkAllDotsRead.
            KeyValueStore.putBoolean("room_magic_box", true);
        }
        if (magicEnabled) {
            functionList.add(new RoomFunctionInfo(2, magicDot));
        } else {
            KeyValueStore.putBoolean("room_magic", true);
        }
        if (guardEnabled) {
            functionList.add(new RoomFunctionInfo(3, guardDot));
        } else {
            KeyValueStore.putBoolean("room_guard", true);
        }
        if (lotteryEnabled) {
            functionList.add(new RoomFunctionInfo(5, lotteryDot));
        } else {
            KeyValueStore.putBoolean("room_lottery", true);
        }
        if (gameEnabled) {
            functionList.add(new RoomFunctionInfo(4, gameDot));
        } else {
            KeyValueStore.putBoolean("room_game", true);
        }
        if (redActiveEnabled) {
            functionList.add(new RoomFunctionInfo(6, redActiveDot));
        } else {
            KeyValueStore.putBoolean("room_red_active", true);
        }
        // A single refresh after all the appends updates the grid.
        adapter.notifyDataSetChanged();
    }

    /**
     * Looks for the first entry of the given type whose isDotRead is false and refreshes the grid
     * when it finds one.
     */
    private void clearDot(int type) {
        for (RoomFunctionInfo info : functionList) {
            if (type == info.type && !info.isDotRead) {
                info.isDotRead = false;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    public void onFunctionClick(RoomFunctionInfo info) {
        switch (info.type) {
            case 1: {
                // The magic box and guard branches need the fragment attached, because they use
                // getParentFragmentManager to show the next dialog.
                if (isAdded()) {
                    KeyValueStore.putBoolean("room_magic_box", true);
                    MobclickAgent.onEvent(getActivity(), "room_NextBox_click");
                    WebMagicBoxDialogFragment.newInstance(ApiUrls.giftPackageUrl)
                            .showIfNotShowing(getParentFragmentManager());
                }
                break;
            }
            case 2: {
                KeyValueStore.putBoolean("room_magic", true);
                MobclickAgent.onEvent(getActivity(), "room_enterGame_click");
                GameLauncher.openUrlWithRoom(getActivity(), Integer.valueOf(roomId));
                break;
            }
            case 5: {
                KeyValueStore.putBoolean("room_lottery", true);
                // When the lottery state is 1, only a toast is shown, but the lottery key has
                // already been marked read.
                if (User.get().getLotState() == 1) {
                    ToastUtil.showToastText(getString(R.string.lottery_disable));
                    break;
                }
                startActivity(new Intent(getActivity(), DrawLotteryActivity.class));
                break;
            }
            case 4: {
                KeyValueStore.putBoolean("room_game", true);
                GameLauncher.openGameCenter(getActivity());
                break;
            }
            case 3: {
                if (isAdded()) {
                    KeyValueStore.putBoolean("room_guard", true);
                    Bundle bundle = new Bundle();
                    bundle.putInt("to_useridx", watchAnchorId);
                    bundle.putInt("room_id", roomId);
                    WebGuardDialogFragment dialogFragment = WebGuardDialogFragment.newInstance(bundle);
                    dialogFragment.show(getParentFragmentManager(), WebGuardDialogFragment.class.getSimpleName());
                }
                break;
            }
            case 6: {

                KeyValueStore.putBoolean("room_red_active", true);
                // The red activity action is left to the host; without a listener, the tap only
                // marks the key read.
                if (listener != null) {
                    listener.onRedActiveClick();
                }
                break;
            }
        }
        // Runs for every type, including unknown ones, before the dot is cleared and the all-read
        // check runs.
        dismiss();
        clearDot(info.type);
        checkAllDotsRead();
    }

    private void checkAllDotsRead() {
        // Needs all six keys true. Features hidden in buildFunctionList are already true, so only
        // the visible ones have to be tapped.
        if (KeyValueStore.getBoolean("room_guard", false) &&
                KeyValueStore.getBoolean("room_lottery", false) &&
                KeyValueStore.getBoolean("room_game", false) &&
                KeyValueStore.getBoolean("room_magic", false) &&
                KeyValueStore.getBoolean("room_magic_box", false) &&
                KeyValueStore.getBoolean("room_red_active", false)) {
            if (listener != null) {
                // Once every key is true, this fires again on each later tap.
                listener.onAllDotsRead();
            }
        }
    }

    public void setOnFunctionListener(OnFunctionListener listener) {
        this.listener = listener;
    }

    static boolean shouldIgnoreError(Throwable throwable) {
        return false;
    }

    /**
     * Implemented by the host to handle the red activity entry and to learn when no dots remain.
     */
    public interface OnFunctionListener {
        void onRedActiveClick();

        void onAllDotsRead();
    }
}
