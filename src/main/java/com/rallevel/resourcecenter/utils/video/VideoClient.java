/*
 * Sets up a SampleCoverVideo player from a VideoBuilder: it collects GSY options, hands the player
 * its quality list, shows or hides the title, back and download controls, and wires the fullscreen
 * button. The options are applied to the player with build() as the last step. The Context is held
 * weakly so the listener does not keep it reachable.
 */
package com.rallevel.resourcecenter.utils.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.rallevel.resourcecenter.bean.SwitchVideoModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoClient {

    /**
     * Weak so the fullscreen click listener, which the player keeps, does not hold the Context
     * alive; resolveFullBtn skips the action once the Context has been collected.
     */
    private WeakReference<Context> context;

    public VideoClient(SampleCoverVideo detailPlayer, VideoBuilder builder, Context mContext, GSYSampleCallBack gsySampleCallBack) {

        this.context = new WeakReference<>(mContext);

        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        gsyVideoOptionBuilder
                .setVideoTitle(builder.getTitle())
                .setCacheWithPlay(builder.isCacheWithPlay())
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setSeekOnStart((long) builder.getStartPosition())
                .setShowFullAnimation(false)
                .setVideoAllCallBack(gsySampleCallBack)
                .setNeedLockFull(true);


        // An explicit URL wins and is offered as a single "标准" entry; otherwise the first entry of
        // the quality list, which VideoBuilder orders best first, becomes the start URL. An empty
        // or null list throws here, the catch prints it, and setup continues without a URL.
        try {
            if (TextUtils.isEmpty(builder.getUrl())) {
                //使用第一个清晰度的地址
                gsyVideoOptionBuilder.setUrl(builder.getVideoList().get(0).getUrl());

                detailPlayer.setUp(builder.getVideoList(), builder.isCacheWithPlay(), builder.getTitle());
            } else {
                gsyVideoOptionBuilder.setUrl(builder.getUrl());

                List<SwitchVideoModel> switchVideoModelList = new ArrayList<>();
                switchVideoModelList.add(new SwitchVideoModel("标准", builder.getUrl()));

                detailPlayer.setUp(switchVideoModelList, builder.isCacheWithPlay(), builder.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        detailPlayer.showDownload(builder.isShowDownloadButton());
        // Both values are truncated: a maxTime of 90.7 becomes 90, and startPosition above is cast
        // to a long the same way.
        detailPlayer.setMaxTime((int) builder.getMaxTime());

        detailPlayer.getTitleTextView().setVisibility(builder.isShowTitle() ? View.VISIBLE : View.GONE);
        detailPlayer.getBackButton().setVisibility(builder.isShowBackButton() ? View.VISIBLE : View.GONE);


        detailPlayer.getFullscreenButton().setOnClickListener(v -> resolveFullBtn(detailPlayer));


        gsyVideoOptionBuilder.build(detailPlayer);


    }

    /**
     * 点击旋转全屏
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        if (context != null && context.get() != null) {
            standardGSYVideoPlayer.startWindowFullscreen(context.get(), false, false);
        }
    }
}
