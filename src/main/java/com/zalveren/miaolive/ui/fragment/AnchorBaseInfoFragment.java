/*
 * Shows an anchor's profile as a list. The adapter is built once in onViewCreated over the shared
 * items list, and each setUserInfo call rebuilds that list from a UserInfo, refreshes the whole
 * adapter, then requests the anchor's guards. Index 1 is reserved for the guard-rank row: it
 * starts with an empty list and is replaced only when the request returns a nonempty list. Tapping
 * that row opens the iron-fans web page for the anchor.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.StickyRecyclerBaseBinding;
import com.zalveren.miaolive.model.Guard;
import com.zalveren.miaolive.model.UserInfo;
import com.zalveren.miaolive.model.UserInfoBean;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.WebActivity;
import com.zalveren.miaolive.ui.adapter.AnchorDetailAdapter;
import com.zalveren.miaolive.ui.view.LineDividerDecoration;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.NumberFormatUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorBaseInfoFragment extends BaseFragment {

    private StickyRecyclerBaseBinding binding;
    private UserInfo userInfo;
    private AnchorDetailAdapter adapter;
    /**
     * Shared with the adapter by reference, so it is changed in place and the adapter notified,
     * never replaced.
     */
    private List<UserInfoBean> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.user_detail_fragment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new AnchorDetailAdapter(items);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.addItemDecoration(new LineDividerDecoration(getActivity(), 1));
        binding.recyclerView.setAdapter(adapter);

        adapter.setImpressionListener(this::onAdapterItemClick);
    }

    private void onAdapterItemClick(int position) {
        openIronFans(position);
    }

    public void setUserInfo(UserInfo info) {
        // Calls made while the fragment is not attached are dropped; nothing is queued for later.
        if (!isAdded()) {
            return;
        }
        this.userInfo = info;

        // Clearing first keeps repeated setUserInfo calls from duplicating rows.
        items.clear();
        buildItems();
        adapter.notifyDataSetChanged();

        loadGuards();
    }

    /**
     * Row order is fixed: the header, the guard-rank row of type 8 at index 1, a type 6 row, then
     * type 3 label/value rows. updateGuardRank and openIronFans both depend on the guard row
     * staying at index 1.
     */
    private void buildItems() {
        items.add(new UserInfoBean(userInfo));
        items.add(new UserInfoBean(8, getString(R.string.guard_rank), new ArrayList()));
        items.add(new UserInfoBean(6));
        items.add(new UserInfoBean(3, "IDX", String.valueOf(userInfo.getUserBase().getUserIdx())));
        String[] sexes = getResources().getStringArray(R.array.sex);
        // A gender of 1 takes the second entry of the sex array; any other value takes the first.
        items.add(new UserInfoBean(3, getString(R.string.sex), userInfo.getUserBase().getGender() == 1 ? sexes[1] : sexes[0]));
        // The family row appears only for a nonempty family name, so the rows below it move down
        // by one when it is absent.
        if (ListUtil.isNotEmpty(userInfo.getFamilyInfo().getFamilyName())) {
            items.add(new UserInfoBean(3, getString(R.string.family), userInfo.getFamilyInfo().getFamilyName()));
        }
        items.add(new UserInfoBean(3, getString(R.string.consume), NumberFormatUtil.formatCountWithDecimals(getActivity(), userInfo.getUserOther().getConsume())));
        items.add(new UserInfoBean(3, getString(R.string.cat_food), NumberFormatUtil.formatCountWithDecimals(getActivity(), userInfo.getUserOther().getCatFood())));
    }

    private void loadGuards() {
        // The filter drops empty results, so the placeholder guard row stays; RxLife stops
        // delivery once this fragment's lifecycle ends.
        LiveApi.fetchMyGuards(userInfo.getUserBase().getUserIdx())
                .filter((io.reactivex.functions.Predicate<List<Guard>>) list -> hasGuards(list))
                .as(RxLife.as(this))
                .subscribe(list -> updateGuardRank(list));
    }

    private static boolean hasGuards(List list) throws Exception {
        return list.size() > 0;
    }

    private void updateGuardRank(List list) throws Exception {
        // Only index 1 is replaced and refreshed, leaving the other rows untouched.
        items.set(1, new UserInfoBean(8, getString(R.string.guard_rank), list));
        adapter.notifyItemChanged(1);
    }

    private void openIronFans(int pos) {
        // Only the guard-rank row reacts to taps, and only once a user with a base record has been
        // set.
        if (pos == 1) {
            if (userInfo == null || userInfo.getUserBase() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("anchor_idx", userInfo.getUserBase().getUserIdx());
            bundle.putInt("show_type", 2);
            intent.putExtras(bundle);
            intent.putExtra("web_type", "web_iron_fans");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
