/*
 * Holds a student exam list response: a result code, a message and the list of exams, with each
 * exam carried by the nested BeanStuExam. BeanStuExam can be passed between Android components
 * through a Parcel. Its Parcel constructor reads exactly the fields that writeToParcel writes, in
 * the same order and with the same types. Adding, removing or reordering a field therefore means
 * changing both methods together, or values land in the wrong fields.
 */
package com.rallevel.app_zjy.app.classes.detail.exam.student;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @describe 学生考试基础数据
 */

public class BeanStuExamBase {

    /**
     * Response status code and server message, filled by deserialization or the setters; callers
     * branch on the code before using the list.
     */
    private int code;
    private String msg;
    /**
     * Exams in the order received; ExamListAdapter renders each entry as one row.
     */
    private List<BeanStuExam> examList;


    public int getCode() {
        return code;
    }

    public List<BeanStuExam> getExamList() {
        return examList;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setExamList(List<BeanStuExam> examList) {
        this.examList = examList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One exam entry. Dates are kept as strings: ExamListAdapter converts startDate through
     * DateTimeFormatUtil but prints endDate unchanged.
     */
    public static class BeanStuExam implements Parcelable {
        /**
         * Holds the binary name of this nested class.
         */
        public final static String TAG = "BeanStuExamBase$BeanStuExam";

        private String courseOpenId;
        private String openClassId;
        private String examId;
        /**
         * Exam kind: ExamListAdapter shows 1 as an online exam and 2 as a score-entry exam, and
         * leaves the type label unset for other values.
         */
        private int examType;
        /**
         * Question selection mode, only read when examType is 1. Values 1, 2 and 4 add a suffix to
         * the label, and other values add none.
         */
        private int ztWay;
        private String examTermTimeId;
        private String title;
        private String remark;
        /**
         * Both start and end must be non-empty for a time range to show; if either is empty the
         * row says no time is set.
         */
        private String startDate;
        private String endDate;
        /**
         * Student counts travel through the Parcel but are not displayed by ExamListAdapter.
         */
        private int readStuCount;
        private int unReadStuCount;
        private int unTakeCount;
        /**
         * Shown verbatim in the row's status view.
         */
        private String stuExamState;
        private String examStuId;
        /**
         * 1 marks the exam as ended; any other value is displayed as in progress.
         */
        private int isExamEnd;
        private int isAnswerOrPreview;
        private int isSetTime;
        private int isPreview;
        private String fixedPublishTime;
        private int isForbid;

        /**
         * No-argument constructor for building an instance with setters, or for deserializers that
         * need one.
         */
        public BeanStuExam() {

        }

        /**
         * Rebuilds an exam from a Parcel. The read order must match writeToParcel value for value:
         * examType is the fourth value and uses readInt because it was written with writeInt.
         */
        protected BeanStuExam(Parcel in) {
            courseOpenId = in.readString();
            openClassId = in.readString();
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
            isSetTime = in.readInt();
            isPreview = in.readInt();
            fixedPublishTime = in.readString();
            isForbid = in.readInt();
        }

        /**
         * Required by the Parcelable contract: createFromParcel delegates to the Parcel
         * constructor, and newArray allocates a typed array.
         */
        public static final Creator<BeanStuExam> CREATOR = new Creator<BeanStuExam>() {
            @Override
            public BeanStuExam createFromParcel(Parcel in) {
                return new BeanStuExam(in);
            }

            @Override
            public BeanStuExam[] newArray(int size) {
                return new BeanStuExam[size];
            }
        };

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getExamId() {
            return examId;
        }

        public String getExamStuId() {
            return examStuId;
        }

        public String getExamTermTimeId() {
            return examTermTimeId;
        }

        public int getExamType() {
            return examType;
        }

        public String getFixedPublishTime() {
            return fixedPublishTime;
        }

        public int getIsAnswerOrPreview() {
            return isAnswerOrPreview;
        }

        public int getIsExamEnd() {
            return isExamEnd;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public int getIsPreview() {
            return isPreview;
        }

        public int getIsSetTime() {
            return isSetTime;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public int getReadStuCount() {
            return readStuCount;
        }

        public String getRemark() {
            return remark;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getStuExamState() {
            return stuExamState;
        }

        public String getTitle() {
            return title;
        }

        public int getUnReadStuCount() {
            return unReadStuCount;
        }

        public int getUnTakeCount() {
            return unTakeCount;
        }

        public int getZtWay() {
            return ztWay;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public void setExamStuId(String examStuId) {
            this.examStuId = examStuId;
        }

        public void setExamTermTimeId(String examTermTimeId) {
            this.examTermTimeId = examTermTimeId;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public void setFixedPublishTime(String fixedPublishTime) {
            this.fixedPublishTime = fixedPublishTime;
        }

        public void setIsAnswerOrPreview(int isAnswerOrPreview) {
            this.isAnswerOrPreview = isAnswerOrPreview;
        }

        public void setIsExamEnd(int isExamEnd) {
            this.isExamEnd = isExamEnd;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public void setIsPreview(int isPreview) {
            this.isPreview = isPreview;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public void setReadStuCount(int readStuCount) {
            this.readStuCount = readStuCount;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStuExamState(String stuExamState) {
            this.stuExamState = stuExamState;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnReadStuCount(int unReadStuCount) {
            this.unReadStuCount = unReadStuCount;
        }

        public void setUnTakeCount(int unTakeCount) {
            this.unTakeCount = unTakeCount;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(courseOpenId);
            dest.writeString(openClassId);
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
            dest.writeInt(isSetTime);
            dest.writeInt(isPreview);
            dest.writeString(fixedPublishTime);
            dest.writeInt(isForbid);
        }
    }
}
