/*
 * Holds the teacher-side exam list response: a status code, a message and a list of exams whose
 * fields feed the teacher list rows. Each exam can travel inside a Bundle or Intent as a
 * Parcelable, with writeToParcel and the Parcel constructor walking the fields in one fixed order
 * that differs from their declaration order.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 教师考试列表bean
 */
public class BeanExamBase {

    /**
     * Response status code; msg holds the accompanying text and examList the rows, which stays
     * null if it is never set.
     */
    private int code;
    private String msg;
    private List<BeanExam> examList;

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

    public List<BeanExam> getExamList() {
        return examList;
    }

    public void setExamList(List<BeanExam> examList) {
        this.examList = examList;
    }

    /**
     * One exam as shown in the teacher list, with its schedule, type, question source and its
     * counts of students who read, did not read and did not submit.
     */
    public static class BeanExam implements Parcelable{
        public static final String TAG = "BeanExamBase$BeanExam";

        private String examStuId;
        private String courseOpenId;
        private String endDate;
        private String examId;
        private String examTermTimeId;
        private int isPreview;
        private int isForbid; //是否已禁用该考试1禁用0启用
        /**
         * Exam kind; the adapter labels 1 as online and 2 as score-entry, and sets no label for
         * other values.
         */
        private int examType;
        private String openClassId;
        private int previewType;
        private int readStuCount;
        private String remark;
        /**
         * Start and end times kept as strings; if either is empty, the adapter shows the exam as
         * unscheduled and disabled.
         */
        private String startDate;
        private String stuExamState;
        private String stuId;
        private String title;
        /**
         * Student counts that the adapter prints as plain numbers in the read, unread and
         * not-submitted areas.
         */
        private int unReadStuCount;
        private int unTakeCount;
        /**
         * Question-source mode; the adapter appends a suffix only for 1, 2 and 4.
         */
        private int ztWay;
        /**
         * These flags, previewType and fixedPublishTime travel through the parcel, but the teacher
         * adapter does not read them.
         */
        private int isExamEnd;
        private int isAnswerOrPreview;
        private int isSetTime;
        private String fixedPublishTime;

        /**
         * Explicit no-argument constructor; Java drops the default one once the Parcel constructor
         * is declared, and code that builds an empty exam needs it.
         */
        public BeanExam() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them, because a Parcel stores
         * values by position without names; dropping or swapping one read shifts every later
         * value, e.g. removing the readString for stuId would make examId receive stuId's value.
         */
        protected BeanExam(Parcel in) {
            previewType = in.readInt();
            courseOpenId = in.readString();
            openClassId = in.readString();
            stuId = in.readString();
            examId = in.readString();
            examType = in.readInt();
            ztWay = in.readInt();
            examTermTimeId = in.readString();
            title = in.readString();
            remark = in.readString();
            startDate = in.readString();
            endDate = in.readString();
            readStuCount = in.readInt();
            unReadStuCount = in.readInt();
            unTakeCount = in.readInt();
            stuExamState = in.readString();
            examStuId = in.readString();
            isExamEnd = in.readInt();
            isAnswerOrPreview = in.readInt();
            isPreview = in.readInt();
            isSetTime = in.readInt();
            fixedPublishTime = in.readString();
            isForbid = in.readInt();
        }

        /**
         * Required by the Parcelable contract: rebuilds one exam from a Parcel and creates typed
         * arrays when an array or list of exams is unparcelled.
         */
        public static final Creator<BeanExam> CREATOR = new Creator<BeanExam>() {
            @Override
            public BeanExam createFromParcel(Parcel in) {
                return new BeanExam(in);
            }

            @Override
            public BeanExam[] newArray(int size) {
                return new BeanExam[size];
            }
        };

        public int getPreviewType() {
            return previewType;
        }

        public void setPreviewType(int previewType) {
            this.previewType = previewType;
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

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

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

        public int getIsPreview() {
            return isPreview;
        }

        public void setIsPreview(int isPreview) {
            this.isPreview = isPreview;
        }

        public int getIsSetTime() {
            return isSetTime;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public String getFixedPublishTime() {
            return fixedPublishTime;
        }

        public void setFixedPublishTime(String fixedPublishTime) {
            this.fixedPublishTime = fixedPublishTime;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        /**
         * No file descriptors are written, so no special content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the contract that the Parcel constructor mirrors; a new field
            // must go at the same position in both, the way isForbid comes last in each.
            dest.writeInt(previewType);
            dest.writeString(courseOpenId);
            dest.writeString(openClassId);
            dest.writeString(stuId);
            dest.writeString(examId);
            dest.writeInt(examType);
            dest.writeInt(ztWay);
            dest.writeString(examTermTimeId);
            dest.writeString(title);
            dest.writeString(remark);
            dest.writeString(startDate);
            dest.writeString(endDate);
            dest.writeInt(readStuCount);
            dest.writeInt(unReadStuCount);
            dest.writeInt(unTakeCount);
            dest.writeString(stuExamState);
            dest.writeString(examStuId);
            dest.writeInt(isExamEnd);
            dest.writeInt(isAnswerOrPreview);
            dest.writeInt(isPreview);
            dest.writeInt(isSetTime);
            dest.writeString(fixedPublishTime);
            dest.writeInt(isForbid);
        }
    }
}
