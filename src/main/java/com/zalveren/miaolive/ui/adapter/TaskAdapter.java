package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.callback.PlaybackListener;
import com.zalveren.miaolive.model.mytask.MyTask;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * Rows of the room task dialog: icon, name, description and state. A task whose status is 1 can
 * be claimed: a tap on its state asks the room server for the reward (the sign-in row is reward
 * type 0, other tasks their id); the server answers with a Reward event.
 */
public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.TaskHolder> {

    /** Status of a task whose reward can be claimed. */
    public static final int STATUS_CLAIMABLE = 1;

    private final Context context;
    private final List<MyTask.EveryDayTask> tasks;
    private PlaybackListener listener;

    public TaskAdapter(Context context, List<MyTask.EveryDayTask> tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public TaskHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_task_item_layout, parent, false);
        return new TaskHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TaskHolder holder, int position) {
        MyTask.EveryDayTask task = tasks.get(position);
        if (task.getPicUrl() != null) {
            holder.icon.setImage(task.getPicUrl());
        }
        holder.title.setText(task.getName() != null ? task.getName() : task.getTitle());
        holder.content.setText(task.getContent());
        // Any status other than STATUS_CLAIMABLE, 2 for example, takes the disabled branch.
        int status = task.getTaskStatus();
        if (status == STATUS_CLAIMABLE) {
            holder.state.setText(R.string.task_state_receive);
            holder.state.setEnabled(true);
            // The click listener is set on every bind and cleared in the other branch. A recycled
            // holder must not keep a claim for another row's task.
            holder.state.setOnClickListener(v -> claim(task));
        } else {
            // 0 = not finished yet (sign-in row: signed today), 2 = reward taken.
            holder.state.setText(status == 0 && !task.isSign() ? "" : context.getString(R.string.task_state_done));
            holder.state.setEnabled(false);
            holder.state.setOnClickListener(null);
        }
    }

    private void claim(MyTask.EveryDayTask task) {
        // The sign-in row always asks for reward type 0, whatever its own id is.
        BaseSocket.getInstance().getTaskWard(task.isSign() ? 0 : task.getId());
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    static class TaskHolder extends RecyclerView.ViewHolder {
        final PhotoView icon;
        final TextView title;
        final TextView content;
        final TextView state;

        TaskHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_task_icon);
            title = itemView.findViewById(R.id.tv_title);
            content = itemView.findViewById(R.id.tv_content);
            state = itemView.findViewById(R.id.tv_state);
        }
    }
}
