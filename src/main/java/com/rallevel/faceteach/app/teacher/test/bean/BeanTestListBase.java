/*
 * Holds a test list response: a code, a message, the course's student count and a list of
 * BeanTestInfo entries. Unlike BeanTestInfo, it is not Serializable.
 */
package com.rallevel.faceteach.app.teacher.test.bean;

import java.util.List;

public class BeanTestListBase {

    private int code;
    private String msg;
    private int openClassStuCount; //开课学生数
    /**
     * Null until setList is called. The setter keeps the caller's list, not a copy.
     */
    private List<BeanTestInfo> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getOpenClassStuCount() {
        return openClassStuCount;
    }

    public List<BeanTestInfo> getList() {
        return list;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpenClassStuCount(int openClassStuCount) {
        this.openClassStuCount = openClassStuCount;
    }

    public void setList(List<BeanTestInfo> list) {
        this.list = list;
    }

}
