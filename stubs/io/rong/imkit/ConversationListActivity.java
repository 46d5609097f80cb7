// Stand-in for the chat service's conversation list (chat service, not served; not rebuilt): the screen
// that RongIM.startConversationList opens. One plain row per conversation of the connected user, named as
// the info providers name the other user or the group; a row opens its conversation as
// startPrivateChat/startGroupChat do.
package io.rong.imkit;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ConversationListActivity extends Activity {

    private LinearLayout rows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rows = new LinearLayout(this);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(rows);
        setContentView(scrollView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        rows.removeAllViews();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (Message message : RongIM.getInstance().conversationList()) {
            final Conversation.ConversationType type = message.getConversationType();
            final String targetId = RongIM.targetOf(message);
            final String name = name(type, targetId);
            TextView row = new TextView(this);
            row.setPadding(pad, pad, pad, pad);
            row.setText(name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.getInstance().startConversation(ConversationListActivity.this, type, targetId, name);
                }
            });
            rows.addView(row);
        }
    }

    private static String name(Conversation.ConversationType type, String targetId) {
        String name;
        if (type == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(targetId);
            name = group == null ? null : group.getName();
        } else {
            UserInfo user = RongIM.getInstance().getUserInfo(targetId);
            name = user == null ? null : user.getName();
        }
        return name == null ? targetId : name;
    }
}
