/*
 * Extends the GSY standard player with a cover image, a quality-switch list and a cap on seeking
 * forward. Callers load the cover and then call the list version of setUp, which plays the entry
 * at mSourcePosition. The switch label opens SwitchVideoTypeDialog, and the chosen entry restarts
 * playback from its url at the saved position. maxTime only grows and limits where
 * onStopTrackingTouch lets the user seek. Going fullscreen copies the cover, download flag, list
 * and limit into the new player instance.
 */
package com.rallevel.resourcecenter.utils.video;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.squareup.picasso.Picasso;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.bean.SwitchVideoModel;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 带封面、清晰度切换和拖动限制的播放器
 * 继承式的实现方式
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Set when the user taps the screen and cleared in changeUiToNormal. While it is false, the
     * playing and buffering states hide the bottom bar and start button.
     */
    protected boolean byStartedClick;
    ImageView mCoverImage;
    String mCoverOriginUrl;
    int mDefaultRes;
    TextView mDownload;
    private boolean showDownload;
    private TextView mSwitchSize;
    /**
     * Index into mUrlList of the quality now playing. It starts at 0 and changes only after a
     * switch in showSwitchDialog.
     */
    private int mSourcePosition = 0;
    private List<SwitchVideoModel> mUrlList = new ArrayList<>();

    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        mSwitchSize = (TextView) findViewById(R.id.switchSize);
        mDownload = (TextView) findViewById(R.id.download);
        // Shows the cover only before playback has produced frames: in the unset (-1), normal or
        // error state.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        mSwitchSize.setOnClickListener(view -> showSwitchDialog());
        // The download label does no downloading itself. It only posts a "ykt_start_download"
        // event on the default EventBus for a subscriber to handle.
        mDownload.setOnClickListener(view -> {
            MessageEvent messageEvent=new MessageEvent();
            messageEvent.setKey("ykt_start_download");
            EventBus.getDefault().post(messageEvent);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.res_video_layout_cover;
    }

    @Override
    protected void onClickUiToggle() {
        // When fullscreen and the screen is locked, a tap only reveals the lock button. It does
        // not toggle the other controls or set byStartedClick.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;
        super.onClickUiToggle();
    }

    /**
     * 封面布局只允许设置为显示，不随其他控件隐藏
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // Hide requests from the base class are ignored for the cover. Only onSurfaceUpdated hides
        // it, by calling setVisibility directly.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    /**
     * 画面开始更新后隐藏封面
     */
    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // The first surface update means real frames are drawing, so the cover is hidden at that
        // point.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer sampleCoverVideo = super.startWindowFullscreen(context, actionBar, statusBar);
        // The base class creates the fullscreen player from this class's layout, so the cast
        // holds. It starts empty, so the state below must be copied across.
        SampleCoverVideo gsyVideoPlayer = (SampleCoverVideo) sampleCoverVideo;
        gsyVideoPlayer.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        gsyVideoPlayer.showDownload(showDownload);
        gsyVideoPlayer.mUrlList = this.mUrlList;
        gsyVideoPlayer.mSwitchSize.setText(mUrlList.get(mSourcePosition).getName());
        // The new player's maxTime starts at 0, so setMaxTime copies any positive limit.
        gsyVideoPlayer.setMaxTime(maxTime);
        return sampleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // In the small window the start button is hidden and its reference dropped, so later code
        // on that instance sees it as null.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;

        return sampleCoverVideo;
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    /**
     * 加载封面图
     *
     * @param url             封面地址
     * @param defaultRes      默认图
     */
    public void loadCoverImage(String url, int defaultRes) {
        mCoverOriginUrl = url;
        mDefaultRes = defaultRes;
        // An empty url leaves the cover unchanged. defaultRes is only stored, for the fullscreen
        // copy.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(getContext().getApplicationContext())
                    .load(url)
                    .into(mCoverImage);
        }
    }
    /**
     * Measured in seconds, since it is compared with the seek time divided by 1000.
     * Integer.MAX_VALUE turns the seek limit off.
     */
    private int maxTime=0;//记录最大观看进度
    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        // Only raises the limit. For example, with maxTime at 120, setMaxTime(90) is ignored and
        // setMaxTime(150) stores 150.
        if (this.maxTime<maxTime){
            this.maxTime = maxTime;
            Log.e("onStopTrackingTouch: ", maxTime+",");
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            if (isIfCurrentIsFullscreen()) {
                Debuger.printfLog("onClickSeekbarFullscreen");
                mVideoAllCallBack.onClickSeekbarFullscreen(mOriginUrl, mTitle, this);
            } else {
                Debuger.printfLog("onClickSeekbar");
                mVideoAllCallBack.onClickSeekbar(mOriginUrl, mTitle, this);
            }
        }
        if (getGSYVideoManager() != null && mHadPlay) {
            try {
                // The seek bar runs from 0 to 100, so the target in milliseconds is a share of the
                // duration. For example, progress 50 on a 600000 ms video gives 300000.
                int time = seekBar.getProgress() * getDuration() / 100;
                if(maxTime==Integer.MAX_VALUE){
                    getGSYVideoManager().seekTo(time);
                    ScreenManager.videoSeek(time/1000f);
                }else if(maxTime<time/1000){
                    getGSYVideoManager().seekTo(maxTime*1000);
                    // ScreenManager always receives seconds: here the int limit, elsewhere
                    // time/1000f.
                    ScreenManager.videoSeek(maxTime); //当前播放停留的秒数
                    ToastUtil.showLong("未学完的课件禁止拖动");
                    Log.e("onStopTrackingTouch: ",maxTime+"");
                }else{
                    getGSYVideoManager().seekTo(time);
                    ScreenManager.videoSeek(time/1000f); //当前播放停留的秒数
                }

                Log.e("onStopTrackingTouch: ",maxTime+"");
            } catch (Exception e) {
                Debuger.printfWarning(e.toString());
            }
        }
    }


    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Once prepared, the controls are hidden and only the thin bottom progress bar stays
        // visible.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    public void showDownload(boolean showDownload) {
        this.showDownload = showDownload;
        // GONE rather than INVISIBLE, so the hidden label takes no space in the layout.
        mDownload.setVisibility(showDownload ? VISIBLE : GONE);
    }

    /**
     * 切换清晰度需要在startPlayLogic之前，
     * 调用默认的setUp
     *
     * @param url         播放url列表
     * @param cacheWithPlay    是否边播边缓存
     * @param cachePath        标题
     * @return 默认setUp的结果
     */
    public boolean setUp(List<SwitchVideoModel> url, boolean cacheWithPlay, String cachePath) {
        // The list must not be null or empty. The guard only protects the label, and url.get below
        // still indexes the list.
        this.mUrlList = url;
        if (this.mUrlList != null && this.mUrlList.size() > 0) {
            mSwitchSize.setText(this.mUrlList.get(mSourcePosition).getName());
        }
        // Delegates to the base setUp with the url at the current position, which is 0 unless a
        // switch has happened.
        return setUp(url.get(mSourcePosition).getUrl(), cacheWithPlay, cachePath);
    }

    private void showSwitchDialog() {
        // Switching is offered only after playback has started once and when there are entries to
        // choose from.
        if (mHadPlay && this.mUrlList != null && this.mUrlList.size() > 0) {
            SwitchVideoTypeDialog switchVideoTypeDialog = new SwitchVideoTypeDialog(getContext());
            switchVideoTypeDialog.initList(this.mUrlList, new SwitchVideoTypeDialog.OnListItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    String name = mUrlList.get(position).getName();
                    if (mSourcePosition != position) {
                        // Outside the playing or paused state, choosing another entry does
                        // nothing, and the label and index stay as they were.
                        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
                            final String url = mUrlList.get(position).getUrl();
                            SampleCoverVideo.this.onVideoPause();
                            // The position is read after pausing and before the player is
                            // released, so the restart resumes where the old stream stopped.
                            final long pos = SampleCoverVideo.this.mCurrentPosition;
                            SampleCoverVideo.this.getGSYVideoManager().releaseMediaPlayer();
                            SampleCoverVideo.this.cancelProgressTimer();
                            SampleCoverVideo.this.hideAllWidget();
                            // The new source is set up 500 ms after the release, on the thread
                            // this Handler belongs to, and starts seeking to the saved position.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    SampleCoverVideo.this.setUp(url, SampleCoverVideo.this.mCache, SampleCoverVideo.this.mCachePath, SampleCoverVideo.this.mTitle);
                                    SampleCoverVideo.this.setSeekOnStart(pos);
                                    SampleCoverVideo.this.startPlayLogic();
                                    SampleCoverVideo.this.cancelProgressTimer();
                                    SampleCoverVideo.this.hideAllWidget();
                                }
                            }, 500);

                            // The label and index update at once, before the delayed restart runs.
                            mSwitchSize.setText(name);
                            mSourcePosition = position;
                        }
                    } else {
                        Toast.makeText(SampleCoverVideo.this.getContext(), "已经是 " + name, Toast.LENGTH_LONG).show();
                    }
                }
            });
            switchVideoTypeDialog.show();
        }
    }
}
