/*
 * Holds one page of child replies under a single reply: the parent ReplyBean, a list of ListBean
 * replies, a PaginationBean, and the status code, creation date and thumbnail of the result. Its
 * nested classes belong to it alone and are separate types from the same-named classes in
 * BeanChildReplyBase, so values cannot pass between the two without copying field by field. None
 * of the classes here implement Serializable or Parcelable.
 */
package com.rallevel.app_mooc.bean.discuss;

import java.util.List;

//子回复：
public class BeanChildReply {
    private int code;
    private String dateCreated;
    private PaginationBean pagination;
    private ReplyBean reply;
    private String thumbnail;

    public int getCode() {
        return code;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public PaginationBean getPagination() {
        return pagination;
    }

    public ReplyBean getReply() {
        return reply;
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
     * Returns the child reply list; it is null until setList runs, so callers that iterate it must
     * check for null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private List<ListBean> list;

    /**
     * Page counters for the child list; all three default to 0, so a reader dividing totalCount by
     * pageSize to count pages must guard against a pageSize of 0.
     */
    public static class PaginationBean {
        private int pageIndex;
        private int pageSize;
        private int totalCount;

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }
    }

    /**
     * The reply that the child replies answer. avatorUrl is typed Object, so a reader must check
     * its runtime type before treating it as a String.
     */
    public static class ReplyBean {
        private Object avatorUrl;
        private String content;
        private String dateCreated;
        private String displayName;
        private String id;
        private String userId;

        public Object getAvatorUrl() {
            return avatorUrl;
        }

        public void setAvatorUrl(Object avatorUrl) {
            this.avatorUrl = avatorUrl;
        }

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

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * One child reply with its content, creation date, author display name and user id, plus a
     * separate display name in replyToDisplayName. isMine defaults to false; it is read through
     * isMine() and written through setMine.
     */
    public static class ListBean {
        private String content;
        private String dateCreated;
        private String displayName;
        private String id;
        private String replyToDisplayName;

        public boolean isMine() {
            return isMine;
        }

        public void setMine(boolean mine) {
            isMine = mine;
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

        private String userId;
    }
}
