/*
 * Carries real-name verification data whose byte layout depends on the flag given at construction.
 * A caller creates the object with isRealNameAuth and then calls fillBuffer, which reads either
 * the ID card and real name or the force flag and remaining retry count from the buffer.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.StructUtils;

public class RealNameAuth {


    /**
     * 是否实名认证（true登陆时验证是否实名认证、false进入房间是验证是否实名认证）
     */
    private boolean isRealNameAuth;
    private String idCard;//身份证号
    private String realName;//真实姓名
    private int isForce;//是否要强制验证
    private int residueNum;//   本用户可重新验证次数
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public RealNameAuth(boolean isRealNameAuth) {
        this.isRealNameAuth = isRealNameAuth;
    }

    /**
     * The idCard given here is replaced if fillBuffer is later called with isRealNameAuth true.
     */
    public RealNameAuth(String idCard, boolean isRealNameAuth) {
        this.idCard = idCard;
        this.isRealNameAuth = isRealNameAuth;
    }

    /**
     * When isRealNameAuth is true, it reads a 16-byte ID string at 0 and a 32-byte name at 16.
     * Otherwise it skips the first 16 bytes and reads the force flag and remaining count as ints
     * at 16 and 20; the fields of the other branch keep their previous values.
     */
    public void fillBuffer(byte[] data) {

        if (isRealNameAuth) {
            idCard = StructUtils.readString(data, 0, 16);
            realName = StructUtils.readString(data, 16, 32);
        } else {
            isForce = StructUtils.readInt(data, 16);
            residueNum = StructUtils.readInt(data, 20);
        }
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRealName() {
        return realName;
    }

    public boolean isRealNameAuth() {
        return isRealNameAuth;
    }

    /**
     * True only when the stored value is exactly 1; it stays false if fillBuffer never ran the
     * non-auth branch.
     */
    public boolean isForce() {
        return isForce == 1;
    }

    public int getResidueNum() {
        return residueNum;
    }
}
