/*
 * Lists the lotteries the user has won. loadData requests the records for the current user's idx,
 * and showResults replaces the results list that the adapter reads, then shows or hides the empty
 * text. The load runs once at creation and again on each DrawLotReward event, which EventBus
 * delivers on the main thread after eventBusRegister. A failed request is shown the same way as an
 * empty answer.
 */
package com.zalveren.miaolive.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.model.DrawLotReward;
import com.zalveren.miaolive.model.LotteryCenterModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.LotteryCenterAdapter;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Lottery center (from the message page): the lotteries the user has won, from
 * /Prize/GetAwardRecord. Reloaded when the room server reports a new prize.
 */
public class LotteryCenterActivity extends BaseActivity {

    /**
     * Owned here and handed to the adapter, so it is changed in place and never reassigned.
     * getResults returns this same list.
     */
    private final List<LotteryCenterModel.ResultBean> results = new ArrayList<>();
    private LotteryCenterAdapter adapter;
    private TextView emptyView;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.lottery_center_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = bindingInflate(R.layout.activity_lottery_center).getRoot();
        eventBusRegister();
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.tv_empty);
        emptyView.setText(R.string.lottery_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LotteryCenterAdapter(results, this);
        adapter.setItemClickListener((view, position) -> onItemClick(position));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    private void loadData() {
        // A failure calls showResults(null), which clears the list and shows the empty text
        // instead of keeping stale rows.
        addDisposable(LiveApi.fetchAwardRecord(User.get().getIdx())
                .subscribe(this::showResults, throwable -> showResults(null)));
    }

    private void showResults(LotteryCenterModel model) {
        results.clear();
        if (model != null && model.getResult() != null) {
            results.addAll(model.getResult());
        }
        adapter.notifyDataSetChanged();
        // With a null model or a null result the list stays empty, so the empty text appears.
        emptyView.setVisibility(results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A tap on a prize shows what was won and from whom. */
    private void onItemClick(Integer position) {
        // Ignores positions outside the list, such as a tap that lands after a reload has shrunk
        // it.
        if (position == null || position < 0 || position >= results.size()) return;
        LotteryCenterModel.ResultBean bean = results.get(position);
        ToastUtil.showToastText(getString(R.string.sent_by, bean.getNickName()));
    }

    public List<LotteryCenterModel.ResultBean> getResults() {
        return results;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DrawLotReward reward) {
        loadData();
    }
}
