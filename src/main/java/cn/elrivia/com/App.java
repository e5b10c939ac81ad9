/*
 * Application class that stores itself in a static field and records the default home-screen
 * package at startup, offers initSdk to set up the IM kit, analytics and share platforms, and
 * handles incoming IM messages. initSdk is not called from onCreate and must run after it, because
 * it hands App.instance to RongIM.init. In onReceived, a command named "delete" posts an
 * address-book refresh event and removes that user's private conversation. A contact
 * accept-response adds the sender to the local friend store unless already present, and every path
 * returns false.
 */
package cn.elrivia.com;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.multidex.MultiDexApplication;

import cn.elrivia.com.Eventbus.TongxunluResponse;
import cn.elrivia.com.Network.http.HttpException;
import cn.elrivia.com.Rong.CharacterParser;
import cn.elrivia.com.Rong.ExtensionModule;
import cn.elrivia.com.Rong.MyConversationClickListener;
import cn.elrivia.com.Rong.MyReceiveMessageListener;
import cn.elrivia.com.Rong.SealAppContext;
import cn.elrivia.com.Rong.db.Friend;
import cn.elrivia.com.Rong.server.response.ContactNotificationMessageData;
import cn.elrivia.com.Rong.utils.JsonMananger;
import cn.elrivia.com.Rong.utils.SealUserInfoManager;
import cn.elrivia.com.Utils.log.LogUtil;

import com.alibaba.fastjson.JSONException;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import io.rong.imageloader.core.DisplayImageOptions;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ContactNotificationMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class App extends MultiDexApplication implements RongIMClient.OnReceiveMessageListener {

    private static DisplayImageOptions options;
    public static  boolean isTask;
    //获取程序启动器的包名
    public static String launcherName;
    /**
     * Set in onCreate; any static access before the Application's onCreate has run sees null.
     */
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that initSdk, which passes App.instance to RongIM.init, and other
        // static users find a live instance.
        instance = this;

        //获取程序启动器的包名
        launcherName = getLauncherPackageName(App.this);
        LogUtil.init(true);
        LogUtil.e("luncherName:"+launcherName);
    }



    /**
     * Separate from onCreate; the caller decides when to run it, and it relies on instance already
     * being set.
     */
    public void initSdk(){
        /**
         * 融云初始化
         */
        RongIM.init(App.instance,"YOUR_RONG_APP_KEY");
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener());
        RongIM.setConversationClickListener(new MyConversationClickListener());
        UMConfigure.init(getApplicationContext(),"YOUR_UMENG_APP_KEY","body_doctor", UMConfigure.DEVICE_TYPE_PHONE, "");
        //微信分享key
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.bodyworks.bodyworksdoctor.FileProvider");
        // 新浪微博
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY","YOUR_WEIBO_APP_SECRET", "https://api.weibo.com/oauth2/default.html");

        setInputProvider();
        LogUtil.init(true);
        SealAppContext.init(this);
    }

    /**
     * Replaces the first DefaultExtensionModule in the extension manager with an ExtensionModule
     * built with false; if the list is null or holds no such module, nothing is registered or
     * removed.
     */
    private void setInputProvider() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                // 用自定义扩展模块替换默认模块
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new ExtensionModule(false));
            }
        }
    }

    public static DisplayImageOptions getOptions() {
        return options;
    }

    @Override
    public boolean onReceived(Message message, int i) {
        LogUtil.e("收到的消息："+message.getContent());
        MessageContent content = message.getContent();
        CommandNotificationMessage commandNotificationMessage;
        if (content instanceof CommandNotificationMessage) {
            commandNotificationMessage  = (CommandNotificationMessage)message.getContent();
            LogUtil.e(commandNotificationMessage.toString());
            LogUtil.e(commandNotificationMessage.getName());
            LogUtil.e(commandNotificationMessage.getData());
            if (commandNotificationMessage.getName().equals("add")){

            }else if(commandNotificationMessage.getName().equals("delete")){
                // Data is used as the target id of the private conversation to remove; a null data
                // skips both the event post and the removal. The refresh event is posted before
                // the removal finishes, and the empty callbacks mean its result is not reported.
                if (commandNotificationMessage.getData() != null){
                    LogUtil.e(commandNotificationMessage.getData());
                    EventBus.getDefault().post(new TongxunluResponse());
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, commandNotificationMessage.getData(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                        }
                        @Override
                        public void onError(RongIMClient.ErrorCode e) {

                        }
                    });
                }
            }
        }
        if (content instanceof ContactNotificationMessage) {

            ContactNotificationMessage contactNotificationMessage = (ContactNotificationMessage) content;

            LogUtil.e(contactNotificationMessage.getMessage());

            // A friend request is only logged; the local store changes only on an accept response.
            if (contactNotificationMessage.getOperation().equals(ContactNotificationMessage.CONTACT_OPERATION_REQUEST)) {
                //请求
                LogUtil.e("收到好友邀请");
            } else if (contactNotificationMessage.getOperation().equals(ContactNotificationMessage.CONTACT_OPERATION_ACCEPT_RESPONSE)) {
                LogUtil.e("好友同意请求");
                ContactNotificationMessageData contactNotificationMessageData;
                try {
                    // The extra JSON must parse into ContactNotificationMessageData; a null
                    // result, an HttpException or a JSONException returns false before the friend
                    // store is touched.
                    contactNotificationMessageData = JsonMananger.jsonToBean(contactNotificationMessage.getExtra(), ContactNotificationMessageData.class);
                    if (contactNotificationMessageData == null) {
                        return false;
                    }
                } catch (HttpException e) {
                    e.printStackTrace();
                    return false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return false;
                }

                // 被请求方已经同意，那么就是好友关系了；
                if (SealUserInfoManager.getInstance().isFriendsRelationship(contactNotificationMessage.getSourceUserId())) {
                    //说明数据库里已经有对方
                } else {
                    String nickname = contactNotificationMessageData.getSourceUserNickname();
                    // 那么可以添加到本地数据库
                    Friend friend = new Friend(contactNotificationMessage.getSourceUserId(), nickname, null, null, null, null, null, null,CharacterParser.getInstance().getSpelling(nickname), null);
                    SealUserInfoManager.getInstance().addFriend(friend);
                }
            }
        }
        return false;
    }
    /**
     * Asks the package manager which activity answers a MAIN intent with the HOME category, that
     * is, the current launcher.
     */
    public String getLauncherPackageName(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        final ResolveInfo res = context.getPackageManager().resolveActivity(intent, 0);
        // No resolved activity, or one without activityInfo, yields an empty string rather than
        // null.
        if (res == null || res.activityInfo == null) {
            return "";
        }
        if (res.activityInfo.packageName.equals("android")) {
            // 有多个桌面程序存在，且未指定默认项时；
            return "";
        } else {
            return res.activityInfo.packageName;
        }
    }

}
