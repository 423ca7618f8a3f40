/*
 * Holds two PkContributionAnchor values and two lists of PkContributionUser, filled and read only
 * through plain getters and setters.
 */
package com.zalveren.miaolive.model;

import java.util.List;

public class PkContributionList {

    private PkContributionAnchor anchor;            //主播
    private PkContributionAnchor anchor1;

    /**
     * Getters return whatever was set, so rank, rank1 and both anchors are null until assigned;
     * the code ties no anchor to a list.
     */
    private List<PkContributionUser> rank;          //排名列表
    private List<PkContributionUser> rank1;

    public PkContributionAnchor getAnchor() {
        return anchor;
    }

    public void setAnchor(PkContributionAnchor anchor) {
        this.anchor = anchor;
    }

    public PkContributionAnchor getAnchor1() {
        return anchor1;
    }

    public void setAnchor1(PkContributionAnchor anchor1) {
        this.anchor1 = anchor1;
    }

    public List<PkContributionUser> getRank() {
        return rank;
    }

    public void setRank(List<PkContributionUser> rank) {
        this.rank = rank;
    }

    public List<PkContributionUser> getRank1() {
        return rank1;
    }

    public void setRank1(List<PkContributionUser> rank1) {
        this.rank1 = rank1;
    }

}
