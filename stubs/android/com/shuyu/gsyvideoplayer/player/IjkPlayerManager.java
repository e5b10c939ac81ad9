// Stand-in for GSYVideoPlayer's IjkPlayerManager: the stand-in player uses android.media.MediaPlayer, which has no log level.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
    public static void setLogLevel(int logLevel) {
    }
}
