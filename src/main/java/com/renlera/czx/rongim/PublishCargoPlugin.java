/*
 * Adds a chat-extension plugin that opens YbbMyPublishCargoActivity and sends what that screen
 * returns into the current conversation as a rich-content message. onClick stores the conversation
 * type, target id and context in fields, and onActivityResult later reads them to address the
 * message and show toasts, so a click must come before any result.
 */
package com.renlera.czx.rongim;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.renlera.czx.R;
import com.renlera.czx.activity.YbbMyPublishCargoActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

public class PublishCargoPlugin implements IPluginModule {

    /**
     * Set only in onClick; together they name the conversation that the returned message is sent
     * to.
     */
    private Conversation.ConversationType mConversationType;
    private String targetId;
    private Context context;

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ext_plugin_location_selector);
    }

    @Override
    public String obtainTitle(Context context) {
        return "发货给他";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // All three fields are overwritten on every click, so a result always goes to the
        // conversation of the latest click.
        mConversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        context = currentFragment.getContext();
        System.out.println("rong-->" + targetId + "," + mConversationType);

        Intent intent = new Intent(currentFragment.getActivity(), YbbMyPublishCargoActivity.class);
        //用于在主界面回调后找到该插件
        extension.startActivityForPluginResult(intent, 5, this);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // With no returned intent nothing is sent; otherwise the four extras become the message's
        // title, content, image URL and link, in that order.
        if (data != null) {
            RichContentMessage richContentMessage = RichContentMessage.obtain(
                    data.getStringExtra("title"),
                    data.getStringExtra("content"),
                    data.getStringExtra("imageUrl"),
                    data.getStringExtra("url"));
            RongIM.getInstance().sendMessage(Message.obtain(targetId, mConversationType, richContentMessage), null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    // Toasts use the context saved at click time.
                    Toast.makeText(context, "发送成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Toast.makeText(context, "发送失败：" + errorCode, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
