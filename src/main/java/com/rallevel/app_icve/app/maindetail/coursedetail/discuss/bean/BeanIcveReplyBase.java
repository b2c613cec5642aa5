package com.rallevel.app_icve.app.maindetail.coursedetail.discuss.bean;

import java.util.List;

/**
 * Answer of tiku/replyInfo: the replies under one topic or reply.
 */
public class BeanIcveReplyBase {
    private int code;
    private String msg;
    private List<BeanIcveTopicInfoBase.Reply> list;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<BeanIcveTopicInfoBase.Reply> getList() {
        return list;
    }
}
