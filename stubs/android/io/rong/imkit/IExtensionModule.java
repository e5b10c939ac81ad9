// Stand-in for the RongCloud IM kit's IExtensionModule: a module that offers input-bar plugins and hears received messages.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    void onReceivedMessage(Message message);
}
