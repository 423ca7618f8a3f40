/*
 * Holds two counts and a list of GuardBean results, and derives the highest guard rank in that
 * list.
 */
package com.zalveren.miaolive.model;

import com.zalveren.miaolive.util.ListUtil;

import java.io.Serializable;
import java.util.List;

public class GuardListInfo implements Serializable {
    private int myGuardNum;//我的守护人数
    private int guardMeNum;//守护我的人数


    private List<GuardBean> result;

    public int getMyGuardNum() {
        return myGuardNum;
    }

    public void setMyGuardNum(int myGuardNum) {
        this.myGuardNum = myGuardNum;
    }

    public int getGuardMeNum() {
        return guardMeNum;
    }

    public void setGuardMeNum(int guardMeNum) {
        this.guardMeNum = guardMeNum;
    }

    public List<GuardBean> getResult() {
        return result;
    }

    public void setResult(List<GuardBean> result) {
        this.result = result;
    }

    /**
     * Starts from 1, so a list that ListUtil.isNotEmpty reports as empty, or one whose ranks are
     * all 1 or lower, returns 1. For example, ranks 3, 7 and 2 return 7.
     */
    public int getMaxRank() {
        int maxRank = 1;
        if (ListUtil.isNotEmpty(result)){
            for (GuardBean guardBean : result) {
                if(guardBean.getGuardRank()>maxRank){
                    maxRank =  guardBean.getGuardRank();
                }
            }
        }

        return maxRank;
    }
}
