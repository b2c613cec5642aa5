/*
 * Holds a result code, a message and a list of homework entries, and makes each homework entry a
 * Parcelable so it can travel between Android components in an Intent or Bundle. The outer holder
 * is a plain bean with no parcel support; only BeanHomework is written to and read from a Parcel.
 * BeanHomework keeps its 24 fields in the same order in writeToParcel and in its Parcel
 * constructor, and stores its one boolean as a single byte.
 */
package com.rallevel.faceteach.app.other.teacher;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Only the nested BeanHomework implements Parcelable; this holder itself can't be put into a
 * Parcel or Bundle.
 */
public class BeanZjyHomeworkBase {

    /**
     * Result code and message are stored exactly as given; nothing here checks them, and code
     * stays 0 until setCode runs.
     */
    private int code;
    private String msg;
    private List<BeanHomework> homeworkList;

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
     * Returns the stored list itself rather than a copy; it is null until setHomeworkList runs.
     */
    public List<BeanHomework> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<BeanHomework> homeworkList) {
        this.homeworkList = homeworkList;
    }

    /**
     * One homework entry made of string ids, texts and dates, int flags and counts, and one
     * boolean. Dates stay strings exactly as set, and none of the 24 fields is checked or
     * converted.
     */
    public static class BeanHomework implements Parcelable {
        private String courseOpenId;
        private String openClassId;
        private String homeworkStuId;
        private String stuId;
        private int previewType;
        private String homeworkId;
        private String homeworkTermTimeId;
        private String title;
        private int homeworkType;
        private int ztWay;
        private String remark;
        private String startDate;
        private String endDate;
        private int readStuCount;
        private int unReadStuCount;
        private int unSubmitCount;
        private int replyCount;
        private int stuAnwerHomeworkCount;
        private String stuHomeworkState;
        /**
         * The only boolean field; it is carried through the parcel as one byte, 1 for true and 0
         * for false.
         */
        private boolean isTakeHomework;
        private int isSetTime;
        private int isForbid;
        private int paperType;
        private int IsGrouped;

        public static final String TAG = "BeanZjyHomeworkBase$BeanHomework";

        /**
         * No-argument constructor leaves strings null, ints 0 and isTakeHomework false until the
         * setters run.
         */
        public BeanHomework() {
        }

        /**
         * Static accessor that returns the same value as reading TAG directly.
         */
        public static String getTAG() {
            return TAG;
        }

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

        public String getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public String getHomeworkTermTimeId() {
            return homeworkTermTimeId;
        }

        public void setHomeworkTermTimeId(String homeworkTermTimeId) {
            this.homeworkTermTimeId = homeworkTermTimeId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
        }

        public int getZtWay() {
            return ztWay;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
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

        public int getUnSubmitCount() {
            return unSubmitCount;
        }

        public void setUnSubmitCount(int unSubmitCount) {
            this.unSubmitCount = unSubmitCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getStuAnwerHomeworkCount() {
            return stuAnwerHomeworkCount;
        }

        public void setStuAnwerHomeworkCount(int stuAnwerHomeworkCount) {
            this.stuAnwerHomeworkCount = stuAnwerHomeworkCount;
        }

        public String getStuHomeworkState() {
            return stuHomeworkState;
        }

        public void setStuHomeworkState(String stuHomeworkState) {
            this.stuHomeworkState = stuHomeworkState;
        }

        public boolean isTakeHomework() {
            return isTakeHomework;
        }

        public void setTakeHomework(boolean isTakeHomework) {
            this.isTakeHomework = isTakeHomework;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
        }

        public int getIsSetTime() {
            return isSetTime;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public int getIsGrouped() {
            return IsGrouped;
        }

        public void setIsGrouped(int isGrouped) {
            // No this. qualifier is needed here, because the parameter isGrouped and the field
            // IsGrouped differ in case and Java names are case-sensitive.
            IsGrouped = isGrouped;
        }

        public String getHomeworkStuId() {
            return homeworkStuId;
        }

        public void setHomeworkStuId(String homeworkStuId) {
            this.homeworkStuId = homeworkStuId;
        }

        /**
         * Android finds this public static final field by the name CREATOR when unmarshalling a
         * BeanHomework, so its name and type must stay as they are.
         */
        public static final Creator<BeanHomework> CREATOR = new Creator<BeanHomework>() {
            @Override
            public BeanHomework createFromParcel(Parcel in) {
                return new BeanHomework(in);
            }

            @Override
            public BeanHomework[] newArray(int size) {
                return new BeanHomework[size];
            }
        };

        /**
         * Reads the 24 values in the same order writeToParcel writes them. The parcel holds no
         * names, so a mismatch doesn't fail; it silently shifts every later value into the wrong
         * field.
         */
        protected BeanHomework(Parcel in) {
            courseOpenId = in.readString();
            openClassId = in.readString();
            homeworkStuId = in.readString();
            stuId = in.readString();
            previewType = in.readInt();
            homeworkId = in.readString();
            homeworkTermTimeId = in.readString();
            title = in.readString();
            homeworkType = in.readInt();
            ztWay = in.readInt();
            remark = in.readString();
            startDate = in.readString();
            endDate = in.readString();
            readStuCount = in.readInt();
            unReadStuCount = in.readInt();
            unSubmitCount = in.readInt();
            replyCount = in.readInt();
            stuAnwerHomeworkCount = in.readInt();
            stuHomeworkState = in.readString();
            // Any non-zero byte gives true. For example, writeToParcel stores 1 when
            // isTakeHomework is true, and 1 != 0 yields true here, while a stored 0 yields false.
            isTakeHomework = in.readByte() != 0;
            isSetTime = in.readInt();
            isForbid = in.readInt();
            paperType = in.readInt();
            IsGrouped = in.readInt();
        }

        @Override
        public int describeContents() {
            // 0 declares no file descriptors or other special objects in the parcel.
            return 0;
        }

        /**
         * Strings go through writeString, which accepts null, and ints through writeInt. A field
         * added to the class must be written here and read in the Parcel constructor at the same
         * position, or every later value is read into the wrong field.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(courseOpenId);
            parcel.writeString(openClassId);
            parcel.writeString(homeworkStuId);
            parcel.writeString(stuId);
            parcel.writeInt(previewType);
            parcel.writeString(homeworkId);
            parcel.writeString(homeworkTermTimeId);
            parcel.writeString(title);
            parcel.writeInt(homeworkType);
            parcel.writeInt(ztWay);
            parcel.writeString(remark);
            parcel.writeString(startDate);
            parcel.writeString(endDate);
            parcel.writeInt(readStuCount);
            parcel.writeInt(unReadStuCount);
            parcel.writeInt(unSubmitCount);
            parcel.writeInt(replyCount);
            parcel.writeInt(stuAnwerHomeworkCount);
            parcel.writeString(stuHomeworkState);
            // The boolean is written as one byte, 1 or 0, to match readByte() != 0 in the
            // constructor.
            parcel.writeByte(isTakeHomework ? (byte) 1 : (byte) 0);
            parcel.writeInt(isSetTime);
            parcel.writeInt(isForbid);
            parcel.writeInt(paperType);
            parcel.writeInt(IsGrouped);
        }
    }
}
