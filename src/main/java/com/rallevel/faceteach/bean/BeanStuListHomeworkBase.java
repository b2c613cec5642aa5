/*
 * Holds a homework list result: an outer object with an int code, a message and a list of nested
 * homework records. Each record carries identifiers, a title, a remark, start and end date
 * strings, per-student counts and several int or boolean flags. Only the nested record implements
 * Parcelable, so records can be put into a Parcel and the outer object cannot. Parcelling has two
 * halves that must agree: writeToParcel emits all twenty-one fields in one fixed sequence, and the
 * Parcel constructor reads them back in exactly that sequence. Apart from parcelling, the methods
 * are plain getters and setters.
 */
package com.rallevel.faceteach.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuListHomeworkBase {

    private int code;
    private String msg;
    /**
     * Stored and returned by reference, with no copy and no null check, so callers must handle a
     * null list, and changes made through the getter alter this object.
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
     * One homework record. The field declarations below are in a different order from the parcel
     * layout; only the sequence shared by the constructor and writeToParcel matters.
     */
    public static class BeanStuListHomework implements Parcelable{
        public static final String TAG = "BeanStuListHomeworkBase$BeanStuListHomework";

        private String openClassId;
        private String courseOpenId;
        private String homeworkId;
        private String homeworkTermTimeId;
        private String title;
        private String remark;
        private String startDate;
        private String endDate;
        private int replyCount;
        private int unReadStuCount;
        private int isSetTime;
        private int stuAnwerHomeworkCount;
        private boolean continueDo;
        private int unSubmitCount;
        private int readStuCount;
        private int ztWay;
        private int homeworkType;
        private String stuHomeworkState;
        private boolean isTakeHomework;
        private int isForbid;
        private int IsGrouped;

        /**
         * Rebuilds a record by reading values in the order writeToParcel wrote them. Reading an
         * int where a string was written, or skipping one field, would shift every later value
         * into the wrong field. Booleans come back from a single byte, and any nonzero byte means
         * true: continueDo = true is written as 1 and reads back as true, while 0 reads back as
         * false.
         */
        protected BeanStuListHomework(Parcel in) {
            // continueDo comes first in the parcel, even though it is declared mid-class, to
            // mirror the first write.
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
            // The second boolean is also one byte, placed between stuHomeworkState and isSetTime
            // to match the write side.
            isTakeHomework = in.readByte() != 0;
            isSetTime = in.readInt();
            isForbid = in.readInt();
            IsGrouped = in.readInt();
        }

        /**
         * Leaves strings null, ints 0 and booleans false, so a record can be built field by field
         * through the setters.
         */
        public BeanStuListHomework() {
        }

        /**
         * Android finds this public static field by the name CREATOR to rebuild records from a
         * Parcel, so its name and modifiers must stay as they are.
         */
        public static final Creator<BeanStuListHomeworkBase.BeanStuListHomework> CREATOR = new Creator<BeanStuListHomeworkBase.BeanStuListHomework>() {
            @Override
            public BeanStuListHomeworkBase.BeanStuListHomework createFromParcel(Parcel in) {
                return new BeanStuListHomeworkBase.BeanStuListHomework(in);
            }

            @Override
            public BeanStuListHomeworkBase.BeanStuListHomework[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new BeanStuListHomeworkBase.BeanStuListHomework[size];
            }
        };

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public String getHomeworkTermTimeId() {
            return homeworkTermTimeId;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public int getIsGrouped() {
            return IsGrouped;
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

        public int getReplyCount() {
            return replyCount;
        }

        public String getStartDate() {
            return startDate;
        }

        public int getStuAnwerHomeworkCount() {
            return stuAnwerHomeworkCount;
        }

        public String getStuHomeworkState() {
            return stuHomeworkState;
        }

        public String getTitle() {
            return title;
        }

        public int getUnReadStuCount() {
            return unReadStuCount;
        }

        public int getUnSubmitCount() {
            return unSubmitCount;
        }

        public int getZtWay() {
            return ztWay;
        }

        public boolean isContinueDo() {
            return continueDo;
        }

        public boolean isIsTakeHomework() {
            return isTakeHomework;
        }

        public void setContinueDo(boolean continueDo) {
            this.continueDo = continueDo;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public void setHomeworkId(String homeworkId) {
            this.homeworkId = homeworkId;
        }

        public void setHomeworkTermTimeId(String homeworkTermTimeId) {
            this.homeworkTermTimeId = homeworkTermTimeId;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        public void setIsGrouped(int IsGrouped) {
            this.IsGrouped = IsGrouped;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public void setIsTakeHomework(boolean isTakeHomework) {
            this.isTakeHomework = isTakeHomework;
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

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public void setStuAnwerHomeworkCount(int stuAnwerHomeworkCount) {
            this.stuAnwerHomeworkCount = stuAnwerHomeworkCount;
        }

        public void setStuHomeworkState(String stuHomeworkState) {
            this.stuHomeworkState = stuHomeworkState;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnReadStuCount(int unReadStuCount) {
            this.unReadStuCount = unReadStuCount;
        }

        public void setUnSubmitCount(int unSubmitCount) {
            this.unSubmitCount = unSubmitCount;
        }

        public void setZtWay(int ztWay) {
            this.ztWay = ztWay;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor, which is the only content this
            // value reports.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans are written as one byte, 1 for true and 0 for false, because the
            // constructor decodes them with != 0.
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
