/*
 * Tracks open activities in a static list so that only one instance of each activity class stays
 * on it. Pushing an activity finishes and drops an earlier one of the same class before recording
 * the new one, and removal drops a record by identity. Both mutators are static synchronized, so
 * they share the class lock that guards the list.
 */
package com.zalveren.miaolive.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {

    private static final List<ActivityRecord> activities = new ArrayList<>();

    private static class ActivityRecord {
        String className;
        Activity activity;

        public ActivityRecord(Activity activity) {
            className = activity.getClass().getName();
            this.activity = activity;
        }

        public String getClassName() {
            return className;
        }

        public Activity getActivity() {
            return activity;
        }

        public void finish() {
            activity.finish();
        }
    }

    /**
     * Matches by fully qualified class name and drops only the first match. The break is required
     * because the list is changed outside the iterator, so another next() would throw
     * ConcurrentModificationException.
     */
    public static synchronized void pushActivity(Activity activity) {
        if (activities.size() > 0) {
            for (Iterator<ActivityRecord> iterator = activities.iterator(); iterator.hasNext(); ) {
                ActivityRecord activity2 = iterator.next();
                if (activity2.getClassName().equals(activity.getClass().getName())) {
                    activities.remove(activity2);
                    activity2.finish();
                    break;
                }
            }
        }
        activities.add(new ActivityRecord(activity));
    }

    public static synchronized void removeActivity(Activity activity) {
        if (activities.size() == 0) {
            return;
        }
        for (ActivityRecord record : activities) {
            if (record.getActivity() == activity) {
                activities.remove(record);
                break;
            }
        }
    }

}
