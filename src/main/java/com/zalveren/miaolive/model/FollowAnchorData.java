/*
 * A Data subclass carrying a list of followed anchors and a list of multi-user rooms. The rooms
 * are converted to Anchor objects each time they are read.
 */
package com.zalveren.miaolive.model;

import java.util.ArrayList;

/**
 * 关注列表
 */
public class FollowAnchorData extends Data {

    public FollowAnchorData(int type) {
        super(type);
    }

    private ArrayList<Anchor> followList;
    private ArrayList<Multiplay> multiplays;

    public ArrayList<Anchor> getFollowList() {
        // When the list is unset, a new empty list is returned on every call and is not stored in
        // the field.
        return followList == null ? new ArrayList<>() : followList;
    }

    public void setFollowList(ArrayList<Anchor> followList) {
        this.followList = followList;
    }

    /**
     * Builds a new list on every call by wrapping each Multiplay in an Anchor; a null multiplays
     * yields an empty list.
     */
    public ArrayList<Anchor> getMultiplay() {
        ArrayList<Anchor> multiplayList = new ArrayList<>();
        if (multiplays != null) {
            for (Multiplay multiplay : multiplays) {
                multiplayList.add(new Anchor(multiplay));
            }
        }
        return multiplayList;
    }

    public void setMultiplay(ArrayList<Multiplay> multiplays) {
        this.multiplays = multiplays;
    }

    @Override
    public boolean isEmpty() {
        // Returns true whenever followList is null, even if multiplays has entries. Otherwise it
        // is empty only when both lists are empty.
        return followList == null || (followList.isEmpty() && (multiplays == null || multiplays.isEmpty()));
    }
}
