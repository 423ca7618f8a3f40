/*
 * Pages through the lottery records. loadPage asks for the current page, and showPage appends its
 * rows, stores the server's total page count and moves the page counter on. The scroll listener
 * calls loadPage again when the last row comes into view. The loading flag keeps only one request
 * running, and onRequestError clears it after a failure so that scrolling can retry the same page.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.model.LotteryRecordModel;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.adapter.LotteryRecordAdapter;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Records of the lotteries the user (an anchor) started, page by page from /Prize/GetPrizeRecord;
 * scrolling to the end loads the next page.
 */
public class LotteryRecordActivity extends BaseActivity {

    private final List<LotteryRecordModel.ResultBean> records = new ArrayList<>();
    private LotteryRecordAdapter adapter;
    private TextView emptyView;
    /**
     * The next page to request, starting at 1. Only a successful response advances it.
     */
    private int page = 1;
    /**
     * Starts at 1 so the first request always runs, and each response replaces it.
     */
    private int totalPage = 1;
    private boolean loading;

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.lottery_record_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = bindingInflate(R.layout.activity_lottery_record).getRoot();
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.tv_empty);
        emptyView.setText(R.string.lottery_empty);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LotteryRecordAdapter(records, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only downward scrolls count. With 20 records, once position 19 is visible the
                // next page is requested.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= records.size() - 1) {
                    loadPage();
                }
            }
        });
        loadPage();
    }

    private void loadPage() {
        // Example: after page 3 of a 3-page result, page is 4, so nothing more is requested.
        if (loading || page > totalPage) return;
        loading = true;
        addDisposable(LiveApi.fetchPrizeRecord(User.get().getIdx(), page)
                .subscribe(this::showPage, new LotteryRecordErrorHandler(this)));
    }

    private void showPage(LotteryRecordModel model) {
        loading = false;
        totalPage = model.getTotalPage();
        // The first page replaces the list, and later pages append to it.
        if (page == 1) records.clear();
        if (model.getResult() != null) records.addAll(model.getResult());
        page++;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public List<LotteryRecordModel.ResultBean> getRecords() {
        return records;
    }

    /** A failed page leaves the list as it is; the default error toast follows. */
    public static boolean onRequestError(LotteryRecordActivity activity, Throwable throwable) {
        // The flag is cleared but the page is not advanced, so the next scroll asks for the same
        // page again.
        activity.loading = false;
        activity.emptyView.setVisibility(activity.records.isEmpty() ? View.VISIBLE : View.GONE);
        return false;
    }
}
