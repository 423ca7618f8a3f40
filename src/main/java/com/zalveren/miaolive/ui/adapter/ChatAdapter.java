/*
 * Renders a one-to-one chat thread in a ListView, with one of three layouts per message chosen
 * from the message's sender and receiver ids. A message with both ids at 0 is a system notice with
 * a tappable tail. A message from the current user, as given by User.get(), shows on the self
 * side. Anything else shows on the other side. Holders are cached in the convertView tag. Head
 * taps and notice taps reach the caller through UserClickListener and PrivateChatListener, which
 * must be set before rows are bound to take effect on those taps.
 */
package com.zalveren.miaolive.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveren.miaolive.model.Chat;
import com.zalveren.miaolive.model.User;
import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.DateUtils;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Context context;
    private List<Chat> chats;
    private LayoutInflater inflater;

    private UserClickListener userClickListener;
    private PrivateChatListener privateChatListener;


    public ChatAdapter(Context context, List<Chat> chats) {
        this.inflater = LayoutInflater.from(context);
        this.chats = chats;
        this.context = context;
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int position) {
        return chats.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Chat model = (Chat) getItem(position);
        final ChatHolder holder;
        // A new row caches its view lookups in a ChatHolder on its tag. A recycled row reuses that
        // holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_chat, null);
            holder = new ChatHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChatHolder) convertView.getTag();
            holder.remindText.setTag(model);
        }

        // A message whose sender and receiver ids are both 0 is rendered as the notice, with both
        // avatars and both bubbles hidden.
        if (chats.get(position).getFromUserIdx() == 0 && chats.get(position).getToUserIdx() == 0) {
            holder.noSendText.setVisibility(View.VISIBLE);
            holder.otherHeadView.setVisibility(View.GONE);
            holder.selfHeadView.setVisibility(View.GONE);
            holder.chatHeText.setVisibility(View.GONE);
            holder.chatMeText.setVisibility(View.GONE);

            // The clickable span runs from the end of the content to the end of the string,
            // covering the newline and the appended private_chat0 text. For content "abc" it spans
            // from 3 to the string's length.
            int index = chats.get(position).getContent().length();
            String str = chats.get(position).getContent() + "\n" + context.getString(R.string.private_chat0);
            SpannableString sp = new SpannableString(str);
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Tapping the link reveals remindText with four message strings joined by
                    // newlines, then notifies the private chat listener if one is set.
                    holder.remindText.setVisibility(View.VISIBLE);
                    SpannableString style = new SpannableString(context.getString(R.string.private_chat1) + "\n"
                            + context.getString(R.string.private_chat2) + "\n"
                            + context.getString(R.string.private_chat3) + "\n"
                            + context.getString(R.string.private_chat4));
                    holder.remindText.setText(style);
                    if (privateChatListener != null) {
                        privateChatListener.onPrivateChatClick();
                    }

                }

                // Only the color is set and super is not called, so the default link underline is
                // not drawn.
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(context.getResources().getColor(R.color.err_private2));
                }
            }, index, sp.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.noSendText.setText(sp);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            holder.noSendText.setMovementMethod(LinkMovementMethod.getInstance());

        } else if (chats.get(position).getFromUserIdx() == User.get().getIdx()) {
            holder.remindText.setVisibility(View.GONE);
            holder.noSendText.setVisibility(View.GONE);
            holder.otherHeadView.setVisibility(View.GONE);
            holder.selfHeadView.setVisibility(View.VISIBLE);
            holder.chatHeText.setVisibility(View.GONE);
            holder.chatMeText.setVisibility(View.VISIBLE);

            holder.chatMeText.setText(chats.get(position).getContent());
            if (chats.get(position).getFromHead() != null) {
                holder.selfHeadView.setImageURI(Uri.parse(chats.get(position).getFromHead()));
            }
        } else {
            holder.remindText.setVisibility(View.GONE);
            holder.noSendText.setVisibility(View.GONE);
            holder.otherHeadView.setVisibility(View.VISIBLE);
            holder.selfHeadView.setVisibility(View.GONE);
            holder.chatMeText.setVisibility(View.GONE);
            holder.chatHeText.setVisibility(View.VISIBLE);

            holder.chatHeText.setText(chats.get(position).getContent());
            // The other side's avatar is loaded only when a head URL exists and the sender id is
            // non-zero.
            if (chats.get(position).getFromHead() != null &&
                    chats.get(position).getFromUserIdx() != 0) {
                holder.otherHeadView.setImage(chats.get(position).getFromHead());
            }
        }

        // A tab_time value of 1 marks a message that shows a time header. The header text is
        // filled whenever the message has a time, even if the header is hidden.
        if (chats.get(position).getTab_time() == 1) {
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }
        if (chats.get(position).getTime() != null) {
            holder.timeText.setText(DateUtils.formatRelativeDate(context, chats.get(position).getTime().getTime()));
        }

        // A new listener is made on every bind so it captures this row's position, and both
        // avatars share it.
        ChatAdapter.HeadClickListener headClickListener = new ChatAdapter.HeadClickListener(position);
        holder.otherHeadView.setOnClickListener(headClickListener);
        holder.selfHeadView.setOnClickListener(headClickListener);

        return convertView;
    }

    public void setUserClickListener(UserClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    private class ChatHolder {
        private TextView chatMeText;
        private TextView chatHeText;
        private TextView noSendText;
        private TextView remindText;
        private CircleImageView otherHeadView;
        private CircleImageView selfHeadView;
        private TextView timeText;

        public ChatHolder(View view) {
            chatMeText = (TextView) view.findViewById(R.id.tv_chatMe);
            chatHeText = (TextView) view.findViewById(R.id.tv_chatHe);
            noSendText = (TextView) view.findViewById(R.id.tv_noSend);
            remindText = (TextView) view.findViewById(R.id.tv_remind);
            otherHeadView = (CircleImageView) view.findViewById(R.id.iv_otherHead);
            selfHeadView = (CircleImageView) view.findViewById(R.id.iv_selfHead);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * On a tap, reports the sender id of the message at the captured position. This holds for the
     * self avatar too, where the sender is the current user.
     */
    public class HeadClickListener implements android.view.View.OnClickListener {

        public int position;

        public HeadClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            if (userClickListener != null) {
                userClickListener.onUserClick(chats.get(position).getFromUserIdx());
            }
        }
    }

    public interface UserClickListener {
        void onUserClick(int userIdx);
    }

    public interface PrivateChatListener {
        void onPrivateChatClick();
    }

    public void setPrivateChatListener(PrivateChatListener listener) {
        this.privateChatListener = listener;
    }

}
