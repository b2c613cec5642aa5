/*
 * Holds a vote result: an int code, a message and one VoteInfoBean. The VoteInfoBean describes the
 * vote, its creator, its course, its option count and its type codes, plus a list of
 * StuSelectionEntity items and a list of document entries. DocJsonBean is declared inside
 * VoteInfoBean, not directly in the outer class, so outside code must name it as
 * BeanStuVoteData.VoteInfoBean.DocJsonBean. All methods are plain getters and setters; nothing
 * validates or derives values.
 */
package com.rallevel.faceteach.bean;

import java.util.List;

public class BeanStuVoteData {

    private int code;
    /**
     * Null until set. getVoteInfo returns it unchanged, so callers must check it before reading
     * nested fields.
     */
    private VoteInfoBean voteInfo;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public VoteInfoBean getVoteInfo() {
        return voteInfo;
    }

    public void setVoteInfo(VoteInfoBean voteInfo) {
        this.voteInfo = voteInfo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Vote details. The capitalized fields Id and State are reached through getId/setId and
     * getState/setState, so renaming a field means updating its accessor pair as well.
     */
    public static class VoteInfoBean {

        private String activityId;
        private String voteContent;
        /**
         * Kept as a raw string and never parsed here, unlike docJson, which is already a typed
         * list.
         */
        private String dataJson;
        private int voteType;
        /**
         * Stored separately from both lists, so nothing here keeps it equal to any list size.
         */
        private int optionNumber;
        private String creatorId;
        private String creatorName;
        private String Id;
        private String courseOpenId;
        private String title;
        private int selectType;
        private int State;
        /**
         * Both lists are stored and handed back by reference, with no copy and no empty default,
         * so each is null until set.
         */
        private List<StuSelectionEntity> StuSelectEntityList;
        private List<DocJsonBean> docJson;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getVoteContent() {
            return voteContent;
        }

        public void setVoteContent(String voteContent) {
            this.voteContent = voteContent;
        }

        public String getDataJson() {
            return dataJson;
        }

        public void setDataJson(String dataJson) {
            this.dataJson = dataJson;
        }

        public int getVoteType() {
            return voteType;
        }

        public void setVoteType(int voteType) {
            this.voteType = voteType;
        }

        public int getOptionNumber() {
            return optionNumber;
        }

        public void setOptionNumber(int optionNumber) {
            this.optionNumber = optionNumber;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getSelectType() {
            return selectType;
        }

        public void setSelectType(int selectType) {
            this.selectType = selectType;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public List<StuSelectionEntity> getStuSelectEntityList() {
            return StuSelectEntityList;
        }

        public void setStuSelectEntityList(List<StuSelectionEntity> StuSelectEntityList) {
            this.StuSelectEntityList = StuSelectEntityList;
        }

        public List<DocJsonBean> getDocJson() {
            return docJson;
        }

        public void setDocJson(List<DocJsonBean> docJson) {
            this.docJson = docJson;
        }

    /**
     * Document entry nested in VoteInfoBean. Its four strings are independent, and nothing ties
     * the preview fields to docUrl.
     */
    public static class DocJsonBean {
        private String docPreview;
        private String docTitle;
        private String docUrl;
        private String docOssPreview;

        public String getDocOssPreview() {
            return docOssPreview;
        }

        public void setDocOssPreview(String docOssPreview) {
            this.docOssPreview = docOssPreview;
        }

        public String getDocPreview() {
            return docPreview;
        }

        public void setDocPreview(String docPreview) {
            this.docPreview = docPreview;
        }

        public String getDocTitle() {
            return docTitle;
        }

        public void setDocTitle(String docTitle) {
            this.docTitle = docTitle;
        }

        public String getDocUrl() {
            return docUrl;
        }

        public void setDocUrl(String docUrl) {
            this.docUrl = docUrl;
        }
    }
}
}
