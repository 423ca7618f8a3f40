/*
 * Binds a two-item FindRankAdapter into a RecyclerView inside a bare activity and checks the
 * second row. Its title and icon show the bound FindRank, and after a new FindRank is set on the
 * row's RankItemBinding and the main looper runs, the same views show the new one. The row is
 * reached through BindingViewHolder.getBinding, so the views checked are the ones inflated for
 * that holder's binding.
 */
package com.zalveren.miaolive.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.base.BindingViewHolder;
import com.zalveren.miaolive.databinding.RankItemBinding;
import com.zalveren.miaolive.model.FindRank;
import com.zalveren.wanfenglive.R;

import com.zalveren.miaolive.AppTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The discovery page's rank row: inflated through DataBindingUtil by the app's BindingAdapter, it
 * shows the bound rank and follows a new rank set on its binding.
 */
@RunWith(RobolectricTestRunner.class)
public class FindRankAdapterBindingTest {

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Test
    public void rowShowsBoundRankAndFollowsAChange() {
        // A plain Activity is enough as a host: it gives the RecyclerView a context and a window
        // to lay out in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new FindRankAdapter(new ArrayList<>(Arrays.asList(
                new FindRank(R.drawable.find_star, R.string.find_star, FindRank.TYPE_STAR),
                new FindRank(R.drawable.find_anchor, R.string.find_anchor, FindRank.TYPE_ANCHOR)))));
        activity.setContentView(list);
        // Layout and binding run on the main looper, and idle lets RecyclerView create and bind
        // both holders before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        @SuppressWarnings("unchecked")
        BindingViewHolder<RankItemBinding> holder =
                (BindingViewHolder<RankItemBinding>) list.findViewHolderForAdapterPosition(1);
        LinearLayout row = (LinearLayout) holder.getBinding().getRoot();
        // Children are read by index in the row's LinearLayout: the icon at 0 and the title at 1.
        TextView title = (TextView) row.getChildAt(1);
        ImageView icon = (ImageView) row.getChildAt(0);
        assertEquals(activity.getString(R.string.find_anchor), title.getText().toString());
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.drawable.find_anchor, shadowOf(icon.getDrawable()).getCreatedFromResId());

        holder.getBinding().setRank(new FindRank(R.drawable.find_consumption, R.string.find_consumption,
                FindRank.TYPE_CONSUME));
        // Data binding applies a changed variable in a pending rebind, so the looper has to run
        // before the views update.
        shadowOf(Looper.getMainLooper()).idle();

        // The same title and icon views now show the consumption rank, so the holder was rebound
        // in place and not replaced.
        assertEquals(activity.getString(R.string.find_consumption), title.getText().toString());
        assertEquals(R.drawable.find_consumption, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
