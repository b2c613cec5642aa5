/*
 * Plays one course resource as video or audio, limits how far a learner may seek, and reports
 * viewing progress through VideoPresenter. It must be built by newInstance, because onCreate reads
 * the resource and ids from the arguments and later code uses the resource without a null check.
 * initView creates the builder, and setCurrentPage(loading) fetches the status, so initView must
 * run first: getVideoStatusSuccess finishes that builder and hands it to VideoClient with
 * mCallBack. The player callbacks and lifecycle methods share mStudyTime, isPlay and the
 * resource's stored view time. pushVideoTime reads these to send a report through mBeanPush.
 */
package com.rallevel.resourcecenter.app.zjy.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.rallevel.resourcecenter.app.zjy.BeanPush;
import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.rallevel.resourcecenter.utils.video.SampleCoverVideo;
import com.rallevel.resourcecenter.utils.video.VideoBuilder;
import com.rallevel.resourcecenter.utils.video.VideoClient;
import com.seltavex.compentservice.bean.BeanResource;
import com.seltavex.compentservice.constant.sp.GlobalVariables;
import com.seltavex.compentservice.screen.ScreenManager;
import com.seltavex.compentservice.utils.CommonUtil;
import com.seltavex.compentservice.utils.download.DownloadUtils;
import com.seltavex.libraryframework.bus.event.MessageEvent;
import com.seltavex.libraryframework.mvp.BaseMvpFragment;
import com.seltavex.libraryframework.mvp.PageType;
import com.seltavex.libraryframework.utils.RxCountDown;
import com.seltavex.libraryframework.utils.RxUtils;
import com.seltavex.ykt.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class VideoFragment extends BaseMvpFragment<VideoPresenter> implements VideoContract.IView {

    @BindView(R.id.video_player)
    SampleCoverVideo mPlayerView;//播放器对象
    private VideoClient mVideoClient;
    /**
     * Read from the arguments; its stuCellViewTime also serves as the seek limit in seconds, and
     * Integer.MAX_VALUE there means seeking is unlimited.
     */
    private BeanResource mZjyResource;
    public static final String TAG = "MoocVideoFragment";

    /**
     * While playing this holds the start timestamp in ms; pushVideoTime overwrites it with a
     * derived duration, and the next start, resume or onResume stamps it again.
     */
    private long mStudyTime = 0;

    private VideoBuilder.Builder builder;
    /**
     * Stays null unless role is 1 and the resource type is 1, and then pushVideoTime builds no
     * report at all.
     */
    private BeanPush mBeanPush;

    private String mCourseOpenId, mOpenClassId;//course_open_id、open_class_id

    /**
     * Set on prepare, start and resume, cleared on stop, error and completion; pushVideoTime
     * returns at once while it is false.
     */
    private boolean isPlay;//视频是否播放 暂停/停止状态不上报

    /**
     * Position reads must come from the player that is showing, so the full-window player is used
     * whenever one exists.
     */
    private GSYVideoPlayer getCurPlay() {
        if (mPlayerView.getFullWindowPlayer() != null) {
            return mPlayerView.getFullWindowPlayer();
        }
        return mPlayerView;
    }

    /**
     * Raises the seek limit to the given position in seconds; it never lowers it and leaves an
     * unlimited or finished resource as it is.
     */
    private void raiseMaxTime(int position) {
        if (mZjyResource.isFinish() || mZjyResource.getStuCellViewTime() == Integer.MAX_VALUE
                || position <= mZjyResource.getStuCellViewTime())
            return;
        // Resource and player are updated together so the stored limit and the enforced limit
        // match; e.g. limit 120 and position 150 set both to 150, while position 90 changes
        // nothing.
        mZjyResource.setStuCellViewTime(position);
        mPlayerView.setMaxTime(position);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VideoPresenter();
    }

    @Override
    protected int setLayout() {
        return com.rallevel.resourcecenter.R.layout.res_fragment_video;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mZjyResource stays null and initView fails on its first use.
        if (getArguments() != null) {
            mZjyResource = getArguments().getParcelable(BeanResource.TAG);
            mCourseOpenId = getArguments().getString("ykt_course_open_id");
            mOpenClassId = getArguments().getString("ykt_open_class_id");
        }
    }

    @Override
    public void initView() {
        // The viewing report goes out only when the resource has a cell id.
        if (!TextUtils.isEmpty(mZjyResource.getCellId()))//上报正在查看
            ScreenManager.openResource(mZjyResource.getCellId(), CommonUtil.getWindowWidth(getContext()), CommonUtil.getWindowHeight(getContext()), CommonUtil.getWindowWidth(getContext()), 0, false, false, false);
        // The ids, counts and token are copied once here; pushVideoTime later overwrites only the
        // times and counts it sets.
        if (GlobalVariables.getRole()==1&&1 == mZjyResource.getType())
            mBeanPush = new BeanPush(mCourseOpenId, mOpenClassId, mZjyResource.getCellId(), mZjyResource.getCellLogId(), mZjyResource.getStuCellPicCount(), mZjyResource.getStuStudyNewlyPicNum(), mZjyResource.getToken());
        initVideoView();//初始化播放器
        if(GlobalVariables.getRole()==1){//定时更新可拖拽的最大时间
            // The first tick fires at once, then every 10 s. Each tick raises the seek limit to the
            // current position in seconds when that is further. The tick stops when the view is destroyed.
            Observable.interval(0, 10, TimeUnit.SECONDS)
                    .take(Integer.MAX_VALUE)//发射无限个数字
                    .compose(RxUtils.schedulersTransformer())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Milliseconds are truncated to whole seconds, e.g. 65432 ms gives 65.
                            raiseMaxTime(getCurPlay().getCurrentPositionWhenPlaying() / 1000);
                        }
                    });
        }
    }

    private void initVideoView() {
        // Kept in a field because the URL and start position are only known once the video status
        // arrives in getVideoStatusSuccess.
        builder = new VideoBuilder.Builder()
                .setCacheWithPlay(false)
                .setTitle(mZjyResource.getTitle())
                .setTouch(false)
                .setShowBackButton(true)
                .setShowTitle(true);
        // Role 0 or a finished resource may seek anywhere; otherwise the limit starts at the
        // stored view time.
        if(GlobalVariables.getRole()==0 || mZjyResource.isFinish()){
            builder.setMaxTime(Integer.MAX_VALUE);
        }else{
            builder.setMaxTime(mZjyResource.getStuCellViewTime());
        }
        builder.setShowDownloadButton(mZjyResource.isAllowDownLoad());
        // Back first tries to leave the full window; only when that does nothing does the activity
        // handle it.
        mPlayerView.getBackButton().setOnClickListener(view -> {
            //退到小窗口
            if (!onBackPressed()) {
                getActivity().onBackPressed();
            }
        });
        //等待1s再关闭投屏
        RxCountDown.countdown(1)
                .compose(RxUtils.bindToLifecycle(mContext))
                .subscribe(integer -> {
                    // Only the emission equal to 1 sends the stop to ScreenManager.
                    if (integer == 1)
                        ScreenManager.videoControl(false, 0);
                });
    }

    /**
     * These keys must match the ones onCreate reads.
     */
    public static VideoFragment newInstance(String courseId, String openClassId, BeanResource res) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BeanResource.TAG, res);
        bundle.putString("ykt_course_open_id", courseId);
        bundle.putString("ykt_open_class_id", openClassId);
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each start or resume event stamps mStudyTime and sets isPlay; stop and completion push the
     * time before clearing isPlay, so a report covers one play stretch.
     */
    GSYSampleCallBack mCallBack = new GSYSampleCallBack() {
        @Override
        public void onPrepared(String url, Object... objects) {
            super.onPrepared(url, objects);
            isPlay = true;
            //准备完成,开始计时
            mStudyTime = System.currentTimeMillis();
            ScreenManager.videoControl(true, (int) mZjyResource.getStuStudyNewlyTime());
            // Sends the duration in whole seconds, e.g. 300500 ms becomes "zjy,300,0", which the
            // presenter Base64-encodes.
            if (mZjyResource.getIsNeedUpdate() == 1) {
                String data = "zjy," + getCurPlay().getCurrentPlayer().getDuration()/1000 + ",0";//传时长信息
                mPresenter.updateDataByCell(mZjyResource.getCellId(), data);
            }
        }

        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            // The push runs before setFinish, so unless the resource was already finished this
            // report still carries the position and not 0.
            pushVideoTime();
            mZjyResource.setFinish(true);
            // MAX_VALUE makes raiseMaxTime and the seek callbacks leave the limit alone from now
            // on.
            mZjyResource.setStuCellViewTime(Integer.MAX_VALUE);
            Log.e(TAG, "onAutoComplete: " );
            isPlay = false;
            //刷新课程目录
            MessageEvent event = new MessageEvent();
            event.setKey("ykt_refresh_directory_list");
            EventBus.getDefault().post(event);
        }

        @Override
        public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            // Takes the title from the first extra argument and puts it on the full-window
            // player's title view.
            mPlayerView.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
        }

        @Override
        public void onClickStartIcon(String url, Object... objects) {
            super.onClickStartIcon(url, objects);
            mStudyTime = System.currentTimeMillis();
            ScreenManager.videoControl(true, ((GSYBaseVideoPlayer) objects[1]).getCurrentPositionWhenPlaying() / 1000);
            Log.e(TAG, "onClickStartIcon: ");
            isPlay = true;
        }

        @Override
        public void onClickStartError(String url, Object... objects) {
            super.onClickStartError(url, objects);
            Log.e(TAG, "onClickStartError: ");
            // isPlay is cleared, so no time report follows this failed start.
            ScreenManager.videoControl(true, 0);
            isPlay = false;
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            // The second extra argument is cast to the player whose position is reported.
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) objects[1];
            ScreenManager.videoControl(false, player.getCurrentPositionWhenPlaying() / 1000);
            pushVideoTime();
            Log.e(TAG, "onClickStop: ");
            isPlay = false;
        }

        @Override
        public void onClickStopFullscreen(String url, Object... objects) {
            super.onClickStopFullscreen(url, objects);
            ScreenManager.videoControl(false, ((GSYBaseVideoPlayer) objects[1]).getCurrentPositionWhenPlaying() / 1000);
            pushVideoTime();
            Log.e(TAG, "onClickStopFullscreen: ");
            isPlay = false;
        }

        @Override
        public void onClickSeekbar(String url, Object... objects) {
            super.onClickSeekbar(url, objects);
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) objects[1];
            // Skips role 0 and unlimited resources; raiseMaxTime then only raises the limit when
            // the new position is further.
            if (GlobalVariables.getRole() != 0 && mZjyResource.getStuCellViewTime()!=Integer.MAX_VALUE)//更新可拖拽的有效时间
                raiseMaxTime(player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
            Log.e(TAG, "onClickSeekbarFullscreen: " + player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
        }

        @Override
        public void onClickSeekbarFullscreen(String url, Object... objects) {
            super.onClickSeekbarFullscreen(url, objects);
            GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) objects[1];
            if (GlobalVariables.getRole() != 0 && mZjyResource.getStuCellViewTime()!=Integer.MAX_VALUE)//更新可拖拽的有效时间
                raiseMaxTime(player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
            Log.e(TAG, "onClickSeekbarFullscreen: " + player.getCurrentPlayer().getCurrentPositionWhenPlaying() / 1000);
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            mStudyTime = System.currentTimeMillis();
            ScreenManager.videoControl(true, ((GSYBaseVideoPlayer) objects[1]).getCurrentPositionWhenPlaying() / 1000);
            Log.e(TAG, "onClickResume: ");
            isPlay = true;
        }

        @Override
        public void onClickResumeFullscreen(String url, Object... objects) {
            super.onClickResumeFullscreen(url, objects);
            ScreenManager.videoControl(true, ((GSYBaseVideoPlayer) objects[1]).getCurrentPositionWhenPlaying() / 1000);
            // Same effect as onClickResume with the two steps swapped.
            mStudyTime = System.currentTimeMillis();
            Log.e(TAG, "onClickResumeFullscreen: ");
            isPlay = true;
        }
    };

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void setCurrentPage(PageType pageType) {
        // Only the loading page starts playback; other page types are ignored.
        switch (pageType) {
            case loading:
                //音频直接播放
                if(!mZjyResource.getCategory().equals("mp3") && !mZjyResource.getCategory().equals("音频"))
                    mPresenter.getVideoStatus(mZjyResource.getUrls().getStatus().split("status")[0]);
                else
                    getVideoStatusSuccess(null);
                break;
        }
    }

    @Override
    public void getVideoStatusSuccess(BeanVideoStatus status) {
        // A null status means play one URL, preferring preview_oss_gen when it is non-empty and
        // falling back to preview.
        if (status == null) {
            //直接url播放
            if(TextUtils.isEmpty(mZjyResource.getUrls().getPreview_oss_gen()))
                builder.setUrl(mZjyResource.getUrls().getPreview());
            else
                builder.setUrl(mZjyResource.getUrls().getPreview_oss_gen());
        }  else {
            builder.setVideoList(status, mZjyResource.getUrls());
        }
        // Seconds become ms plus 2, e.g. a stored 45 s starts at 45002 ms.
        builder.setStartPosition(mZjyResource.getStuStudyNewlyTime()*1000+2);
        mVideoClient = new VideoClient(mPlayerView, builder.build(), getContext(), mCallBack);
    }

    private void pushVideoTime() {
        if (!isPlay)
            return;
        // Elapsed ms are halved, e.g. 60000 ms gives 30000; anything over 1000000 becomes 10, and
        // the presenter later replaces values above 100000 with 100.
        mStudyTime = (System.currentTimeMillis() - mStudyTime) / 2;
        if (mStudyTime > 1000000)
            mStudyTime = 10;
        if (mBeanPush != null) {
            mBeanPush.setStuCellViewTime(mStudyTime);
            // Both counts are reported as 0 on every push.
            mBeanPush.setStuStudyNewlyPicNum(0);
            mBeanPush.setStuCellPicCount(0);
            // A finished resource reports a latest position of 0 and refreshes the directory.
            if (getCurPlay().getDuration() > 0 && mZjyResource.isFinish()) {//播放完成上报时间0
                mBeanPush.setStuStudyNewlyTime(0);
                //刷新课程目录
                MessageEvent event = new MessageEvent();
                event.setKey("ykt_refresh_directory_list");
                EventBus.getDefault().post(event);
            } else if (getCurPlay().getDuration() > 0 && getCurPlay().getCurrentPositionWhenPlaying() > 0) {//播放了才能上报
                float videoTotalTime = (float) getCurPlay().getDuration() / 1000;
                float nowVideoTime = (float) getCurPlay().getCurrentPositionWhenPlaying() / 1000;
                float calculate = nowVideoTime / videoTotalTime;
                // At 80% or more the directory is refreshed, e.g. 250 s of 300 s gives 0.83.
                if (calculate >= 0.8) {
                    //刷新课程目录
                    MessageEvent event = new MessageEvent();
                    event.setKey("ykt_refresh_directory_list");
                    EventBus.getDefault().post(event);
                }
                Log.e(TAG, "pushVideoTime: " + nowVideoTime + "/" + videoTotalTime + "=" + calculate);
                // The manager position in ms is reported in seconds.
                mBeanPush.setStuStudyNewlyTime(getCurPlay().getGSYVideoManager().getCurrentPosition()/1000);
            }
            // Sent whenever mBeanPush exists, even when neither branch above ran.
            mPresenter.statStuProcessCellLogAndTimeLong(mBeanPush);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Any exception is printed and the remaining steps are skipped; the position is saved
        // before the pause and the push comes last.
        try {
            ScreenManager.videoControl(false, getCurPlay().getCurrentPositionWhenPlaying() / 1000);
            // Stores the current second so the resource's resume point follows the player.
            mZjyResource.setStuStudyNewlyTime(getCurPlay().getCurrentPositionWhenPlaying() / 1000);
            getCurPlay().getGSYVideoManager().pause();
            pushVideoTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restamping here means time between onStop and onResume is not counted in the next push.
        mStudyTime = System.currentTimeMillis();
        GSYVideoManager.onResume();
        ScreenManager.videoControl(true, getCurPlay().getCurrentPositionWhenPlaying() / 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with openResource in initView; all players are released as the view goes away.
        ScreenManager.closeResource();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * 外部调用退出 旋转操作
     */
    public boolean onBackPressed() {
        // Returns true only when a full window was left.
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent messageEvent) {
        super.onEventMainThread(messageEvent);
        // Only this key starts a download of the current resource.
        if ("ykt_start_download".equals(messageEvent.getKey())) {
            DownloadUtils utils = new DownloadUtils(mContext, mZjyResource);
            utils.download();
        }
    }
}
