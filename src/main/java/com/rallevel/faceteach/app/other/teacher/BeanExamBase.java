/*
 * Holds a result code, a message and a list of exam entries, and lets each exam entry be passed
 * between Android components as a Parcelable. The outer holder is a plain getter/setter bean and
 * has no parcel support of its own; only BeanExam can be put into an Intent or Bundle. BeanExam
 * writes its fields in one fixed order in writeToParcel, and its Parcel constructor reads them
 * back in that same order, so the two member lists must always change together.
 */
package com.rallevel.faceteach.app.other.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the nested BeanExam implements Parcelable; this holder itself can't be written to a Parcel
 * or Bundle as it stands.
 */
public class BeanExamBase {

    /**
     * Result code and message are stored exactly as given; nothing here checks them, and code
     * stays 0 until setCode runs.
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

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up here; it is
     * null until setExamList is called.
     */
    public List<BeanExam> getExamList() {
        return examList;
    }

    public void setExamList(List<BeanExam> examList) {
        this.examList = examList;
    }

    /**
     * One exam entry with 23 instance fields (string ids, texts and dates, plus int flags and
     * counts), and all 23 are carried through a Parcel. None of them is checked or converted;
     * dates and times stay strings exactly as set.
     */
    public static class BeanExam implements Parcelable {

        private String examId;
        private String courseOpenId;
        private String openClassId;
        private int examType;
        private int previewType;
        private int ztWay;
        private String examTermTimeId;
        private String stuId;
        private String stuExamState;
        private String examStuId;
        private int isExamEnd;
        private int isAnswerOrPreview;
        private int isPreview;
        private int isSetTime;
        private String fixedPublishTime;
        private int isForbid;
        private String title;
        private String remark;
        private String startDate;
        private String endDate;
        private int readStuCount;
        private int unReadStuCount;
        private int unTakeCount;

        /**
         * Constant label in the Outer$Inner form of this class's binary name.
         */
        public static final String TAG = "BeanExamBase$BeanExam";

        /**
         * No-argument constructor leaves every string null and every int 0; the values are filled
         * in afterwards through the setters.
         */
        public BeanExam() {
        }

        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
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

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public int getPreviewType() {
            return previewType;
        }

        public void setPreviewType(int previewType) {
            this.previewType = previewType;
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

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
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


        /**
         * Android looks up this public static final field by the name CREATOR when unmarshalling a
         * BeanExam, so it must keep that exact name and type.
         */
        public static final Creator<BeanExam> CREATOR = new Creator<BeanExam>() {
            @Override
            public BeanExam createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which consumes the values in write order.
                return new BeanExam(in);
            }

            @Override
            public BeanExam[] newArray(int size) {
                // Returns an array of the requested size whose slots all start out null.
                return new BeanExam[size];
            }
        };

        /**
         * Reads the 23 values back in exactly the order writeToParcel wrote them. A Parcel carries
         * no field names, so position alone decides where each value lands. For example,
         * previewType is written first as an int, so the first call here must be readInt; reading
         * a string first would consume those bytes and shift every later field.
         */
        protected BeanExam(Parcel in) {
            previewType=in.readInt();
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

        @Override
        public int describeContents() {
            // 0 declares that the parcel holds no file descriptors or other special objects.
            return 0;
        }

        /**
         * Ints go through writeInt and strings through writeString, which accepts null; readString
         * gives that null back. Any new field must be added both here and in the Parcel
         * constructor, at the same position.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(previewType);
            parcel.writeString(courseOpenId);
            parcel.writeString(openClassId);
            parcel.writeString(stuId);
            parcel.writeString(examId);
            parcel.writeInt(examType);
            parcel.writeInt(ztWay);
            parcel.writeString(examTermTimeId);
            parcel.writeString(title);
            parcel.writeString(remark);
            parcel.writeString(startDate);
            parcel.writeString(endDate);
            parcel.writeInt(readStuCount);
            parcel.writeInt(unReadStuCount);
            parcel.writeInt(unTakeCount);
            parcel.writeString(stuExamState);
            parcel.writeString(examStuId);
            parcel.writeInt(isExamEnd);
            parcel.writeInt(isAnswerOrPreview);
            parcel.writeInt(isPreview);
            parcel.writeInt(isSetTime);
            parcel.writeString(fixedPublishTime);
            parcel.writeInt(isForbid);
        }

    }
}
