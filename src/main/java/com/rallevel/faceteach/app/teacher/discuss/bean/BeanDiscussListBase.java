/*
 * Holds a discussion-list reply: code and msg around a list of BeanDiscussList entries. Each entry
 * is one discussion with its title, content, state, creation date, reply count and attached
 * documents. Every member is a plain getter or setter with no checks. The nested fields keep their
 * capitalised names as they stand, so the accessors carry the same capitals.
 */
package com.rallevel.faceteach.app.teacher.discuss.bean;

import com.seltavex.compentservice.upload.BeanDocBase;
import java.util.List;

/**
 * Reply of getDiscussList: the discussions of one in-class session.
 */
public class BeanDiscussListBase {
    private int code;
    private String msg;
    /**
     * Null until set; no empty-list fallback is applied.
     */
    private List<BeanDiscussList> dataList;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<BeanDiscussList> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanDiscussList> dataList) {
        this.dataList = dataList;
    }

    /**
     * One discussion: state 1 not started, 2 running, 3 ended.
     */
    public static class BeanDiscussList {
        private String Id;
        private String Title;
        private String Content;
        /**
         * Stored as a plain int with no range check; the class comment lists the three values.
         */
        private int State;
        /**
         * Kept as text exactly as received; it is not parsed into a date here.
         */
        private String DateCreated;
        /**
         * A count held as its own field, separate from any list of replies, so it may differ from
         * a reply list loaded elsewhere.
         */
        private int ReplyCount;
        /**
         * Documents attached to the discussion; null until set.
         */
        private List<BeanDocBase> DocJson;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String DateCreated) {
            this.DateCreated = DateCreated;
        }

        public int getReplyCount() {
            return ReplyCount;
        }

        public void setReplyCount(int ReplyCount) {
            this.ReplyCount = ReplyCount;
        }

        public List<BeanDocBase> getDocJson() {
            return DocJson;
        }

        public void setDocJson(List<BeanDocBase> DocJson) {
            this.DocJson = DocJson;
        }

    }
}
