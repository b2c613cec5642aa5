// Stand-in for GSYVideoPlayer's option builder (library not served by Maven Central): called members
// only. build() hands the url, title, cache flag, start position and callback to the player; the
// display options (rotation, locking, touch, animation) are kept but have no effect here.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private String url;
    private String title;
    private boolean cacheWithPlay;
    private long seekOnStart;
    private GSYSampleCallBack callBack;
    private boolean rotateViewAuto, lockLand, touchWiget, touchWigetFull, showFullAnimation, needLockFull;

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }

    public GSYVideoOptionBuilder setVideoTitle(String title) { this.title = title; return this; }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) { this.cacheWithPlay = cacheWithPlay; return this; }

    public GSYVideoOptionBuilder setSeekOnStart(long seekOnStart) { this.seekOnStart = seekOnStart; return this; }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) { this.callBack = callBack; return this; }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean b) { this.rotateViewAuto = b; return this; }

    public GSYVideoOptionBuilder setLockLand(boolean b) { this.lockLand = b; return this; }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean b) { this.touchWiget = b; return this; }

    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean b) { this.touchWigetFull = b; return this; }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean b) { this.showFullAnimation = b; return this; }

    public GSYVideoOptionBuilder setNeedLockFull(boolean b) { this.needLockFull = b; return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setVideoAllCallBack(callBack);
        player.setSeekOnStart(seekOnStart);
        if (url != null) {
            player.setUp(url, cacheWithPlay, title);
        }
    }
}
