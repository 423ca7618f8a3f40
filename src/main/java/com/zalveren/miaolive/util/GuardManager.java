/*
 * Keeps, for the logged-in user, a serialized HashMap of guard records keyed by watched anchor id,
 * stored in a file named after the user's index inside a "guard" directory. isGuardChecked reads
 * that map and answers whether an accepted record exists. When none does, it writes a new
 * timestamp through saveGuardRecord and returns false. getGuardIcon maps a guard level to a
 * drawable.
 */
package com.zalveren.miaolive.util;

import android.content.Context;

import com.zalveren.miaolive.model.GuardRecordInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.multiplayervideo.BaseRoomViewModel;
import com.zalveren.wanfenglive.R;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class GuardManager {

    @SuppressWarnings("unchecked")
    public static boolean isGuardChecked(Context context, BaseRoomViewModel baseRoomViewModel) {
        boolean isGuardChecked = false;
        File dir = FileUtil.getFileDir(context, "guard");
        if (dir.exists() || dir.mkdirs()) {
            File recordFile = new File(dir, User.get().getIdx() + ".txt");
            if (!recordFile.exists()) {
                try {
                    recordFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // A null result, as for a freshly created empty file, starts a new map and records the
            // current anchor. The first call for a user therefore returns false.
            HashMap<String, GuardRecordInfo> recordHashMap = (HashMap<String, GuardRecordInfo>) FileUtil.readObject(recordFile);
            if (recordHashMap == null) {
                recordHashMap = new HashMap<>();
                saveGuardRecord(baseRoomViewModel, recordHashMap, recordFile);
            } else {
                // Without a view model there is no anchor to look up, so an existing map alone
                // counts as checked.
                if (baseRoomViewModel == null) return true;

                // Keys are the anchor id as text. A stored time that DateUtils.isSinceToday
                // accepts returns true. A stale or missing entry is overwritten with the current
                // time and the call returns false.
                if (recordHashMap.containsKey(baseRoomViewModel.getWatchAnchorId() + "")) {
                    GuardRecordInfo guardRecordInfo = recordHashMap.get(baseRoomViewModel.getWatchAnchorId() + "");
                    if (DateUtils.isSinceToday(guardRecordInfo.getTime())) {
                        isGuardChecked = true;
                    } else {
                        saveGuardRecord(baseRoomViewModel, recordHashMap, recordFile);
                    }
                } else {
                    saveGuardRecord(baseRoomViewModel, recordHashMap, recordFile);
                }
            }

        }
        return isGuardChecked;
    }

    private static void saveGuardRecord(BaseRoomViewModel baseRoomViewModel, HashMap<String, GuardRecordInfo> recordHashMap, File recordFile) {
        // When the record file is missing, nothing is written and the map is left unchanged.
        if (recordFile.exists()) {
            GuardRecordInfo guardRecordInfo = new GuardRecordInfo(User.get().getIdx(), baseRoomViewModel.getWatchAnchorId(), System.currentTimeMillis());
            recordHashMap.put(baseRoomViewModel.getWatchAnchorId() + "", guardRecordInfo);
            FileUtil.writeObject(recordHashMap, recordFile);
        }
    }

    public static int getGuardIcon(int guardLevel) {
        switch (guardLevel) {
            case 1:
                return R.drawable.guard_check1;
            case 2:
                return R.drawable.guard_check2;
            case 3:
                return R.drawable.guard_check;
            default:
                // Levels outside 1 to 3 give 0, which Android never assigns as a resource id.
                return 0;
        }
    }
}
