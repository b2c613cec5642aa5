// Stand-in for GSYVideoPlayer's shared media manager (library not served by Maven Central): called
// members only. Its "decoder" is a plain clock: every source plays for PRETEND_LENGTH_MS, the position
// runs with the main looper's clock (SystemClock.uptimeMillis) while playing, and the end of the
// source is reported to the playing view, which passes it on to its callback as completion.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {
    /** Length of every source played by this stand-in decoder. */
    public static final long PRETEND_LENGTH_MS = 60000;

    private static GSYVideoManager sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSYBaseVideoPlayer listener;
    private String url;
    private boolean playing;
    private long basePosition;
    private long startedAt;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            basePosition = getDuration();
            playing = false;
            if (listener != null) listener.onAutoCompletion();
        }
    };

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** Opens a source for a view; the view hears onPrepared on the main thread. */
    public void prepare(final GSYBaseVideoPlayer player, String url, long seekOnStart) {
        releaseMediaPlayer();
        this.listener = player;
        this.url = url;
        this.basePosition = Math.max(0, Math.min(seekOnStart, getDuration()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == player) player.onPrepared();
            }
        });
    }

    public GSYBaseVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYBaseVideoPlayer listener) {
        this.listener = listener;
    }

    public void start() {
        if (url == null || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, Math.max(0, getDuration() - basePosition));
    }

    public void pause() {
        if (!playing) return;
        basePosition = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public void seekTo(long position) {
        boolean wasPlaying = playing;
        pause();
        basePosition = Math.max(0, Math.min(position, getDuration()));
        if (wasPlaying) start();
    }

    public long getCurrentPosition() {
        if (url == null) return 0;
        long pos = playing ? basePosition + SystemClock.uptimeMillis() - startedAt : basePosition;
        return Math.min(pos, getDuration());
    }

    public long getDuration() {
        return url == null ? 0 : PRETEND_LENGTH_MS;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void releaseMediaPlayer() {
        handler.removeCallbacks(completion);
        playing = false;
        url = null;
        basePosition = 0;
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = instance().listener;
        if (player != null) player.onVideoPause();
    }

    public static void onResume() {
        GSYBaseVideoPlayer player = instance().listener;
        if (player != null) player.onVideoResume();
    }

    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        if (manager.listener != null) manager.listener.onCompletion();
        manager.releaseMediaPlayer();
        manager.listener = null;
    }

    /** Closes a fullscreen copy shown over the given activity; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        return GSYBaseVideoPlayer.closeFullWindow(context);
    }
}
