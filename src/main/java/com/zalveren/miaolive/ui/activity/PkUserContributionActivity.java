/*
 * Shows both sides' contributors of a running PK as paired rows. A static latest holds the most
 * recent PkContribution; it is set from outside through setLatest and from room messages on the
 * EventBus while the screen is open. onCreate draws it at once, and each new 20614 message redraws
 * the list. show swaps the two lists when the intent's toUserIdx equals the message's minor idx,
 * pairs them row by row, and shows the empty text when no rows result.
 */
package com.zalveren.miaolive.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.activity.TitleConfig;
import com.zalveren.miaolive.model.PkContribution;
import com.zalveren.miaolive.model.PkContributionAllUser;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.adapter.PkContributionAdapter;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Contributors of both sides of a running PK, row by row (left: the anchor's side, right: the
 * opponent's). Filled from the room server's PK contribution messages (20614) while open; the
 * last one seen before opening can be handed in with {@link #setLatest}.
 */
public class PkUserContributionActivity extends BaseActivity {

    /**
     * Intent extra keys that startActivity writes.
     */
    public static final String EXTRA_TO_USER_IDX = "toUserIdx";
    public static final String EXTRA_TO_ROOM_ID = "toRoomId";
    public static final String EXTRA_PK_ID = "pkId";
    /** Room server message with the PK contribution lists. */
    public static final int MSG_PK_CONTRIBUTION = 20614;

    /**
     * Static, so it is shared by all instances and kept after the screen closes; a newly opened
     * screen shows whatever message was stored last.
     */
    private static PkContribution latest;

    private final List<PkContributionAllUser> rows = new ArrayList<>();
    private PkContributionAdapter adapter;
    private TextView emptyView;

    /**
     * A null activity does nothing.
     */
    public static void startActivity(Activity activity, int toUserIdx, int toRoomId, long pkId) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PkUserContributionActivity.class);
        intent.putExtra(EXTRA_TO_USER_IDX, toUserIdx);
        intent.putExtra(EXTRA_TO_ROOM_ID, toRoomId);
        intent.putExtra(EXTRA_PK_ID, pkId);
        activity.startActivity(intent);
    }

    /** Keeps the last contribution message of the PK, shown when the screen opens. */
    public static void setLatest(PkContribution contribution) {
        latest = contribution;
    }

    @Override
    public TitleConfig initTitle() {
        return new TitleConfig(R.string.pk_contribution_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout's root is used; the list and empty views are looked up by id.
        View root = bindingInflate(R.layout.pk_user_contribution_activity).getRoot();
        RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.tv_empty);
        emptyView.setText(R.string.lottery_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PkContributionAdapter(this, rows);
        recyclerView.setAdapter(adapter);
        // Registered before the first draw, so messages that arrive from now on redraw the list.
        eventBusRegister();
        show(latest);
    }

    private void show(PkContribution contribution) {
        // Rows are rebuilt from scratch on every call; a null contribution leaves the list empty.
        rows.clear();
        if (contribution != null) {
            int toUserIdx = getIntent().getIntExtra(EXTRA_TO_USER_IDX, 0);
            // A toUserIdx of 0, as when the extra is missing, never swaps. Example: with toUserIdx
            // 7 and minor idx 7, list 2 goes on the left and list 1 on the right.
            boolean minorFirst = toUserIdx != 0 && toUserIdx == contribution.getMinorIdx();
            List<PkContribution.PkContributionUser> left = minorFirst
                    ? contribution.getPkContributionUserList2() : contribution.getPkContributionUserList1();
            List<PkContribution.PkContributionUser> right = minorFirst
                    ? contribution.getPkContributionUserList1() : contribution.getPkContributionUserList2();
            // The row count is the longer list's length: 5 on the left and 3 on the right give 5
            // rows, and the last two have an empty right half.
            int count = Math.max(left.size(), right.size());
            for (int i = 0; i < count; i++) {
                // The room message carries each contributor's idx and portrait only.
                PkContribution.PkContributionUser l = i < left.size() ? left.get(i) : null;
                PkContribution.PkContributionUser r = i < right.size() ? right.get(i) : null;
                // Each half puts the contributor's idx into two fields and the portrait into two
                // fields, leaves names and numbers blank or 0, and is flagged present only for a
                // non-null contributor with a non-zero idx.
                rows.add(new PkContributionAllUser(l != null ? l.getnUserIdx() : 0, l != null ? l.getnUserIdx() : 0, "", 0, "", "",
                        l != null ? l.getcPortrait() : "", l != null ? l.getcPortrait() : "", 0, 0, 0, l != null && l.getnUserIdx() != 0,
                        r != null ? r.getnUserIdx() : 0, r != null ? r.getnUserIdx() : 0, "", 0, "", "",
                        r != null ? r.getcPortrait() : "", r != null ? r.getcPortrait() : "",
                        0, 0, 0, r != null && r.getnUserIdx() != 0));
            }
        }
        adapter.notifyDataSetChanged();
        // The empty text is shown exactly when no rows were built.
        emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public List<PkContributionAllUser> getRows() {
        return rows;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage message) {
        // Other message types, or content of another class, are ignored; a matching message also
        // replaces latest for later openings.
        if (message.getMsgType() == MSG_PK_CONTRIBUTION && message.getMsgContent() instanceof PkContribution) {
            latest = (PkContribution) message.getMsgContent();
            show(latest);
        }
    }

    /** Errors get the default toast. */
    public static boolean onRequestError(Throwable throwable) {
        return false;
    }
}
