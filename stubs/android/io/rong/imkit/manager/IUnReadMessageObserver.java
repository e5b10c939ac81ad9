// Stand-in for the RongCloud IM kit's IUnReadMessageObserver: told the unread count of the observed conversation types.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
