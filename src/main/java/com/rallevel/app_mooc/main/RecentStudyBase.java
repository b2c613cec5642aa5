/*
 * Holds the recent-study reply: a status code, a message and a list of BeanRecentStudy entries.
 * MoocPresenter treats code 1 as success and passes the list on, which may be null.
 */
package com.rallevel.app_mooc.main;

import com.rallevel.app_mooc.bean.BeanRecentStudy;

import java.util.List;

public class RecentStudyBase {

    private int code;
    private String msg;
    private List<BeanRecentStudy> list;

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

    public List<BeanRecentStudy> getList() {
        return list;
    }

    public void setList(List<BeanRecentStudy> list) {
        this.list = list;
    }

}
