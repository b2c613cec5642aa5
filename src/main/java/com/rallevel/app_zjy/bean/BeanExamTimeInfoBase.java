/*
 * Wraps a response that has a code, a message and one examTimeInfo record. The record gives the
 * exam's ids, the student start and end dates, an optional fixed publish time and a forbid flag.
 * Only the nested ExamTimeInfoBean is Parcelable, so that record can be passed on its own, for
 * example in an Intent. The outer wrapper cannot be passed that way.
 */
package com.rallevel.app_zjy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanExamTimeInfoBase {


    /**
     * code : 1
     * msg :
     * examTimeInfo : {"Id":null,"CourseOpenId":"e0211029c0724ce2b3509e4743869f4c","OpenClassId":"75f79d5d6bc94b9e8624fbb7b834b429","ExamId":"9a62c725096e40f4ab359fd066ffceea","StuStartDate":"2018-10-05 00:00:00","StuEndDate":"2018-10-31 23:59:59","FixedPublishTime":null,"IsForbid":0}
     */

    private int code;
    /**
     * The getter and setter pair for this field is named Msg and msg, while the field itself is
     * spelled Msg.
     */
    private String Msg;
    private ExamTimeInfoBean examTimeInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int cdoe) {
        this.code = cdoe;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        this.Msg = msg;
    }

    public ExamTimeInfoBean getExamTimeInfo() {
        return examTimeInfo;
    }

    public void setExamTimeInfo(ExamTimeInfoBean examTimeInfo) {
        this.examTimeInfo = examTimeInfo;
    }

    /**
     * Its constructor that takes a Parcel and its writeToParcel must handle the same eight fields
     * in the same order. Adding or moving a field means changing both in step, or every later
     * field is read into the wrong slot.
     */
    public static class ExamTimeInfoBean implements Parcelable {
        /**
         * Id : null
         * CourseOpenId : e0211029c0724ce2b3509e4743869f4c
         * OpenClassId : 75f79d5d6bc94b9e8624fbb7b834b429
         * ExamId : 9a62c725096e40f4ab359fd066ffceea
         * StuStartDate : 2018-10-05 00:00:00
         * StuEndDate : 2018-10-31 23:59:59
         * FixedPublishTime : null
         * IsForbid : 0
         */

        private String Id;
        private String CourseOpenId;
        private String OpenClassId;
        private String ExamId;
        /**
         * Start and end dates stay the strings they were received as; no date parsing happens in
         * this class.
         */
        private String StuStartDate;
        private String StuEndDate;
        private String FixedPublishTime;
        /**
         * Unlike the strings, IsForbid is a primitive int, so an absent value reads as 0.
         */
        private int IsForbid;

        public ExamTimeInfoBean() {
        }

        /**
         * Reads seven strings and then one int, mirroring writeToParcel. Nulls round-trip because
         * readString returns null for a string that was written as null.
         */
        protected ExamTimeInfoBean(Parcel in) {
            Id = in.readString();
            CourseOpenId = in.readString();
            OpenClassId = in.readString();
            ExamId = in.readString();
            StuStartDate = in.readString();
            StuEndDate = in.readString();
            FixedPublishTime = in.readString();
            IsForbid = in.readInt();
        }

        /**
         * Android's Parcelable contract requires a public static field named CREATOR. It rebuilds
         * instances through the constructor that takes a Parcel.
         */
        public static final Creator<ExamTimeInfoBean> CREATOR = new Creator<ExamTimeInfoBean>() {
            @Override
            public ExamTimeInfoBean createFromParcel(Parcel in) {
                return new ExamTimeInfoBean(in);
            }

            @Override
            public ExamTimeInfoBean[] newArray(int size) {
                return new ExamTimeInfoBean[size];
            }
        };

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            this.Id = id;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.CourseOpenId = courseOpenId;
        }

        public String getOpenClassId() {
            return OpenClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.OpenClassId = openClassId;
        }

        public String getExamId() {
            return ExamId;
        }

        public void setExamId(String examId) {
            this.ExamId = examId;
        }

        public String getStuStartDate() {
            return StuStartDate;
        }

        public void setStuStartDate(String stuStartDate) {
            this.StuStartDate = stuStartDate;
        }

        public String getStuEndDate() {
            return StuEndDate;
        }

        public void setStuEndDate(String stuEndDate) {
            this.StuEndDate = stuEndDate;
        }

        public String getFixedPublishTime() {
            return FixedPublishTime;
        }

        public void setFixedPublishTime(String fixedPublishTime) {
            this.FixedPublishTime = fixedPublishTime;
        }

        public int getIsForbid() {
            return IsForbid;
        }

        public void setIsForbid(int isForbid) {
            this.IsForbid = isForbid;
        }

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order here is the read order the constructor depends on: Id, CourseOpenId,
         * OpenClassId, ExamId, StuStartDate, StuEndDate, FixedPublishTime and then IsForbid.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(CourseOpenId);
            dest.writeString(OpenClassId);
            dest.writeString(ExamId);
            dest.writeString(StuStartDate);
            dest.writeString(StuEndDate);
            dest.writeString(FixedPublishTime);
            dest.writeInt(IsForbid);
        }
    }
}
