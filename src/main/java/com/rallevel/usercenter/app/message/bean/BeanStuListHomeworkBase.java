/*
 * Holds a homework-list result: an integer code, a message string and a list of
 * BeanStuListHomework entries with identifiers, title, remark, dates, counters, a state string and
 * flags. As with the exam beans, only the nested entry implements Parcelable, and the outer holder
 * is a plain getter and setter object. Each entry's writeToParcel and protected Parcel constructor
 * must agree on one sequence of 21 values. The static CREATOR uses that constructor to rebuild
 * entries and newArray to size typed arrays.
 */
package com.rallevel.usercenter.app.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Plain holder with no Parcelable support; code is 0 and msg and homeworkList are null until their
 * setters run.
 */
public class BeanStuListHomeworkBase {

    /**
     * code : int
     * msg : String
     * homeworkList : 作业列表，见 {@link BeanStuListHomework}
     */

    private int code;
    private String msg;
    /**
     * Stored and returned as the same list reference, so edits made through the getter's result
     * change the held list.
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
     * Mixes true booleans (continueDo, isTakeHomework) with int flags (isSetTime, isForbid,
     * IsGrouped); booleans are parceled as bytes and ints as ints, so changing a field's type
     * means changing both its write call and its read call.
     */
    public static class BeanStuListHomework implements Parcelable {


        public static final String TAG = "BeanStuListHomeworkBase$BeanStuListHomework";

        /**
         * homeworkId : String 作业ID
         * homeworkTermTimeId : String 定时发布ID
         * title : String 标题
         * homeworkType : int 作业类型
         * ztWay : int 开课状态
         * remark : String 备注
         * startDate : String 开始时间
         * endDate : String 结束时间
         * readStuCount : int 已阅读数
         * unReadStuCount : int 未阅读数
         * unSubmitCount : int 未提交数
         * replyCount : int 回复数
         * stuAnwerHomeworkCount : int 作业已提交数
         * stuHomeworkState : String 学生作业状态
         * continueDo : boolean 是否可继续做
         * isSetTime : int 是否设置时间(点击按钮样式用)
         * isTakeHomework : boolean 判断是否参与作业
         * isForbid : int 是否被禁止
         * IsGrouped : int 是否分组
         * openClassId : String 开课班级ID
         * courseOpenId : String 开课ID
         */

        private boolean continueDo;
        private String homeworkId;
        private String homeworkTermTimeId;
        private String title;
        private int homeworkType;
        private int ztWay;
        private String remark;
        private String startDate;
        private String endDate;
        /**
         * Counters are kept as given; nothing here checks them against each other, e.g.
         * unSubmitCount against stuAnwerHomeworkCount.
         */
        private int readStuCount;
        private int unReadStuCount;
        private int unSubmitCount;
        private int replyCount;
        private int stuAnwerHomeworkCount;
        private String stuHomeworkState;
        private boolean isTakeHomework;
        private int isSetTime;
        private int isForbid;
        /**
         * The field name is capitalized while its accessors are getIsGrouped and setIsGrouped; it
         * is parceled last.
         */
        private int IsGrouped;
        private String openClassId;
        private String courseOpenId;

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

        /**
         * Returns the isTakeHomework boolean, which is false until setIsTakeHomework is called.
         */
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

        public BeanStuListHomework() {
        }

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Order: the continueDo byte, then openClassId and courseOpenId ahead of homeworkId, then
         * the remaining fields, with isTakeHomework as a byte between stuHomeworkState and
         * isSetTime. Example: continueDo true and isTakeHomework false write the bytes 1 and 0 as
         * the 1st and 18th values.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
         * Reads the 21 values in write order, not declaration order; readByte() != 0 turns any
         * nonzero byte into true.
         */
        protected BeanStuListHomework(Parcel in) {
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
            // This read must stay between stuHomeworkState and isSetTime to match the writer; if
            // it moved, a byte would be read where an int was written, and every later value would
            // come back wrong.
            this.isTakeHomework = in.readByte() != 0;
            this.isSetTime = in.readInt();
            this.isForbid = in.readInt();
            this.IsGrouped = in.readInt();
        }

        /**
         * The framework rebuilds entries through this static field named CREATOR; newArray(n)
         * returns an array of n null slots.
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
