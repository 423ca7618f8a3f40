/*
 * Decodes a user index and a task id from an 8-byte record. As a side effect of construction, it
 * also marks the matching task in TaskManager's shared task map.
 */
package com.zalveren.miaolive.model.event;

import com.zalveren.miaolive.manager.TaskManager;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.util.StructUtils;

import java.util.List;
import java.util.Map;

public class EventSharRedPkg {

    private int nUserIDx;
    private int nTaskID;

    public EventSharRedPkg(byte[] buffer) {
        nUserIDx = StructUtils.readInt(buffer, 0);
        nTaskID = StructUtils.readInt(buffer, 4);

        // Scans every list in the task map and sets status 3 on the first task, in map iteration
        // order, whose id equals nTaskID, then stops. If no task matches, nothing changes.
        // TaskManager's getTask() must return a non-null object before construction.
        for (Map.Entry<String, List<MyTask.EveryDayTask>> entry : TaskManager.getInstance().getTask().getTaskMap().entrySet()) {
            for (MyTask.EveryDayTask task : entry.getValue()) {
                if(task.getId() != nTaskID){
                    continue;
                }
                task.setTaskStatus(3);
                return;
            }
        }
    }

    public int getnUserIDx() {
        return nUserIDx;
    }

    public void setnUserIDx(int nUserIDx) {
        this.nUserIDx = nUserIDx;
    }

    public int getnTaskID() {
        return nTaskID;
    }

    public void setnTaskID(int nTaskID) {
        this.nTaskID = nTaskID;
    }
}
