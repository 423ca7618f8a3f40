package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.callback.SimpleTextWatcher;
import com.zalveren.miaolive.databinding.SearchBindingImpl;
import com.zalveren.miaolive.model.Fans;
import com.zalveren.miaolive.model.PageList;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.FollowAdapter;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * "My follows": the users the logged-in user follows, filtered by the name typed in the search
 * box; the badge of a row unfollows that user.
 */
public class MeFollowActivity extends BaseActivity {

    private SearchBindingImpl binding;
    private final List<Fans> allFollows = new ArrayList<>();
    /**
     * shown is the filtered view of allFollows and is what the adapter holds. filter() is the only
     * place that rebuilds it.
     */
    private final List<Fans> shown = new ArrayList<>();
    private FollowAdapter adapter;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.home_title_my_follow);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = bindingInflate(R.layout.me_follow_activity);
        adapter = new FollowAdapter(shown);
        adapter.setItemClickListener((view, position) -> toggleFollow(position));
        binding.rvSearch.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSearch.setAdapter(adapter);
        // A refresh reloads the whole list. Only the list inside the PageList is used, with no
        // paging.
        binding.swipeLayout.setOnRefreshListener(this::loadFollows);
        binding.etUsername.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        // Clearing the text triggers afterTextChanged, which filters again and hides this button.
        binding.ivDelete.setOnClickListener(v -> binding.etUsername.setText(""));
        loadFollows();
    }

    private void loadFollows() {
        binding.swipeLayout.setRefreshing(true);
        addDisposable(LiveApi.fetchMyFriends()
                .subscribe(this::onFollows, new MeFollowActivityErrorHandler(this)));
    }

    private void onFollows(PageList<Fans> pageList) {
        binding.swipeLayout.setRefreshing(false);
        allFollows.clear();
        if (pageList.getList() != null) allFollows.addAll(pageList.getList());
        filter();
    }

    /** Shows the follows whose name contains the typed text (all when it is empty). */
    private void filter() {
        // The key is trimmed. A row matches when its name contains the key (case-sensitive) or its
        // user index equals the key exactly, so "123" matches index 123 but not 1234.
        String key = binding.etUsername.getText() == null ? "" : binding.etUsername.getText().toString().trim();
        shown.clear();
        for (Fans fans : allFollows) {
            if (TextUtils.isEmpty(key) || (fans.getAnchorName() != null && fans.getAnchorName().contains(key))
                    || String.valueOf(fans.getUserIdx()).equals(key)) {
                shown.add(fans);
            }
        }
        binding.ivDelete.setVisibility(TextUtils.isEmpty(key) ? View.GONE : View.VISIBLE);
        binding.setShowList(!shown.isEmpty());
        binding.executePendingBindings();
        adapter.notifyDataSetChanged();
    }

    /** The badge of a followed user unfollows it: the row leaves the list once the server agrees. */
    private void toggleFollow(int position) {
        if (position < 0 || position >= shown.size()) return;
        Fans fans = shown.get(position);
        addDisposable(LiveApi.setFollowing(fans.getUserIdx(), 0)
                .subscribe(code -> {
                    // The row is removed by object rather than position, so it still works if the
                    // filter changed meanwhile. filter() then drops it from shown as well.
                    allFollows.remove(fans);
                    filter();
                }, new MeFollowActivityPositionErrorHandler(this, position)));
    }

    /** The list request failed: stop the refresh; the error is then shown as a toast. */
    public static boolean onRequestError(MeFollowActivity activity, Throwable throwable) {
        // Null checks are needed because the handler can run after the activity is torn down.
        if (activity != null && activity.binding != null) {
            activity.binding.swipeLayout.setRefreshing(false);
            activity.binding.setShowList(!activity.shown.isEmpty());
        }
        return false;
    }

    /** A follow change failed: the row keeps its state and the error is shown. */
    public static boolean onActivityPositionError(MeFollowActivity activity, int position, Throwable throwable) {
        // The position is checked against the current shown list, which may have shrunk. Notifying
        // the row redraws it in its old state.
        if (activity != null && activity.adapter != null && position < activity.shown.size()) {
            activity.adapter.notifyItemChanged(position);
        }
        return false;
    }

    public static boolean onPositionError(int position, Throwable throwable) {
        return false;
    }
}
