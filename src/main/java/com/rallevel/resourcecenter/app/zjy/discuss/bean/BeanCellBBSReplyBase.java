/*
 * Holds the response that lists replies under a post: a status code, a message and the replies
 * themselves. It is a plain Gson holder with getters and setters and, unlike the list beans, it
 * does not implement Parcelable. Each ReplyListBean carries the author, the user being replied to,
 * the text and a reply type.
 */
package com.rallevel.resourcecenter.app.zjy.discuss.bean;

import java.util.List;

public class BeanCellBBSReplyBase {

    private int code;
    private String msg;
    /**
     * Null when the response has no replyList key, since no default list is assigned.
     */
    private List<ReplyListBean> replyList;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    public static class ReplyListBean {

        private String Id;
        private String dateCreated;
        private String userId;
        private String avatorUrl;
        private String displayName;
        private String replyToDisplayName;
        /**
         * Mirrors ReplyToUserId and ReplyToDisplayName in BeanAddCellBBSReplyItem, though the keys
         * here start in lower case.
         */
        private String replyToUserId;
        private String content;
        /**
         * Stored as the raw number from the response, and this class gives no meaning to its
         * values.
         */
        private int replyType;

        public String getAvatorUrl() {
            return avatorUrl;
        }

        public String getContent() {
            return content;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getId() {
            return Id;
        }

        public String getReplyToDisplayName() {
            return replyToDisplayName;
        }

        public String getReplyToUserId() {
            return replyToUserId;
        }

        public int getReplyType() {
            return replyType;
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

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public void setReplyToDisplayName(String replyToDisplayName) {
            this.replyToDisplayName = replyToDisplayName;
        }

        public void setReplyToUserId(String replyToUserId) {
            this.replyToUserId = replyToUserId;
        }

        public void setReplyType(int replyType) {
            this.replyType = replyType;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
