/*
 * Lists a red packet's members with avatar, name and amount, plus a badge on flagged rows. The
 * adapter reads the caller's list directly, so the rows reflect the caller's edits. markTopHeat
 * writes each member's heat flag, which onBindViewHolder turns into the badge's visibility.
 * markTopHeat does not notify the adapter, so the caller must redraw afterwards.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.model.RedPacketLuck;
import com.zalveren.miaolive.ui.view.PhotoView;
import com.zalveren.wanfenglive.R;

import java.util.List;

/**
 * Who grabbed how much of a red packet. The list is shared with the caller, which adds the rows
 * and calls notifyDataSetChanged; markTopHeat flags the best-luck rows.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberHolder> {

    private final Context context;
    /**
     * The caller's list, not a copy; changes to it show after a notify call.
     */
    private final List<RedPacketLuck.MemberLuck> members;

    public MemberAdapter(Context context, List<RedPacketLuck.MemberLuck> members) {
        this.context = context;
        this.members = members;
    }

    /**
     * Flags the member(s) with the largest amount as best luck, when at least topCount shares were
     * handed out; with topCount 0 nobody is flagged.
     */
    public void markTopHeat(int topCount) {
        // max starts at 0, so all-zero totals flag nobody. Example: totals 3, 8 and 8 with
        // topCount 3 flag both 8s; with topCount 4 the list is too short and nobody is flagged.
        int max = 0;
        for (RedPacketLuck.MemberLuck member : members) {
            max = Math.max(max, member.getTotal());
        }
        for (RedPacketLuck.MemberLuck member : members) {
            member.setHeat(topCount > 0 && members.size() >= topCount && max > 0 && member.getTotal() == max);
        }
    }

    @NonNull
    @Override
    public MemberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_red_packet_member, parent, false);
        return new MemberHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MemberHolder holder, int position) {
        RedPacketLuck.MemberLuck member = members.get(position);
        holder.avatar.setImage(member.getSmallpic());
        holder.name.setText(member.getMyname());
        holder.total.setText(String.valueOf(member.getTotal()));
        // The badge is shown only for members that markTopHeat flagged.
        holder.heat.setVisibility(member.isHeat() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    /**
     * Caches the row's four views so binding does not look them up again.
     */
    static class MemberHolder extends RecyclerView.ViewHolder {
        final PhotoView avatar;
        final TextView name;
        final TextView total;
        final TextView heat;

        MemberHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_member_avatar);
            name = itemView.findViewById(R.id.tv_member_name);
            total = itemView.findViewById(R.id.tv_member_total);
            heat = itemView.findViewById(R.id.tv_member_heat);
        }
    }
}
