/*
 * Shows a live room's seat strip, a horizontal row of cards for visible users whose car id matches
 * a known mount, above a vertical list of VIP users. Both are built from lists passed in the
 * arguments. onCreate copies those lists, and onViewCreated pairs users with mounts, sorts the
 * seats and wires both adapters. Two main-thread EventBus handlers then keep the strip current as
 * users change mounts or toggle invisibility; they rely on seatList and the adapters set up in
 * onViewCreated. Taps on a seat or VIP row pass that user's id and the room user list to the
 * RoomUsersCallback, and two buttons open store pages in WebActivity.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.callback.RoomUsersCallback;
import com.zalveren.miaolive.databinding.ItemSeatBinding;
import com.zalveren.miaolive.databinding.SeatBindingBase;
import com.zalveren.miaolive.model.MountChangeInfo;
import com.zalveren.miaolive.model.MountInfo;
import com.zalveren.miaolive.model.RoomInvisible;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VipSeatBean;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.VipUserAdapter;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.SecretUserUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipSeatFragment extends BaseFragment implements View.OnClickListener, ItemClickListener {
    private SeatBindingBase binding;
    private VipUserAdapter vipUserAdapter;
    /**
     * Backs the horizontal seat strip over seatList, so each change to seatList must be followed
     * by a notify call on this adapter.
     */
    private VipSeatAdapter seatAdapter;

    /**
     * 房间内座驾
     **/
    private List<VipSeatBean> seatList;

    /**
     * 房间内贵族
     **/
    private ArrayList<RoomUser> vipUserList = new ArrayList<>();

    /**
     * 房间内用户
     **/
    private ArrayList<RoomUser> roomUserList = new ArrayList<>();

    //所有座驾信息
    private ArrayList<MountInfo> mountList;

    //自己座驾信息
    private VipSeatBean mySeat;
    /**
     * Receives the user id chosen from either list; while null, taps on seats and VIP rows do
     * nothing.
     */
    private RoomUsersCallback listener;

    /**
     * Arguments are read in onCreate under the keys room_vip_user_list, room_user_list and
     * mount_list.
     */
    public static VipSeatFragment newInstance(Bundle bundle) {
        VipSeatFragment vipSeatFragment = new VipSeatFragment();
        vipSeatFragment.setArguments(bundle);
        return vipSeatFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
        Bundle args = getArguments();
        if (args != null) {
            ArrayList<RoomUser> vipUserList = args.getParcelableArrayList("room_vip_user_list");
            ArrayList<RoomUser> roomUserList = args.getParcelableArrayList("room_user_list");
            mountList = (ArrayList<MountInfo>) args.getSerializable("mount_list");
            // Copies the argument lists' elements into the field lists, which the lookups and
            // adapters use from here on.
            this.vipUserList.addAll(vipUserList);
            this.roomUserList.addAll(roomUserList);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_vip_seat, container, false);
        return binding.getRoot();
    }

    /**
     * 查找房间内用户
     */
    private RoomUser findRoomUser(int userIdx) {
        // Linear scan returning the first room user whose index matches, or null; callers treat
        // null as a user not in this room and drop the event.
        if (roomUserList == null) return null;
        for (RoomUser roomUser : roomUserList) {
            if (roomUser.getIdx() == userIdx) {
                return roomUser;
            }
        }
        return null;
    }

    /**
     * Same first-match scan over the mount list keyed by mount id; null when the list is absent or
     * no mount matches.
     */
    private MountInfo findMountInfo(int mountId) {
        if (mountList == null) return null;
        for (MountInfo mount : mountList) {
            if (mount.getMountid() == mountId) {
                return mount;
            }
        }
        return null;
    }

    /**
     * Handles a user switching mounts. If the user already has a seat, its mount id, icon and
     * price are overwritten in place; otherwise the prepared seatBean is inserted. Either way the
     * list is re-sorted, so inserting at index 0 only affects the order among items that compare
     * equal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MountChangeInfo event) {
        //房间内座驾数据
        RoomUser roomUser = findRoomUser(event.getUseridx());
        MountInfo mountInfo = findMountInfo(event.getMountid());

        // Both lookups must succeed; for example, a mount id absent from mount_list drops the
        // whole event.
        if (roomUser == null || mountInfo == null) return;
        VipSeatBean seatBean = new VipSeatBean();
        seatBean.setUserId(roomUser.getIdx());
        seatBean.setLevel(roomUser.getLevel());
        seatBean.setGrade(roomUser.getGrandLevel());
        seatBean.setNickName(roomUser.getNickname());
        seatBean.setMountId(mountInfo.getMountid());
        seatBean.setMallIcon(mountInfo.getMallIcon());
        seatBean.setPrice(mountInfo.getPrice());

        //隐身用户座驾
        if (SecretUserUtil.isInvisible(roomUser.getLevel(), roomUser.getInvisible())) {
            // Checked after the bean is built but before seatList is touched, so an invisible
            // user's existing seat keeps its old mount and no new seat is added.
            return;
        }

        boolean isSeated = false;
        // Matches on user id; the break means at most one seat is updated.
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUserId() == event.getUseridx()) {
                seatList.get(i).setMountId(event.getMountid());
                seatList.get(i).setMallIcon(mountInfo.getMallIcon());
                seatList.get(i).setPrice(mountInfo.getPrice());
                isSeated = true;
                break;
            }
        }

        if (!isSeated) {
            seatList.add(0, seatBean);
            // Sets a process-wide property so the sort below runs the legacy merge sort instead of
            // TimSort; it stays set for the rest of the process.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(seatList, VipSeatBean::compare);
            // A full refresh is used because the sort can move any item, not only the one
            // inserted.
            seatAdapter.notifyDataSetChanged();
            // The list now holds at least one seat, so the empty placeholder is hidden.
            binding.emptyView.setVisibility(View.GONE);
        } else {
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(seatList, VipSeatBean::compare);
            seatAdapter.notifyDataSetChanged();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        int msgType = event.getMsgType();
        // Only type 20906 is handled, and its content is cast to RoomInvisible.
        if (msgType == 20906) {
            RoomInvisible roomInvisible = (RoomInvisible) event.getMsgContent();
            // For roominvisible 1 or 3 the user's seat is removed. notifyItemRemoved uses the same
            // index, keeping the strip in step with the list, and the placeholder returns when the
            // last seat goes.
            if (roomInvisible.getRoominvisible() == 1 || roomInvisible.getRoominvisible() == 3) {
                //隐身用户座驾
                for (int i = 0; i < seatList.size(); i++) {
                    if (roomInvisible.getUseridx() == seatList.get(i).getUserId()) {
                        seatList.remove(i);
                        seatAdapter.notifyItemRemoved(i);

                        if (seatList.size() == 0) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }
            }

            // Updates the matching VIP user's invisible value through SecretUserUtil.getInvisible.
            // Unless roominvisible is -1, the list is redrawn and a type 20907 message with
            // content 1 is posted for other subscribers.
            if (!ListUtil.isEmpty(vipUserList)) {
                for (int i = 0; i < vipUserList.size(); i++) {
                    if (roomInvisible.getUseridx() == vipUserList.get(i).getIdx()) {
                        int invisible = SecretUserUtil.getInvisible(vipUserList.get(i).getInvisible(), roomInvisible);
                        vipUserList.get(i).setInvisible(invisible);
                        if (roomInvisible.getRoominvisible() != -1) {
                            vipUserAdapter.notifyDataSetChanged();
                            EventRoomMessage msg = new EventRoomMessage(20907, 1);
                            EventBus.getDefault().post(msg);
                        }
                        break;
                    }
                }
            }
            //自己取消隐身
            if ((roomInvisible.getRoominvisible() == 0 || roomInvisible.getRoominvisible() == 2)
                    && roomInvisible.getUseridx() == User.get().getIdx()) {
                //没有座驾
                if (mySeat == null) return;
                // Re-adds the current user's seat when they turn visible (roominvisible 0 or 2).
                // mySeat is recorded in onViewCreated even when the user was invisible at load, so
                // their card can appear here; the contains check avoids a second copy.
                if (seatList != null && !seatList.contains(mySeat)) {
                    seatList.add(0, mySeat);
                    System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
                    Collections.sort(seatList, VipSeatBean::compare);
                    seatAdapter.notifyDataSetChanged();
                    if (binding.emptyView.getVisibility() == View.VISIBLE) {
                        binding.emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Pairs each room user with the mount whose id equals the user's car id, then sorts the
        // seats and creates both adapters; the event handlers depend on everything set up here.
        super.onViewCreated(view, savedInstanceState);

        binding.tvBuyVip.setOnClickListener(this);
        binding.tvBuySeat.setOnClickListener(this);

        seatList = new ArrayList<>();
        for (RoomUser roomUser : roomUserList) {
            VipSeatBean seatBean = new VipSeatBean();

            // A user whose car id matches no mount gets no seat; the scan stops at the first match
            // that yields a visible seat.
            for (MountInfo mountInfo : mountList) {
                if (roomUser.getCarsid() == mountInfo.getMountid()) {
                    seatBean.setUserId(roomUser.getIdx());
                    seatBean.setLevel(roomUser.getLevel());
                    seatBean.setGrade(roomUser.getGrandLevel());
                    seatBean.setNickName(roomUser.getNickname());
                    seatBean.setMountId(mountInfo.getMountid());
                    seatBean.setMallIcon(mountInfo.getMallIcon());
                    seatBean.setPrice(mountInfo.getPrice());

                    // The current user's bean is kept before the invisibility check. For example,
                    // if they are invisible at load, mySeat holds their bean while seatList lacks
                    // it until a visibility message re-adds it.
                    if (roomUser.getIdx() == User.get().getIdx()) {
                        mySeat = seatBean;
                    }

                    //房间内隐身用户
                    if (SecretUserUtil.isInvisible(roomUser.getLevel(), roomUser.getInvisible())) {
                        // continue keeps scanning mountList instead of stopping, so an invisible
                        // user's bean is never added even if another mount shares the id.
                        continue;
                    }

                    seatList.add(seatBean);
                    break;
                }
            }

        }

        // The placeholder shows only when no seat was added; sorting is skipped for an empty list.
        if (seatList.size() == 0) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            Collections.sort(seatList, VipSeatBean::compare);
        }
        seatAdapter = new VipSeatAdapter(getActivity(), seatList);
        binding.rvSeat.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvSeat.setAdapter(seatAdapter);
        seatAdapter.setOnItemClickListener(new OnItemClickListener<VipSeatBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, VipSeatBean seatBean, int position) {
                if (listener != null) {
                    // Reads the seat by position from seatList, the same list the adapter draws,
                    // and passes its user id with the full room user list.
                    listener.onUsersLoaded(seatList.get(position).getUserId(), roomUserList);
                }
            }
        });

        vipUserAdapter = new VipUserAdapter(getActivity(), vipUserList);
        binding.rvVipUser.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.rvVipUser.setAdapter(vipUserAdapter);
        // Nested scrolling is off so this list scrolls with its parent rather than on its own.
        binding.rvVipUser.setNestedScrollingEnabled(false);
        // Row taps arrive in onClick(View, int) below.
        vipUserAdapter.setItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Both buttons open WebActivity, with web_type choosing the page; the mount store also
        // gets mount_store_type 1.
        switch (view.getId()) {
            case R.id.tv_buy_vip:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_level");
                startActivity(intent);
                break;
            case R.id.tv_buy_seat:
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("web_type", "web_mount");
                intent.putExtra("mount_store_type", 1);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onClick(View itemView, int position) {
        if (listener != null) {
            // position indexes vipUserList, the list the VIP adapter was built over.
            listener.onUsersLoaded(vipUserList.get(position).getIdx(), roomUserList);
        }
    }

    /**
     * Draws one card per VipSeatBean from layout item_vip_seat.
     */
    public class VipSeatAdapter extends BindingAdapter<VipSeatBean, ItemSeatBinding> {

        public VipSeatAdapter(Context context, List<VipSeatBean> list) {
            super(list, R.layout.item_vip_seat);
        }

        @Override
        protected void convert(ItemSeatBinding binding, VipSeatBean seatBean, int position) {
            // The level view takes both level and grade; the image shows the mount's mall icon.
            binding.levelView.initLevelRes(seatBean.getLevel(), seatBean.getGrade());
            binding.ivMount.setImage(seatBean.getMallIcon());
            binding.tvNickname.setText(seatBean.getNickName());
        }
    }

    /**
     * Must be called for seat or VIP taps to reach any callback.
     */
    public void setListener(RoomUsersCallback listener) {
        this.listener = listener;
    }
}
