/*
 * Keeps a static list of recent requests between user pairs and prunes expired ones during each
 * check.
 */
package com.zalveren.miaolive.manager;

import java.util.LinkedList;
import java.util.List;

/**
 * Refuses a repeated request for the same pair of users within 20 seconds.
 */
public class RequestThrottle {

    private static List<RequestRecord> recentRequests = new LinkedList<>();

    /**
     * Expired records are dropped while scanning, and i-- keeps the index on the element that
     * shifted into place. A refused call returns early and adds nothing. Pairs are ordered: after
     * (3, 7), a call with (7, 3) is still allowed. Example: allowed at 0 s, the same pair is
     * refused at 15 s and allowed again after 20 s.
     */
    public static boolean allowRequest(int current, int toUserIndex) {
        for (int i = 0; i < recentRequests.size(); i++) {
            RequestRecord request = recentRequests.get(i);
            if (System.currentTimeMillis() - request.getTimestamp() > 20000) {   // time out
                recentRequests.remove(i);
                i--;
            } else if (request.getFirst() == current
                    && request.getSecond() == toUserIndex) {
                return false;
            }
        }
        recentRequests.add(new RequestRecord(current, toUserIndex, System.currentTimeMillis()));
        return true;
    }

    private static class RequestRecord {
        int first;
        int second;
        long timestamp;

        public RequestRecord(int first, int second, long timestamp) {
            this.first = first;
            this.second = second;
            this.timestamp = timestamp;
        }

        public int getFirst() {
            return first;
        }

        public int getSecond() {
            return second;
        }

        public long getTimestamp() {
            return timestamp;
        }

    }
}
