/*
 * Holds, in one process-wide instance, the voice engine of a room shrunk to a floating window,
 * plus the intent of the service that shows that window. The room hands its engine over through
 * setRtcEngine and the floating view reads it back. startVoiceRoom or stopFloatService destroys
 * the engine before the full room opens again.
 */
package com.zalveren.miaolive.ui.voiceroom.voicesmall;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.zalveren.miaolive.ui.activity.RoomActivity;

import io.agora.rtc.RtcEngine;

import java.util.List;

public class VoiceFloatController {

    private static VoiceFloatController instance = null;

    private RtcEngine rtcEngine;
    private Intent serviceIntent;

    private VoiceFloatController() {

    }

    /**
     * The lock is taken only while no instance exists; the second null check keeps two threads
     * that both saw null from building two.
     */
    public static VoiceFloatController getInstance() {
        if (instance == null) {
            synchronized (VoiceFloatController.class) {
                if (instance == null) {
                    instance = new VoiceFloatController();
                }
            }
        }
        return instance;
    }

    /**
     * Shutting the float service and engine down first lets the reopened room start its own
     * engine. FLAG_ACTIVITY_NEW_TASK is needed because context may be a service rather than an
     * activity.
     */
    public void startVoiceRoom(Context context, int roomId, int anchorId, String headUrl, String roomName) {
        stopFloatService(context);
        Intent intent = RoomActivity.getVoiceIntent(context, roomId, anchorId, roomName, headUrl);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void releaseRtcEngine() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            RtcEngine.destroy();
            rtcEngine = null;
        }
    }

    public void stopFloatService(Context context) {
        releaseRtcEngine();
        if (isServiceRunning(context, VoiceFloatManagerService.class.getName())) {
            // An intent is built here only if setServiceIntent never supplied one.
            if (serviceIntent == null) {
                serviceIntent = new Intent(context, VoiceFloatManagerService.class);
            }
            context.stopService(serviceIntent);

        }
    }

    /**
     * Compares full class names against each running service the system reports; any exception
     * counts as not running.
     */
    private boolean isServiceRunning(Context mContext, String serviceClassName) {
        try {
            ActivityManager myManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> runningService = myManager
                    .getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < runningService.size(); i++) {
                if (runningService.get(i).service.getClassName().equals(serviceClassName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public void setRtcEngine(RtcEngine rtcEngine) {
        this.rtcEngine = rtcEngine;
    }

    public void setServiceIntent(Intent serviceIntent) {
        this.serviceIntent = serviceIntent;
    }
}
