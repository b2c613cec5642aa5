/*
 * Holds one paged response for the course list: a status code, a message, a BasePage pagination
 * object and the list of BeanCourse entries, each exposed through plain getters and setters.
 */
package com.rallevel.app_mooc.main.mycourse;

import com.seltavex.compentservice.bean.BasePage;

import java.util.List;

public class BeanCourseBase {
    private int code;
    private String msg;
    private BasePage pagination;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public BasePage getPagination() {
        return pagination;
    }

    /**
     * Stays null until setList is called.
     */
    private List<BeanCourse> list;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPagination(BasePage pagination) {
        this.pagination = pagination;
    }

    public List<BeanCourse> getList() {
        return list;
    }

    public void setList(List<BeanCourse> list) {
        this.list = list;
    }
}
