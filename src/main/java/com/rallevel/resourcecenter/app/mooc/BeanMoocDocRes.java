/*
 * Holds a response with an integer code, a message and a document URL, read and written only
 * through its plain getters and setters.
 */
package com.rallevel.resourcecenter.app.mooc;

public class BeanMoocDocRes {

    private int code;
    private String msg;
    private String docUrl;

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
