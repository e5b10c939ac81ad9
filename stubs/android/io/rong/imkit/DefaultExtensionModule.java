// Stand-in for the RongCloud IM kit's DefaultExtensionModule: the module registered at start; offers the image plugin in private and group chats.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = new ArrayList<>();
        if (conversationType == Conversation.ConversationType.PRIVATE || conversationType == Conversation.ConversationType.GROUP) {
            plugins.add(new ImagePlugin());
        }
        return plugins;
    }

    /** The default module has nothing to do with a received message. */
    @Override
    public void onReceivedMessage(Message message) {
    }
}
