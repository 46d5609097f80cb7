// Stand-in for io.rong.imkit.IExtensionModule (chat service, not served): a module that supplies the
// plugins of a conversation's extension bar; registered through RongExtensionManager.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
