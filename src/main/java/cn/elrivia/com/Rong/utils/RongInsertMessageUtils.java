/*
 * Writes chat messages straight into the local RongIM history of a private conversation without
 * sending them. Outgoing (right) messages carry a sent status, which is fixed to SENT or chosen by
 * the caller. Incoming (left) messages use the peer id as both target and sender. Every path turns
 * a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds through getStringToDate. The variants
 * that take a Message dispatch on text, image or voice content and ignore any other type. The
 * thumbnail-URL image variants download with Glide on a new thread first, so their insert happens
 * later and reports nothing to the caller.
 */
package cn.elrivia.com.Rong.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;

/**
 * <pre>
 *     desc  : 插入本地消息的Util
 * </pre>
 */

public class RongInsertMessageUtils {

    /**
     * Values for the int isLeft argument of insertImage and insertVoice: LEFT inserts an incoming
     * message, RIGHT an outgoing one, and any other value inserts nothing.
     */
    public static final int LEFT = 1;
    public static final int RIGHT = 2;

    /**
     * @param targetId  消息目标id
     * @param message   发送的消息体
     * @param sendtime  发送时间 yyyy-MM-dd HH:mm:ss
     */
    public static void insertMessage(String targetId, io.rong.imlib.model.Message message, String sendtime) {
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        // The three branches differ only in the cast; each inserts an outgoing message already
        // marked SENT, and content of any other type is skipped without notice.
        if (message.getContent() instanceof TextMessage) {
            TextMessage messageContent = (TextMessage) message.getContent();
            // The final null is the callback argument, so the caller is not told whether the
            // insert succeeded.
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, messageContent, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        } else if (message.getContent() instanceof ImageMessage) {
            ImageMessage messageContent = (ImageMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, messageContent, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        } else if (message.getContent() instanceof VoiceMessage) {
            VoiceMessage messageContent = (VoiceMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, Message.SentStatus.SENT, messageContent, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        }
    }

    /**
     * @param targetId  消息目标id
     * @param message   发送的消息体
     * @param sendtime  发送时间 yyyy-MM-dd HH:mm:ss
     * @param sendState 消息发送的状态
     */
    public static void insertRightMessage(String targetId, io.rong.imlib.model.Message message, Message.SentStatus sendState, String sendtime) {
        // Same dispatch as insertMessage, except that the caller supplies the sent status instead
        // of SENT.
        if (message.getContent() instanceof TextMessage) {
            TextMessage messageContent = (TextMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, sendState, messageContent, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        } else if (message.getContent() instanceof ImageMessage) {
            ImageMessage messageContent = (ImageMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, sendState, messageContent, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        } else if (message.getContent() instanceof VoiceMessage) {
            VoiceMessage messageContent = (VoiceMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, sendState, messageContent, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        }
    }


    /**
     * @param targetId     消息目标id
     * @param imageMessage 发送的消息体
     * @param sendState    消息发送的状态
     * @param sendtime     发送时间 yyyy-MM-dd HH:mm:ss
     */
    public static void insertImageMessage(String targetId, ImageMessage imageMessage, Message.SentStatus sendState, String sendtime) {
        // No type dispatch here: the ImageMessage is stored as given, with the caller's status and
        // a timestamp parsed from sendtime.
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, sendState, imageMessage, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
    }

    /**
     * @param targetId     消息目标id
     * @param voiceMessage 发送的消息体
     * @param sendState    消息发送的状态
     * @param sendtime     发送时间 yyyy-MM-dd HH:mm:ss
     */
    public static void insertVoiceMessage(String targetId, VoiceMessage voiceMessage, Message.SentStatus sendState, String sendtime) {
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, targetId, sendState, voiceMessage, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
    }


    /**
     * @param context 上下文
     * @param isLeft  1插入左侧消息,2插入右侧消息
     * @param thub    缩略图
     * @param url     高清图
     * @param userid  目标id
     * @param sendtime 消息发送的时间
     */
    public static void insertImage(final Context context, final int isLeft, final String thub, final String url, final String userid, final String sendtime) {
        // The thumbnail download below blocks until it finishes, so it runs on a fresh Thread;
        // this method returns at once, and the message appears only after the download, or not at
        // all if the download throws.
        new Thread() {
            @Override
            public void run() {
                try {
                    // downloadOnly at SIZE_ORIGINAL fetches the thumbnail into Glide's disk cache,
                    // and get() waits for the resulting File; Glide rejects such blocking calls on
                    // the main thread.
                    File localFile = Glide.with(context).load(thub).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    // The cached local thumbnail becomes the preview URI and the remote url the
                    // full image, with true passed as the full-image flag.
                    ImageMessage file = ImageMessage.obtain(Uri.parse("file://" + localFile.getAbsolutePath()), Uri.parse(url), true);
                    // LEFT inserts an incoming message with userid as both target and sender, and
                    // RIGHT an outgoing one marked SENT; for any other value the download still
                    // happens but nothing is inserted.
                    if (isLeft == LEFT) {
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, userid, userid, receivedStatus, file, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
                    } else if (isLeft == RIGHT) {
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userid, Message.SentStatus.SENT, file, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
                    }

                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    /**
     * @param userid   用户id
     * @param isLeft   1插入左侧消息,2插入右侧消息
     * @param file     本地语音
     * @param duration 语音长度
     * @param sendtime 消息发送的时间
     */
    public static void insertVoice(String userid, int isLeft, Uri file, int duration, String sendtime) {
        VoiceMessage content = VoiceMessage.obtain(file, duration);
        // Unlike insertImage this runs synchronously on the caller's thread, since no download is
        // needed before building the VoiceMessage.
        if (isLeft == LEFT) {
            Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
            RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, userid, userid, receivedStatus, content, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        } else if (isLeft == RIGHT) {
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userid, Message.SentStatus.SENT, content, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        }

    }

    /**
     * 插入本地-左侧文本消息(文本消息)
     * @param userid       用户ID
     * @param text         文本内容
     * @param receivedStatus 消息接收状态
     * @param sendtime     消息发送时间 yyyy-MM-dd HH:mm:ss
     */
    public static void insertLeftTextMessage(String userid, String text, Message.ReceivedStatus receivedStatus, String sendtime) {
        // Inserted as incoming, with userid as both the conversation target and the sender id, and
        // the caller's received status.
        TextMessage textMsg = TextMessage.obtain(text);
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, userid, userid, receivedStatus, textMsg, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
    }

    /**
     * 插入本地-右侧文本消息(文本消息)
     * @param userid       用户ID
     * @param text         文本内容
     * @param sendState    消息发送状态
     * @param sendtime     消息发送时间 yyyy-MM-dd HH:mm:ss
     */
    public static void insertRightTextMessage(String userid, String text, Message.SentStatus sendState, String sendtime) {
        // Outgoing counterpart of insertLeftTextMessage, with the sent status chosen by the
        // caller.
        TextMessage textMsg = TextMessage.obtain(text);
        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userid, sendState, textMsg, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
    }



    /**
     * 插入本地-右侧消息(文本、图片、语音)
     * @param userid       用户ID
     * @param message      消息体
     * @param sendState    消息发送状态
     * @param sendtime     消息发送时间 yyyy-MM-dd HH:mm:ss
     */
    public static void insertRightTextMessage(String userid, io.rong.imlib.model.Message message, Message.SentStatus sendState, String sendtime) {
        // This overload is picked when a Message is passed instead of a String; despite its name
        // it also handles image and voice content, exactly like insertRightMessage.
        if (message.getContent() instanceof TextMessage) {
            TextMessage text = (TextMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userid, sendState, text, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        } else if (message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userid, sendState, image, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        } else if (message.getContent() instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
            RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userid, sendState, voiceMessage, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
        }
    }


    /**
     * @param context  上下文
     * @param align    left:左 right:右
     * @param thub     预览图
     * @param url      高清图
     * @param userid   用户ID
     * @param sendtime 消息发送时间 yyyy-MM-dd HH:mm:ss
     */
    public static void insertImage(final Context context, final String align, final String thub, final String url, final String userid, final String sendtime) {
        // Same flow as the int-based insertImage, including the background thread and blocking
        // download, but the side is chosen by the align string.
        new Thread() {
            @Override
            public void run() {
                try {
                    File localFile = Glide.with(context).load(thub).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                    ImageMessage file = ImageMessage.obtain(Uri.parse("file://" + localFile.getAbsolutePath()), Uri.parse(url), true);
                    // The comparison is exact and case-sensitive, so "Left" or "RIGHT" download
                    // the image and then insert nothing.
                    if (align.equals("left")) {
                        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
                        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, userid, userid, receivedStatus, file, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
                    } else if (align.equals("right")) {
                        RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userid, Message.SentStatus.SENT, file, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
                    }
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();


    }

    /**
     * 插入本地图片
     * @param context  上下文
     * @param align    left:左 right:右
     * @param file     本地文件
     * @param userid   目标id
     * @param sendtime 消息发送时间 yyyy-MM-dd HH:mm:ss
     */
    public static void insertImage(final Context context, final String align, final File file, final String userid, final String sendtime) {
        {
            // No download here: the same local file URI serves as both preview and full image, and
            // the insert runs on the calling thread.
            ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + file.getAbsolutePath()), Uri.parse("file://" + file.getAbsolutePath()), true);
            // Any align other than exactly "left" or "right" inserts nothing.
            if (align.equals("left")) {
                Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
                RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, userid, userid, receivedStatus, imageMessage, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
            } else if (align.equals("right")) {
                RongIM.getInstance().insertOutgoingMessage(Conversation.ConversationType.PRIVATE, userid, Message.SentStatus.SENT, imageMessage, getStringToDate(sendtime, "yyyy-MM-dd HH:mm:ss"), null);
            }

        }
    }


    /**
     * 将字符串转为时间戳，为空时返回当前时间
     */
    public static long getStringToDate(String dateString, String pattern) {
        // A new SimpleDateFormat is built for each call because the class is not thread-safe, and
        // insertImage calls this from background threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        // date starts as the current time, so both the empty-input return and a failed parse fall
        // back to now.
        Date date = new Date();
        // TextUtils.isEmpty is true for null as well as for "", so either one gives the current
        // time.
        if (TextUtils.isEmpty(dateString)) {
            return date.getTime();
        }
        try {
            // parse reads the text in the device's default time zone and stops once the pattern is
            // satisfied, ignoring trailing characters; on ParseException date keeps the current
            // time.
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

}
