// Stand-in for com.igexin.sdk.GTIntentService (push SDK, not served): the app's receiver service. It
// dispatches the intents the push stand-in delivers, on the main thread in onStartCommand: action
// PushManager.ACTION_CLIENT_ID (extra "clientid") to onReceiveClientId, and PushManager.ACTION_MESSAGE
// (extras "taskid", "messageid", "payload" byte[]) to onReceiveMessageData. No other event is ever
// delivered.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (PushManager.ACTION_CLIENT_ID.equals(intent.getAction())) {
                onReceiveClientId(this, intent.getStringExtra("clientid"));
            } else if (PushManager.ACTION_MESSAGE.equals(intent.getAction())) {
                onReceiveMessageData(this, new GTTransmitMessage(intent.getStringExtra("taskid"),
                        intent.getStringExtra("messageid"), intent.getByteArrayExtra("payload")));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
