/*
 * Plays one course resource, either video or audio, and reports study progress for it. onCreate
 * reads the BeanResource and the course-open id. initView configures a VideoBuilder with the
 * title, the furthest seekable time and download visibility, and starts a 10-second poll that
 * raises the recorded view time. When the MVP base reaches the loading page, setCurrentPage either
 * plays the audio URL directly or asks VideoPresenter for the video status; the success callback
 * finishes the builder and creates the VideoClient. The player callbacks, lifecycle methods and
 * pushVideoTime all share mStudyTime and isPlay.
 */
package com.rallevel.resourcecenter.app.mooc.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.resourcecenter.R;
import com.rallevel.resourcecenter.R2;
import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.rallevel.resourcecenter.utils.video.SampleCoverVideo;
import com.rallevel.resourcecenter.utils.video.VideoBuilder;
import com.rallevel.resourcecenter.utils.video.VideoClient;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.constant.Constant;
import com.seltavex.compentservice.utils.download.DownloadUtils;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.http.rx.BaseObserver;
import com.seltavex.libraryframework.http.rx.ObserverOnNext;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxUtils;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class MoocVideoFragment extends BaseMvpFragment<VideoPresenter> implements VideoContract.View {
    public static final String TAG = "MOOCVideoFragment";

    @BindView(R2.id.video_player)
    SampleCoverVideo mPlayerView;

    /**
     * Created in initVideoView and completed in getVideoStatusSuccess, so the status must not
     * arrive before initView has run.
     */
    private VideoBuilder.Builder builder;
    private BeanResource mZjyResource;
    private DownloadUtils mUtils;
    /**
     * Holds a start timestamp in milliseconds while playing. pushVideoTime overwrites it with
     * elapsed seconds, and the next start or resume resets it to a timestamp.
     */
    private long mStudyTime = 0;
    private String mCourseOpenId;
    /**
     * Gates pushVideoTime. Clearing it after a stop, an error or completion keeps a later stop
     * from reporting again.
     */
    private boolean isPlay = true;

    /**
     * Position and manager queries have to go to the fullscreen player while it exists, because
     * the inline view is not the one playing.
     */
    private GSYVideoPlayer getCurPlay() {
        if (mPlayerView.getFullWindowPlayer() != null) {
            return mPlayerView.getFullWindowPlayer();
        }
        return mPlayerView;
    }

    VideoClient mVideoClient;
    GSYSampleCallBack mCallBack = new GSYSampleCallBack() {
        // pushVideoTime runs before setFinish(true). An unfinished resource therefore still
        // reports through updateMoocStudyTime, while one that was already finished reports through
        // computatLearningTimeLong. Setting the view time and the max time to Integer.MAX_VALUE
        // lifts the seek limit for the rest of the session.
        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            pushVideoTime();
            mZjyResource.setFinish(true);
            mZjyResource.setStuCellViewTime(Integer.MAX_VALUE);
            mPlayerView.setMaxTime(Integer.MAX_VALUE);
            isPlay = false;
            MessageEvent event = new MessageEvent();
            event.setKey("ykt_refresh_directory_list");
            EventBus.getDefault().post(event);
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            mStudyTime = System.currentTimeMillis();
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) objects[1];
            Log.e(TAG, "onClickResume: ");
            isPlay = true;
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
            mStudyTime = System.currentTimeMillis();
            Log.e(TAG, "onClickResumeFullscreen: ");
            isPlay = true;
        }

        // For any role other than 0, while the view time is not Integer.MAX_VALUE, the allowed
        // maximum becomes the current position in whole seconds; for example, 95400 ms gives 95.
        // For role 0 this happens only for an unfinished resource of type 2.
        @Override
        public void onClickSeekbar(String url, Object... objects) {
            super.onClickSeekbar(url, objects);
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) objects[1];
            if (Constant.getRole() != 0 && mZjyResource.getStuCellViewTime() != Integer.MAX_VALUE) {
                mPlayerView.setMaxTime(player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
            } else {
                if (mZjyResource.getType() == 2 && !mZjyResource.isFinish()) {
                    mPlayerView.setMaxTime(player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
                }
            }
            Log.e(TAG, "onClickSeekbarFullscreen: " + player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
        }

        // Applies the same seek-limit rule as onClickSeekbar, for the seek bar in fullscreen.
        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {
            super.onClickSeekbarFullscreen(url, objects);
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) objects[1];
            if (Constant.getRole() != 0 && mZjyResource.getStuCellViewTime() != Integer.MAX_VALUE) {
                mPlayerView.setMaxTime(player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
            } else {
                if (mZjyResource.getType() == 2 && !mZjyResource.isFinish()) {
                    mPlayerView.setMaxTime(player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
                }
            }
            Log.e(TAG, "onClickSeekbarFullscreen: " + player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            super.onClickStartError(url, objects);
            Log.e(TAG, "onClickStartError: ");
            isPlay = false;
        }

        // Playing starts here, so the study timer starts too.
        @Override
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
            mStudyTime = System.currentTimeMillis();
            Log.e(TAG, "onClickStartIcon: ");
            isPlay = true;
        }

        // pushVideoTime has to run before isPlay is cleared, because it does nothing once isPlay
        // is false.
        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            pushVideoTime();
            Log.e(TAG, "onClickStop: ");
            isPlay = false;
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            super.onClickStopFullscreen(url, objects);
            pushVideoTime();
            Log.e(TAG, "onClickStopFullscreen: ");
            isPlay = false;
        }

        // objects[0] is taken to be the title string and is shown in the fullscreen title view.
        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            mPlayerView.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
        }

        // Resetting the timer here keeps the time spent before preparation out of the reported
        // study time.
        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            isPlay = true;
            mStudyTime = System.currentTimeMillis();
        }
    };

    /**
     * The keys must match the ones onCreate reads; the resource travels as a Parcelable under
     * BeanResource.TAG.
     */
    public static MoocVideoFragment newInstance(String courseOpenId, BeanResource resource) {
        Bundle args = new Bundle();
        args.putParcelable(BeanResource.TAG, resource);
        args.putString("ykt_course_open_id", courseOpenId);
        MoocVideoFragment fragment = new MoocVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayout() {
        return R.layout.res_fragment_video;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VideoPresenter();
    }

    @Override
    public void initView() {
        initVideoView();
        // Every 10 s, starting immediately, an unfinished resource whose current position in
        // seconds passes the recorded view time records it as the view time and max time. The
        // subscription is disposed at DESTROY_VIEW, and the null check covers ticks after the view
        // binding is cleared.
        Observable.interval(0, 10, TimeUnit.SECONDS).take(Integer.MAX_VALUE)
                .compose(RxUtils.schedulersTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new BaseObserver(this, new ObserverOnNext<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        if (mPlayerView != null && !mZjyResource.isFinish()) {
                            int position = getCurPlay().getCurrentPositionWhenPlaying() / 1000;
                            if (position > mZjyResource.getStuCellViewTime()) {
                                mZjyResource.setStuCellViewTime(position);
                                mPlayerView.setMaxTime(position);
                            }
                        }
                    }
                }));
    }

    /**
     * Converts the start timestamp into elapsed seconds; for example, a start at 1,000,000 ms and
     * a push at 1,045,000 ms gives 45. If mStudyTime already held seconds instead of a timestamp,
     * the result goes over 100000 and is replaced by 10. A finished resource sends those seconds
     * with its module id and asks the directory list to refresh. An unfinished one instead sends
     * the current position and the duration, both in seconds.
     */
    private void pushVideoTime() {
        if (isPlay) {
            mStudyTime = (System.currentTimeMillis() - mStudyTime) / 1000;
            if (mStudyTime > 100000)
                mStudyTime = 10;
            if (mZjyResource.isFinish()) {
                mPresenter.computatLearningTimeLong(mCourseOpenId, mZjyResource.getCellId(), mStudyTime, mZjyResource.getModuleId());
                MessageEvent event = new MessageEvent();
                event.setKey("ykt_refresh_directory_list");
                EventBus.getDefault().post(event);
            } else
                mPresenter.updateMoocStudyTime(mCourseOpenId, mZjyResource.getCellId(), getCurPlay().getGSYVideoManager().getCurrentPosition() / 1000, (getCurPlay().getCurrentPlayer().getDuration() / 1000));
        }
    }

    /**
     * Each start-download event creates a new DownloadUtils for this resource and starts it.
     */
    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if ("ykt_start_download".equals(event.getKey())) {
            mUtils = new DownloadUtils(getContext(), mZjyResource);
            mUtils.download();
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * Only the loading page triggers work. Resources in the categories "mp3" or "音频" skip the
     * status request and go straight to the success path with null. Other resources request the
     * status at their status URL cut before the first "status"; for example, "a/b/status" becomes
     * "a/b/".
     */
    @Override
    public void setCurrentPage(PageType pageType) {
        switch (pageType) {
            case loading:
                if (mZjyResource.getCategory().equals("mp3") || mZjyResource.getCategory().equals("音频")) {
                    getVideoStatusSuccess(null);
                } else {
                    mPresenter.getVideoStatus(mZjyResource.getUrls().getStatus().split("status")[0]);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void getVideoStatusSuccess(BeanVideoStatus beanVideoStatus) {
        // A null status means audio. The preview URL is used as it is if it already contains
        // "/file.mp3"; otherwise "/file.mp3" is appended.
        if (beanVideoStatus == null) {
            if (mZjyResource.getUrls().getPreview_oss_gen().contains("/file.mp3")) {
                builder.setUrl(mZjyResource.getUrls().getPreview_oss_gen());
            } else {
                builder.setUrl(mZjyResource.getUrls().getPreview_oss_gen() + "/file.mp3");
            }
        } else {
            builder.setVideoList(beanVideoStatus, mZjyResource.getUrls());
        }
        // The last studied position is stored in seconds, and the builder takes milliseconds; 42 s
        // becomes 42000.
        builder.setStartPosition(mZjyResource.getStuStudyNewlyTime() * 1000d);
        // The player is only set up here, so it stays unconfigured if the status request never
        // succeeds.
        mVideoClient = new VideoClient(mPlayerView, builder.build(), getContext(), mCallBack);
    }

    /**
     * An unfinished resource can be seeked only up to its recorded view time. A finished one gets
     * Integer.MAX_VALUE, which means no limit.
     */
    private void initVideoView() {
        builder = new VideoBuilder.Builder()
                .setCacheWithPlay(false)
                .setTitle(mZjyResource.getTitle())//设置title
                .setTouch(false)
                .setShowBackButton(true)
                .setShowTitle(true);
        if (mZjyResource.isFinish()) {
            builder.setMaxTime(Integer.MAX_VALUE);
        } else {
            builder.setMaxTime(mZjyResource.getStuCellViewTime());
        }
        builder.setShowDownloadButton(mZjyResource.isAllowDownLoad());
        // The back button first leaves fullscreen. Only when there is no fullscreen to leave does
        // it pass the back press to the activity.
        mPlayerView.getBackButton().setOnClickListener(view -> {
            if (!onBackPressed()) {
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Returns true when GSYVideoManager closed a fullscreen window, meaning the back press has
     * been used up.
     */
    public boolean onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mZjyResource = (BeanResource) getArguments().getParcelable(BeanResource.TAG);
            mCourseOpenId = getArguments().getString("ykt_course_open_id");
        }
    }

    /**
     * Restarts the study timer on return, so the time spent away is not counted.
     */
    @Override
    public void onResume() {
        super.onResume();
        mStudyTime = System.currentTimeMillis();
        GSYVideoManager.onResume();
    }

    /**
     * Saves the current position as the newest study time, pauses, then reports. Any exception
     * from the player is caught and printed, so it does not escape onStop.
     */
    @Override
    public void onStop() {
        super.onStop();
        try {
            mZjyResource.setStuStudyNewlyTime(getCurPlay().getCurrentPositionWhenPlaying() / 1000);
            getCurPlay().getGSYVideoManager().pause();
            pushVideoTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Releases every video held by GSYVideoManager when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
