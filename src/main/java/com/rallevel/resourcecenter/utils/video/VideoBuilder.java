/*
 * Holds the settings for one video player and, through its nested Builder, turns a video status
 * record and a resource URL record into an ordered list of quality choices. Callers chain the
 * Builder setters and then call build(), whose constructor copies each Builder field into a
 * VideoBuilder that exposes only getters. The quality list is built at the moment setVideoList is
 * called, so the URLs it holds are the ones the records returned at that time.
 */
package com.rallevel.resourcecenter.utils.video;

import android.text.TextUtils;

import com.rallevel.app_zjy.bean.BeanVideoStatus;
import com.rallevel.resourcecenter.bean.SwitchVideoModel;
import com.seltavex.compentservice.bean.BeanResourceUrls;

import java.util.ArrayList;
import java.util.List;

public class VideoBuilder {

    private String coverUrl; //封面url
    private String url;
    private boolean isTouch;
    private String title;
    private boolean cacheWithPlay; //播放时是否同时缓存
    private boolean showDownloadButton;
    private boolean showTitle;
    private boolean showBackButton;
    /**
     * maxTime and startPosition are stored as doubles; VideoClient cuts startPosition down to a
     * long seek position and maxTime down to an int.
     */
    private double maxTime;
    private double startPosition;
    private List<SwitchVideoModel> videoList;
    private int dismissControlTime; //没有触摸后，控制器隐藏时间


