/*
 * Builds Agora LiveTranscoding settings for PK streams. One part is a canvas carrying the user's
 * bitrate, frame rate, latency flag and PK background image. The other is a layout that puts one
 * uid on the left and the other listed uids on the right. Subclasses keep the member uids in
 * pkUids and the last built config in transcoding.
 */
package com.zalveren.miaolive.live;

import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.fragment.agora.BasePkFragment;
import com.zalveren.miaolive.util.DensityUtil;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.AgoraImage;

import java.util.ArrayList;
import java.util.List;

public abstract class PkLiveBaseFragment extends BasePkFragment {

    protected LiveTranscoding transcoding;
    protected List<Integer> pkUids = new ArrayList<>();

    /**
     * 创建videoLiveTranscoding对象
     *
     * @return LiveTranscoding
     */
    protected LiveTranscoding createTranscoding(boolean isMultiUser) {
        // A multi-user PK uses a fixed 540x960 canvas; otherwise it uses 100x225 dp converted to
        // pixels. The background image starts at the origin and spans the screen size in pixels.
        transcoding = new LiveTranscoding();
        if (isMultiUser) {
            transcoding.width = 540;
            transcoding.height = 960;
        } else {
            transcoding.width = DensityUtil.dp2px(100f);
            transcoding.height = DensityUtil.dp2px(225f);
        }
        User user = User.get();
        transcoding.videoBitrate = user.getVideoBitrate();
        transcoding.lowLatency = user.getLowLatency() != 0;
        transcoding.videoFramerate = user.getVideoFramerate();
        String urlIndex = user.getPkImgUrl();
        AgoraImage backgroundImage = new AgoraImage();
        backgroundImage.url = urlIndex;
        backgroundImage.x = 0;
        backgroundImage.y = 0;
        backgroundImage.width = DensityUtil.getScreenWidth(getActivity());
        backgroundImage.height = DensityUtil.getScreenHeight(getActivity());
        transcoding.backgroundImage = backgroundImage;
        return transcoding;
    }

    /**
     * 构建旁路推流中各用户的位置布局
     *
     * @param location 在房间的位置
     */
    protected ArrayList<LiveTranscoding.TranscodingUser> buildTranscodingUsers(int uid, List<Integer> uidList, int location) {
        // The given uid always comes first, at x 10 with z 0, and each other uid goes at x 275.
        // Both start at y 210, or 160 when location is 1. The counter is incremented before use,
        // so the first other uid gets zOrder 2. For example, uidList [7,9] with uid 7 gives 7 at
        // (10,210) z0 and 9 at (275,210) z2.
        ArrayList<LiveTranscoding.TranscodingUser> users = new ArrayList<>(uidList.size());
        LiveTranscoding.TranscodingUser user = new LiveTranscoding.TranscodingUser();
        user.uid = uid;
        user.alpha = 1.0f;
        user.zOrder = 0;
        int h = 0;
        if (location == 1) {
            h = 50;
        }
        user.x = 10;
        user.y = 210 - h;
        user.width = 255;
        user.height = 450;
        users.add(user);

        int zOder = 1;
        for (Integer integer : uidList) {
            if (integer == uid) {
                continue;
            }
            LiveTranscoding.TranscodingUser user1 = new LiveTranscoding.TranscodingUser();
            user1.uid = integer;
            user1.x = 275;
            user1.y = 210 - h;
            user1.width = 255;
            user1.height = 450;
            zOder++;
            user1.zOrder = zOder;
            user1.alpha = 1.0f;

            users.add(user1);
        }
        return users;
    }

}
