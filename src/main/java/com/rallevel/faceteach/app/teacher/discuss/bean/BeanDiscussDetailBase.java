/*
 * Holds a reply made of a code, a message and a list of replies. Each entry reuses the
 * ReplyListBean type nested in BeanDiscussReplyBase, so both beans share one reply shape.
 */
package com.rallevel.faceteach.app.teacher.discuss.bean;

import java.util.List;

/**
 * Reply of getDiscussReply: the replies under one parent reply.
 */
public class BeanDiscussDetailBase {
    private int code;
    private String msg;
    /**
     * Null until set; the getter returns it as is, with no empty-list fallback.
     */
    private List<BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean> dataList;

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

    public List<BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanDiscussReplyBase.DiscussInfoBean.ReplyListBean> dataList) {
        this.dataList = dataList;
    }

}
