// Stand-in for the RongCloud IM SDK's VoiceMessage: a voice message body (audio file URI and length).
package io.rong.message;

import android.net.Uri;
import android.util.Base64;

import io.rong.imlib.model.MessageContent;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class VoiceMessage extends MessageContent {
    private final Uri uri;
    private final int duration;

    private VoiceMessage(Uri uri, int duration) {
        this.uri = uri;
        this.duration = duration;
    }

    /** duration in seconds. */
    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage(uri, duration);
    }

    public Uri getUri() {
        return uri;
    }

    /** The audio of a local file URI as Base64; null if it cannot be read. */
    public String getBase64() {
        try {
            return Base64.encodeToString(Files.readAllBytes(Paths.get(uri.getPath())), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return "[语音] " + duration + "\"";
    }
}
