package com.rallevel.app_mooc.bean.discuss;

/**
 * Reply of getTopicAllReply: its status code and message.
 */
public class BeanMoocDiscuss {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
