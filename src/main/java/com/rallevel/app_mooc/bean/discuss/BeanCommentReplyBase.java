/*
 * Holds one topic's reply page: status code and message, the topic's own details in TopicInfoBean,
 * its thumbnail and its attachment list topicUrlList, a PaginationBean, and the list of
 * BeanCommentReplay replies. The outer class and BeanCommentReplay implement Serializable, as does
 * BeanFileUrl used in both attachment lists; TopicInfoBean and PaginationBean do not. Each reply
 * carries its own vote, hide and reply counts and its own attachments, so a reader walks list and
 * reads each entry apart from the topic fields.
 */
package com.rallevel.app_mooc.bean.discuss;

import java.io.Serializable;
import java.util.List;

public class BeanCommentReplyBase implements Serializable {

    private int code;
    private String msg;

    /**
     * Title, content, author display name and user id, creation date and course open id of the
     * topic being replied to; the topic fields are declared below their accessors.
     */
    public static class TopicInfoBean {
        private String courseOpenId;
        private String title;

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public String getTopicDateCreated() {
            return topicDateCreated;
        }

        public String getTopicDisplayName() {
            return topicDisplayName;
        }

        public String getTopicUserId() {
            return topicUserId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicContent(String topicContent) {
            this.topicContent = topicContent;
        }

        public void setTopicDateCreated(String topicDateCreated) {
            this.topicDateCreated = topicDateCreated;
        }

        public void setTopicDisplayName(String topicDisplayName) {
            this.topicDisplayName = topicDisplayName;
        }

        public void setTopicUserId(String topicUserId) {
            this.topicUserId = topicUserId;
        }

        private String topicContent;
        private String topicDateCreated;
        private String topicDisplayName;
        private String topicUserId;
    }

    /**
     * Page counters for the reply list, separate from the same-named classes in other beans; each
     * int defaults to 0.
     */
    public static class PaginationBean {
        private int pageIndex;
        private int pageSize;
        private int totalCount;

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    private PaginationBean pagination;
    /**
     * Thumbnail of the topic, kept apart from TopicInfoBean and from each reply's replyThumbnail.
     */
    private String topicThumbnail;

    public TopicInfoBean getTopicInfo() {
        return topicInfo;
    }

    public void setTopicInfo(TopicInfoBean topicInfo) {
        this.topicInfo = topicInfo;
    }

    private TopicInfoBean topicInfo;

    public List<BeanFileUrl> getTopicUrlList() {
        return topicUrlList;
    }

    public void setTopicUrlList(List<BeanFileUrl> topicUrlList) {
        this.topicUrlList = topicUrlList;
    }

    /**
     * Attachments of the topic itself; each reply's attachments sit in that reply's own urlList
     * instead.
     */
    private List<BeanFileUrl> topicUrlList;
    /**
     * Replies on this page, typed with the nested BeanCommentReplay; null until setList runs.
     */
    private List<BeanCommentReplay> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public String getTopicThumbnail() {
        return topicThumbnail;
    }


    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setTopicThumbnail(String topicThumbnail) {
        this.topicThumbnail = topicThumbnail;
    }

    public List<BeanCommentReplay> getList() {
        return list;
    }

    public void setList(List<BeanCommentReplay> list) {
        this.list = list;
    }

    /**
     * One reply to the topic. Its counts (isHide, isVotes, replyCount, votesCount) are ints that
     * start at 0, and its Strings start null until set.
     */
    public static class BeanCommentReplay implements Serializable {
        /**
         * Fixed tag string naming this nested class. As a static constant it takes no part in the
         * bean's per-instance data or its serialized form.
         */
        public static final String TAG = "BeanCommentReplyBase$BeanCommentReplay";
        private String id;
        private int isHide;

        /**
         * Two accessor pairs read and write the same isMine field, isMine()/setMine here and
         * isIsMine()/setIsMine below, so whichever pair a caller uses, both getters always return
         * the same value.
         */
        public boolean isMine() {
            return isMine;
        }

        public void setMine(boolean mine) {
            isMine = mine;
        }

        private boolean isMine;
        /**
         * Stored as an int rather than a boolean, so a reader compares it against a number; this
         * bean does not define what its values mean.
         */
        private int isVotes;
        private String replayDisplayName;

        public boolean isIsMine() {
            return isMine;
        }

        public void setIsMine(boolean isMine) {
            this.isMine = isMine;
        }

        private String replayUserId;
        private String replyContent;
        private int replyCount;
        private String replyDateCreated;
        private String replyThumbnail;
        /**
         * Attachments of this reply. BeanFileUrl is Serializable, so the list entries do not block
         * serializing the reply.
         */
        private List<BeanFileUrl> urlList;

        public List<BeanFileUrl> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<BeanFileUrl> urlList) {
            this.urlList = urlList;
        }

        private int votesCount;

        public String getId() {
            return id;
        }

        public int getIsHide() {
            return isHide;
        }

        public int getIsVotes() {
            return isVotes;
        }

        public String getReplayDisplayName() {
            return replayDisplayName;
        }

        public String getReplayUserId() {
            return replayUserId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public String getReplyDateCreated() {
            return replyDateCreated;
        }

        public String getReplyThumbnail() {
            return replyThumbnail;
        }

        public int getVotesCount() {
            return votesCount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsHide(int isHide) {
            this.isHide = isHide;
        }

        public void setIsVotes(int isVotes) {
            this.isVotes = isVotes;
        }

        public void setReplayDisplayName(String replayDisplayName) {
            this.replayDisplayName = replayDisplayName;
        }

        public void setReplayUserId(String replayUserId) {
            this.replayUserId = replayUserId;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setReplyDateCreated(String replyDateCreated) {
            this.replyDateCreated = replyDateCreated;
        }

        public void setReplyThumbnail(String replyThumbnail) {
            this.replyThumbnail = replyThumbnail;
        }

        public void setVotesCount(int votesCount) {
            this.votesCount = votesCount;
        }
    }
}
