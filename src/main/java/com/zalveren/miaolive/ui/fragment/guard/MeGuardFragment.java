/*
 * Lists the guard entries for the current user and lets each row open a purchase page or edit its
 * WeChat contact. A single list is shared with the adapter; each load appends the first page of
 * results, so every reload clears it first. Reloads come from an EventBus room message of type
 * 20810 and from a successful purchase in the web dialog. Contact edits patch one row in place
 * rather than reloading.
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

import com.app.ui.fragment.BaseFragment;
import com.zalveren.album.OnItemClickListener;
import com.zalveren.miaolive.base.ItemClickListener;
import com.zalveren.miaolive.databinding.EmptyRecyclerBinding;
import com.zalveren.miaolive.model.GuardBean;
import com.zalveren.miaolive.model.GuardListInfo;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.net.LiveApi;
import com.zalveren.miaolive.ui.activity.UserCenterActivity;
import com.zalveren.miaolive.ui.adapter.GuardListAdapter;
import com.zalveren.miaolive.util.AppLog;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.rxjava.rxlife.RxLife;

/**
 * 我的守护
 */
public class MeGuardFragment extends BaseFragment implements OnItemClickListener, com.zalveren.miaolive.base.ItemClickListener {

    private EmptyRecyclerBinding binding;

    private String tag = this.getClass().getSimpleName();
    private GuardListAdapter adapter;
    /**
     * Same instance the adapter renders, so it must be mutated in place and followed by a notify
     * call.
     */
    private List<GuardBean> guards;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for the @Subscribe handler below to receive room messages.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_me_guard, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        loadGuards();
    }

    private void setupRecyclerView(){
        guards = new ArrayList<>();
        binding.setShowEmpty(true);
        adapter = new GuardListAdapter(getActivity(), guards);
        adapter.setItemClickListener(this);
        adapter.setOnItemClickListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage messageEvent) {
        // Only messages of type 20810 trigger a reload; others are ignored.
        if (messageEvent != null && 20810 == messageEvent.getMsgType()) {
            // Cleared first because onGuardsLoaded appends rather than replaces.
            guards.clear();
            loadGuards();
        }
    }

    private void loadGuards(){
        // Requests page 1 only; no further pages are fetched here.
        LiveApi.fetchGuardList(User.get().getIdx(), 1)
                .doFinally(this::updateEmptyView)
               .as(RxLife.as(this))
               .subscribe(info -> onGuardsLoaded(info), e -> handleError(e));
    }

    private void updateEmptyView() {
        binding.setShowEmpty(guards.size() > 0);
    }

    private void onGuardsLoaded(GuardListInfo info){
        // Appends the result to the shared list.
        guards.addAll(info.getResult());
        adapter.notifyDataSetChanged();
    }

    /**
     * Errors are swallowed; the list keeps whatever it held.
     */
    private static boolean handleError(Throwable e) {
        return false;
    }

    @Override
    public  void onItemClick(ViewGroup parent, View itemView, Object item, int position) {
        openUserCenter(parent, itemView, (GuardBean)item, position);
        }

    public void openUserCenter(ViewGroup parent, View itemView, GuardBean bean, int position) {
        startActivity(UserCenterActivity.getIntent(getActivity(), bean.getUseridx()));
    }

    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            // Opens the web purchase dialog for this row's user with room id 0; a reported success
            // clears and reloads the list.
            case R.id.charge_action:
                Bundle bundle = new Bundle();
                bundle.putInt("to_useridx", guards.get(position).getUseridx());
                bundle.putInt("room_id", 0);
                WebGuardDialogFragment fragment = WebGuardDialogFragment.newInstance(bundle);
                fragment.setCallback(new WebGuardDialogFragment.CloseListener() {
                    @Override
                    public void onSuccess() {
                        AppLog.error(tag, "充值成功");
                        guards.clear();
                        loadGuards();
                    }
                });
                fragment.showIfNotShowing(getChildFragmentManager());
                break;
            // Passes the row's current contact so the dialog can prefill it; the listener writes
            // the new contact back into the same row.
            case R.id.tv_weixin_btn:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("to_useridx", guards.get(position).getUseridx());
                bundle2.putString("room_guard_weixin", guards.get(position).getContact());
                GuardWeiXinDialogFragment fragment2 = GuardWeiXinDialogFragment.newInstance(bundle2);
                fragment2.setListener((contact) -> updateContact(position,contact));
                fragment2.showIfNotShowing(getChildFragmentManager());
                break;
        }
    }

    private void updateContact(int position, String contact) {
        // Guards against a stale position, since the list may have been cleared and reloaded while
        // the dialog was open.
        if (position >= 0 && position < guards.size()) {
            guards.get(position).setContact(contact);
            adapter.notifyItemChanged(position);
        }
    }
}
