/*
 * Receives callbacks from the igexin push SDK. Each transmitted message payload is decoded as text
 * and handed to PushHelper. The client id assigned on registration is stored as the push token on
 * the shared BaseSocket. The remaining callbacks have empty bodies.
 */
package com.zalveren.miaolive.services;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zalveren.miaolive.net.BaseSocket;
import com.zalveren.miaolive.notify.PushHelper;
import com.zalveren.miaolive.util.AppLog;

/**
 * 接收来自个推的消息
 */
public class GTMessageService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes are decoded with the platform default charset, once for the log line
        // and again for PushHelper.
        AppLog.error("GTIntentService", "GTTransmitMessage -> msg = " + new String(msg.getPayload()));
        PushHelper.handlePush(new String(msg.getPayload()));
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id reaches the socket layer as bytes in the default charset, and it is logged
        // only after it has been stored.
        BaseSocket.getInstance().setPushToken(clientid.getBytes());
        AppLog.error("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }
}
