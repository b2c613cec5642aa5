/*
 * Holds the homework list response: a result code, a message and a list of homework entries, which
 * the presenter checks and the fragment hands to the adapter. Each entry is Parcelable, and the
 * Parcel constructor and writeToParcel must read and write the same fields in the same order. That
 * order is not the order in which the fields are declared. Any field added to one of the two
 * methods has to go into the other at the same position, or every later field will be read from
 * the wrong bytes.
 */
package com.rallevel.app_zjy.app.classes.detail.homework.student;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Response envelope. Its code decides whether the list is shown or the message is shown as a
 * toast.
 */
public class BeanStuListHomeworkBase {

    /**
     * The presenter treats only 1 as success; any other value sends msg to the view instead of the
     * list.
     */
    private int code;
    /**
     * Shown to the user only when code is not 1.
     */
    private String msg;
    /**
     * Passed as is to the adapter's setNewData when code is 1.
     */
    private List<BeanStuListHomework> homeworkList;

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

    public List<BeanStuListHomework> getHomeworkList() {
        return homeworkList;
    }

    public void setHomeworkList(List<BeanStuListHomework> homeworkList) {
        this.homeworkList = homeworkList;
    }

    /**
     * One homework row. It is Parcelable so it can travel in a Bundle, and the fragment also
     * serializes it to JSON with Gson when a row is tapped.
     */
    public static class BeanStuListHomework implements Parcelable {

        public static final String TAG = "BeanStuListHomeworkBase$BeanStuListHomework";

        /**
         * Booleans go through the Parcel as one byte, 1 for true and 0 for false, and are read
         * back as true for any nonzero byte.
         */
        private boolean continueDo;
        private String courseOpenId;
        /**
         * Shown by the adapter exactly as stored, after the "~" separator, with no reformatting.
         */
        private String endDate;
        private String homeworkId;
        private String homeworkTermTimeId;
        /**
         * The adapter labels 1 to 4 and shows an empty label for any other value.
         */
        private int homeworkType;
        /**
         * The adapter shows the forbidden text for 1 and the open text for every other value.
         */
        private int isForbid;
        private int IsGrouped;
        private int isSetTime;
        private boolean isTakeHomework;
        private int readStuCount;
        private String remark;
        /**
         * The adapter shows -1 as the unlimited text; any other value is printed as a number.
         */
        private int replyCount;
        /**
         * Passed to DateTimeFormatUtil with two patterns; the date line appears only if both this
         * and endDate are non-empty.
         */
        private String startDate;
        private int stuAnwerHomeworkCount;
        private String stuHomeworkState;
        private String title;
        private int unReadStuCount;
        private int unSubmitCount;
        /**
         * Adds a suffix to the adapter's type label for types 1 and 4. A value of 5 replaces the
         * answer-count text with the unlimited text.
         */
        private int ztWay;
        /**
         * Not filled from the list response; the fragment copies it from the current course just
         * before a tapped row is serialized.
         */
        private String openClassId;

        /**
         * Lets an instance be built without a Parcel, outside of CREATOR.
         */
        public BeanStuListHomework(){

        }
        /**
         * Reads fields in the exact order writeToParcel writes them. For example, openClassId is
         * the second value because it is written second, even though it is declared last.
         */
        protected BeanStuListHomework(Parcel in) {
            continueDo = in.readByte() != 0;
            openClassId = in.readString();
            courseOpenId = in.readString();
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
            isTakeHomework = in.readByte() != 0;
            isSetTime = in.readInt();
            isForbid = in.readInt();
            IsGrouped = in.readInt();
        }


        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public boolean isContinueDo() {
            return continueDo;
        }

        public void setContinueDo(boolean continueDo) {
            this.continueDo = continueDo;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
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

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public int getIsGrouped() {
            return IsGrouped;
        }

        public void setIsGrouped(int IsGrouped) {
            this.IsGrouped = IsGrouped;
        }

        public int getIsSetTime() {
            return isSetTime;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public boolean isIsTakeHomework() {
            return isTakeHomework;
        }

        public void setIsTakeHomework(boolean isTakeHomework) {
            this.isTakeHomework = isTakeHomework;
        }

        public int getReadStuCount() {
            return readStuCount;
        }

        public void setReadStuCount(int readStuCount) {
            this.readStuCount = readStuCount;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getZtWay() {
            return ztWay;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
        }

        /**
         * Lets Android rebuild entries and arrays of entries from a Parcel by way of the Parcel
         * constructor.
         */
        public static final Creator<BeanStuListHomework> CREATOR = new Creator<BeanStuListHomework>() {
            @Override
            public BeanStuListHomework createFromParcel(Parcel in) {
                return new BeanStuListHomework(in);
            }

            @Override
            public BeanStuListHomework[] newArray(int size) {
                return new BeanStuListHomework[size];
            }
        };

        /**
         * Returns 0 because the entry holds only strings, ints and booleans, with no file
         * descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (continueDo ? 1 : 0));
            dest.writeString(openClassId);
            dest.writeString(courseOpenId);
            dest.writeString(homeworkId);
            dest.writeString(homeworkTermTimeId);
            dest.writeString(title);
            dest.writeInt(homeworkType);
            dest.writeInt(ztWay);
            dest.writeString(remark);
            dest.writeString(startDate);
            dest.writeString(endDate);
            dest.writeInt(readStuCount);
            dest.writeInt(unReadStuCount);
            dest.writeInt(unSubmitCount);
            dest.writeInt(replyCount);
            dest.writeInt(stuAnwerHomeworkCount);
            dest.writeString(stuHomeworkState);
            dest.writeByte((byte) (isTakeHomework ? 1 : 0));
            dest.writeInt(isSetTime);
            dest.writeInt(isForbid);
            dest.writeInt(IsGrouped);
        }
    }
}
