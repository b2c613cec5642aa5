/*
 * Models a face-to-face attendance course list response. The wrapper holds code, msg and dataList,
 * and each BeanStuFaceTeach item carries a session's ids, course and class names, title, dates,
 * section, address, state and mFilterType. Items are Parcelable: writeToParcel and the protected
 * Parcel constructor move the same 12 fields in the same order, ten Strings followed by two ints,
 * and CREATOR links that constructor to Android's unmarshalling. The wrapper is not Parcelable, so
 * only items or lists of items can pass through a Parcel.
 */
package com.rallevel.faceteach.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description:面授考勤课程列表bean类
 */
public class BeanStuFaceTeachBase {

    private int code;
    private String msg;
    /**
     * Null until setDataList runs; the getter returns this same reference, so edits made through
     * it change the wrapper's list.
     */
    private List<BeanStuFaceTeach> dataList;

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

    public List<BeanStuFaceTeach> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanStuFaceTeach> dataList) {
        this.dataList = dataList;
    }

    public static class BeanStuFaceTeach implements Parcelable {
        public static final String TAG = "BeanStuFaceTeachBase$BeanStuFaceTeach";

        private String Id;
        private String courseOpenId;
        private String courseName;
        private String className;
        private String Title;
        private String openClassId;
        private String dateCreated;
        private String teachDate;
        private String classSection;
        private String Address;
        private int state;
        /**
         * mFilterType is stored per item and is parceled too, so a value assigned while filtering
         * stays with the item when it passes through a Parcel; an item that was never set reads 0.
         */
        private int mFilterType; // 该字段用于筛选考勤记录准备，值为0，1，2，3（0未签到，1已签到，2请假，3缺勤）

        /**
         * The accessors keep the field's m prefix, so they are named getmFilterType and
         * setmFilterType rather than getFilterType.
         */
        public int getmFilterType() {
            return mFilterType;
        }

        public void setmFilterType(int mFilterType) {
            this.mFilterType = mFilterType;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getCourseOpenId() {
            return courseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            this.courseOpenId = courseOpenId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getOpenClassId() {
            return openClassId;
        }

        public void setOpenClassId(String openClassId) {
            this.openClassId = openClassId;
        }

        public String getDateCreated() {
            return dateCreated;
        }

        public void setDateCreated(String dateCreated) {
            this.dateCreated = dateCreated;
        }

        public String getTeachDate() {
            return teachDate;
        }

        public void setTeachDate(String teachDate) {
            this.teachDate = teachDate;
        }

        public String getClassSection() {
            return classSection;
        }

        public void setClassSection(String classSection) {
            this.classSection = classSection;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }



        /**
         * CREATOR must be public static for the Parcelable contract; createFromParcel calls the
         * protected constructor, and newArray allocates typed arrays for reading lists of items.
         */
        public static final Creator<BeanStuFaceTeach> CREATOR = new Creator<BeanStuFaceTeach>() {
            @Override public BeanStuFaceTeach createFromParcel(Parcel in) {return new BeanStuFaceTeach(in);}

            @Override public BeanStuFaceTeach[] newArray(int size) {return new BeanStuFaceTeach[size];}
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override public int describeContents() {return 0;}

        /**
         * Writes the ten Strings Id through Address, then state and mFilterType; the constructor
         * below reads them back with the same calls in the same order.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.courseOpenId);
            dest.writeString(this.courseName);
            dest.writeString(this.className);
            dest.writeString(this.Title);
            dest.writeString(this.openClassId);
            dest.writeString(this.dateCreated);
            dest.writeString(this.teachDate);
            dest.writeString(this.classSection);
            dest.writeString(this.Address);
            dest.writeInt(this.state);
            dest.writeInt(this.mFilterType);
        }

        /**
         * No-arg constructor for building an item and filling it through setters; Strings start
         * null and both ints start at 0.
         */
        public BeanStuFaceTeach() {
        }

        /**
         * Field order must mirror writeToParcel. For example, swapping state and mFilterType on
         * one side only would give each field the other's value, and no error would be raised
         * because both are ints.
         */
        protected BeanStuFaceTeach(Parcel in) {
            this.Id = in.readString();
            this.courseOpenId = in.readString();
            this.courseName = in.readString();
            this.className = in.readString();
            this.Title = in.readString();
            this.openClassId = in.readString();
            this.dateCreated = in.readString();
            this.teachDate = in.readString();
            this.classSection = in.readString();
            this.Address = in.readString();
            this.state = in.readInt();
            this.mFilterType = in.readInt();
        }
    }
}
