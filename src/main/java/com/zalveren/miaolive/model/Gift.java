/*
 * Holds a gift's display fields plus the sender and receiver of a gift event. It can be built
 * three ways: from a fixed binary record, from a shorter binary record that may carry an icon
 * string, or from a JSON message with fromUser, toUser and gift objects. Each of these
 * constructors copies count into endNum, and mergeGift later raises endNum by the count of another
 * Gift. Lucky-win data from merged gifts is folded together through addWins. equals treats two
 * gifts as the same when their sender, receiver and gift ids match.
 */
package com.zalveren.miaolive.model;

import com.google.gson.annotations.SerializedName;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StructUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Gift implements Serializable, Cloneable {

    private int combos;
    private String name;
    private int price;
    /**
     * Gson reads this from the JSON key hoticon; the package-gift binary constructor also fills it
     * from the record.
     */
    @SerializedName("hoticon")
    private String hotIcon;
    private String rate;
    /**
     * Gson maps the JSON key iconCartoon onto this field.
     */
    @SerializedName("iconCartoon")
    private String webpIcon;
    private String giftCartoon;
    private String roomRate;
    private String icon;
    private String resource;
    private String content;
    private int giftId;
    private int giftType;
    private int giftOrder;
    private int fromUserIdx;
    private String fromName;
    private int fromGrandLevel;
    private int fromLevel;
    private String headUrl;
    private String localHeadPath;
    private int toUserIdx;
    private String toName;
    private String toHeadUrl;
    private String toLocalHeadPath;
    private int count;
    private int bigGiftType;
    /**
     * Running total that starts equal to count in every binary or JSON constructor and grows
     * through mergeGift; the no-arg constructor leaves it 0.
     */
    private int endNum;
    /**
     * May end up sharing the LuckyWin object of another gift, since addWins stores the first win
     * it receives by reference.
     */
    private LuckyWin mLuckyWin;
    private GiftRain giftRain;
    private boolean autoSelect;
    private int isReward;
    private String pUrl;
    private int nFromPlat;
    private int nToPlat;
    private String unit;
    private int num;
    private int tabid;
    private boolean select;
    private ArrayList<Integer> tabIds;

    private boolean packageGift;

    private long lastShowTime;

    public Gift() {
    }

    /**
     * Reads seven ints at offsets 0, 4, 8, 12, 16, 20 and 24, then a 256-byte string field at
     * offset 28, so the record spans 284 bytes. The string passes through removeAllSpaces before
     * it is stored as pUrl.
     */
    public Gift(byte[] bytes) {
        fromUserIdx = StructUtils.readInt(bytes, 0);
        toUserIdx = StructUtils.readInt(bytes, 4);
        giftId = StructUtils.readInt(bytes, 8);
        count = StructUtils.readInt(bytes, 12);
        giftType = StructUtils.readInt(bytes, 16);
        nFromPlat = StructUtils.readInt(bytes, 20);
        nToPlat = StructUtils.readInt(bytes, 24);
        pUrl = NumberFormatUtil.removeAllSpaces(StructUtils.readString(bytes, 28, 256));
        endNum = count;
    }

    /**
     * Shares the first five int offsets with the other binary constructor. It reads a 200-byte
     * string at offset 20 into hotIcon only when isPackageGift is true; otherwise it reads nothing
     * past the first 20 bytes.
     */
    public Gift(byte[] bytes, boolean isPackageGift) {
        fromUserIdx = StructUtils.readInt(bytes, 0);
        toUserIdx = StructUtils.readInt(bytes, 4);
        giftId = StructUtils.readInt(bytes, 8);
        count = StructUtils.readInt(bytes, 12);
        giftType = StructUtils.readInt(bytes, 16);

        if (isPackageGift) {
            hotIcon = StructUtils.readString(bytes, 20, 200);
        }
        this.packageGift = isPackageGift;
        endNum = count;
    }

    /**
     * Expects fromUser, toUser and gift objects at the root; getJSONObject throws if any of them
     * is missing. optInt fields fall back to 0, except grade, which falls back to 1. giftType is
     * fixed at 4, so isSvgaGift is true for every gift built here.
     */
    public Gift(String jsonMsg) {
        try {
            JSONObject jsonRoot = new JSONObject(jsonMsg);
            JSONObject fromUser = jsonRoot.getJSONObject("fromUser");
            JSONObject toUser = jsonRoot.getJSONObject("toUser");
            JSONObject jsonGift = jsonRoot.getJSONObject("gift");
            fromUserIdx = fromUser.optInt("idx");
            fromName = fromUser.optString("name");
            fromLevel = fromUser.optInt("level");
            fromGrandLevel = fromUser.optInt("grade", 1);
            headUrl = fromUser.optString("photo");

            toUserIdx = toUser.optInt("idx");
            toName = toUser.optString("name");
            toHeadUrl = toUser.optString("photo");

            count = jsonGift.optInt("num");
            giftId = jsonGift.optInt("id");
            bigGiftType = jsonRoot.optInt("type");
            giftType = 4;

            // Unlike the opt calls above, getInt and getString throw when platForm or giftCartoon
            // is missing. The catch then leaves name null and endNum 0 even though count is
            // already set: num 5 gives count 5 but endNum 0.
            nFromPlat = fromUser.getInt("platForm");
            nToPlat = toUser.getInt("platForm");
            giftCartoon = jsonGift.getString("giftCartoon");
            name = jsonGift.optString("name");
            endNum = count;

        } catch (JSONException e) {
            // A malformed message is only logged; the object keeps whatever fields were set before
            // the failure and defaults for the rest.
            e.printStackTrace();
        }
    }

    public int getnFromPlat() {
        return nFromPlat;
    }

    public void setnFromPlat(int nFromPlat) {
        this.nFromPlat = nFromPlat;
    }

    public int getnToPlat() {
        return nToPlat;
    }

    public void setnToPlat(int nToPlat) {
        this.nToPlat = nToPlat;
    }

    public String getpUrl() {
        return pUrl;
    }

    public void setpUrl(String pUrl) {
        this.pUrl = pUrl;
    }

    public String getHotIcon() {
        return hotIcon;
    }

    public void setHotIcon(String hotIcon) {
        this.hotIcon = hotIcon;
    }

    public int getTabid() {
        return tabid;
    }

    public void setTabid(int tabid) {
        this.tabid = tabid;
    }

    /**
     * Strips spaces through NumberFormatUtil on every read; the stored fromName stays as it was
     * set. getToName does the same for toName.
     */
    public String getFromName() {
        return NumberFormatUtil.removeAllSpaces(fromName);
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    /**
     * Returns an empty string instead of null; getToHeadUrl has no such fallback.
     */
    public String getHeadUrl() {
        return headUrl == null ? "" : headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getLocalHeadPath() {
        return localHeadPath;
    }

    public void setLocalHeadPath(String localHeadPath) {
        this.localHeadPath = localHeadPath;
    }

    public String getToName() {
        return NumberFormatUtil.removeAllSpaces(toName);
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isRedGift() {
        return giftType == 5;
    }

    /**
     * Type 4, the value the JSON constructor assigns, is one of the three types counted here.
     */
    public boolean isSvgaGift() {
        return giftType == 2 || giftType == 4 || giftType == 11;
    }

    public int getGiftType() {
        return giftType;
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCombos() {
        return combos;
    }

    public void setCombos(int combos) {
        this.combos = combos;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public int getGiftOrder() {
        return giftOrder;
    }

    public void setGiftOrder(int giftOrder) {
        this.giftOrder = giftOrder;
    }

    public String getRoomRate() {
        return roomRate;
    }

    public void setRoomRate(String roomRate) {
        this.roomRate = roomRate;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFromUserIdx() {
        return fromUserIdx;
    }

    public void setFromUserIdx(int fromUserIdx) {
        this.fromUserIdx = fromUserIdx;
    }

    public int getFromGrandLevel() {
        return fromGrandLevel;
    }

    public void setFromGrandLevel(int fromGrandLevel) {
        this.fromGrandLevel = fromGrandLevel;
    }

    public int getToUserIdx() {
        return toUserIdx;
    }

    public void setToUserIdx(int toUserIdx) {
        this.toUserIdx = toUserIdx;
    }

    public String getToHeadUrl() {
        return toHeadUrl;
    }

    public void setToHeadUrl(String toHeadUrl) {
        this.toHeadUrl = toHeadUrl;
    }

    public String getToLocalHeadPath() {
        return toLocalHeadPath;
    }

    public void setToLocalHeadPath(String toLocalHeadPath) {
        this.toLocalHeadPath = toLocalHeadPath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public void setFromLevel(int fromLevel) {
        this.fromLevel = fromLevel;
    }

    public int getBigGiftType() {
        return bigGiftType;
    }

    public void setBigGiftType(int bigGiftType) {
        this.bigGiftType = bigGiftType;
    }

    public LuckyWin getLuckyWin() {
        return mLuckyWin;
    }

    public void setLuckyWin(LuckyWin mLuckyWin) {
        this.mLuckyWin = mLuckyWin;
    }

    /**
     * Integer addition runs before the string join, so the key is the numeric sum of the three
     * ids. Sender 100, receiver 200 and gift 7 give the key 307.
     */
    public String getGiftKey() {
        return fromUserIdx + toUserIdx + giftId + "";
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public GiftRain getGiftRain() {
        return giftRain;
    }

    public void setGiftRain(GiftRain giftRain) {
        this.giftRain = giftRain;
    }

    /**
     * Adds the other gift's count to endNum, not to count, so count keeps the first batch while
     * endNum tracks the total. For example, count 3 merged with a gift of count 2 yields endNum 5
     * and count 3. Callers decide which gifts belong together; this method compares no ids.
     */
    public void mergeGift(Gift gift) {
        endNum += gift.getCount();
        addWins(gift.getLuckyWin());
    }

    /**
     * Null wins are ignored. The first non-null win is stored by reference, so later merges add
     * their winCount into that same object, which the gift it came from also holds.
     */
    public void addWins(LuckyWin win) {
        if (win == null) {
            return;
        }
        if (this.mLuckyWin == null) {
            this.mLuckyWin = win;
        } else {
            mLuckyWin.setWinCount(this.mLuckyWin.getWinCount() + win.getWinCount());
        }

    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    /**
     * Only the stored value 1 counts as a reward; 0 or any other value gives false.
     */
    public boolean isReward() {
        return isReward == 1;
    }

    public void setReward(int isReward) {
        this.isReward = isReward;
    }

    public String getWebpIcon() {
        return webpIcon;
    }

    public void setWebpIcon(String webpIcon) {
        this.webpIcon = webpIcon;
    }

    public String getGiftCartoon() {
        return giftCartoon;
    }

    public void setGiftCartoon(String giftCartoon) {
        this.giftCartoon = giftCartoon;
    }

    public boolean isPackageGift() {
        return packageGift;
    }

    public void setPackageGift(boolean packageGift) {
        this.packageGift = packageGift;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A null list yields a fresh empty list on each call, so items added to that result are not
     * kept on the gift.
     */
    public ArrayList getTabIds() {
        return tabIds == null ? new ArrayList<Integer>() : tabIds;
    }

    public void setTabIds(ArrayList tabIds) {
        this.tabIds = tabIds;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Gift)) {
            return false;
        }
        Gift gift = (Gift) obj;
        return fromUserIdx == gift.getFromUserIdx() && toUserIdx == gift.getToUserIdx() && giftId == gift.getGiftId();
    }

    @Override
    public Gift clone() {
        Gift gift = null;
        try {
            gift = (Gift) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return gift;
    }
}
