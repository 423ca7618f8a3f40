/*
 * Holds a per-user record of three message-category flags, for system, comment and praise, plus an
 * id. The three-argument constructor stamps the current user's index from User.get(). The empty
 * constructor and the setters let every field be filled directly. hasRedDot folds the three flags
 * into one answer.
 */
package com.zalveren.miaolive.model;

public class SysMessageRedDot {
    private int id;
    private int uid;//用户id
    private int sysFlag;//系统消息标识,0 处理,1 有小红点,2 无小红点
    private int commentFlag;//评论消息标识,标识同上
    private int praiseFlag;//赞消息标识,标识同上

    public SysMessageRedDot() {
    }

    /**
     * uid is taken from User.get().getIdx() at construction, so the current user must already be
     * available when this constructor runs.
     */
    public SysMessageRedDot(int sysFlag, int commentFlag, int praiseFlag) {
        this.uid = User.get().getIdx();
        this.sysFlag = sysFlag;
        this.commentFlag = commentFlag;
        this.praiseFlag = praiseFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getSysFlag() {
        return sysFlag;
    }

    /**
     * True when any of the three flags is 1. Both 0 and 2 count as no dot, so flags of 2, 1, 0
     * give true and flags of 0, 2, 2 give false.
     */
    public boolean hasRedDot() {
        return sysFlag == 1 || commentFlag == 1 || praiseFlag == 1;
    }

    public void setSysFlag(int sysFlag) {
        this.sysFlag = sysFlag;
    }

    public int getCommentFlag() {
        return commentFlag;
    }

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public int getPraiseFlag() {
        return praiseFlag;
    }

    public void setPraiseFlag(int praiseFlag) {
        this.praiseFlag = praiseFlag;
    }
}
