/*
 * Shows a draggable head icon in a system overlay window while a voice room keeps running. The
 * constructor stores the room data, inflates the layout and adds the view to the WindowManager.
 * Dragging the container moves the window, a plain tap reopens the full room through
 * VoiceFloatController, and the close icon releases the engine. Both paths end in dismiss, which
 * removes the window and stops the hosting service when that service is the context.
 */
package com.zalveren.miaolive.ui.voiceroom.voicesmall;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalveren.miaolive.ui.view.CircleImageView;
import com.zalveren.miaolive.util.ClickThrottle;
import com.zalveren.wanfenglive.R;

import io.agora.rtc.RtcEngine;

public class VoiceFloatManagerView extends ConstraintLayout {

    private Context context;
    private CircleImageView headView;
    private int roomId;
    private int anchorId;
    private String headUrl;
    private String roomName;
    private RtcEngine rtcEngine;

    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private View container;
    private boolean attached;
    private float downRawX;
    private float downRawY;
    private float lastRawX;
    private float lastRawY;

    /**
     * The room fields are set before init because init shows headUrl, and a later tap hands all
     * four back to the controller.
     */
    public VoiceFloatManagerView(Context context, int roomId, int anchorId, String headUrl, String roomName) {
        super(context);
        this.context = context;
        this.roomId = roomId;
        this.anchorId = anchorId;
        this.headUrl = headUrl;
        this.roomName = roomName;
        init(context);
        initWindow(context);
    }

    public void init(Context context) {
        // A copy of the controller's engine reference; release acts on this copy and leaves the
        // controller's field as it is.
        rtcEngine = VoiceFloatController.getInstance().getRtcEngine();
        LayoutInflater.from(context).inflate(R.layout.voice_float_manager_layout, this);
        container = findViewById(R.id.container);
        bindListeners(context);
        headView = findViewById(R.id.iv_room_member_head);
        ImageView ivClose = findViewById(R.id.iv_close);
        headView.setImage(headUrl);
        ivClose.setOnClickListener(this::onCloseClicked);

    }

    private void onCloseClicked(View view) {
        release();
        dismiss();
    }

    public void initWindow(Context context) {
        // attached stops a second call from adding the same view to the window manager twice;
        // dismiss resets it.
        if (attached) {
            return;
        }
        attached = true;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();
        /*flags
         FLAG_NOT_FOCUSABLE:设置弹出浮窗不需要获取焦点，但可以接受touch事件; FLAG_NOT_TOUCH_MODAL:点击事件传递技巧
         */
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams
                .FLAG_NOT_TOUCH_MODAL;
        // Top-start gravity measures x and y from the top-left corner, the same frame as the raw
        // touch coordinates used while dragging.
        layoutParams.gravity = android.view.Gravity.TOP | android.view.Gravity.START;
        /* 这里设置View的起始位置 */
        layoutParams.x = screenWidth;
        // The container height comes from its layout params, before any layout pass. On a
        // 1920-pixel screen with a 60-pixel container, the window starts at y = 960 + 120 = 1080.
        layoutParams.y = (screenHeight / 2) + container.getLayoutParams().height * 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSPARENT;
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlay windows; earlier
        // releases use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        windowManager.addView(this, layoutParams);
    }

    /**
     * 点击，触摸监听
     *
     * @param context
     */
    private void bindListeners(Context context) {
        container.setOnClickListener(view -> onContainerClick(context, view));
        container.setOnTouchListener((v, event) -> onContainerTouch(context, v, event));
    }

    private void onContainerClick(Context context, View view) {
        if (ClickThrottle.isRepeatClick()) {
            return;
        }
        VoiceFloatController.getInstance().startVoiceRoom(context, roomId, anchorId, headUrl, roomName);
        dismiss();
    }

    private boolean onContainerTouch(Context context, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Each move shifts the window by the distance since the previous event, not since
                // the press, so the window follows the finger step by step.
                float offsetX = event.getRawX() - lastRawX;
                float offsetY = event.getRawY() - lastRawY;
                // The compound assignment drops fractions: x = 100 with offsetX = 3.7 becomes 103.
                layoutParams.x += offsetX;
                layoutParams.y += offsetY;
                updateWindowLayout();
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:
                // dX and dY are measured from the press point. With a touch slop of 8 px, a
                // release 20 px to the right counts as a drag, and one 3 px away counts as a tap.
                float dX = event.getRawX() - downRawX;
                float dY = event.getRawY() - downRawY;
                int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
                // a drag consumes the event so that no click follows
                if ((Math.abs(dX) >= touchSlop) || (Math.abs(dY) >= touchSlop)) {
                    return true;
                }
                break;
        }
        // Returning false leaves the event to the view's own handling, which turns a press and a
        // short release into the click.
        return false;
    }

    private void updateWindowLayout() {
        windowManager.updateViewLayout(this, layoutParams);
    }

    public void release() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

    /**
     * Clearing attached first makes repeated calls do nothing; any exception from removing the
     * view is swallowed.
     */
    public void dismiss() {
        try {
            if (!attached) {
                return;
            }
            attached = false;
            if (windowManager != null) {
                windowManager.removeView(this);
                // When the hosting service is the context, removing the window also ends that
                // service.
                if (context instanceof VoiceFloatManagerService) {
                    ((VoiceFloatManagerService) context).stopSelf();
                }
            }
        } catch (Exception ignore) {
        }
    }

}
