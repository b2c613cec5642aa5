/*
 * Carries a server reply made of a message string, an int code and a list of face-teaching
 * records. Each record is a nested BeanZjyFaceTeach that can be packed into an Android Parcel and
 * rebuilt from one. The outer class is a plain holder with no logic. In the nested class,
 * writeToParcel and the Parcel-reading constructor, reached through CREATOR, must handle the same
 * fields in exactly the same order. Documents attached to a record travel as a list of BeanDocBase
 * entries inside the same parcel.
 */
package com.rallevel.faceteach.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltavex.compentservice.upload.BeanDocBase;

import java.util.ArrayList;
import java.util.List;

/**
 * No field is checked or defaulted, so msg and dataList stay null and code stays 0 until a setter
 * or a deserializer fills them.
 */
public class BeanZjyFaceTeachBase {

    private String msg;
    private int code;
    private List<BeanZjyFaceTeach> dataList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<BeanZjyFaceTeach> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanZjyFaceTeach> dataList) {
        this.dataList = dataList;
    }

    public static class BeanZjyFaceTeach implements Parcelable {
        /**
         * Joins the outer and inner simple names with a dollar sign, giving
         * "BeanZjyFaceTeachBase$BeanZjyFaceTeach", which matches the JVM binary name of this
         * nested class.
         */
        public static final String TAG = BeanZjyFaceTeachBase.class.getSimpleName() + "$" + BeanZjyFaceTeach.class.getSimpleName();

        private String Id;
        private String Title;
        private String StartTime;
        private String EndTime;
        private int State;
        private String Address;
        private String CourseOpenId;
        private String CourseName;
        private String OpenClassIds;
        private String ClassNames;
        private int IsEvaluation;
        private String DateCreated;
        private String ClassSection;
        private String flexibleId;
        private String flexibleContent;
        private String flexibleTitle;
        private List<BeanDocBase> mDocList;//资料
        private int classState;
        private String flexibleType;
        private int classStuCount;//该教学班学生数量

        public String getAddress() {
            return Address;
        }

        public String getClassNames() {
            return ClassNames;
        }

        public String getClassSection() {
            return ClassSection;
        }

        public int getClassState() {
            return classState;
        }

        public int getClassStuCount() {
            return classStuCount;
        }

        public String getCourseName() {
            return CourseName;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        /**
         * Returns the live list. After a record is rebuilt from a parcel it is non-null, because
         * the constructor creates it; on a record built with the no-argument constructor it is
         * null until setDocList is called.
         */
        public List<BeanDocBase> getDocList() {
            return mDocList;
        }

        public String getEndTime() {
            return EndTime;
        }

        public String getFlexibleContent() {
            return flexibleContent;
        }

        public String getFlexibleId() {
            return flexibleId;
        }

        public String getFlexibleTitle() {
            return flexibleTitle;
        }

        public String getFlexibleType() {
            return flexibleType;
        }

        public String getId() {
            return Id;
        }

        public int getIsEvaluation() {
            return IsEvaluation;
        }

        public String getOpenClassIds() {
            return OpenClassIds;
        }

        public String getStartTime() {
            return StartTime;
        }

        public int getState() {
            return State;
        }

        public String getTitle() {
            return Title;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public void setClassNames(String classNames) {
            ClassNames = classNames;
        }

        public void setClassSection(String classSection) {
            ClassSection = classSection;
        }

        public void setClassState(int classState) {
            this.classState = classState;
        }

        public void setClassStuCount(int classStuCount) {
            this.classStuCount = classStuCount;
        }

        public void setCourseName(String courseName) {
            CourseName = courseName;
        }

        public void setCourseOpenId(String courseOpenId) {
            CourseOpenId = courseOpenId;
        }

        public void setDateCreated(String dateCreated) {
            DateCreated = dateCreated;
        }

        public void setDocList(List<BeanDocBase> docList) {
            mDocList = docList;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public void setFlexibleContent(String flexibleContent) {
            this.flexibleContent = flexibleContent;
        }

        public void setFlexibleId(String flexibleId) {
            this.flexibleId = flexibleId;
        }

        public void setFlexibleTitle(String flexibleTitle) {
            this.flexibleTitle = flexibleTitle;
        }

        public void setFlexibleType(String flexibleType) {
            this.flexibleType = flexibleType;
        }

        public void setId(String id) {
            Id = id;
        }

        public void setIsEvaluation(int isEvaluation) {
            IsEvaluation = isEvaluation;
        }

        public void setOpenClassIds(String openClassIds) {
            OpenClassIds = openClassIds;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public void setState(int state) {
            State = state;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public BeanZjyFaceTeach() {
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only case the
         * Parcelable contract marks through this value.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel stores no field names, so inserting, removing or reordering a line here without
         * the same change in the Parcel constructor shifts every later value into the wrong field.
         * Note that flexibleType goes out before classState, which is not the order the fields are
         * declared in.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.Id);
            dest.writeString(this.Title);
            dest.writeString(this.StartTime);
            dest.writeString(this.EndTime);
            dest.writeInt(this.State);
            dest.writeString(this.Address);
            dest.writeString(this.CourseOpenId);
            dest.writeString(this.CourseName);
            dest.writeString(this.OpenClassIds);
            dest.writeString(this.ClassNames);
            dest.writeInt(this.IsEvaluation);
            dest.writeString(this.DateCreated);
            dest.writeString(this.ClassSection);
            dest.writeString(this.flexibleId);
            dest.writeString(this.flexibleContent);
            dest.writeString(this.flexibleTitle);
            // Written as a length followed by each element through Parcel's generic value writing,
            // so each BeanDocBase element must be a type Parcel can write.
            dest.writeList(this.mDocList);
            dest.writeString(this.flexibleType);
            dest.writeInt(this.classState);
            dest.writeInt(this.classStuCount);

        }

        /**
         * Rebuilds a record by reading values in the same order writeToParcel wrote them, with
         * each readInt matching a writeInt and each readString matching a writeString.
         */
        protected BeanZjyFaceTeach(Parcel in) {
            this.Id = in.readString();
            this.Title = in.readString();
            this.StartTime = in.readString();
            this.EndTime = in.readString();
            this.State = in.readInt();
            this.Address = in.readString();
            this.CourseOpenId = in.readString();
            this.CourseName = in.readString();
            this.OpenClassIds = in.readString();
            this.ClassNames = in.readString();
            this.IsEvaluation = in.readInt();
            this.DateCreated = in.readString();
            this.ClassSection = in.readString();
            this.flexibleId = in.readString();
            this.flexibleContent = in.readString();
            this.flexibleTitle = in.readString();
            // A fresh list is created first because readList adds elements into the list it is
            // given rather than returning a new one.
            this.mDocList = new ArrayList<>();
            // The BeanDocBase class loader is used to resolve the element classes recorded in the
            // parcel.
            in.readList(this.mDocList, BeanDocBase.class.getClassLoader());
            this.flexibleType = in.readString();
            this.classState=in.readInt();
            this.classStuCount=in.readInt();
        }

        /**
         * Android finds this public static field by name when recreating records, for example from
         * an Intent extra or Bundle; createFromParcel simply delegates to the protected
         * constructor.
         */
        public static final Creator<BeanZjyFaceTeach> CREATOR = new Creator<BeanZjyFaceTeach>() {
            @Override
            public BeanZjyFaceTeach createFromParcel(Parcel source) {
                return new BeanZjyFaceTeach(source);
            }

            @Override
            public BeanZjyFaceTeach[] newArray(int size) {
                return new BeanZjyFaceTeach[size];
            }
        };
    }
}
