/*
 * Holds one page of forum entries: a status code, a message stored in the capitalised Msg field, a
 * PaginationBean and a list of BeanForumDetail items. BeanForum and BeanForumDetail implement
 * Serializable, and each defines a TAG constant naming itself, which as a static field is not part
 * of the serialized data.
 */
package com.rallevel.app_mooc.bean.discuss;

import java.io.Serializable;
import java.util.List;

public class BeanForum implements Serializable {
    public static final String TAG = "BeanForum";

    private int code;
    private String Msg;
    private PaginationBean pagination;
    /**
     * Returns the forum list field declared just below; it is null until setList runs.
     */
    public List<BeanForumDetail> getList() {
        return list;
    }


    private List<BeanForumDetail> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return Msg;
    }

    public PaginationBean getPagination() {
        return pagination;
    }



    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<BeanForumDetail> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.Msg = msg;
    }

    public void setPagination(PaginationBean pagination) {
        this.pagination = pagination;
    }

    /**
     * Page counters for the forum list; each int stays 0 until set.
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
     * One forum entry. stuCount and topicCount are Strings, so a reader that needs numbers must
     * parse them and handle null; isClose is an int whose values this bean does not interpret.
     */
    public static class BeanForumDetail implements Serializable{

        public static final String TAG = "BeanForum$BeanForumDetail";

        private String content;
        private String dateCreated;
        private String id;
        private int isClose;
        private String stuCount;
        private String title;

        public String getContent() {
            return content;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public String getId() {
            return id;
        }

        public int getIsClose() {
            return isClose;
        }

        public String getStuCount() {
            return stuCount;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicCount() {
            return topicCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsClose(int isClose) {
            this.isClose = isClose;
        }

        public void setStuCount(String stuCount) {
            this.stuCount = stuCount;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicCount(String topicCount) {
            this.topicCount = topicCount;
        }

        /**
         * Declared after its accessors, which compile the same in any order; it stays null until
         * setTopicCount runs.
         */
        private String topicCount;
    }
}
