/*
 * Shows the lotteries the user created in a list fed by LotteryManagerViewModel. The activity
 * observes the view model's LiveData and replaces the items list on each emission. Scrolling to
 * the end asks the view model for more, and a LotteryCount event asks it to refresh. The view
 * model owns the paging, while this class only copies the latest full list into the adapter and
 * shows or hides the empty text.
 */
package com.zalveren.miaolive.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.base.BindingAdapter;
import com.zalveren.miaolive.databinding.ItemLotteryManagerBinding;
import com.zalveren.miaolive.model.LotteryCount;
import com.zalveren.miaolive.model.LotteryManagerItem;
import com.zalveren.miaolive.ui.anchors.LotteryManagerViewModel;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * "My lotteries" (from the Me page): the lotteries the user created, page by page through
 * LotteryManagerViewModel (/Prize/PrizeManageList), and a link to their records.
 */
public class MyLotteryManagerActivity extends BaseActivity {

    /**
     * Owned here and shared with the adapter. Each emission from the view model replaces it in
     * full, and nothing is appended to it.
     */
    private final List<LotteryManagerItem> items = new ArrayList<>();
    private LotteryManagerViewModel viewModel;
    private ManagerAdapter adapter;
    private TextView emptyView;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.tv_lottery_manager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = bindingInflate(R.layout.activity_my_lottery_manager).getRoot();
        emptyView = root.findViewById(R.id.tv_empty);
        emptyView.setText(R.string.lottery_empty);
        root.findViewById(R.id.btn_lottery_record).setOnClickListener(
                v -> startActivity(new Intent(this, LotteryRecordActivity.class)));
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ManagerAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Fires on downward scrolls once the last row is visible. loadMore is called on
                // each such scroll event, not once per page.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= items.size() - 1) {
                    viewModel.loadMore();
                }
            }
        });
        // Obtained through the provider, so the same view model and its loaded pages survive a
        // configuration change.
        viewModel = new ViewModelProvider(this).get(LotteryManagerViewModel.class);
        viewModel.getLotteryData().observe(this, this::showItems);
        // Registered after the view model is assigned, because a sticky event is delivered at
        // registration and onEvent uses the view model.
        eventBusRegister();
        // Starts the first load, and its results arrive through the observer set above.
        viewModel.initData();
    }

    private void showItems(List<LotteryManagerItem> list) {
        items.clear();
        // A null emission leaves the list empty, so the empty text appears.
        if (list != null) items.addAll(list);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public List<LotteryManagerItem> getItems() {
        return items;
    }

    /** A new lottery count (sticky, from the room server) reloads the first page. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(LotteryCount count) {
        // The null check covers an event delivered before onCreate has assigned the view model.
        if (viewModel != null) viewModel.refresh();
    }

    /** Errors get the default toast. */
    public static boolean onRequestError(Throwable throwable) {
        return false;
    }

    private static class ManagerAdapter extends BindingAdapter<LotteryManagerItem, ItemLotteryManagerBinding> {

        ManagerAdapter(List<LotteryManagerItem> data) {
            super(data, R.layout.item_lottery_manager);
        }

        @Override
        protected void convert(ItemLotteryManagerBinding binding, LotteryManagerItem item, int position) {
            TextView text = binding.getRoot().findViewById(R.id.tv_lottery_name);
            // Example: a name of "Gift", an amount of 10, a count of 3 and 5 joins give "Gift  10
            // x3  (5)".
            text.setText(item.getLotName() + "  " + item.getReward_Amount() + " x" + item.getRewardCount()
                    + "  (" + item.getJoinCount() + ")");
        }
    }
}
