/*
 * One answer holds a status, the page number and page size of the reply page, the topic, and that
 * page's replies. The fragment takes page as its current page and compares the reply count against
 * pageSize to decide whether more pages exist. It also shows the topic's counts and praise state
 * in its header.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean;

import java.util.List;

/**
 * A discussion topic (tiku/topicInfo) with one page of its replies.
 */
public class BeanIcveTopicInfoBase {
    private int code;
    private String msg;
    /**
     * The page this answer holds; the next load-more request asks for this value plus one.
     */
    private int page;
    /**
     * A reply list shorter than this tells the fragment that the last page was reached.
     */
    private int pageSize;
    private Topic topic;
    private List<Reply> reply;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public Topic getTopic() {
        return topic;
    }

    public List<Reply> getReply() {
        return reply;
    }

    /**
     * The topic itself; isPraise is 1 when the current user has praised it.
     */
    public static class Topic {
        private String id;
        private String title;
        private String content;
        private String displayName;
        /**
         * Kept as a string and shown as received.
         */
        private String dateCreated;
        private int praiseCount;
        private int replyCount;
        /**
         * Any value other than 1 is shown as not praised.
         */
        private int isPraise;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public int getIsPraise() {
            return isPraise;
        }
    }

    /**
     * One reply; userId is the author, isPraise is 1 when the current user has praised it.
     */
    public static class Reply {
        private String id;
        /**
         * Compared with the current user's id, so the delete action appears only on that user's
         * replies.
         */
        private String userId;
        private String content;
        private String displayName;
        private String dateCreated;
        private int praiseCount;
        private int isPraise;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getIsPraise() {
            return isPraise;
        }
    }
}
