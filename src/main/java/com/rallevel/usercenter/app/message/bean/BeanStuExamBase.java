/*
 * Holds an exam-list result: an integer code, a message string and a list of BeanStuExam entries
 * with identifiers, title, remark, dates, counters and integer flags. Only the nested BeanStuExam
 * implements Parcelable; the outer holder does not, so exam data goes into a Parcel as individual
 * entries or lists of entries rather than as the holder. BeanStuExam's writeToParcel and its
 * protected Parcel constructor share one fixed sequence of values, and its static CREATOR connects
 * that constructor to the framework. The rest of the code is plain getters and setters that store
 * and return values unchanged.
 */
package com.rallevel.usercenter.app.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with no Parcelable support; code is 0 and msg and examList are null until their
 * setters are called.
 */
public class BeanStuExamBase {

    /**
     * code : int
     * msg : String
     * examList : 考试列表，见 {@link BeanStuExam}
     */

    private int code;
    private String msg;
    /**
     * getExamList returns the same list object that setExamList stored, so changes made through
     * either reference are seen by both.
     */
    private List<BeanStuExam> examList;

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

    public List<BeanStuExam> getExamList() {
        return examList;
    }

    public void setExamList(List<BeanStuExam> examList) {
        this.examList = examList;
    }

    /**
     * One exam entry. Every instance field (the static TAG aside) is written to the parcel, 21
     * values in all, so a field added here must be added to both writeToParcel and the Parcel
     * constructor at the same position.
     */
    public static class BeanStuExam implements Parcelable {

        /**
         * examId : String 考试ID
         * examType : int 考试类型
         * ztWay : int 开课状态
         * examTermTimeId : String 定时发布ID
         * title : String 标题
         * remark : String 备注
         * startDate : String 开始时间
         * endDate : String 结束时间
         * readStuCount : int 已阅读数
         * unReadStuCount : int 未阅读数
         * unTakeCount : int 未提交
         * stuExamState : String 学生作业状态
         * examStuId : String 考试学生作业ID
         * isExamEnd : int 是否处于考试结束状态
         * isAnswerOrPreview : int 是否处于未开始
         * isSetTime : int 是否设置时间(点击按钮样式用)
         * isPreview : int 是否能够预览
         * fixedPublishTime : String 定时发布时间
         * courseOpenId : String 开课ID
         * openClassId : String 开课班级ID
         * isForbid : int 是否被禁止
         */

        public static final String TAG = "BeanStuExamBase$BeanStuExam";
        private String examId;
        private int examType;
        private int ztWay;
        private String examTermTimeId;
        private String title;
        private String remark;
        /**
         * Start and end times are kept as strings; nothing in this class parses them or checks
         * that the start comes before the end.
         */
        private String startDate;
        private String endDate;
        /**
         * Counters are stored exactly as given; nothing here keeps them consistent with each
         * other, e.g. read plus unread is not compared with any total.
         */
        private int readStuCount;
        private int unReadStuCount;
        private int unTakeCount;
        private String stuExamState;
        private String examStuId;
        /**
         * Flag-like values such as isExamEnd, isPreview and isForbid are ints, not booleans, and
         * are copied through the parcel as plain ints with no range check.
         */
        private int isExamEnd;
        private int isAnswerOrPreview;
        private int isSetTime;
        private int isPreview;
        private String fixedPublishTime;
        private String courseOpenId;
        private String openClassId;
        private int isForbid;

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public int getZtWay() {
            return ztWay;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
        }

        public String getExamTermTimeId() {
            return examTermTimeId;
        }

