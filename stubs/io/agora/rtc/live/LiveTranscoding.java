// Stand-in for Agora RTC 3.x LiveTranscoding: the layout of a CDN (RTMP) stream mixed from several users.
package io.agora.rtc.live;

import java.util.ArrayList;

import io.agora.rtc.video.AgoraImage;

/**
 * addUser appends any user, null included, and returns 0; Agora keys users by uid and rejects
 * null.
 */
public class LiveTranscoding {

    public int width = 360;
    public int height = 640;
    public int videoBitrate = 400;
    public int videoFramerate = 15;
    public boolean lowLatency;
    public AgoraImage backgroundImage;
    public int userCount;

    private final ArrayList<TranscodingUser> users = new ArrayList<>();

    public int addUser(TranscodingUser user) {
        users.add(user);
        userCount = users.size();
        return 0;
    }

    public final ArrayList<TranscodingUser> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<TranscodingUser> users) {
        this.users.clear();
        if (users != null) {
            this.users.addAll(users);
        }
        userCount = this.users.size();
    }

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public float alpha = 1.0f;
    }
}
