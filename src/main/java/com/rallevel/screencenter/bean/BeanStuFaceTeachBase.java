/*
 * Carries a status code, a message and a list of face-teach records, where each record is a
 * Parcelable holding ten strings and two ints. The record writes its fields to a Parcel in one
 * fixed order in writeToParcel. The Parcel constructor, reached through CREATOR, reads them back
 * in that same order, so the two methods must always change together. Every getter returns the
 * stored reference as is, so the list from getDataList is the envelope's own list, not a copy.
 */
package com.rallevel.screencenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BeanStuFaceTeachBase {
    private int code;
    private String msg;
    /**
     * Stays null until setDataList runs, so callers should check it before iterating.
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

    public static class BeanStuFaceTeach implements Parcelable{
        /**
         * Binary-name style label of this nested class: the outer name, a dollar sign, then the
         * inner name.
         */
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
         * Parceled like the other fields, so it survives being passed between components. Its
         * accessors keep the m prefix as getmFilterType and setmFilterType.
         */
        private int mFilterType;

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
         * Returning 0 means no file descriptors are flagged among the parceled contents.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes Id through Address as strings, then state, then mFilterType. The Parcel keeps no
         * field names, so each value is found only by its position. Inserting a field here without
         * the same change at the same spot in the Parcel constructor shifts every later read; for
         * example, state would then pick up a string slot. A null string is written as null and
         * read back as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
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
         * Leaves every string null and both ints 0 until setters run.
         */
        public BeanStuFaceTeach() {
        }

        /**
         * Reads in exactly the write order above. It is protected, so other code builds instances
         * from a Parcel through CREATOR.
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

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild records,
         * one at a time through createFromParcel or as typed arrays through newArray.
         */
        public static final Parcelable.Creator<BeanStuFaceTeach> CREATOR = new Parcelable.Creator<BeanStuFaceTeach>() {
            @Override
            public BeanStuFaceTeach createFromParcel(Parcel source) {
                return new BeanStuFaceTeach(source);
            }

            @Override
            public BeanStuFaceTeach[] newArray(int size) {
                return new BeanStuFaceTeach[size];
            }
        };
    }
}