    /**
     * Copies every Builder field as it stands at build time; videoList is the same list object the
     * Builder holds, not a copy, so two builds from one Builder share one list.
     */
    public VideoBuilder(Builder builder) {
        this.coverUrl = builder.coverUrl;
        this.url = builder.url;
        this.isTouch = builder.isTouch;
        this.title = builder.title;
        this.cacheWithPlay = builder.cacheWithPlay;
        this.showBackButton = builder.showBackButton;
        this.showDownloadButton = builder.showDownloadButton;
        this.showTitle = builder.showTitle;
        this.startPosition = builder.startPosition;
        this.videoList = builder.videoList;
        this.maxTime = builder.maxTime;
        this.dismissControlTime = builder.dismissControlTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUrl() {
        return url;
    }

    public boolean isTouch() {
        return isTouch;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCacheWithPlay() {
        return cacheWithPlay;
    }

    public boolean isShowDownloadButton() {
        return showDownloadButton;
    }

    public boolean isShowBackButton() {
        return showBackButton;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public double getMaxTime() {
        return maxTime;
    }

    public double getStartPosition() {
        return startPosition;
    }

    public List<SwitchVideoModel> getVideoList() {
        return videoList;
    }

    public int getDismissControlTime() {
        return dismissControlTime;
    }

    /**
     * Unset fields keep the Java defaults (null, false, 0), except showTitle and showBackButton,
     * which start as true so the title and back button show unless turned off.
     */
    public static class Builder {
        private String coverUrl;
        private String url;
        private boolean isTouch;
        private String title;
        private boolean cacheWithPlay;
        private double maxTime;
        private double startPosition;
        private boolean showDownloadButton;
        private boolean showTitle = true;
        private boolean showBackButton = true;
        private List<SwitchVideoModel> videoList;
        private int dismissControlTime;


        public Builder setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTouch(boolean touch) {
            isTouch = touch;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCacheWithPlay(boolean cacheWithPlay) {
            this.cacheWithPlay = cacheWithPlay;
            return this;
        }

        public Builder setMaxTime(double maxTime) {
            this.maxTime = maxTime;
            return this;
        }

        public Builder setStartPosition(double startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder setShowDownloadButton(boolean showDownloadButton) {
            this.showDownloadButton = showDownloadButton;
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
            return this;
        }

        public Builder setShowBackButton(boolean showBackButton) {
            this.showBackButton = showBackButton;
            return this;
        }

        /**
         * Reads both records immediately through getVideoUrl, so both, videoStatus.getArgs() and
         * the preview URL must be non-null at this call; a later call replaces the whole list.
         */
        public Builder setVideoList(BeanVideoStatus videoStatus, BeanResourceUrls beanResourceUrls) {
            this.videoList = getVideoUrl(videoStatus, beanResourceUrls);
            return this;
        }

        public Builder setDismissControlTime(int dismissControlTime) {
            this.dismissControlTime = dismissControlTime;
            return this;
        }

        public VideoBuilder build() {

            return new VideoBuilder(this);
        }

        /**
         * A generated rendition is added only if its flag in videoStatus.getArgs() is exactly the
         * string "true", and the original only if the preview URL ends in ".mp4"; the result is
         * ordered 720p, 480p, 360p, then original, and is empty when nothing qualifies.
         */
        private List<SwitchVideoModel> getVideoUrl(BeanVideoStatus videoStatus, BeanResourceUrls beanResourceUrls) {
            List<SwitchVideoModel> switchVideoModelList = new ArrayList<>();

            SwitchVideoModel original = null, _$720p = null, _$480p = null, _$360p = null;

            //原片
            if (beanResourceUrls.getPreview().endsWith(".mp4")) {
                //如果原片确实是 mp4，则显示原画选择
                String oriVideoUrl = !TextUtils.isEmpty(beanResourceUrls.getPreview_oss_ori()) ?
                        beanResourceUrls.getPreview_oss_ori() :
                        beanResourceUrls.getPreview(); //原视频的链接
                // The original uses preview_oss_ori when that is non-empty and otherwise falls
                // back to the plain preview URL; for preview "a.mp4" with an empty preview_oss_ori
                // the entry points at "a.mp4".
                original = new SwitchVideoModel("原画", oriVideoUrl);
            }

            //若有生成的视频，则显示生成的画质选择
            //720p
            if ("true".equals(videoStatus.getArgs().get_$720p())) {
                // The test is on preview_oss_ori, but the URL is built from preview_oss_gen plus a
                // fixed file name, so gen "g" gives "g/720p.mp4"; with preview_oss_ori empty,
                // every flagged rendition falls back to the same plain preview URL.
                String _$720pUrl = !TextUtils.isEmpty(beanResourceUrls.getPreview_oss_ori()) ?
                        beanResourceUrls.getPreview_oss_gen() + "/720p.mp4" :
                        beanResourceUrls.getPreview();
                _$720p = new SwitchVideoModel("高清", _$720pUrl);
            }
            //480p
            if ("true".equals(videoStatus.getArgs().get_$480p())) {
                String _$480pUrl = !TextUtils.isEmpty(beanResourceUrls.getPreview_oss_ori()) ?
                        beanResourceUrls.getPreview_oss_gen() + "/480p.mp4" :
                        beanResourceUrls.getPreview();
                _$480p = new SwitchVideoModel("清晰", _$480pUrl);
            }
            //360p
            if ("true".equals(videoStatus.getArgs().get_$360p())) {
                String _$360pUrl = !TextUtils.isEmpty(beanResourceUrls.getPreview_oss_ori()) ?
                        beanResourceUrls.getPreview_oss_gen() + "/360p.mp4" :
                        beanResourceUrls.getPreview();
                _$360p = new SwitchVideoModel("流畅", _$360pUrl);
            }

            switchVideoModelList.clear();
            //优先加载高清视频
            if (_$720p != null) {
                // Highest quality goes first because VideoClient takes index 0 as the starting URL
                // when no single URL is set.
                switchVideoModelList.add(_$720p);
            }

            if (_$480p != null) {
                switchVideoModelList.add(_$480p);
            }

            if (_$360p != null) {
                switchVideoModelList.add(_$360p);
            }

            if (original != null) {
                //原画放在最后
                switchVideoModelList.add(original);
            }
            // Example: preview "a.mp4", preview_oss_ori "o", preview_oss_gen "g", flags 720p
            // "true", 480p "false", 360p "true" give [高清 g/720p.mp4, 流畅 g/360p.mp4, 原画 o].
            return switchVideoModelList;

        }
    }
}
