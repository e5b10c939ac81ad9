// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (a renderer): a plain player view on android.media.MediaPlayer.
// It has a start button, a progress bar (0-100) and a fullscreen button, and gives the callbacks the app listens to.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.IOException;

public class StandardGSYVideoPlayer extends FrameLayout {
    private static final int IDLE = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3, COMPLETE = 4;

    protected SeekBar mProgressBar;
    protected ImageView mStartButton;
    private ImageView mFullscreenButton;

    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private int state = IDLE;
    private int buffered;
    private String url;
    private String title;
    private VideoAllCallBack callBack;
    private GSYVideoProgressListener progressListener;
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;

    /** Reports progress at each whole second of playback while playing. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != PLAYING) return;
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            int progress = duration > 0 ? (int) (position * 100L / duration) : 0;
            if (!mProgressBar.isPressed()) mProgressBar.setProgress(progress);
            if (progressListener != null) progressListener.onProgress(progress, buffered, position, duration);
            postDelayed(this, 1000 - position % 1000);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * fullFlag is ignored in this stub; the library's player uses it to mark the instance that
     * serves as the fullscreen copy.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        SurfaceView surface = new SurfaceView(context);
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (player != null) player.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (player != null) player.setDisplay(null);
            }
        });
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> clickStart());
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x66000000);
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (callBack != null) {
                    if (isFullscreen()) callBack.onClickSeekbarFullscreen(url, title);
                    else callBack.onClickSeekbar(url, title);
                }
                seekTo((long) seekBar.getProgress() * getDuration() / 100);
            }
        });
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(mFullscreenButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Sets the video to play; a video already playing stops. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        stopPlayer();
        this.url = url;
        this.title = title;
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    /** Prepares the video set by setUp and plays it once prepared. */
    public void startPlayLogic() {
        stopPlayer();
        if (callBack != null) callBack.onStartPrepared(url, title);
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            if (callBack != null) callBack.onPrepared(url, title);
            play();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            buffered = percent;
            mProgressBar.setSecondaryProgress(percent);
        });
        player.setOnCompletionListener(mp -> {
            state = COMPLETE;
            removeCallbacks(tick);
            mProgressBar.setProgress(100);
            mStartButton.setImageResource(android.R.drawable.ic_media_play);
            if (callBack != null) callBack.onAutoComplete(url, title);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            playError();
            return true;
        });
        if (surfaceHolder != null) player.setDisplay(surfaceHolder);
        try {
            player.setDataSource(url);
            player.prepareAsync();
            state = PREPARING;
        } catch (IOException | RuntimeException e) {
            playError();
        }
    }

    private void playError() {
        stopPlayer();
        if (callBack != null) callBack.onPlayError(url, title);
    }

    private void play() {
        player.start();
        state = PLAYING;
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
        removeCallbacks(tick);
        postDelayed(tick, 1000 - player.getCurrentPosition() % 1000);
    }

    private void clickStart() {
        if (url == null || url.isEmpty()) {
            if (callBack != null) callBack.onClickStartError(url, title);
        } else if (state == PLAYING) {
            onVideoPause();
            if (callBack != null) {
                if (isFullscreen()) callBack.onClickStopFullscreen(url, title);
                else callBack.onClickStop(url, title);
            }
        } else if (state == PAUSED) {
            play();
            if (callBack != null) {
                if (isFullscreen()) callBack.onClickResumeFullscreen(url, title);
                else callBack.onClickResume(url, title);
            }
        } else if (state != PREPARING) {
            if (callBack != null) callBack.onClickStartIcon(url, title);
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (state != PLAYING) return;
        player.pause();
        state = PAUSED;
        removeCallbacks(tick);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** The player showing now; this stand-in goes fullscreen itself, so always this view. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public View getStartButton() {
        return mStartButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Length in ms, 0 until prepared. */
    public int getDuration() {
        return state >= PLAYING ? player.getDuration() : 0;
    }

    public void seekTo(long position) {
        if (state >= PLAYING) player.seekTo((int) position);
    }

    /** Stops and frees the player. */
    public void release() {
        stopPlayer();
    }

    private void stopPlayer() {
        removeCallbacks(tick);
        if (player != null) {
            player.release();
            player = null;
        }
        state = IDLE;
        buffered = 0;
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
    }

    private boolean isFullscreen() {
        return normalParent != null;
    }

    /** Moves this view over the whole window (statusBar: hides the status bar); called again, moves it back. */
    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        if (!isFullscreen()) {
            normalParent = (ViewGroup) getParent();
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            normalParent.removeView(this);
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (callBack != null) callBack.onEnterFullscreen(url, title);
        } else {
            ((ViewGroup) getParent()).removeView(this);
            normalParent.addView(this, normalIndex, normalParams);
            normalParent = null;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (callBack != null) callBack.onQuitFullscreen(url, title);
        }
    }
}
