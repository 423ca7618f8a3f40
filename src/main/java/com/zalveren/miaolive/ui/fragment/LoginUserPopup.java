/*
 * Shows a popup of saved login accounts, read from the key-value store as JSON and listed newest
 * first in a RecyclerView. Choosing a row passes that account's user and password to the abstract
 * login method and closes the popup. Removing a row deletes it from the in-memory list, updates
 * the adapter and writes the remaining list back to the store. A custom layout manager makes the
 * list at most three rows tall and closes the popup once the list is empty, so subclasses only
 * supply the login action.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zalveren.miaolive.callback.IndexListener;
import com.zalveren.miaolive.model.AddUserInfo;
import com.zalveren.miaolive.ui.adapter.AddUserAdapter;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.GsonUtils;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class LoginUserPopup extends PopupWindow {

    /**
     * The list handed to the adapter and read by the layout manager when measuring; removeUser
     * edits it in place, so every position the adapter reports indexes into this list.
     */
    private List<AddUserInfo> users;
    private Context context;
    private RecyclerView userListView;
    private AddUserAdapter adapter;

    public LoginUserPopup(Context context) {
        super(context);
        this.context = context;
        users = new ArrayList<>();
        // Loaded before the view is built so the empty check below can skip all adapter setup.
        users.addAll(loadSavedUsers());
        View view = View.inflate(context, R.layout.item_login_user_list, null);
        setContentView(view);
        setWidth(DensityUtil.dp2px(330));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.login_user_frame));
        userListView = view.findViewById(R.id.login_list);

        // With no saved accounts no adapter or layout manager is attached, and adapter stays null.
        if (users.size() == 0)
            return;

        adapter = new AddUserAdapter(users);
        adapter.setListener(new IndexListener() {
            @Override
            public void onItemSelected(int position) {
                // The bounds check guards against a position that no longer exists; the popup is
                // dismissed whether or not login was called.
                if (users.size() > position)
                    login(users.get(position).getUser(), users.get(position).getPwd());

                dismiss();
            }

            @Override
            public void onItemRemoved(int position) {
                removeUser(position);
            }

        });
        LinearLayoutManager linearLayoutManager = new LimitedHeightLayoutManager(context);
        // With auto-measure off, RecyclerView uses the overridden onMeasure below instead of
        // measuring through its children.
        linearLayoutManager.setAutoMeasureEnabled(false);
        userListView.setHasFixedSize(false);
        userListView.setLayoutManager(linearLayoutManager);
        userListView.setAdapter(adapter);
    }

    /**
     * Sizes the list from the height of its first row: row height times the number of users,
     * capped at three rows. For example, a 60px row with 5 users gives 180px, and with 2 users
     * gives 120px. As an inner class it reads the popup's users and userListView directly.
     */
    class LimitedHeightLayoutManager extends LinearLayoutManager {

        public LimitedHeightLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
            final int itemCount;
            // After the last user is removed the list measures to zero and the popup closes
            // instead of showing an empty frame.
            if (users.size() == 0) {
                setMeasuredDimension(0, 0);
                dismiss();
                return;
            }

            userListView.setVisibility(View.VISIBLE);

            itemCount = state.getItemCount();
            if (itemCount > 0) {

                // Only position 0 is measured; every row is taken to have the same height.
                View firstChild = recycler.getViewForPosition(0);

                measureChild(firstChild, widthSpec, heightSpec);
                int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                int measuredHeight = firstChild.getMeasuredHeight();

                setMeasuredDimension(measuredWidth, ((users.size() >= 3) && (users.size() != 0)) ? measuredHeight * 3 : measuredHeight * users.size());

            }
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                // An IndexOutOfBoundsException from the base layout pass is printed and swallowed,
                // so measuring and layout carry on.
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void login(String user, String pwd);

    private void removeUser(int position) {
        // The list is changed before the adapter is notified so the notifications see the new
        // size; afterwards the remaining list overwrites the stored "login_user" value.
        users.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows below captured their old positions at bind time; they are bound again with the new ones.
        adapter.notifyItemRangeChanged(position, users.size() - position);
        KeyValueStore.putString("login_user", new Gson().toJson(users));
    }

    /**
     * Returns a new list on each call, and the empty default means nothing is stored, giving an
     * empty list. Otherwise the stored array is reversed so the last stored entry comes first:
     * stored [a, b, c] is returned as [c, b, a].
     */
    private List<AddUserInfo> loadSavedUsers() {
        String userList = KeyValueStore.getString("login_user", "");
        if ("".equals(userList)) {
            return new ArrayList<>();
        } else {
            ArrayList<AddUserInfo> userInfos = GsonUtils.fromJsonArray(userList, AddUserInfo[].class);
            Collections.reverse(userInfos);
            return userInfos;
        }
    }
}
