/*
 * Shows system messages loaded from the local database in a recycler list, and opens a room, an
 * image dialog, the recharge page or a link when one is tapped, depending on its content type. The
 * list is filled once when the view is created and filled again on pull-to-refresh. Both paths
 * then tell the optional red-dot listener to clear its badge, passing tag 0. Each row renders its
 * content as HTML.
 */
package com.zalveren.miaolive.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.ui.adapter.ItemViewHolder;
import com.app.ui.fragment.RecyclerFragment;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.database.LocalDbManager;
import com.zalveren.miaolive.model.Anchor;
import com.zalveren.miaolive.model.MessageInfo;
import com.zalveren.miaolive.ui.activity.RechargeH5Activity;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.view.HtmlTextView;
import com.zalveren.miaolive.util.LinkOpener;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class SystemMessageFragment extends RecyclerFragment<MessageInfo> {

    /**
     * Optional, and set through setRedDotListener. Both load paths null-check it, so leaving it
     * unset only skips the badge update.
     */
    private DismissRedDotListener redDotListener;

    @Override
    protected void bindItem(ItemViewHolder vh, MessageInfo item, int position) {
        vh.setText(R.id.tv_time, item.getTime());
        vh.setText(R.id.tv_title, item.getTitle());
        // The cast assumes that tv_content in item_systemmessage is an HtmlTextView, so the
        // message body can carry HTML markup.
        HtmlTextView textView = (HtmlTextView) vh.findView(R.id.tv_content);
        textView.setHtmlText(item.getContent());
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_systemmessage;
    }

    @Override
    protected View createEmptyView() {
        // The base class shows this view when the list has no items, for example when the database
        // holds no system messages.
        return View.inflate(getActivity(), R.layout.system_nodata_item, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load appends to items without clearing it, and refresh() then redraws the list
        // from items.
        List<MessageInfo> messageInfos = LocalDbManager.getInstance(AppHolder.getInstance()).getSystemMessages();
        items.addAll(messageInfos);
        refresh();
        if (redDotListener != null)
            redDotListener.onDismissRedDot(0);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Clearing first is needed because the rows loaded in onViewCreated are still in items,
        // and a second addAll would show every message twice.
        items.clear();
        List<MessageInfo> messageInfos = LocalDbManager.getInstance(AppHolder.getInstance()).getSystemMessages();
        items.addAll(messageInfos);
        refresh();
        if (redDotListener != null)
            redDotListener.onDismissRedDot(0);
        // The reload above is synchronous, so the refresh spinner can be stopped right away.
        setRefreshing(false);
    }

    @Override
    public void onItemClick(ViewGroup parent, View v, MessageInfo item, int position) {
        super.onItemClick(parent, v, item, position);
        // content types: 1 and 5 open a link, 2 enters a room, 3 shows an image, 4 opens recharge
        switch (item.getContentType()) {
            case 2:
                // The anchor is built only from the room fields of the message. If isLegal()
                // rejects it, the tap is ignored and no room activity starts.
                Anchor anchor = new Anchor();
                anchor.setRoomId(item.getRoomId());
                anchor.setServerId(item.getServerId());
                anchor.setUserIdx(item.getUserIdx());
                if (!anchor.isLegal()) {
                    return;
                }
                Intent intent = RoomActivity.getIntent(getActivity(), anchor);
                startActivity(intent);
                break;
            case 3:
                // getChildFragmentManager throws when the fragment is not attached, so the image
                // dialog is shown only while this fragment is added.
                if (isAdded()) {
                    ImageDialogFragment.newInstance(item.getImgurl())
                            .showIfNotShowing(getChildFragmentManager());
                }
                break;
            case 4:
                startActivity(RechargeH5Activity.getIntent(getActivity()));

                break;
            case 1:
                LinkOpener.openLink(getActivity(), item.getUrl(), 0);
                break;
            case 5:
                LinkOpener.openLink(getActivity(), item.getUrl(), 0);
                break;
            // Type 0 and any unknown type do nothing on tap.
            case 0:
            default:
                break;
        }
    }

    public void setRedDotListener(DismissRedDotListener redDotListener) {
        this.redDotListener = redDotListener;
    }

    /**
     * Callback used to clear a red-dot badge. This fragment always passes 0 as postTag.
     */
    public interface DismissRedDotListener {
        void onDismissRedDot(int postTag);

    }
}
