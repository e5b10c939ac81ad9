package cn.elrivia.com.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of the course, video and replay screens. Its progress bar is public as seekBar,
 * so a screen can take over drags (ClassDetailsActivity blocks fast-forward on unfinished chapters).
 */
public class MyPlayer extends StandardGSYVideoPlayer {
    public SeekBar seekBar;

    public MyPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
        seekBar = mProgressBar;
    }

    public MyPlayer(Context context) {
        super(context);
        seekBar = mProgressBar;
    }

    public MyPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = mProgressBar;
    }
}
