/*
 * Keeps one user's task data: a sign-in record, a list of package tasks, and everyday tasks
 * grouped in taskMap under the title of their task type. Types must be registered with
 * putTaskTitle before put, because put files a task only under the title of a registered type
 * whose number equals the task's type; other tasks are dropped. Lookups go from type to title to
 * list, and the status checks walk those lists, where taskStatus 2 counts as done. PackageTask and
 * EveryDayTask decode fixed-layout byte records through StructUtils.
 */
package com.zalveren.miaolive.model.mytask;

import android.util.Log;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.MultiItemType;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyTask {
    /**
     * SignInfo's signState for signed in; for anchors, isComplete and getNoTaskMessage treat any
     * other state as an unfinished sign-in.
     */
    private static final int SIGN_COMPLETE = 1;
    /**
     * Replaced whole by setPackageTasks and left alone by clear(); it must stay non-null because
     * haveTask calls size() on it.
     */
    private List<PackageTask> packageTasks = new ArrayList<>();
    // 任务类型
    private List<TaskType> taskTypeList = new ArrayList<>();
    // 所有任务
    private HashMap<String, List<EveryDayTask>> taskMap = new HashMap<>();
    //签到数据
    private SignInfo signInfo = new SignInfo();

    public MyTask() {
    }

    /**
     * Registers or renames a type: the first entry with the same type is removed and a new one
     * appended, so the type moves to the end of the list. Tasks already filed under an old title
     * stay in taskMap, but type lookups then use the new title and no longer find them.
     */
    public void putTaskTitle(int type, String title) {
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType taskType : taskTypeList) {
                if (taskType.getType() == type) {
                    // The break is required: advancing the for-each iterator after removing from
                    // the list would throw ConcurrentModificationException.
                    taskTypeList.remove(taskType);
                    break;
                }
            }
        }
        taskTypeList.add(new TaskType(type, title));
    }

    /**
     * Files the task under the title of each registered type matching its type, replacing any task
     * with the same id; the new one goes to the end of the list. Example: putting a task of type 1
     * with id 7 twice leaves one id-7 entry under type 1's title.
     */
    public void put(EveryDayTask eDayTask) {
        if (eDayTask == null) {
            return;
        }
        for (TaskType taskType : taskTypeList) {
            if (taskType.getType() != eDayTask.type) {
                continue;
            }
            String title = taskType.getTitle();
            if (taskMap.containsKey(title)) {
                List<EveryDayTask> everyDayTasks = taskMap.get(title);
                for (EveryDayTask eTask : everyDayTasks) {
                    if (eTask.getId() == eDayTask.getId()) {
                        // Same reason as in putTaskTitle: iteration must stop right after the
                        // removal.
                        everyDayTasks.remove(eTask);
                        break;
                    }
                }
                everyDayTasks.add(eDayTask);
            } else {
                List<EveryDayTask> everyDayTasks = new ArrayList<>();
                everyDayTasks.add(eDayTask);
                taskMap.put(title, everyDayTasks);
            }
        }
    }

    /**
     * Resolves the type through the first matching TaskType, then scans that title's list for the
     * id. Example: type 1 holding ids 3 and 5 gives true for (1, 5) and false for (1, 4) or for an
     * unregistered type (2, 5).
     */
    public boolean haveMlTask(int type, int mlTaskId) {
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType taskType : taskTypeList) {
                if (taskType.getType() == type) {
                    String title = taskType.getTitle();
                    List<EveryDayTask> everyDayTasks = taskMap.get(title);
                    if (everyDayTasks == null || everyDayTasks.size() == 0) {
                        return false;
                    }
                    for (EveryDayTask eTask : everyDayTasks) {
                        if (eTask.getId() == mlTaskId) {
                            return true;
                        }
                    }
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Same lookup as haveMlTask, returning the task itself, or null when the type is unregistered,
     * its list is missing or empty, or no task has that id.
     */
    public EveryDayTask getMlTask(int type, int mlTaskId) {
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType taskType : taskTypeList) {
                if (taskType.getType() == type) {
                    String title = taskType.getTitle();
                    List<EveryDayTask> everyDayTasks = taskMap.get(title);
                    if (everyDayTasks == null || everyDayTasks.size() == 0) {
                        return null;
                    }
                    for (EveryDayTask eTask : everyDayTasks) {
                        if (eTask.getId() == mlTaskId) {
                            return eTask;
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Returns the live map, so edits by callers change this object's state.
     */
    public HashMap<String, List<EveryDayTask>> getTaskMap() {
        return taskMap;
    }

    public List<PackageTask> getPackageTasks() {
        return packageTasks;
    }

    public void setPackageTasks(List<PackageTask> packageTasks) {
        this.packageTasks = packageTasks;
    }

    public SignInfo getSignInfo() {
        return signInfo;
    }

    public List<TaskType> getTaskType() {
        return taskTypeList;
    }

    /**
     * Updates the existing SignInfo in place, so references taken earlier from getSignInfo see the
     * new values; cashType is left unchanged.
     */
    public void setSignInfo(int signState, int singDay, int maxCoin, String imgUrl) {
        signInfo.setSignState(signState);
        signInfo.setMaxCoin(maxCoin);
        signInfo.setSignDay(singDay);
        signInfo.setImgUrl(imgUrl);
    }

    /**
     * True when a sign task exists or any package task is held; everyday tasks are not consulted.
     */
    public boolean haveTask() {
        return (signInfo != null && signInfo.haveTask()) || packageTasks.size() > 0;
    }

    /**
     * Resets the sign record and empties the types and the map; packageTasks is kept, so haveTask
     * can still be true afterwards.
     */
    public void clear() {
        this.signInfo.clear();
        this.taskTypeList.clear();
        this.taskMap.clear();
    }

    /**
     * True when there is no sign task, without looking at the map. Otherwise an anchor must have
     * signState 1, and every task in every map list must have status 2. It returns true exactly
     * when getNoTaskMessage returns 0 for the same flag.
     */
    public boolean isComplete(boolean isAnchor) {
        if (!signInfo.haveTask()) {
            return true;
        }
        if (isAnchor && signInfo.getSignState() != SIGN_COMPLETE) {
            return false;
        }
        for (Map.Entry<String, List<EveryDayTask>> entry : taskMap.entrySet()) {
            List<EveryDayTask> value = entry.getValue();
            if (value == null || value.size() == 0) {
                continue;
            }
            for (EveryDayTask task : value) {
                if (task.taskStatus != 2) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * False as soon as a task under a registered title has status 0; statuses 1 and 2 pass, and an
     * empty type list yields true.
     */
    public boolean isTaskWhole() {
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType taskType : taskTypeList) {
                List<EveryDayTask> everyDayTasks = taskMap.get(taskType.getTitle());
                if (everyDayTasks == null || everyDayTasks.size() == 0) {
                    continue;
                }
                for (EveryDayTask eTask : everyDayTasks) {
                    if (eTask.taskStatus == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * False only when some task under a registered title has status 1 and type 0; null types and
     * missing or empty lists are skipped.
     */
    public boolean isDailyTaskWhole() {
        if (ListUtil.isNotEmpty(taskTypeList)) {
            for (TaskType taskType : taskTypeList) {
                if (taskType == null) {
                    continue;
                }
                List<EveryDayTask> everyDayTasks = taskMap.get(taskType.getTitle());
                if (everyDayTasks == null || everyDayTasks.size() == 0) {
                    continue;
                }
                for (EveryDayTask everyDayTask : everyDayTasks) {
                    if (everyDayTask.taskStatus == 1 && everyDayTask.type == 0) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True only when ids 13, 14 and 15 all appear under registered titles; their statuses are not
     * checked.
     */
    public boolean isRoomTask() {
        boolean buy = false, sendGif = false, chat = false;
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType taskType : taskTypeList) {
                List<EveryDayTask> everyDayTasks = taskMap.get(taskType.getTitle());
                if (everyDayTasks == null || everyDayTasks.size() == 0) {
                    continue;
                }
                for (EveryDayTask eTask : everyDayTasks) {
                    if (eTask.id == 13) {
                        buy = true;
                    } else if (eTask.id == 14) {
                        sendGif = true;
                    } else if (eTask.id == 15) {
                        chat = true;
                    }
                }
            }
        }
        return buy && sendGif && chat;
    }

    /**
     * Counts what isComplete checks: 0 with no sign task, one for an anchor whose signState is not
     * 1, and one per task whose status is not 2. Example: an anchor at signState 0 with statuses
     * 2, 0 and 1 gets 3.
     */
    public int getNoTaskMessage(boolean isAnchor) {
        if (!signInfo.haveTask()) {
            return 0;
        }
        int num = 0;
        if (isAnchor && signInfo.getSignState() != SIGN_COMPLETE) {
            num++;
        }
        Set<Map.Entry<String, List<EveryDayTask>>> entries = taskMap.entrySet();
        for (Map.Entry<String, List<EveryDayTask>> entry : entries) {
            List<EveryDayTask> value = entry.getValue();
            if (value == null || value.size() == 0) {
                continue;
            }
            for (EveryDayTask task : value) {
                if (task.taskStatus != 2) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 判断首冲
     */
    public boolean firstRechargeTask() {
        // Only ids 9 and 11 count, and the last one visited decides: true when its status is 0.
        // Example: id 9 at status 0 visited before id 11 at status 2 gives false; with neither
        // present the result is false.
        boolean has = false;
        if (taskTypeList != null && taskTypeList.size() > 0) {
            for (TaskType taskType : taskTypeList) {
                List<EveryDayTask> everyDayTasks = taskMap.get(taskType.getTitle());
                if (everyDayTasks == null || everyDayTasks.size() == 0) {
                    continue;
                }
                for (EveryDayTask eTask : everyDayTasks) {
                    if (eTask.id == 9 || eTask.id == 11) {
                        has = eTask.taskStatus == 0;
                    }
                }
            }
        }
        return has;
    }

    public static class PackageTask {

        private int id;
        private String name;// 标题
        private String des;// 内容
        private int number;// 数量
        private int propId;
        private int limit;
        private int status;
        private String icon;
        private String jump;

        /**
         * Reads ints at 0, 268, 272, 276 and 280 and strings of 64 bytes at 4, 200 at 68, 256 at
         * 284 and 64 at 540, so the buffer must hold at least 604 bytes.
         */
        public PackageTask(byte[] buffer) {
            id = StructUtils.readInt(buffer, 0);
            name = StructUtils.readString(buffer, 4, 64);
            des = StructUtils.readString(buffer, 68, 200);
            number = StructUtils.readInt(buffer, 268);
            propId = StructUtils.readInt(buffer, 272);
            limit = StructUtils.readInt(buffer, 276);
            status = StructUtils.readInt(buffer, 280);
            icon = StructUtils.readString(buffer, 284, 256);
            jump = StructUtils.readString(buffer, 540, 64);
            Log.e("yy_team","PackageTask: "+jump);
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDes() {
            return des;
        }

        public int getNumber() {
            return number;
        }

        public int getPropId() {
            return propId;
        }

        public int getLimit() {
            return limit;
        }

        public int getStatus() {
            return status;
        }

        public String getIcon() {
            return icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setPropId(int propId) {
            this.propId = propId;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }

        /**
         * Lists every field except jump.
         */
        @Override
        public String toString() {
            return "PackageTask{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", des='" + des + '\'' +
                    ", number=" + number +
                    ", propId=" + propId +
                    ", limit=" + limit +
                    ", status=" + status +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }

    /**
     * Coin and isSign are not in the decoded record and change only through their setters; section
     * stays 1, which getItemType reports.
     */
    public static class EveryDayTask implements MultiItemType {

        private int id;
        private int coin;
        private String content;
        private String title;
        private String name;
        private String picUrl;// 图片地址
        private int taskStatus;
        private int completion;
        private int allCpt;
        private int type;
        private int startTime;// 任务开始时间
        private boolean isSign;//签到 成功

        private int section = 1;
        private String jump;

        /**
         * Reads five ints at offsets 0 to 16, strings of 128 bytes at 20, 64 at 148, 200 at 212
         * and 64 at 412, the type int at 476 and a 64-byte string at 480, so at least 544 bytes
         * are needed.
         */
        public void fillBuffer(byte[] result) {
            id = StructUtils.readInt(result, 0);
            completion = StructUtils.readInt(result, 4);
            allCpt = StructUtils.readInt(result, 8);
            taskStatus = StructUtils.readInt(result, 12);
            startTime = StructUtils.readInt(result, 16);
            content = StructUtils.readString(result, 20, 128);
            name = StructUtils.readString(result, 148, 64);
            // Spaces are stripped before the name is kept, and getWeight compares this stripped
            // name with the everyday_sign string.
            name = NumberFormatUtil.removeAllSpaces(name);
            picUrl = StructUtils.readString(result, 212, 200);
            title = StructUtils.readString(result, 412, 64);
            type = StructUtils.readInt(result, 476);
            jump = StructUtils.readString(result, 480, 64);
            Log.e("yy_team","fillBuffer: "+jump);
        }

        /**
         * The task named like the everyday_sign resource gets 100 at status 1, else 40; type 1
         * gets 90 at status 0, else 85; type 2 gets 80, 40 or 30 for status 0, 1 or other; others
         * get 100 at status 1, 40 at status 2, else 80, or 60 for id 20. Example: type 0, id 20,
         * status 0 gives 60. The name must be non-null, since equals is called on it.
         */
        public int getWeight() {
            boolean equals = getName().equals(AppHolder.getInstance().getString(R.string.everyday_sign));
            if (equals) {
                int i = taskStatus == 1 ? 1 : 0;
                return i == 0 ? 40 : 100;
            }
            if (getType() == 1) {
                return taskStatus == 0 ? 90 : 85;
            }
            if (getType() == 2) {
                switch (taskStatus) {
                    case 0:
                        return 80;
                    case 1:
                        return 40;
                    default:
                        return 30;
                }
            }
            switch (taskStatus) {
                case 1:
                    return 100;
                case 2:
                    return 40;
                default:
                    return getId() == 20 ? 60 : 80;
            }
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(int taskStatus) {
            this.taskStatus = taskStatus;
        }

        public void setCompletion(int completion) {
            this.completion = completion;
        }

        public void setAllCpt(int allCpt) {
            this.allCpt = allCpt;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public int getItemType() {
            return section;
        }

        public void setStartTime(int startTime) {
            this.startTime = startTime;
        }

        public int getStartTime() {
            return startTime;
        }

        public boolean isSign() {
            return isSign;
        }

        public void setSign(boolean sign) {
            isSign = sign;
        }

        public String getJump() {
            return jump;
        }

        public void setJump(String jump) {
            this.jump = jump;
        }
    }
}
