/*
 * Finds the chat detail activity's two buttons by view id, assigns them to its fields, and clears
 * those fields again on unbind. The one-argument constructor searches the window's decor view, so
 * it only works once the content view is set. Each lookup throws if the view is missing or has
 * another type.
 */
package cn.elrivia.com.Rong;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.elrivia.com.R;

public class PrivateChatDetailActivity_ViewBinding implements Unbinder {
    private PrivateChatDetailActivity target;

    public PrivateChatDetailActivity_ViewBinding(PrivateChatDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivateChatDetailActivity_ViewBinding(PrivateChatDetailActivity target, View source) {
        this.target = target;

        target.btFriendDetailrevisenote = Utils.findRequiredViewAsType(source, R.id.bt_friend_detailrevisenote, "field 'btFriendDetailrevisenote'", Button.class);
        target.btCreateGroup = Utils.findRequiredViewAsType(source, R.id.bt_createGroup, "field 'btCreateGroup'", Button.class);
    }

    @Override
    public void unbind() {
        PrivateChatDetailActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws rather
        // than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btFriendDetailrevisenote = null;
        target.btCreateGroup = null;
    }
}
