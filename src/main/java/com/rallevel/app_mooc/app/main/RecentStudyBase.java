/*
 * Holds the recent-study response: a status code, the list of courses and a message. MoocPresenter
 * treats code 1 as success and otherwise shows msg.
 */
package com.rallevel.app_mooc.app.main;

import com.rallevel.app_mooc.bean.BeanRecentStudy;

import java.util.List;

public class RecentStudyBase {
    private int code;
    private List<BeanRecentStudy> list;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<BeanRecentStudy> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setList(List<BeanRecentStudy> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
