/*
 * Binds Multiplay rooms into list rows using a single item type whose layout depends on the app
 * flavor. The constructor registers that layout under type 0. convert then checks the generated
 * binding class to choose which of two field sets to fill. Both branches copy the same four
 * values: room name, total count, cover picture and online users.
 */
package com.zalveren.miaolive.ui.multiplayervideo.adapter;

import androidx.databinding.ViewDataBinding;

import com.zalveren.miaolive.base.MultiItemAdapter;
import com.zalveren.miaolive.databinding.OnlineAnchorBinding;
import com.zalveren.miaolive.databinding.OnlineAnchorBinding3;
import com.zalveren.miaolive.model.Multiplay;
import com.zalveren.miaolive.util.AppFlavor;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class MultiplayAdapter extends MultiItemAdapter<Multiplay> {

    public MultiplayAdapter(List<Multiplay> data) {
        super(data);
        // Grape and Multiwater flavors get the grape layout and every other flavor gets the
        // pussycat one; both are registered as type 0, so all rows share one view type.
        if (AppFlavor.isGrapeApp() || AppFlavor.isMultiwaterApp()) {
            addItemType(0, R.layout.grape_item_multiplayer_video);
        } else {
            addItemType(0, R.layout.pussycat_item_multiplayer_video);
        }
    }

    @Override
    protected void convert(ViewDataBinding binding, Multiplay item, int position) {
        // OnlineAnchorBinding3 is tested first; a binding of neither class is left unbound.
        if (binding instanceof OnlineAnchorBinding3) {
            bindAltItem((OnlineAnchorBinding3) binding, item);
        } else if (binding instanceof OnlineAnchorBinding) {
            bindPlainItem((OnlineAnchorBinding) binding, item);
        }
    }

    private void bindPlainItem(OnlineAnchorBinding binding, Multiplay item) {
        binding.familyText.setText(item.getRoomName());
        // Concatenating with an empty string turns the count into a String before it is set.
        binding.viewNumText.setText("" + item.getAllNum());
        binding.anchorCover.setImage(item.getRoomPic());
        binding.groupLayout.setData(item.getOnlineUser());
    }

    private void bindAltItem(OnlineAnchorBinding3 binding, Multiplay item) {
        binding.nameText.setText(item.getRoomName());
        binding.countText.setText("" + item.getAllNum());
        binding.coverPhoto.setImage(item.getRoomPic());
        binding.onlineLayout.setData(item.getOnlineUser());
    }
}
