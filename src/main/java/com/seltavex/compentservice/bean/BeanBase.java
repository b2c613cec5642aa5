/*
 * Holds the fields of a response object: a numeric code and message, several counts, course and
 * class identifiers, upload and prefix URLs, a list of date strings and a nested discussion
 * object. Every getter returns its field as stored, and every setter overwrites it with no checks.
 * Values therefore stay at the Java defaults (0, false or null) until something sets them. The
 * nested DiscussObjBean is a separate holder, reached only through getDiscussObj and
 * setDiscussObj.
 */
package com.seltavex.compentservice.bean;

import java.util.List;

public class BeanBase {

    /**
     * Defaults to 0 when never set. Nothing in the class checks or interprets the value, so
     * callers decide what each code means.
     */
    private int code;
    private String msg;

    /**
     * Keeps its capitalized field name as it stands. getIsZjyUser and setIsZjyUser are its only
     * accessors, and they pass the int through unchanged.
     */
    private int IsZjyUser;

    public int getCourseNewsCount() {
        return courseNewsCount;
    }

    public void setCourseNewsCount(int courseNewsCount) {
        this.courseNewsCount = courseNewsCount;
    }

    private int courseNewsCount;

    private String categoryName;
    private String schoolMobile;

    private String ossUploadUrl;
    private String url;
    private String prefixUrl;
    private String brainStormId;
    private String courseOpenId;
    private String openClassId;

    public String getQuizId() {
        return quizId;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    private String quizId;

    public int getOpenClassStuCount() {
        return openClassStuCount;
    }

    public void setOpenClassStuCount(int openClassStuCount) {
        this.openClassStuCount = openClassStuCount;
    }

    private int openClassStuCount;
    /**
     * Read with getisMyCourse and written with setMyCourse, so callers must use those exact method
     * names. It stays false until set.
     */
    private boolean isMyCourse;

    /**
     * Null until setDiscussObj is called, so getDiscussObj can return null.
     */
    private DiscussObjBean discussObj;

    public int getAllannouncementCount() {
        return allannouncementCount;
    }

    public void setAllannouncementCount(int allannouncementCount) {
        this.allannouncementCount = allannouncementCount;
    }

    public int getAnnouncementCount() {
        return announcementCount;
    }

    public void setAnnouncementCount(int announcementCount) {
        this.announcementCount = announcementCount;
    }

    private int allannouncementCount;
    private int announcementCount;

    public int getNoticesCount() {
        return noticesCount;
    }

    public void setNoticesCount(int noticesCount) {
        this.noticesCount = noticesCount;
    }

    private int noticesCount;

    public int getNewsCount() {
        return newsCount;
    }

    public void setNewsCount(int newsCount) {
        this.newsCount = newsCount;
    }

    private int newsCount;

    public String getCourseOpenId() {
        return courseOpenId;
    }

    public void setCourseOpenId(String courseOpenId) {
        this.courseOpenId = courseOpenId;
    }

    public String getOpenClassId() {
        return openClassId;
    }

    public void setOpenClassId(String openClassId) {
        this.openClassId = openClassId;
    }



    public int getIsZjyUser() {
        return IsZjyUser;
    }

    public void setIsZjyUser(int IsZjyUser) {
        this.IsZjyUser = IsZjyUser;
    }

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

    /**
     * The setter stores the caller's list reference, not a copy. Later changes to that list show
     * through getDateList.
     */
    private List<String> dateList;

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setPrefixUrl(String prefixUrl) {
        this.prefixUrl = prefixUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getBrainStormId() {
        return brainStormId;
    }

    public void setBrainStormId(String brainStormId) {
        this.brainStormId = brainStormId;
    }

    public boolean getisMyCourse() {
        return isMyCourse;
    }

    public void setMyCourse(boolean myCourse) {
        isMyCourse = myCourse;
    }

    public String getSchoolMobile() {
        return schoolMobile;
    }

    public void setSchoolMobile(String schoolMobile) {
        this.schoolMobile = schoolMobile;
    }

    public DiscussObjBean getDiscussObj() {
        return discussObj;
    }

    public void setDiscussObj(DiscussObjBean discussObj) {
        this.discussObj = discussObj;
    }

    /**
     * A static nested class, so instances need no enclosing BeanBase. They can be built on their
     * own and then attached with setDiscussObj.
     */
    public static class DiscussObjBean {

        private String Id;
        private String CreatorId;
        private String Title;
        private String Content;
        /**
         * Wildcard element type: callers can read entries only as Object, and cannot add anything
         * but null without a cast.
         */
        private List<?> DocJson;

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCreatorId() {
            return CreatorId;
        }

        public void setCreatorId(String CreatorId) {
            this.CreatorId = CreatorId;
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

        public List<?> getDocJson() {
            return DocJson;
        }

        public void setDocJson(List<?> DocJson) {
            this.DocJson = DocJson;
        }
    }

    public String getOssUploadUrl() {
        return ossUploadUrl;
    }

    public void setOssUploadUrl(String ossUploadUrl) {
        this.ossUploadUrl = ossUploadUrl;
    }
}
