// Stand-in for com.igexin.sdk.PushManager (push SDK, not served; the push server is not rebuilt):
// initialize starts the given push service; registerPushIntentService starts the receiver service with a
// client id generated once per process (a random 32-digit hex string) in an ACTION_CLIENT_ID intent.
// Nothing is pushed from outside: a transmitted message reaches a receiver service as an ACTION_MESSAGE
// intent (see GTIntentService), which a test builds and starts the service with.
// sendFeedbackMessage has nobody to report to and answers true.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    public static final String ACTION_CLIENT_ID = "com.igexin.sdk.action.CLIENT_ID";
    public static final String ACTION_MESSAGE = "com.igexin.sdk.action.MESSAGE";

    private static final PushManager instance = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<? extends Service> pushService) {
        context.startService(new Intent(context, pushService));
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        Intent intent = new Intent(context, intentService);
        intent.setAction(ACTION_CLIENT_ID);
        intent.putExtra("clientid", clientId);
        context.startService(intent);
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return true;
    }
}
