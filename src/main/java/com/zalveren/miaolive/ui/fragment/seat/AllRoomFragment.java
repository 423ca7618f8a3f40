package com.zalveren.miaolive.ui.fragment.seat;

import android.os.Bundle;

/**
 * Hide settings for every room: hide me in all audience lists (index 2) and hide my entry notice
 * everywhere (index 3).
 */
public class AllRoomFragment extends SelfRoomFragment {

    public static AllRoomFragment newInstance(Bundle bundle) {
        AllRoomFragment fragment = new AllRoomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int roomIndex() {
        // The room switch posts index 2. The enter switch posts roomIndex() + 1 = 3, which post()
        // handles in its default branch.
        return 2;
    }

    @Override
    protected boolean roomState() {
        return hideInfo.isAllRoomState();
    }

    @Override
    protected boolean enterState() {
        return hideInfo.isAllEnterState();
    }
}
