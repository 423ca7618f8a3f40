/*
 * Shows five built-in sticker background drawables in a three-column grid inside a dialog anchored
 * to the bottom of the screen. Tapping a template saves its 1-based number under a per-user key
 * and posts a StickerEvent on the default EventBus. onCreateView inflates the binding,
 * onViewCreated fills the grid from it, and onStart sizes and positions the dialog window.
 */
package com.zalveren.miaolive.ui.fragment;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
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

import com.zalveren.miaolive.databinding.TitleListBindingBase;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.model.event.StickerEvent;
import com.zalveren.miaolive.ui.adapter.StickerAdapter;
import com.zalveren.miaolive.util.DensityUtil;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StickerTemplateDF extends BaseDialogFragment {

    private TitleListBindingBase binding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding has to be assigned here because loadTemplates, called from onViewCreated,
        // reads binding.recyclerView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sticker_template, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadTemplates();
    }

    private void loadTemplates() {
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.bg_sticker_template_1);
        list.add(R.drawable.bg_sticker_template_2);
        list.add(R.drawable.bg_sticker_template_3);
        list.add(R.drawable.bg_sticker_template_4);
        list.add(R.drawable.bg_sticker_template_5);
        StickerAdapter adapter = new StickerAdapter(list);
        // With three columns the five templates take positions 0-2 in the first row and 3-4 in the
        // second.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
        binding.recyclerView.addItemDecoration(new StickerSpacingDecoration());
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((parent, view, item, position) -> {
            // The key joins the user idx with a fixed suffix, so each user on the device keeps a
            // separate choice. The stored and posted value is position + 1: tapping the third cell
            // (position 2) stores 3 and posts StickerEvent(3, 1).
            String key = User.get().getIdx() + "sticker_id_bg";
            KeyValueStore.putInt(key, position + 1);
             EventBus.getDefault().post(new StickerEvent(position+1,1));
        });
    }




    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then the window
        // cannot be adjusted.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is a fixed 165dp, converted to pixels for the current screen density.
        params.height = DensityUtil.dp2px(165.f);
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        window.setAttributes(params);
    }

    private class StickerSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Positions 2, 5 and 8 are the last cells of the first three rows of a three-column
            // grid, so they get no right gap and the row does not overflow. With five templates
            // only position 2 is affected; every other cell gets a 17dp gap on its right.
            if (position == 2 || position == 5 || position == 8) {
                outRect.right = 0;
            } else {
                outRect.right = DensityUtil.dp2px(17f);
            }

        }
    }
}
