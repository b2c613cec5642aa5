// Stand-in for GSYVideoPlayer's player view (library not served by Maven Central): called members
// only. A frame with a start button, title, back and fullscreen buttons, a cover layout, a bottom
// bar with a seek bar, and the subclass's getLayoutId() inflated on top. Playback runs in the
// stand-in GSYVideoManager; the view reports prepare, start/stop/resume clicks, seeks, fullscreen
// and completion to its GSYSampleCallBack as (url, title, player). Its start, back and fullscreen
// buttons show plain solid squares, each in its own colour.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.io.File;

/**
 * Keeps a small state machine for one view: the start button moves it from NORMAL, ERROR or
 * AUTO_COMPLETE to PREPAREING, the manager's onPrepared moves it to PLAYING, and later clicks
 * toggle between PLAYING and PAUSE. Pause, resume, release and duration act on the shared manager
 * only while this view is the manager's listener. A fullscreen copy takes over that role until
 * closeFullWindow hands it back.
 */
public class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected SeekBar mProgressBar;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mHadPlay;
    protected boolean mCache;
    protected File mCachePath;
    protected String mOriginUrl;
    protected String mUrl;
    protected String mTitle;
    protected long mCurrentPosition;
    protected long mSeekOnStart;
    protected GSYSampleCallBack mVideoAllCallBack;

    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mOriginPlayer;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mProgressTimer = new Runnable() {
        @Override
        public void run() {
            if (mProgressBar != null && getDuration() > 0) {
                int progress = (int) (100L * getCurrentPositionWhenPlaying() / getDuration());
                mProgressBar.setProgress(progress);
                mBottomProgressBar.setProgress(progress);
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        LinearLayout top = new LinearLayout(context);
        mBackButton = new ImageView(context);
        mBackButton.setTag("back");
        mBackButton.setImageDrawable(button(0xFFFFFFFF));
        mTitleTextView = new TextView(context);
        top.addView(mBackButton);
        top.addView(mTitleTextView);
        addView(top);
        ImageView start = new ImageView(context);
        start.setTag("start");
        start.setContentDescription("start");
        start.setImageDrawable(button(0xFF43A047));
        start.setOnClickListener(v -> clickStartIcon());
        mStartButton = start;
        addView(start, new LayoutParams(96, 96, android.view.Gravity.CENTER));
        LinearLayout bottom = new LinearLayout(context);
        mProgressBar = new SeekBar(context);
        mProgressBar.setTag("progress");
        mProgressBar.setMax(100);
        mProgressBar.setOnSeekBarChangeListener(this);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setTag("fullscreen");
        mFullscreenButton.setImageDrawable(button(0xFFBDBDBD));
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(mFullscreenButton);
        mBottomContainer = bottom;
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 4, android.view.Gravity.BOTTOM));
        mLockScreen = new ImageView(context);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen);
        setOnClickListener(v -> onClickUiToggle());
    }

    /** The stand-in's art for a button: a plain 24 dp square in its own colour. */
    private Drawable button(int color) {
        GradientDrawable square = new GradientDrawable();
        square.setColor(color);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        square.setSize(size, size);
        return square;
    }

    /**
     * Returns 0 here, so init inflates no layout unless a subclass overrides this; in the library,
     * each player view supplies its own layout that holds its controls.
     */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mOriginUrl = url;
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) {
            mCurrentState = CURRENT_STATE_NORMAL;
        }
        return true;
    }

    public void setSeekOnStart(long seekOnStart) {
        mSeekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void startPlayLogic() {
        if (mUrl == null) {
            mCurrentState = CURRENT_STATE_ERROR;
            return;
        }
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        getGSYVideoManager().prepare(this, mUrl, mSeekOnStart);
        mSeekOnStart = 0;
    }

    /** Called by the manager once the source is open. */
    public void onPrepared() {
        mCurrentState = CURRENT_STATE_PLAYING;
        mHadPlay = true;
        getGSYVideoManager().start();
        mHandler.removeCallbacks(mProgressTimer);
        mHandler.post(mProgressTimer);
        onSurfaceUpdated(null);
        startAfterPrepared();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mOriginUrl, mTitle, this);
    }

    public void startAfterPrepared() {
        changeUiToPlayingShow();
    }

    /** Called by the manager when the source has played to its end. */
    public void onAutoCompletion() {
        mCurrentState = CURRENT_STATE_AUTO_COMPLETE;
        mCurrentPosition = getGSYVideoManager().getCurrentPosition();
        cancelProgressTimer();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        changeUiToNormal();
    }

    /** Called when the manager releases every video. */
    public void onCompletion() {
        mCurrentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    private void clickStartIcon() {
        boolean full = isIfCurrentIsFullscreen();
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR
                || mCurrentState == CURRENT_STATE_AUTO_COMPLETE || mCurrentState == -1) {
            if (mUrl == null) {
                if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, this);
                return;
            }
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, this);
            startPlayLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (mVideoAllCallBack != null) {
                if (full) mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, this);
                else mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this);
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) {
                if (full) mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, this);
                else mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this);
            }
            onVideoResume();
        }
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING || !isCurrentMediaListener()) return;
        getGSYVideoManager().pause();
        mCurrentPosition = getGSYVideoManager().getCurrentPosition();
        mCurrentState = CURRENT_STATE_PAUSE;
        cancelProgressTimer();
    }

    public void onVideoResume() {
        if (mCurrentState != CURRENT_STATE_PAUSE || !isCurrentMediaListener()) return;
        getGSYVideoManager().start();
        mCurrentState = CURRENT_STATE_PLAYING;
        mHandler.post(mProgressTimer);
    }

    public void release() {
        if (isCurrentMediaListener()) getGSYVideoManager().releaseMediaPlayer();
        mCurrentState = CURRENT_STATE_NORMAL;
        cancelProgressTimer();
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public int getDuration() {
        return isCurrentMediaListener() ? (int) getGSYVideoManager().getDuration() : 0;
    }

    public int getCurrentPositionWhenPlaying() {
        if (isCurrentMediaListener() && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return (int) getGSYVideoManager().getCurrentPosition();
        }
        return (int) mCurrentPosition;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return (GSYVideoPlayer) mFullPlayer;
    }

    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    protected void onClickUiToggle() {
        if (mBottomContainer.getVisibility() == VISIBLE) {
            hideAllWidget();
        } else {
            setViewShowState(mBottomContainer, VISIBLE);
            setViewShowState(mStartButton, VISIBLE);
        }
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void hideAllWidget() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void cancelProgressTimer() {
        mHandler.removeCallbacks(mProgressTimer);
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            else mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
        }
        if (mHadPlay) getGSYVideoManager().seekTo((long) seekBar.getProgress() * getDuration() / 100);
    }

    /** Shows a fullscreen copy of this player over the activity's content; playback moves to it. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored, so no system bars are hidden, unlike the
        // library's fullscreen, which hides them as asked.
        Activity activity = activityOf(context);
        GSYBaseVideoPlayer full = copy(true);
        if (activity != null) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mFullPlayer = full;
        full.mOriginPlayer = this;
        if (isCurrentMediaListener()) getGSYVideoManager().setListener(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, full);
        return full;
    }

    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The size and both bar flags are ignored, and the copy is returned without being added to
        // any view or told to play, unlike the library, which shows a small floating copy of the
        // player over the activity.
        return copy(false);
    }

    private GSYBaseVideoPlayer copy(boolean fullFlag) {
        GSYBaseVideoPlayer player;
        try {
            player = getClass().getConstructor(Context.class, Boolean.class).newInstance(getContext(), fullFlag);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        player.setUp(mOriginUrl, mCache, mCachePath, mTitle);
        player.mCurrentState = mCurrentState;
        player.mHadPlay = mHadPlay;
        player.mCurrentPosition = mCurrentPosition;
        player.mVideoAllCallBack = mVideoAllCallBack;
        return player;
    }

    /** Closes the fullscreen copy shown over this context's activity, returning playback to its origin. */
    public static boolean closeFullWindow(Context context) {
        Activity activity = activityOf(context);
        GSYBaseVideoPlayer current = GSYVideoManager.instance().listener();
        if (activity == null || current == null || current.mOriginPlayer == null) return false;
        GSYBaseVideoPlayer origin = current.mOriginPlayer;
        ViewGroup parent = (ViewGroup) current.getParent();
        if (parent != null) parent.removeView(current);
        origin.mFullPlayer = null;
        origin.mCurrentState = current.mCurrentState;
        origin.mCurrentPosition = current.mCurrentPosition;
        GSYVideoManager.instance().setListener(origin);
        return true;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
