/*
 * Prepares outgoing Rong messages and logs their send results. onSend clears its cached content
 * fields and records the target id. When both target and content are non-null and the id contains
 * H or Z, it replaces the extra of a text, image, voice or rich-content message with
 * addExtraInfo's result, then returns the same message. onSent logs the content by type and
 * returns false. A separate pair of helpers checks an image path's extension and turns a Bitmap
 * into Base64 JPEG text.
 */
package cn.elrivia.com.Rong;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import cn.elrivia.com.Entity.ExtraEntity;
import cn.elrivia.com.Network.subscriber.HttpSubscriber;
import cn.elrivia.com.Utils.ToastUtils;
import cn.elrivia.com.Utils.log.LogUtil;

import io.rong.imageloader.core.ImageLoader;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

public class MySendMessageListener implements RongIM.OnSendMessageListener {
    private int messageId = 0;
    private TextMessage myTextMessage;
    private ImageMessage imageMessage;
    private VoiceMessage voiceMessage;
    private ExtraEntity extraEntity;
    /**
     * Assigned on every onSend even when null, while mTargetId is assigned only when both target
     * id and content are non-null.
     */
    private String targetId;
    private String mTargetId;
    private String imgBase64;
    private HttpSubscriber httpSubscriber;

    @Override
    public Message onSend(final Message message) {
        LogUtil.e(message.getMessageId());
        // Cleared first so these fields only ever refer to the current message's content; a type
        // that matches none of the branches leaves all three null.
        myTextMessage = null;
        imageMessage = null;
        voiceMessage = null;

        MessageContent messageContent = message.getContent();
        targetId = message.getTargetId();
        // A null target or content skips all changes and the message is returned as it came in.
        if (message.getTargetId() != null && message.getContent() != null) {

            mTargetId = message.getTargetId();
            // H and Z are substring tests, so any id containing either letter gets its extra
            // replaced and any earlier extra is lost.
            if (message.getTargetId().contains("H") || message.getTargetId().contains("Z")) {
                if (messageContent instanceof TextMessage) {
                    myTextMessage = (TextMessage) message.getContent();
                    myTextMessage.setExtra(addExtraInfo(message.getTargetId()));
                } else if (messageContent instanceof ImageMessage) {
                    imageMessage = (ImageMessage) message.getContent();
                    imageMessage.setExtra(addExtraInfo(message.getTargetId()));
                } else if (messageContent instanceof VoiceMessage) {
                    voiceMessage = (VoiceMessage) messageContent;
                    voiceMessage.setExtra(addExtraInfo(message.getTargetId()));
                    LogUtil.e(voiceMessage.getBase64());
                } else if (messageContent instanceof RichContentMessage) {
                    RichContentMessage richontentMessage = (RichContentMessage) messageContent;
                    richontentMessage.setExtra(addExtraInfo(message.getTargetId()));
                } else {
                    // Other content types pass through unchanged apart from this debug log.
                    Log.d(ImageLoader.TAG, "onSent-其他消息，自己来判断处理");
                }
            }
        }
        // The same Message object is returned, so the extras set above are carried by the content
        // that is sent.
        return message;
    }

    /**
     * 检查图片格式，格式正确则压缩
     */
    private void getImageLocal(String path) {
        File mFile = null;
        try {
            // The extension is the text after the last dot; with no dot lastIndexOf gives -1 and
            // the whole path is compared. Only all-lower or all-upper forms pass, so Jpg is
            // rejected.
            String substring = path.substring(path.lastIndexOf(".") + 1, path.length());
            LogUtil.e("subs:" + substring);
            // The path must be a URI string; on URISyntaxException mFile stays null, the extension
            // check is skipped and that null is what compactFile receives.
            mFile = new File(new URI(path));

            if (!(substring.equals("jpg") || substring.equals("JPG") ||
                    substring.equals("jpeg") || substring.equals("JPEG") ||
                    substring.equals("webp") || substring.equals("WEBP") ||
                    substring.equals("bmp") || substring.equals("BMP") ||
                    substring.equals("png") || substring.equals("PNG") ||
                    substring.equals("gif") || substring.equals("GIF"))) {
                // For display the first four split parts are dropped and /sdcard prefixed:
                // /storage/emulated/0/DCIM/a.txt splits into an empty string, storage, emulated,
                // 0, DCIM and a.txt, giving /sdcard/DCIM/a.txt.
                String[] split = mFile.getAbsolutePath().split("/");
                String mName = "/sdcard";
                for (int i = 4; i < split.length; i++) {
                    mName = mName + "/" + split[i];
                }
                ToastUtils.showLongToast("图片格式有误，请检查：" + mName);
                return;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        compactFile(mFile);
    }

    private void compactFile(File mFile) {
    }

    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 20 on the 0 to 100 JPEG scale trades image quality for a shorter string;
        // Base64.DEFAULT output includes line breaks.
        bit.compress(Bitmap.CompressFormat.JPEG, 20, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        LogUtil.e("onsent" + message.getMessageId());
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)) {
                //不在聊天室
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                //不在讨论组
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                //不在群组
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
                //你在他的黑名单中
            }
        }

        // Logging by content type runs for every sent message, whether or not the send failed.
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) messageContent;
            LogUtil.e("onSent-TextMessage:" + textMessage.getContent());
        } else if (messageContent instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;
            LogUtil.e("onSent-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (messageContent instanceof VoiceMessage) {//语音消息
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;
            LogUtil.e("onSent-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (messageContent instanceof RichContentMessage) {//图文消息
            RichContentMessage richContentMessage = (RichContentMessage) messageContent;
            LogUtil.e("onSent-RichContentMessage:" + richContentMessage.getContent());
        } else {
            Log.d(ImageLoader.TAG, "onSent-其他消息，自己来判断处理");
        }
        return false;
    }


    private String addExtraInfo(String targetId) {
        return "";
    }

}
