/*
 * Bottom dialog for starting a PK. It lists the anchors returned by the online-list endpoint in a
 * four-column grid, but while AppHolder's app-wide random-join flag is set it shrinks to a 90dp
 * strip showing a wait tip. The random button sends a random invite over the socket and sets that
 * flag, and a RandomPkJoin event re-runs onResume so the layout follows it. Picking an anchor
 * opens a confirm dialog whose positive button sends a PK invite over the socket and closes this
 * panel. onResume resizes through the window and windowParams that onStart saves.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.analytics.AppsFlyerTracker;
import com.zalveren.miaolive.databinding.PkPanelBinding;
import com.zalveren.miaolive.model.PkFollowAnchor;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.RandomPkJoin;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.adapter.PkFollowAnchorAdapter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PkFollowAnchorDialogFragment extends BaseDialogFragment implements PkFollowAnchorAdapter.AnchorSelectListener {

    private PkPanelBinding binding;
    private PkFollowAnchorAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place, so the adapter
     * always holds the same instance.
     */
    private List<PkFollowAnchor> anchors;
    /**
     * Copy of AppHolder's random-join flag, refreshed on every onResume.
     */
    private boolean clickRandomJoin;
    private AlertDialog dialog;
    /**
     * Saved in onStart and reused by onResume to switch the dialog height.
     */
    private WindowManager.LayoutParams windowParams;
    private Window window;

    public static PkFollowAnchorDialogFragment newInstance() {
        return new PkFollowAnchorDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets RandomPkJoin events reach onEvent.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_follow_anchor_layout, container, false);
        binding.setClickListener(this::handleClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The list and adapter must exist before onResume fills anchors.
        setupList();
    }

    private void setupList() {
        anchors = new ArrayList<>();
        // Four anchors per row.
        binding.pkRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new PkFollowAnchorAdapter(getActivity(), anchors);
        binding.pkRecyclerView.setAdapter(adapter);
        adapter.setListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, including the calls made from onEvent, so the layout follows the
        // current flag.
        clickRandomJoin = AppHolder.getInstance().isClickPkRandomJoin();

        binding.topLayout.setVisibility(clickRandomJoin ? View.GONE : View.VISIBLE);

        //是否是随机显示
        binding.btnFollow.setVisibility(clickRandomJoin ? View.GONE : View.VISIBLE);
        binding.ivLeft.setVisibility(clickRandomJoin ? View.GONE : View.VISIBLE);
        binding.ivRight.setVisibility(clickRandomJoin ? View.GONE : View.VISIBLE);
        // In random mode no list is loaded; otherwise the list is fetched with randomJoin false,
        // so the grid is refilled rather than an invite being sent.
        if (clickRandomJoin) {
            binding.randomPkWaitTip.setText(getActivity().getString(R.string.random_pk_wait_tip));
        } else {
            loadAnchors(false);
        }
        // 90dp in random mode and 300dp otherwise, the same rule onStart uses for the first
        // layout.
        windowParams.height = DensityUtil.dp2px(clickRandomJoin ? 90 : 300);
        window.setAttributes(windowParams);
        binding.randomPkWaitTip.setVisibility(clickRandomJoin ? View.VISIBLE : View.GONE);

    }

    /**
     * The type field is sent as 1 for a random join and 0 for the plain list, and the same flag
     * selects the success and error handling below.
     */
    private void loadAnchors(boolean randomJoin) {
        RxHttp
                .postForm(ApiUrls.buildLiveUrl("/Fans/PKOnlineList"))
                .add("type", randomJoin ? 0x01 : 0)
                .add("useridx", User.get().getIdx())
                .asResponseList(PkFollowAnchor.class)
                .as(RxLife.asOnMain(this))
                .subscribe(follows -> onAnchorsLoaded(randomJoin, follows),
                        throwable -> onLoadError(randomJoin, throwable));
    }

    private void onAnchorsLoaded(boolean randomJoin, List<PkFollowAnchor> follows) throws Exception {
        // Responses that arrive after the fragment has left its activity are ignored.
        if (getActivity() == null) {
            return;
        }
        // For a random join, the app-wide flag is cleared before one anchor from the result is
        // invited and the dialog closes.
        if (randomJoin) {
            AppHolder.getInstance().setClickPkRandomJoin(false);
            inviteRandomAnchor(follows);
            return;
        }
        // Clearing before adding replaces the previous results; the no-data layout is hidden even
        // when the result is empty.
        anchors.clear();
        binding.noDataLayout.setVisibility(View.GONE);
        binding.pkRecyclerView.setVisibility(View.VISIBLE);
        anchors.addAll(follows);
        adapter.notifyDataSetChanged();
    }

    boolean onLoadError(boolean randomJoin, Throwable throwable) throws Exception {
        // A failed random load only clears the flag; a failed list load swaps the grid for the
        // no-data layout.
        if (randomJoin) {
            AppHolder.getInstance().setClickPkRandomJoin(false);
            return false;
        }
        binding.noDataLayout.setVisibility(View.VISIBLE);
        binding.pkRecyclerView.setVisibility(View.GONE);
        return false;
    }

    public void handleClick(View v) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        // Only the random button is handled; the flag set here is what onResume and onStart read
        // to show the waiting layout.
        if (v.getId() == R.id.random_pk_bt) {
            AppsFlyerTracker.trackRandomPkClick();
            MobclickAgent.onEvent(getActivity(),"room_randomPK_click");
            BaseSocket.getInstance().randomPkInvite();
            AppHolder.getInstance().setClickPkRandomJoin(true);
        }
    }

    /**
     * 随机pk
     */
    private void inviteRandomAnchor(List<PkFollowAnchor> follows) {
        // An empty or missing result sends no invite and keeps the dialog open.
        if (ListUtil.isEmpty(follows)) {
            return;
        }
        // Math.random() lies in [0,1), so the index lies in 0..size-1; with 3 anchors, a draw of
        // 0.7 gives index 2.
        int index = (int) (Math.random() * follows.size());
        PkFollowAnchor pkFollowAnchor = follows.get(index);
        if (pkFollowAnchor == null) {
            return;
        }
        BaseSocket.getInstance().pkInvite(pkFollowAnchor.getUserIdx(), pkFollowAnchor.getRoomId(),
                pkFollowAnchor.getAnchorName(), "", "", pkFollowAnchor.getSmallPic(), pkFollowAnchor.getServerId());
        // dismissAllowingStateLoss lets the close go through even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onAnchorSelected(PkFollowAnchor anchor) {
        // Asks for confirmation using the anchor's name; an outside touch does not close it.
        dialog = new AlertDialog.Builder(getActivity())
                .setMessage(getActivity().getString(R.string.launch_pk_title, anchor.getAnchorName()))
                .setNegativeButton(R.string.pk_cancel, (DialogInterface dialog, int which) -> onCancelPk(dialog, which))
                .setPositiveButton(R.string.pk_ok, (DialogInterface dialog, int which) -> onConfirmPk(anchor, dialog, which))
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onCancelPk(DialogInterface dialog, int which) {
        this.dialog = null;
    }

    /**
     * Sends the invite with the chosen anchor's ids, name, avatar and server, drops the
     * confirm-dialog reference and closes this panel.
     */
    private void onConfirmPk(PkFollowAnchor anchor, DialogInterface dialog, int which) {
        BaseSocket.getInstance().pkInvite(anchor.getUserIdx(), anchor.getRoomId(), anchor.getAnchorName(),
                "", "", anchor.getSmallPic(), anchor.getServerId());
        this.dialog = null;
        dismissAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RandomPkJoin join) {
        onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or window nothing is sized, and window and windowParams stay unset.
        Dialog mDialog = getDialog();
        if (mDialog == null) {
            return;
        }

        window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        windowParams = window.getAttributes();
        // Anchored to the bottom at full width, with the height chosen by the same random-join
        // rule as onResume.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.windowAnimations = R.style.PopupWindowAnimStyle;
        windowParams.height = DensityUtil.dp2px(AppHolder.getInstance().isClickPkRandomJoin() ? 90 : 300);
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
    }
}
