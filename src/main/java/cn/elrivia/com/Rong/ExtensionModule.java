/*
 * Supplies the Rong chat input plugins for each conversation type. Private chats get image, audio
 * and video plugins, group chats get only the image plugin, and any other type gets an empty list.
 */
package cn.elrivia.com.Rong;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imkit.widget.provider.FilePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class ExtensionModule extends DefaultExtensionModule {
    private List<IPluginModule> pluginModuleList;
    private boolean isShowVideo = true;

    public ExtensionModule() {
    }

    public ExtensionModule(boolean isShowVideo) {
        this.isShowVideo = isShowVideo;
    }

    @Override
    public void onReceivedMessage(Message message) {
       super.onReceivedMessage(message);
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {

        // A new list is built on every call, so a later call never changes a list returned
        // earlier.
        pluginModuleList = new ArrayList<>();

        ImagePlugin imagePlugin = new ImagePlugin();
        DefaultLocationPlugin locationPlugin = new DefaultLocationPlugin();
        MyAudioPlugin myAudioPlugin = new MyAudioPlugin();
        MyVideoPlugin myVideoPlugin = new MyVideoPlugin();
        FilePlugin filePlugin = new FilePlugin();
        // Types not listed in the switch fall through and return the empty list.
        switch (conversationType){
            case PRIVATE:
                pluginModuleList.add(imagePlugin);
                pluginModuleList.add(myAudioPlugin);
                pluginModuleList.add(myVideoPlugin);
                break;
            case GROUP:
                pluginModuleList.add(imagePlugin);
                break;

        }
        return pluginModuleList;
    }
}
