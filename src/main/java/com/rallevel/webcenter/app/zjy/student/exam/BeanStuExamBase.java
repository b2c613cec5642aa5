/*
 * Holds a server-style result (a numeric code, a message and a list of exam entries) and the
 * nested entry type that Android can pass between components through a Parcel. The outer class is
 * a plain getter/setter holder and does not implement Parcelable, so only the single entries can
 * be parcelled. An entry writes its fields in writeToParcel and the protected Parcel constructor
 * reads them back in exactly the same order. CREATOR calls that constructor, so both sequences
 * must stay aligned field for field.
 */
package com.rallevel.webcenter.app.zjy.student.exam;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuExamBase {

    private int code;
    private String msg;
    /**
     * Stays null until setExamList is called. The getter hands back this same list reference, so
     * callers that change it change the holder's contents.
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
     * Each field is written and read by the Parcel code below. Every int field starts at 0 and
     * every String at null when only the no-argument constructor is used.
     */
    public static class BeanStuExam implements Parcelable {

        private String examId;
        private int examType;
        private int ztWay;
        private String examTermTimeId;
        private String title;
        private String remark;
        private String startDate;
        private String endDate;
        private int readStuCount;
        private int unReadStuCount;
        private int unTakeCount;
        private String stuExamState;
        private String examStuId;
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


        /**
         * Lets an entry be built empty and filled through the setters, without a Parcel.
         */
        public BeanStuExam() {
        }

        /**
         * Being static, this constant is never written to or read from the Parcel.
         */
        public static final String TAG = "BeanStuExamBase$BeanStuExam";

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order begins with courseOpenId and openClassId, not in declaration order.
            // The Parcel constructor must use this same sequence. A new field needs a write here
            // and a read at the same position there. Null Strings are accepted by writeString and
            // come back as null from readString.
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
         * A Parcel stores no field names, so each read takes the next value in the stream. For
         * example, if an extra int were written after examType but not read here, ztWay would
         * receive that int, and every later field would shift by one value or fail to read. This
         * constructor is protected, so outside code rebuilds entries through CREATOR.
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
         * Android finds this public static final field by the name CREATOR when it unparcels an
         * entry, including inside lists or arrays of entries.
         */
        public static final Parcelable.Creator<BeanStuExam> CREATOR = new Parcelable.Creator<BeanStuExam>() {
            @Override
            public BeanStuExam createFromParcel(Parcel source) {
                return new BeanStuExam(source);
            }

            @Override
            public BeanStuExam[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null; Android fills
                // them when it reads an array or list back.
                return new BeanStuExam[size];
            }
        };
    }
}
