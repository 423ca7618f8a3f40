/*
 * Binds a sectioned list of rooms the user holds a role in. Header rows show a String title, and
 * content rows wrap a LiveRoom, MyVoiceRoom or MyMultiRoom inside a RoomManagerSection. Each room
 * row shows a name, a picture, and a duty label and icon derived from the numeric lead code. Taps
 * on the enter and settings buttons are reported through the base adapter's child-click mechanism,
 * registered in the constructor.
 */
package com.zalveren.miaolive.ui.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.LiveRoom;
import com.zalveren.miaolive.model.RoomManagerSection;
import com.zalveren.miaolive.ui.multiplayervideo.model.MyMultiRoom;
import com.zalveren.miaolive.ui.voiceroom.model.MyVoiceRoom;
import com.zalveren.wanfenglive.R;

import java.util.List;

public class LiveRoomManagerAdapter extends BaseSectionQuickAdapter {

    /**
     * The header layout goes to the superclass and the normal row layout is set after it, and both
     * child-click view ids are registered here.
     */
    public LiveRoomManagerAdapter(int layoutResId, int sectionHeadResId
            , List data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        addChildClickViewIds(R.id.enter_my_room,R.id.setting_manager);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return createHolder(view);
    }
    protected PhotoViewHolder createHolder(View view) {
        return new PhotoViewHolder(view);
    }
    @Override
    protected void convertHeader(BaseViewHolder helper, SectionEntity item) {
        // Every item must be a RoomManagerSection, or the cast fails.
        convertHeaderItem((PhotoViewHolder) helper, (RoomManagerSection)item);
    }
    protected void convertHeaderItem(PhotoViewHolder holder, RoomManagerSection item) {
        // A header whose object is not a String keeps its previous text.
        if(item.getObject() instanceof String)
        holder.setText(R.id.room_section,(String)item.getObject());
    }
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem((PhotoViewHolder) helper, (RoomManagerSection)item);
    }
    protected void convertItem(PhotoViewHolder holder, RoomManagerSection item) {
        // Live rooms get a two-colour title and always hide the settings button.
        if(item.getObject() instanceof LiveRoom) {
            LiveRoom liveRoom = (LiveRoom)item.getObject();
            holder.setText(R.id.whose_room,buildRoomTitle(((LiveRoom)item.getObject()).getNickname()));
            holder.loadImage(R.id.user_head_room, liveRoom.getPhoto());
            setDuty(holder, liveRoom.getLead());
            holder.setVisible(R.id.setting_manager,false);

        }

        if(item.getObject() instanceof MyVoiceRoom) {
            MyVoiceRoom voiceRoom = (MyVoiceRoom)item.getObject();
            holder.setText(R.id.whose_room,((MyVoiceRoom)item.getObject()).getNickname());

            holder.loadImage(R.id.user_head_room, voiceRoom.getPhoto());
            // Voice rooms drop the settings button entirely when lead is 50 and show it otherwise.
            holder.setGone(R.id.setting_manager,voiceRoom.getLead()==50);
            setDuty(holder, voiceRoom.getLead());
        }

        if(item.getObject() instanceof MyMultiRoom) {
            MyMultiRoom multiRoom = (MyMultiRoom)item.getObject();
            holder.setText(R.id.whose_room,((MyMultiRoom)item.getObject()).getRoomName());

            holder.loadImage(R.id.user_head_room, multiRoom.getRoomPic());
            setDuty(holder, multiRoom.getLead());

        }

    }



    /**
     * Lead codes: 100 shows the host label, 90 the owner-manager label, and any other value the
     * manager label. The host icon is used for both 100 and 90.
     */
    private void setDuty(PhotoViewHolder holder, int lead) {
        if(lead==100) {
            holder.setText(R.id.duty, R.string.room_host);
        }else if(lead==90) {
            holder.setText(R.id.duty, R.string.voice_own_manager);
        }else {
            holder.setText(R.id.duty, R.string.chat_room_manager);
        }

        holder.setImageResource(R.id.iv_user_type,
                lead==100||lead==90?R.drawable.icon_room_host
                        :R.drawable.icon_room_manager);

    }




    /**
     * Colours all but the last four characters black and those four black_60. For a 10-character
     * title, characters 0 to 5 are black and 6 to 9 grey. The formatted string must be at least
     * four characters long, or the span index goes negative.
     */
    private SpannableStringBuilder buildRoomTitle(String nickname) {

        String titleStart = AppHolder.getInstance().getString(R.string.whose_room,nickname);
        SpannableStringBuilder title = new SpannableStringBuilder(titleStart);


            title.setSpan(
                    new ForegroundColorSpan(Color.BLACK),
                    0,
                    titleStart.length()-4,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE

            );
            title.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(AppHolder.getInstance(), R.color.black_60)),
                    titleStart.length()-4,
                    titleStart.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE

            );


        return title;
    }
}
