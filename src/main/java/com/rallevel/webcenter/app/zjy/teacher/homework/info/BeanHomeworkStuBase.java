/*
 * Holds the response of the student-list request: a status code, a message and the list of
 * students for one homework. Each BeanHomeworkStu carries one student's submission status, ids,
 * name, avatar and score. It also holds a checked flag that the list's checkbox reads, and a
 * homework type that InfoListAdapter uses to pick labels. BeanHomeworkStu is Parcelable so it can
 * travel in a Bundle, but only seven of its fields are written to the parcel.
 */
package com.rallevel.webcenter.app.zjy.teacher.homework.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanHomeworkStuBase {

    private int code;
    private String msg;
    private List<BeanHomeworkStu> homeworkStuList;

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

    public List<BeanHomeworkStu> getHomeworkStuList() {
        return homeworkStuList;
    }

    public void setHomeworkStuList(List<BeanHomeworkStu> homeworkStuList) {
        this.homeworkStuList = homeworkStuList;
    }

    public static class BeanHomeworkStu implements Parcelable{
        /**
         * Parcelable requires this CREATOR; it rebuilds objects through the Parcel constructor
         * below.
         */
        public static final Creator<BeanHomeworkStu> CREATOR = new Creator<BeanHomeworkStu>() {
            @Override
            public BeanHomeworkStu createFromParcel(Parcel in) {
                return new BeanHomeworkStu(in);
            }

            @Override
            public BeanHomeworkStu[] newArray(int size) {
                return new BeanHomeworkStu[size];
            }
        };

        /**
         * InfoListAdapter labels status 0 as not submitted, and shows a score only for status 2.
         */
        private int status;
        private String homeworkStuId;
        private String stuId;
        private String stuNo;
        private String stuName;
        private String avatorUrl;
        /**
         * A value of -1 is displayed as "0" by InfoListAdapter.
         */
        private double getScore;
        /**
         * Drives the row checkbox. It is not written to the parcel, so it comes back false after a
         * round trip.
         */
        private boolean isChecked;
        private int homeworkType;

        /**
         * Used as the Bundle key when this object is passed to another screen.
         */
        public static final String TAG = "BeanHomeworkStuBase$BeanHomeworkStu";

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getHomeworkType() {
            return homeworkType;
        }

        public void setHomeworkType(int homeworkType) {
            this.homeworkType = homeworkType;
        }

        public String getHomeworkStuId() {
            return homeworkStuId;
        }

        public void setHomeworkStuId(String homeworkStuId) {
            this.homeworkStuId = homeworkStuId;
        }

        public String getStuId() {
            return stuId;
        }

        public void setStuId(String stuId) {
            this.stuId = stuId;
        }

        public String getStuNo() {
            return stuNo;
        }

        public void setStuNo(String stuNo) {
            this.stuNo = stuNo;
        }

        public String getStuName() {
            return stuName;
        }

        public void setStuName(String stuName) {
            this.stuName = stuName;
        }

        public String getAvatorUrl() {
            return avatorUrl;
        }

        public void setAvatorUrl(String avatorUrl) {
            this.avatorUrl = avatorUrl;
        }

        public double getGetScore() {
            return getScore;
        }

        public void setGetScore(double getScore) {
            this.getScore = getScore;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Builds an empty record; fields keep Java defaults (0, null, false) until the setters
         * fill them.
         */
        public BeanHomeworkStu() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order must match the read order in the Parcel constructor. isChecked and
            // homeworkType are not written, so they come back as false and 0.
            parcel.writeInt(this.status);
            parcel.writeString(this.homeworkStuId);
            parcel.writeString(this.stuId);
            parcel.writeString(this.stuNo);
            parcel.writeString(this.stuName);
            parcel.writeString(this.avatorUrl);
            parcel.writeDouble(this.getScore);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them; any reordering on one side
         * shifts every value after it.
         */
        protected BeanHomeworkStu(Parcel in) {
            this.status = in.readInt();
            this.homeworkStuId = in.readString();
            this.stuId = in.readString();
            this.stuNo = in.readString();
            this.stuName = in.readString();
            this.avatorUrl = in.readString();
            this.getScore = in.readDouble();
        }
    }
}
