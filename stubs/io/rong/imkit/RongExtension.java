// Stand-in for io.rong.imkit.RongExtension (chat service, not served; a view in the real kit, here a
// plain object): what a plugin learns of the open conversation, and the way it starts an activity whose
// result comes back to it. ConversationFragment makes one and passes its results to onActivityResult.
package io.rong.imkit;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension {

    private final Fragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final SparseArray<IPluginModule> waiting = new SparseArray<>();

    public RongExtension(Fragment fragment, Conversation.ConversationType conversationType, String targetId) {
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Starts the activity from the conversation's fragment; its result goes to the plugin.
     */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        waiting.put(requestCode, plugin);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands a result to the plugin that asked for it; false when no plugin waits for this code.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = waiting.get(requestCode);
        if (plugin == null)
            return false;
        waiting.remove(requestCode);
        plugin.onActivityResult(requestCode, resultCode, data);
        return true;
    }
}
