/*
 * Shows the live room's control panel as a full-width focusable popup and routes each tap one of
 * two ways. Toggles such as mute, light, room effects and the public message filter act at once:
 * they post an EventLive on the default EventBus and swap their icon, and the last two persist
 * their choice in KeyValueStore. Other controls store an action code and dismiss, and the dismiss
 * callback hands that code to the DismissListener. The mute and light states live in this instance
 * across shows.
 */
package com.zalveren.miaolive.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalveren.miaolive.AppHolder;
import com.zalveren.miaolive.model.event.EventLive;
import com.zalveren.miaolive.ui.activity.RoomActivity;
import com.zalveren.miaolive.ui.fragment.LiveBroadcastFragment;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.miaolive.util.KeyValueStore;
import com.zalveren.miaolive.util.ToastUtil;
import com.zalveren.wanfenglive.R;

import org.greenrobot.eventbus.EventBus;

public class LivePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * 麦克风开关
     */
    private boolean muted = true;
    private View rootView;
    private ImageView muteIcon;
    private DismissListener listener;
    /**
     * Code given to the DismissListener on close: 272 public message, 273 font adjust, 274
     * sticker, 275 beauty, or -1 when nothing was picked after showAt. These codes are separate
     * from EventLive types, which reuse 272 to 275 with other meanings.
     */
    private int pendingAction;
    private Context context;
    private boolean lightOn;
    private ImageView lightIcon;
    private ImageView messageFilterIcon;
    private ImageView roomEffectsIcon;

    public LivePopupWindow(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = View.inflate(context, R.layout.pop_live_controller, null);

        LinearLayout[] layouts = new LinearLayout[]{
                rootView.findViewById(R.id.ll_mute),
                rootView.findViewById(R.id.ll_camera),
                rootView.findViewById(R.id.ll_public_message_filter),
                rootView.findViewById(R.id.ll_send_public_message),
                rootView.findViewById(R.id.ll_beauty),
                rootView.findViewById(R.id.ll_font_adjust),
                rootView.findViewById(R.id.ll_light),
                rootView.findViewById(R.id.ll_room_effects)
        };

        for (LinearLayout layout : layouts) {
            if (layout == null) {
                return;
            }
            layout.setOnClickListener(this);
        }
        rootView.findViewById(R.id.cl_sticker).setOnClickListener(this);

        muteIcon = rootView.findViewById(R.id.iv_mute);
        lightIcon = rootView.findViewById(R.id.iv_light);
        lightIcon.setAlpha(0.5f);
        messageFilterIcon = rootView.findViewById(R.id.iv_public_message_filter);
        roomEffectsIcon = rootView.findViewById(R.id.iv_room_effects);

        // Both stored flags default to true, so before any toggle the filter shows icon_at and
        // room effects show the on icon.
        boolean filterRemindMe = KeyValueStore.getBoolean("message_filter_live", true);
        messageFilterIcon.setImageResource(filterRemindMe ? R.drawable.icon_at : R.drawable.icon_all);

        boolean showRoomEffects = KeyValueStore.getBoolean("room_effects_switch", true);
        roomEffectsIcon.setImageResource(showRoomEffects ? R.drawable.room_effects_on : R.drawable.room_effects_off);

        setContentView(rootView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Every dismissal, whether by a control or by a touch outside, passes through onDismissed,
        // which delivers pendingAction.
        setOnDismissListener(() -> LivePopupWindow.this.onDismissed());

        // The sticker hint visibility is set only while live; the first-remind flag defaults to
        // true, so the hint shows until something stores false.
        if (AppHolder.getInstance().isLive()) {
            if (KeyValueStore.getBoolean("sticker_first_remind", true)) {
                setStickerRemindVisibility(View.VISIBLE);
            } else {
                setStickerRemindVisibility(View.INVISIBLE);
            }
        }
    }

    private void onDismissed() {
        if (listener != null) {
            listener.onAction(pendingAction);
        }
    }

    public void setStickerRemindVisibility(int visibility) {
        if (rootView != null) {
            View stickerRemind = rootView.findViewById(R.id.iv_sticker_remind);
            if (stickerRemind != null) {
                stickerRemind.setVisibility(visibility);
            }
        }
    }

    public void setStickerVisibility(int visibility) {
        if (rootView != null) {
            rootView.findViewById(R.id.cl_sticker).setVisibility(visibility);
        }
    }


    /**
     * Requires a RoomActivity as context and a LiveBroadcastFragment added under its simple class
     * name as tag; otherwise the cast or the lookup fails at run time.
     */
    private boolean isPlayingLive() {
        return ((LiveBroadcastFragment) ((RoomActivity) context).getSupportFragmentManager()
                .findFragmentByTag(LiveBroadcastFragment.class.getSimpleName())).isLiveStreamActive();
    }


    @Override
    public void onClick(View v) {
        // Taps that ClickThrottle reports as repeats within 500 ms are dropped before any control
        // runs.
        if (ClickThrottle.isRepeatWithin(500L)) {
            return;
        }
        switch (v.getId()) {
            // During PK the sticker is refused with a toast, the popup stays open and no action
            // code is stored.
            case R.id.cl_sticker:
                if (AppHolder.getInstance().isPK()) {
                    ToastUtil.showToastRes(R.string.pk_ing_cannot_use_sticker);
                    return;
                }
                pendingAction = 274;
                dismiss();
                break;

            case R.id.ll_mute:
                muted = !muted;
                postEvent(new EventLive(273, muted));
                muteIcon.setImageResource(muted ? R.drawable.icon_volume : R.drawable.icon_mute);
                break;

            case R.id.ll_send_public_message:
                pendingAction = 272;
                dismiss();
                break;

            case R.id.ll_public_message_filter:
                // Stores the inverse flag, and the icon and toast describe the new state: a stored
                // true becomes false and shows icon_all with show_all_message.
                boolean filterRemindMe = KeyValueStore.getBoolean("message_filter_live", true);
                KeyValueStore.putBoolean("message_filter_live", !filterRemindMe);

                messageFilterIcon.setImageResource(filterRemindMe ? R.drawable.icon_all : R.drawable.icon_at);
                ToastUtil.showToastRes(filterRemindMe ? R.string.show_all_message : R.string.show_you_message);
                break;

            case R.id.ll_room_effects:
                // The event carries the new value before it is saved: a stored true posts false,
                // switches to the off icon and tip, then stores false.
                boolean showRoomEffects = KeyValueStore.getBoolean("room_effects_switch", true);
                EventLive eventLive = new EventLive(275);
                eventLive.setShowRoomEffects(!showRoomEffects);
                postEvent(eventLive);

                roomEffectsIcon.setImageResource(showRoomEffects ? R.drawable.room_effects_off : R.drawable.room_effects_on);
                ToastUtil.showToastRes(showRoomEffects ? R.string.room_effects_off_tip : R.string.room_effects_on_tip);
                KeyValueStore.putBoolean("room_effects_switch", !showRoomEffects);
                break;

            case R.id.ll_camera:
                // The camera event is posted even during PK. Outside PK the light is then shown
                // closed and dimmed when a stream is active, otherwise at full opacity, and
                // lightOn is reset so the next light tap turns it on.
                postEvent(new EventLive(272));
                if (AppHolder.getInstance().isPK()) {
                    return;
                }

                if (isPlayingLive()) {
                    lightIcon.setImageResource(R.drawable.close_light);
                    lightIcon.setAlpha(0.5f);
                } else {
                    lightIcon.setAlpha(1f);
                }

                lightOn = false;
                break;

            case R.id.ll_beauty:
                pendingAction = 275;
                dismiss();
                break;

            case R.id.ll_font_adjust:
                pendingAction = 273;
                dismiss();
                break;

            case R.id.ll_light:
                // Light toggling is ignored during PK or while the stream is active; nothing is
                // posted and lightOn keeps its value.
                if (AppHolder.getInstance().isPK()) {
                    return;
                }
                if (isPlayingLive()) {
                    return;
                }
                lightOn = !lightOn;
                postEvent(new EventLive(274, lightOn));
                lightIcon.setImageResource(lightOn ? R.drawable.open_light : R.drawable.close_light);
                break;


        }
    }

    public void showAt(View view, int gravity) {
        super.showAtLocation(view, gravity, 0, 0);
        // Reset after showing, so a code left from an earlier show cannot be delivered by a plain
        // dismissal, which now reports -1.
        pendingAction = -1;
    }

    private void postEvent(EventLive event) {
        EventBus.getDefault().post(event);
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    /**
     * Restores the initial mute value and icon without posting an event, so the next mute tap
     * again posts false.
     */
    public void resetMute() {
        muted = true;
        muteIcon.setImageResource(R.drawable.icon_volume);
    }

    public interface DismissListener {
        void onAction(int action);
    }

}
