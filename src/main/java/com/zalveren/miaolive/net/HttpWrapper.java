package com.zalveren.miaolive.net;

import com.zalveren.miaolive.manager.SkinManager;
import com.zalveren.miaolive.model.BlindBox;
import com.zalveren.miaolive.model.ChatRoomFollowInfo;
import com.zalveren.miaolive.model.EmojiBean;
import com.zalveren.miaolive.model.RedPacketLuck;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

/**
 * The names the Kotlin callers use for some LiveApi requests. Each one hands on to its LiveApi twin;
 * the ones awaited with kotlinx.coroutines.rx2.await() give the first reply as a Single.
 */
public final class HttpWrapper {

    /**
     * No instances; every member is static.
     */
    private HttpWrapper() {
    }

    /**
     * The Observable forms are consumed by subscribing; only the Single forms below suit await().
     */
    public static Observable<SkinManager.Tab> getSkin() {
        return LiveApi.fetchSkin();
    }

    public static Observable<List<EmojiBean>> getVoiceExpression() {
        return LiveApi.fetchVoiceExpressions();
    }

    public static Observable<RedPacketLuck> getRedPacketLuck(Long id) {
        return LiveApi.fetchRedPacketList(id);
    }

    public static Observable<BlindBox> getBlindBox() {
        return LiveApi.fetchBlindBoxGift();
    }

    /** The admins of a multi-user video room (type 0) or voice room (other types). */
    public static Observable<List<com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo>> getRoomAdmin(int roomId, int type) {
        return LiveApi.fetchRoomManagers(roomId, type);
    }

    /** Uploads a multi-user video room's cover picture. */
    public static Observable<String> uploadChatRoomImage(int roomId, File file) {
        return LiveApi.uploadRoomPic(roomId, file);
    }

    /** The room card of a voice room (type 1) or another room type. */
    public static Single<ChatRoomFollowInfo> getRoomCardInfo(int roomId, int type) {
        // firstOrError keeps only the first reply. If the stream ends without one it fails with
        // NoSuchElementException, which await() then throws.
        return LiveApi.fetchVoiceRoomInfo(roomId, type).firstOrError();
    }

    /** Uploads a voice room's cover picture. */
    public static Single<String> voiceRoomPicUpload(int roomId, File file) {
        // Same first-reply rule as getRoomCardInfo; any later emission is dropped.
        return LiveApi.uploadVoiceRoomPic(roomId, file).firstOrError();
    }
}
