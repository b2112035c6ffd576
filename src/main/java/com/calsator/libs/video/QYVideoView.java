package com.calsator.libs.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.calsator.libs.R;

/**
 * The ads' video player: a VideoView with a cover image, telling a VideoListener how playback goes.
 * The static calls act on the player that played last.
 */
public class QYVideoView extends FrameLayout {
    public static QYVideoView current;
    public final VideoView videoView;
    public final ImageView coverView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public VideoListener listener = new VideoListener() {
    };
    public MediaPlayer player;
    public boolean soundOn = true;
    public boolean completed;

    public final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (videoView.isPlaying()) {
                int duration = Math.max(videoView.getDuration(), 1);
                int position = videoView.getCurrentPosition();
                listener.onProgress(position * 100 / duration, position / 1000, duration / 1000);
            }
            handler.postDelayed(this, 1000);
        }
    };

    public QYVideoView(Context context) {
        this(context, null);
    }

    public QYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.qys_my_video_view, this, true);
        videoView = new VideoView(context);
        ((FrameLayout) findViewById(R.id.video_container)).addView(videoView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        coverView = findViewById(R.id.iv_conver);
        findViewById(R.id.bn_start).setVisibility(GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    public void setUp(String url, VideoListener videoListener) {
        listener = videoListener;
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                setSoundOn(soundOn);
                listener.onPrepared();
                listener.onVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
                listener.onVideoLoadSuccess();
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                listener.onInfo(what, extra);
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                completed = true;
                handler.removeCallbacks(ticker);
                int duration = videoView.getDuration() / 1000;
                listener.onProgress(100, duration, duration);
                listener.onComplete();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                handler.removeCallbacks(ticker);
                listener.onError("video error " + what + "/" + extra);
                return true;
            }
        });
    }

    public void startPlay() {
        current = this;
        completed = false;
        coverView.setVisibility(GONE);
        videoView.start();
        listener.onShow();
        listener.onStart();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    public ImageView getConverView() {
        return coverView;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void setSoundOn(boolean on) {
        soundOn = on;
        if (player != null) {
            try {
                player.setVolume(on ? 1f : 0f, on ? 1f : 0f);
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public static void pausePlayer() {
        if (current != null && current.videoView.isPlaying()) {
            current.videoView.pause();
            current.handler.removeCallbacks(current.ticker);
            current.listener.onPause();
        }
    }

    public static void resumePlayer() {
        if (current != null && !current.completed && !current.videoView.isPlaying()) {
            current.startPlay();
        }
    }

    public static void releasePlayer() {
        if (current != null) {
            current.handler.removeCallbacks(current.ticker);
            current.videoView.stopPlayback();
            current = null;
        }
    }

    /**
     * True when a playing video took the back press (it is paused).
     */
    public static boolean handleBackPress() {
        if (current != null && current.videoView.isPlaying()) {
            pausePlayer();
            return true;
        }
        return false;
    }
}
