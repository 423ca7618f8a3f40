/*
 * Keeps one shared MyTask and passes sign-in info, daily tasks and task titles straight to it.
 * loadPackageTasks parses a byte buffer laid out as a 4-byte count followed by that many
 * equal-sized records, and replaces the package tasks only when at least one record was read.
 */
package com.zalveren.miaolive.manager;

import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.util.StructUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskManager {
    private static TaskManager instance;
    /**
     * Never reassigned, so every getTask call returns the same object, and clear resets it rather
     * than replacing it.
     */
    private MyTask myTask = new MyTask();

    public TaskManager() {

    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (ShareTaskManager.class) {
                if (instance == null){
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public boolean hasTask() {
        return myTask.haveTask();
    }

    public void setSignInfo(int signDays, int status, int coin, String prize) {
        myTask.setSignInfo(signDays, status, coin, prize);
    }

    public void addEveryDayTask(MyTask.EveryDayTask everyDayTask) {
        myTask.put(everyDayTask);
    }

    public void setTaskTitle(int taskID, String title) {
        myTask.putTaskTitle(taskID, title);
    }

    public MyTask getTask() {
        return myTask;
    }

    public void loadPackageTasks(byte[] data) {
        List<MyTask.PackageTask> packageTasks = new ArrayList<>();
        if (data == null || data.length < 4) {
            return;
        }
        int count = StructUtils.readInt(data, 0);
        // Rejects zero or negative counts, and counts larger than the payload, so each record gets
        // at least one byte.
        if (count <= 0 || count > data.length - 4) {
            return;
        }
        // Example: 100 bytes with count 4 gives 96 / 4 = 24-byte records at offsets 4, 28, 52 and
        // 76; with 101 bytes the final leftover byte is ignored.
        int length = (data.length - 4) / count;

        for (int i = 0; i < count; i++) {
            byte[] bytes = new byte[length];
            // A record is added only when StructUtils.matchBytes reports success for its slice.
            if (StructUtils.matchBytes(data, 4 + i * length, bytes, 0, bytes.length)) {
                packageTasks.add(new MyTask.PackageTask(bytes));
            }
        }
        // If no record was accepted, the package tasks already held are kept.
        if (packageTasks.size() > 0) {
            myTask.setPackageTasks(packageTasks);
        }
    }

    public void clear() {
        myTask.clear();
    }
}
