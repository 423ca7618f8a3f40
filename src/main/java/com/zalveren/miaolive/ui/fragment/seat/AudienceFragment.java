/*
 * Keeps a master list of room users and a filtered list that the adapter shows. The master list
 * starts from the "room_user_list" argument and is then changed by room messages. Every change,
 * and every edit of the search text, reruns filter, which rebuilds the shown list from the master
 * list and the query. The event bus is registered in onCreate, so messages are handled even before
 * the view exists.
 */
package com.zalveren.miaolive.ui.fragment.seat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.zalveren.miaolive.callback.RoomUserActionListener;
import com.zalveren.miaolive.databinding.SearchBinding;
import com.zalveren.miaolive.model.RoomUser;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.adapter.RoomUserAdapter;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Audience tab of the seat dialog: the room's users (argument "room_user_list"), filtered by the
 * search text (nickname or id), kept up to date from the room's enter/leave messages. Tapping a
 * user hands it to the listener. Tourists see a hint instead of the search.
 */
public class AudienceFragment extends BaseFragment {

    private SearchBinding binding;
    /**
     * The master list. It is only changed by onCreate and the room-message handler, then always
     * followed by filter.
     */
    private final ArrayList<RoomUser> allUsers = new ArrayList<>();
    /**
     * The shown list is passed to the adapter and returned by getShownUsers. It is cleared and
     * refilled in place, never replaced.
     */
    private final ArrayList<RoomUser> shownUsers = new ArrayList<>();
    private RoomUserAdapter adapter;
    private RoomUserActionListener listener;
    /**
     * An empty query shows every user. The text is trimmed before it is stored.
     */
    private String query = "";

    public static AudienceFragment newInstance(Bundle bundle) {
        AudienceFragment fragment = new AudienceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(RoomUserActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing list leaves the master list empty until a full-list message arrives.
            ArrayList<RoomUser> users = getArguments().getParcelableArrayList("room_user_list");
            if (users != null) allUsers.addAll(users);
        }
        // Registration comes from BaseFragment. It happens here, before any view exists, so filter
        // must allow a null adapter.
        registerEventBus();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_audience, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new RoomUserAdapter(getActivity(), shownUsers);
        // The item click is forwarded with the adapter's position, which indexes the shown list,
        // not the master list.
        adapter.setOnItemClickListener((parent, v, user, position) -> {
            if (listener != null) {
                listener.onUserSelected(user, position);
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        // Tourists get the hint text and no search box, so their query stays empty and they see
        // every user.
        boolean tourist = User.get().isTourist();
        binding.touristText.setVisibility(tourist ? View.VISIBLE : View.GONE);
        binding.searchInput.setVisibility(tourist ? View.GONE : View.VISIBLE);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refilters at once, so typing "12" filters first by "1" and then by
                // "12".
                query = s.toString().trim();
                filter();
            }
        });
        // The first fill of the shown list, for users loaded in onCreate before the adapter
        // existed.
        filter();
    }

    /**
     * A user is kept when its nickname contains the query or its idx's decimal digits contain it.
     * For example, the query "12" keeps idx 3120 and the nickname "a12b". The match is
     * case-sensitive.
     */
    private void filter() {
        shownUsers.clear();
        for (RoomUser user : allUsers) {
            if (TextUtils.isEmpty(query)
                    || (user.getNickname() != null && user.getNickname().contains(query))
                    || String.valueOf(user.getIdx()).contains(query)) {
                shownUsers.add(user);
            }
        }
        // Before the view is built, the adapter is null; the list is still refreshed and shown
        // once onViewCreated runs.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage event) {
        Object content = event.getMsgContent();
        switch (event.getMsgType()) {
            // Type 20004 carries a whole list that replaces the master list.
            case 20004:
                allUsers.clear();
                allUsers.addAll((List<RoomUser>) content);
                break;
            // For 20005, the user is removed by idx before being added, so the same user is never
            // listed twice and a re-entering user moves to the end.
            case 20005: {
                RoomUser user = (RoomUser) content;
                removeUser(user.getIdx());
                allUsers.add(user);
                break;
            }
            // For 20006, the content is the leaving user's idx as an Integer.
            case 20006:
                removeUser((Integer) content);
                break;
            // Other message types return early, so the list is not refiltered for nothing.
            default:
                return;
        }
        filter();
    }

    private void removeUser(int idx) {
        // Walks backwards so removing an entry does not shift the entries still to be checked;
        // every entry with that idx is removed.
        for (int i = allUsers.size() - 1; i >= 0; i--) {
            if (allUsers.get(i).getIdx() == idx) allUsers.remove(i);
        }
    }

    /**
     * Returns the live list, which changes on the next filter.
     */
    public List<RoomUser> getShownUsers() {
        return shownUsers;
    }
}
