/*
 * Holds one response of the topic-list request: a status code and message, four flags about the
 * viewer and the forum, pagination data and the topic rows. The outer class and its pagination
 * expose only getters. A topic row is Serializable so it can be passed to the reply screen in a
 * Bundle.
 */
package com.rallevel.app_mooc.bean.discuss;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a forum's topics (getDiscussTopicNew), with the flags that decide what the viewer may
 * do there: teacher, essence topic, audit status and course discussion.
 */
public class BeanTopicReplyBase {
    private int code;
    private String msg;
    private boolean isTeacher;
    private boolean isEssenceTopic;
    private boolean auditStatus;
    private boolean isCourseDiscuss;
    private PaginationBean pagination;
    private List<BeanTopicReply> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isTeacher() {
        return isTeacher;
    }

    public boolean isEssenceTopic() {
        return isEssenceTopic;
    }

    public boolean isAuditStatus() {
        return auditStatus;
    }

    public boolean isCourseDiscuss() {
        return isCourseDiscuss;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<BeanTopicReply> getList() {
        return list;
    }

    /**
     * Only pageSize is readable from outside; pageIndex and totalCount have no getter.
     */
    public static class PaginationBean {
        private int pageIndex;
        private int pageSize;
        private int totalCount;

        public int getPageSize() {
            return pageSize;
        }
    }

    /**
     * One topic row. It travels to the reply screen in a Bundle under TAG.
     */
    public static class BeanTopicReply implements Serializable {
        /**
         * A fixed string key, so the screen that puts a row into a Bundle and the screen that
         * reads it use the same key.
         */
        public static final String TAG = "BeanTopicReplyBase$BeanTopicReply";
        private String topicId;
        private String title;
        private String displayName;
        private String dateCreated;
        private String thumbnail;
        private int replyCount;
        private int isTransferEssence;
        private boolean isMine;
        private boolean isNowTopic;
        /**
         * Serializing a row also serializes this list, so BeanFileUrl elements must be
         * serializable for that to succeed.
         */
        private List<BeanFileUrl> urlList;

        public String getTopicId() {
            return topicId;
        }

        /**
         * topicId and title are the only row fields that can be changed after the row is built.
         */
        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getIsTransferEssence() {
            return isTransferEssence;
        }

        public boolean isIsMine() {
            return isMine;
        }

        public boolean isNowTopic() {
            return isNowTopic;
        }

        public List<BeanFileUrl> getUrlList() {
            return urlList;
        }
    }
}
