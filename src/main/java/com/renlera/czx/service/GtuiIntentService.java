/*
 * Receives Getui push callbacks: pass-through payloads are acknowledged, parsed from JSON into a
 * MessageModel and shown as a local notification, and new client ids are saved to shared
 * preferences. onReceiveMessageData hands the model to showNotification, which creates a channel
 * or a legacy builder, picks the sound for "cargo" messages from MyApplication.openSound, and asks
 * getSkipIntent for the tap target. For "cargo", getSkipIntent also writes the cargo id into the
 * static Constants.findGoodsItem before building the intent.
 */
package com.renlera.czx.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.renlera.czx.MyApplication;
import com.renlera.czx.R;
import com.renlera.czx.activity.GoodsDetailH5Activity;
import com.renlera.czx.activity.MainActivity;
import com.renlera.czx.comm.Constants;
import com.renlera.czx.model.FindGoodsItem;
import com.renlera.czx.utils.SharedPref;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.util.Random;

/**
 * 消息接收实现类
 */
public class GtuiIntentService extends GTIntentService {

    /**
     * 接收到透传消息（payload）后，会通过onReceiveMessageData 回调返回。
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        Log.e("GTIntentService", "onReceiveMessageData");
        System.out.println("收到个推消息----->");
        String taskId = msg.getTaskId();
        String messageId = msg.getMessageId();
        byte[] payload = msg.getPayload();
        // 第三方回执调用接口，回执成功后才显示通知
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
        // The notification is shown only when the receipt call returns true and a payload is
        // present; the bytes are decoded with the platform default charset and must be JSON with
        // title, description, model and modelVal.
        if (result && payload != null) {
            String dataStr = new String(payload);
            Log.e("GTIntentService", "receiver payload = " + dataStr);
            MessageModel messageModel = new Gson().fromJson(dataStr, MessageModel.class);
            showNotification(context, messageModel);
        }
    }

    private void showNotification(Context context, MessageModel model) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel's sound cannot be changed once it is created, so the channel id appends
            // openSound: model "cargo" with openSound "1" gives channel "cargo1", and switching to
            // "0" uses a separate "cargo0" channel with no sound. Other models get a channel with
            // the default sound.
            NotificationChannel mChannel = new NotificationChannel(model.model + MyApplication.openSound, model.model + "_name_6", NotificationManager.IMPORTANCE_HIGH);
            if (model.model.equals("cargo")) {
                if (MyApplication.openSound.equals("1")) {
                    mChannel.setSound(Uri.parse("android.resource://" + getPackageName()
                                    + "/2131558401"), Notification.AUDIO_ATTRIBUTES_DEFAULT);
                } else {
                    mChannel.setSound(null, null);
                }
            }
            notificationManager.createNotificationChannel(mChannel);
            builder = new NotificationCompat.Builder(context, model.model + MyApplication.openSound);
        } else {
            // Below Android O there are no channels, so the sound is set on the builder in the
            // block below; on O and later the channel's sound applies.
            builder = new NotificationCompat.Builder(context);
        }
        builder.setContentTitle(model.title)
                .setContentText(model.description)
                .setSmallIcon(R.mipmap.ic_launcher);
        if (model.model.equals("cargo")) {
            if (MyApplication.openSound.equals("1")) {
                builder.setSound(Uri.parse("android.resource://" + getPackageName() + "/2131558401"));
            } else {
                builder.setSound(null);
            }
        }
        // A random id keeps each push as its own notification, with its own tap intent, instead of
        // replacing the previous one; two ids can still collide.
        int id = new Random().nextInt();
        // Because the random id is also the request code, each PendingIntent is distinct, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification's intent.
        builder.setContentIntent(PendingIntent.getActivity(this, id, getSkipIntent(context, model), PendingIntent.FLAG_UPDATE_CURRENT));
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        notificationManager.notify(id, notification);
    }

    private Intent getSkipIntent(Context context, MessageModel model) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        // Only "cargo" has its own target: modelVal is parsed as an integer cargo id, stored in
        // Constants.findGoodsItem and passed as extra "modelVal", so "42" opens
        // GoodsDetailH5Activity with modelVal 42. A non-numeric modelVal throws
        // NumberFormatException; any other model falls through to MainActivity with an empty
        // bundle.
        switch (model.model) {
            case "cargo":// 货源推送
                FindGoodsItem findGoodsItem=new FindGoodsItem();
                findGoodsItem.cargoId=Integer.parseInt(model.modelVal);
                Constants.findGoodsItem=findGoodsItem;
                bundle.putInt("modelVal", findGoodsItem.cargoId);
                intent = new Intent(context, GoodsDetailH5Activity.class);
                break;
        }
        if (intent == null) {
            intent = new Intent(context, MainActivity.class);
        }
        intent.putExtras(bundle);
        return intent;
    }

    private Intent getSkipIntent(Context context) {
        Log.e("GTIntentService", 9 + "");
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtras(new Bundle());
        return intent;
    }

    /**
     * 接收cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
        System.out.println("onReceiveClientId -> clientid :" + clientid);
        // The latest client id replaces the one stored under "gt_clientid".
        SharedPref sharedPref = new SharedPref(context);
        sharedPref.setString("gt_clientid", clientid);
    }

    /**
     * cid 离线上线通知
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    /**
     * 通知到达
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageArrived");
    }

    /**
     * 通知点击
     */
    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
        Log.e("GTIntentService", "onNotificationMessageClicked");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }
}
