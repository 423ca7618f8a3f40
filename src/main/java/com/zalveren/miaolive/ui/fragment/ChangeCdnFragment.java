/*
 * Lets the user pick a CDN line from a fixed list shown as a bottom dialog. The caller's user
 * index comes from the "userIdx" argument, which must be set because the arguments are read
 * without a null check. Tapping a row sends that node's line number with the user index through
 * the socket singleton, dismisses the dialog and then calls the dismiss callback, which must
 * therefore be set before a row can be tapped.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.wanfenglive.R;

import java.util.ArrayList;
import java.util.List;

public class ChangeCdnFragment extends BaseDialogFragment implements View.OnClickListener {
    private int userIdx;
    private DismissCallback dismissListener;
    /**
     * Each row sends its node's own line number, so row order decides only the display order.
     */
    private List<CdnNode> cdnNodes = new ArrayList<CdnNode>() {
        {
            add(new CdnNode(2, "node1.example"));
            add(new CdnNode(5, "node2.example"));
            add(new CdnNode(6, "node3.example"));
            add(new CdnNode(7, "node4.example"));
            add(new CdnNode(8, "node5.example"));
            add(new CdnNode(9, "node6.example"));
            add(new CdnNode(10, "node7.example"));
            add(new CdnNode(11, "候补"));
            add(new CdnNode(12, "候补"));
        }
    };
    /**
     * Points at the same list as cdnNodes; the adapter reads only this field.
     */
    private List<CdnNode> displayNodes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.change_cdn, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = dialog.getWindow();
        if (window != null) {
            // Sets gravity and size directly, so this dialog does not get the popup animation that
            // applyWindowLayout adds.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        displayNodes = cdnNodes;
        Bundle bundle = getArguments();
        //noinspection ConstantConditions
        userIdx = bundle.getInt("userIdx");
        TextView tvClose = view.findViewById(R.id.tv_close);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RelativeLayout layout = view.findViewById(R.id.titleRl);
        tvClose.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NodeAdapter());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            dismissAllowingStateLoss();
        }
    }

    public class NodeAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.push_node_item, parent, false);
            return new NodeViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindNode((NodeViewHolder) holder, position);
        }

        @Override
        public int getItemCount() {
            // Nine rows for the fixed list above.
            return displayNodes.size();
        }

        private void bindNode(NodeViewHolder holder, int position) {
            if (displayNodes.get(position) == null || "".equals(displayNodes.get(position))) {
                holder.nodeLayout.setVisibility(View.GONE);
            } else {
                holder.nodeLayout.setVisibility(View.VISIBLE);
                holder.nameText.setText(displayNodes.get(position).host);
            }
            // The position is captured at bind time; with a fixed list it stays valid.
            holder.nodeLayout.setOnClickListener(v -> onNodeSelected(position, v));
        }

        private void onNodeSelected(int position, View view) {
            if (displayNodes == null) {
                return;
            }
            // The line number is the node's own line number.
            BaseSocket.getInstance().changeCDNLine(userIdx, displayNodes.get(position).line);

            dismissAllowingStateLoss();
            dismissListener.doDismiss();
        }
    }

    private class NodeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        RelativeLayout nodeLayout;

        NodeViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.itemTv);
            nodeLayout = itemView.findViewById(R.id.pushNodeItemRl);
        }
    }

    private class CdnNode {
        public int line;
        public String host;

        CdnNode(int line, String host) {
            this.line = line;
            this.host = host;
        }
    }

    public void setDismissListener(DismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissCallback {
        void doDismiss();
    }

}
