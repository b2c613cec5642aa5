// Stand-in for GSYVideoPlayer's player callback (library not served by Maven Central): the events the
// app overrides, each with no default work. objects[0] is the title, objects[1] the player.
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) { }

    public void onAutoComplete(String url, Object... objects) { }

    public void onEnterFullscreen(String url, Object... objects) { }

    public void onClickStartIcon(String url, Object... objects) { }

    public void onClickStartError(String url, Object... objects) { }

    public void onClickStop(String url, Object... objects) { }

    public void onClickStopFullscreen(String url, Object... objects) { }

    public void onClickResume(String url, Object... objects) { }

    public void onClickResumeFullscreen(String url, Object... objects) { }

    public void onClickSeekbar(String url, Object... objects) { }

    public void onClickSeekbarFullscreen(String url, Object... objects) { }
}
