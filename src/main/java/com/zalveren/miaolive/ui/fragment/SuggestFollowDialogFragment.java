/*
 * Presents recommended anchors in a three-column grid inside a centered dialog and follows several
 * of them with one request. newInstance puts the first list into the arguments. setupViews wraps
 * that same list in the adapter and then loads a fresh batch from the server, which replaces the
 * list's contents in place. The select flag marks an anchor to skip: follow counts and the follow
 * request use only beans whose isSelect() is false. A successful follow stores a per-user flag,
 * reloads fans, shows a toast and dismisses the dialog; a failed load or follow only dismisses it.
 */
package com.zalveren.miaolive.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rxjava.rxlife.RxLife;
import com.zalveren.miaolive.databinding.ActionListBindingBase;
import com.zalveren.miaolive.manager.FansManager;
import com.zalveren.miaolive.model.SuggestFollowBean;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.adapter.SuggestFollowAdapter;
import com.zalveren.miaolive.util.ApiUrls;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;
import com.umeng.analytics.MobclickAgent;

import httpsender.wrapper.param.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class SuggestFollowDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private ActionListBindingBase binding;
    private List<SuggestFollowBean> followBeans;
    private SuggestFollowAdapter adapter;


    /**
     * The list is cast to ArrayList for putParcelableArrayList, so the caller must pass an
     * ArrayList of Parcelable SuggestFollowBean items.
     */
    public static SuggestFollowDialogFragment newInstance(List<SuggestFollowBean> list) {
        SuggestFollowDialogFragment fragment = new SuggestFollowDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("followData", (ArrayList<? extends Parcelable>) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_suggest_follow, container, false);
        // The layout routes its clicks to onClick through this listener.
        binding.setClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    private void setupViews(){
        Bundle bundle = getArguments();
        if (bundle != null) {
            followBeans = bundle.getParcelableArrayList("followData");
        }
        // The adapter holds the same list object as followBeans. onRecommendsLoaded clears and
        // refills that object, so followBeans must not be reassigned after this point, or the
        // adapter would stop seeing the changes.
        adapter = new SuggestFollowAdapter(followBeans);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new SuggestSpacingDecoration());
        binding.recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((parent, view, item, position) -> {
            // The tapped bean's flag is flipped and only its cell is redrawn.
            item.setSelect(!item.isSelect());
            adapter.notifyItemChanged(position);
            // The count covers the anchors still set to be followed. With six anchors and two
            // toggled, followCount is 4 and the button shows the follow text. If all six are
            // toggled, it is 0 and the button offers to enter directly.
            int followCount = 0;
            for (SuggestFollowBean bean : followBeans) {
                if (!bean.isSelect()) {
                    followCount++;
                }
            }
            if (followCount <= 0) {
                binding.button.setText(R.string.direct_enter);
            } else {
                binding.button.setText(R.string.guide_follow);
            }
        });
        loadRecommendations();

    }


    @SuppressLint("CheckResult")
    private void loadRecommendations() {
        // Requests recommended anchors with type=2. RxLife ties the subscription to this
        // fragment's lifecycle and delivers results on the main thread.
        RxHttp.get(ApiUrls.buildLiveUrl("/Room/GetRecAnchor"))
                .add("type", 2)
                .asResponseList(SuggestFollowBean.class)
                .as(RxLife.asOnMain(this))
                .subscribe(this::onRecommendsLoaded, this::onRecommendError);
    }
    /**
     * The new items replace the current ones inside the shared list, and the whole grid is then
     * redrawn.
     */
    private void onRecommendsLoaded(List list) throws Exception {
        Log.e("suggest_follow:", "code: " + list.size());
        this.followBeans.clear();
        this.followBeans.addAll(list);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Any failure while loading recommendations closes the dialog.
     */
    boolean onRecommendError(Throwable t) {
        dismiss();
        return false;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is centered with a fixed size of 300 by 450dp.
        params.gravity = Gravity.CENTER;
        params.width = DensityUtil.dp2px(300f);
        params.height = DensityUtil.dp2px(450f);
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        window.setAttributes(params);

    }


    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        // Clicks that ClickThrottle reports as repeats are ignored, so one quick double tap sends
        // only one request.
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        // "Get new" fetches a fresh batch from the server, and it replaces the current grid
        // contents.
        if (v.getId() == R.id.tv_get_new) {
            loadRecommendations();

        } else if (v.getId() == R.id.btn_follow) {
            MobclickAgent.onEvent(getActivity(), "recommendation_follow_click");
            // Builds a comma-separated id list from the anchors not toggled off. For ids 11 and 22
            // the builder holds "11,22," and the trailing comma is then removed, leaving "11,22".
            StringBuilder multiIdx = new StringBuilder();
            for (SuggestFollowBean bean : followBeans) {
                if (!bean.isSelect()) {
                    multiIdx.append(bean.getUseridx()).append(",");
                }
            }
            // An empty builder means nothing is left to follow, so the dialog closes without a
            // request.
            if (multiIdx.length() > 0) {
                multiIdx.deleteCharAt(multiIdx.length() - 1);
                // One form POST sends the current user's idx together with all chosen ids.
                RxHttp.postForm(ApiUrls.buildLiveUrl("/Fans/MultiFollow"))
                        .add("useridx", User.get().getIdx())
                        .add("multi_useridx", (Object) multiIdx.toString())
                        .asResponse(String.class)
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(RxLife.asOnMain(this))
                        .subscribe(this::onFollowSuccess,this::onFollowError);
            } else {
                dismiss();
            }
        }
    }

    private void onFollowSuccess(String str) throws Exception {
        // Sets the per-user "suggest_follow_anchor" flag to true. FansManager then reloads the fan
        // data so it includes the new follows.
        KeyValueStore.putBoolean(User.get().getIdx() + "suggest_follow_anchor", true);
        FansManager.getInstance().loadFans();
        ToastUtil.showToastRes(R.string.follow_success);
        dismiss();
    }

    /**
     * A failed follow request closes the dialog without any message.
     */
    private void onFollowError(Throwable t) throws Exception {
        dismiss();
    }

    private class SuggestSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Same rule as the sticker grid: the third cell of the first three rows has no right
            // gap, and every other cell gets 10dp.
            if (position == 2 || position == 5 || position == 8) {
                outRect.right = 0;
            } else {
                outRect.right = DensityUtil.dp2px(10f);
            }

        }
    }
}
