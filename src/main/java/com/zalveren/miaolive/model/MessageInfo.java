/*
 * Turns a JSON system-message payload carried in a byte array into a message, and otherwise serves
 * as a plain getter and setter holder for stored messages. The byte constructor fills the fields,
 * then 600 ms later, on an RxJava timer, picks by contentType whether insert saves the message
 * through LocalDbManager and posts a sticky RedDot event. NEW_USER_TIP is saved only for a new
 * user with no stored tip. PHONE_BIND is saved only after a server-given delay, for a user without
 * a phone number and no stored bind message. Every other type is saved without checks.
 */
package com.zalveren.miaolive.model;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.event.RedDot;
import com.zalveren.miaolive.util.LogUtil;
import com.zalveren.miaolive.util.StructUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MessageInfo {
    /**
     * NEW_USER_TIP and PHONE_BIND are the two contentType values that get extra checks in the byte
     * constructor before saving.
     */
    public static final int NEW_USER_TIP = 10;
    public static final int PHONE_BIND = 11;
    public static final int SYS_MSG = 100;
    public static final int SYS_MSG_NORMAL = 0;
    public static final int SYS_MSG_H5 = 1;
    public static final int SYS_MSG_SCHEME = 2;
    public static final int SYS_MSG_IMAGE = 3;
    public static final int SYS_MSG_CHARGE = 4;
    public static final int SYS_MSG_LINK = 5;
    public static final int SYS_MSG_ROOM = 99;
    private String content;
    private int contentType;
    private String imgurl;
    private int rewardType;
    private int roomId;
    private int serverId;
    private int status;
    private String time;
    private String title;
    private int unRead;
    private String url;
    private int id;
    private int userIdx;
    private String keywords;
    private int idx;

    public MessageInfo() {

    }

    /**
     * Expects a non-null array holding a JSON object with the keys head, msg, addtime, msgType and
     * userIdx. A null array, bad JSON or a missing key throws inside the try. The object is then
     * still returned, with the fields set so far, and no save is scheduled.
     */
    public MessageInfo(byte[] bytes) {
        try {
            String string = StructUtils.readString(bytes, 0, bytes.length);
            JsonObject jsonObject = JsonParser.parseString(string).getAsJsonObject();
            title = jsonObject.get("head").getAsString();
            content = jsonObject.get("msg").getAsString();
            time = jsonObject.get("addtime").getAsString();
            contentType = jsonObject.get("msgType").getAsInt();
            userIdx = jsonObject.get("userIdx").getAsInt();

            // The checks and the save run in the timer callback about 600 ms after the constructor
            // returns, so the caller has the object before anything is stored. The callback keeps
            // jsonObject so it can read minutewait later.
            Observable.timer(600, TimeUnit.MILLISECONDS)
                    .subscribe(aLong -> {
                        if (contentType == NEW_USER_TIP) {
                            if (User.get().isNewUser()) {
                                boolean hasTip = LocalDbManager.getInstance(AppHolder.getInstance()).hasSystemMessage(NEW_USER_TIP);
                                // When hasTip is true insert does nothing, so a stored tip is not
                                // saved twice. A user who is not new gets no save at all.
                                insert(hasTip);
                            }
                        } else if (contentType == PHONE_BIND) {
                            boolean hasBind = LocalDbManager.getInstance(AppHolder.getInstance()).hasSystemMessage(PHONE_BIND);
                            // The bind reminder proceeds only when the user has no phone number
                            // and no PHONE_BIND message exists locally yet.
                            if (TextUtils.isEmpty(User.get().getPhoneNum()) && !hasBind) {
                                // minutewait is read only on this path, inside the callback, not
                                // during the constructor's parsing.
                                int waitTime = jsonObject.get("minutewait").getAsInt();
                                // A wait of zero or less schedules nothing, so the message is
                                // never saved. With minutewait 5, the save runs about 5 minutes
                                // after the 600 ms timer fired.
                                if (waitTime > 0) {
                                    Observable.timer(waitTime, TimeUnit.MINUTES).subscribe(new Consumer<Long>() {
                                        @Override
                                        public void accept(Long aLong) throws Exception {
                                            // The phone number and stored-message checks are not
                                            // repeated when this later timer fires.
                                            insert(false);
                                        }
                                    });
                                }
                            }
                        } else {
                            // Every other contentType is saved as soon as the 600 ms timer fires;
                            // this includes all SYS_MSG values, since none equals 10 or 11.
                            insert(false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logThrowable(e);
        }
    }

    /**
     * When the flag is true the method does nothing. When it is false, a sticky RedDot(0) is
     * posted first, so subscribers that register later still receive it, and then this object is
     * saved alone in a one-element list.
     */
    private void insert(boolean hasBind) {
        if (!hasBind) {
            RedDot redDot = new RedDot(0);
            EventBus.getDefault().postSticky(redDot);
            LocalDbManager dbManager = LocalDbManager.getInstance(AppHolder.getInstance());
            List<MessageInfo> messageInfoList = Collections.singletonList(this);
            dbManager.saveSystemMessages(messageInfoList);
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUnRead() {
        return unRead;
    }

    public void setUnRead(int unRead) {
        this.unRead = unRead;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setIdx(int nUserIdx) {
        this.idx = nUserIdx;
    }

    /**
     * An idx of 0 falls back to the current User's idx: idx 0 returns User.get().getIdx(), while
     * idx 42 returns 42. This field is separate from userIdx, which the byte constructor reads
     * from JSON.
     */
    public int getIdx() {
        return idx == 0 ? User.get().getIdx() : idx;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
