/*
 * Holds a reply with a status code, a message and a document URL, read and written through plain
 * accessors that do no checking.
 */
package com.rallevel.app_mooc.bean.res;

public class BeanMoocDocRes {

    private int code;
    private String docUrl;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getDocUrl() {
        return docUrl;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
