/*
 * Models a response that lists a student's homework: a code, a message and a list of entries. Each
 * entry is Parcelable, so it can be written into a Parcel and rebuilt from it on the other side,
 * while the outer wrapper has plain getters and setters and is not itself Parcelable. An entry's
 * writeToParcel and its Parcel constructor must stay in step, because a Parcel is read back by
 * position, not by name.
 */
package com.rallevel.webcenter.app.zjy.student.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuListHomeworkBase {


    /**
     * code : 1
     * msg : success
     */

    private int code;
    private String msg;
    /**
     * Stays null until assigned, so callers that iterate it need to check for null first.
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
     * One homework row; apart from the Parcel code it is a plain holder whose setters store values
     * without any checks.
     */
    public static class BeanStuListHomework implements Parcelable {
        /**
         * Evaluates to BeanStuListHomeworkBase$BeanStuListHomework, the same form as the
         * nested-class part of this class's binary name.
         */
        public static final String TAG=BeanStuListHomeworkBase.class.getSimpleName()+"$BeanStuListHomework";
        /**
         * homeworkId : b9d54712-3de8-45ea-80c3-8f0f5f72d661
         * homeworkTermTimeId :
         * title : 视频类型作业
         * homeworkType : 3
         * ztWay : 0
         * remark :
         * readStuCount : 0
         * unReadStuCount : 1
         * unSubmitCount : 0
         * replyCount : 0
         * stuAnwerHomeworkCount : 1
         * stuHomeworkState : 已批改
         * isTakeHomework : false
         * isSetTime : 0
         * isForbid : 0
         * IsGrouped : 0
         */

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
        private boolean isTakeHomework;
        private int isSetTime;
        private int isForbid;
        private int IsGrouped;
        /**
         * continueDo, openClassId and courseOpenId do not appear in the sample response above, yet
         * they are parcelled first, before the sampled fields.
         */
        private boolean continueDo;
        private String openClassId,courseOpenId;

        public boolean isContinueDo() {
            return continueDo;
        }

        public void setContinueDo(boolean continueDo) {
            this.continueDo = continueDo;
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

        public boolean isIsTakeHomework() {
            return isTakeHomework;
        }

        public void setIsTakeHomework(boolean isTakeHomework) {
            this.isTakeHomework = isTakeHomework;
        }

        public int getIsSetTime() {
            return isSetTime;
        }

        public void setIsSetTime(int isSetTime) {
            this.isSetTime = isSetTime;
        }

        public int getIsForbid() {
            return isForbid;
        }

        public void setIsForbid(int isForbid) {
            this.isForbid = isForbid;
        }

        /**
         * The field IsGrouped is capitalised while its accessors are getIsGrouped and
         * setIsGrouped; the setter assigns it without this. because the parameter name differs
         * from the field in case.
         */
        public int getIsGrouped() {
            return IsGrouped;
        }

        public void setIsGrouped(int isGrouped) {
            IsGrouped = isGrouped;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        /**
         * The public no-argument constructor leaves every field at its default of null, 0 or
         * false, for code that fills an entry through the setters.
         */
        public BeanStuListHomework() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes 21 values in a fixed order: the three fields missing from the sample first,
            // then the others in the order they are declared. Booleans go out as one byte, 1 for
            // true and 0 for false.
            dest.writeByte(this.continueDo ? (byte) 1 : (byte) 0);
            dest.writeString(this.openClassId);
            dest.writeString(this.courseOpenId);
            dest.writeString(this.homeworkId);
            dest.writeString(this.homeworkTermTimeId);
            dest.writeString(this.title);
            dest.writeInt(this.homeworkType);
            dest.writeInt(this.ztWay);
            dest.writeString(this.remark);
            dest.writeString(this.startDate);
            dest.writeString(this.endDate);
            dest.writeInt(this.readStuCount);
            dest.writeInt(this.unReadStuCount);
            dest.writeInt(this.unSubmitCount);
            dest.writeInt(this.replyCount);
            dest.writeInt(this.stuAnwerHomeworkCount);
            dest.writeString(this.stuHomeworkState);
            dest.writeByte(this.isTakeHomework ? (byte) 1 : (byte) 0);
            dest.writeInt(this.isSetTime);
            dest.writeInt(this.isForbid);
            dest.writeInt(this.IsGrouped);
        }

        /**
         * Reads the values back in exactly the order they were written. Adding, dropping or
         * reordering a value on one side only shifts every later read: if the homeworkId write
         * were removed, homeworkTermTimeId would receive the title string and every field after it
         * would be off by one.
         */
        protected BeanStuListHomework(Parcel in) {
            // Any byte other than 0 reads as true, which matches the 1 or 0 written for
            // continueDo.
            this.continueDo = in.readByte() != 0;
            this.openClassId = in.readString();
            this.courseOpenId = in.readString();
            this.homeworkId = in.readString();
            this.homeworkTermTimeId = in.readString();
            this.title = in.readString();
            this.homeworkType = in.readInt();
            this.ztWay = in.readInt();
            this.remark = in.readString();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.readStuCount = in.readInt();
            this.unReadStuCount = in.readInt();
            this.unSubmitCount = in.readInt();
            this.replyCount = in.readInt();
            this.stuAnwerHomeworkCount = in.readInt();
            this.stuHomeworkState = in.readString();
            // Decoded the same way as continueDo, from the byte written after stuHomeworkState.
            this.isTakeHomework = in.readByte() != 0;
            this.isSetTime = in.readInt();
            this.isForbid = in.readInt();
            this.IsGrouped = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR field by name when it unparcels;
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the requested size filled with nulls.
         */
        public static final Creator<BeanStuListHomework> CREATOR = new Creator<BeanStuListHomework>() {
            @Override
            public BeanStuListHomework createFromParcel(Parcel source) {
                return new BeanStuListHomework(source);
            }

            @Override
            public BeanStuListHomework[] newArray(int size) {
                return new BeanStuListHomework[size];
            }
        };
    }
}
