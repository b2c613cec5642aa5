package com.seltavex.compentservice.bean;

/**
 * A server reply of the common shape: code (1 is success) and msg, with its payload under
 * "list" (one page of rows, with "pagination") or "userInfo".
 */
public class BaseBean<T> {
    private int code;
    private String msg;
    private T list;
    private BasePage pagination;
    private T userInfo;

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

    public T getList() {
        return list;
    }

    public void setList(T list) {
        this.list = list;
    }

    public BasePage getPagination() {
        return pagination;
    }

    public void setPagination(BasePage pagination) {
        this.pagination = pagination;
    }

    public T getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(T userInfo) {
        this.userInfo = userInfo;
    }
}
