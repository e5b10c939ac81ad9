// Stand-in for the RongCloud IM SDK's ImageMessage: an image message body (thumbnail and image URIs).
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
    private final Uri remoteUri;

    private ImageMessage(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    /** The kit shows no images, so the thumbnail and the full-size flag are not kept. */
    public static ImageMessage obtain(Uri thumbUri, Uri uri, boolean full) {
        return new ImageMessage(uri);
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public String toString() {
        return "[图片]";
    }
}
