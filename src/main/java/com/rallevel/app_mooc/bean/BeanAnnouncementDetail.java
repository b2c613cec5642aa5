package com.rallevel.app_mooc.bean;

/**
 * One course announcement as getDetailCourseNewsNew returns it: status, and the announcement's
 * title, content, creator, date, keyword and importance (0 ordinary, 1 secondary, 2 important).
 */
public class BeanAnnouncementDetail {
    private int code;
    private String msg;
    private String title;
    private String content;
    private String teacherName;
    private String dateCreated;
    private String keyWord;
    private int importantLevel;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getImportantLevel() {
        return importantLevel;
    }
}
