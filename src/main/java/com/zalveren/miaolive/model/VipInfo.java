/*
 * Carries one user's VIP progress as a plain bean: level, next level, growth still needed,
 * diamonds recharged, a progress fraction, and a prompt message with its type. Values are set by a
 * parser or a caller and read back through the getters, with no checks or derived values.
 */
package com.zalveren.miaolive.model;

public class VipInfo {

    /**
     * useridx	用户idx
     * content	提示内容
     * type	提示类型
     * vipLevel vip等级
     * remainNum	剩余成长值
     * timeMsg	到期时间提示
     * rechargeAmount	已充值钻石数
     * percent 提升至下一等级所占百分比
     */


    private int useridx;
    private int vipLevel;
    private int type;
    private String content;
    private int remainNum;
    private String timeMsg;
    private int rechargeAmount;
    /**
     * percent has a getter but no setter, and no code in this class assigns it, so it reads 0.0
     * unless something fills the field directly.
     */
    private float percent;
    /**
     * nextLevel is stored as given; nothing here ties it to vipLevel or checks the two against
     * each other.
     */
    private int nextLevel;

    public int getUseridx() {
        return useridx;
    }

    public void setUseridx(int useridx) {
        this.useridx = useridx;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getTimeMsg() {
        return timeMsg;
    }

    public void setTimeMsg(String timeMsg) {
        this.timeMsg = timeMsg;
    }

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(int rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public float getPercent() {
        return percent;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }
}
