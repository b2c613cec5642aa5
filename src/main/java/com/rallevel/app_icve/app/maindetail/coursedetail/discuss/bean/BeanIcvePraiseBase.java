/*
 * Status code and message of a praise or unpraise answer, exposed through getters only.
 */
package com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean;

/**
 * Answer of tiku/praise and tiku/deletePraise.
 */
public class BeanIcvePraiseBase {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
