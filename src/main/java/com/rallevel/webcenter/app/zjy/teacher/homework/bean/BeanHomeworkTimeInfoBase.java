/*
 * Holds a server reply about a homework's time settings: a code, a message and one
 * HomeworkTimeInfoBean. The nested bean is Parcelable and writes seven values, six strings
 * followed by the int IsForbid. It reads them back in that same order. The outer wrapper is a
 * plain holder with getters and setters and cannot itself be put into a Parcel.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanHomeworkTimeInfoBase {

    private int code;
    private String Msg;
    private HomeworkTimeInfoBean homeworkTimeInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public HomeworkTimeInfoBean getHomeworkTimeInfo() {
        return homeworkTimeInfo;
    }

    public void setHomeworkTimeInfo(HomeworkTimeInfoBean homeworkTimeInfo) {
        this.homeworkTimeInfo = homeworkTimeInfo;
    }

    /**
     * Time window and forbid flag of one homework for one open class. It has the same shape as the
     * exam time bean, but is keyed by HomeWorkId and has no fixed publish time.
     */
    public static class HomeworkTimeInfoBean implements Parcelable {

        private String Id;
        private String CourseOpenId;
        private String OpenClassId;
        private String HomeWorkId;
        private String StuStartDate;
        private String StuEndDate;
        private int IsForbid;

        /**
         * Every string stays null and IsForbid stays 0 until the setters run.
         */
        public HomeworkTimeInfoBean() {
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public void setCourseOpenId(String CourseOpenId) {
            this.CourseOpenId = CourseOpenId;
        }

        public String getOpenClassId() {
            return OpenClassId;
        }

        public void setOpenClassId(String OpenClassId) {
            this.OpenClassId = OpenClassId;
        }

        public String getHomeWorkId() {
            return HomeWorkId;
        }

        public void setHomeWorkId(String HomeWorkId) {
            this.HomeWorkId = HomeWorkId;
        }

        public String getStuStartDate() {
            return StuStartDate;
        }

        public void setStuStartDate(String StuStartDate) {
            this.StuStartDate = StuStartDate;
        }

        public String getStuEndDate() {
            return StuEndDate;
        }

        public void setStuEndDate(String StuEndDate) {
            this.StuEndDate = StuEndDate;
        }

        public int getIsForbid() {
            return IsForbid;
        }

        public void setIsForbid(int IsForbid) {
            this.IsForbid = IsForbid;
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel order is Id, CourseOpenId, OpenClassId, HomeWorkId, StuStartDate,
            // StuEndDate, then IsForbid. The constructor below depends on exactly this order.
            dest.writeString(this.Id);
            dest.writeString(this.CourseOpenId);
            dest.writeString(this.OpenClassId);
            dest.writeString(this.HomeWorkId);
            dest.writeString(this.StuStartDate);
            dest.writeString(this.StuEndDate);
            dest.writeInt(this.IsForbid);
        }

        /**
         * Position alone ties each value to its field, so the reads must follow the write order
         * and the same types: six readString calls, then one readInt.
         */
        protected HomeworkTimeInfoBean(Parcel in) {
            this.Id = in.readString();
            this.CourseOpenId = in.readString();
            this.OpenClassId = in.readString();
            this.HomeWorkId = in.readString();
            this.StuStartDate = in.readString();
            this.StuEndDate = in.readString();
            this.IsForbid = in.readInt();
        }

        /**
         * Android looks up this required static factory to recreate a HomeworkTimeInfoBean from a
         * Parcel or to size an array of them.
         */
        public static final Parcelable.Creator<HomeworkTimeInfoBean> CREATOR = new Parcelable.Creator<HomeworkTimeInfoBean>() {
            @Override
            public HomeworkTimeInfoBean createFromParcel(Parcel source) {
                return new HomeworkTimeInfoBean(source);
            }

            @Override
            public HomeworkTimeInfoBean[] newArray(int size) {
                return new HomeworkTimeInfoBean[size];
            }
        };
    }
}
