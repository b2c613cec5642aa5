/*
 * Plays one course resource's video full-screen and reports how far the learner has watched. The
 * resource arrives as an intent extra in onCreate, and initView prepares a VideoBuilder from it.
 * Later, getVideoStatusSuccess picks the preview URL, builds the VideoClient and starts a
 * ten-second timer. An Integer.MAX_VALUE view time marks a finished cell: the seek callbacks, the
 * timer and the upload all check it, so no progress is uploaded and the max time stays unlimited.
 * Progress goes to the server when the activity stops and when playback completes, and completion
 * also posts a refresh event for the directory list.
 */
package com.rallevel.resourcecenter.app.icve.video;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.rallevel.resourcecenter.http.ResHttpService;
import com.rallevel.resourcecenter.utils.video.SampleCoverVideo;
import com.rallevel.resourcecenter.utils.video.VideoBuilder;
import com.rallevel.resourcecenter.utils.video.VideoClient;
import com.seltavex.compentservice.bean.BeanBase;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.RetrofitClient;
import com.seltavex.libraryframework.http.rx.RetryWhenProcess;
import com.seltavex.libraryframework.mvp.BaseMvpActivity;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class VideoPlayerActivity extends BaseMvpActivity<VideoPresenter> implements VideoContract.View {

    public final static String TAG = "VideoActivity";
    //框架中封装的视频播放器
    @BindView(R2.id.video_player)
    SampleCoverVideo mPlayerView;
    //视频播放客户端
    private VideoClient mVideoClient;
    //VideoBuilder
    private VideoBuilder.Builder builder;
    //进入到这个页面要验证的一些东西
    private BeanResource mZjyResource;

    /**
     * Window features must be requested before setContentView adds content, so the no-title
     * request and full-screen flags come first. The resource must be in the intent, since every
     * later step reads mZjyResource directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.res_fragment_video);
        ButterKnife.bind(this);
        mZjyResource = getIntent().getParcelableExtra(BeanResource.TAG);
        initView();

    }

    /**
     * When the base page reports the loading state, playback starts straight from the resource's
     * own preview URLs by passing null, skipping the status request; other page types do nothing
     * here.
     */
    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                getVideoStatusSuccess(null);
                break;

        }

    }

    /**
     * 视屏播放回调监听
     */
    GSYSampleCallBack mCallBack = new GSYSampleCallBack() {
        // Uploads progress before marking the cell finished, because pushVideoTime returns early
        // once the view time is Integer.MAX_VALUE; after this, later uploads such as the one in
        // onStop are skipped, and the event key tells listeners to reload the directory list.
        @Override
        public void onAutoComplete(String url, Object... objects) {
            //播放结束后会执行 可以做结束后的逻辑操作
            super.onAutoComplete(url, objects);
            pushVideoTime();
            mZjyResource.setFinish(true);
            mZjyResource.setStuCellViewTime(Integer.MAX_VALUE);
            //发消息 刷新列表
            MessageEvent mMessageEvent = new MessageEvent();
            mMessageEvent.setKey("ykt_refresh_directory_list");
            EventBus.getDefault().post(mMessageEvent);

        }

        // For a role other than 0 on an unfinished cell, a seek click records the current position
        // in whole seconds as the player's max time, for example 95400 ms becomes 95. The second
        // callback argument is cast to the player that fired the event.
        @Override
        public void onClickSeekbar(String url, Object... objects) {
            super.onClickSeekbar(url, objects);
            GSYBaseVideoPlayer object = (GSYBaseVideoPlayer) objects[1];
            if (GlobalVariables.getRole()!=0&&mZjyResource.getStuCellViewTime()!=Integer.MAX_VALUE) {
                mPlayerView.setMaxTime((int) (object.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000));
            }
            Log.e(TAG, "onClickSeekbarFullscreen: " + (int) (object.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000));
        }

        // Same handling as onClickSeekbar, but for the seek bar of the full-screen player.
        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {
            super.onClickSeekbarFullscreen(url, objects);
            GSYBaseVideoPlayer object = (GSYBaseVideoPlayer) objects[1];
            if (GlobalVariables.getRole()!=0&&mZjyResource.getStuCellViewTime()!=Integer.MAX_VALUE) {
                mPlayerView.setMaxTime((int) (object.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000));
            }
            Log.e(TAG, "onClickSeekbarFullscreen: " + (int) (object.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000));
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            // The first callback argument is the title string, copied onto the full-screen
            // player's title view because that player is a separate instance.
            super.onEnterFullscreen(url, objects);
            mPlayerView.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
        }
    };

    /**
     * 获取当前正在播放的view
     * 全屏时mPlayerView发生了切换，当全屏时mPlayerView.getCurrentPlayer() 会取到屏幕外的全屏播放器
     * 所以需要用该方法去获取
     */

    private GSYVideoPlayer getCurPlay() {
        if (mPlayerView.getFullWindowPlayer() != null) {
            return mPlayerView.getFullWindowPlayer();
        }
        return mPlayerView;
    }

    //初始化这段视频的基础信息 比如title 以及是否需要进度记录
    private void initVideoView() {
        // The builder is kept in a field and only built in getVideoStatusSuccess, so initView must
        // run before that method for the URL and start position to have a builder to attach to.
        builder = new VideoBuilder.Builder()
                .setCacheWithPlay(false)
                .setTitle(mZjyResource.getTitle())
                .setTouch(false)
                .setShowBackButton(true)
                .setShowTitle(true);

        // The learner's recorded view time, in seconds, seeds the max time the player starts with.
        builder.setMaxTime(mZjyResource.getStuCellViewTime());
        //显示 下载按钮
        builder.setShowDownloadButton(mZjyResource.isAllowDownLoad());
        //设置返回按键功能
        mPlayerView.getBackButton().setOnClickListener((v) -> onBackPressed());

    }

    /**
     * 推送视频时间 给后台
     */
    private void pushVideoTime() {
        // A finished cell already reported its progress on completion.
        if (mZjyResource.getStuCellViewTime() == Integer.MAX_VALUE) {
            return;
        }
        // Position is converted from milliseconds to seconds; if it is below the recorded view
        // time the recorded value is sent instead, so the upload never moves backwards, e.g.
        // recorded 120 s while playing at 45 s sends 120.
        long curPosition = getCurPlay().getCurrentPositionWhenPlaying() / 1000;
        if (curPosition < mZjyResource.getStuCellViewTime()) {
            curPosition = mZjyResource.getStuCellViewTime();
        }
        // The response and any error left after retries are ignored; this upload is
        // fire-and-forget and is not bound to the activity lifecycle.
        RetrofitClient.getInstance().create(ResHttpService.class)
                .updataDur(Constant.getToken(), mZjyResource.getCellId(), Constant.getUserId(), curPosition)
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .retryWhen(new RetryWhenProcess())
                .subscribe(new Consumer<BeanBase>() {
                    @Override
                    public void accept(BeanBase beanBase) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    @Override
    protected void initPresenter() {
        mPresenter = new VideoPresenter();
    }

    @Override
    public void initView() {
        //进行和任务点最大看到时间有关的东西
        initVideoView();
    }

    //获取视屏状态后的后续操作
    @Override
    public void getVideoStatusSuccess(BeanVideoStatus beanVideoStatus) {
        //没有播放url的情况
        if (beanVideoStatus == null) {
            // Prefers the generated OSS preview URL and falls back to the plain preview URL when
            // that one is empty or null.
            if (TextUtils.isEmpty(mZjyResource.getUrls().getPreview_oss_gen())) {
                builder.setUrl(mZjyResource.getUrls().getPreview());
            } else {
                builder.setUrl(mZjyResource.getUrls().getPreview_oss_gen());
            }
        }
        //设置跳转到指定位置
        builder.setStartPosition(mZjyResource.getStuCellViewTime() * 1000 + 2);
        //初始化视频播放器
        mVideoClient = new VideoClient(mPlayerView, builder.build(), this, mCallBack);

        //开启一个定时去获取当前时长
        Observable.interval(0, 10, TimeUnit.SECONDS)
                .take(Integer.MAX_VALUE)
                .compose(RxUtils.schedulersTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(aLong -> {
                    if (GlobalVariables.getRole()!=0&&mZjyResource.getStuCellViewTime()!=Integer.MAX_VALUE) {
                        mPlayerView.setMaxTime((int) (getCurPlay().getCurrentPositionWhenPlaying() / 1000));
                    } else {
                        mPlayerView.setMaxTime(Integer.MAX_VALUE);
                    }
                }, aLong -> {
                });
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        // Leaving the screen, including sending the app to the background, uploads the current
        // progress.
        super.onStop();
        pushVideoTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player and detaches the callback so no late event reaches the destroyed
        // activity, then frees the current player.
        if (mPlayerView != null) {
            GSYVideoManager.releaseAllVideos();
            mPlayerView.setVideoAllCallBack(null);
            mPlayerView.getCurrentPlayer().release();
        }
    }
}
