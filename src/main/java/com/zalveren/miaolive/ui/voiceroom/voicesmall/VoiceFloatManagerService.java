package com.zalveren.miaolive.ui.voiceroom.voicesmall;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Keeps the small floating window of a minimized voice room on screen. Started by the voice room with the
 * extras "roomid", "servierid", "roomBg" and "roomName"; tapping the window reopens the room, closing it
 * stops this service (VoiceFloatController.stopFloatService does the same from outside).
 */
public class VoiceFloatManagerService extends Service {

    private VoiceFloatManagerView floatView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there are no extras to show, so the service stops.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A new start replaces the window, dismissing the old one first so two never show.
        if (floatView != null) {
            floatView.dismiss();
        }
        // The view's "anchorId" is what the room is reopened with as its server id.
        floatView = new VoiceFloatManagerView(this, intent.getIntExtra("roomid", 0),
                intent.getIntExtra("servierid", 0), intent.getStringExtra("roomBg"),
                intent.getStringExtra("roomName"));
        // Not sticky: if the process is killed, the window is not brought back.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (floatView != null) {
            // The field is cleared before dismiss, so anything reached during dismiss sees no
            // window.
            VoiceFloatManagerView view = floatView;
            floatView = null;
            view.dismiss();
        }
        super.onDestroy();
    }

    /** The window shown, or null when none is. */
    @Nullable
    public VoiceFloatManagerView getFloatView() {
        return floatView;
    }
}
