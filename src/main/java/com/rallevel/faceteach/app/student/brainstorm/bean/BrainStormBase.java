/*
 * Response wrapper for the brainstorm info request. ReplyStormPresenter checks code and treats 1
 * as success; any other value shows msg to the user. On success, the reply screen reads the prompt
 * from stormInfo and the student's earlier answer from brainStormStu. The two nested static
 * classes are plain getter/setter holders with no logic. The screen reads brainStormStu only
 * inside a try block, so a null value there skips restoring the earlier images and text.
 */
package com.rallevel.faceteach.app.student.brainstorm.bean;

import com.seltavex.compentservice.upload.BeanDocBase;

import java.util.List;

public class BrainStormBase {

    /**
     * This holds the answer returned for the user id that the presenter sends with the request.
     * The fragment uses its DocJson and Content to prefill the reply form.
     */
    private BrainStormStuBean brainStormStu;
    /**
     * This holds the prompt to be answered. The fragment reads its title and content without a
     * null check, so a success response must carry it.
     */
    private StormInfoBean stormInfo;
    /**
     * Only the value 1 leads to getStormInfoSuccess; any other value, including the default 0,
     * routes msg to showMessage instead.
     */
    private int code;
    private String msg;

    public BrainStormStuBean getBrainStormStu() {
        return brainStormStu;
    }

    public StormInfoBean getStormInfo() {
        return stormInfo;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setBrainStormStu(BrainStormStuBean brainStormStu) {
        this.brainStormStu = brainStormStu;
    }

    public void setStormInfo(StormInfoBean stormInfo) {
        this.stormInfo = stormInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Holder for one student's answer. PerformanceScore and IsScore are primitive ints and default
     * to 0 when absent.
     */
    public static class BrainStormStuBean {

        private String Id;
        private String ActivityId;
        private String BrainStormingId;
        private String StuId;
        private String StuName;
        private int PerformanceScore;
        private int IsScore;
        private String Content;
        private String Comment;
        private String CourseOpenId;
        private String OpenClassId;
        /**
         * This list is handed straight to the upload adapter with setNewData. Submitting later
         * clears fields on these same element objects before they are serialized.
         */
        private List<BeanDocBase> DocJson;

        public String getId() {
            return Id;
        }

        public String getActivityId() {
            return ActivityId;
        }

        public String getBrainStormingId() {
            return BrainStormingId;
        }

        public String getStuId() {
            return StuId;
        }

        public String getStuName() {
            return StuName;
        }

        public int getPerformanceScore() {
            return PerformanceScore;
        }

        public int getIsScore() {
            return IsScore;
        }

        public String getContent() {
            return Content;
        }

        public String getComment() {
            return Comment;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public String getOpenClassId() {
            return OpenClassId;
        }

        public List<BeanDocBase> getDocJson() {
            return DocJson;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setActivityId(String ActivityId) {
            this.ActivityId = ActivityId;
        }

        public void setBrainStormingId(String BrainStormingId) {
            this.BrainStormingId = BrainStormingId;
        }

        public void setStuId(String StuId) {
            this.StuId = StuId;
        }

        public void setStuName(String StuName) {
            this.StuName = StuName;
        }

        public void setPerformanceScore(int PerformanceScore) {
            this.PerformanceScore = PerformanceScore;
        }

        public void setIsScore(int IsScore) {
            this.IsScore = IsScore;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setComment(String Comment) {
            this.Comment = Comment;
        }

        public void setCourseOpenId(String CourseOpenId) {
            this.CourseOpenId = CourseOpenId;
        }

        public void setOpenClassId(String OpenClassId) {
            this.OpenClassId = OpenClassId;
        }

        public void setDocJson(List<BeanDocBase> DocJson) {
            this.DocJson = DocJson;
        }
    }

    /**
     * Holder for the brainstorm prompt. The fragment shows Title and Content as text and shows
     * each DocJson element's OSS preview in the image grid.
     */
    public static class StormInfoBean {

        private String Title;
        private String Content;
        private String CreatorId;
        private String CreatorName;
        /**
         * This list may be null. The fragment checks for that and passes an empty URL list to the
         * grid instead.
         */
        private List<BeanDocBase> DocJson;

        public String getTitle() {
            return Title;
        }

        public String getContent() {
            return Content;
        }

        public String getCreatorId() {
            return CreatorId;
        }

        public String getCreatorName() {
            return CreatorName;
        }

        public List<BeanDocBase> getDocJson() {
            return DocJson;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setCreatorId(String CreatorId) {
            this.CreatorId = CreatorId;
        }

        public void setCreatorName(String CreatorName) {
            this.CreatorName = CreatorName;
        }

        public void setDocJson(List<BeanDocBase> DocJson) {
            this.DocJson = DocJson;
        }
    }
}
