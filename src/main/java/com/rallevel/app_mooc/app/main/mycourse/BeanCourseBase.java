/*
 * Wraps one course-list response as a result code, a message, one page of BeanCourse items and its
 * paging data.
 */
package com.rallevel.app_mooc.app.main.mycourse;

import com.seltavex.compentservice.bean.BasePage;

import java.util.List;

public class BeanCourseBase {

    private int code;
    private String msg;
    private List<BeanCourse> list;
    /**
     * Paging data that belongs to the list held in the same response.
     */
    private BasePage pagination;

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

    public List<BeanCourse> getList() {
        return list;
    }

    public void setList(List<BeanCourse> list) {
        this.list = list;
    }

    public BasePage getPagination() {
        return pagination;
    }

    public void setPagination(BasePage pagination) {
        this.pagination = pagination;
    }
}
