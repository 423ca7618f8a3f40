/*
 * Full-screen dialog that lists room users in a four-column grid with a filter by nickname or id.
 * It either picks a user for the caller or, when fromUserList is set, opens that user's card.
 * allUsers keeps the full list passed in the arguments, while filteredUsers is the subset the
 * adapter shows; every text change rebuilds filteredUsers from allUsers. Actions from the user
 * card arrive through RoomUserActionListener, are forwarded to the RoomUserListener callback and
 * close the dialog. KickOut events from EventBus remove the kicked user from both lists.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.callback.RoomUserActionListener;
import com.zalveren.miaolive.callback.RoomUserListener;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.manager.GuardLevelManager;
import com.zalveren.miaolive.model.Room;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.event.KickOut;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.RoomUserAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.RoomViewModel;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.miaolive.util.StatusBarUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectChatDF extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        OnItemClickListener<RoomUser>, RoomUserActionListener {

    private TextInputEditText usernameInput;
    private RoomUserAdapter userAdapter;
    @NonNull
    private ArrayList<RoomUser> filteredUsers = new ArrayList<>();//目前显示的用户
    /**
     * Recomputed on every edit: true when the whole input is numeric.
     */
    private boolean isIdSearch;//搜索时判断是id或者name
    /**
     * Read from the "from" argument, defaulting to true. When true, tapping a user opens the user
     * card; when false, the tapped user is handed to the callback.
     */
    private boolean fromUserList;
    private List<RoomUser> allUsers;
    private TextView touristNumView;
    private ImageView deleteIcon;
    private RoomUserListener callback;
    private RoomViewModel roomViewModel;

    /**
     * Kept so that a confirmed kick-out can dismiss the card.
     */
    private UserCardDF userCardDialog;

    @Override
    public void onItemClick(ViewGroup parent, View view, RoomUser roomUser, int position) {
        onUserItemClick(parent, view, roomUser, position);
    }


    /**
     * The callback may stay null; every forward checks it before calling.
     */
    public void setListener(RoomUserListener callback) {
        this.callback = callback;
    }

    /**
     * room is not put into the arguments; only the users, totalNum and the mode flag are.
     */
    public static SelectChatDF newInstance(Room room, ArrayList<RoomUser> roomUsers, int totalNum, boolean fromUserList) {
        SelectChatDF fragment = new SelectChatDF();
        Bundle args = new Bundle();
        args.putParcelableArrayList("room_user_list", roomUsers);
        args.putInt("totalNum", totalNum);
        args.putBoolean("from", fromUserList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title and the full-screen platform Theme.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = dialog.getWindow();
        // On API 23 and above the status bar is made transparent with light content, and the
        // window uses the popup animation style.
        if (win != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StatusBarUtil.setTransparentStatusBar(win);
                StatusBarUtil.setLightStatusBar(win);
            }

            WindowManager.LayoutParams lp = win.getAttributes();
            lp.windowAnimations = R.style.PopupWindowAnimStyle;
            win.setAttributes(lp);

        }
        View view = inflater.inflate(R.layout.fragment_select_chat, container, false);
        // Registered here so that onEvent receives KickOut events while the dialog is open.
        registerEventBus();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        // Without arguments the list, filter and click handlers are never set up.
        if (bundle == null) return;
        int totalNum = bundle.getInt("totalNum", 0);
        filteredUsers.addAll(bundle.getParcelableArrayList("room_user_list"));
        fromUserList = bundle.getBoolean("from", true);
        roomViewModel = getViewModel(RoomViewModel.class);

        allUsers = new ArrayList<>();
        // A separate copy, so that filtering filteredUsers never loses users.
        allUsers.addAll(filteredUsers);

        ImageView backIcon = view.findViewById(R.id.back_iv);
        backIcon.setImageResource(R.drawable.icon_arrow_back);
        deleteIcon = view.findViewById(R.id.tv_delete);
        touristNumView = view.findViewById(R.id.tv_tourist);
        TextView title = view.findViewById(R.id.chat_title);
        title.setText(fromUserList ? R.string.selectUser : R.string.selectChat);
        // Users counted in totalNum but not listed are shown as tourists; for example, totalNum 25
        // with 20 listed shows 5. The view is hidden when the result is 0 or less.
        int num = totalNum - filteredUsers.size();
        if (num <= 0) {
            touristNumView.setVisibility(View.GONE);
        } else {
            touristNumView.setText(getString(R.string.tourist_num, num));
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        userAdapter = new RoomUserAdapter(getContext(), filteredUsers);
        userAdapter.setOnItemClickListener(this);
        userAdapter.setGuardLevels(GuardLevelManager.getInstance().getGuardLevels());
        recyclerView.setAdapter(userAdapter);
        usernameInput = view.findViewById(R.id.username);
        // An empty input restores every user. Numeric input such as "12" matches users whose idx
        // contains "12", for example 3120, and also users whose nickname contains "12". Other
        // input matches by nickname substring only.
        TextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String inputString = usernameInput.getText().toString();
                filteredUsers.clear();
                if (TextUtils.isEmpty(inputString)) {
                    touristNumView.setVisibility(View.VISIBLE);
                    deleteIcon.setVisibility(View.GONE);
                    filteredUsers.addAll(allUsers);
                } else {
                    touristNumView.setVisibility(View.GONE);
                    deleteIcon.setVisibility(View.VISIBLE);
                    isIdSearch = NumberFormatUtil.isNumeric(inputString);
                    for (int i = 0; i < allUsers.size(); i++) {

                        // When the idx does not match, the else branch still checks the nickname,
                        // so numeric input can match either field.
                        if (isIdSearch && String.valueOf(allUsers.get(i).getIdx()).contains(inputString)) {
                            filteredUsers.add(allUsers.get(i));
                        } else if (allUsers.get(i).getNickname().contains(inputString)) {
                            filteredUsers.add(allUsers.get(i));
                        }
                    }
                }
                userAdapter.notifyDataSetChanged();
            }
        };
        usernameInput.addTextChangedListener(textWatcher);

        deleteIcon.setOnClickListener(this::onClearClick);
        backIcon.setOnClickListener(this::onBackClick);
        backIcon.setColorFilter(Color.parseColor("#000000"));

        // Routes the hardware back key to onKey.
        getDialog().setOnKeyListener(this);
    }

    private void onClearClick(View v) {
        deleteIcon.setVisibility(View.GONE);
        // Clearing the text fires the text watcher, which restores the full list.
        usernameInput.setText(null);
    }

    private void onBackClick(View v) {
        // onListCleared is sent only when the dialog was opened for picking a user.
        if (!fromUserList && callback != null) {
            callback.onListCleared();
        }
        dismissAllowingStateLoss();
    }

    /**
     * Forwards to the callback's onUserRemoved; the same forward-then-dismiss pattern is used by
     * the other card actions.
     */
    @Override
    public void onUserFollowed(RoomUser roomUser) {
        if (callback != null) {
            callback.onUserRemoved(roomUser);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onRefresh() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onUserSelected(RoomUser roomUser, int originalPosition) {
        if (callback != null) {
            callback.onUserAddedAt(roomUser, originalPosition);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onUserBlocked(RoomUser roomUser) {
        if (callback != null) {
            callback.onUserMuted(roomUser);
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onUserReported(RoomUser roomUser) {
        // Asks for confirmation first; only the OK button sends the kick-out.
        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.kick_out_confirm))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> confirmKickOut(roomUser, dialog, which))
                .show();
    }

    /**
     * Sends the kick-out over the socket and closes the user card. The lists change only when the
     * matching KickOut event arrives in onEvent.
     */
    private void confirmKickOut(RoomUser roomUser, DialogInterface dialog, int which) {
        BaseSocket.getInstance().kickOutUser(roomUser.getIdx());
        hideUserCard();
    }

    @Override
    public void onUserMessaged(RoomUser roomUser) {
        if (callback != null) {
            callback.onUserKicked(roomUser);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Removes the first match from each list. The break right after remove stops the for-each loop
     * before its iterator can throw ConcurrentModificationException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KickOut kickOut) {
        int kickOutIdx = kickOut.getKickOutIdx();
        for (RoomUser roomUser : filteredUsers) {
            if (roomUser.getIdx() == kickOutIdx) {
                filteredUsers.remove(roomUser);
                userAdapter.notifyDataSetChanged();
                break;
            }
        }
        for (RoomUser roomUser : allUsers) {
            if (roomUser.getIdx() == kickOutIdx) {
                allUsers.remove(roomUser);
                break;
            }
        }
    }

    private void hideUserCard() {
        if (userCardDialog != null) {
            userCardDialog.dismissAllowingStateLoss();
            userCardDialog = null;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key and behaves like the back icon.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!fromUserList && callback != null) {
                callback.onListCleared();
            }
            dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * A null user is ignored. In user-list mode the card receives filteredUsers and this dialog as
     * its listener; otherwise the user goes to onUserAdded and the dialog closes.
     */
    public void onUserItemClick(ViewGroup parent, View view, RoomUser roomUser, int position) {
        if (roomUser == null) {
            return;
        }
        if (fromUserList) {

            userCardDialog = UserCardDF.newInstance(roomViewModel, roomUser.getIdx(), false, filteredUsers);
            userCardDialog.setListener(this);
            userCardDialog.showIfNotShowing(getChildFragmentManager());
        } else {
            if (callback != null) {
                callback.onUserAdded(roomUser);
            }
            dismissAllowingStateLoss();
        }
    }

}
