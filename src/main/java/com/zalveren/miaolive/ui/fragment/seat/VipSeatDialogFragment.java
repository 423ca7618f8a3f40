/*
 * Builds a bottom dialog of two tabs in code: an AudienceFragment and a VipSeatFragment, both
 * given the same argument Bundle. Selections in the audience page pass through a wrapping listener
 * to the listener set by the room. The wrapper dismisses the dialog first when a user is selected
 * or messaged. onStart fixes the window to full width and 420 dp high at the bottom of the screen.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalveren.miaolive.callback.RoomUserActionListener;
import com.zalveren.miaolive.ui.adapter.TabFragmentAdapter;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The room's online panel at the bottom of a room: an audience tab (search and pick a user,
 * handed to the room's listener) and a seats tab (the cars and nobles in the room). The room
 * passes its user lists, mounts, room id and hide state in the arguments.
 */
public class VipSeatDialogFragment extends BaseDialogFragment {

    /**
     * The room's listener. It may be null, and every forward checks for that.
     */
    private RoomUserActionListener listener;
    private ViewPager viewPager;

    public static VipSeatDialogFragment newInstance(Bundle args) {
        VipSeatDialogFragment fragment = new VipSeatDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(RoomUserActionListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        showIfNotShowing(fragmentManager);
    }

    /**
     * Same as show; both go through showIfNotShowing.
     */
    public void showDialog(FragmentManager fragmentManager) {
        showIfNotShowing(fragmentManager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The height is fixed at 420 dp, converted to pixels, whatever the screen size.
        applyWindowLayout(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(420));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The white background is set in code because the view tree has no layout resource.
        root.setBackgroundColor(0xFFFFFFFF);
        TabLayout tabLayout = new TabLayout(inflater.getContext());
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(inflater.getContext());
        // The pager needs an id because a fragment pager adapter uses the container id to find the
        // page fragments it created.
        viewPager.setId(R.id.seat_pager);
        // A height of 0 with weight 1 lets the pager fill the space the tab row leaves.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        // Both pages get the same Bundle: the user list, the hide state and the seats data all
        // travel in one argument set.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        AudienceFragment audience = AudienceFragment.newInstance(args);
        audience.setListener(new RoomUserActionListener() {
            @Override
            public void onUserSelected(com.zalveren.miaolive.model.RoomUser user, int position) {
                // Selecting a user closes the panel before handing the user on, so the room can
                // open its own view on top.
                dismissAllowingStateLoss();
                if (listener != null) listener.onUserSelected(user, position);
            }

            // Follow, block and report are forwarded without closing the panel.
            @Override
            public void onUserFollowed(com.zalveren.miaolive.model.RoomUser user) {
                if (listener != null) listener.onUserFollowed(user);
            }

            @Override
            public void onUserBlocked(com.zalveren.miaolive.model.RoomUser user) {
                if (listener != null) listener.onUserBlocked(user);
            }

            @Override
            public void onUserReported(com.zalveren.miaolive.model.RoomUser user) {
                if (listener != null) listener.onUserReported(user);
            }

            @Override
            public void onUserMessaged(com.zalveren.miaolive.model.RoomUser user) {
                // Messaging a user also closes the panel first.
                dismissAllowingStateLoss();
                if (listener != null) listener.onUserMessaged(user);
            }
        });
        List<Fragment> pages = new ArrayList<>();
        pages.add(audience);
        pages.add(VipSeatFragment.newInstance(args));
        // The two titles are given in page order: audience first, seats second.
        viewPager.setAdapter(new TabFragmentAdapter(getChildFragmentManager(), pages,
                new String[]{getString(R.string.seat_tab_audience), getString(R.string.seat_tab_seats)}));
        // Links the tab row to the pager, so tab titles come from the adapter and taps switch
        // pages.
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }
}
