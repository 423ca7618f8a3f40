/*
 * Builds a bottom sheet that lists the room's tasks and keeps it in step with reward and progress
 * events. loadTasks collects entries from the TaskManager snapshot into taskList: an optional
 * sign-in entry, then package tasks, then each task type's list. It sorts them by weight and hands
 * them to TaskAdapter. The adapter's playback callbacks close the sheet and pass starts and stops
 * to the outer listener. Because the fragment subscribes to the event bus in onCreate, Reward,
 * EventBindPhone and UpdatePropTask posts change entries in place. A Reward also opens a
 * RoomTaskSplitDialogFragment, and closing that dialog re-sorts and redraws the list.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.callback.PlaybackListener;
import com.zalveren.miaolive.manager.ConfigManager;
import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.BaseConfig;
import com.zalveren.miaolive.model.SwitchId;
import com.zalveren.miaolive.model.UpdatePropTask;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventBindPhone;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.model.mytask.Reward;
import com.zalveren.miaolive.model.mytask.SignInfo;
import com.zalveren.miaolive.model.mytask.TaskType;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.TaskAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import httpsender.wrapper.param.Param;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTaskDialogFragment extends BaseDialogFragment {
    private TaskAdapter adapter;
    private PlaybackListener listener;
    private View rootView;
    /**
     * Handed to TaskAdapter when the view is built; the event handlers below change its entries
     * and then call notifyDataSetChanged to redraw.
     */
    private List<MyTask.EveryDayTask> taskList = new ArrayList<>();
    /**
     * Set only while a reward dialog is open: showSplitDialog checks it so that at most one dialog
     * opens at a time, and onSplitDismissed clears it.
     */
    private RoomTaskSplitDialogFragment splitFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerEventBus is inherited from the base class; it subscribes the three @Subscribe
        // handlers below.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.room_task_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // loadTasks looks up the list and placeholder views through rootView, which onCreateView
        // has set by this point.
        loadTasks();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the sheet to the bottom edge at 500 dp tall; width is an inherited field.
        applyWindowLayout(Gravity.BOTTOM, width, DensityUtil.dp2px(500.0F));
    }

    /**
     * Fills taskList in three passes: the sign-in entry goes in at index 0, package tasks are
     * appended, then each task type's entries are appended. Collections.sort is stable, so entries
     * with equal weight keep this insertion order after sortTasks.
     */
    private void loadTasks() {
        MyTask myTask = TaskManager.getInstance().getTask();
        //签到
        SignInfo signInfo = myTask.getSignInfo();
        if (signInfo.haveTask()) {
            addSignTask(signInfo.getSignDay(), signInfo.getSignState(), signInfo.getMaxCoin(), signInfo.getImgUrl());
        }
        addPackageTasks(myTask);

        // Whether the list or the empty placeholder shows follows TaskManager.hasTask, not whether
        // taskList ended up empty.
        boolean hasTask = TaskManager.getInstance().hasTask();
        List<TaskType> taskTypeList = TaskManager.getInstance().getTask().getTaskType();
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType taskType : taskTypeList) {
                // Skips task types whose type is 4, and titles whose map entry is missing or
                // empty.
                if (taskType.getType() == 4) continue;
                List<MyTask.EveryDayTask> taskTypeBeanList = myTask.getTaskMap().get(taskType.getTitle());
                if (taskTypeBeanList == null || taskTypeBeanList.size() == 0) continue;
                taskList.addAll(taskTypeBeanList);
            }
        }
        sortTasks();
        LinearLayout noTaskLayout = rootView.findViewById(R.id.room_no_task_layout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        adapter = new TaskAdapter(getActivity(), taskList);
        recyclerView.setAdapter(adapter);
        noTaskLayout.setVisibility(hasTask ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(hasTask ? View.VISIBLE : View.GONE);
        RoomViewModel roomViewModel = getViewModel(RoomViewModel.class);
        ImageView imageTask = rootView.findViewById(R.id.image_task);
        BaseConfig liveConfig = ConfigManager.getInstance().getLiveConfig(SwitchId.GJJ_ACTIVE);
        // The extra task image shows only in rooms of type 2 when the GJJ_ACTIVE live config
        // exists and its data is exactly "1"; otherwise the image keeps the visibility the layout
        // gives it.
        if (roomViewModel.roomType == 2 && liveConfig != null && TextUtils.equals("1", liveConfig.getData())) {
            imageTask.setVisibility(View.VISIBLE);
            imageTask.setOnClickListener(v -> openRoomTaskWeb(roomViewModel, v));
        }

        // All three callbacks close this sheet first. onStart and onStop are then passed to the
        // listener set through setListener, while onPrepared is not passed on.
        adapter.setListener(new PlaybackListener() {
            @Override
            public void onPrepared() {
                dismissAllowingStateLoss();
            }

            @Override
            public void onStart() {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onStop() {
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onStop();
                }
            }
        });
    }

    /**
     * Puts the user index, room id, socket token and area id into the query of the H5 task page
     * URL, then shows the page in a child WebBottomDialogFragment with height argument 510. Does
     * nothing when the view model is null.
     */
    private void openRoomTaskWeb(RoomViewModel roomViewModel, View v) {
        if (roomViewModel != null) {
            String url = Param.get(ApiUrls.buildLiveUrl("/H5/User/RoomTaskView"))
                    .add("useridx", User.get().getIdx())
                    .add("roomid", roomViewModel.getRoomId())
                    .add("token", BaseSocket.getInstance().getToken())
                    .add("areaid", AppHolder.getInstance().getAreaId())
                    .getUrl();
            WebBottomDialogFragment.newInstanceWithHeight(url, 3, 510).show(getChildFragmentManager());
        }
    }

    /**
     * Builds the sign-in entry, flagged with setSign(true), and puts it first. A signState of 0
     * gives status 1, and any non-zero state gives status 2; for example, state 3 shows status 2.
     */
    private void addSignTask(int signDays, int signState, int maxCoin, String picUrl) {
        // Returns without adding anything when the fragment is detached, because getString needs
        // an attached context.
        if (getActivity() == null) return;
        Resources resources = getActivity().getResources();
        MyTask.EveryDayTask task = new MyTask.EveryDayTask();
        task.setSign(true);
        task.setName(getString(R.string.everyday_sign));
        task.setContent(getString(R.string.sign_day, signDays));
        task.setTaskStatus(signState != 0 ? 2 : 1);
        task.setPicUrl(picUrl);
        taskList.add(0, task);
    }

    /**
     * Turns each package task into an EveryDayTask with type 2 and the package task's id, which
     * lets UpdatePropTask events find it later by id.
     */
    private void addPackageTasks(MyTask task) {
        List<MyTask.PackageTask> packageTasks = task.getPackageTasks();
        Resources resources = getActivity().getResources();
        for (int i = 0; i < packageTasks.size(); i++) {
            MyTask.PackageTask myTask = packageTasks.get(i);
            MyTask.EveryDayTask task1 = new MyTask.EveryDayTask();
            task1.setName(myTask.getName());
            task1.setContent(myTask.getDes());
            task1.setTaskStatus(myTask.getStatus());
            task1.setJump(myTask.getJump());
            task1.setPicUrl(TextUtils.isEmpty(myTask.getIcon())
                    ? "android.resource://" + resources.getResourcePackageName(R.drawable.room_everyday_sign) + "/"
                    + resources.getResourceTypeName(R.drawable.room_everyday_sign) + "/"
                    + resources.getResourceEntryName(R.drawable.room_everyday_sign) : myTask.getIcon());
            task1.setType(2);
            task1.setId(myTask.getId());
            taskList.add(task1);
        }
    }

    private void sortTasks() {

        if (taskList != null && taskList.size() > 0) {
            Collections.sort(taskList, (o1, o2) -> {
                return compareByWeight(o1, o2);
            });
        }
    }

    /**
     * Sorts by descending weight. Comparing weight 5 (o1) with weight 3 (o2) gives 3 - 5 = -2, so
     * the weight-5 entry comes first.
     */
    private static int compareByWeight(MyTask.EveryDayTask o1, MyTask.EveryDayTask o2) {
        return o2.getWeight() - o1.getWeight();
    }

    /**
     * Adds the reward dialog in a child transaction committed with state loss allowed, so it also
     * works from an event that arrives after state is saved. While a dialog is already open, a new
     * reward opens nothing. The arguments carry the keys that RoomTaskSplitDialogFragment.onCreate
     * reads.
     */
    private void showSplitDialog(int reward, int cashType) {
        if (splitFragment == null) {
            splitFragment = new RoomTaskSplitDialogFragment();
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            Bundle args = new Bundle();
            args.putInt("reward", reward);
            args.putInt("cashtype", cashType);
            splitFragment.setArguments(args);
            ft.add(splitFragment, RoomTaskSplitDialogFragment.class.getSimpleName());
            ft.commitAllowingStateLoss();
            // commitAllowingStateLoss only schedules the transaction, so the listener is set
            // before the dialog can be shown or dismissed.
            splitFragment.setDismissListener(this::onSplitDismissed);
        }
    }

    /**
     * Re-sorts and refreshes the list after the reward dialog closes, and clears splitFragment so
     * that the next reward can open a new dialog.
     */
    private void onSplitDismissed() {
        sortTasks();
        adapter.notifyDataSetChanged();
        splitFragment = null;
    }

    /**
     * Searches every list in the map and sets status 2 on the first entry whose id equals the
     * reward's type, skipping type-4 entries. The labelled break ends the whole search after one
     * match, so at most one entry changes. HashMap iteration order is not specified, so if ids
     * repeat, which entry changes is undefined.
     */
    private void markTaskDone(HashMap<String, List<MyTask.EveryDayTask>> taskMap, Reward rewardTask) {
        Iterator<Map.Entry<String, List<MyTask.EveryDayTask>>> iterator = taskMap.entrySet().iterator();
        loop:
        while (iterator.hasNext()) {
            List<MyTask.EveryDayTask> value = iterator.next().getValue();
            for (MyTask.EveryDayTask everyDayTask : value) {
                if (everyDayTask.getType() == 4) continue;
                if (everyDayTask.getId() == rewardTask.getType()) {
                    everyDayTask.setTaskStatus(2);
                    break loop;
                }
            }
        }
    }

    /**
     * Type 0 updates the sign-in entry and any other type marks the matching task in TaskManager's
     * map. Both paths then open the reward dialog with the reward's coin and cash type, and report
     * types 0, 3 and 6 to the tracker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Reward rewardTask) {
        if (rewardTask.getType() == 0) {//签到任务
            if (ListUtil.isNotEmpty(taskList)) {
                // Starts with the first entry and switches to the one named with the everyday_sign
                // string; if no entry has that name, the first entry is the one updated.
                MyTask.EveryDayTask task = taskList.get(0);
                for (MyTask.EveryDayTask temp : taskList) {
                    if (getString(R.string.everyday_sign).equals(temp.getName())) {
                        task = temp;
                        break;
                    }
                }
                if (task == null) return;
                SignInfo signInfo = TaskManager.getInstance().getTask().getSignInfo();
                if (signInfo != null) {
                    // Replaces the status and day count that addSignTask set with status 0 and the
                    // current SignInfo day.
                    task.setTaskStatus(0);
                    task.setContent(getString(R.string.sign_day, signInfo.getSignDay()));
                    adapter.notifyDataSetChanged();
                }
            }
        } else {//普通任务
            // This path does not redraw right away; the list refreshes when the reward dialog
            // closes and onSplitDismissed runs.
            HashMap<String, List<MyTask.EveryDayTask>> taskMap = TaskManager.getInstance().getTask().getTaskMap();
            markTaskDone(taskMap, rewardTask);
        }
        showSplitDialog(rewardTask.getCoin(), rewardTask.getCashType());
        switch (rewardTask.getType()) {
            case 0:
                AppsFlyerTracker.trackTaskSign();
                break;
            case 3:
                AppsFlyerTracker.trackSendGiftSpree();
                break;
            case 6:
                AppsFlyerTracker.trackSendGiftLuck();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBindPhone eventBindPhone) {
        // If the tip contains the wx_public_number string, it is turned into an EventRoomMessage
        // with code 10000 for other subscribers; any other tip is shown as a toast.
        if (eventBindPhone.getMessageTip().contains(AppHolder.getInstance().getString(R.string.wx_public_number))) {
            EventBus.getDefault().post(new EventRoomMessage(10000, null));

        } else {
            ToastUtil.showToastText(eventBindPhone.getMessageTip());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePropTask desc) {
        // Updates only the first entry with a matching id, taking text from desc and status from
        // finish; the adapter refreshes even when nothing matched.
        for (int i = 0; i < taskList.size(); i++) {
            MyTask.EveryDayTask everyDayTask = taskList.get(i);
            if (desc.getId() == everyDayTask.getId()) {
                everyDayTask.setContent(desc.getDesc());
                everyDayTask.setTaskStatus(desc.getFinish());
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Gets the onStart and onStop calls passed on from the adapter callbacks; it may stay null.
     */
    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }
}
