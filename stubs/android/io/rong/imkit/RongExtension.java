// Stand-in for the RongCloud IM kit's RongExtension: the input bar of a conversation (text, send, and a "+" row of the modules' plugins).
package io.rong.imkit;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {
    private final ConversationFragment fragment;
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final LinearLayout plugins;

    /** Built by ConversationFragment for its conversation. */
    public RongExtension(ConversationFragment fragment, Conversation.ConversationType conversationType, String targetId) {
        super(fragment.requireContext());
        this.fragment = fragment;
        this.conversationType = conversationType;
        this.targetId = targetId;
        Context context = getContext();
        setOrientation(VERTICAL);
        // The bar holds only a text field, a "+" button and a send button; the kit's RongExtension
        // also offers a voice-input toggle and an emoticon board, which this stub leaves out.
        LinearLayout bar = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("输入消息");
        Button more = new Button(context);
        more.setText("+");
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(more);
        bar.addView(send);
        plugins = new LinearLayout(context);
        plugins.setVisibility(GONE);
        addView(bar);
        addView(plugins);
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) {
                return;
            }
            fragment.onSendToggleClick(v, text);
            input.setText("");
        });
        more.setOnClickListener(v -> {
            if (plugins.getVisibility() == VISIBLE) {
                plugins.setVisibility(GONE);
            } else {
                showPlugins();
            }
        });
    }

    public String getTargetId() {
        return targetId;
    }

    /** Asks every registered module for its plugins for this conversation type; a tap calls the plugin's onClick. */
    private void showPlugins() {
        plugins.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                Button button = new Button(getContext());
                button.setText(plugin.obtainTitle(getContext()));
                button.setOnClickListener(v -> plugin.onClick(fragment, this));
                plugins.addView(button);
            }
        }
        plugins.setVisibility(View.VISIBLE);
    }
}
