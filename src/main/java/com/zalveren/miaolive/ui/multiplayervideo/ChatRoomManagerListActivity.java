/*
 * Lists a room's admins and removes one after the user confirms. The ViewModel is set up from the
 * intent extras and publishes the admin list as LiveData. Each update refills the local list
 * behind the adapter and shows or hides the empty view. Tapping a row opens a confirm dialog whose
 * OK button asks the ViewModel to send the operation. The row is dropped only later, when EventBus
 * delivers room message 1070 or 1075 with a non-manager payload, and that payload is handed to
 * viewModel.removeAdmin.
 */
package com.zalveren.miaolive.ui.multiplayervideo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.model.event.EventRoomMessage;
import com.zalveren.miaolive.ui.activity.BaseActivity;
import com.zalveren.miaolive.ui.multiplayervideo.adapter.ChatRoomManagerAdapter;
import com.zalveren.miaolive.ui.multiplayervideo.model.ChatRoomManagerInfo;
import com.zalveren.miaolive.ui.multiplayervideo.model.VideoChatOperateAdmin;
import com.zalveren.miaolive.ui.multiplayervideo.viewmodel.ChatRoomAdminViewModel;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The admins of a room, opened from the room settings with extras "roomId" and "roomType" (0 multi-user video
 * room, 1 voice room). Tapping an admin asks to take the role away; the list drops the admin when the room
 * server confirms (1070/1075).
 */
public class ChatRoomManagerListActivity extends BaseActivity {

    private ChatRoomAdminViewModel viewModel;
    /**
     * The adapter is built on this list, and showAdmins refills it in place rather than assigning
     * a new list.
     */
    private final List<ChatRoomManagerInfo> admins = new ArrayList<>();
    private ChatRoomManagerAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity for the @Subscribe onEvent handler below.
        eventBusRegister();
        setContentView(R.layout.activity_chat_room_manager_list);
        setTitle(R.string.chat_room_manager);
        emptyView = findViewById(R.id.tv_room_manager_empty);
        RecyclerView list = findViewById(R.id.rv_room_manager);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatRoomManagerAdapter(admins);
        adapter.setItemClickListener(this::confirmRemove);
        list.setAdapter(adapter);

        viewModel = getVM(ChatRoomAdminViewModel.class);
        // The "roomId" extra goes to setSelectedPosition and "roomType" goes to setOperateType;
        // both default to 0 when absent.
        viewModel.setSelectedPosition(getIntent().getIntExtra("roomId", 0));
        viewModel.setOperateType(getIntent().getIntExtra("roomType", 0));
        // The observer is bound to this activity's lifecycle, so showAdmins runs with each list
        // the ViewModel posts while the screen is active.
        viewModel.getAdminList().observe(this, this::showAdmins);
    }

    private void showAdmins(List<ChatRoomManagerInfo> list) {
        admins.clear();
        // A null list is treated as empty: admins stays cleared and the empty view becomes
        // visible.
        if (list != null) {
            admins.addAll(list);
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(admins.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void confirmRemove(View view, int position) {
        // A position outside the current list returns without showing a dialog.
        if (position < 0 || position >= admins.size()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.room_manager_remove_confirm, admins.get(position).getNickName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> viewModel.sendAdminOperation(position))
                .show();
    }

    /**
     * MAIN delivery runs the ViewModel call on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRoomMessage message) {
        int type = message.getMsgType();
        // The instanceof test both filters the payload type and rejects a null payload.
        if ((type == 1070 || type == 1075) && message.getMsgContent() instanceof VideoChatOperateAdmin) {
            VideoChatOperateAdmin operate = (VideoChatOperateAdmin) message.getMsgContent();
            // Only an operation with isManager() false removes an admin; a true one leaves the
            // list unchanged.
            if (!operate.isManager()) {
                viewModel.removeAdmin(operate);
            }
        }
    }
}
