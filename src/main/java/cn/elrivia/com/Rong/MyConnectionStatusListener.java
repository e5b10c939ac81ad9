/*
 * Logs Rong connection status changes and, on KICKED_OFFLINE_BY_OTHER_CLIENT, posts a LogOutEvent
 * on the default EventBus; statuses not listed in the switch are ignored.
 */
package cn.elrivia.com.Rong;

import cn.elrivia.com.Eventbus.LogOutEvent;
import cn.elrivia.com.Utils.log.LogUtil;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener  {
    int type = 0;
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus){

            case CONNECTED://连接成功。
                LogUtil.e("连接成功");
                break;
            case CONNECTING://连接中。
                LogUtil.e("连接中");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                LogUtil.e("网络不可用");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                LogUtil.e("用户账户在其他设备登录");
                // Only this status posts an event, and any sign-out work happens in whatever
                // subscriber is registered for LogOutEvent.
                EventBus.getDefault().post(new LogOutEvent());
                break;
        }

    }
}