        public void setExamTermTimeId(String examTermTimeId) {
            this.examTermTimeId = examTermTimeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getReadStuCount() {
            return readStuCount;
        }

        public void setReadStuCount(int readStuCount) {
            this.readStuCount = readStuCount;
        }

        public int getUnReadStuCount() {
            return unReadStuCount;
        }

        public void setUnReadStuCount(int unReadStuCount) {
            this.unReadStuCount = unReadStuCount;
        }

        public int getUnTakeCount() {
            return unTakeCount;
        }

        public void setUnTakeCount(int unTakeCount) {
            this.unTakeCount = unTakeCount;
        }

        public String getStuExamState() {
            return stuExamState;
        }

        public void setStuExamState(String stuExamState) {
            this.stuExamState = stuExamState;
        }

        public String getExamStuId() {
            return examStuId;
        }

        public void setExamStuId(String examStuId) {
            this.examStuId = examStuId;
        }

        public int getIsExamEnd() {
            return isExamEnd;
        }

        public void setIsExamEnd(int isExamEnd) {
            this.isExamEnd = isExamEnd;
        }

        public int getIsAnswerOrPreview() {
            return isAnswerOrPreview;
        }

        public void setIsAnswerOrPreview(int isAnswerOrPreview) {
            this.isAnswerOrPreview = isAnswerOrPreview;
        }

        public int getIsSetTime() {
            return isSetTime;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public int getIsPreview() {
            return isPreview;
        }

        public void setIsPreview(int isPreview) {
            this.isPreview = isPreview;
        }

        public String getFixedPublishTime() {
            return fixedPublishTime;
        }

        public void setFixedPublishTime(String fixedPublishTime) {
            this.fixedPublishTime = fixedPublishTime;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public BeanStuExam() {
        }

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes courseOpenId and openClassId first, before examId, which is not the declaration
         * order; only the write order matters, and the constructor below follows it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.courseOpenId);
            dest.writeString(this.openClassId);
            dest.writeString(this.examId);
            dest.writeInt(this.examType);
            dest.writeInt(this.ztWay);
            dest.writeString(this.examTermTimeId);
            dest.writeString(this.title);
            dest.writeString(this.remark);
            dest.writeString(this.startDate);
            dest.writeString(this.endDate);
            dest.writeInt(this.readStuCount);
            dest.writeInt(this.unReadStuCount);
            dest.writeInt(this.unTakeCount);
            dest.writeString(this.stuExamState);
            dest.writeString(this.examStuId);
            dest.writeInt(this.isExamEnd);
            dest.writeInt(this.isAnswerOrPreview);
            dest.writeInt(this.isSetTime);
            dest.writeInt(this.isPreview);
            dest.writeString(this.fixedPublishTime);
            dest.writeInt(this.isForbid);
        }

        /**
         * Mirrors writeToParcel step by step, strings with readString and ints with readInt.
         * Swapping, say, examType and ztWay here but not in the writer would silently exchange
         * their values, because both are ints and nothing in the stream marks which is which.
         */
        protected BeanStuExam(Parcel in) {
            this.courseOpenId = in.readString();
            this.openClassId = in.readString();
            this.examId = in.readString();
            this.examType = in.readInt();
            this.ztWay = in.readInt();
            this.examTermTimeId = in.readString();
            this.title = in.readString();
            this.remark = in.readString();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.readStuCount = in.readInt();
            this.unReadStuCount = in.readInt();
            this.unTakeCount = in.readInt();
            this.stuExamState = in.readString();
            this.examStuId = in.readString();
            this.isExamEnd = in.readInt();
            this.isAnswerOrPreview = in.readInt();
            this.isSetTime = in.readInt();
            this.isPreview = in.readInt();
            this.fixedPublishTime = in.readString();
            this.isForbid = in.readInt();
        }

        /**
         * The framework rebuilds entries through this static field named CREATOR; newArray(n)
         * returns an array of n null slots for typed array reads.
         */
        public static final Creator<BeanStuExam> CREATOR = new Creator<BeanStuExam>() {
            @Override
            public BeanStuExam createFromParcel(Parcel source) {
                return new BeanStuExam(source);
            }

            @Override
            public BeanStuExam[] newArray(int size) {
                return new BeanStuExam[size];
            }
        };
    }
}
