/*
 * Holds one page of child replies together with the parent reply they answer, plus the status
 * code, message, creation date, thumbnail and attachment lists. Unlike the top-level
 * BeanChildReply in the same package, it carries a msg field and attachments: replyUrlList for the
 * parent reply and urlList on each child. The nested BeanChildReply class declared at the end
 * shadows the top-level class of that name inside this file, so the list field and its accessors
 * use the nested type. No class here implements Serializable or Parcelable.
 */
package com.rallevel.app_mooc.bean.discuss;

import java.util.List;

public class BeanChildReplyBase {

    private int code;
    private String dateCreated;
    private String msg;
    private PaginationBean pagination;
    private ReplyBean reply;
    private String thumbnail;
    /**
     * Resolves to the nested BeanChildReplyBase.BeanChildReply rather than the top-level class of
     * the same name, because a member type shadows a same-package top-level type within its
     * enclosing class.
     */
    private List<BeanChildReply> list;

    /**
     * Setter for the parent reply's attachments, placed before its field; the matching getter is
     * getReplyUrlList further down, and the list stays null until set.
     */
    public void setReplyUrlList(List<BeanFileUrl> replyUrlList) {
        this.replyUrlList = replyUrlList;
    }

    private List<BeanFileUrl> replyUrlList;


    public int getCode() {
        return code;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public List<BeanChildReply> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public List<BeanFileUrl> getReplyUrlList() {
        return replyUrlList;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setList(List<BeanChildReply> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Page counters for the child list. This is a type distinct from the PaginationBean classes in
     * other beans even though the fields match; each int defaults to 0.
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

    /**
     * The parent reply. Unlike BeanChildReply.ReplyBean, avatorUrl is a String here and the class
     * adds CourseOpenId and TopicId, whose fields start with capitals while their accessors use
     * getCourseOpenId and getTopicId.
     */
    public static class ReplyBean {
        private String avatorUrl;
        private String content;
        private String CourseOpenId;
        private String dateCreated;
        private String displayName;
        private String id;
        private String TopicId;
        private String userId;

        public String getAvatorUrl() {
            return avatorUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getId() {
            return id;
        }

        public String getTopicId() {
            return TopicId;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatorUrl(String avatorUrl) {
            this.avatorUrl = avatorUrl;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Assigns the capitalised CourseOpenId field directly; no this. is needed because the
         * parameter name differs in case.
         */
        public void setCourseOpenId(String courseOpenId) {
            CourseOpenId = courseOpenId;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTopicId(String topicId) {
            TopicId = topicId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
    /**
     * One child reply. isMine starts false and is read through isIsMine and written through
     * setIsMine; urlList holds this reply's attachments as BeanFileUrl entries and stays null
     * until set.
     */
    public static class BeanChildReply {
        private String content;
        private String dateCreated;
        private String displayName;
        private String id;
        private String replyToDisplayName;

        public boolean isIsMine() {
            return isMine;
        }

        public void setIsMine(boolean isMine) {
            this.isMine = isMine;
        }

        private boolean isMine;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getDisplayName() {
            return displayName;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReplyToDisplayName() {
            return replyToDisplayName;
        }

        public void setReplyToDisplayName(String replyToDisplayName) {
            this.replyToDisplayName = replyToDisplayName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<BeanFileUrl> getUrlList() {
            return urlList;
        }

        public void setUrlList(List<BeanFileUrl> urlList) {
            this.urlList = urlList;
        }

        private List<BeanFileUrl> urlList;

        private String userId;
    }
}
