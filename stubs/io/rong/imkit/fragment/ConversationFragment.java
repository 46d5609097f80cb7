// Stand-in for io.rong.imkit.fragment.ConversationFragment (chat service, not served; not rebuilt): the
// conversation view that the app's activity_conversation layout hosts with a <fragment> tag. It reads the
// conversation type (last path segment) and targetId from its activity's intent data, asks the user or
// group info provider for the target when it opens, lists the messages that RongIM recorded in this
// conversation as plain text rows ("name: text"), sends the input box's text as a TextMessage with the
// 发送 button, and shows every registered extension plugin as a button that calls plugin.onClick.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

/**
 * Builds its whole view in code: a scrolling column of text rows, an input bar and a bar of plugin
 * buttons. On each resume, and after a plugin result that RongExtension reports as handled, it
 * rebuilds every row from RongIM.getMessages, which also marks the conversation as read. Unlike
 * the library's fragment, which draws each message type in its own item view and shows whether a
 * send is in progress or failed, this stub shows only text and rich-content messages, one line
 * each. Any other content shows as empty text, and send errors are ignored.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtension extension;
    private ScrollView scrollView;
    private LinearLayout messageList;
    private EditText input;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Uri data = getActivity().getIntent().getData();
        conversationType = Conversation.ConversationType.valueOf(data.getLastPathSegment().toUpperCase(Locale.US));
        targetId = data.getQueryParameter("targetId");
        extension = new RongExtension(this, conversationType, targetId);
        Context context = inflater.getContext();
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        messageList.setPadding(pad, pad, pad, pad);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        input = new EditText(context);
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar);

        LinearLayout pluginBar = new LinearLayout(context);
        pluginBar.setOrientation(LinearLayout.HORIZONTAL);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                TextView button = new TextView(context);
                button.setPadding(pad, pad, pad, pad);
                button.setText(plugin.obtainTitle(context));
                button.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(context), null, null);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        plugin.onClick(ConversationFragment.this, extension);
                    }
                });
                pluginBar.addView(button);
            }
        }
        root.addView(pluginBar);

        // Opening the conversation asks the provider for the target's info when it is not cached.
        if (conversationType == Conversation.ConversationType.GROUP)
            RongIM.getInstance().getGroupInfo(targetId);
        else
            RongIM.getInstance().getUserInfo(targetId);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (extension.onActivityResult(requestCode, resultCode, data))
            showMessages();
    }

    private void sendText() {
        String text = input.getText().toString();
        if (TextUtils.isEmpty(text))
            return;
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                input.setText("");
                showMessages();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void showMessages() {
        messageList.removeAllViews();
        for (Message message : RongIM.getInstance().getMessages(conversationType, targetId)) {
            TextView row = new TextView(getContext());
            row.setText(senderName(message) + ": " + contentText(message.getContent()));
            messageList.addView(row);
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private String senderName(Message message) {
        String senderId = message.getSenderUserId();
        if (senderId == null)
            return "";
        UserInfo info = RongIM.getInstance().getUserInfo(senderId);
        return info != null && info.getName() != null ? info.getName() : senderId;
    }

    private String contentText(MessageContent content) {
        if (content instanceof TextMessage)
            return ((TextMessage) content).getContent();
        if (content instanceof RichContentMessage) {
            RichContentMessage rich = (RichContentMessage) content;
            return "[" + rich.getTitle() + "] " + rich.getContent();
        }
        return "";
    }
}
