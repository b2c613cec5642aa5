/*
 * Wraps a response that has a code, a message and one homeworkTimeInfo record. The record gives
 * the homework's ids, the student start and end dates, and a forbid flag. The shape follows the
 * exam time wrapper, but it has HomeWorkId and no fixed publish time. Only the nested
 * HomeworkTimeInfoBean can be written to a Parcel; the outer wrapper holds it as a plain field.
 */
package com.rallevel.app_zjy.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanHomeworkTimeInfoBase {

    /**
     * code : 1
     * msg :
     * homeworkTimeInfo : {"Id":null,"CourseOpenId":"e0211029c0724ce2b3509e4743869f4c","OpenClassId":"75f79d5d6bc94b9e8624fbb7b834b429","HomeWorkId":"ac925b703a9b4786b0dc29a5e73bf96c","StuStartDate":"2018-10-05 00:00:00","StuEndDate":"2018-10-30 23:59:59","IsForbid":0}
     */

    private int code;
    private String Msg;
    /**
     * This stays null until a setter or a deserializer assigns it, so callers should check it
     * before they read the dates.
     */
    private HomeworkTimeInfoBean homeworkTimeInfo;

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

    public HomeworkTimeInfoBean getHomeworkTimeInfo() {
        return homeworkTimeInfo;
    }

    public void setHomeworkTimeInfo(HomeworkTimeInfoBean homeworkTimeInfo) {
        this.homeworkTimeInfo = homeworkTimeInfo;
    }

    /**
     * Parceling covers all seven fields. The Parcel constructor and writeToParcel must keep the
     * same sequence, because a Parcel is read by position and not by name.
     */
    public static class HomeworkTimeInfoBean implements Parcelable {
        /**
         * Id : null
         * CourseOpenId : e0211029c0724ce2b3509e4743869f4c
         * OpenClassId : 75f79d5d6bc94b9e8624fbb7b834b429
         * HomeWorkId : ac925b703a9b4786b0dc29a5e73bf96c
         * StuStartDate : 2018-10-05 00:00:00
         * StuEndDate : 2018-10-30 23:59:59
         * IsForbid : 0
         */

        private String Id;
        private String CourseOpenId;
        private String OpenClassId;
        private String HomeWorkId;
        private String StuStartDate;
        private String StuEndDate;
        /**
         * A primitive int, so an absent value reads back as 0.
         */
        private int IsForbid;

        public HomeworkTimeInfoBean() {
        }

        /**
         * Reads six strings and then one int, in exactly the order writeToParcel wrote them.
         */
        protected HomeworkTimeInfoBean(Parcel in) {
            Id = in.readString();
            CourseOpenId = in.readString();
            OpenClassId = in.readString();
            HomeWorkId = in.readString();
            StuStartDate = in.readString();
            StuEndDate = in.readString();
            IsForbid = in.readInt();
        }

        /**
         * Android finds this public static CREATOR by reflection when it unparcels a
         * HomeworkTimeInfoBean, so its name and modifiers must stay as they are.
         */
        public static final Creator<HomeworkTimeInfoBean> CREATOR = new Creator<HomeworkTimeInfoBean>() {
            @Override
            public HomeworkTimeInfoBean createFromParcel(Parcel in) {
                return new HomeworkTimeInfoBean(in);
            }

            @Override
            public HomeworkTimeInfoBean[] newArray(int size) {
                return new HomeworkTimeInfoBean[size];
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

        public String getHomeWorkId() {
            return HomeWorkId;
        }

        public void setHomeWorkId(String homeWorkId) {
            this.HomeWorkId = homeWorkId;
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

        public int getIsForbid() {
            return IsForbid;
        }

        public void setIsForbid(int isForbid) {
            this.IsForbid = isForbid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes Id, CourseOpenId, OpenClassId, HomeWorkId, StuStartDate, StuEndDate and then
         * IsForbid. Inserting a field anywhere requires the same insertion in the constructor that
         * takes a Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(CourseOpenId);
            dest.writeString(OpenClassId);
            dest.writeString(HomeWorkId);
            dest.writeString(StuStartDate);
            dest.writeString(StuEndDate);
            dest.writeInt(IsForbid);
        }
    }


}
