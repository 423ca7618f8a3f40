/*
 * Shows the followed anchors in a two-column grid that pulls data from FollowAnchorViewModel.
 * loadData first tries to obtain the device location, asking for the fine-location permission if
 * needed. Whether a location is obtained, fails, or the permission is denied, reloadData then
 * starts the view model's load. The observed follow data fills one shared list that backs the
 * adapter, and tapping an item opens a live, 1v1 or voice room depending on its item type, passing
 * the follow list along.
 */
package com.zalveren.miaolive.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.databinding.RefreshListBinding;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.FollowAnchorData;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.activity.HomeActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.adapter.AnchorAdapter;
import com.zalveren.miaolive.ui.anchors.FollowAnchorViewModel;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.util.LocationHelper;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class FollowAnchorFragment extends BaseFollowFragment implements View.OnClickListener,
        OnItemClickListener, PermissionRequest.PermissionCallback {

    private FollowAnchorViewModel viewModel;

    private RefreshListBinding binding;

    /**
     * The same list instance is handed to AnchorAdapter, so later updates clear and refill it in
     * place and then notify the adapter.
     */
    private ArrayList anchors = new ArrayList();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(FollowAnchorViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.follow_anchor_fragment, container, false);
        binding.setClickListener(this);
        // Starts with the layout's refreshing variable true; updateList later sets it from whether
        // the follow list has items.
        binding.setRefreshing(true);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RefreshListBinding binding = this.binding;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // Item types 5 and 6 span both columns, and every other type takes one column.
                Anchor anchor = (Anchor) anchors.get(position);
                final int type = anchor.getItemType();
                if (type == 5 || type == 6) {
                    return 2;
                }
                return 1;
            }
        });

        binding.swipeRefresh.setColorSchemeResources(R.color.color_primary);

        binding.swipeRefresh.setOnRefreshListener(this::refreshData2);
        viewModel.getFollowData().observe(getViewLifecycleOwner(), this::updateList);

    }

    private void refreshData2() {
        viewModel.refresh();
    }

    private void updateList(@NonNull FollowAnchorData followAnchorData) {
        RefreshListBinding binding = this.binding;

        binding.swipeRefresh.setRefreshing(false);
        // The swipe indicator is always stopped, while the binding flag becomes true only when the
        // follow list is non-empty.
        binding.setRefreshing(followAnchorData.getFollowList().size() > 0);

        // Empty data returns early, so the grid keeps whatever it showed before.
        if (followAnchorData.isEmpty()) {
            return;
        }

        RecyclerView.Adapter adapter = binding.recyclerView.getAdapter();
        // The first data creates the adapter over the shared list; later data replaces the list
        // contents and calls notifyDataSetChanged.
        if (adapter == null) {
            //init anchor ui
            anchors.addAll(followAnchorData.getFollowList());
            AnchorAdapter anchorAdapter = new AnchorAdapter(anchors);
            anchorAdapter.setOnItemClickListener(this);
            binding.recyclerView.setAdapter(anchorAdapter);
        } else {
            anchors.clear();
            anchors.addAll(followAnchorData.getFollowList());
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onItemClick(ViewGroup viewGroup, View view, Object o, int position) {
        openRoom(viewGroup, view, (Anchor) o, position);
    }

    @Override
    public void onLazyLoad() {
        RefreshListBinding binding = this.binding;
        // Guarded because lazy loading can run before the view exists or after it is gone.
        if (binding != null && binding.recyclerView != null) {
            scrollToTop(binding.recyclerView);
        }
    }

    @Override
    public void refreshData() {
        viewModel.refresh();
    }

    @Override
    public void onClick(View v) {
        // The empty-state button switches the host activity to the home tab, and does nothing once
        // the fragment is detached.
        HomeActivity homeActivity = (HomeActivity) getActivity();

        if (homeActivity == null) {
            return;
        }
        homeActivity.toggleTab("home");
    }


    /**
     * 做跳转
     */
    public void openRoom(ViewGroup viewGroup, View view, Anchor data, int position) {
        int type = data.getItemType();
        // Type 0 opens a live room, type 1 passes the extra 1 to the room intent, and type 2 opens
        // a voice room; any other type does nothing.
        switch (type) {
            case 0:
                Intent intent = RoomActivity.getIntent(getActivity(), data);
                // Each intent carries the list that the view model builds for the tapped position
                // under "follow_list".
                intent.putParcelableArrayListExtra("follow_list", viewModel.getFollowAnchors(position));
                startActivity(intent);
                break;
            case 1:
                intent = RoomActivity.getIntent(getActivity(), data, 1);
                intent.putParcelableArrayListExtra("follow_list", viewModel.getFollowAnchors(position));
                startActivity(intent);
                break;
            case 2:
                VoiceItem voiceItem = data.getVoiceItem();
                Intent voiceIntent = RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(), voiceItem.getServerId(),
                        voiceItem.getRoomName(), voiceItem.getRoomPic());

                voiceIntent.putParcelableArrayListExtra("follow_list", viewModel.getFollowAnchors(position));
                startActivity(voiceIntent);
                break;
        }
    }

    @Override
    public void loadData() {
        // The location lookup runs only when the fine-location permission is already held;
        // otherwise the permission is requested first.
        if (PermissionRequest.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation();
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocation() {
        LocationHelper.requestLocation(getActivity());
        LocationHelper.setCallback(new com.baidu.location.BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                Activity activity = getActivity();
                // The callback can arrive after the fragment is detached, and it is moved to the
                // UI thread before touching the view model or views.
                if (activity == null) {
                    return;
                }
                if (LocationHelper.getLocationInfo() != null) {
                    activity.runOnUiThread(this::applyLocation);
                } else {
                    activity.runOnUiThread(this::onLocationFailed);
                }
            }

            private void applyLocation() {
                LocationHelper.LocationInfo info = LocationHelper.getLocationInfo();
                // If the info has become null since the check, 0 is used for both latitude and
                // longitude.
                double longitude = info == null ? 0 : info.getLongitude();
                double latitude = info == null ? 0 : info.getLatitude();
                viewModel.setLocation(latitude, longitude);
                reloadData();
            }

            private void onLocationFailed() {
                // A failed location still loads the list, just without a new location.
                reloadData();
            }
        });
    }


    private void requestLocationPermission() {
        // Request code 101 is not checked by the permission callbacks below, so any result routed
        // here is treated the same way.
        PermissionRequest.of(this).requestCode(101)
                .permissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                .message(getString(R.string.location_permission_explanation))
                .show2();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Hands the result to PermissionRequest, which calls onPermissionGranted or
        // onPermissionDenied.
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @Override
    public void onPermissionGranted(int requestCode, List<String> perms) {
        requestLocation();
    }

    @Override
    public void onPermissionDenied(int requestCode, List<String> perms) {
        reloadData();
    }

    public void reloadData() {
        // Starts loading and shows the swipe spinner; updateList stops it once data arrives.
        viewModel.initData();

        binding.swipeRefresh.setRefreshing(true);
    }
}
