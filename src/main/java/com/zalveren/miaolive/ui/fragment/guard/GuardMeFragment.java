/*
 * Shows the signed-in user's guard list in a vertical RecyclerView. The list is loaded only when
 * the user has a star-anchor record with a level above zero; otherwise the empty-state text is
 * shown. Tapping a row opens that guard's user centre, and a row's copy button puts the guard's
 * contact on the clipboard. The list is owned here and shared with GuardAdapter, so results are
 * appended to it and then followed by notifyDataSetChanged.
 */
package com.zalveren.miaolive.ui.fragment.guard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ui.fragment.BaseFragment;
import com.rxjava.rxlife.RxLife;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.databinding.EmptyListBaseBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.GuardAdapter;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class GuardMeFragment extends BaseFragment implements OnItemClickListener, ItemClickListener {

    private GuardAdapter adapter;
    private List<GuardBean> list;
    private EmptyListBaseBinding binding;

    @Override
    public void onItemClick(ViewGroup parent, View view, Object item, int position) {
        // Adapter clicks arrive as Object; the rows hold GuardBean entries, which the cast relies
        // on.
        GuardBean guardBean = (GuardBean) item;
        onGuardClick(parent, view, guardBean, position);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_guard_me, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initList();
        // Needs both a star-anchor record and a level above zero; a missing record counts as not
        // an anchor.
        boolean isMyAnchor = User.get().getStarAnchor() != null && User.get().getStarAnchor().getStarLevel() > 0;
        if (isMyAnchor) {
            loadGuards();
        } else {
            showEmptyState();
        }
    }

    private void initList() {
        list = new ArrayList<>();
        // The loading flag starts true and is set again once the request ends.
        binding.setLoading(true);
        adapter = new GuardAdapter(getActivity(), list);
        adapter.setOnItemClickListener(this);
        adapter.setItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    private void showEmptyState() {
        binding.setLoading(false);
        binding.emptyText.setText(getString(R.string.guard_me_empty_title));
    }

    private void loadGuards() {
        // doFinally runs after both success and error, and RxLife ties the subscription to this
        // fragment's lifecycle.
        LiveApi.fetchGuardList(User.get().getIdx(), 2)
                .doFinally(this::updateLoadState).as(RxLife.as(this))
                .subscribe(this::appendGuards, GuardMeFragment::ignoreError);
    }

    private void updateLoadState() throws Exception {
        // Sets the binding's loading flag to true when entries were received and to false when the
        // list is still empty.
        binding.setLoading(list.size() > 0);
    }

    private void appendGuards(GuardListInfo info) throws Exception {
        list.addAll(info.getResult());
        adapter.notifyDataSetChanged();
    }

    public void onGuardClick(ViewGroup parent, View view, GuardBean guardBean, int position) {
        startActivity(UserCenterActivity.getIntent(getActivity(),guardBean.getUseridx()));
    }

    @Override
    public void onClick(View view, int position) {
        // Only the copy button is handled; other ids pass through with no action.
        switch (view.getId()) {
            case R.id.tv_copy_weixin:
                String weChatNum = list.get(position).getContact();
                // The toast appears only when copyToClipboard reports success.
                if (DensityUtil.copyToClipboard(getActivity(), weChatNum)) {
                    ToastUtil.show("微信号复制成功");
                }
                break;
        }
    }

    /**
     * Serves as the error consumer; its boolean result is discarded, so failures are swallowed and
     * only doFinally reacts to them.
     */
    static boolean ignoreError(Throwable error) throws Exception {
        return false;
    }
}
