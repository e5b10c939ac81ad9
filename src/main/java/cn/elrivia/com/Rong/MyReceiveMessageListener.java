/*
 * Routes each incoming Rong message by its target id and content type. Messages whose target is
 * the logged-in user have their JSON extra parsed, and a non-empty question id in it sends the
 * message to RongInsertMessageUtils.insertMessage. Ids containing F or T get their private or
 * group conversation removed, and command notifications refresh the contacts list. Ordinary group
 * messages and private messages from ids containing M start server lookups whose callbacks update
 * the SealUserInfoManager store and the RongIM user and group caches. Only the self-targeted and F
 * paths return true.
 */
package cn.elrivia.com.Rong;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.elrivia.com.App;
import cn.elrivia.com.Entity.ChatGroupQueryEntity;
import cn.elrivia.com.Entity.ChatGroupinfoEntity;
import cn.elrivia.com.Entity.ChunYuTextMessageEntity;
import cn.elrivia.com.Entity.GetInfoByRongIdEntity;
import cn.elrivia.com.Entity.HomeInfoEntity;
import cn.elrivia.com.Entity.ReceiverMessageEntity;
import cn.elrivia.com.Eventbus.RefreshAdapterEvent;
import cn.elrivia.com.Eventbus.RefreshContactsListEvent;
import cn.elrivia.com.Network.BaseObserver;
import cn.elrivia.com.Network.RequestManager;
import cn.elrivia.com.Network.Response.GroupInfoResponse;
import cn.elrivia.com.Network.RxSchedulers;
import cn.elrivia.com.Network.api.ApiException;
import cn.elrivia.com.Network.callback.OnResultCallBack;
import cn.elrivia.com.Network.subscriber.HttpSubscriber;
import cn.elrivia.com.Rong.db.Friend;
import cn.elrivia.com.Rong.db.GroupMember;
import cn.elrivia.com.Rong.db.Groups;
import cn.elrivia.com.Rong.utils.RongInsertMessageUtils;
import cn.elrivia.com.Rong.utils.SealUserInfoManager;
import cn.elrivia.com.Utils.SharePrefUtil;
import cn.elrivia.com.Utils.log.LogUtil;

import com.google.gson.Gson;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Per-message state lives in fields that every onReceived call overwrites. The group info reply
 * is stored under the id its request was made for; the other asynchronous callbacks read
 * mTargetId when they run, so a message arriving in the meantime changes the id they use.
 */
public class MyReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {
    /**
     * Set true when the cached group list holds this group with a non-empty name and portrait; the
     * addLocalGroup callbacks reset it to false, and otherwise it is only logged.
     */
    private boolean isContainsGroup = false;
    /**
     * Each helper replaces this with a newly built subscriber, so only the most recent one is
     * referenced.
     */
    private HttpSubscriber mHttpSubscriber;
    /**
     * Holds the result most recently delivered to the group info callback in addLocalGroup.
     */
    private ChatGroupinfoEntity.ResultBean mResultBean;
    private Conversation.ConversationType conversationType;
    /**
     * Set true when the stored friend with this id has a non-null name and portrait; both
     * addLocalFirend callbacks reset it.
     */
    private boolean isContainsFirend = false;
    private String mTargetId;
    private List<GroupMember> mGroupMemberList;
    private List<Friend> mFriendList;

