/*
 * Shows a paged two-column grid of voice rooms fed by VoiceListVM, and handles the header buttons
 * for ranking, search and starting a live broadcast. loadData asks the view model for the first
 * page, and each LiveData delivery goes to handleVoiceData. That method replaces the list on
 * action 1 or 2, appends otherwise, and then switches between the list and the empty view.
 * voiceItems is shared with the adapter and the span lookup, so it is changed in place. When a
 * delivery carries hot rooms, a 15-second timer invites the user once into the first of them, and
 * onPause cancels a pending timer.
 */
package com.zalveren.miaolive.ui.voiceroom.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalveren.kid.manager.KidModeManager;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.base.LazyFragment;
import com.zalveren.miaolive.databinding.HomeFragmentBinding2;
import com.zalveren.miaolive.model.AdInfo;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.HomeTab;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.VoiceVideoData;
import com.zalveren.miaolive.third.permission.PermissionRequest;
import com.zalveren.miaolive.ui.activity.RankingActivity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.activity.SearchActivity;
import com.zalveren.miaolive.ui.activity.SearchOverseasActivity;
import com.zalveren.miaolive.ui.fragment.RealNameDialogFragment;
import com.zalveren.miaolive.ui.fragment.TouristBindDialogFragment;
import com.zalveren.miaolive.ui.fragment.VoiceInviteEnterDF;
import com.zalveren.miaolive.ui.view.OpenLivePopup;
import com.zalveren.miaolive.ui.voiceroom.adapter.VoiceRoomAdapter;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceItem;
import com.zalveren.miaolive.ui.voiceroom.model.VoiceListVM;
import com.zalveren.miaolive.util.AdClickHelper;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.DeviceCheck;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VoiceListFragment extends LazyFragment implements View.OnClickListener {

    private HomeFragmentBinding2 binding;
    private VoiceListVM viewModel;
    /**
     * Read from the HomeTab parcelable in the arguments during onViewCreated, and stays 0 when
     * there are no arguments or no tab.
     */
    private int tabId = 0;

    /**
     * This same instance is handed to VoiceRoomAdapter and read by the span lookup, so
     * handleVoiceData clears and fills it in place rather than replacing it.
     */
    private ArrayList<VoiceItem> voiceItems = new ArrayList<>();
    private VoiceRoomAdapter adapter;
    /**
     * Indexed by the banner position in onAdClick, so its order has to match the banner's items.
     */
    private List<AdInfo> adInfos = new ArrayList<>();
    private Disposable hotItemDisposable;
    /**
     * Set to true the first time the invite runs and never reset for this fragment instance, so
     * the invite happens at most once.
     */
    private boolean hotItemShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.voice_list_fragment, container, false);
        binding.setVisibility(DensityUtil.getStatusBarHeight(getContext()));
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            HomeTab tab = getArguments().getParcelable(HomeTab.class.getSimpleName());
            if (tab != null) {
                tabId = tab.getTabid();
            }
        }
        initView();
        // The lambdas set up in initView reach viewModel only when they are invoked, so fetching
        // it after initView is fine. Observing with the view lifecycle owner stops deliveries once
        // the view and its binding are gone.
        viewModel = getViewModel(VoiceListVM.class);
        viewModel.getmMultiplayVideoInfo().observe(getViewLifecycleOwner(), this::handleVoiceData);
        bindListeners();
    }

    /**
     * Must run after initView, because the adapter is created there.
     */
    private void bindListeners() {
        adapter.setOnItemClickListener(this::onVoiceItemClick);
        binding.bannerLayout.banner.setOnItemChildClickListener(this::onAdClick);
    }

    private void onAdClick(View view, int position) {
        AdClickHelper.handleClick(getActivity(), adInfos.get(position), position);
    }


    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // An item that carries an ad list takes the whole row (2 spans), and a plain room
                // takes one cell. For example, room, room, ad gives two cells on one row and then
                // a full-width ad row.
                return (voiceItems.get(position).getAdInfoList()) == null ? 1 : layoutManager.getSpanCount();
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        // The spinner shows at once, and the first delivery to handleVoiceData turns it off.
        binding.swipeRefresh.setRefreshing(true);
        binding.swipeRefresh.setColorSchemeResources(R.color.color_primary);
        binding.swipeRefresh.setOnRefreshListener(this::refreshData);
        binding.recyclerView.setOnLoadMoreListener(this::loadMoreData);

        adapter = new VoiceRoomAdapter(voiceItems, this);
        binding.recyclerView.setAdapter(adapter);
    }

    private void refreshData() {
        viewModel.refresh();
    }

    /**
     * Returns the view model's answer directly to the recycler's load-more listener.
     */
    private boolean loadMoreData() {
        return viewModel.loadMore();
    }

    private void handleVoiceData(VoiceVideoData data) {
        // Both loading indicators are reset on every delivery, whatever its action.
        binding.swipeRefresh.setRefreshing(false);
        binding.recyclerView.setLoading(false);
        int action = data.getAction();
        // Actions 1 and 2 replace the contents, and any other action appends. With 20 items
        // loaded, an action-3 delivery of 20 more leaves 40.
        if (action == 1 || action == 2) {
            voiceItems.clear();
        }
        if (data.getList() != null) {
            voiceItems.addAll(data.getList());
        }
        adapter.notifyDataSetChanged();
        // The check runs on the merged list, so an append delivery with a null list keeps the
        // existing items visible.
        if (voiceItems.isEmpty()) {
            binding.listContainer.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.listContainer.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }

        // After 15 seconds, invite the user into the first hot room once
        if (ListUtil.isNotEmpty(data.getVoiceHotItemList()) && !hotItemShown
                && (hotItemDisposable == null || hotItemDisposable.isDisposed())) {
            // A delivery while a callback is still pending schedules no other, so the one kept
            // here is the one onPause cancels, and scheduleHotItem's own check makes sure just one
            // popup appears.
            hotItemDisposable = io.reactivex.Observable.timer(15L, TimeUnit.SECONDS)
                    .as(com.rxjava.rxlife.RxLife.asOnMain(this))
                    .subscribe(l -> scheduleHotItem(data, l));
            // The same subscription is also registered with the fragment's own disposables.
            addDisposables((hotItemDisposable));

        }

    }

    /**
     * Runs on the main thread through RxLife.asOnMain. It uses the data captured when the timer
     * was scheduled, not a later delivery, and re-checks the flag so only one invite fires.
     */
    private void scheduleHotItem(VoiceVideoData data, Long aLong) throws Exception {
        if (!hotItemShown) {
            hotItemShown = true;
            showInviteDialog(data.getVoiceHotItemList().get(0));
        }
    }

    /**
     * A null first hot item shows nothing, but the flag is already set, so no later invite
     * follows.
     */
    private void showInviteDialog(VoiceItem voiceItem) {
        if (voiceItem == null) {
            return;
        }
        MobclickAgent.onEvent(requireActivity(), "number_pop_enter_room");
        VoiceInviteEnterDF fragment = VoiceInviteEnterDF.newInstance(voiceItem);
        fragment.show(getChildFragmentManager());
        // Confirming the dialog logs a second analytics event and opens that room.
        fragment.setListener(() -> enterVoiceRoom(voiceItem));

    }

    private void enterVoiceRoom(VoiceItem voiceItem) {
        MobclickAgent.onEvent(requireActivity(), "number_pop_entry");

        Intent intent = RoomActivity.getVoiceIntent(requireActivity(), voiceItem.getRoomId(), voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic());
        startActivity(intent);
    }

    /**
     * Only the clicked item is used. The parent, view and position are ignored.
     */
    private void onVoiceItemClick(ViewGroup parent, View view, VoiceItem voiceItem, int position) {
        startRoomWithFollowList(RoomActivity.getVoiceIntent(getActivity(), voiceItem.getRoomId(), voiceItem.getServerId(), voiceItem.getRoomName(), voiceItem.getRoomPic()));
    }


    /**
     * Attaches every loaded room, converted to Anchor, under "follow_list", so the room screen
     * receives the whole current list and not just the clicked room. A null intent does nothing.
     */
    private void startRoomWithFollowList(Intent intent) {
        if (intent == null) {
            return;
        }
        ArrayList<Anchor> anchorArrayList = new ArrayList<>();
        if (ListUtil.isNotEmpty(voiceItems)) {
            for (VoiceItem voiceItem : voiceItems) {
                anchorArrayList.add(new Anchor(voiceItem));
            }
        }
        intent.putParcelableArrayListExtra("follow_list", anchorArrayList);
        startActivity(intent);
    }


    @Override
    public void loadData() {
        viewModel.initData();
    }

    /**
     * Disposing here leaves hotItemShown false if the timer had not fired, so the next delivery
     * with hot rooms starts a fresh 15-second timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (hotItemDisposable != null && !(hotItemDisposable.isDisposed())) {
            hotItemDisposable.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ranking_list:
                startActivity(new Intent(getActivity(), RankingActivity.class));
                break;
            case R.id.search:
                MobclickAgent.onEvent(getActivity(), "main_search_click");
                if (AppHolder.getInstance().isOverseas()) {
                    startActivity(new Intent(getActivity(), SearchOverseasActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                }
                break;
            // The checks go in order: kid mode shows a toast, a tourist gets the bind dialog, and
            // anyone else gets the popup, whose choice leads to onStartLiveClick.
            case R.id.iv_start_live:
                if (KidModeManager.isKidModeOn()) {
                    ToastUtil.show("青少年模式暂不支持该功能哦");
                } else {
                    if (User.get().isTourist()) {
                        TouristBindDialogFragment.show(getActivity());
                    } else {
                        OpenLivePopup openLivePopup = new OpenLivePopup(getContext());
                        openLivePopup.showAsDropDownAt(v);
                        openLivePopup.setListener(this::onStartLiveClick);
                    }

                }

                break;
        }
    }

    public void onStartLiveClick(Anchor anchor) {
        MobclickAgent.onEvent(getActivity(), "main_start_ive_click");

        // True only when the brand is exactly "htc", the device passes the KitKat check, and it
        // runs API M or higher.
        boolean isHTCMore4_4 = Build.BRAND.equals("htc") && DensityUtil.isKitKatOrAbove() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        // The listed brands and any device below API M get a hardware check before going live, and
        // all other devices go straight to the real-name step. HTC checks the camera alone, while
        // the rest need both camera and microphone. A failed check opens the settings dialog and
        // stops here.
        if (Build.BRAND.equals("vivo") || Build.BRAND.equals("OPPO") || Build.BRAND.equals("Meizu") || isHTCMore4_4 || Build.BRAND.equals("Meitu") || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (isHTCMore4_4) {
                if (!DeviceCheck.hasCamera()) {
                    PermissionRequest.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null, 16061);
                    return;
                }

            } else if (!(DeviceCheck.hasMicrophone() && DeviceCheck.hasCamera())) {
                PermissionRequest.showSettingsDialog(this, R.string.live_permission_explanation, R.string.setting, R.string.cancel, null, 16061);
                return;
            }
        }


        // If there is no real-name record or it is not verified, the dialog's listener continues
        // into the room. Otherwise the room opens at once.
        User user = User.get();
        if (user.getRealNameAuth() == null || !user.getRealNameAuth().isRealNameAuth()) {
            RealNameDialogFragment fragment = new RealNameDialogFragment();
            fragment.setListener(() -> enterRoomWithAnchor(anchor));
            fragment.show(getChildFragmentManager(), "");
        } else {
            enterRoomWithAnchor(anchor);
        }

    }

    private void enterRoomWithAnchor(Anchor anchor) {
        Intent intent = RoomActivity.getIntent(getActivity(), anchor, true);
        startActivity(intent);
    }


}
