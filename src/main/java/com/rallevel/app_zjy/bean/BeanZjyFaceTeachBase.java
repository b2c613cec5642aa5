/*
 * Holds a response envelope with a code, a message and a list of records. Each record carries a
 * title, start and end time strings, an address, course and class identifiers, several int states
 * and counts, a group of flexible fields and a list of BeanDocBase documents. Records pass between
 * Android components as Parcels. writeToParcel emits twenty values in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order, using
 * BeanDocBase's class loader to rebuild the document list.
 */
package com.rallevel.app_zjy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.seltavex.compentservice.upload.BeanDocBase;

import java.util.ArrayList;
import java.util.List;

public class BeanZjyFaceTeachBase {

    private int code;
    private String msg;
    private List<BeanZjyFaceTeach> dataList;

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

    public List<BeanZjyFaceTeach> getDataList() {
        return dataList;
    }

    public void setDataList(List<BeanZjyFaceTeach> dataList) {
        this.dataList = dataList;
    }

    /**
     * Parceling covers all twenty declared fields, including mDocList. A record therefore survives
     * an Intent or Bundle round trip only if every list element can itself be written by
     * Parcel.writeList.
     */
    public static class BeanZjyFaceTeach implements Parcelable{

        public static final String TAG = "BeanZjyFaceTeachBase$BeanZjyFaceTeach";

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
        /**
         * Unlike the other fields this one has an m prefix; its accessors are getDocList and
         * setDocList, without the prefix.
         */
        private List<BeanDocBase> mDocList;
        private String flexibleType;
        private int classState;
        private int classStuCount;

        public BeanZjyFaceTeach() {
        }

        /**
         * Reads values in exactly the order writeToParcel writes them, mixing readString, readInt
         * and readList. Swapping a string position with an int position would misalign the reads
         * and corrupt every field after it.
         */
        protected BeanZjyFaceTeach(Parcel in) {
            Id = in.readString();
            Title = in.readString();
            StartTime = in.readString();
            EndTime = in.readString();
            State = in.readInt();
            Address = in.readString();
            CourseOpenId = in.readString();
            CourseName = in.readString();
            OpenClassIds = in.readString();
            ClassNames = in.readString();
            IsEvaluation = in.readInt();
            DateCreated = in.readString();
            ClassSection = in.readString();
            flexibleId = in.readString();
            flexibleContent = in.readString();
            flexibleTitle = in.readString();
            // A fresh list is always created before readList fills it, so after unparceling the
            // document list is never null, even when null was written.
            mDocList = new ArrayList<>();
            // Passing BeanDocBase's class loader lets the Parcel load that class while it rebuilds
            // each element that writeList stored.
            in.readList(mDocList, BeanDocBase.class.getClassLoader());

            flexibleType = in.readString();
            classState = in.readInt();
            classStuCount = in.readInt();
        }

        /**
         * Android finds this public static field by the exact name CREATOR; newArray only
         * allocates, leaving every slot null.
         */
        public static final Creator<BeanZjyFaceTeach> CREATOR = new Creator<BeanZjyFaceTeach>() {
            @Override
            public BeanZjyFaceTeach createFromParcel(Parcel in) {
                return new BeanZjyFaceTeach(in);
            }

            @Override
            public BeanZjyFaceTeach[] newArray(int size) {
                return new BeanZjyFaceTeach[size];
            }
        };

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getClassNames() {
            return ClassNames;
        }

        public void setClassNames(String classNames) {
            ClassNames = classNames;
        }

        public String getClassSection() {
            return ClassSection;
        }

        public void setClassSection(String classSection) {
            ClassSection = classSection;
        }

        public int getClassState() {
            return classState;
        }

        public void setClassState(int classState) {
            this.classState = classState;
        }

        public int getClassStuCount() {
            return classStuCount;
        }

        public void setClassStuCount(int classStuCount) {
            this.classStuCount = classStuCount;
        }

        public String getCourseName() {
            return CourseName;
        }

        public void setCourseName(String courseName) {
            CourseName = courseName;
        }

        public String getCourseOpenId() {
            return CourseOpenId;
        }

        public void setCourseOpenId(String courseOpenId) {
            CourseOpenId = courseOpenId;
        }

        public String getDateCreated() {
            return DateCreated;
        }

        public void setDateCreated(String dateCreated) {
            DateCreated = dateCreated;
        }

        /**
         * Returns the held list itself, so changes a caller makes through it show up in this
         * record.
         */
        public List<BeanDocBase> getDocList() {
            return mDocList;
        }

        /**
         * Stores the given reference as is. A null argument leaves mDocList null until a Parcel
         * round trip replaces it with an empty list.
         */
        public void setDocList(List<BeanDocBase> docList) {
            mDocList = docList;
        }


        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public String getFlexibleContent() {
            return flexibleContent;
        }

        public void setFlexibleContent(String flexibleContent) {
            this.flexibleContent = flexibleContent;
        }

        public String getFlexibleId() {
            return flexibleId;
        }

        public void setFlexibleId(String flexibleId) {
            this.flexibleId = flexibleId;
        }

        public String getFlexibleTitle() {
            return flexibleTitle;
        }

        public void setFlexibleTitle(String flexibleTitle) {
            this.flexibleTitle = flexibleTitle;
        }

        public String getFlexibleType() {
            return flexibleType;
        }

        public void setFlexibleType(String flexibleType) {
            this.flexibleType = flexibleType;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public int getIsEvaluation() {
            return IsEvaluation;
        }

        public void setIsEvaluation(int isEvaluation) {
            IsEvaluation = isEvaluation;
        }


        public String getOpenClassIds() {
            return OpenClassIds;
        }

        public void setOpenClassIds(String openClassIds) {
            OpenClassIds = openClassIds;
        }

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String startTime) {
            StartTime = startTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int state) {
            State = state;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }




        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order here is the wire format shared with the Parcel constructor. State,
         * IsEvaluation, classState and classStuCount go as ints, mDocList goes as a list, and the
         * rest go as strings. A new field must be added at the same position in both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(Id);
            dest.writeString(Title);
            dest.writeString(StartTime);
            dest.writeString(EndTime);
            dest.writeInt(State);
            dest.writeString(Address);
            dest.writeString(CourseOpenId);
            dest.writeString(CourseName);
            dest.writeString(OpenClassIds);
            dest.writeString(ClassNames);
            dest.writeInt(IsEvaluation);
            dest.writeString(DateCreated);
            dest.writeString(ClassSection);
            dest.writeString(flexibleId);
            dest.writeString(flexibleContent);
            dest.writeString(flexibleTitle);
            // writeList writes the size and then each element through writeValue, so every element
            // must be of a type writeValue supports.
            dest.writeList(mDocList);
            dest.writeString(flexibleType);
            dest.writeInt(classState);
            dest.writeInt(classStuCount);
        }
    }
}