    @Override
    public boolean onReceived(final Message message, int left) {
        // Overwritten for each message before any branch runs; the T and M checks below read this
        // field rather than the message.
        mTargetId = message.getTargetId();
        conversationType = message.getConversationType();
        LogUtil.e(conversationType);
        LogUtil.e(mTargetId);
        LogUtil.e(message.getContent());
        // Messages targeted at the logged-in user's own id are handled only here and never reach
        // the removal, command or cache logic below.
        if (message.getTargetId().equals(RongIM.getInstance().getCurrentUserId())) {
            // A new Gson is created per such message, and the entity is cleared first so that a
            // content type without an extra cannot reuse the entity parsed for an earlier message.
            gson = new Gson();
            receiverMessageEntity = null;
            if (message.getContent() instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) message.getContent();
                LogUtil.e(textMessage.getExtra());
                // Gson returns null for a null extra, which the check below treats like an absent
                // question id; malformed JSON throws from fromJson and is not caught here.
                receiverMessageEntity = gson.fromJson(textMessage.getExtra(), ReceiverMessageEntity.class);
            } else if (message.getContent() instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message.getContent();
                receiverMessageEntity = gson.fromJson(imageMessage.getExtra(), ReceiverMessageEntity.class);
            } else if (message.getContent() instanceof VoiceMessage) {
                VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                receiverMessageEntity = gson.fromJson(voiceMessage.getExtra(), ReceiverMessageEntity.class);
            } else if (message.getContent() instanceof RichContentMessage) {
                RichContentMessage richContentMessage = (RichContentMessage) message.getContent();
                receiverMessageEntity = gson.fromJson(richContentMessage.getExtra(), ReceiverMessageEntity.class);
            } else {
                Log.d(ImageLoader.TAG, "onSent-其他消息，自己来判断处理");
            }
            // Without a non-empty question rong id nothing is inserted, but the message is still
            // reported as handled.
            if (receiverMessageEntity != null && !TextUtils.isEmpty(receiverMessageEntity.getQuestion_rong_id())) {
                RongInsertMessageUtils.insertMessage(receiverMessageEntity.getQuestion_rong_id(), message, "");
            }
            return true;
        }

        /**
         * 家人的聊天，收到消息后移除会话。
         */
        if (message.getTargetId().contains("F")) {
            // The F test is a substring match anywhere in the id; the removal outcome is ignored
            // and the method returns before command, group or private handling.
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, message.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
            return true;
        }

