/*
 * Shows the result of a lottery draw in a centred dialog, with up to two tabs keyed 1 and 2.
 * onViewCreated reads the "data" argument into the results map, shows the tabs that have a key,
 * and renders a result through showResult. showResult chooses one of three panels: waiting,
 * invalid, or the result with its list of users. Tab clicks go to onClick, which renders the
 * matching entry and swaps which tab is disabled. The disabled tab is the one being shown. onStart
 * sizes the window, and the inner adapter fills the user list.
 */
package com.zalveren.miaolive.ui.fragment.lottery;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.databinding.LotteryRunningBinding;
import com.zalveren.miaolive.model.DrawLotteryResultModel;
import com.zalveren.miaolive.model.LotteryDrawModel;
import com.zalveren.miaolive.ui.fragment.BaseDialogFragment;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.wanfenglive.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrawLotteryDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    LotteryRunningBinding binding;
    /**
     * Draw results keyed by tab type. Only keys 1 and 2 are acted on. It is filled in
     * onViewCreated and read again on every tab click.
     */
    HashMap<Integer, DrawLotteryResultModel> results;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lottery_draw, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners();
        // The map must be in the arguments under "data" before the view is created. Keys other
        // than 1 or 2 pass through the loop below without effect.
        results = (HashMap<Integer, DrawLotteryResultModel>) getArguments().getSerializable("data");

        // Each key shows its own tab and leaves the other one selectable, so with keys 1 and 2 both
        // tabs show. Disabling the shown tab marks it as the selected one.
        for (Map.Entry<Integer, DrawLotteryResultModel> entry : results.entrySet()) {
            if (entry.getKey() == 2) {
                binding.tabTypeTwo.setVisibility(View.VISIBLE);
                binding.tabTypeOne.setEnabled(true);
                binding.tabTypeTwo.setEnabled(false);
                // With both keys present, the entry iterated last decides which result stays on
                // screen and which tab ends up disabled.
                showResult(results.get(2));
            } else if (entry.getKey() == 1) {
                binding.tabTypeOne.setVisibility(View.VISIBLE);
                binding.tabTypeTwo.setEnabled(true);
                showResult(results.get(1));
                binding.tabTypeOne.setEnabled(false);
            }
        }

        binding.closeButton.setOnClickListener(v -> onCloseClick(v));

    }

    private void onCloseClick(View v) {
        dismiss();
    }


    private void bindClickListeners() {
        binding.tabTypeTwo.setOnClickListener(this);
        binding.tabTypeOne.setOnClickListener(this);
    }


    /**
     * The checks run in order of priority: a waiting result hides everything else, even if it
     * would also be invalid. For a result that is not waiting, validity decides between the
     * invalid panel and the full result layout. Only the last case touches the title, tip, image
     * and user list.
     */
    private void showResult(DrawLotteryResultModel model) {
        if (model.isWait()) {
            binding.invalidView.setVisibility(View.GONE);
            binding.waitingView.setVisibility(View.VISIBLE);
            binding.resultLayout.setVisibility(View.GONE);
        } else {

            if (!model.isValid()) {
                binding.invalidView.setVisibility(View.VISIBLE);
                binding.waitingView.setVisibility(View.GONE);
                binding.resultLayout.setVisibility(View.GONE);
            } else {
                binding.invalidView.setVisibility(View.GONE);
                binding.waitingView.setVisibility(View.GONE);
                binding.resultLayout.setVisibility(View.VISIBLE);

                if (model.isLucky()) {

                    // The title's enabled state is true for a win and false for a loss. It is set
                    // in both branches, so switching tabs never carries over the previous tab's
                    // state.
                    binding.resultTitle.setEnabled(true);
                    binding.resultTitle.setText("恭喜你中奖啦！");
                    binding.resultTip.setText("赶快领取你的幸运吧~");
                    binding.resultImage.setImageResource(R.drawable.ic_lucky_person);

                    LotteryDrawModel drawModel = model.getModel();

                    // A missing draw model, or a reward type other than 1 or 2, keeps the generic
                    // tip set just above. Type 1 names the coin amount and type 2 the cash amount,
                    // e.g. amount 50 with type 2 gives the cash wording with 50.
                    if (drawModel != null) {
                        switch (drawModel.getRewardType()) {
                            case 1:
                                binding.resultTip.setText("赶快领取" + drawModel.getRewardAmount() + "喵币吧~");

                                break;
                            case 2:
                                binding.resultTip.setText("赶快领取" + drawModel.getRewardAmount() + "现金吧~");
                                break;

                        }
                    }
                } else {
                    binding.resultTitle.setEnabled(false);
                    binding.resultTitle.setText("很遗憾，没有中奖");
                    binding.resultTip.setText("人品积攒中，只待爆发啦");
                    binding.resultImage.setImageResource(R.drawable.ic_bloned);
                }

                // A new layout manager and adapter are built on each call, so the list always
                // shows the users of the result currently displayed.
                binding.userList.setLayoutManager(new LinearLayoutManager(getActivity()));
                LuckUserAdapter luckUserAdapter = new LuckUserAdapter(model.getLotteryUsers());
                binding.userList.setAdapter(luckUserAdapter);

            }


        }

    }

    @Override
    public void onClick(View v) {
        // The tab clicked is disabled so it reads as selected, and the other tab is re-enabled so
        // the user can switch back.
        if (v == binding.tabTypeOne) {
            showResult(results.get(1));
            binding.tabTypeOne.setEnabled(false);
            binding.tabTypeTwo.setEnabled(true);

        } else if (v == binding.tabTypeTwo) {
            showResult(results.get(2));
            binding.tabTypeOne.setEnabled(true);
            binding.tabTypeTwo.setEnabled(false);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog. In that case no window
        // attributes are applied.
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The window fills the parent's width and wraps its content's height, and is centred. The
        // margin is computed from 40 dp by DensityUtil, and the window uses the popup animation
        // style.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.horizontalMargin = DensityUtil.dp2px(40.0F);
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        window.setAttributes(params);
    }


    /**
     * Read-only adapter over the users passed in. The list is not copied, so the item count
     * follows that list.
     */
    private class LuckUserAdapter extends RecyclerView.Adapter {
        private List<DrawLotteryResultModel.LotteryUser> users;

        public LuckUserAdapter(List<DrawLotteryResultModel.LotteryUser> users) {
            this.users = users;

        }

        @Override
        public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lottery_luck_person, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserViewHolder viewHolder = (UserViewHolder) holder;
            DrawLotteryResultModel.LotteryUser user = users.get(position);

            // Both text colours are set in each branch because view holders are recycled. Without
            // the else branch, a reused row could keep the lucky colour of an earlier user.
            if (user.isLuck()) {
                viewHolder.idxView.setTextColor(Color.parseColor("#FFFF5B44"));
                viewHolder.nameView.setTextColor(Color.parseColor("#FFFF5B44"));

            } else {
                viewHolder.idxView.setTextColor(Color.parseColor("#FF333333"));
                viewHolder.nameView.setTextColor(Color.parseColor("#FF333333"));
            }
            viewHolder.idxView.setText(String.valueOf(user.getIdx()));
            viewHolder.nameView.setText(user.getName());
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        class UserViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView idxView;

            public UserViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.name);
                idxView = itemView.findViewById(R.id.idx);
            }
        }
    }


}
