/*
 * A bottom sheet that lists one user's guards in a three-column grid, with the first cell spanning
 * the whole row. Its arguments supply the user, room, live flag, current top-guard id and the
 * room's users. The list is fetched when the view is created and again whenever a matching room
 * event arrives through EventBus. Placeholder GuardBean entries stand in for an empty list and,
 * outside a live room, for a trailing add cell; tapping these opens the web guard page. Tapping a
 * real guard opens a user card, whose actions are forwarded to the RoomUserListener before this
 * sheet closes.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.BaseBottomSheetDialogFragment;
import com.zalveren.miaolive.callback.RoomUserActionListener;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.GuardAdapter2;
import com.zalveren.miaolive.ui.fragment.UserCardDF;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardSeatDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener, OnItemClickListener, RoomUserActionListener {

    private GuardAdapter2 adapter;
    private int userIdx;
    private int roomId;
    /**
     * User id of the current top guard; when the first fetched guard differs from it, the
     * seat-change listener receives that guard's small picture.
     */
    private int guardStarId;
    /**
     * Shared with GuardAdapter2 and only ever appended to, except in onEvent, which clears it
     * before reloading.
     */
    private List<GuardBean> seatList = new ArrayList<>();

    private boolean isLive;
    private String userHead;
    private RoomViewModel roomViewModel;

    private TextView emptyMessageView;

    private OnSeatChangeListener seatChangeListener;
    private TextView titleView;
    private RoomUserListener userListener;

    /**
     * Passed to each UserCardDF opened from this sheet.
     */
    private ArrayList<RoomUser> roomUsers = new ArrayList<>();
    /**
     * Kept so that a confirmed kick can close the card it came from.
     */
    private UserCardDF userCardDialog;

    public static GuardSeatDialogFragment newInstance(Bundle bundle) {
        GuardSeatDialogFragment guardDF = new GuardSeatDialogFragment();
        guardDF.setArguments(bundle);
        return guardDF;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        GuardBean bean = (GuardBean) item;
        onSeatClick(parent, view, bean, position);
    }

    public void setUserListener(RoomUserListener userListener) {
        this.userListener = userListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so that room events can trigger a reload.
        registerEventBus();
        Bundle arguments = getArguments();
        if (arguments != null) {
            userIdx = arguments.getInt("useridx");
            userHead = arguments.getString("user_head");
            isLive = arguments.getBoolean("room_is_live");
            roomId = arguments.getInt("room_id");
            guardStarId = arguments.getInt("room_guard_star_id");
            // The view model and the room users are read only when arguments exist.
            roomViewModel = getViewModel(RoomViewModel.class);
            roomUsers.addAll(arguments.getParcelableArrayList("room_user_list"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_guard_seat, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView openGuardView = view.findViewById(R.id.tv_open_guard);
        emptyMessageView = view.findViewById(R.id.iv_live_empty_message);
        ConstraintLayout layout = view.findViewById(R.id.layout_open_guard);

        titleView = view.findViewById(R.id.tv_head);
        // The title starts with a count of 0 until the first load updates it.
        titleView.setText(getString(R.string.guard_seat,0));
        CircleImageView headView = view.findViewById(R.id.user_head);

        // In a live room the open-guard bar is hidden.
        if (isLive) {
            layout.setVisibility(View.GONE);
        }

        headView.setImage(userHead);

        openGuardView.setOnClickListener(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans all 3 columns, so the first guard or the empty placeholder gets
                // its own row; every other cell takes one column.
                if (position == 0) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GuardAdapter2(getContext(), seatList);
        // Live rooms also hide the add icon inside the adapter.
        adapter.setHideAddIcon(isLive);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadSeats();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage msg) {
        // Only message types 20810 and 20840 trigger a reload; clearing first is needed because
        // updateSeats appends to the list.
        if (msg != null && (20810 == msg.getMsgType() || 20840 == msg.getMsgType())) {
            seatList.clear();
            loadSeats();
        }
    }

    private void loadSeats() {
        LiveApi.fetchGuardList(userIdx, 2).as(RxLife.as(this)).subscribe(this::updateSeats, this::handleSeatError);
    }

    /**
     * An empty result adds one placeholder of view type 2 marked empty, with the empty message
     * visible only in a live room; otherwise the first guard becomes view type 2 so it fills the
     * full-width first cell.
     */
    private void updateSeats(GuardListInfo info) throws Exception {
        int size = info.getResult().size();
        if (size == 0) {
            GuardBean guardBean = new GuardBean();
            guardBean.setViewType(2);
            guardBean.setEmpty(true);
            guardBean.setMyName(getString(R.string.guard_seat_empty));
            seatList.add(guardBean);
            emptyMessageView.setVisibility(isLive ? View.VISIBLE : View.GONE);
        } else {
            info.getResult().get(0).setViewType(2);
            seatList.addAll(info.getResult());
            // The title is set before the add cell is appended, so it counts only real guards: 4
            // guards show 4 even though the list holds 5 entries outside a live room.
            titleView.setText(getString(R.string.guard_seat,seatList.size()));
            if (!isLive) {
                // This view type 3 entry at the end is the add cell that onSeatClick treats as the
                // last position.
                GuardBean guardBean = new GuardBean();
                guardBean.setViewType(3);
                guardBean.setMyName(getString(R.string.guard_seat_empty));
                seatList.add(guardBean);
            }
            //第一位守护者变化时回调其头像
            if (info.getResult().get(0).getUseridx() != guardStarId) {
                if (seatChangeListener != null) {
                    seatChangeListener.change(info.getResult().get(0).getSmallpic());
                }
            }

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The error message is parsed as an integer code; a non-numeric message is ignored.
     */
    boolean handleSeatError(Throwable throwable) throws Exception {
        int errorCode;
        try {
            errorCode = Integer.parseInt(throwable.getLocalizedMessage());
        } catch (NumberFormatException e) {
            return false;
        }
        // Code 106 is treated like an empty list and gets the same placeholder.
        if (errorCode == 106) {
            GuardBean guardBean = new GuardBean();
            guardBean.setViewType(2);
            guardBean.setEmpty(true);
            guardBean.setMyName(getString(R.string.guard_seat_empty));
            seatList.add(guardBean);
            emptyMessageView.setVisibility(isLive ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
        // subscribe discards this boolean, so each error ends here with no further handling.
        return false;
    }

    public void onSeatClick(ViewGroup parent, View view, GuardBean bean, int position) {
        // Cases are checked in order. The empty placeholder at position 0 opens the guard page
        // only outside a live room. Next, the last entry outside a live room is the add cell.
        // Anything else is a real guard. For example, with 3 guards outside a live room, positions
        // 0 to 2 open cards and position 3 opens the page.
        if (position == 0 && bean.isEmpty()) {
            if (!isLive) {
                openGuardPage();
            }
        } else if (position == seatList.size() - 1 && !isLive) {
            openGuardPage();
        } else {
            // The card is opened with true as its third argument and the room users from the
            // arguments, and this sheet receives its actions.
            userCardDialog = UserCardDF.newInstance(roomViewModel, bean.getUseridx(), true, roomUsers);
            userCardDialog.setListener(this);
            userCardDialog.showIfNotShowing(getChildFragmentManager());
        }
    }


    public void openGuardPage() {
        Bundle bundle = new Bundle();
        // The guard page targets the user this sheet was opened for, in this room.
        bundle.putInt("to_useridx", userIdx);
        bundle.putInt("room_id", roomId);
        WebGuardDialogFragment guardDF = WebGuardDialogFragment.newInstance(bundle);
        guardDF.showIfNotShowing(getChildFragmentManager());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_open_guard:
                openGuardPage();
                break;
        }
    }

    @Override
    public void onUserFollowed(RoomUser roomUser) {
        // Each card action forwards to the listener method it calls, if a listener is set, and
        // then closes this sheet with dismissAllowingStateLoss, which commits even after state has
        // been saved.
        if (userListener != null) {
            userListener.onUserRemoved(roomUser);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onUserSelected(RoomUser roomUser, int position) {
        if (userListener != null) {
            userListener.onUserAddedAt(roomUser, position);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onUserBlocked(RoomUser roomUser) {
        if (userListener != null) {
            userListener.onUserMuted(roomUser);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onUserReported(RoomUser roomUser) {
        // Unlike the other actions, this one asks for confirmation first and does not close this
        // sheet.
        Activity activity = getActivity();
        new AlertDialog.Builder(activity)
                .setMessage(getResources().getString(R.string.kick_out_confirm))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> onKickConfirmed(roomUser, dialog, which))
                .show();
    }

    private void onKickConfirmed(RoomUser user, DialogInterface dialog, int which) {
        // Sends the kick over the shared socket by user id, then closes only the user card.
        BaseSocket.getInstance().kickOutUser(user.getIdx());
        dismissUserCard();
    }

    private void dismissUserCard() {
        if (userCardDialog != null) {
            // Clearing the reference stops a later call from dismissing the same card again.
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    @Override
    public void onUserMessaged(RoomUser roomUser) {
        if (userListener != null) {
            userListener.onUserKicked(roomUser);
        }
        dismissAllowingStateLoss();
    }

    public interface OnSeatChangeListener {
        /**
         * Receives the small picture string of the new first guard.
         */
        void change(String smallPic);
    }

    public void setSeatChangeListener(OnSeatChangeListener listener) {
        this.seatChangeListener = listener;
    }
}
