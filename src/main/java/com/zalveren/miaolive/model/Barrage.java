/*
 * Models a barrage message and chooses its numeric type by source. The type is taken from
 * "msgtype" for the plain JSON string, is 4 for game JSON, 5 or 6 for room JSON, 7 when built from
 * a GameBarrage, and 8 or 9 for a follow or intercept win body decoded with Gson. getFromIdx and
 * getContent switch on that type and read from the matching nested payload instead of the flat
 * fields, and two setters mirror values into the game payload. JSON parse failures are printed and
 * swallowed, leaving a partly filled object.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.manager.GiftManager;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Barrage implements Serializable {

    /**
     * These two type values sit beside the codes the constructors assign. No constructor in this
     * class sets them.
     */
    public static final int GUARD_BARRAGE_TYPE = 11;

    public static final int LOTTERY_BARRAGE_TYPE = 12;

    private int type;

    private int fromIdx;
    private String fromName;
    private int fromLevel;
    private int fromGrandLevel;
    private String fromHead;

    private int toIdx;
    private String toName;

    private int serverId;
    private int roomId;
    private int roomType;
    private int anchorId;

    private String content;

    /**
     * Set true by the single-string constructor and the game JSON path. It stays false otherwise
     * unless setIsFullServer is called.
     */
    private boolean isFullServer;
    //游戏相关
    private int gameId;
    private String gameName;
    private String url;

    /**
     * At most one of these nested payloads is set by the constructors, matching the type: 7 for
     * gameBarrage, 8 for followWinBarrage and 9 for interceptWinBarrage. guardNotifyBarrage is set
     * only through its setter.
     */
    private GameBarrage gameBarrage;

    private FollowWinBarrage followWinBarrage;

    private InterceptWinBarrage interceptWinBarrage;

    private GuardNotifyBarrage guardNotifyBarrage;

    public Barrage() {
    }

    public Barrage(GameBarrage gameBarrage) {
        this.gameBarrage = gameBarrage;
        this.type = 7;
    }

    /**
     * Missing keys default to 0 or "", except roomtype, which defaults to -1, and grade, which
     * defaults to 1. For msgtype 10, the room and sender fields are skipped. For example,
     * {"msgtype":10,"content":"hi"} leaves roomType at 0 and ends with content "hi" cleaned and
     * isFullServer true.
     */
    public Barrage(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);

            type = jsonObject.has("msgtype") ? jsonObject.getInt("msgtype") : 0;
            if (type != 10) {
                roomType = jsonObject.has("roomtype") ? jsonObject.getInt("roomtype") : -1;
                roomId = jsonObject.has("roomid") ? jsonObject.getInt("roomid") : 0;
                serverId = jsonObject.has("serverid") ? jsonObject.getInt("serverid") : 0;
                anchorId = jsonObject.has("anchorid") ? jsonObject.getInt("anchorid") : 0;

                // getJSONObject throws if "fromUser" is absent. The catch then runs before content
                // and isFullServer are set.
                JSONObject userObject = jsonObject.getJSONObject("fromUser");
                fromIdx = userObject.has("idx") ? userObject.getInt("idx") : 0;
                fromName = userObject.has("name") ? userObject.getString("name") : "";
                fromName = NumberFormatUtil.removeSpecialChars(fromName);
                fromLevel = userObject.has("level") ? userObject.getInt("level") : 0;
                fromGrandLevel = userObject.has("grade") ? userObject.getInt("grade") : 1;
                fromHead = userObject.has("photo") ? userObject.getString("photo") : "";
            }
            content = jsonObject.has("content") ? jsonObject.getString("content") : "";
            content = NumberFormatUtil.removeSpecialChars(content);
            isFullServer = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The game path tolerates missing keys. optString returns "" when "url" is absent. The room
     * path requires every key, so the first missing one throws and leaves the remaining fields
     * unset.
     */
    public Barrage(String barrageJson, boolean isGameJson) {
        try {
            if (isGameJson) {
                JSONObject obj = new JSONObject(barrageJson);
                content = obj.has("msg") ? obj.getString("msg") : "";
                content = NumberFormatUtil.removeSpecialChars(content);
                gameId = obj.has("gameid") ? obj.getInt("gameid") : 0;
                gameName = obj.has("gamename") ? obj.getString("gamename") : "";
                url = obj.optString("url");
                type = 4;
                isFullServer = true;
            } else {
                JSONObject jsonObject = new JSONObject(barrageJson);
                roomId = jsonObject.getInt("roomid");
                // Room messages map msgtype 0 to type 5 and any other value to type 6.
                type = jsonObject.getInt("msgtype") == 0 ? 5 : 6;
                serverId = jsonObject.getInt("serverid");

                JSONObject userObject = jsonObject.getJSONObject("user");
                fromIdx = userObject.getInt("idx");
                fromName = userObject.getString("name");
                fromName = NumberFormatUtil.removeSpecialChars(fromName);
                fromLevel = userObject.getInt("level");
                fromHead = userObject.getString("photo");
                fromGrandLevel = userObject.getInt("grade");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * winType 1 gives type 8 and winType 2 gives type 9. Any other value leaves every field at its
     * default, with type 0. The body is decoded with the platform default charset before Gson
     * parsing.
     */
    public Barrage(byte[] body, int winType) {
        if (winType == 1) {
            this.type = 8;
            String str = new String(body);
            followWinBarrage = GsonUtils.fromJson2(str, FollowWinBarrage.class);
            List<Gift> gifts = GiftManager.getInstance(AppHolder.getInstance()).getGifts();
            // A linear scan copies the name of the first gift whose id matches. If no gift
            // matches, the gift name stays unset.
            for (Gift gift : gifts) {
                if(gift.getGiftId()!=followWinBarrage.getGiftId()) continue;
                followWinBarrage.setGiftName(gift.getName());
                break;
            }
        }else if(winType == 2){
            this.type = 9;
            String str = new String(body);
            interceptWinBarrage = GsonUtils.fromJson2(str, InterceptWinBarrage.class);
            List<Gift> gifts = GiftManager.getInstance(AppHolder.getInstance()).getGifts();
            for (Gift gift : gifts) {
                if(gift.getGiftId()!=interceptWinBarrage.getGiftId()) continue;
                interceptWinBarrage.setGiftName(gift.getName());
                break;
            }
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFromIdx() {
        // For types 7, 8 and 9, the sender index comes from the nested payload when it is present.
        // For example, a type 8 barrage returns followWinBarrage.getFromUser().getIdx(). Otherwise
        // the flat fromIdx field is returned.
        if (type == 7 && gameBarrage != null) {
            return gameBarrage.getId();
        }

        if (type == 8 && followWinBarrage != null) {
            return followWinBarrage.getFromUser().getIdx();
        }

        if (type == 9 && interceptWinBarrage != null) {
            return interceptWinBarrage.getFromUser().getIdx();
        }
        return fromIdx;
    }

    public void setFromIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
        // For game barrages, the name is also copied into the GameBarrage so both stay in step.
        // setFromHead does the same for the photo.
        if (type == 7 && gameBarrage != null) {
            gameBarrage.setNickname(fromName);
        }
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public String getFromHead() {
        return fromHead;
    }

    public void setFromHead(String fromHead) {
        this.fromHead = fromHead;
        if (type == 7 && gameBarrage != null) {
            gameBarrage.setPhoto(fromHead);
        }
    }

    public int getToIdx() {
        return toIdx;
    }

    public void setToIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getContent() {
        // Win barrages build their text from a string resource, filled with the sender name, gift
        // name, multiplier and own cash. Every other type returns the stored content.
        if (type == 8 && followWinBarrage != null) {
            FollowWinBarrage.FromUserBean fromUserBean = followWinBarrage.getFromUser();
            return AppHolder.getInstance().getString(R.string.follow_send_gift_win_content,fromUserBean.getName(),followWinBarrage.getGiftName(),followWinBarrage.getMulti(),followWinBarrage.getOwnCash());
        }
        if(type == 9 && interceptWinBarrage !=null){
            InterceptWinBarrage.FromUserBean fromUserBean = interceptWinBarrage.getFromUser();
            return AppHolder.getInstance().getString(R.string.intercept_send_gift_win_content,fromUserBean.getName(),interceptWinBarrage.getGiftName(),interceptWinBarrage.getMulti(),interceptWinBarrage.getOwnCash());
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFullServer() {
        return isFullServer;
    }

    public void setIsFullServer(boolean fullServer) {
        isFullServer = fullServer;
    }

    public int getRoomId() {
        return roomId;
    }

    public int getServerId() {
        return serverId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public GameBarrage getGameBarrage() {
        return gameBarrage;
    }

    public FollowWinBarrage getFollowWinBarrage() {
        return followWinBarrage;
    }

    public InterceptWinBarrage getInterceptWinBarrage() {
        return interceptWinBarrage;
    }

    public GuardNotifyBarrage getGuardNotifyBarrage() {
        return guardNotifyBarrage;
    }

    public void setGuardNotifyBarrage(GuardNotifyBarrage guardNotifyBarrage) {
        this.guardNotifyBarrage = guardNotifyBarrage;
    }

    public String getUrl() {
        return url;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
