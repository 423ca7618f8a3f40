/*
 * Bottom panel that shows the fixed punishments array as a horizontal list through a private
 * adapter, whose item count and bound text both come from that array. The panel spans the full
 * width and wraps its height to the content. Back presses and outside taps do not close it, so the
 * user closes it with the close button.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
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

import com.zalveren.miaolive.databinding.PunishBinding;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.ListUtil;
import com.zalveren.wanfenglive.R;

public class PkPunishmentDialogFragment extends BaseDialogFragment {

    private PunishBinding binding;
    private PunishAdapter punishAdapter;
    /**
     * Each entry becomes one list item in array order, with the text shown exactly as written.
     */
    private String[] punishments = new String[]{"脸上涂鸦", "摆臀画字", "10个俯卧撑", "空手喝水",
            "10个蛙跳", "猩猩捶胸", "一口吞食"};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.pk_punish, container, false);
        binding.setClickListener(this::handleClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        setupList();

    }

    private void setupList() {
        // Horizontal and not reversed, so the first entry sits at the start of the row.
        binding.pkRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                RecyclerView.HORIZONTAL, false));
        punishAdapter = new PunishAdapter();
        binding.pkRecyclerView.setAdapter(punishAdapter);
    }

    public void handleClick(View v) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        // Only the close button reacts; other clicks are ignored.
        if (v.getId() == R.id.close_punish_iv) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        if (mDialog == null) {
            return;
        }

        Window window = mDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.windowAnimations = R.style.PopupWindowAnimStyle;
        // The height follows the content, so the panel is only as tall as its list.
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(false);
        // Together with setCanceledOnTouchOutside(false), this stops both back presses and outside
        // taps from closing the panel.
        setCancelable(false);
        return dialog;
    }

    /**
     * Raw-typed adapter, so onBindViewHolder casts each holder back to PunishViewHolder; the cast
     * holds because onCreateViewHolder only ever creates that type.
     */
    private class PunishAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindItem((PunishViewHolder) holder, position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createItemView(parent, viewType);
        }

        /**
         * The view type is not used; every row inflates the same item layout.
         */
        public PunishViewHolder createItemView(ViewGroup parent, int viewType) {
            LayoutInflater mInflater = LayoutInflater.from(getActivity());
            View view = mInflater.inflate(R.layout.pk_punish_item_layout, parent, false);
            return new PunishViewHolder(view);
        }

        public void bindItem(PunishViewHolder viewHolder, int position) {

            // The position indexes straight into the array, so position 0 shows the first entry.
            String punishItem = punishments[position];
            viewHolder.titleView.setText(punishItem);
        }

        @Override
        public int getItemCount() {
            // An array that isArrayEmpty reports as empty yields zero rows; otherwise there is one
            // row per entry, which is 7 for the array above.
            return ListUtil.isArrayEmpty(punishments) ? 0 : punishments.length;
        }
    }

    class PunishViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public PunishViewHolder(View itemView) {
            super(itemView);
            // The title view is looked up once per holder, so binding a row only sets its text.
            titleView = itemView.findViewById(R.id.tv_punish_title);

        }
    }
}
