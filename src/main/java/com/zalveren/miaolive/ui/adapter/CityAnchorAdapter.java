/*
 * Binds city anchor entries into list rows and opens the anchor's room when a row is tapped. Each
 * row shows the anchor's photo and either a place name or a rounded distance. convert may first
 * re-sort the shared dataList by ascending distance when row 0 binds. It then picks the location
 * text by distance band and attaches a click handler. That handler copies the CityAnchor fields
 * onto an Anchor and starts RoomActivity with it. ClickThrottle filters taps so that a repeated
 * tap is dropped.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.CityHeadBaseBinding;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.CityAnchor;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.Collections;
import java.util.List;

public class CityAnchorAdapter extends BindingAdapter<CityAnchor, CityHeadBaseBinding> {
    /**
     * Width and height passed to setImage for avatars: 120 dp converted to pixels once, when the
     * class loads.
     */
    private static final int avatarSize = DensityUtil.dp2px(120);

    private Context context;

    public CityAnchorAdapter(List<CityAnchor> list, Context context) {
        super(list, R.layout.item_search_anchor);
        this.context = context;
    }

    @Override
    protected void convert(CityHeadBaseBinding binding, CityAnchor anchor, int position) {
        // Sorting runs when position 0 binds and its distance is set. Entries with a null distance
        // sort last. Position 0 then binds whichever item is first after the sort.
        if (position == 0 && anchor.getDistance() != null) {
            Collections.sort(dataList, (o1, o2) -> o1.getDistance() == null
                    ? (o2.getDistance() == null ? 0 : 1)
                    : (o2.getDistance() == null ? -1 : o1.getDistance().compareTo(o2.getDistance())));
            // After the sort, the item given for row 0 may no longer be first. Rebinding with the
            // new head keeps row 0 on the nearest anchor. The recursion stops because the head
            // then either equals the item bound or has a null distance.
            if (dataList.get(0) != anchor) {
                convert(binding, dataList.get(0), position);
                return;
            }
        }
        String userIcon = anchor.getPhoto();
        if (TextUtils.isEmpty(userIcon)) {
            binding.userHead.setImageResource(R.drawable.default_head);
        } else {
            binding.userHead.setImage(userIcon, avatarSize, avatarSize);
        }
        // Text choice: an empty position shows the default location and a null distance shows the
        // position name. A distance of 10 or more also shows the name. A distance between 1 and 10
        // shows kilometres rounded to one decimal, e.g. 3.46 → round(34.6) = 35 → 3.5. A distance
        // of 1 or less shows whole metres, e.g. 0.2567 → 256, and exactly 1 → 1000. The location
        // icon is visible only when a name or the default text is shown.
        String position1 = anchor.getPosition();
        if (TextUtils.isEmpty(position1)) {
            binding.cityName.setText(R.string.default_location);
            binding.localImage.setVisibility(View.VISIBLE);
        } else if (anchor.getDistance() == null) {
            binding.cityName.setText(position1);
            binding.localImage.setVisibility(View.VISIBLE);
        } else if (anchor.getDistance() >= 10) {
            if (!TextUtils.isEmpty(position1)) {
                binding.cityName.setText(position1);
                binding.localImage.setVisibility(View.VISIBLE);
            } else {
                binding.cityName.setText(context.getString(R.string.distance_km,
                        String.valueOf(Math.round(anchor.getDistance() * 10) / 10.0)));
                binding.localImage.setVisibility(View.GONE);
            }
        } else if (anchor.getDistance() > 1 && anchor.getDistance() < 10) {
            binding.cityName.setText(context.getString(R.string.distance_km,
                    String.valueOf(Math.round(anchor.getDistance() * 10) / 10.0)));
            binding.localImage.setVisibility(View.GONE);
        } else {
            int distance = (int) (anchor.getDistance() * 1000);
            // Distances below 0.001 truncate to 0 metres and fall back to the default location
            // text with the icon.
            if (distance == 0) {
                binding.cityName.setText(R.string.default_location);
                binding.localImage.setVisibility(View.VISIBLE);
            } else {
                binding.cityName.setText(context.getString(R.string.distance_m, distance));
                binding.localImage.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind, so a recycled row opens the anchor it currently
        // shows.
        binding.getRoot().setOnClickListener(v -> openRoom(anchor, v));
    }

    private void openRoom(CityAnchor anchor, View view) {
        // The tap is dropped when ClickThrottle.isRepeatClick reports a repeat.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        Anchor ano = new Anchor();
        ano.setRoomId(anchor.getRoomid());
        ano.setUserIdx(anchor.getUseridx());
        ano.setServerId(anchor.getServerid());
        ano.setAnchorName(anchor.getNickname());
        ano.setGender(anchor.getSex());
        // The one photo URL fills both the big and the small picture fields.
        ano.setBigPic(anchor.getPhoto());
        ano.setSmallPic(anchor.getPhoto());
        ano.setFlv(anchor.getFlv());
        ano.setArea(anchor.getPosition());
        ano.setStarLevel(anchor.getStarlevel());
        context.startActivity(RoomActivity.getIntent(context, ano));
    }
}