        /**
         * 命令消息：add 刷新联系人列表，delete 移除会话后刷新联系人列表
         */
        if (message.getContent() instanceof CommandNotificationMessage) {
            // Command handling does not return, so the message continues into the T, group and
            // private checks that follow.
            CommandNotificationMessage commandNotificationMessage = (CommandNotificationMessage) message.getContent();
            LogUtil.e(commandNotificationMessage.toString());
            LogUtil.e(commandNotificationMessage.getName());
            LogUtil.e(commandNotificationMessage.getData());
            if (commandNotificationMessage.getName().equals("add")) {
                EventBus.getDefault().post(new RefreshContactsListEvent());
            } else if (commandNotificationMessage.getName().equals("delete")) {
                // A delete command without data neither removes a conversation nor posts a
                // refresh.
                if (commandNotificationMessage.getData() != null) {
                    RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, commandNotificationMessage.getData(), new RongIMClient.ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });

                    // The refresh event is posted right after the removal is started, not from its
                    // callback, so subscribers may refresh before the removal completes.
                    EventBus.getDefault().post(new RefreshContactsListEvent());

                }
            }
        }

        // Any id containing T has its group conversation removed whatever the message type, and no
        // group or friend lookup runs for it.
        if (mTargetId.contains("T")) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else if (message.getContent() instanceof GroupNotificationMessage) {
            // Because this branch precedes the GROUP check, group notification messages are only
            // logged and never refresh the local group data.
            GroupNotificationMessage groupNotificationMessage = (GroupNotificationMessage) message.getContent();
            LogUtil.e(groupNotificationMessage.getOperation());
        } else if (message.getConversationType().equals(Conversation.ConversationType.GROUP)) {
            // The loop only ever sets isContainsGroup to true; for example a matching group named
            // A with an empty portrait leaves the flag unchanged. A null group list skips the
            // scan, and addLocalGroup runs either way.
            List<Groups> groups = SealUserInfoManager.getInstance().getGroups();
            mGroupMemberList = SealUserInfoManager.getInstance().getGroupMembers(message.getTargetId());
            if (groups != null) {
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).getGroupsId().equals(message.getTargetId())) {
                        if (groups.get(i).getName() != null && groups.get(i).getPortraitUri() != null) {
                            if (!groups.get(i).getName().equals("") && !groups.get(i).getPortraitUri().equals("")) {
                                LogUtil.e("groupName", groups.get(i).getName());
                                LogUtil.e("groupUri", groups.get(i).getPortraitUri());
                                isContainsGroup = true;
                            }
                        }
                    }
                }
            }
            addLocalGroup();
        } else if (conversationType.equals(Conversation.ConversationType.PRIVATE)) {

            // Private ids containing M are looked up among stored friends before addLocalFirend is
            // called, which happens whether or not a match was found.
            if (mTargetId.contains("M")) {
                mFriendList = SealUserInfoManager.getInstance().getFriends();

                for (Friend friend : mFriendList) {
                    if (friend.getUserId().equals(mTargetId)) {
                        if (friend.getName() != null && friend.getPortraitUri() != null) {
                            isContainsFirend = true;
                        }
                    }
                }
                addLocalFirend();
            } else if (mTargetId.contains("F")) {
                addFamilyInfo();
            }
        } else if (conversationType.equals(Conversation.ConversationType.SYSTEM)) {
        }
        // Every message that reaches this point, including removed T conversations and command
        // notifications, returns false.
        return false;
    }

    /**
     * 请求名片信息，更新数据
     */
    private void addFamilyInfo() {
        // The success callback builds a UserInfo from the reply's name and head image for the
        // current mTargetId, refreshes the RongIM user cache with it and broadcasts it with the
        // action.callReceiver action as the userInfo extra; errors are ignored.
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<HomeInfoEntity.ResultBean>() {

            @Override
            public void onSuccess(HomeInfoEntity.ResultBean resultBean) {
                UserInfo mUserInfo = new UserInfo(mTargetId, resultBean.getName(), Uri.parse(resultBean.getHeadimg()));
                RongIM.getInstance().refreshUserInfoCache(mUserInfo);
                Intent intent = new Intent();
                intent.setAction("action.callReceiver");
                intent.putExtra("userInfo", mUserInfo);
                App.instance.sendBroadcast(intent);
                LogUtil.e("发送成功");
            }

            @Override
            public void onError(int code, String errorMsg) {

            }

        });
    }

    /**
     * 添加好友
     */
    private void addLocalFirend() {
        // On success the reply's rong id, name and head image refresh the RongIM user cache and
        // form a Friend that is added to the store only if the friend list does not already
        // contain it; the flag is cleared on success and on error.
        mHttpSubscriber = new HttpSubscriber<>(new OnResultCallBack<GetInfoByRongIdEntity.ResultBean>() {
            @Override
            public void onSuccess(GetInfoByRongIdEntity.ResultBean resultBean) {
                LogUtil.e(resultBean.getHeadimg());
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(resultBean.getRong_id(), resultBean.getName(), Uri.parse(resultBean.getHeadimg())));
                Friend mfriend = new Friend(resultBean.getRong_id(), resultBean.getName(), Uri.parse(resultBean.getHeadimg()));
                if (!SealUserInfoManager.getInstance().getFriends().contains(mfriend)) {
                    SealUserInfoManager.getInstance().addFriend(mfriend);
                }
                isContainsFirend = false;
            }

            @Override
            public void onError(int code, String errorMsg) {
                isContainsFirend = false;
            }
        });
    }

    /**
     * 添加群组
     */
    private void addLocalGroup() {
        // Group ids containing Z are skipped entirely, so no request is made and isContainsGroup
        // keeps its value.
        if (!mTargetId.contains("Z")) {
            LogUtil.e(isContainsGroup + "isContainsGroup");
            final String groupId = mTargetId;
            // The request is chained through RxSchedulers' io_main composer; only a successful
            // reply writes anything, while a failure is just logged.
            RequestManager.getInstance().getRequestService().getchatgroupinfo(groupId).compose(RxSchedulers.<GroupInfoResponse>io_main())
                    .subscribe(new BaseObserver<GroupInfoResponse>() {
                        @Override
                        public void onSuccess(GroupInfoResponse response) {
                            LogUtil.e(response.getCode());
                            // The group is stored with the reply's group name, a fixed default
                            // portrait address and the string 1 as its last argument, and the same
                            // name and portrait refresh RongIM's group cache.
                            Groups mgroups = new Groups(groupId, response.getResult().getGroup_name(), "https://admin.example/Public/default_discussion_headimg.png", "1");
                            SealUserInfoManager.getInstance().addGroup(mgroups);
                            Group group = new Group(groupId, response.getResult().getGroup_name(), Uri.parse("https://admin.example/Public/default_discussion_headimg.png"));
                            RongIM.getInstance().refreshGroupInfoCache(group);
                            // quertGroupMember runs before the member loop; its callback, when it
                            // fires, deletes the stored members for mTargetId and re-adds its own
                            // list.
                            quertGroupMember();
                            for (GroupInfoResponse.MemberBean bean : response.getResult().getMember()) {
                                // Each member from the reply is stored with an empty last argument
                                // and also pushed into RongIM's per-group user cache with the
                                // member's name.
                                GroupMember groupMember = new GroupMember(groupId, bean.getRong_id(), bean.getName(), Uri.parse(bean.getHeadimg()), "");
                                SealUserInfoManager.getInstance().addGroupMember(groupMember);
                                GroupUserInfo info = new GroupUserInfo(groupId, bean.getRong_id(), bean.getName());
                                RongIM.getInstance().refreshGroupUserInfoCache(info);
                            }
                            isContainsGroup = false;
                        }

                        @Override
                        public void onFail(ApiException apiException) {
                            LogUtil.e(apiException.message);
                            LogUtil.e(apiException.getErrorCode());
                        }
                    });

            // A second subscriber's success callback records its result in mResultBean; its error
            // callback logs the message and clears isContainsGroup.
            mHttpSubscriber = new HttpSubscriber(new OnResultCallBack<ChatGroupinfoEntity.ResultBean>() {
                @Override
                public void onSuccess(final ChatGroupinfoEntity.ResultBean resultBean) {
                    mResultBean = resultBean;
                    resultBean.getCreatorId().equals(SharePrefUtil.getInstance().getString("jpush_id", ""));
                }

                @Override
                public void onError(int code, String errorMsg) {
                    LogUtil.e(errorMsg);
                    isContainsGroup = false;
                }
            });
        }
    }

    /**
     * 请求群成员
     */
    private void quertGroupMember() {
        // On a non-null list the stored members of mTargetId are deleted first and then re-added
        // from the reply, so the store ends up matching the reply; a null list or an error leaves
        // the stored members untouched.
        mHttpSubscriber = new HttpSubscriber(new OnResultCallBack<List<ChatGroupQueryEntity.ResultBean>>() {
            @Override
            public void onSuccess(List<ChatGroupQueryEntity.ResultBean> resultBeen) {
                if (resultBeen != null) {
                    SealUserInfoManager.getInstance().deleteGroupMembers(mTargetId);
                    for (ChatGroupQueryEntity.ResultBean bean : resultBeen) {
                        GroupMember groupMember = new GroupMember(mTargetId, bean.getId(), bean.getNickname(), Uri.parse(bean.getPortraitUri()), "");
                        SealUserInfoManager.getInstance().addGroupMember(groupMember);
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    /**
     * Recreated for each self-targeted message in onReceived.
     */
    private Gson gson;
    /**
     * Reset to null before each self-targeted parse and read only by the question id check that
     * follows it.
     */
    private ReceiverMessageEntity receiverMessageEntity;
    private ChunYuTextMessageEntity chunYuTextMessageEntity;
    private RefreshAdapterEvent refreshAdapterEvent;


}
